package app.shared.base.listing.shipping

import android.content.Context

/** Where the add-postage screen's help links lead. */
interface PostageNavigator {
    fun openHelpArticle(context: Context, articleId: String)
}
