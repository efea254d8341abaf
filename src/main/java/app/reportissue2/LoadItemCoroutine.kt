package app.reportissue2

import com.peldarex.android.core.common.deal.DealState
import com.peldarex.android.core.common.entity.item.Item

suspend fun DisputeViewModel.loadItem(itemId: String, activityGroupId: String) {
  // Any thrown failure posts true to actionEvents and leaves the three states unposted.
  try {
    val item: Item = discoverRepository!!.fetchItems(itemId, activityGroupId)!!
    errorState.postValue(item)
    // This is true only when the deal state is BuyedEscrow.
    successState.postValue(item.dealState == DealState.BuyedEscrow)
    completedState.postValue(item.paymentSummary?.buyerProtection?.label)
  } catch (e: Throwable) {
    actionEvents.postValue(true)
  }
}
