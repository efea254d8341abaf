package app.compat

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import android.view.View
import java.util.Locale

object ViewUtils {
    val isApi34 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
    val isApi31 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    val isApi29 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    val isApi28 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    fun Double?.unboxDouble() = this ?: 0.0

    /** The same as the extension, for callers that pass the value. */
    @JvmName("unboxNullableDouble")
    fun unboxDouble(value: Double?) = value ?: 0.0
    fun Float?.unboxFloat() = this ?: 0f

    /** The same as the extension, for callers that pass the value. */
    @JvmName("unboxNullableFloat")
    fun unboxFloat(value: Float?) = value ?: 0f
    @JvmStatic fun Int?.unboxInt() = this ?: 0

    /** The same as the extension, for callers that pass the value. */
    @JvmName("unboxNullableInt")
    fun unboxInt(value: Int?) = value ?: 0
    fun Long?.unboxLong() = this ?: 0L

    /** The same as the extension, for callers that pass the value. */
    @JvmName("unboxNullableLong")
    fun unboxLong(value: Long?) = value ?: 0L
    fun java.math.BigDecimal?.orZero() = this ?: java.math.BigDecimal.ZERO

    /**
     * Accepts a colour with or without a leading '#'; returns null when Color.parseColor rejects
     * the text.
     */
    fun parseHexColor(hexColour: String): Int? {
        return try {
            if (hexColour.startsWith('#')) Color.parseColor(hexColour) else Color.parseColor("#$hexColour")
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10.6px becomes 11.
     */
    fun dpToPx(view: View, dp: Float): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.resources.displayMetrics) + 0.5).toInt()

    fun dpToPx(view: View, dp: Int): Int = dpToPx(view, dp.toFloat())

    /**
     * Keeps a centred square of the shorter side, e.g. a 400x300 bitmap is cut from x=50 to
     * 300x300.
     */
    fun cropToSquare(bitmap: Bitmap): Bitmap {
        return if (bitmap.width > bitmap.height) {
            Bitmap.createBitmap(bitmap, (bitmap.width - bitmap.height) / 2, 0, bitmap.height, bitmap.height)
        } else {
            Bitmap.createBitmap(bitmap, 0, (bitmap.height - bitmap.width) / 2, bitmap.width, bitmap.width)
        }
    }

    fun formatDecimal(value: java.math.BigDecimal): String {
        // Whole numbers are printed without decimals
        val pattern = if (value.stripTrailingZeros().scale() <= 0) "%.0f" else "%.2f"
        // Locale.US keeps '.' as the decimal point whatever the device locale is.
        return String.format(Locale.US, pattern, value)
    }

    fun formatDouble(value: Double): String {
        return try {
            // Non-negative whole values print without decimals, e.g. 3.0 gives "3" and 3.5 gives
            // "3.50".
            val pattern = if (Math.abs(Math.floor(value)) == value) "%.0f" else "%.2f"
            String.format(Locale.US, pattern, value)
        } catch (ignored: Exception) {
            ""
        }
    }

    /**
     * Returns empty text for a null currency code or one Currency.getInstance does not know.
     */
    fun formatCurrency(currencyCode: String?, value: Double): String {
        if (currencyCode == null) return ""
        return try {
            val formatter = java.text.NumberFormat.getCurrencyInstance(Locale.getDefault())
            formatter.currency = java.util.Currency.getInstance(currencyCode)
            // Whole amounts show no fraction digits, e.g. 12.0 prints without cents.
            formatter.maximumFractionDigits = if (Math.abs(Math.floor(value)) == value) 0 else 2
            formatter.format(value)
        } catch (ignored: Exception) {
            ""
        }
    }

    fun formatCurrencyWithLocale(value: java.math.BigDecimal, currencyCode: String?, locale: Locale): String {
        if (currencyCode == null) return ""
        return try {
            val formatter = java.text.NumberFormat.getCurrencyInstance(locale)
            formatter.currency = java.util.Currency.getInstance(currencyCode)
            formatter.maximumFractionDigits = 2
            formatter.format(value)
        } catch (ignored: Exception) {
            ""
        }
    }

    fun formatCurrencyDefault(value: java.math.BigDecimal, currencyCode: String?): String {
        return formatCurrencyWithLocale(value, currencyCode, Locale.getDefault())
    }

    fun formatCurrencyOrDefault(value: java.math.BigDecimal, currencyCode: String?, fallbackCurrencyCode: String?): String {
        // The fallback is used only when currencyCode is null; if both are null the result is
        // empty.
        val effective = currencyCode ?: fallbackCurrencyCode
        return formatCurrencyDefault(value, effective)
    }

    fun getPreferredLocale(): Locale {
        // Only German keeps the device locale; every other language gets English.
        return if (Locale.getDefault().language == Locale.GERMAN.language) Locale.getDefault() else Locale.ENGLISH
    }

    /**
     * Gives [label] with the completed part, everything outside the typed [query], in the text
     * style [style] (a Typeface style); the typed part keeps the plain style. A label that does
     * not hold the query stays plain.
     */
    fun highlightQuery(style: Int, query: String, label: String): CharSequence {
        val spannable = android.text.SpannableString(label)
        val start = if (query.isEmpty()) -1 else label.indexOf(query, ignoreCase = true)
        if (start < 0) return label
        val end = start + query.length
        if (start > 0) {
            spannable.setSpan(android.text.style.StyleSpan(style), 0, start, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (end < label.length) {
            spannable.setSpan(android.text.style.StyleSpan(style), end, label.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /** Fades [view] in from transparent; it stays visible when the fade ends. */
    fun fadeIn(view: View) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setListener(VisibilityAnimatorListener(view, 2))
    }

    /** Fades [container] in from transparent; when the fade ends its height wraps its content again. */
    fun fadeInContainer(container: View) {
        container.alpha = 0f
        container.visibility = View.VISIBLE
        container.animate().alpha(1f).setListener(VisibilityAnimatorListener(container, 1))
    }
}
