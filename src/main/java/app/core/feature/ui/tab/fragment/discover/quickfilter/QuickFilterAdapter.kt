package app.core.feature.ui.tab.fragment.discover.quickfilter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.elisa.core.entity.filter.CustomFilter

/**
 * The options of a quick filter, one checkable row each; the row of the selected option is
 * checked, and a tap on a row goes to [listener].
 */
class QuickFilterAdapter(private val listener: QuickFilterItemListener) :
    RecyclerView.Adapter<QuickFilterAdapter.OptionViewHolder>() {

    private var options: List<CustomFilter.Option> = emptyList()
    private var selectedFilterKey: String? = null

    /** Shows [options], with the one whose value is [selectedFilterKey] checked. */
    fun setOptions(options: List<CustomFilter.Option>, selectedFilterKey: String?) {
        this.options = options
        this.selectedFilterKey = selectedFilterKey
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        OptionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
        )

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]
        holder.textView.text = option.label
        holder.textView.isChecked = option.value == selectedFilterKey
        holder.textView.setOnClickListener { listener.onOptionClicked(option) }
    }

    class OptionViewHolder(val textView: CheckedTextView) : RecyclerView.ViewHolder(textView)
}
