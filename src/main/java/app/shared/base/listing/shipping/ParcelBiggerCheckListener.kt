/*
 * The bigger-parcel switch's new checked state goes to the view model; once couriers load, the
 * switch is set back from the view model's value.
 */
package app.shared.base.listing.shipping

import android.widget.CompoundButton
import com.peldarex.elisa.listing.shipping.AddPostageActivity

class ParcelBiggerCheckListener(private val activity: AddPostageActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AddPostageActivity.getAddPostageViewModel(activity).setParcelBigger(isChecked)
    }
}
