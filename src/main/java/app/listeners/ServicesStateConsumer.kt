package app.listeners

import android.widget.ProgressBar
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.ZalsaLorServicesFragment
import kotlin.jvm.functions.Function1

/**
 * Kind 0 expects StatusResult values. Any other kind expects a Boolean that enables the third
 * view's button.
 */
class ServicesStateConsumer(
    private val fragment: ZalsaLorServicesFragment,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        if (kind == 0) {
            value as StatusResult<*>
            when (value.state) {
                LoadState.LOADING -> {
                    fragment.binding2.let { binding ->
                        CommonUtils.setVisibleOrGone(binding.firstView as ProgressBar, true)
                    }
                }

                // Null data becomes an empty list, so the adapter is cleared instead of keeping
                // stale rows.
                LoadState.SUCCESS -> {
                    ((value.data as List<*>?) ?: emptyList<Any?>()).let { data ->
                        fragment.binding2.let { binding ->
                            CommonUtils.setVisibleOrGone(binding.firstView as ProgressBar, false)
                        }
                        fragment.componentAdapter.apply {
                            items = data
                            // The list is replaced wholesale, so a full refresh is needed.
                            notifyDataSetChanged()
                        }
                    }
                }

                // The spinner is hidden before errors are handled, so it never stays visible
                // behind an error.
                LoadState.ERROR -> {
                    fragment.binding2.let { binding ->
                        CommonUtils.setVisibleOrGone(binding.firstView as ProgressBar, false)
                    }
                    fragment.run {
                        CommonUtils.handleFragmentErrors(
                            this,
                            value.errors,
                            errorHandlerFactory,
                        )
                    }
                }
            }
        } else {
            fragment.binding2.let { binding ->
                (binding.thirdView as ShparkleButton).isEnabled = value as Boolean
            }
        }
        // Function1 requires a return value, and Unit signals nothing to report.
        return Unit
    }
}
