package proton.android.authenticator.shared.ui.domain.models

/**
 * One choice of a selector: the [value] it picks, its [text], and whether it is the [selectedType].
 */
interface UiSelectorOption<T> {

    val selectedType: T

    /**
     * Set by each implementation; nothing here derives it from value and selectedType.
     */
    val isSelected: Boolean

    val value: T

    val text: UiText

}
