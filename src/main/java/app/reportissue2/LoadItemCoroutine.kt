package app.reportissue2

import com.peldarex.android.core.common.deal.DealState
import com.peldarex.android.core.common.entity.item.Item

suspend fun DisputeViewModel.loadItem(itemId: String, activityGroupId: String) {
  // Any thrown failure posts true to actionEvents and leaves the three states unposted.
  try {
    val item: Item = discoverRepository!!.fetchItems(itemId, activityGroupId)!!
    errorState.postValue(item)
    // True only for a deal just bought with buyer protection (paid, held until shipping).
    successState.postValue(item.dealState == DealState.PENDING_SHIPPING)
    completedState.postValue(item.paymentSummary?.buyerProtection?.label)
  } catch (e: Throwable) {
    actionEvents.postValue(true)
  }
}
