/*
 * Wraps the Peldarex API calls that save and validate addresses, update a user's token and file
 * flag reports, turning each NetworkResponse into a Boolean, an id or a thrown error. Most suspend
 * methods do their work inside withContext(dispatcher), while reportTransaction returns an Rx
 * Single run on that dispatcher. A Success becomes the result, an ApiError is rethrown through
 * toErrorException, and any other response becomes a generic Unknown error shown as a message. The
 * two field-map builders turn an Address into flat request fields keyed for the save call or for a
 * usage-specific preview.
 */
package account

import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.entity.AddressUsage
import com.peldarex.android.core.common.entity.address.AddressValidationData
import com.peldarex.android.core.common.entity.address.DialogAction
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.toRequestBodyMap
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.network.api.PeldarexApi
import errors.toErrorException
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher
import java.util.Locale

/**
 * Both properties are public, and the extension requests elsewhere in this package reach
 * peldarexApi through them.
 */
class AddressRepository(
  val dispatcher: CoroutineDispatcher,
  val peldarexApi: PeldarexApi
) {

  /**
   * Each handled action runs on the injected dispatcher. Any action other than ACCEPT_OFFER,
   * CONFIRM_OFFER or BUY_NOW throws a generic Unknown error shown as a message.
   */
  suspend fun dispatchDialogAction(data: AddressValidationData) = when (data.dialogAction) {
    DialogAction.ACCEPT_OFFER -> withContext(dispatcher) { submitItemAddressValidation(this@AddressRepository, data) }
    DialogAction.CONFIRM_OFFER -> withContext(dispatcher) { submitActivityAddressValidation(this@AddressRepository, data) }
    // BUY_NOW splits on the address id: a set id such as "42" goes to ValidateAddressAction, while
    // a null or empty id goes to AddressValidationRequest.validate().
    DialogAction.BUY_NOW -> when (data.address?.id.isNullOrEmpty()) {
      false -> withContext(dispatcher) { ValidateAddressAction(this@AddressRepository, data)() }
      true -> withContext(dispatcher) { AddressValidationRequest(this@AddressRepository, data).validate() }
    }
    else -> {
      // RxJava's ExceptionHelper.wrapOrThrow returns a RuntimeException as it is and wraps any
      // other exception in one, and the result is what gets thrown here.
      val error = PeldarexError()
      error.setDisplayMode(ErrorDisplayMode.Message)
      error.setKind(ErrorKind.Unknown)
      error.message = "Unknown error"
      throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
    }
  }

  /**
   * Sends update_type "uudt" with the new token to updateUser and returns true on success; other
   * outcomes throw through submitRequest.
   */
  suspend fun updateToken(activityToken: String, oldToken: String?) = withContext(dispatcher) {
    val fields = mutableMapOf<String, String>(
      "update_type" to "uudt",
      "token" to activityToken
    )

    // A null, empty or whitespace-only old token such as "  " is left out of the request instead
    // of being sent blank.
    if (!oldToken.isNullOrBlank()) {
      fields["old_token"] = oldToken
    }

    // The with and run wrappers only resolve to peldarexApi.updateUser(fields); its response is
    // judged by submitRequest.
    return@withContext submitRequest(with(peldarexApi) {
      fields.run { updateUser(this) }
    })
  }

  /** Saves the Facebook auto-follow setting (1 on, 0 off); the response is not inspected. */
  suspend fun checkStatusCoroutine(enabled: Boolean) = withContext(dispatcher) {
    // The setting travels as 1 or 0 in a mutable IntRef, and this block's result is whatever
    // CheckStatusCoroutine returns.
    CheckStatusCoroutine(this@AddressRepository, kotlin.jvm.internal.Ref.IntRef().apply { element = if (enabled) 1 else 0 })
  }

  /** A Success gives true, an ApiError its error exception and anything else the Unknown error. */
  private fun submitRequest(response: NetworkResponse<*>): Boolean = when (response) {
    is NetworkResponse.Success -> true
    is NetworkResponse.ApiError -> throw response.toErrorException()
    else -> {
      val error = PeldarexError()
      error.setDisplayMode(ErrorDisplayMode.Message)
      error.setKind(ErrorKind.Unknown)
      error.message = "Unknown error"
      throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
    }
  }

  /**
   * NONE (the plain default-address save) and BUY_NOW (the checkout's address, saved with usage SHIPPING, which
   * addressToFieldMap sends as type "shipping") are handled here. Every other action throws the same generic Unknown
   * error.
   */
  suspend fun handleDialogAction(data: AddressValidationData) = when (data.dialogAction) {
    // Only these two actions switch to the dispatcher; any other action throws in the caller's
    // context.
    DialogAction.NONE, DialogAction.BUY_NOW -> withContext(dispatcher) {
      with(data.address?.id) {
        // A null or empty id goes to defaultAddressSuspend; a set id updates that stored address
        // through updateAddress.
        when (this == null || this.isEmpty()) {
          true -> defaultAddressSuspend(data)
          else -> {
            val fieldMap = data.address?.let { address ->
              addressToFieldMap(address)
            }
            val bodyMap = fieldMap?.let {
              it.toRequestBodyMap()
            }

            // The id is non-empty in this branch, so the "" fallback is not reached; on Success
            // the saved address's id comes back, or "" when the body has no result.
            when (val response = peldarexApi.updateAddress(data.address?.id ?: "", bodyMap
              ?: emptyMap())) {
              is NetworkResponse.Success -> return@withContext response.body.result?.id ?: ""
              is NetworkResponse.ApiError -> throw response.toErrorException()
              else -> {
                val error = PeldarexError()
                error.setDisplayMode(ErrorDisplayMode.Message)
                error.setKind(ErrorKind.Unknown)
                error.message = "Unknown error"
                throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
              }
            }
          }
        }
      }
    }
    else -> {
      val error = PeldarexError()
      error.setDisplayMode(ErrorDisplayMode.Message)
      error.setKind(ErrorKind.Unknown)
      error.message = "Unknown error"
      throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
    }
  }

  /**
   * Returns null for a null address; otherwise ten fields for the save call, with one leading "+"
   * stripped from the phone country code, so "+44" becomes "44" and "44" stays "44".
   */
  fun addressToFieldMap(address: Address?) = address?.let { addressData ->
    with(addressData) {
      mapOf(
        "email" to email,
        "name" to name,
        "phone" to phoneNumber,
        "phone_country_code" to phoneCountryCode.removePrefix("+"),
        "street" to street,
        "street_extended" to secondStreet,
        "postcode" to postcode,
        "city" to city,
        "country" to country,
        "country_code" to countryCode
      ).let {
        // Only SHIPPING gains a "type" entry, the enum name lowercased with Locale.US so it reads
        // "shipping" whatever the device locale; every other usage sends no type.
        when (usage) {
          AddressUsage.SHIPPING -> usage.name.lowercase(Locale.US).let { type ->
            if (it.isEmpty()) mapOf("type" to type) else it.toMutableMap().apply { set("type", type) }
          }
          else -> it
        }
      }
    }
  }

  // Preview request fields, keyed by the address's usage
  fun addressToUsageFieldMap(address: Address?) = address?.usage?.let { type ->
    with(address) {
      // A null address or null usage has already produced null; usages other than the three below
      // also give null.
      when (type) {
        // COLLECTION and DELIVERY nest each field under their prefix and name the second street
        // line street2, while SHIPPING uses the flat names of addressToFieldMap plus type; all
        // three send preview=1.
        AddressUsage.COLLECTION -> mapOf(
          "collection_address[email]" to email,
          "collection_address[name]" to name,
          "collection_address[street]" to street,
          "collection_address[street2]" to secondStreet,
          "collection_address[phone]" to phoneNumber,
          "collection_address[phone_country_code]" to phoneCountryCode.removePrefix("+"),
          "collection_address[postcode]" to postcode,
          "collection_address[city]" to city,
          "collection_address[country]" to country,
          "collection_address[country_code]" to countryCode,
          "preview" to "1"
        )
        AddressUsage.DELIVERY -> mapOf(
          "delivery_address[email]" to email,
          "delivery_address[name]" to name,
          "delivery_address[street]" to street,
          "delivery_address[street2]" to secondStreet,
          "delivery_address[phone]" to phoneNumber,
          "delivery_address[phone_country_code]" to phoneCountryCode.removePrefix("+"),
          "delivery_address[postcode]" to postcode,
          "delivery_address[city]" to city,
          "delivery_address[country]" to country,
          "delivery_address[country_code]" to countryCode,
          "preview" to "1"
        )
        AddressUsage.SHIPPING -> mapOf(
          "email" to email,
          "name" to name,
          "phone" to phoneNumber,
          "phone_country_code" to phoneCountryCode.removePrefix("+"),
          "street" to street,
          "street_extended" to secondStreet,
          "postcode" to postcode,
          "city" to city,
          "country" to country,
          "country_code" to countryCode,
          "type" to type.name.lowercase(Locale.US),
          "preview" to "1"
        )
        else -> null
      }
    }
  }

  /**
   * Reports a chat or deal transaction through the flag call: "deal_txn" when a transaction id is
   * given (sent as the activity), else "chat_txn". The flag call has no chat or message field, so
   * those ids are not sent. True once the server has taken the report; API errors are thrown.
   */
  fun reportTransaction(chatId: String, messageId: String, itemId: String, userId: String,
                        transactionId: String?, message: String): Single<Boolean> = rxSingle(dispatcher) {
    // A null or empty transaction id such as "" picks "chat_txn"; a set one such as "T1" picks
    // "deal_txn" and is passed on in the flag call.
    val type = if (transactionId.isNullOrEmpty()) "chat_txn" else "deal_txn"
    val response = peldarexApi.flag(type, userId, itemId, transactionId, null, null, message)
    // Throwing inside rxSingle makes the Single fail with the converted error.
    if (response is NetworkResponse.ApiError) throw response.toErrorException()
    // A response that is neither Success nor ApiError emits false instead of throwing, unlike
    // submitRequest.
    response is NetworkResponse.Success
  }
}
