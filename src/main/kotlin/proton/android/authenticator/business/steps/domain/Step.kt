package proton.android.authenticator.business.steps.domain

/**
 * Where the app starts: onboarding until it is done, then home.
 */
enum class Step {
    /**
     * Stored through an explicit mapping, so reordering entries changes nothing already saved.
     */
    Onboarding,
    Home
}
