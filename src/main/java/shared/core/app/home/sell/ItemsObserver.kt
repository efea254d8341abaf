package shared.core.app.home.sell

import androidx.lifecycle.Observer
import app.livedata.events.LoadState
import com.peldarex.elisa.home.sell.HomeSellFragment
import state.IapStoreState

/**
 * Shows the home sell tab's load: the placeholder while the first load runs, then the loaded list.
 */
class ItemsObserver(private val fragment: HomeSellFragment) : Observer<IapStoreState<List<Any>>> {
    override fun onChanged(value: IapStoreState<List<Any>>) {
        if (value.loadState == LoadState.LOADING) {
            // Only a tab with nothing shown yet gets the placeholder.
            if (value.data == null) fragment.updateRecyclerState(true)
        } else {
            fragment.updateRecyclerState(false)
            fragment.onItemsLoaded(value.data)
        }
    }
}
