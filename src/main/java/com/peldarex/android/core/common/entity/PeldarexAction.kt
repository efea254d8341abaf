/*
 * Models an action as a string id, a source label, a notification flag and three string-keyed
 * maps: plain params (nullable values), child params and Intent extras. It travels between Android
 * components as a Parcelable: writeToParcel and CREATOR must use the same field order, with each
 * map written as a count followed by its entries. Equality and hashing consider only the three
 * maps, so two actions with different ids or sources can still compare equal.
 */
package com.peldarex.android.core.common.entity

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap
import java.util.Locale

data class PeldarexAction(
    var id: String = ActionId.UNDEFINED.id(),
    var source: String = "unknown",
    var isTriggeredFromNotification: Boolean = false,
    var params: MutableMap<String, String?> = HashMap(),
    var actionTypeChildParams: MutableMap<String, String> = HashMap(),
    var internalParams: MutableMap<String, Intent?> = HashMap()
    ) :
    Parcelable {

  fun getParam(key: String?): String? {
    return params[key]
  }

  fun getParam(key: String?, fallback: String): String {
    return getParam(key) ?: fallback
  }

  fun addActionTypeChildParam(paramId: String, paramValue: String) {
    actionTypeChildParams[paramId] = paramValue
  }

  fun addInternalParam(internalParamId: String, intent: Intent?) {
    internalParams[internalParamId] = intent
  }

  fun addParam(paramId: String, paramValue: String?) {
    params[paramId] = paramValue
  }

  /**
   * Writes only when the key is absent or already mapped to null, so an existing null entry is
   * replaced but any non-null value is kept.
   */
  fun addParamButDontOverride(paramId: String, paramValue: String) {
    if (params[paramId] == null) {
      params[paramId] = paramValue
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Overrides the data-class equality so that only the three maps are compared, not id, source or
   * the notification flag.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other == null || javaClass != other.javaClass) return false

    val that = other as PeldarexAction
    if (params != that.params) return false
    return if (actionTypeChildParams != that.actionTypeChildParams) false else internalParams == that.internalParams
  }

  /**
   * Looks up the enum constant whose name equals the id in upper case (Locale.ROOT, so device
   * language cannot change the letters); any id that matches no constant yields UNDEFINED instead
   * of throwing.
   */
  val actionId: ActionId get() {
    return try {
      ActionId.valueOf(id.uppercase(Locale.ROOT))
    } catch (ignored: IllegalArgumentException) {
      ActionId.UNDEFINED
    }
  }

  /**
   * Only the exact string "true" counts; "TRUE", a missing key or a null value all give false.
   */
  fun inContext(): Boolean {
    return "true" == getParam("in_context")
  }

  /**
   * Internal Intents add their filterHashCode to the hash, and a null Intent adds 0, folded in map
   * iteration order.
   */
  override fun hashCode(): Int {
    var result: Int = params.hashCode()
    result = 31 * result + actionTypeChildParams.hashCode()
    if (internalParams.isNotEmpty()) {
      for ((_, param) in internalParams) {
        result = 31 * result + (param?.filterHashCode()?:0)
      }
    }
    return result
  }

  override fun toString(): String {
    return super.toString() + ": " + id
  }

  /**
   * Order must match createFromParcel: id, source, the flag as 1 or 0, then each map as its size
   * followed by key/value pairs.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    dest.writeString(source)
    dest.writeInt(if (isTriggeredFromNotification) 1 else 0)
    dest.writeInt(params.size)
    for ((key, value) in params) {
      dest.writeString(key)
      dest.writeString(value)
    }
    dest.writeInt(actionTypeChildParams.size)
    for ((key, value) in actionTypeChildParams) {
      dest.writeString(key)
      dest.writeString(value)
    }
    dest.writeInt(internalParams.size)
    for ((key, value) in internalParams) {
      dest.writeString(key)
      // Intents are written as Parcelables; a null value is allowed and reads back as null.
      dest.writeParcelable(value, flags)
    }
  }

  companion object {
    const val ACTION_PARAM_ID = "id"
    const val ACTION_PARAM_ITEM_ID = "itemId"
    @JvmField
    val CREATOR = object : Parcelable.Creator<PeldarexAction> {
      override fun createFromParcel(parcel: Parcel): PeldarexAction {
        // The !! throws if the parcel holds a null id or source.
        val id = parcel.readString()!!
        val source = parcel.readString()!!
        val isTriggeredFromNotification = parcel.readInt() != 0

        val paramsSize = parcel.readInt()
        // Maps are rebuilt as LinkedHashMaps in the order they were written, replacing the HashMap
        // defaults.
        val params = LinkedHashMap<String, String?>(paramsSize)
        for (i in 0 until paramsSize) {
          params[parcel.readString()!!] = parcel.readString()
        }

        val actionTypeChildParamsSize = parcel.readInt()
        val actionTypeChildParams = LinkedHashMap<String, String>(actionTypeChildParamsSize)
        for (i in 0 until actionTypeChildParamsSize) {
          // Child param values must be non-null, or the !! throws.
          actionTypeChildParams[parcel.readString()!!] = parcel.readString()!!
        }

        val internalParamsSize = parcel.readInt()
        val internalParams = LinkedHashMap<String, Intent?>(internalParamsSize)
        for (i in 0 until internalParamsSize) {
          // This class's class loader is passed so the stored Intent class can be resolved.
          internalParams[parcel.readString()!!] = parcel.readParcelable(PeldarexAction::class.java.classLoader)
        }
        return PeldarexAction(id, source, isTriggeredFromNotification, params, actionTypeChildParams, internalParams)
      }

      override fun newArray(size: Int): Array<PeldarexAction?> {
        return arrayOfNulls(size)
      }
    }
  }
}
