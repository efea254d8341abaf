/*
 * Holds one card's view binding and the click listener that the adapter attaches to that card when
 * binding.
 */
package promote

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.LayoutVariantBinding
import com.google.android.material.card.MaterialCardView

class PromoteViewHolder(val binding: LayoutVariantBinding, val clickListener: View.OnClickListener) :
    RecyclerView.ViewHolder((binding.rootView as MaterialCardView))
