/*
 * Serves the step repository straight from one preferences data source: find observes it and save
 * writes to it, with no cache or mapping of its own.
 */
package proton.android.authenticator.business.steps.infrastructure

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.shared.domain.infrastructure.preferences.PreferencesDataSource
import proton.android.authenticator.business.steps.domain.Step
import proton.android.authenticator.business.steps.domain.StepsRepository

class StepsRepositoryImpl @Inject constructor(
    private val localDataSource: PreferencesDataSource<Step>
) : StepsRepository {

    override fun find(): Flow<Step> = localDataSource.observe()

    override suspend fun save(step: Step) {
        localDataSource.update(step)
    }

}
