/*
 * Each error list the view model emits goes to the screen's showErrors, which also shows failed
 * courier loads.
 */
package app.shared.base.listing.shipping

import androidx.lifecycle.Observer
import com.peldarex.elisa.core.error.PeldarexError
import com.peldarex.elisa.listing.shipping.AddPostageActivity

class ErrorsObserver(private val activity: AddPostageActivity) : Observer<List<PeldarexError>> {
    override fun onChanged(value: List<PeldarexError>) {
        AddPostageActivity.showErrors(activity, value)
    }
}
