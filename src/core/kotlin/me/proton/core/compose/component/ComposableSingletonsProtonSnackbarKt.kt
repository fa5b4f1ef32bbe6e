/*
 * Holds eight preview renderings of ProtonSnackbar. Each is a parameterless composable lambda that
 * draws the shared previewSnackbarData with one snackbar type. Lambdas one to four go through
 * SUCCESS, ERROR, WARNING and NORM, and lambdas five to eight repeat that order, so any of them
 * can be invoked alone.
 */
package me.proton.core.compose.component

import androidx.compose.runtime.Composable

object ComposableSingletonsProtonSnackbarKt {
    /**
     * Each field is an internal var, so code in the same module can replace a preview with another
     * composable.
     */
    internal var lambda_1: @Composable () -> Unit = {
            ProtonSnackbar(
                previewSnackbarData,
                ProtonSnackbarType.SUCCESS,
            )
    }
    internal var lambda_2: @Composable () -> Unit = {
            ProtonSnackbar(
                previewSnackbarData,
                ProtonSnackbarType.ERROR,
            )
    }
    internal var lambda_3: @Composable () -> Unit = {
            ProtonSnackbar(
                previewSnackbarData,
                ProtonSnackbarType.WARNING,
            )
    }
    internal var lambda_4: @Composable () -> Unit = {
            ProtonSnackbar(
                previewSnackbarData,
                ProtonSnackbarType.NORM,
            )
    }
    internal var lambda_5: @Composable () -> Unit = {
        ProtonSnackbar(
            previewSnackbarData,
            ProtonSnackbarType.SUCCESS,
        )
    }
    internal var lambda_6: @Composable () -> Unit = {
        ProtonSnackbar(
            previewSnackbarData,
            ProtonSnackbarType.ERROR,
        )
    }
    internal var lambda_7: @Composable () -> Unit = {
        ProtonSnackbar(
            previewSnackbarData,
            ProtonSnackbarType.WARNING,
        )
    }
    internal var lambda_8: @Composable () -> Unit = {
        ProtonSnackbar(
            previewSnackbarData,
            ProtonSnackbarType.NORM,
        )
    }
}
