package proton.android.authenticator.business.applock.domain

/**
 * Whether the app waits for the user to unlock it (with an app lock set) before it shows any entry.
 */
enum class AppLockState {
    /**
     * The state each new process starts in.
     */
    Locked,
    Unlocked
}
