package app.shared.base.listing.shipping

import androidx.lifecycle.Observer
import com.peldarex.android.core.common.entity.shipping.TransferPostageDetails
import com.peldarex.elisa.listing.shipping.AddPostageActivity

/** Shows the parcel's details; the first details also set up the help link with the shipping settings' articles. */
class PostageDetailsObserver(private val activity: AddPostageActivity) : Observer<TransferPostageDetails> {
    private var helpLinkSet = false

    override fun onChanged(value: TransferPostageDetails) {
        if (!helpLinkSet) {
            helpLinkSet = true
            val viewModel = AddPostageActivity.getAddPostageViewModel(activity)
            AddPostageActivity.setHelpCenterLink(activity, viewModel.sizeRestrictionArticleId, viewModel.prohibitedItemsArticleId)
        }
        AddPostageActivity.applyPostageDetails(activity, value)
    }
}
