/*
 * Shows countries in a RecyclerView with one CountryViewHolder per row and checks the toggle on
 * the row whose name matches selectedCountry. Each holder reads listener and selectedCountry back
 * through its adapter reference and handles clicks on its own container.
 */
package app.paypal.country

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.core.common.country.Country
import java.util.ArrayList
import paypal.R

class CountryAdapter(
    var countries: ArrayList<Country>,
    onCountrySelectedListener: OnCountrySelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: OnCountrySelectedListener = onCountrySelectedListener
    var selectedCountry: Country? = null

    /**
     * The id of a row is simply its position.
     */
    override fun getItemId(i: Int): Long = i.toLong()
    override fun getItemCount() = countries.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder = CountryViewHolder(this, LayoutInflater.from(viewGroup.context).inflate(R.layout.view_holder_country_selection, viewGroup, false))

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val country = countries[i]
        (viewHolder as CountryViewHolder).apply {
            this.country = country
            var name = country.name
            selectedToggle?.apply {
                // Captured before the phone prefix is appended, so the match is on the bare name,
                // and with no selected country no row is checked.
                val currCu = name
                isChecked = currCu == adapter.selectedCountry?.name
            }
            val prefix = country.phonePrefix
            // For example, name France with prefix +33 is shown as "France (+33)", while an empty
            // prefix leaves the bare name.
            if (prefix.isNotEmpty()) {
                name = "$name ($prefix)"
            }
            nameView?.text = name
            container.setOnClickListener(this)
        }
    }
}
