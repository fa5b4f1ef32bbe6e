/*
 * Dagger map key: each handler enters a multibound map under its query's class.
 */
package proton.android.authenticator.shared.common.di

import dagger.MapKey
import kotlin.reflect.KClass
import proton.android.authenticator.shared.common.domain.infrastructure.queries.Query

@MapKey
annotation class QueryHandlerKey(val value: KClass<out Query>)
