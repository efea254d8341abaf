/*
 * Holds one country row's views and handles clicks on them. A click saves the chosen name to the
 * repository's preferences, returns the Country as the activity result and closes the screen. It
 * relies on onBindViewHolder having set country before any click, and on the adapter's listener
 * being the CountrySelectionActivity.
 */
package app.paypal.country

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.core.common.country.Country
import com.peldarex.android.paypal.country.CountrySelectionActivity
import paypal.R

class CountryViewHolder(val adapter: CountryAdapter, itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    val container: RelativeLayout = itemView.findViewById(R.id.country_default)
    /**
     * The toggle and name views may be missing from the layout, in which case binding skips them.
     */
    val selectedToggle: ToggleButton? = itemView.findViewById(R.id.toggle)
    val nameView: TextView? = itemView.findViewById(R.id.countryName)
    lateinit var country: Country

    override fun onClick(view: View) {
        val listener = adapter.listener
        val chosenCountry = country
        // This cast throws ClassCastException if the listener is any other type.
        val activity = listener as CountrySelectionActivity
        val preferences = activity.countryRepository.preferences
        val selectedCountryName = chosenCountry.name
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so finishing right afterwards does not wait on I/O.
        preferences.edit().putString("selected_country_name", selectedCountryName).apply()
        val intent = Intent()
        intent.putExtra("chosenCountry", chosenCountry)
        // The chosen country goes back in the "chosenCountry" extra.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
