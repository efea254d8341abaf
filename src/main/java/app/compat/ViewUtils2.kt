package app.compat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

/**
 * View, status bar, keyboard, image URL and nullable-value helpers shared by the screens.
 */
object ViewUtils2 {

    enum class Visibility { VISIBLE, GONE }

    @JvmField
    val loadingContainerSpinnerVisibilityLiveData = MutableLiveData<Visibility>()

    private const val LOADING_TAG = "view_utils_loading"

    /** Drawable states of an image view: selected, and the default for any other state. */
    @JvmField
    val IMG_VIEW_SELECTED = intArrayOf(android.R.attr.state_selected)

    @JvmField
    val IMG_VIEW_DEFAULT = intArrayOf()

    // Nullable values

    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value ?: false

    @JvmStatic
    fun orTrue(value: Boolean?): Boolean = value ?: true

    @JvmStatic
    fun isTrueDefault(value: Boolean?): Boolean = value ?: false

    @JvmStatic
    fun unboxBoolean(value: Boolean?): Boolean = value ?: false

    @JvmStatic
    fun isChecked(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun booleanOrNull(value: Boolean?): Boolean = value ?: false

    @JvmStatic
    fun isValidMessage(message: String?): Boolean = !message.isNullOrBlank()

    // Device and context

    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun isLargeScreen(context: Context): Boolean = isTablet(context)

    @JvmStatic
    fun isCompactMode(context: Context): Boolean = isTablet(context)

    @JvmStatic
    fun isRestorable(context: Context): Boolean = isTablet(context)

    /** A screen below xhdpi density (hdpi and lower) counts as low resolution. */
    @JvmStatic
    fun isLowResolution(context: Context): Boolean =
        context.resources.displayMetrics.densityDpi < android.util.DisplayMetrics.DENSITY_XHIGH

    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** False for a finishing or destroyed activity, where views and Glide must not be used. */
    @JvmStatic
    fun isContextValid(context: Context?): Boolean {
        if (context == null) return false
        val activity = context as? Activity ?: return true
        return !activity.isFinishing && !activity.isDestroyed
    }

    @JvmStatic
    fun canLoadImage(context: Context?): Boolean = isContextValid(context)

    @JvmStatic
    fun dpToPx(view: View, dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), view.resources.displayMetrics)

