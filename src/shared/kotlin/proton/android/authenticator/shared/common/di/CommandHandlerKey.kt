/*
 * Dagger map key: each handler enters a multibound map under its command's class.
 */
package proton.android.authenticator.shared.common.di

import dagger.MapKey
import kotlin.reflect.KClass
import proton.android.authenticator.shared.common.domain.infrastructure.commands.Command

@MapKey
annotation class CommandHandlerKey(val value: KClass<out Command>)
