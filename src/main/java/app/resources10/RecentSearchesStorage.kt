/*
 * Reads the recent searches back as one Java-serialized object from the app's private
 * "recent_searches" file. Callers get null when the file is missing or any step fails, and must
 * cast the result themselves.
 */
package app.resources10

import android.content.Context
import app.billing.ProductDetailsRequest
import java.io.IOException
import java.io.ObjectInputStream

object RecentSearchesStorage {
    val logger = ProductDetailsRequest(
        RecentSearchesStorage::class.java.simpleName.let {
            if (it.length > 26) "shp_" + it.substring(0, 25) else "shp_$it"
        }
    )

    /**
     * Load the recent searches from the 'recent_searches' file.
     */
    fun loadRecentSearches(context: Context): Any? {
        var restoredRecentlySearchedTerms: Any? = null
        var sis: ObjectInputStream? = null

        try {
            val file = context.getFileStreamPath(
                "recent_searches"
            )

            if (!file.exists()) {
                // Just ignore we have no recent searches yet
            } else {
                val fis = context.openFileInput("recent_searches")
                // If wrapping the stream fails, the raw file stream is closed here, because sis is
                // still null and the finally block would not close it.
                sis = try {
                    ObjectInputStream(fis)
                } catch (e: Exception) {
                    fis.close()
                    throw e
                }
                // Read the saved recent search terms
                restoredRecentlySearchedTerms = sis.readObject()
            }
        } catch (e: Exception) {
            logger.logProductType()
        } finally {
            // Closing the object stream also closes the file stream under it. A failure to close
            // is logged and does not change the returned value.
            if (sis != null) {
                try {
                    sis.close()
                } catch (e: IOException) {
                    logger.logProductType()
                }
            }
        }

        return restoredRecentlySearchedTerms
    }

}
