package proton.android.authenticator.navigation.domain.flows

/**
 * A flow that runs outside the app's navigation graph (the account library's screens).
 */
sealed interface NavigationFlow {

    /**
     * Not a NavigationDestination, so no NavigationCommand can carry it.
     */
    data object SignIn : NavigationFlow

    data object SignUp : NavigationFlow

}
