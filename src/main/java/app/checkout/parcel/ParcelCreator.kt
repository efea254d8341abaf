/*
 * Rebuilds checkout, payment and listing objects from an Android Parcel, choosing the type by the
 * integer criteria fixed at construction. Each criteria value reads a fixed sequence of fields, so
 * the writer must use exactly the same order: a missing or swapped field shifts every later read.
 * Nested values whose types this class also handles are read inline by a fresh ParcelCreator with
 * that type's criteria. Other nested types go through readParcelable with a class loader. newArray
 * maps the same criteria values to typed arrays, and any value outside 0 to 28 falls to
 * StoredPaymentMethod in both methods.
 */
package app.checkout.parcel

import com.adyen.checkout.cashapppay.CashAppPayEnvironment

import com.adyen.checkout.components.core.AnalyticsLevel

import android.os.Parcel
import android.os.Parcelable

import com.adyen.checkout.ach.ACHDirectDebitAddressConfiguration
import com.adyen.checkout.ach.ACHDirectDebitConfiguration
import com.adyen.checkout.action.core.GenericActionConfiguration
import com.adyen.checkout.cashapppay.CashAppPayConfiguration
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.Address
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.AnalyticsConfiguration
import com.adyen.checkout.components.core.AppData
import com.adyen.checkout.components.core.BalanceResult
import com.adyen.checkout.components.core.Configuration
import com.adyen.checkout.components.core.InputDetail
import com.adyen.checkout.components.core.Installments
import com.adyen.checkout.components.core.Issuer
import com.adyen.checkout.components.core.Item
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.OrderResponse
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.adyen.checkout.components.core.ShopperName
import com.adyen.checkout.components.core.StoredPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.PaymentMethodDetails
import com.adyen.checkout.core.Environment
import com.adyen.checkout.googlepay.BillingAddressParameters
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.adyen.checkout.googlepay.MerchantInfo
import com.adyen.checkout.googlepay.ShippingAddressParameters
import com.adyen.checkout.payeasy.PayEasyConfiguration
import com.adyen.checkout.qrcode.QRCodeConfiguration
import com.adyen.checkout.wechatpay.WeChatPayActionConfiguration
import com.peldarex.android.feature.dialog.CancelTransactionalDealData
import com.peldarex.android.feature.listing.tracking.TrackingContext

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import org.json.JSONObject

