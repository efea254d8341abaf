/*
 * Holds the state of the transactional help center screen: the data the screen was opened with,
 * the loaded options, and a set of one-shot events that the activity observes. A loader fills
 * articles and calls publishArticles, which turns the option list into a SUCCESS content state,
 * while load errors reach contentState from the loader directly. getItemId and getChatId return an
 * empty string while helpCenterData is null, so they can be called before the screen data is set.
 */
package app.helpcenter

import androidx.lifecycle.ViewModel
import app.account.AccountRepository
import app.core.handlers.RestrictionHandler
import app.livedata.events.LoadState
import app.livedata.events.SingleLiveEvent
import app.livedata.events.StatusResult
import app.res.ColorResources
import app.res.StringResources
import com.peldarex.android.core.common.entity.TransactionalHelpCenterContentData
import com.peldarex.android.core.common.entity.TransactionalHelpCenterData
import com.peldarex.android.core.common.entity.TransactionalHelpCenterInfoPartData
import com.peldarex.android.core.common.entity.item.ContextualMenuItem
import com.peldarex.android.core.common.entity.TransactionalHelpCenterInternalOption

class TransactionalHelpCenterViewModel(
    val helpService: RestrictionHandler,
    val accountRepository: AccountRepository,
) : ViewModel() {
    val navigationEvent = SingleLiveEvent<Any>()
    val actionEvent = SingleLiveEvent<Any>()
    val contentState = SingleLiveEvent<StatusResult<TransactionalHelpCenterContentData?>>()
    val optionEvent = SingleLiveEvent<Any>()
    val articleEvent = SingleLiveEvent<Any>()
    val chatEvent = SingleLiveEvent<Any>()
    val supportEvent = SingleLiveEvent<Any>()
    val dialogEvent = SingleLiveEvent<Any>()
    val messageEvent = SingleLiveEvent<Any>()
    val closeEvent = SingleLiveEvent<Any>()
    /** The item part of the screen, the contextual menu and the invalid-data signal: the activity posts them at start. */
    val infoPartEvent = SingleLiveEvent<TransactionalHelpCenterInfoPartData>()
    val contextualMenuEvent = SingleLiveEvent<List<ContextualMenuItem>>()
    val invalidDataEvent = SingleLiveEvent<Any>()
    /** The general help center, the report flow and the deal cancellation that the activity opens on these events. */
    val errorEvent = SingleLiveEvent<Any>()
    val externalLinkEvent = SingleLiveEvent<Any>()
    val contactSupportEvent = SingleLiveEvent<Any>()
    /**
     * Set by the screen before loading; the loader reads its isUserSeller and otherUserName.
     */
    var helpCenterData: TransactionalHelpCenterData? = null
    /**
     * Written by the loader just before publishArticles; typed loosely as List<Any>.
     */
    var articles: List<Any>? = null

    fun getItemId(): String = helpCenterData?.itemId ?: ""

    fun getChatId(): String = helpCenterData?.chatId ?: ""

    fun publishArticles(
        articles: List<com.peldarex.android.core.common.entity.TransactionalHelpCenterOption>,
    ) {
        // An empty list still yields SUCCESS, never ERROR, but with a different background colour
        // and a single fallback option in place of the articles.
        contentState.value = if (articles.isNotEmpty()) {
            StatusResult(
                LoadState.SUCCESS,
                TransactionalHelpCenterContentData(
                    ColorResources.dark_green_200,
                    articles,
                ),
            )
        } else {
            // Without articles only the link to the general help center is offered.
            StatusResult(
                LoadState.SUCCESS,
                TransactionalHelpCenterContentData(
                    ColorResources.dialog_dc_gradient_green_light,
                    listOf(
                        TransactionalHelpCenterInternalOption(
                            "go_to_default_help_center",
                            StringResources.Help_Centre,
                        ),
                    ),
                ),
            )
        }
    }
}
