package melvirio

import android.view.View
import app.R
import app.binding2.MultiStateItemBinding
import io.reactivex.rxjava3.functions.Consumer

/**
 * The public constructors differ only in argument order. (view, binding, holder) gives kind 0, the
 * arrow toggle, and (view, holder, binding) gives kind 1, rating submit.
 */
class MelviRioRowConsumer private constructor(val kind: Int, val view: View, val binding: MultiStateItemBinding, val holder: MelviRioEntryViewHolder) : Consumer<Unit> {

	constructor(view: View, binding: MultiStateItemBinding, holder: MelviRioEntryViewHolder) : this(0, view, binding, holder)

	constructor(view: View, holder: MelviRioEntryViewHolder, binding: MultiStateItemBinding) : this(1, view, binding, holder)

	override fun accept(t: Unit) {
		when (kind) {
			0 -> {
				// The arrow points up only while rating, body and image are all hidden
				if (binding.givenRating.getVisibility() == 0 || binding.body.getVisibility() == 0 || binding.image.getVisibility() == 0) {
					// Visibility 0 is View.VISIBLE, so any single visible section counts as
					// expanded.
					holder.updateViews(false, R.drawable.ic_arrow_down)
				} else {
					holder.updateViews(true, R.drawable.ic_arrow_up)
				}
			}
			else -> {
				// selectedRating is offset by one, so index 0 is sent as rating 1. The feedback
				// text is trimmed before sending.
				holder.activity.onRatingSubmit.invoke(Pair(binding.thirdStat.selectedRating + 1, binding.summaryText.getText().toString().trim()))
			}
		}

	}
}
