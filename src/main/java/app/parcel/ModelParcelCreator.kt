/*
 * Rebuilds payment, analytics, configuration and car-filter model objects from a Parcel, with the
 * type chosen by the integer passed to the constructor. createFromParcel reads fields strictly in
 * the order they were written, because a Parcel has no field names and every read advances one
 * shared position. newArray returns a typed array for the same kind, so both `when` blocks must
 * keep the same index-to-type mapping. Nullable values are mostly stored as an int presence flag
 * followed by the value, and lists as a count followed by the elements, which the two private
 * helpers read. Any kind outside 0 to 28 is handled by the Molpay branch.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable

import com.adyen.checkout.action.core.GenericActionConfiguration
import com.adyen.checkout.await.AwaitConfiguration
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.AnalyticsConfiguration
import com.adyen.checkout.components.core.internal.data.model.AnalyticsTrackInfo
import com.adyen.checkout.components.core.internal.data.model.AnalyticsTrackLog
import com.adyen.checkout.components.core.internal.data.model.AnalyticsTrackRequest
import com.adyen.checkout.components.core.internal.data.model.OrderPaymentMethod
import com.adyen.checkout.components.core.internal.data.model.OrderStatusRequest
import com.adyen.checkout.components.core.internal.data.model.OrderStatusResponse
import com.adyen.checkout.components.core.internal.data.model.PublicKeyResponse
import com.adyen.checkout.components.core.internal.data.model.StatusRequest
import com.adyen.checkout.components.core.internal.data.model.StatusResponse
import com.adyen.checkout.components.core.paymentmethod.ACHDirectDebitPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.BacsDirectDebitPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.BlikPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.CardPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.CashAppPayPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.ConvenienceStoresJPPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.DotpayPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.EPSPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.EntercashPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.GenericPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.GiftCardPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.GooglePayPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.IdealPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.MBWayPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.MolpayPaymentMethod
import com.adyen.checkout.core.Environment
import com.adyen.checkout.instant.InstantPaymentConfiguration
import com.adyen.checkout.redirect.internal.data.model.NativeRedirectRequest
import com.adyen.checkout.redirect.internal.data.model.NativeRedirectResponse
import com.adyen.checkout.sepa.SepaConfiguration
import com.peldarex.android.cars.filtering.CarFilter
import com.peldarex.android.core.common.entity.CarModel
import com.peldarex.android.core.common.entity.CarProperty
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent

import app.instant.ActionHandlingMethod

import java.util.ArrayList
import java.util.Locale

/**
 * @property kind represents the kind of object to be created by this creator
 */
