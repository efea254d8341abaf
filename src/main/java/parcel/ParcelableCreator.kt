/*
 * Rebuilds objects from an Android Parcel for a fixed set of checkout, configuration and listing
 * classes, and the type code given to the constructor picks which class. createFromParcel reads
 * each class's fields in a fixed order, so every branch must match field for field the order in
 * which that class was written. One mismatch shifts every later read. newArray uses the same code
 * to allocate a correctly typed array. Both when-blocks send any code outside 0 to 28 to
 * DropInPaymentMethodInformation, so adding a class needs a matching branch in each.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable

import com.adyen.checkout.action.core.GenericActionConfiguration
import com.adyen.checkout.bcmc.BcmcConfiguration
import com.adyen.checkout.blik.BlikConfiguration
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.AnalyticsConfiguration
import com.adyen.checkout.core.Environment
import com.adyen.checkout.cse.EncryptedCard
import com.adyen.checkout.dotpay.DotpayConfiguration
import com.adyen.checkout.dropin.DropInConfiguration
import com.adyen.checkout.dropin.internal.ui.model.DropInPaymentMethodInformation
import com.adyen.checkout.molpay.MolpayConfiguration
import com.adyen.checkout.sessions.core.internal.data.model.SessionDisableTokenResponse
import com.adyen.checkout.sessions.core.internal.data.model.SessionPaymentsRequest
import com.adyen.checkout.sessions.core.internal.data.model.SessionPaymentsResponse
import com.adyen.checkout.sessions.core.internal.data.model.SessionSetupRequest
import com.adyen.checkout.seveneleven.SevenElevenConfiguration
import com.adyen.checkout.twint.TwintActionConfiguration
import com.peldarex.android.core.common.color.CarColor
import com.peldarex.android.core.common.country.Country
import com.peldarex.android.core.common.deal.DealState
import com.peldarex.android.core.common.deal.DistanceUnit
import com.peldarex.android.core.common.deal.InteractionType
import com.peldarex.android.core.common.deal.OfferInformation
import com.peldarex.android.core.common.deal.ScreenDestination
import com.peldarex.android.core.common.deal.TimelineType
import com.peldarex.android.core.common.entity.OfferSheet
import com.peldarex.android.core.common.entity.item.OfferType
import com.peldarex.android.core.common.entity.item.Validation
import com.peldarex.android.core.customviews.switchgroup.SwitchGroupItem
import com.peldarex.android.dialog.CachedMakeOffer
import com.peldarex.android.feature.listing.buyeroptions.SellingOptionAdditionalInformation
import com.peldarex.android.quickfilter.QuickFilter
import com.thoughtbot.expandablecheckrecyclerview.models.MultiCheckExpandableGroup
import com.thoughtbot.expandablecheckrecyclerview.models.SingleCheckExpandableGroup
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

import com.adyen.checkout.issuerlist.IssuerListViewType
import filter.QuickFilterType

import java.math.BigDecimal
import java.util.Currency
import java.util.HashMap
import java.util.Locale

/**
 * Shared parcelable creator; [type] selects the class that is read and whose arrays are created.
 */
class ParcelableCreator(val type: Int) : Parcelable.Creator<Any> {

