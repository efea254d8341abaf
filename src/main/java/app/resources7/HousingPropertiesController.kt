package app.resources7

import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import app.housing.HousingBindingHandler
import app.housing.TransferHousingViewModel
import app.listing.UnitEntry
import app.ui.binding3.MultiLayoutBinding
import com.peldarex.android.feature.listing.ui.SliderView
import com.peldarex.android.feature.listing.ui.UnitValueView

/**
 * Binds the listing form's housing section (the area with its unit, and the rooms slider) in
 * container to the view model. Each view event and each observed value runs its
 * HousingBindingHandler branch: 0 the category, 1 the details, 2 to 4 the edits, 5 the errors.
 */
class HousingPropertiesController(
    container: LinearLayout,
    val viewModel: TransferHousingViewModel,
    owner: LifecycleOwner
) {

    val binding: MultiLayoutBinding = MultiLayoutBinding.bindAreaRooms(container)

    /** The area input's own hint, shown with every unit. */
    val lazyHint: Lazy<CharSequence> = lazy { (binding.firstView as UnitValueView).hint ?: "" }

    init {
        val areaView = binding.firstView as UnitValueView
        val roomsView = binding.secondView as SliderView
        areaView.units = viewModel.unitLabels.map { UnitEntry(it.value, "${it.value}\u00B2", lazyHint.value) }
        // The slider position is the key of the room label (0 is the first label).
        roomsView.setSliderMax(viewModel.roomLabels.size - 1)
        areaView.onValueChanged = { HousingBindingHandler(this, 2).invoke(it) }
        areaView.onUnitSelected = { HousingBindingHandler(this, 3).invoke(it) }
        roomsView.onProgressChanged = { HousingBindingHandler(this, 4).invoke(it) }
        viewModel.errorState.observe(owner) { HousingBindingHandler(this, 0).invoke(it) }
        viewModel.housingDetails.observe(owner) { HousingBindingHandler(this, 1).invoke(it) }
        viewModel.primaryHolder.observe(owner) { HousingBindingHandler(this, 5).invoke(it) }
    }
}
