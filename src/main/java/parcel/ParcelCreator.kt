/*
 * Rebuilds photo picker objects from a Parcel, choosing the class by the type code fixed when the
 * creator is made. createFromParcel and newArray branch on that same code, so the two methods must
 * list the same codes. Reads consume the parcel in sequence, so each branch must follow the
 * writer's order exactly.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.photopicker.util.ShpCameraInvokerInfo
import com.peldarex.android.photopicker.util.ShpFileWrapper
import com.peldarex.android.photopicker.util.ShpPhotoAlbumItem
import java.io.File

/**
 * Parcelable creator shared by the photo picker's classes; [type] selects the class that is read,
 * in the order its writeToParcel writes it.
 */
class ParcelCreator<T : Any>(@JvmField val type: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (type) {
        1 -> {
            // The invoker type is read first but passed as the fifth constructor argument, so the
            // read order follows the parcel and not the constructor's parameter order.
            val invokerType = parcel.readString()
            val iapCredits = parcel.readInt()
            val imagesCount = parcel.readInt()
            val mediaEntitiesCount = parcel.readInt()
            val freeCredits = parcel.readInt()
            val paidCredits = parcel.readInt()
            val maxFreeLimit = parcel.readInt()
            ShpCameraInvokerInfo(iapCredits, imagesCount, mediaEntitiesCount, freeCredits, invokerType, paidCredits, maxFreeLimit)
        }
        2 -> ShpFileWrapper(parcel.readSerializable() as File)
        3 -> ShpPhotoAlbumItem(parcel.readString().orEmpty(), parcel.readInt(), parcel.readInt() == 1)
        else -> throw IllegalArgumentException("Unknown parcel type $type")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (type) {
        1 -> arrayOfNulls<ShpCameraInvokerInfo>(size)
        2 -> arrayOfNulls<ShpFileWrapper>(size)
        3 -> arrayOfNulls<ShpPhotoAlbumItem>(size)
        else -> throw IllegalArgumentException("Unknown parcel type $type")
    } as Array<T?>
}
