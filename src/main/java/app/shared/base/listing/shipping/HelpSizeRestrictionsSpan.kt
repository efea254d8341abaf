package app.shared.base.listing.shipping

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.peldarex.elisa.listing.shipping.AddPostageActivity

/** The help link's "size restrictions" part: it opens the help article on them. */
class HelpSizeRestrictionsSpan(
    private val activity: AddPostageActivity,
    private val helpSzUrl: String,
    private val spannedString: Spanned,
    private val text: Spanned,
    private val helpItemUrl: String
) : ClickableSpan() {
    override fun onClick(widget: View) {
        activity.postageNavigator.openHelpArticle(activity, helpSzUrl)
    }
}
