package base.app.feature.ui.discover.filter.quick

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ping.SettingsManager

/**
 * The discover screen's housing quick filter: the minimum area and room count picked on the
 * sheet's sliders (0 is "any"), and the ping settings that tell the area's unit system.
 */
class HousingViewModel(val units: SettingsManager) : ViewModel() {

    val housingArea = MutableLiveData(0)
    val housingRooms = MutableLiveData(0)
}
