package proton.android.authenticator.navigation.domain.destinations

/**
 * A place of the app's navigation graph; each is a serializable type-safe route.
 */
interface NavigationDestination
