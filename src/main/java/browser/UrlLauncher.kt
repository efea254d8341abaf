package browser

import android.content.Context
import android.content.Intent
import android.net.Uri

object UrlLauncher {

    /**
     * Opens [url] in an app that can show it; with none installed it throws
     * IllegalStateException, which the caller reports.
     */
    fun launch(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (intent.resolveActivity(context.packageManager) == null) {
            throw IllegalStateException("No app can open $url")
        }
        context.startActivity(intent)
    }
}
