package selection

import android.view.View
import app.ui.binding3.FilterDropdownView

/**
 * A filter row that holds one selected text: the row's binding ([target]), the text it holds
 * ([value]) and what a tap on the row does with that text ([onSelected]). The car filter's brand
 * and model row is one; a tap hands the held text to the brand and model picker as its prefill.
 */
class SelectableOption(view: View, val onSelected: (String) -> Any?) {
    val target: FilterDropdownView = FilterDropdownView.bind(view)
    var value: Any? = ""
}
