/*
 * Observer and one-argument function that passes LiveData updates to the services fragment;
 * onChanged only forwards to invoke. Kind 0 expects StatusResult values and uses the load state to
 * drive the progress bar, the adapter items and error handling. Any other kind expects a Boolean
 * that enables the confirm button. Each view update is skipped while binding is null.
 */
package app.listeners

import androidx.lifecycle.Observer
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponent
import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.ZalsaLorServicesFragment
import kotlin.jvm.functions.Function1

class ServicesStateConsumer(
    private val fragment: ZalsaLorServicesFragment,
    private val kind: Int,
) : Function1<Any?, Any?>, Observer<Any?> {
    override fun onChanged(value: Any?) {
        invoke(value)
    }

    override fun invoke(value: Any?): Any? {
        if (kind == 0) {
            value as StatusResult<*>
            when (value.state) {
                LoadState.LOADING -> {
                    fragment.binding?.let { binding ->
                        CommonUtils.setVisibleOrGone(binding.progressBar, true)
                    }
                }

                // A null data payload is treated as an empty list, so the adapter is cleared and
                // does not keep old items.
                LoadState.SUCCESS -> {
                    ((value.data as List<*>?) ?: emptyList<Any?>()).let { data ->
                        fragment.binding?.let { binding ->
                            CommonUtils.setVisibleOrGone(binding.progressBar, false)
                        }
                        fragment.componentAdapter.apply {
                            @Suppress("UNCHECKED_CAST")
                            items = data as List<ParcelComponent>
                            // The whole list is swapped at once, so every row is rebound; no
                            // per-item changes are calculated.
                            notifyDataSetChanged()
                        }
                    }
                }

                LoadState.ERROR -> {
                    fragment.binding?.let { binding ->
                        CommonUtils.setVisibleOrGone(binding.progressBar, false)
                    }
                    // Errors still reach the handler registry after the view is gone; only hiding
                    // the progress bar depends on binding.
                    fragment.run {
                        CommonUtils.handleFragmentErrors(
                            this,
                            value.errors,
                            handlerRegistry,
                        )
                    }
                }
            }
        } else {
            fragment.binding?.let { binding ->
                binding.confirmButton.isEnabled = value as Boolean
            }
        }
        return Unit
    }
}
