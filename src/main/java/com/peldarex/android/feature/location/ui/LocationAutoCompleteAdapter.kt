package com.peldarex.android.feature.location.ui

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import com.peldarex.android.core.common.entity.location.Suggestion

/**
 * The search field's drop-down: one line per suggestion (its full text). The provider has already
 * matched them to the typed text, so the field's own filtering keeps them all.
 */
class LocationAutoCompleteAdapter(context: Context, private val suggestions: List<Suggestion>) :
    ArrayAdapter<Suggestion>(context, android.R.layout.simple_dropdown_item_1line, suggestions) {

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults =
            FilterResults().apply {
                values = suggestions
                count = suggestions.size
            }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            notifyDataSetChanged()
        }

        override fun convertResultToString(resultValue: Any?): CharSequence =
            (resultValue as? Suggestion)?.fullText ?: ""
    }
}
