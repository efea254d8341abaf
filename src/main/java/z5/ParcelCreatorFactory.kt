package z5

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.delivery_price_estimator.DeliveryCompany
import com.peldarex.elisa.core.entity.delivery_price_estimator.DeliveryParcelSize
import com.peldarex.elisa.core.entity.delivery_price_estimator.ItemDeliveryOption
import com.peldarex.elisa.core.entity.ralrozo.ButtonSpec
import com.peldarex.elisa.core.entity.ralrozo.ButtonSpecStyle

/**
 * Shared parcelable creator for the delivery estimate and popup entities; [id] selects the class
 * that is read and whose arrays are created. Each branch reads the fields in the order the
 * class's writeToParcel writes them.
 */
class ParcelCreatorFactory(val id: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any = when (id) {
        17 -> DeliveryCompany(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()
        )
        18 -> DeliveryParcelSize(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        // The company and each price are written inline, the prices after their count.
        19 -> ItemDeliveryOption(
            parcel.readString()!!,
            DeliveryCompany.CREATOR.createFromParcel(parcel),
            List(parcel.readInt()) { DeliveryParcelSize.CREATOR.createFromParcel(parcel) }
        )
        20 -> ButtonSpec(
            ButtonSpecStyle.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!
        )
        21 -> ButtonSpecStyle.valueOf(parcel.readString()!!)
        else -> throw IllegalArgumentException("No parcel creator for id $id")
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (id) {
        17 -> arrayOfNulls<DeliveryCompany>(size)
        18 -> arrayOfNulls<DeliveryParcelSize>(size)
        19 -> arrayOfNulls<ItemDeliveryOption>(size)
        20 -> arrayOfNulls<ButtonSpec>(size)
        21 -> arrayOfNulls<ButtonSpecStyle>(size)
        else -> throw IllegalArgumentException("No parcel creator for id $id")
    } as Array<Any?>
}
