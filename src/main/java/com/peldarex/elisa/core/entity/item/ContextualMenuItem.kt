/*
 * A menu entry naming an activity, with an optional text resource, error text and string
 * parameters. The two error getters look up fixed keys in parameters. In the parcel, activity,
 * textResId and errorText come first. Then comes a 0/1 flag for parameters, followed by the map
 * size and each key and value.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class ContextualMenuItem(
  val activity: String,
  @StringRes var textResId: Int = 0,
  val errorText: String? = null,
  val parameters: Map<String, String>? = null
) : Parcelable {

  /**
   * Null when parameters is null or lacks the key.
   */
  val zalreTraErrorTitle: String?
    get() = parameters?.let { it[CANCEL_DEAL_ERROR_TITLE] }

  val zalreTraErrorMessage: String?
    get() = parameters?.let { it[CANCEL_DEAL_ERROR_MESSAGE] }

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(activity)
    parcel.writeInt(textResId)
    parcel.writeString(errorText)
    // The flag keeps a null map distinct from an empty map; an empty one writes 1 and then size 0.
    parameters.let { parametersMap ->
      if (parametersMap == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(parametersMap.size)
        for ((key, value) in parametersMap) {
          parcel.writeString(key)
          parcel.writeString(value)
        }
      }
    }
  }

  companion object {

    private const val CANCEL_DEAL_ERROR_TITLE = "header"
    private const val CANCEL_DEAL_ERROR_MESSAGE = "text"

    @JvmField
    val CREATOR = object : Parcelable.Creator<ContextualMenuItem> {
      @Suppress("UNCHECKED_CAST")
      override fun createFromParcel(parcel: Parcel) = ContextualMenuItem(
        activity = parcel.readString()!!,
        textResId = parcel.readInt(),
        errorText = parcel.readString(),
        parameters = parcel.let { parcelIt ->
          when (parcelIt.readInt()) {
            0 -> null
            else -> {
              val parametersCount = parcelIt.readInt()
              // A LinkedHashMap keeps the entries in the order they were written. It is built with
              // nullable types and then cast, so nulls read from the parcel would go into a Map
              // typed as non-null.
              LinkedHashMap<String?, String?>(parametersCount).also { outMap ->
                var index = 0
                while (index != parametersCount) {
                  // Within each entry the key is read first, then the value, matching the write
                  // order.
                  outMap[parcelIt.readString()] = parcelIt.readString()
                  index++
                }
              } as Map<String, String>
            }
          }
        }
      )

      override fun newArray(size: Int) = arrayOfNulls<ContextualMenuItem>(size)
    }
  }
}
