/*
 * Holds a help article's title, HTML body and action string, with the known action values as
 * companion constants.
 */
package com.peldarex.android.core.common.entity.article

/**
 * Title and action are nullable, html is not, and all three default to empty strings.
 */
data class HelpArticle(
    var title: String? = "",
    var html: String = "",
    var action: String? = ""
) {

    companion object {
        const val ARTICLE_ACTION_FEEDBACK = "feedback"
        const val ARTICLE_ACTION_CANCEL_CONTACT =
            "cancel_contact"
        const val ARTICLE_ACTION_RATE_WITH_FEEDBACK =
            "rate_with_feedback"
        const val ARTICLE_ACTION_RATE_NO_FEEDBACK =
            "rate_no_feedback"
        const val ARTICLE_ACTION_ACCOUNT_DELETION =
            "start_account_deletion"
    }
}
