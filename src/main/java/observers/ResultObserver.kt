package observers

import adapters.InDemandItemsAdapter
import androidx.lifecycle.Observer
import viewmodels.InDemandViewModel

/**
 * Shows the in-demand request's state on the sheet: the progress bar while it loads, then the
 * items; after an error the list stays as it was.
 */
class ResultObserver(private val sheet: Target) : Observer<InDemandViewModel.UiState> {

    /** The in-demand sheet as this observer drives it. */
    interface Target {
        val inDemandItemsAdapter: InDemandItemsAdapter

        fun setLoading(isLoading: Boolean)
    }

    override fun onChanged(value: InDemandViewModel.UiState) {
        when (value) {
            is InDemandViewModel.UiState.Loading -> sheet.setLoading(true)
            is InDemandViewModel.UiState.Success -> {
                sheet.setLoading(false)
                sheet.inDemandItemsAdapter.submitItems(value.items)
            }
            is InDemandViewModel.UiState.Error -> sheet.setLoading(false)
        }
    }
}
