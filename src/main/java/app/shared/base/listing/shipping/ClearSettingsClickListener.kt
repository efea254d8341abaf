/*
 * A tap on the clear-settings button asks the screen's view model to clear its settings.
 */
package app.shared.base.listing.shipping

import android.view.View
import com.peldarex.elisa.listing.shipping.AddPostageActivity

class ClearSettingsClickListener(private val activity: AddPostageActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        AddPostageActivity.getAddPostageViewModel(activity).clearSettings()
    }
}