    /**
     * Reads from the parcel's current position and advances it. Each readString()!! or
     * readParcelable(...)!! throws NullPointerException when the written value was null. Each
     * readSerializable() as Locale throws when the value is null or belongs to another class.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        // The type code is fixed at construction, so one creator always yields the same class; one
        // built with code 13, for example, only ever returns CarColor values.
        return when (type) {
            0 -> SessionDisableTokenResponse(parcel.readString()!!)
            // The two session order classes are named in full here, and again in newArray, instead
            // of being imported.
            1 -> com.adyen.checkout.sessions.core.internal.data.model.SessionOrderRequest(
                parcel.readString()!!
            )
            2 -> com.adyen.checkout.sessions.core.internal.data.model.SessionOrderResponse(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
            )
            // The second field is a nested Parcelable, and the class loader of
            // SessionPaymentsRequest is used to resolve its class name.
            3 -> SessionPaymentsRequest(parcel.readString()!!, parcel.readParcelable(SessionPaymentsRequest::class.java.classLoader)!!)
            // Every field here is read as nullable, so null strings and parcelables pass through
            // without a check.
            4 -> SessionPaymentsResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(SessionPaymentsResponse::class.java.classLoader),
                parcel.readParcelable(SessionPaymentsResponse::class.java.classLoader),
                parcel.readString()
            )
            5 -> SessionSetupRequest(
                parcel.readString()!!, parcel.readParcelable(SessionSetupRequest::class.java.classLoader)!!
            )
            // Reads four nullable strings in constructor order, with no null checks.
            6 -> EncryptedCard(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            // The shipping price may be null, but the currency before it must not be.
            7 -> SellingOptionAdditionalInformation(
                (parcel.readParcelable(
                    SellingOptionAdditionalInformation::class.java.classLoader
                ))!!, parcel.readSerializable() as Currency, parcel.readString()!!,
                parcel.readSerializable() as BigDecimal?
            )
            // Each optional Boolean uses one int as a presence flag and then, only when that flag
            // is nonzero, a second int for the value. The ints 1,0 give false and 1,1 give true,
            // while a lone 0 gives null and consumes only one int.
            8 -> BcmcConfiguration(
                parcel.readSerializable() as Locale,
                parcel.readParcelable(BcmcConfiguration::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readParcelable(BcmcConfiguration::class.java.classLoader)!!,
                parcel.readParcelable(BcmcConfiguration::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readParcelable(BcmcConfiguration::class.java.classLoader)!!
            )
            // Uses the same leading read sequence as case 8: a Locale, two parcelables, a non-null
            // string and two more parcelables. These are followed by one optional Boolean and a
            // final nested Parcelable.
            9 -> SevenElevenConfiguration(
                parcel.readSerializable() as Locale,
                parcel.readParcelable(SevenElevenConfiguration::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readParcelable(SevenElevenConfiguration::class.java.classLoader)!!,
                parcel.readParcelable(SevenElevenConfiguration::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readParcelable(SevenElevenConfiguration::class.java.classLoader)!!
            )
            // The optional enum is stored like an optional Boolean: a flag int, then, only if that
            // flag is nonzero, the constant's name. IssuerListViewType.valueOf turns that name
            // back into the constant and throws IllegalArgumentException for a name it does not
            // know.
            10 -> DotpayConfiguration(
                parcel.readSerializable() as Locale,
                parcel.readParcelable(DotpayConfiguration::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readParcelable(DotpayConfiguration::class.java.classLoader)!!,
                parcel.readParcelable(DotpayConfiguration::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else IssuerListViewType.valueOf(
                    parcel.readString()!!
                ),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readParcelable(DotpayConfiguration::class.java.classLoader)!!
            )
            // This branch starts with a double rather than a string. The string and the trailing
            // parcelable may be null, and the middle value is an optional Boolean.
            11 -> CachedMakeOffer(
                parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readParcelable(CachedMakeOffer::class.java.classLoader)
            )
            // Reads only the five leading fields shared by the configuration branches, with no
            // optional values after them.
            12 -> TwintActionConfiguration(
                parcel.readSerializable() as Locale,
                parcel.readParcelable(TwintActionConfiguration::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readParcelable(TwintActionConfiguration::class.java.classLoader)!!,
                parcel.readParcelable(TwintActionConfiguration::class.java.classLoader)!!
            )
            // Enums are stored by name. valueOf throws IllegalArgumentException for a name with no
            // matching constant, and the !! throws first if the name is null.
            13 -> CarColor.valueOf(parcel.readString()!!)
            // The last field is a plain Boolean stored as an int, and any nonzero value reads as
            // true.
            14 -> SwitchGroupItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
            // Uses the same read sequence as case 9.
            15 -> BlikConfiguration(
                parcel.readSerializable() as Locale,
                parcel.readParcelable(BlikConfiguration::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readParcelable(BlikConfiguration::class.java.classLoader)!!,
                parcel.readParcelable(BlikConfiguration::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readParcelable(BlikConfiguration::class.java.classLoader)!!
            )
            // Built step by step because two maps of runtime length have to be read in the middle
            // of the field list.
            16 -> {
                val locale = parcel.readSerializable() as Locale
                val environment = parcel.readParcelable<Environment>(DropInConfiguration::class.java.classLoader)!!
                val clientKey = parcel.readString()!!
                val analyticsConfiguration = parcel.readParcelable<AnalyticsConfiguration>(DropInConfiguration::class.java.classLoader)!!
                val amount = parcel.readParcelable<Amount>(DropInConfiguration::class.java.classLoader)!!
                // A map is stored as an entry count followed by that many key-value pairs; a count
                // of 2 means two strings, each followed by a parcelable. A negative count makes
                // the HashMap constructor throw IllegalArgumentException.
                val mapSize = parcel.readInt()
                val additionalData = HashMap<String, Parcelable>(mapSize)
                for (i in 0 until mapSize) {
                    additionalData[parcel.readString()!!] =
                        parcel.readParcelable<Parcelable>(DropInConfiguration::class.java.classLoader)!!
                }
                val genericActionConfiguration = parcel.readParcelable<GenericActionConfiguration>(DropInConfiguration::class.java.classLoader)!!
                // These optional Booleans use the same flag-then-value encoding as the other
                // branches, with the condition written the other way round.
                val skipListWhenSinglePaymentMethod: Boolean? =
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                val showPreselectedStoredPaymentMethod: Boolean? =
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                val showRemovePaymentMethodButton: Boolean? =
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                // Parcel.readBundle returns null when a null bundle was written, and that result
                // is passed to the constructor without a check.
                val order = parcel.readBundle(DropInConfiguration::class.java.classLoader)
                val sizeOfPaymentMethodsPreselectedByShopper = parcel.readInt()
                val paymentMethodsPreselectedByShopperMap = HashMap<String, DropInPaymentMethodInformation>(sizeOfPaymentMethodsPreselectedByShopper)
                for (i in 0 until sizeOfPaymentMethodsPreselectedByShopper) {
                    // Unlike the first map, each value here is read inline through
                    // DropInPaymentMethodInformation.CREATOR. The writer must therefore have
                    // written each value's fields directly, not through writeParcelable, which
                    // puts a class name first.
                    paymentMethodsPreselectedByShopperMap[parcel.readString()!!] = DropInPaymentMethodInformation.CREATOR.createFromParcel(parcel)
                }
                // Arguments are passed in the same order they were read.
                DropInConfiguration(
                    locale,
                    environment,
                    clientKey,
                    analyticsConfiguration,
                    amount,
                    additionalData,
                    genericActionConfiguration,
                    skipListWhenSinglePaymentMethod,
                    showPreselectedStoredPaymentMethod,
                    showRemovePaymentMethodButton,
                    order,
                    paymentMethodsPreselectedByShopperMap
                )
            }
            // Uses the same read sequence as case 10.
            17 -> MolpayConfiguration(
                parcel.readSerializable() as Locale,
                parcel.readParcelable(MolpayConfiguration::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readParcelable(MolpayConfiguration::class.java.classLoader)!!,
                parcel.readParcelable(MolpayConfiguration::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else IssuerListViewType.valueOf(
                    parcel.readString()!!
                ),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readParcelable(MolpayConfiguration::class.java.classLoader)!!
            )
            // Reads three non-null strings in constructor order.
            18 -> Country(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
            )
            // These three group classes read themselves from the parcel, through their own
            // constructors or creator, so their field layout is defined there and not here.
            19 -> MultiCheckExpandableGroup(parcel)
            20 -> SingleCheckExpandableGroup(parcel)
            21 -> ExpandableGroup.CREATOR.createFromParcel(parcel)
            22 -> DealState.valueOf(parcel.readString()!!)
            23 -> DistanceUnit.valueOf(parcel.readString()!!)
            24 -> InteractionType.valueOf(parcel.readString()!!)
            // Reads twenty fields in one fixed order. The Booleans are single ints, and OfferType
            // is stored by name. Validation and OfferSheet are read inline through their creators,
            // with no class-name header or null marker, so the writer must have written them
            // inline too.
            25 -> OfferInformation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                OfferType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                Validation.CREATOR.createFromParcel(parcel),
                OfferSheet.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
            26 -> ScreenDestination.valueOf(parcel.readString()!!)
            27 -> TimelineType.valueOf(parcel.readString()!!)
            // The filter type is stored by name, the flag as an int, and the last value as a
            // parcelable that may be null.
            28 -> QuickFilter(
                QuickFilterType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readParcelable(QuickFilter::class.java.classLoader)
            )
            else -> DropInPaymentMethodInformation(parcel.readString()!!)

        }
    }

    /**
     * Allocates an array whose runtime element type matches the class that createFromParcel
     * returns for the same code, so the result can later be treated as that class's array.
     */
    override fun newArray(size: Int): Array<Any?> {
        // Each branch yields a typed array filled with nulls. The cast to Array<Any?> keeps that
        // runtime type, because JVM arrays are covariant. Any code not listed falls back to
        // DropInPaymentMethodInformation, as it does in createFromParcel.
        return when (type) {
            0 -> arrayOfNulls<SessionDisableTokenResponse>(size)
            1 -> arrayOfNulls<com.adyen.checkout.sessions.core.internal.data.model.SessionOrderRequest>(
                size
            )
            2 -> arrayOfNulls<com.adyen.checkout.sessions.core.internal.data.model.SessionOrderResponse>(
                size
            )
            3 -> arrayOfNulls<SessionPaymentsRequest>(size)
            4 -> arrayOfNulls<SessionPaymentsResponse>(size)
            5 -> arrayOfNulls<SessionSetupRequest>(size)
            6 -> arrayOfNulls<EncryptedCard>(size)
            7 -> arrayOfNulls<SellingOptionAdditionalInformation>(size)
            8 -> arrayOfNulls<BcmcConfiguration>(size)
            9 -> arrayOfNulls<SevenElevenConfiguration>(size)
            10 -> arrayOfNulls<DotpayConfiguration>(size)
            11 -> arrayOfNulls<CachedMakeOffer>(size)
            12 -> arrayOfNulls<TwintActionConfiguration>(size)
            13 -> arrayOfNulls<CarColor>(size)
            14 -> arrayOfNulls<SwitchGroupItem>(size)
            15 -> arrayOfNulls<BlikConfiguration>(size)
            16 -> arrayOfNulls<DropInConfiguration>(size)
            17 -> arrayOfNulls<MolpayConfiguration>(size)
            18 -> arrayOfNulls<Country>(size)
            19 -> arrayOfNulls<MultiCheckExpandableGroup>(size)
            20 -> arrayOfNulls<SingleCheckExpandableGroup>(size)
            // ExpandableGroup is generic, so its array type is written with a star projection.
            21 -> arrayOfNulls<ExpandableGroup<*>>(size)
            22 -> arrayOfNulls<DealState>(size)
            23 -> arrayOfNulls<DistanceUnit>(size)
            24 -> arrayOfNulls<InteractionType>(size)
            25 -> arrayOfNulls<OfferInformation>(size)
            26 -> arrayOfNulls<ScreenDestination>(size)
            27 -> arrayOfNulls<TimelineType>(size)
            28 -> arrayOfNulls<QuickFilter>(size)
            else -> arrayOfNulls<DropInPaymentMethodInformation>(size)
        } as Array<Any?>
    }
}
