/*
 * Rebuilds quick filters, flag reports and profile cards from a Parcel for the type code chosen at
 * construction. Fields are read in the writer's order. createFromParcel and newArray must share
 * the same codes, because any other code throws IllegalArgumentException.
 */
package parcelables

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.image.ImageAssetGroup
import com.peldarex.elisa.quickfilter.QuickFilter
import com.peldarex.elisa.report.dto.FlagDTO
import com.peldarex.elisa.report.dto.ProfileCardDTO
import filter.QuickFilterType

/**
 * Parcelable creator shared by quick filters and the report DTOs; [type] selects the class that is
 * read (3 QuickFilter, 4 FlagDTO, 5 ProfileCardDTO), in the order its writeToParcel writes it.
 */
class ParcelableCreator<T : Any>(@JvmField val type: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (type) {
        // The filter type is stored by enum name. An empty or unknown name makes valueOf throw,
        // and the image group must be present because of the !!.
        3 -> QuickFilter(
            QuickFilterType.valueOf(parcel.readString().orEmpty()),
            parcel.readInt() == 1,
            parcel.readParcelable(ImageAssetGroup::class.java.classLoader)!!
        )
        4 -> FlagDTO(
            source = parcel.readString(),
            flagType = parcel.readString().orEmpty(),
            userId = parcel.readString(),
            itemId = parcel.readString(),
            dialogId = parcel.readString(),
            activityId = parcel.readString(),
            flagCategory = parcel.readString(),
            flagSubCategory = parcel.readString(),
            message = parcel.readString()
        )
        // Two strings are read first, each null read as empty, then a double and an int, consumed
        // in that order.
        5 -> ProfileCardDTO(parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readDouble(), parcel.readInt())
        else -> throw IllegalArgumentException("Unknown parcel type $type")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (type) {
        3 -> arrayOfNulls<QuickFilter>(size)
        4 -> arrayOfNulls<FlagDTO>(size)
        5 -> arrayOfNulls<ProfileCardDTO>(size)
        else -> throw IllegalArgumentException("Unknown parcel type $type")
    } as Array<T?>
}