// Nullable values are written with a leading presence flag (0 = null).
class ParcelCreator<T : Any>(@JvmField val criteria: Int) : Parcelable.Creator<T> {
  /**
   * The when picks the constructor and the result is cast unchecked to T, so a creator whose
   * criteria does not match the caller's T fails with ClassCastException where the value is used,
   * not here. requireNotNull turns an absent required field into IllegalArgumentException.
   */
  override fun createFromParcel(parcel: Parcel): T = when (criteria) {
    // The enum is stored by constant name, and valueOf throws IllegalArgumentException for a name
    // with no matching constant.
    0 -> TrackingContext.valueOf(requireNotNull(parcel.readString()))
    // The nullable booleans take one or two ints. A first int of 0 means null and nothing more is
    // read. Otherwise a second int follows, and any nonzero value is true: ints 1,0 give false and
    // 1,5 give true.
    1 -> ACHDirectDebitConfiguration(
      requireNotNull(parcel.readSerializable() as Locale),
      requireNotNull(parcel.readParcelable<Environment>(ACHDirectDebitConfiguration::class.java.classLoader)),
      requireNotNull(parcel.readString()),
      parcel.readParcelable<AnalyticsConfiguration>(ACHDirectDebitConfiguration::class.java.classLoader),
      requireNotNull(parcel.readParcelable<Amount>(ACHDirectDebitConfiguration::class.java.classLoader)),
      if (parcel.readInt() == 0) null else parcel.readInt() != 0,
      parcel.readParcelable<GenericActionConfiguration>(ACHDirectDebitConfiguration::class.java.classLoader),
      parcel.readParcelable<ACHDirectDebitAddressConfiguration>(ACHDirectDebitConfiguration::class.java.classLoader),
      if (parcel.readInt() == 0) null else parcel.readInt() != 0,
    )
    // The fields are read into locals first because the stream order differs from the constructor
    // order. The flag comes before itemPriceFormatted in the parcel but is passed after it.
    2 -> {
      val itemId = requireNotNull(parcel.readString())
      val counterpartUserId = requireNotNull(parcel.readString())
      val subjectTitle = requireNotNull(parcel.readString())
      val subjectSubtitle = requireNotNull(parcel.readString())
      // The flag is a plain int with no presence flag, so it is never null. Zero is false and
      // anything else is true.
      val flag = parcel.readInt() != 0
      val itemPriceFormatted = requireNotNull(parcel.readString())
      CancelTransactionalDealData(
        itemId,
        counterpartUserId,
        subjectTitle,
        subjectSubtitle,
        itemPriceFormatted,
        flag,
      )
    }
    // The common head matches case 1 up to the action configuration. The CashAppPayEnvironment
    // enum name is read only behind a nonzero presence flag. The string after it is read without
    // requireNotNull and may come back null.
    3 -> CashAppPayConfiguration(
      requireNotNull(parcel.readSerializable() as Locale),
      requireNotNull(parcel.readParcelable<Environment>(CashAppPayConfiguration::class.java.classLoader)),
      requireNotNull(parcel.readString()),
      parcel.readParcelable<AnalyticsConfiguration>(CashAppPayConfiguration::class.java.classLoader),
      requireNotNull(parcel.readParcelable<Amount>(CashAppPayConfiguration::class.java.classLoader)),
      if (parcel.readInt() == 0) null else parcel.readInt() != 0,
      parcel.readParcelable<GenericActionConfiguration>(CashAppPayConfiguration::class.java.classLoader),
      if (parcel.readInt() == 0) null else
        CashAppPayEnvironment.valueOf(requireNotNull(parcel.readString())),
      parcel.readString(),
      if (parcel.readInt() == 0) null else parcel.readInt() != 0,
      if (parcel.readInt() == 0) null else parcel.readInt() != 0,
    )
    // Unlike cases 1 and 3, this case ends after the action configuration, with no fields after
    // it.
    4 -> PayEasyConfiguration(
      requireNotNull(parcel.readSerializable() as Locale),
      requireNotNull(parcel.readParcelable<Environment>(PayEasyConfiguration::class.java.classLoader)),
      requireNotNull(parcel.readString()),
      parcel.readParcelable<AnalyticsConfiguration>(PayEasyConfiguration::class.java.classLoader),
      requireNotNull(parcel.readParcelable<Amount>(PayEasyConfiguration::class.java.classLoader)),
      if (parcel.readInt() == 0) null else parcel.readInt() != 0,
      parcel.readParcelable<GenericActionConfiguration>(PayEasyConfiguration::class.java.classLoader),
    )
    // Environment here has no requireNotNull, so a null written by writeParcelable comes back as
    // null, unlike in cases 1, 3, 4 and 11.
    5 -> WeChatPayActionConfiguration(
      requireNotNull(parcel.readSerializable() as Locale),
      parcel.readParcelable<Environment>(WeChatPayActionConfiguration::class.java.classLoader),
      requireNotNull(parcel.readString()),
      parcel.readParcelable<AnalyticsConfiguration>(WeChatPayActionConfiguration::class.java.classLoader),
      requireNotNull(parcel.readParcelable<Amount>(WeChatPayActionConfiguration::class.java.classLoader)),
    )
    // The last argument is a map stored as an int count followed by that many key and value pairs.
    // A count of 0 gives an empty map, and a negative count makes the HashMap constructor throw
    // IllegalArgumentException.
    6 -> GenericActionConfiguration(
      requireNotNull(parcel.readSerializable() as Locale),
      parcel.readParcelable<Environment>(GenericActionConfiguration::class.java.classLoader),
      requireNotNull(parcel.readString()),
      parcel.readParcelable<AnalyticsConfiguration>(GenericActionConfiguration::class.java.classLoader),
      requireNotNull(parcel.readParcelable<Amount>(GenericActionConfiguration::class.java.classLoader)),
      parcel.readInt().let { size ->
        HashMap<String, com.adyen.checkout.components.core.internal.Configuration>(size).also {
          // Each key is read with readSerializable and cast to String. Each value is read with
          // readParcelable and the class loader of GenericActionConfiguration, and a null key or
          // value is rejected.
          for (i in 0 until size) {
            it[requireNotNull(parcel.readSerializable()) as String] = requireNotNull(parcel.readParcelable<com.adyen.checkout.components.core.internal.Configuration>(
                    GenericActionConfiguration::class.java.classLoader
                  ))
          }
        }
      },
    )
    // The parcel holds a string and then an int, where nonzero means true. Case 8 reads this shape
    // inline after its own presence flag.
    7 -> BillingAddressParameters(
      requireNotNull(parcel.readString()),
      requireNotNull(parcel.readInt() != 0),
    )
    // Every field here is positional, 23 in total. MerchantInfo, ShippingAddressParameters and
    // BillingAddressParameters are read straight through their creator here after a presence flag, with
    // no class name before them. The writer must therefore write them inline, not with
    // writeParcelable.
    8 -> GooglePayConfiguration(
      requireNotNull(parcel.readSerializable() as Locale),
      parcel.readParcelable<Environment>(GooglePayConfiguration::class.java.classLoader),
      requireNotNull(parcel.readString()),
      parcel.readParcelable<AnalyticsConfiguration>(GooglePayConfiguration::class.java.classLoader),
      requireNotNull(parcel.readString()),
      if (parcel.readInt() == 0) null else parcel.readInt(),
      parcel.readParcelable<Amount>(GooglePayConfiguration::class.java.classLoader),
      requireNotNull(parcel.readString()),
      requireNotNull(parcel.readString()),
      if (parcel.readInt() == 0) null else (ParcelCreator<Any>(9).createFromParcel(parcel) as MerchantInfo),
      requireNotNull(parcel.createStringArrayList()),
      requireNotNull(parcel.createStringArrayList()),
      if (parcel.readInt() == 0) null else parcel.readInt() != 0,
      if (parcel.readInt() == 0) null else parcel.readInt() != 0,
      if (parcel.readInt() == 0) null else parcel.readInt() != 0,
      if (parcel.readInt() == 0) null else parcel.readInt() != 0,
      if (parcel.readInt() == 0) null else parcel.readInt() != 0,
      if (parcel.readInt() == 0) null else parcel.readInt() != 0,
      if (parcel.readInt() == 0) null else (ParcelCreator<Any>(10).createFromParcel(parcel) as ShippingAddressParameters),
      if (parcel.readInt() == 0) null else parcel.readInt() != 0,
      if (parcel.readInt() == 0) null else (ParcelCreator<Any>(7).createFromParcel(parcel) as BillingAddressParameters),
      parcel.readParcelable<GenericActionConfiguration>(GooglePayConfiguration::class.java.classLoader),
    )
    // Both strings are nullable, so a MerchantInfo with neither value set still reads back.
    9 -> MerchantInfo(
      parcel.readString(),
      parcel.readString(),
    )
    // The string list comes first and is required, since createStringArrayList returns null only
    // for a list written as null. The boolean int follows it.
    10 -> ShippingAddressParameters(
      requireNotNull(parcel.createStringArrayList()),
      requireNotNull(parcel.readInt() != 0),
    )
    // This case reads only the five-field common head: Locale, required Environment, a string,
    // optional analytics and required Amount.
    11 -> QRCodeConfiguration(
      requireNotNull(parcel.readSerializable() as Locale),
      requireNotNull(parcel.readParcelable<Environment>(QRCodeConfiguration::class.java.classLoader)),
      requireNotNull(parcel.readString()),
      parcel.readParcelable<AnalyticsConfiguration>(QRCodeConfiguration::class.java.classLoader),
      requireNotNull(parcel.readParcelable<Amount>(QRCodeConfiguration::class.java.classLoader)),
    )
    // This case is strict about its flag. 0 means no JSON and 1 means a JSON string follows, while
    // any other value throws IllegalArgumentException, unlike the nonzero-means-present rule
    // elsewhere.
    12 -> ActionComponentData(
      requireNotNull(parcel.readString()),
      when (parcel.readInt()) {
        0 -> null
        // A null string becomes empty through orEmpty, and JSONObject then throws JSONException on
        // that empty text instead of returning an empty object.
        1 -> JSONObject(parcel.readString().orEmpty())
        else -> throw IllegalArgumentException("Invalid flag.")
      },
    )
    // Six required strings in a row, with no flags between them. Case 25 reads two of these
    // inline.
    13 -> Address(
      requireNotNull(parcel.readString()),
      requireNotNull(parcel.readString()),
      requireNotNull(parcel.readString()),
      requireNotNull(parcel.readString()),
      requireNotNull(parcel.readString()),
      requireNotNull(parcel.readString()),
    )
    // The string is followed by a long, so the writer must use writeLong and not writeInt, or the
    // bytes after it shift.
    14 -> Amount(
      requireNotNull(parcel.readString()),
      requireNotNull(parcel.readLong()),
    )
    // The only field is an optional enum name behind a presence flag. A flag of 0 passes null to
    // the constructor.
    15 -> AnalyticsConfiguration(
      if (parcel.readInt() == 0) null else AnalyticsLevel.valueOf(requireNotNull(parcel.readString())),
    )
    16 -> AppData(
      requireNotNull(parcel.readString()),
      requireNotNull(parcel.readString()),
    )
    // Each amount is read inline through case 14 after its own presence flag. Flags 1 then 0 give
    // the first amount and a null second.
    17 -> BalanceResult(
      if (parcel.readInt() == 0) null else requireNotNull((ParcelCreator<Any>(14).createFromParcel(parcel) as Amount)),
      if (parcel.readInt() == 0) null else requireNotNull((ParcelCreator<Any>(14).createFromParcel(parcel) as Amount)),
    )
    18 -> Configuration(
      requireNotNull(parcel.readString()),
      requireNotNull(parcel.readString()),
      requireNotNull(parcel.readString()),
      requireNotNull(parcel.readString()),
      requireNotNull(parcel.readString()),
      requireNotNull(parcel.readString()),
    )
    // The list needs two ints before its items: a presence flag, then the item count. Each item is
    // read inline as case 22. Flag 1 with count 2 reads four strings.
    19 -> InputDetail(
      if (parcel.readInt() == 0) null else
        parcel.readInt().let { size ->
          ArrayList<Item>(size).also {
            // Items carry no class name or per-item flag, so each one is exactly two strings.
            for (i in 0 until size) it.add((ParcelCreator<Any>(22).createFromParcel(parcel) as Item))
          }
        },
    )
    20 -> Installments(
      requireNotNull(parcel.readString()),
      if (parcel.readInt() == 0) null else parcel.readInt(),
    )
    21 -> Issuer(
      requireNotNull(parcel.readString()),
      requireNotNull(parcel.readString()),
      requireNotNull(parcel.readInt() != 0),
    )
    22 -> Item(
      requireNotNull(parcel.readString()),
      requireNotNull(parcel.readString()),
    )
    23 -> OrderRequest(
      requireNotNull(parcel.readString()),
      requireNotNull(parcel.readString()),
    )
    24 -> OrderResponse(
      requireNotNull(parcel.readString()),
      requireNotNull(parcel.readString()),
      if (parcel.readInt() == 0) null else requireNotNull((ParcelCreator<Any>(14).createFromParcel(parcel) as Amount)),
      if (parcel.readInt() == 0) null else requireNotNull((ParcelCreator<Any>(14).createFromParcel(parcel) as Amount)),
    )
    // Only the first field goes through readParcelable, because PaymentMethodDetails is read
    // through a class loader. Every other nested object is read inline through this class, behind
    // a presence flag: case 23, then 14, 13 twice, 28 and 20. The four plain strings after
    // ShopperName may each be null.
    25 -> PaymentComponentData<PaymentMethodDetails>(
      parcel.readParcelable<PaymentMethodDetails>(PaymentComponentData::class.java.classLoader),
      if (parcel.readInt() == 0) null else (ParcelCreator<Any>(23).createFromParcel(parcel) as OrderRequest),
      if (parcel.readInt() == 0) null else (ParcelCreator<Any>(14).createFromParcel(parcel) as Amount),
      if (parcel.readInt() == 0) null else parcel.readInt() != 0,
      requireNotNull(parcel.readString()),
      if (parcel.readInt() == 0) null else (ParcelCreator<Any>(13).createFromParcel(parcel) as Address),
      if (parcel.readInt() == 0) null else (ParcelCreator<Any>(13).createFromParcel(parcel) as Address),
      if (parcel.readInt() == 0) null else (ParcelCreator<Any>(28).createFromParcel(parcel) as ShopperName),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      if (parcel.readInt() == 0) null else (ParcelCreator<Any>(20).createFromParcel(parcel) as Installments),
      if (parcel.readInt() == 0) null else parcel.readInt() != 0,
    )
    // Four nested lists use the same layout as case 19: presence flag, count, then inline items.
    // They read Issuer as case 21, Configuration once as case 18, InputDetail as case 19 and
    // AppData as case 16. The third field is a string list that may be null.
    26 -> PaymentMethod(
      requireNotNull(parcel.readString()),
      requireNotNull(parcel.readString()),
      parcel.createStringArrayList(),
      requireNotNull(parcel.readString()),
      requireNotNull(parcel.readString()),
      if (parcel.readInt() == 0) null else
        parcel.readInt().let { size ->
          ArrayList<Issuer>(size).also {
            for (i in 0 until size) it.add((ParcelCreator<Any>(21).createFromParcel(parcel) as Issuer))
          }
        },
      if (parcel.readInt() == 0) null else (ParcelCreator<Any>(18).createFromParcel(parcel) as Configuration),
      if (parcel.readInt() == 0) null else
        parcel.readInt().let { size ->
          ArrayList<InputDetail>(size).also {
            for (i in 0 until size) it.add((ParcelCreator<Any>(19).createFromParcel(parcel) as InputDetail))
          }
        },
      if (parcel.readInt() == 0) null else
        parcel.readInt().let { size ->
          ArrayList<AppData>(size).also {
            for (i in 0 until size) it.add((ParcelCreator<Any>(16).createFromParcel(parcel) as AppData))
          }
        },
    )
    // The stored methods come before the regular methods. Each list may be null on its own,
    // controlled by its own presence flag.
    27 -> PaymentMethodsApiResponse(
      if (parcel.readInt() == 0) null else
        parcel.readInt().let { size ->
          ArrayList<StoredPaymentMethod>(size).also {
            // Stored methods use criteria 29, which has no case of its own and reaches the else
            // branch. The else branch reads one required string, eight nullable strings, a
            // nullable string list and two more nullable strings.
            for (i in 0 until size) it.add((ParcelCreator<Any>(29).createFromParcel(parcel) as StoredPaymentMethod))
          }
        },
      if (parcel.readInt() == 0) null else
        parcel.readInt().let { size ->
          ArrayList<PaymentMethod>(size).also {
            for (i in 0 until size) it.add((ParcelCreator<Any>(26).createFromParcel(parcel) as PaymentMethod))
          }
        },
    )
    // Four required strings. Case 25 reads this shape inline as its ShopperName.
    28 -> ShopperName(
      requireNotNull(parcel.readString()),
      requireNotNull(parcel.readString()),
      requireNotNull(parcel.readString()),
      requireNotNull(parcel.readString()),
    )
    else -> StoredPaymentMethod(
      requireNotNull(parcel.readString()),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.createStringArrayList(),
      parcel.readString(),
      parcel.readString(),
    )
  } as T

