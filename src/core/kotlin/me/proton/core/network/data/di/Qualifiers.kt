package me.proton.core.network.data.di

import javax.inject.Qualifier

/** The base URL of the API (an `okhttp3.HttpUrl`). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class BaseProtonApiUrl

/** The SPKI pins of the API host (`Array<String>`); empty: no pinning. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class CertificatePins

/** The SPKI pins of the API's alternative routes (`List<String>`). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AlternativeApiPins

/** The DNS-over-HTTPS services that alternative routes are looked up with (`Array<String>`). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DohProviderUrls

/** The URL of the human-verification page (`String`). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class HumanVerificationApiHost