class ModelParcelCreator(private val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Each branch consumes exactly the bytes its type occupies. Reading one field too many or too
     * few shifts every later read, so a wrong string or int is silently taken as the next field.
     * Each `!!` marks a field that must not be null, and it throws NullPointerException if a null
     * string was written there.
     */
    @Suppress("LongMethod")
    override fun createFromParcel(parcel: Parcel): Any {
        // Dispatch is on the fixed `kind`, so a creator instance only ever builds one type. Kinds
        // 0 to 28 are listed explicitly, and every other value, including negatives, reaches
        // `else`.
        @Suppress("ComplexMethod")
        return when (kind) {
            // The Long is preceded by a presence int. For example, ints 0 means null and nothing
            // more is read, while 1 followed by a long 42 gives 42.
            0 -> AnalyticsTrackLog(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            // Each list has its own presence flag, and then a count and its elements are read
            // through the nested CREATOR. For example, flag 1, count 2 and two items give a
            // two-item list, while flag 0 gives null and skips the count entirely.
            1 -> AnalyticsTrackRequest(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else readCreatorList(parcel, AnalyticsTrackInfo.CREATOR),
                if (parcel.readInt() == 0) null else readCreatorList(parcel, AnalyticsTrackLog.CREATOR)
            )
            // Each Amount is flagged and then read directly through Amount.CREATOR, so no class
            // name is stored for it. The configurations below use readParcelable, which expects
            // one.
            2 -> OrderPaymentMethod(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel)
            )
            3 -> OrderStatusRequest(
                parcel.readString()
            )
            // This list has no presence flag, so it is never null. A count of 0 gives an empty
            // list.
            4 -> OrderStatusResponse(
                readCreatorList(parcel, OrderPaymentMethod.CREATOR),
                if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel)
            )
            5 -> PublicKeyResponse(
                parcel.readString()
            )
            6 -> StatusRequest(
                parcel.readString()
            )
            7 -> StatusResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            // Locale comes through Java serialization and is cast, so a null or a different
            // serialized object throws here. The nested Parcelables are resolved with this class's
            // loader. ActionHandlingMethod is stored as its enum name after a presence flag, and
            // valueOf throws IllegalArgumentException for a name that is not a constant.
            8 -> InstantPaymentConfiguration(
                parcel.readSerializable() as Locale,
                parcel.readParcelable<Environment>(InstantPaymentConfiguration::class.java.classLoader),
                parcel.readString()!!,
                parcel.readParcelable<AnalyticsConfiguration>(InstantPaymentConfiguration::class.java.classLoader),
                parcel.readParcelable<Amount>(InstantPaymentConfiguration::class.java.classLoader),
                if (parcel.readInt() == 0) null else ActionHandlingMethod.valueOf(parcel.readString()!!),
                parcel.readParcelable<GenericActionConfiguration>(InstantPaymentConfiguration::class.java.classLoader)
            )
            9 -> NativeRedirectRequest(
                parcel.readString(),
                parcel.readString()
            )
            10 -> NativeRedirectResponse(
                parcel.readString()
            )
            // This reads the same leading five fields, in the same order, as the other two
            // configurations, but it has no trailing action-handling or action-configuration
            // field.
            11 -> AwaitConfiguration(
                parcel.readSerializable() as Locale,
                parcel.readParcelable<Environment>(AwaitConfiguration::class.java.classLoader),
                parcel.readString()!!,
                parcel.readParcelable<AnalyticsConfiguration>(AwaitConfiguration::class.java.classLoader),
                parcel.readParcelable<Amount>(AwaitConfiguration::class.java.classLoader)
            )
            // The optional Boolean uses two ints. Ints 0 give null, ints 1 then 0 give false, and
            // ints 1 then 5 give true, because any non-zero value counts as true.
            12 -> SepaConfiguration(
                parcel.readSerializable() as Locale,
                parcel.readParcelable<Environment>(SepaConfiguration::class.java.classLoader),
                parcel.readString()!!,
                parcel.readParcelable<AnalyticsConfiguration>(SepaConfiguration::class.java.classLoader),
                parcel.readParcelable<Amount>(SepaConfiguration::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readParcelable<GenericActionConfiguration>(SepaConfiguration::class.java.classLoader)
            )
            13 -> {
                // The flag is written before the last two strings but passed last
                val title = parcel.readString()!!
                val detail = parcel.readString()
                val logo = parcel.readString()
                val itemIdentifier = parcel.readString()
                // Any non-zero int becomes true.
                val hasNextStep = parcel.readInt() != 0
                val typeIdentifier = parcel.readString()!!
                val analyticsIdentifier = parcel.readString()
                // Reading into locals first is what lets the flag be read in stream order while
                // being passed in constructor order. Reading inline in argument order would
                // consume the flag's int as typeIdentifier.
                SingleItemContent(title, detail, logo, itemIdentifier, typeIdentifier, analyticsIdentifier, hasNextStep)
            }
            // Most of the values are plain ints and strings, read in sequence. Each of the four
            // lists has its element type inferred from the CarFilter constructor parameter it
            // fills. All nested Parcelables are resolved with CarFilter's class loader.
            14 -> CarFilter(
                parcel.readParcelable<CarModel>(CarFilter::class.java.classLoader),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                readParcelableList(parcel, CarFilter::class.java.classLoader),
                parcel.readString(),
                readParcelableList(parcel, CarFilter::class.java.classLoader),
                readParcelableList(parcel, CarFilter::class.java.classLoader),
                parcel.readString(),
                readParcelableList(parcel, CarFilter::class.java.classLoader),
                parcel.readString(),
                parcel.readParcelable<CarProperty>(CarFilter::class.java.classLoader),
                parcel.readString()
            )
            // Payment-method kinds 15 to 29 are stored purely as strings. Where a `!!` is applied
            // marks which positions are required, and the nullable ones may sit between required
            // ones.
            15 -> ACHDirectDebitPaymentMethod(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
            16 -> BacsDirectDebitPaymentMethod(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
            17 -> BlikPaymentMethod(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
            18 -> CardPaymentMethod(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            19 -> CashAppPayPaymentMethod(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            // Here only the fifth string is optional, while the sixth is required again.
            20 -> ConvenienceStoresJPPaymentMethod(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!
            )
            21 -> DotpayPaymentMethod(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
            22 -> EPSPaymentMethod(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
            23 -> EntercashPaymentMethod(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
            // The last string may be null.
            24 -> GenericPaymentMethod(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
            25 -> GiftCardPaymentMethod(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
            // Only the first string is required.
            26 -> GooglePayPaymentMethod(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            27 -> IdealPaymentMethod(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
            28 -> MBWayPaymentMethod(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
            else -> MolpayPaymentMethod(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }
    }

    /**
     * The array's runtime element type matches what createFromParcel builds for the same kind, so
     * Parcel can store results in it. Adding a kind means adding it to both `when` blocks at the
     * same index.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (kind) {
            0 -> arrayOfNulls<AnalyticsTrackLog>(size)
            1 -> arrayOfNulls<AnalyticsTrackRequest>(size)
            2 -> arrayOfNulls<OrderPaymentMethod>(size)
            3 -> arrayOfNulls<OrderStatusRequest>(size)
            4 -> arrayOfNulls<OrderStatusResponse>(size)
            5 -> arrayOfNulls<PublicKeyResponse>(size)
            6 -> arrayOfNulls<StatusRequest>(size)
            7 -> arrayOfNulls<StatusResponse>(size)
            8 -> arrayOfNulls<InstantPaymentConfiguration>(size)
            9 -> arrayOfNulls<NativeRedirectRequest>(size)
            10 -> arrayOfNulls<NativeRedirectResponse>(size)
            11 -> arrayOfNulls<AwaitConfiguration>(size)
            12 -> arrayOfNulls<SepaConfiguration>(size)
            13 -> arrayOfNulls<SingleItemContent>(size)
            14 -> arrayOfNulls<CarFilter>(size)
            15 -> arrayOfNulls<ACHDirectDebitPaymentMethod>(size)
            16 -> arrayOfNulls<BacsDirectDebitPaymentMethod>(size)
            17 -> arrayOfNulls<BlikPaymentMethod>(size)
            18 -> arrayOfNulls<CardPaymentMethod>(size)
            19 -> arrayOfNulls<CashAppPayPaymentMethod>(size)
            20 -> arrayOfNulls<ConvenienceStoresJPPaymentMethod>(size)
            21 -> arrayOfNulls<DotpayPaymentMethod>(size)
            22 -> arrayOfNulls<EPSPaymentMethod>(size)
            23 -> arrayOfNulls<EntercashPaymentMethod>(size)
            24 -> arrayOfNulls<GenericPaymentMethod>(size)
            25 -> arrayOfNulls<GiftCardPaymentMethod>(size)
            26 -> arrayOfNulls<GooglePayPaymentMethod>(size)
            27 -> arrayOfNulls<IdealPaymentMethod>(size)
            // As in createFromParcel, every kind not listed falls through to the Molpay array.
            28 -> arrayOfNulls<MBWayPaymentMethod>(size)
            else -> arrayOfNulls<MolpayPaymentMethod>(size)
        }
    }

    /** Reads a count followed by that many items, each built by [creator]. */
    private fun <T> readCreatorList(parcel: Parcel, creator: Parcelable.Creator<T>): ArrayList<T> {
        // The count is read without a presence flag, so callers handle nullability themselves. A
        // negative count makes the ArrayList constructor throw IllegalArgumentException.
        val count = parcel.readInt()
        val list = ArrayList<T>(count)
        repeat(count) {
            // Each element is read by the creator itself, with no class name before it, so it must
            // have been written the same way.
            list.add(creator.createFromParcel(parcel))
        }
        return list
    }

    /** Reads a count followed by that many parcelables; the element type is taken from the call site. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> readParcelableList(parcel: Parcel, classLoader: ClassLoader?): ArrayList<T> {
        // As in readCreatorList, the count comes first and a negative value throws in the
        // ArrayList constructor.
        val count = parcel.readInt()
        val list = ArrayList<T>(count)
        repeat(count) {
            // The cast to T is unchecked, so an element of the wrong class is not caught here. It
            // fails later as a ClassCastException when the list is used as its declared element
            // type.
            list.add(parcel.readParcelable<Parcelable>(classLoader) as T)
        }
        return list
    }
}
