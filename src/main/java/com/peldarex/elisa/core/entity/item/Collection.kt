/*
 * A parcelable DiscoverItem subtype that groups media variants with a title, URL, description and
 * item count. writeToParcel writes the fields in a fixed order, and CREATOR reads them back in
 * that same order, so the two must always be changed together. Each nullable MediaItem is preceded
 * by an int flag: 0 for absent, 1 for present. equals and hashCode look only at id, so two
 * collections with the same id but different titles compare equal and hash alike.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.MediaItem
import com.peldarex.elisa.core.entity.ShubiProps

data class Collection(
  override var id: String = "",
  override var mediaUrl: String = "",
  override var shouldBeTracked: Boolean = false,
  override var shubiProps: ShubiProps = ShubiProps(),
  override var title: String = "",
  var media: MediaItem? = null,
  var mediaItem: MediaItem? = null,
  var mediaItemPortrait: MediaItem? = null,
  var mediaItemLandscape: MediaItem? = null,
  var itemCount: Int = 0,
  var url: String = "",
  var description: String = ""
) : DiscoverItem(), Parcelable {

  /**
   * The default is mediaItem, not media or the portrait or landscape variants.
   */
  override fun getDefaultMediaItem() = mediaItem

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(mediaUrl)
    // The Boolean is stored as an int, and the reader treats any non-zero value as true.
    parcel.writeInt(if (shouldBeTracked) 1 else 0)
    // shubiProps has no presence flag, so it must be non-null; the reader calls ShubiProps.CREATOR
    // directly.
    shubiProps.writeToParcel(parcel, flags)
    parcel.writeString(title)
    // The flag tells the reader whether a MediaItem body follows; a null field writes only the 0.
    parcel.writeInt(if (media == null) 0 else 1)
    if (media != null) {
      media!!.writeToParcel(parcel, flags)
    }
    parcel.writeInt(if (mediaItem == null) 0 else 1)
    if (mediaItem != null) {
      mediaItem!!.writeToParcel(parcel, flags)
    }
    parcel.writeInt(if (mediaItemPortrait == null) 0 else 1)
    if (mediaItemPortrait != null) {
      mediaItemPortrait!!.writeToParcel(parcel, flags)
    }
    parcel.writeInt(if (mediaItemLandscape == null) 0 else 1)
    if (mediaItemLandscape != null) {
      mediaItemLandscape!!.writeToParcel(parcel, flags)
    }
    parcel.writeInt(itemCount)
    parcel.writeString(url)
    parcel.writeString(description)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Comparing the runtime class rejects any object that is not exactly a Collection.
    if (other == null || Collection::class.java != other.javaClass) {
      return false
    }
    val that = other as Collection
    // Only id is compared, unlike the generated data-class equals that would compare every
    // property.
    return id == that.id
  }

  override fun hashCode(): Int {
    return id.hashCode()
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<Collection> = object : Parcelable.Creator<Collection> {
      override fun createFromParcel(parcel: Parcel): Collection {
        return Collection(
          id = parcel.readString()!!,
          mediaUrl = parcel.readString()!!,
          shouldBeTracked = parcel.readInt() != 0,
          shubiProps = ShubiProps.CREATOR.createFromParcel(parcel),
          title = parcel.readString()!!,
          media = if (parcel.readInt() == 0) null else MediaItem.CREATOR.createFromParcel(parcel),
          mediaItem = if (parcel.readInt() == 0) null else MediaItem.CREATOR.createFromParcel(parcel),
          mediaItemPortrait = if (parcel.readInt() == 0) null else MediaItem.CREATOR.createFromParcel(parcel),
          mediaItemLandscape = if (parcel.readInt() == 0) null else MediaItem.CREATOR.createFromParcel(parcel),
          itemCount = parcel.readInt(),
          url = parcel.readString()!!,
          description = parcel.readString()!!
        )
      }

      override fun newArray(size: Int): Array<Collection?> {
        return arrayOfNulls(size)
      }
    }
  }
}
