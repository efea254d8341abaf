/*
 * Rebuilds ContactFormData from a parcel by reading three strings, which must come back in the
 * same order they were written.
 */
package contactform

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.help.contactform.ContactFormData

internal class ContactFormDataCreator: Parcelable.Creator<ContactFormData> {
  override fun createFromParcel(parcel: Parcel) = ContactFormData(
    parcel.readString(),
    parcel.readString(),
    parcel.readString()
  )

  override fun newArray(size: Int) = arrayOfNulls<ContactFormData>(size)
}
