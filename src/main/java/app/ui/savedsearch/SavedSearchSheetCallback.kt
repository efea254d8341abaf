/*
 * Renders saved-search data and results on the bottom sheet, with the type chosen at construction
 * deciding how the single Any? argument is read. Type 0 casts it to a SavedSearch and fills the
 * heading, name, HTML filter summary and channel switches. Type 1 treats it as the save
 * StatusResult, and any other type as the removal StatusResult. In both result cases, LOADING
 * starts the progress indicator, ERROR passes the errors to the sheet, and SUCCESS stops progress,
 * shows a toast and dismisses the sheet.
 */
package app.ui.savedsearch

import android.graphics.Typeface
import androidx.core.text.HtmlCompat
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources10.StringResources
import app.resources5.MessageBroadcasts
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.SavedSearch
import com.peldarex.android.savedsearches.SavedSearchBottomSheet

// type 0 renders the saved search, 1 handles the save result, any other value the removal result
class SavedSearchSheetCallback(private val sheet: SavedSearchBottomSheet, private val type:Int) : (Any?) -> Unit {
    override fun invoke(any: Any?) {
        when(type){
            0->{
                // The cast throws if the argument is not a SavedSearch, so type 0 must only
                // receive SavedSearch values.
                val savedSearch = any as SavedSearch
                // When filters is true, the heading uses the edit string and avatarImageView is
                // shown. Otherwise the new-search string is used and it is hidden. A null value
                // fails the Boolean cast.
                if (sheet.filters.value as Boolean) {
                    sheet.binding?.labelTextView?.text = sheet.getString(StringResources.edit_saved_search)
                    sheet.binding?.ratingsStars?.setTypeface(null, Typeface.BOLD)
                    sheet.binding?.ratingsStars?.setText(savedSearch.name)
                    // The summary is parsed as HTML with flags 0, so markup from
                    // buildFilterSummary is rendered rather than shown as text.
                    sheet.binding?.usernameTextView?.text = HtmlCompat.fromHtml(
                        sheet.buildFilterSummary(savedSearch.keyword, savedSearch.ui.dict.filters),
                        0
                    )
                    sheet.binding?.messageSellerButton?.isChecked = savedSearch.channels.notification
                    sheet.binding?.followButton?.isChecked = savedSearch.channels.email
                    // Every view access goes through binding?., so all these calls are skipped
                    // when binding is null.
                    sheet.binding?.let { CommonUtils.setVisibleOrGone(it.avatarImageView, true) }
                } else {
                    sheet.binding?.labelTextView?.text =
                        sheet.getString(StringResources.save_a_new_search)
                    sheet.binding?.ratingsStars?.setTypeface(null, Typeface.BOLD)
                    sheet.binding?.ratingsStars?.setText(savedSearch.name)
                    sheet.binding?.usernameTextView?.text = HtmlCompat.fromHtml(
                        sheet.buildFilterSummary(savedSearch.keyword, savedSearch.ui.dict.filters),
                        0
                    )
                    sheet.binding?.messageSellerButton?.isChecked = savedSearch.channels.notification
                    sheet.binding?.followButton?.isChecked = savedSearch.channels.email
                    sheet.binding?.let { CommonUtils.setVisibleOrGone(it.avatarImageView, false) }
                }
            }
            1 ->{
                // This is an unchecked cast, and the result's state selects the branch.
                val results = any as StatusResult<Any?>
                when (results.state) {
                    LoadState.SUCCESS -> {
                        // The two success branches differ only in the toast text: the updated
                        // message when filters is true, the notify message otherwise.
                        if (sheet.filters.value as Boolean) {
                            val message = StringResources.you_ve_updated_your_saved_search
                            sheet.binding?.ratingsCountTextView?.setLoading(false)
                            MessageBroadcasts.showFragmentToast(sheet, message)
                            // Unlike a plain dismiss, dismissAllowingStateLoss does not throw if
                            // the host has already saved its instance state.
                            sheet.dismissAllowingStateLoss()
                        } else {
                            val message = StringResources.we_ll_notify_you_about_new_items
                            sheet.binding?.ratingsCountTextView?.setLoading(false)
                            MessageBroadcasts.showFragmentToast(sheet, message)
                            sheet.dismissAllowingStateLoss()
                        }
                    }
                    LoadState.ERROR -> sheet.showErrors(results.errors)
                    LoadState.LOADING -> sheet.binding?.ratingsCountTextView?.setLoading(true)
                }
            }
            else ->{
                val results = any as StatusResult<Any?>
                when (results.state) {
                    LoadState.SUCCESS -> {
                        val message = StringResources.you_ve_removed_your_saved_search
                        sheet.binding?.ratingsCountTextView?.setLoading(false)
                        MessageBroadcasts.showFragmentToast(sheet, message)
                        sheet.dismissAllowingStateLoss()
                    }
                    LoadState.ERROR -> sheet.showErrors(results.errors)
                    LoadState.LOADING -> sheet.binding?.ratingsCountTextView?.setLoading(true)
                }
            }
        }
    }
}