  /**
   * Android calls this when reading typed arrays. Each criteria value returns an array of the
   * element type that createFromParcel builds for it, so both methods must change together.
   */
  override fun newArray(size: Int): Array<T?> = when (criteria) {
    0 -> arrayOfNulls<TrackingContext>(size) as Array<T?>
    1 -> arrayOfNulls<ACHDirectDebitConfiguration>(size) as Array<T?>
    2 -> arrayOfNulls<CancelTransactionalDealData>(size) as Array<T?>
    3 -> arrayOfNulls<CashAppPayConfiguration>(size) as Array<T?>
    4 -> arrayOfNulls<PayEasyConfiguration>(size) as Array<T?>
    5 -> arrayOfNulls<WeChatPayActionConfiguration>(size) as Array<T?>
    6 -> arrayOfNulls<GenericActionConfiguration>(size) as Array<T?>
    7 -> arrayOfNulls<BillingAddressParameters>(size) as Array<T?>
    8 -> arrayOfNulls<GooglePayConfiguration>(size) as Array<T?>
    9 -> arrayOfNulls<MerchantInfo>(size) as Array<T?>
    10 -> arrayOfNulls<ShippingAddressParameters>(size) as Array<T?>
    11 -> arrayOfNulls<QRCodeConfiguration>(size) as Array<T?>
    12 -> arrayOfNulls<ActionComponentData>(size) as Array<T?>
    13 -> arrayOfNulls<Address>(size) as Array<T?>
    14 -> arrayOfNulls<Amount>(size) as Array<T?>
    15 -> arrayOfNulls<AnalyticsConfiguration>(size) as Array<T?>
    16 -> arrayOfNulls<AppData>(size) as Array<T?>
    17 -> arrayOfNulls<BalanceResult>(size) as Array<T?>
    18 -> arrayOfNulls<Configuration>(size) as Array<T?>
    19 -> arrayOfNulls<InputDetail>(size) as Array<T?>
    20 -> arrayOfNulls<Installments>(size) as Array<T?>
    21 -> arrayOfNulls<Issuer>(size) as Array<T?>
    22 -> arrayOfNulls<Item>(size) as Array<T?>
    23 -> arrayOfNulls<OrderRequest>(size) as Array<T?>
    24 -> arrayOfNulls<OrderResponse>(size) as Array<T?>
    // A star projection is used because an array of a generic type cannot carry its type argument
    // at runtime.
    25 -> arrayOfNulls<PaymentComponentData<*>>(size) as Array<T?>
    26 -> arrayOfNulls<PaymentMethod>(size) as Array<T?>
    27 -> arrayOfNulls<PaymentMethodsApiResponse>(size) as Array<T?>
    28 -> arrayOfNulls<ShopperName>(size) as Array<T?>
    else -> arrayOfNulls<StoredPaymentMethod>(size) as Array<T?>
  }
}
