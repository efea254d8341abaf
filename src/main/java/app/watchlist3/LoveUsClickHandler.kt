/*
 * Handles an RxJava event according to kind. Kinds 0 and 1 each start a VIEW intent from the
 * dialog fragment for a link held in a string resource, and any other kind dismisses the dialog.
 */
package app.watchlist3

import android.content.Intent
import android.net.Uri
import android.view.View
import app.resources10.StringResources
import com.peldarex.android.ui.myshpocktab.fragment.LoveUsDialogFragment
import io.reactivex.rxjava3.functions.Consumer

class LoveUsClickHandler(val view: View, val fragment: LoveUsDialogFragment, val kind: Int) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        when (kind) {
            0 -> {
                val link: String = fragment.getString(StringResources.shp_love_facebook_link)
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                // The resource text becomes the intent's data URI unchanged, so the platform picks
                // whichever app handles that URI.
                intent.data = Uri.parse(link)
                fragment.startActivity(intent)
            }
            1 -> {
                val link: String = fragment.getString(StringResources.shp_love_instagram_link)
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.data = Uri.parse(link)
                fragment.startActivity(intent)
            }
            else -> fragment.dismiss()
        }
    }
}
