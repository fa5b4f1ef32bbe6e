/*
 * Provides both ends of the QR step of device migration. A generator renders a code's text into a
 * bitmap for another device to scan. A capture activity, with its own viewfinder, scans such a
 * code with the camera. The activity hands camera handling and decoding to ZXing's CaptureManager,
 * so it must forward its lifecycle callbacks to it. The user can also leave with a distinct result
 * to type the code by hand, or close with the default cancelled result.
 */
package me.proton.core.devicemigration.presentation.qr

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.AttributeSet
import androidx.activity.ComponentActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.ViewfinderView
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.withContext
import me.proton.core.devicemigration.presentation.databinding.ActivityEdmQrCaptureBinding
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.observability.domain.entity.ObservabilityEvent
import me.proton.core.util.kotlin.DispatcherProvider

/** Draws a device-migration code as a QR code bitmap ([size] pixels square). */
class QrBitmapGenerator @Inject constructor(
    @ApplicationContext private val context: Context,
    private val coroutineDispatcher: DispatcherProvider
) {
    /**
     * Runs on the computation dispatcher because encoding and filling size × size pixels is CPU
     * work. MARGIN 1 keeps a one-module quiet zone around the code.
     */
    suspend operator fun invoke(content: String, size: Int = DEFAULT_SIZE): Bitmap = withContext(coroutineDispatcher.Comp) {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 1))
        // Pixels are in row-major order: index i maps to column i % size and row i / size. With
        // size 512, index 513 is the pixel at column 1, row 1.
        val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
        // Tagging the bitmap with the screen's density keeps Android from rescaling it when it is
        // drawn.
        Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).also { it.density = context.resources.displayMetrics.densityDpi }
    }

    private companion object {
        const val DEFAULT_SIZE = 512
    }
}

/** The scanner's viewfinder: the frame of the scanned area, without the laser line. */
class EdmViewfinderView(context: Context, attrs: AttributeSet?) : ViewfinderView(context, attrs) {
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        // Converts 4 dp to pixels; for example, 8 px on a screen with density 2.
        strokeWidth = 4 * resources.displayMetrics.density
    }

    init {
        setLaserVisibility(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // framingRect stays null until the camera preview has been laid out, so no frame is drawn
        // before then.
        framingRect?.let { canvas.drawRect(it, framePaint) }
    }
}

/**
 * Scans a device-migration QR code with the camera (a [com.journeyapps.barcodescanner.ScanContract] capture activity):
 * the code's text as the result, or [RESULT_ENTER_CODE] when the user chooses to type it.
 */
@AndroidEntryPoint(ComponentActivity::class)
class EdmQrCaptureActivity : Hilt_EdmQrCaptureActivity() {

    @Inject
    lateinit var observabilityManager: ObservabilityManager

    private lateinit var capture: CaptureManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityEdmQrCaptureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        capture = CaptureManager(this, binding.zxingBarcodeScanner)
        // Reads the scan options from the launching intent and restores the manager's state after
        // the activity is recreated.
        capture.initializeFromIntent(intent, savedInstanceState)
        // Starts one decode. When a code is read, the manager sets the result and finishes the
        // activity.
        capture.decode()
        // Finishing without setting a result gives the caller RESULT_CANCELED.
        binding.closeButton.setOnClickListener { finish() }
        binding.enterCodeButton.setOnClickListener {
            setResult(RESULT_ENTER_CODE)
            finish()
        }
        observabilityManager.enqueue(ObservabilityEvent("android_core_edm_qr_capture_screen_total"))
    }

    /**
     * The manager must follow the activity lifecycle. Resuming opens the camera preview, and
     * pausing releases it.
     */
    override fun onResume() {
        super.onResume()
        capture.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * Equals 2 (RESULT_FIRST_USER is 1), which differs from RESULT_OK and RESULT_CANCELED.
         * This lets the caller tell the manual-entry choice apart from a scan or a cancel.
         */
        const val RESULT_ENTER_CODE = RESULT_FIRST_USER + 1
    }
}
