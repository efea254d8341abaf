/*
 * Feeds a RecyclerView with parcel size rows. onCreateViewHolder inflates a price item row and
 * wraps it in a ParcelSizeViewHolder, and onBindViewHolder writes the title, subtitle and price
 * into that holder's binding views. The list is assigned from outside through parcelSizes, and the
 * adapter does not notify itself when it changes.
 */
package app.alvavel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutBinding
import app.resources6.LayoutRes
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.delivery_price_estimator.DeliveryParcelSize

class DeliveryParcelSizeAdapter : RecyclerView.Adapter<ParcelSizeViewHolder>() {

	/**
	 * Null means no rows, so getItemCount then reports 0.
	 */
	var parcelSizes: List<DeliveryParcelSize>? = null

	override fun getItemCount(): Int = parcelSizes?.size ?: 0

	override fun onBindViewHolder(holder: ParcelSizeViewHolder, position: Int) {
		parcelSizes?.get(position)?.let { parcelSize ->
			val binding = holder.binding
			(binding.fourthView as TextView).text = parcelSize.title
			val subtitle = parcelSize.subtitle
			val subtitleView = binding.thirdView as TextView
			subtitleView.text = subtitle
			(binding.secondView as TextView).text = parcelSize.price
			// A blank subtitle, such as one made only of spaces, hides its view so the row
			// collapses.
			CommonUtils.setVisibleOrGone(subtitleView, !parcelSize.subtitle.isBlank())
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParcelSizeViewHolder {
		val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		val binding = LayoutBinding.bindParcelOption(layoutInflater.inflate(LayoutRes.couriers_price_item_view, parent, false))
		return ParcelSizeViewHolder(binding.root as ConstraintLayout)
	}
}
