package me.proton.core.auth.data.repository

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import me.proton.core.auth.data.api.AuthApi
import me.proton.core.auth.domain.repository.AuthRepository
import me.proton.core.auth.domain.usecase.ValidateServerProof
import me.proton.core.domain.entity.Product
import me.proton.core.network.data.ApiProvider
import me.proton.core.network.domain.ApiResult
import me.proton.core.network.domain.ResponseCodes
import me.proton.core.network.domain.session.Session
import me.proton.core.network.domain.session.SessionId
import javax.inject.Inject

class AuthRepositoryImpl @Inject constructor(
    private val provider: ApiProvider,
    @ApplicationContext private val context: Context,
    private val product: Product,
    private val validateServerProof: ValidateServerProof
) : AuthRepository {

    override suspend fun requestSession(): ApiResult<Session> = provider.apiManagerFactory.requestUnAuthSession()

    override suspend fun revokeSession(sessionId: SessionId): ApiResult<Boolean> =
        provider.get<AuthApi>(sessionId).invoke { revokeSession().code == ResponseCodes.OK }
}
