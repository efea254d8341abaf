package parcel

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.UiBanner
import com.peldarex.elisa.core.entity.UiDict
import com.peldarex.elisa.core.entity.component.Style
import com.peldarex.elisa.core.entity.image.ImageAssetDTO

/**
 * Parcelable creator shared by UI entities; [type] selects the class that is read (28 UiBanner,
 * 29 UiDict), in the order its writeToParcel writes it.
 */
class IndexedParcelCreator<T : Any>(@JvmField val type: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (type) {
        28 -> {
            val title = parcel.readString().orEmpty()
            val body = parcel.readString()
            val interestedUsers = parcel.readInt()
            // A 0 flag marks a null style or icon; 1 is followed by its own fields.
            val style = if (parcel.readInt() == 0) null else Style.CREATOR.createFromParcel(parcel)
            val icon = if (parcel.readInt() == 0) null else ImageAssetDTO.CREATOR.createFromParcel(parcel)
            UiBanner(title, body, interestedUsers, style, icon)
        }
        29 -> {
            val size = parcel.readInt()
            val map = HashMap<String, String>(size)
            repeat(size) { map[parcel.readString().orEmpty()] = parcel.readString().orEmpty() }
            UiDict(map)
        }
        else -> throw IllegalArgumentException("Unknown parcel type $type")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (type) {
        28 -> arrayOfNulls<UiBanner>(size)
        29 -> arrayOfNulls<UiDict>(size)
        else -> throw IllegalArgumentException("Unknown parcel type $type")
    } as Array<T?>
}
