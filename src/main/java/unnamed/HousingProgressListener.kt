package unnamed

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import base.app.feature.ui.discover.filter.quick.HousingViewModel

/**
 * The housing quick-filter sheet's slider listeners; the index tells them apart: 0 stores the
 * minimum area, any other the minimum room count, in the sheet's view model.
 */
class HousingProgressListener(private val index: Int, private val host: Any) : (String) -> Unit {
    override fun invoke(progress: String) {
        val viewModel = ViewModelProvider(host as ViewModelStoreOwner).get(HousingViewModel::class.java)
        if (index == 0) viewModel.housingArea.value = progress.toInt() else viewModel.housingRooms.value = progress.toInt()
    }
}
