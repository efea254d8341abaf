/*
 * Small Context helpers: copy text to the clipboard with an optional toast, build a context using
 * a given locale, and show a short toast.
 */
package app.checkout.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import android.widget.Toast
import androidx.core.content.ContextCompat
import java.util.Locale

fun Context.copyToClipboard(label: String?, text: String, toastMessage: String? = null) {
    // If no clipboard service is found, the function returns without copying or showing a toast.
    val clipboardManager = ContextCompat.getSystemService(this, ClipboardManager::class.java) ?: return
    clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text))

    if (toastMessage != null) {
        showToast(toastMessage)
    }
}

fun Context.withLocale(locale: Locale): Context {
    val currentConfig = resources.configuration

    @Suppress("DEPRECATION")
    return Configuration(currentConfig).also { newConfig ->
        newConfig.setLocale(locale)

        val newList = LocaleList(locale)
        // This also replaces the process-wide default LocaleList, not just the locale of the
        // returned context.
        LocaleList.setDefault(newList)
        newConfig.setLocales(newList)
    }.let { newConfig ->
        createConfigurationContext(newConfig) ?: this
    }
}

fun Context.showToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
