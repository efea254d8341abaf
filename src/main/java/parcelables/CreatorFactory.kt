package parcelables

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.RestrictionStatus
import com.peldarex.elisa.usersupport.restriction.RestrictionDetails

/**
 * Parcelable creator for the restriction details; [type] 6 reads RestrictionDetails in the order
 * its writeToParcel writes it: status name, reason, incident ids, then the count of actions and
 * each action.
 */
class CreatorFactory<T : Any>(@JvmField val type: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (type) {
        6 -> {
            val status = RestrictionStatus.valueOf(parcel.readString().orEmpty())
            val reasonText = parcel.readString().orEmpty()
            val incidentIds = parcel.createStringArray() ?: emptyArray()
            val count = parcel.readInt()
            val actions = ArrayList<Parcelable>(count)
            repeat(count) { parcel.readParcelable<Parcelable>(RestrictionDetails::class.java.classLoader)?.let(actions::add) }
            RestrictionDetails(status, reasonText, incidentIds, actions)
        }
        else -> throw IllegalArgumentException("Unknown parcel type $type")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (type) {
        6 -> arrayOfNulls<RestrictionDetails>(size)
        else -> throw IllegalArgumentException("Unknown parcel type $type")
    } as Array<T?>
}
