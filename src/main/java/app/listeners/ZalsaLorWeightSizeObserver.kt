/*
 * Reacts to observed values for ZalsaLorWeightSizeFragment. Kind 0 takes a status result that
 * holds a list of sizes, and any other kind takes a Boolean that enables thirdView.
 */
package app.listeners

import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.ZalsaLorWeightSizeFragment

class ZalsaLorWeightSizeObserver(
    val fragment: ZalsaLorWeightSizeFragment,
    val kind: Int,
) : Function1<Any, Unit> {
    override fun invoke(arg1: Any) {
        if (kind != 0) {
            val isEnabled = arg1 as Boolean
            fragment.binding!!.thirdView.isEnabled = isEnabled
        } else {
            val result = arg1 as StatusResult<*>
            when (result.state) {
                StatusResult.State.SUCCESS -> {
                    // A null data payload becomes an empty list, so the adapter is cleared instead
                    // of keeping its old items.
                    val sizes = result.data as List<*>? ?: emptyList<Any>()
                    // firstView is shown only while loading and is hidden once the sizes arrive.
                    CommonUtils.setVisibleOrGone(fragment.binding!!.firstView, false)
                    fragment.componentAdapter.items = sizes
                    // The whole items list is replaced, so every row is redrawn.
                    fragment.componentAdapter.notifyDataSetChanged()
                }
                StatusResult.State.LOADING -> {
                    CommonUtils.setVisibleOrGone(fragment.binding!!.firstView, true)
                }
                StatusResult.State.ERROR -> {
                    CommonUtils.handleFragmentErrors(fragment, result.errors, fragment.errorHandlerFactory)
                }
                else -> {
                    // A state not listed above throws instead of being ignored.
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
