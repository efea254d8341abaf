/*
 * Supplies the rows of the country spinner, showing each country's name in a single TextView
 * inflated from the login spinner layout. Recycled views are reused, and only their text is set
 * again.
 */
package app.login

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.resources10.Layout2
import com.peldarex.android.core.common.country.Country
import com.peldarex.android.ui.login.ShpLoginSmsVerificationActivity
import viewbinding.SingleSegmentBinding

class CountrySpinnerAdapter(
    val activity: ShpLoginSmsVerificationActivity,
    resource: Int, val countries: ArrayList<Country>?
):ArrayAdapter<Country?>(activity, resource, countries as List<Country?>) {
    lateinit var loginSpinnerBinding: SingleSegmentBinding

    override fun getView(position: Int, viewChange: View?, parent: ViewGroup): View {
        var viewChange = viewChange
        // A view is inflated only when the spinner has none to recycle. The layout's root must be
        // a TextView, or the casts here and below fail.
        if (viewChange == null) {
            val rootView: View? = activity.getLayoutInflater().inflate(Layout2.shp_login_spinner, parent, false)
            if (rootView == null) {
                throw NullPointerException("rootView")
            }
            val segmentLabel = rootView as TextView
            // This field is replaced on each new inflation, so it always refers to the most
            // recently created row.
            loginSpinnerBinding = SingleSegmentBinding(segmentLabel, segmentLabel, 2)
            viewChange = rootView
        }
        val segmentLabel = viewChange as TextView
        val country = if (countries != null) countries.get(position) else null
        // A null country leaves the recycled view's previous text in place.
        if (country != null) {
            segmentLabel.setText(country.name)
        }
        return viewChange
    }
}
