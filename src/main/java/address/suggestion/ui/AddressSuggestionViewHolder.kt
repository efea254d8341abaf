package address.suggestion.ui

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.LayoutBinding

/**
 * A ViewHolder for a RecyclerView that displays a single address suggestion.
 *
 * @param containerView The root view of the layout.
 * @param onClick A callback function that is invoked when the view is clicked.
 */
class AddressSuggestionViewHolder(
    containerView: ConstraintLayout,
    val onClick: AddressSuggestionActionHandler
) : RecyclerView.ViewHolder(containerView) {

    /**
     * Built once per holder, so every onBindViewHolder reuses these view lookups instead of
     * binding again.
     */
    val binding: LayoutBinding = LayoutBinding.bind(containerView)

}
