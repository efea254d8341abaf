/*
 * Feeds AddressSuggestion items into a RecyclerView whose list is replaced from outside; the
 * action handler assigns suggestions and then calls notifyDataSetChanged. Each row is inflated
 * from the address_suggestion_row layout. Binding fills in the text, the description and a label
 * and icon that depend on the type. Row taps are throttled and passed to the onClick handler with
 * that row's suggestion, and the handler decides between fetching detail and searching inside a
 * container.
 */
package address.suggestion.ui

import com.jakewharton.rxbinding4.view.clicks
import app.resources.LayoutIds as CountryLayouts
import app.resources8.DrawableIds
import app.resources8.StringResources
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.rx.bindDisposable
import app.ui.binding3.LayoutBinding
import com.peldarex.android.core.common.entity.address.AddressSuggestion
import com.peldarex.android.core.common.entity.address.AddressSuggestionType
import java.util.concurrent.TimeUnit

/**
 * An adapter for displaying a list of address suggestions in a RecyclerView.
 *
 * @param onClick A callback function that is invoked when an address suggestion is clicked.
 */
class AddressSuggestionAdapter(val onClick: AddressSuggestionActionHandler) : RecyclerView.Adapter<AddressSuggestionViewHolder>() {

    /**
     * The list of address suggestions to be displayed.
     */
    var suggestions: List<AddressSuggestion> = emptyList()

    override fun getItemCount() = suggestions.size

    override fun onBindViewHolder(holder: AddressSuggestionViewHolder, position: Int) {
        val suggestion = suggestions[position]
        with(holder) {
            val root = binding.root as ConstraintLayout
            // owner is null when the context is not a LifecycleOwner, and that null is passed on
            // to bindDisposable.
            val owner = root.context as? LifecycleOwner
            // Clicks are throttled to 2 seconds.
            val disposable = root.clicks()
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe { onClick(suggestion) }
            bindDisposable(disposable, owner)

            with(binding.thirdView as TextView) {
                text = suggestion.text
            }

            with(binding.firstView as TextView) {
                text = suggestion.description
            }

            val typeText = binding.secondView as TextView
            (binding.fifthView as ImageView).run {
                // ADDRESS rows show a fixed label and a pin icon. CONTAINER rows show a count
                // label formatted with addressCount, so a count of 12 fills the x_results string
                // with 12, and a list icon.
                when (suggestion.type) {
                    AddressSuggestionType.ADDRESS -> {
                        typeText.setText(StringResources.email_address)
                        setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_address_pin))
                    }
                    AddressSuggestionType.CONTAINER -> {
                        typeText.text =
                            typeText.context.getString(StringResources.x_results, suggestion.addressCount)
                        setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_address_list))
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressSuggestionViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The row is inflated without being attached to parent, as RecyclerView requires, and the
        // holder then binds the same root for its own binding.
        val root = LayoutBinding.bind(
            inflater.inflate(CountryLayouts.address_suggestion_row, parent, false)
        ).root as ConstraintLayout
        return AddressSuggestionViewHolder(root, onClick)
    }
}
