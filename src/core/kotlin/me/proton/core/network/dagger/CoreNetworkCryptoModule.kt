package me.proton.core.network.dagger

import dagger.Module

/**
 * Network bindings that depend on the library's crypto. The network layer here needs none: the module stays so that
 * the app's component, which lists it, keeps its shape.
 */
@Module
abstract class CoreNetworkCryptoModule
