package app.shared.base.listing

import android.content.Context
import app.shared.base.listing.shipping.PostageNavigator
import com.peldarex.android.core.common.HelpArticleWebViewData
import com.peldarex.android.help.HelpArticleWebViewActivity

/** Opens a help article in the help web view, as the app's action router does. */
class PostageNavigatorImpl : PostageNavigator {
    override fun openHelpArticle(context: Context, articleId: String) {
        context.startActivity(HelpArticleWebViewActivity.getStartIntent(context, HelpArticleWebViewData(articleId, null, null)))
    }
}
