/*
 * Runs the QR scan screen under Robolectric with a fake activity result registry. The registry
 * grants the camera permission and answers any other launch with a picked image file, so the
 * gallery path can be driven without a device. The view model is built from the generated
 * factories over QrScannerImpl and the entries graph's command bus. A created entry is checked in
 * the graph, while a failure flips local state that shows the error dialog. The tests cover a
 * valid otpauth QR, an image without a QR, and a QR whose text is not an entry URI.
 */
package proton.android.authenticator.features.home.scan

import android.content.Context
import android.net.Uri
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.app.ActivityOptionsCompat
import androidx.test.core.app.ApplicationProvider
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import proton.android.authenticator.business.entries.EntriesGraph
import proton.android.authenticator.commonrust.qrImage
import proton.android.authenticator.features.home.WithViewModels
import proton.android.authenticator.features.home.errors.ui.HomeErrorsScreen
import proton.android.authenticator.features.home.scan.presentation.HomeScanViewModel_Factory
import proton.android.authenticator.features.home.scan.ui.HomeScanScreen
import proton.android.authenticator.features.home.scan.usecases.CreateEntryUseCase_Factory
import proton.android.authenticator.features.home.scan.usecases.ScanEntryQrUseCase_Factory
import proton.android.authenticator.features.home.waitUntilLooperIdle
import proton.android.authenticator.shared.common.infrastructure.dispatchers.AppDispatchersImpl
import proton.android.authenticator.shared.common.infrastructure.scanners.QrScannerImpl_Factory
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemeType

@RunWith(RobolectricTestRunner::class)
class HomeScanTest {

    @get:Rule
    val compose = createComposeRule()

    /**
     * The tests here check stored fields and dialogs, not codes.
     */
    private val graph = EntriesGraph(nowMillis = 1_700_000_000_000)

    /**
     * The application context holds the cache directory for the picked file and is also handed to
     * the scanner.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun close() {
        // Closes this test instance's database after each test.
        graph.database.close()
    }

    /**
     * The scan screen, its view model made by the committed factories; the camera is allowed, the gallery gives
     * [image], and a failure shows the error dialog over the screen, as the home graph does.
     */
    private fun showScanScreen(image: ByteArray, onCreateEntrySuccess: () -> Unit = {}) {
        // The image is written to a cache file, so the picked result is a file Uri the scanner
        // opens like a gallery pick; each call overwrites picked.png.
        val pickedUri = Uri.fromFile(File(context.cacheDir, "picked.png").apply { writeBytes(image) })
        val registryOwner = object : ActivityResultRegistryOwner {
            override val activityResultRegistry = object : ActivityResultRegistry() {
                override fun <I, O> onLaunch(
                    requestCode: Int,
                    contract: ActivityResultContract<I, O>,
                    input: I,
                    options: ActivityOptionsCompat?
                ) {
                    // Answers at once: a RequestPermission launch gets true, meaning granted, and
                    // any other contract gets the file Uri, the image picker included.
                    dispatchResult(requestCode, if (contract is ActivityResultContracts.RequestPermission) true else pickedUri)
                }
            }
        }
        compose.setContent {
            // Provided above WithViewModels, so the launchers the screen registers through
            // LocalActivityResultRegistryOwner use the fake registry.
            CompositionLocalProvider(LocalActivityResultRegistryOwner provides registryOwner) {
                // The lambda ignores the requested class and always builds the scan view model.
                WithViewModels(create = {
                    HomeScanViewModel_Factory.newInstance(
                        CreateEntryUseCase_Factory.newInstance(graph.commandBus),
                        ScanEntryQrUseCase_Factory.newInstance(QrScannerImpl_Factory.newInstance(context, AppDispatchersImpl()))
                    )
                }) {
                    Theme(themeType = ThemeType.Dark) {
                        // remember keeps the error flag across recompositions, so a later
                        // recomposition does not close the dialog.
                        var isErrorShown by remember { mutableStateOf(false) }
                        HomeScanScreen(
                            onCloseClick = {},
                            onManualEntryClick = {},
                            onCreateEntryError = { isErrorShown = true },
                            onCreateEntrySuccess = onCreateEntrySuccess,
                            onPermissionRequired = {}
                        )
                        // Drawn after the screen so the dialog sits on top of it; closing the
                        // dialog resets the flag.
                        if (isErrorShown) HomeErrorsScreen(onClose = { isErrorShown = false })
                    }
                }
            }
        }
    }

    @Test
    fun `a QR image of an otpauth URI picked from the gallery is saved as an entry`() = runBlocking {
        // Set by onCreateEntrySuccess; the wait below polls this flag.
        var created = false
        // qrImage renders the URI as PNG bytes for the picker to hand back.
        showScanScreen(
            image = qrImage("otpauth://totp/Site:me@example.com?secret=JBFHX9CSUMMI2IFV&issuer=Site&digits=8", "png"),
            onCreateEntrySuccess = { created = true }
        )

        // The click launches the picker, and the fake registry answers it at once with the file.
        compose.onNodeWithText("Choose image").performClick()
        compose.waitUntilLooperIdle { created }

        // single() throws unless exactly one entry was stored.
        val entryModel = graph.observeEntryModels().first().single()
        // The name comes from the label after the "Site:" prefix, while the issuer and secret come
        // from the URI's parameters.
        assertEquals(listOf("me@example.com", "Site", "JBFHX9CSUMMI2IFV"), listOf(entryModel.name, entryModel.issuer, entryModel.secret))
        // The URI's digits=8 is kept rather than replaced by a default.
        assertEquals(8, entryModel.digits)
    }

    @Test
    fun `an image without a QR code opens the scan error dialog`() = runBlocking {
        // A 64×64 grayscale image whose pixels keep their initial black: a readable PNG with no QR
        // code in it.
        val blank = ByteArrayOutputStream().also {
            ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_BYTE_GRAY), "png", it)
        }.toByteArray()
        showScanScreen(image = blank)

        pickImageAndAwaitErrorDialog()
    }

    @Test
    fun `a QR code that holds no entry URI opens the scan error dialog`() = runBlocking {
        // This decodes as a QR code, but its text is a web address, not an otpauth URI.
        showScanScreen(image = qrImage("https://example.com/", "png"))

        pickImageAndAwaitErrorDialog()
    }

    /**
     * Shared by both failure tests: picks the image, waits for the dialog's title, then checks
     * that nothing was stored.
     */
    private suspend fun pickImageAndAwaitErrorDialog() {
        compose.onNodeWithText("Choose image").performClick()
        // Polls the node list instead of asserting, because the dialog only appears once the scan
        // has finished off the main thread.
        compose.waitUntilLooperIdle { compose.onAllNodesWithText("Cannot add the entry").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(graph.observeEntryModels().first().isEmpty())
    }

}