    @JvmStatic
    fun dpToPxInt(view: View, dp: Int): Int = (dpToPx(view, dp) + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /** Rounded to the nearest pixel. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dpToPx(context, dp.toFloat()) + 0.5f).toInt()

    // Views

    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun showView(view: View?) = show(view)

    @JvmStatic
    fun showViewGroup(view: ViewGroup?) = show(view)

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun setGone(view: View?) = hide(view)

    @JvmStatic
    fun clear(viewGroup: ViewGroup?) {
        viewGroup?.removeAllViews()
    }

    @JvmStatic
    fun removeChildViews(viewGroup: ViewGroup?) = clear(viewGroup)

    @JvmStatic
    fun setText(view: TextView?, text: CharSequence?) {
        view?.text = text
    }

    @JvmStatic
    fun setTextColorRes(view: TextView, colorRes: Int) {
        view.setTextColor(ContextCompat.getColor(view.context, colorRes))
    }

    @JvmStatic
    fun setTextColorResource(view: TextView, colorRes: Int) = setTextColorRes(view, colorRes)

    /** The text size from a dimension resource, in pixels. */
    @JvmStatic
    fun setTextSizeRes(view: TextView, dimenRes: Int) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.resources.getDimension(dimenRes))
    }

    @JvmStatic
    fun applyColorRes(view: TextView, colorRes: Int) = setTextColorRes(view, colorRes)

    /** A null or unparsable colour leaves the text colour as it is. */
    @JvmStatic
    fun applyTextColor(view: TextView, color: String?) {
        color?.let { ViewUtils.parseHexColor(it) }?.let { view.setTextColor(it) }
    }

    @JvmStatic
    fun focusView(activity: Activity, view: View) {
        view.requestFocus()
        showKeyboard(activity, view)
    }

    /** Adds a centred progress bar on top of the container's children. */
    @JvmStatic
    fun showLoading(activity: Activity, container: ViewGroup) {
        if (container.findViewWithTag<View>(LOADING_TAG) != null) return
        val progressBar = ProgressBar(activity)
        progressBar.tag = LOADING_TAG
        container.addView(progressBar)
    }

    @JvmStatic
    fun hideLoading(activity: Activity, container: ViewGroup) {
        container.findViewWithTag<View>(LOADING_TAG)?.let { container.removeView(it) }
    }

    /** Bolds each occurrence of the terms in the text, ignoring case. */
    @JvmStatic
    fun highlightMatches(text: String, terms: List<String>): CharSequence {
        val spannable = SpannableString(text)
        val lower = text.lowercase()
        terms.filter { it.isNotBlank() }.forEach { term ->
            var start = lower.indexOf(term.lowercase())
            while (start >= 0) {
                spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + term.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = lower.indexOf(term.lowercase(), start + term.length)
            }
        }
        return spannable
    }

    /** A linear gradient between two "#rrggbb" colours; the angle is in degrees, rounded to 45. */
    @JvmStatic
    fun createGradient(angle: Int, fromColor: String, toColor: String): GradientDrawable {
        val orientation = when (((angle % 360 + 360) % 360 + 22) / 45 % 8) {
            0 -> GradientDrawable.Orientation.LEFT_RIGHT
            1 -> GradientDrawable.Orientation.BL_TR
            2 -> GradientDrawable.Orientation.BOTTOM_TOP
            3 -> GradientDrawable.Orientation.BR_TL
            4 -> GradientDrawable.Orientation.RIGHT_LEFT
            5 -> GradientDrawable.Orientation.TR_BL
            6 -> GradientDrawable.Orientation.TOP_BOTTOM
            else -> GradientDrawable.Orientation.TL_BR
        }
        return GradientDrawable(orientation, intArrayOf(Color.parseColor(fromColor), Color.parseColor(toColor)))
    }

    // Keyboard

    @JvmStatic
    @JvmOverloads
    fun hideKeyboard(activity: Activity, view: View? = activity.currentFocus) {
        val token = (view ?: activity.window?.decorView)?.windowToken ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(token, 0)
    }

    @JvmStatic
    fun showKeyboard(activity: Activity, view: View?) {
        if (view == null) return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    // Activity transitions and status bar

    @JvmStatic
    fun overrideTransition(activity: Activity, enterAnim: Int, exitAnim: Int) {
        activity.overridePendingTransition(enterAnim, exitAnim)
    }

    @JvmStatic
    fun overridePendingTransition(activity: Activity, enterAnim: Int, exitAnim: Int) =
        overrideTransition(activity, enterAnim, exitAnim)

    @JvmStatic
    fun overrideActivityTransition(activity: Activity, enterAnim: Int, exitAnim: Int) =
        overrideTransition(activity, enterAnim, exitAnim)

    @JvmStatic
    fun applyActivityTransition(activity: Activity, enterAnim: Int, exitAnim: Int) =
        overrideTransition(activity, enterAnim, exitAnim)

    @JvmStatic
    fun setTransition(activity: Activity, enterAnim: Int, exitAnim: Int) =
        overrideTransition(activity, enterAnim, exitAnim)

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = color
    }

    /** Dark status bar icons, for light status bar colours. */
    @JvmStatic
    fun setLightStatusBar(activity: Activity) {
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    @JvmStatic
    fun makeStatusBarTransparent(activity: Activity) {
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    /** Gives the status bar back its theme colour and light icons. */
    @JvmStatic
    fun resetStatusBar(activity: Activity) {
        val typedValue = TypedValue()
        val color = if (activity.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimaryDark, typedValue, true)) typedValue.data else Color.BLACK
        activity.window.statusBarColor = color
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility and
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR).inv()
    }

    @JvmStatic
    fun createOpenAppIntent(packageManager: PackageManager, packageName: String): Intent =
        packageManager.getLaunchIntentForPackage(packageName)
            ?: Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=$packageName"))

    // Media URLs: the base media URL followed by the media id; a size is asked for with
    // width and height query parameters.

    @JvmStatic
    fun buildMediaUrl(baseMediaUrl: String?, mediaId: String?): String = (baseMediaUrl ?: "") + (mediaId ?: "")

    @JvmStatic
    fun buildImageUrl(baseMediaUrl: String?, mediaId: String?): String = buildMediaUrl(baseMediaUrl, mediaId)

    @JvmStatic
    fun buildAvatarUrl(baseMediaUrl: String?, mediaId: String?): String = buildMediaUrl(baseMediaUrl, mediaId)

    @JvmStatic
    fun mediaUrlFor(baseMediaUrl: String?, mediaId: String?): String = buildMediaUrl(baseMediaUrl, mediaId)

    /** A null or empty URL stays as it is. */
    @JvmStatic
    fun resizeUrl(width: Int, height: Int, url: String?): String? {
        if (url.isNullOrEmpty()) return url
        val separator = if (url.contains('?')) '&' else '?'
        return "$url${separator}width=$width&height=$height"
    }

    @JvmStatic
    fun buildImageUrl(width: Int, height: Int, url: String?): String? = resizeUrl(width, height, url)

    @JvmStatic
    fun addSizeToUrl(width: Int, height: Int, url: String?): String? = resizeUrl(width, height, url)

    @JvmStatic
    fun resizedImageUrl(width: Int, height: Int, url: String?): String? = resizeUrl(width, height, url)

    @JvmStatic
    fun resizedUrl(width: Int, height: Int, url: String?): String? = resizeUrl(width, height, url)

    @JvmStatic
    fun sizedImageUrl(width: Int, height: Int, url: String?): String? = resizeUrl(width, height, url)

    @JvmStatic
    fun buildSizedUrl(width: Int, height: Int, url: String?): String? = resizeUrl(width, height, url)

    @JvmStatic
    fun buildThumbnailUrl(width: Int, height: Int, url: String?): String? = resizeUrl(width, height, url)

    @JvmStatic
    fun getResizedUrl(width: Int, height: Int, url: String?): String? = resizeUrl(width, height, url)

    @JvmStatic
    fun scaleUrl(width: Int, height: Int, url: String?): String? = resizeUrl(width, height, url)

    @JvmStatic
    fun resizeImageUrl(width: Int, height: Int, url: String?): String? = resizeUrl(width, height, url)

    @JvmStatic
    fun buildPendingSource(width: Int, height: Int, url: String?): String? = resizeUrl(width, height, url)

    /** Asks for the width only, the height following the image's aspect ratio. */
    @JvmStatic
    fun scaleUrlToWidth(width: Int, url: String?): String? {
        if (url.isNullOrEmpty()) return url
        val separator = if (url.contains('?')) '&' else '?'
        return "$url${separator}width=$width"
    }

    @JvmStatic
    fun resizeImageUrl(width: Int, url: String?): String? = scaleUrlToWidth(width, url)

    // Bitmaps

    /**
     * Decodes the file, sampled down by powers of two while both sides stay at or above the
     * bounds; a bound of 0 decodes at full size. Returns null when the file can't be decoded.
     */
    @JvmStatic
    fun decodeBitmap(file: File, maxWidth: Int, maxHeight: Int, flags: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sampleSize = 1
        if (maxWidth > 0 && maxHeight > 0) {
            while (bounds.outWidth / (sampleSize * 2) >= maxWidth && bounds.outHeight / (sampleSize * 2) >= maxHeight) {
                sampleSize *= 2
            }
        }
        return BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = sampleSize })
    }

    @JvmStatic
    fun decodeSampledBitmap(file: File, maxWidth: Int, maxHeight: Int, flags: Int): Bitmap? =
        decodeBitmap(file, maxWidth, maxHeight, flags)

    @JvmStatic
    fun decodeScaledBitmap(file: File, maxWidth: Int, maxHeight: Int, flags: Int): Bitmap? =
        decodeBitmap(file, maxWidth, maxHeight, flags)

    // Stored text

    /** Reads text stored with [StringCodec.encode]. */
    @JvmStatic
    fun decode(encoded: String): String = StringCodec.decode(encoded)

    // Background work

    /** Runs the work with the given target on RxJava's io scheduler. */
    @JvmStatic
    fun runBackground(work: (Any?) -> Any?, target: Any?) {
        Schedulers.io().scheduleDirect { work(target) }
    }

    @JvmStatic
    fun execute(work: (Any?) -> Any?, target: Any?) = runBackground(work, target)

    // Visibility, nullable numbers and activity windows

    @JvmStatic
    fun setVisibility(view: View?, visibility: Int) {
        view?.visibility = visibility
    }

    @JvmStatic
    fun setVisibleOrGone(view: View?, visible: Boolean) = setVisibility(view, if (visible) View.VISIBLE else View.GONE)

    /** True in debug builds, where the developer tools are on. */
    @JvmStatic
    val debugEnabled: Boolean
        get() = app.devtools.DevTools.isEnabled()

    @JvmStatic
    fun orZero(value: Int?): Int = value ?: 0

    @JvmStatic
    fun orZero(value: Double?): Double = value ?: 0.0

    @JvmStatic
    fun orZero(value: Long?): Long = value ?: 0L

    @JvmStatic
    fun orZero(value: java.math.BigDecimal?): java.math.BigDecimal = value ?: java.math.BigDecimal.ZERO

    /** Focuses the view and raises the keyboard for it; a null view does nothing. */
    @JvmStatic
    fun showKeyboard(view: View?) {
        if (view == null) return
        view.requestFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Hides the keyboard that the view's window shows; a null view does nothing. */
    @JvmStatic
    fun hideKeyboard(view: View?) {
        val token = view?.windowToken ?: return
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(token, 0)
    }

    @JvmStatic
    fun closeActivity(activity: Activity) = activity.finish()

    /** Density-independent pixels in pixels, by the system's display density. */
    @JvmStatic
    fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, android.content.res.Resources.getSystem().displayMetrics)

    /** Text with HTML markup, such as <b>, rendered to styled text; null gives empty text. */
    @JvmStatic
    fun toStyledText(html: String?): CharSequence =
        androidx.core.text.HtmlCompat.fromHtml(html ?: "", androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** Shows [text] underlined, the way a tappable link such as "Learn more" is marked. */
    @JvmStatic
    fun setLinkText(textView: TextView, text: String) {
        val link = android.text.SpannableString(text)
        link.setSpan(android.text.style.UnderlineSpan(), 0, link.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = link
    }

    /** The view's clicks as a stream. */
    @JvmStatic
    fun clicks(view: View): Observable<Unit> = view.clicks()

    /** Lays the activity out edge to edge, with its content kept clear of the system bars. */
    @JvmStatic
    fun setUpWindow(activity: androidx.activity.ComponentActivity) = activity.setUpWindow()
}
