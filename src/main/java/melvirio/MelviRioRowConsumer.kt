/*
 * Reacts to throttled row clicks, and the constructor's argument order picks the behaviour. The
 * order view, binding, holder gives kind 0, which toggles the expandable sections. The order view,
 * holder, binding gives kind 1, which submits the rating.
 */
package melvirio

import android.view.View
import android.widget.EditText
import com.peldarex.android.core.customviews.RatingFlexbox
import app.R
import app.binding2.MultiStateItemBinding
import io.reactivex.rxjava3.functions.Consumer

class MelviRioRowConsumer private constructor(val kind: Int, val view: View, val binding: MultiStateItemBinding, val holder: MelviRioEntryViewHolder) : Consumer<Unit> {

	constructor(view: View, binding: MultiStateItemBinding, holder: MelviRioEntryViewHolder) : this(0, view, binding, holder)

	constructor(view: View, holder: MelviRioEntryViewHolder, binding: MultiStateItemBinding) : this(1, view, binding, holder)

	override fun accept(t: Unit) {
		when (kind) {
			0 -> {
				// The arrow points up only while rating, body and image are all hidden
				if (binding.saleBadgeContainer.getVisibility() == View.VISIBLE || binding.primaryText.getVisibility() == View.VISIBLE || binding.secondStat.getVisibility() == View.VISIBLE) {
					// Any single visible section counts as expanded.
					MelviRioEntryViewHolder.updateViews(holder, false, R.drawable.ic_arrow_down)
				} else {
					MelviRioEntryViewHolder.updateViews(holder, true, R.drawable.ic_arrow_up)
				}
			}
			else -> {
				// Submits one more than selectedRating together with the trimmed feedback text; a
				// selectedRating of 2 with " ok " sends (3, "ok").
				holder.activity.onRatingSubmit.invoke(Pair((binding.thirdStat as RatingFlexbox).selectedRating + 1, (binding.summaryText as EditText).getText().toString().trim()))
			}
		}

	}
}
