/*
 * Rebuilds objects from an Android Parcel for many unrelated classes through one
 * Parcelable.Creator, with the constructor argument type picking the class. Codes 0 to 28 each map
 * to one class, and any other value falls through to GiftCardConfiguration. Each branch of
 * createFromParcel reads fields in a fixed order, so that sequence is the wire format the matching
 * writer must produce. Some branches decode nested values by building a fresh ParcelCreator with
 * another code over the same parcel, which keeps advancing the shared read position. newArray
 * follows the same code mapping and returns typed arrays of nulls.
 */
package app.parcel2

import android.os.Parcel
import android.os.Parcelable
import com.adyen.checkout.action.core.GenericActionConfiguration
import com.adyen.checkout.boleto.BoletoConfiguration
import com.adyen.checkout.card.CardBrand
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.card.InstallmentConfiguration
import com.adyen.checkout.card.internal.data.model.BinLookupRequest
import com.adyen.checkout.card.internal.data.model.BinLookupResponse
import com.adyen.checkout.card.internal.data.model.Brand
import com.adyen.checkout.issuerlist.IssuerListViewType
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.AnalyticsConfiguration
import com.adyen.checkout.core.Environment
import com.adyen.checkout.dropin.internal.ui.model.GiftCardPaymentConfirmationData
import com.adyen.checkout.dropin.internal.ui.model.OrderModel
import com.adyen.checkout.entercash.EntercashConfiguration
import com.adyen.checkout.eps.EPSConfiguration
import com.adyen.checkout.giftcard.GiftCardComponentState
import com.adyen.checkout.giftcard.GiftCardConfiguration
import com.adyen.checkout.onlinebankingcz.OnlineBankingCZConfiguration
import com.adyen.checkout.onlinebankingjp.OnlineBankingJPConfiguration
import com.adyen.checkout.onlinebankingpl.OnlineBankingPLConfiguration
import com.adyen.checkout.onlinebankingsk.OnlineBankingSKConfiguration
import com.adyen.checkout.openbanking.OpenBankingConfiguration
import com.adyen.checkout.ui.core.internal.data.model.AddressItem
import com.adyen.checkout.upi.UPIConfiguration
import com.rd.draw.data.PositionSavedState
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorData
import com.peldarex.android.core.common.login.LoginContext
import com.peldarex.android.home.search_results.dto.SearchResultsArgumentsDTO
import com.peldarex.android.report.dto.FlagDTO
import com.peldarex.android.report.dto.ProfileCardDTO
import com.peldarex.android.rules.entity.PeldarexActivityOfferRule
import com.peldarex.android.ui.login.signinapple.SignInAppleData
import com.peldarex.android.ui.myshpocktab.WatchlistSubType
import com.peldarex.android.ui.myshpocktab.utils.WatchlistInfoParcel
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import java.util.Locale

/**
 * Parcelable creator shared by several classes; [type] selects which class is read.
 * Nullable values are preceded by an int marker, 0 meaning null.
 */
class ParcelCreator(@JvmField val type: Int) : Parcelable.Creator<Any> {

    /**
     * Every read consumes bytes from the parcel's current position, so adding, dropping or
     * reordering a single read shifts every later field and misreads it. A `!!` on a string that
     * was written as null throws NullPointerException, and a failed `as Locale` cast throws
     * ClassCastException.
     */
    override fun createFromParcel(parcel: Parcel): Any = when (type) {
        // Two nested parcelables come first, then the Locale as a Serializable, one required
        // string and two optional strings. The optional strings need no marker because readString
        // returns null by itself.
        0 -> GiftCardPaymentConfirmationData(
            parcel.readParcelable(GiftCardPaymentConfirmationData::class.java.classLoader),
            parcel.readParcelable(GiftCardPaymentConfirmationData::class.java.classLoader),
            parcel.readSerializable() as Locale,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
        )

        // The trailing list is stored as a length followed by that many parcelables. A length of 3
        // runs the lambda three times, and a length of 0 gives an empty mutable list.
        1 -> OrderModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable(OrderModel::class.java.classLoader),
            MutableList(parcel.readInt()) { parcel.readParcelable(OrderModel::class.java.classLoader) },
        )

        // Fields are read into locals first because the parcel order differs from the named
        // constructor arguments. The submit-button flag sits before the action configuration, and
        // the email flag comes after it.
        2 -> {
            val locale = parcel.readSerializable() as Locale
            val environment = parcel.readParcelable<Environment>(BoletoConfiguration::class.java.classLoader)
            val key = parcel.readString()!!
            val analyticsConfiguration =
                parcel.readParcelable<AnalyticsConfiguration>(BoletoConfiguration::class.java.classLoader)
            val amount = parcel.readParcelable<Amount>(BoletoConfiguration::class.java.classLoader)
            // A nullable Boolean takes up to two ints. Marker 0 gives null and reads nothing more.
            // Marker 1 followed by 0 gives false, and marker 1 followed by 5 gives true, since any
            // nonzero value counts as true.
            val firstFlag = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val actionConfiguration =
                parcel.readParcelable<GenericActionConfiguration>(BoletoConfiguration::class.java.classLoader)
            val secondFlag = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            BoletoConfiguration(
                genericActionConfiguration = actionConfiguration,
                amount = amount,
                analyticsConfiguration = analyticsConfiguration,
                environment = environment,
                isSubmitButtonVisible = firstFlag,
                isEmailVisible = secondFlag,
                clientKey = key,
                shopperLocale = locale,
            )
        }

        // Enums are stored by name, so valueOf throws IllegalArgumentException if a stored name
        // matches no constant. The optional PeldarexErrorData is decoded in place by a code-4
        // creator after its own presence marker, so it consumes the next four strings of this same
        // parcel.
        3 -> PeldarexError(
            parcel.readInt(),
            ErrorDisplayMode.valueOf(parcel.readString()!!),
            ErrorKind.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else (ParcelCreator(4).createFromParcel(parcel) as PeldarexErrorData),
        )

        // The first two strings are required, and the last two may be null without any marker.
        4 -> PeldarexErrorData(parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString())
        // Two required strings in order; a null in either throws on `!!`.
        5 -> AddressItem(parcel.readString()!!, parcel.readString()!!)
        // This read sequence is shared with codes 11, 16 and 20. It reads the locale, a
        // parcelable, the required client key string, two more parcelables, one nullable Boolean
        // and a final parcelable. The fully qualified class name and the short one refer to the
        // same class, so every read here uses one class loader.
        6 -> OnlineBankingCZConfiguration(
            parcel.readSerializable() as Locale,
            parcel.readParcelable(com.adyen.checkout.onlinebankingcz.OnlineBankingCZConfiguration::class.java.classLoader),
            parcel.readString()!!,
            parcel.readParcelable(com.adyen.checkout.onlinebankingcz.OnlineBankingCZConfiguration::class.java.classLoader),
            parcel.readParcelable(com.adyen.checkout.onlinebankingcz.OnlineBankingCZConfiguration::class.java.classLoader),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readParcelable(OnlineBankingCZConfiguration::class.java.classLoader),
        )

        // The constant is stored by its name, so renaming a constant makes previously written
        // parcels fail in valueOf.
        7 -> LoginContext.valueOf(parcel.readString()!!)
        // Nine strings are read in a fixed order, and only the sixth and the ninth may be null.
        8 -> FlagDTO(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
        )

        // The field order is two strings, a double and then an int. Because the double occupies
        // eight bytes, reading it as an int would misalign the final field.
        9 -> ProfileCardDTO(parcel.readString()!!, parcel.readString()!!, parcel.readDouble(), parcel.readInt())
        10 -> SignInAppleData(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        // This reads the same sequence as code 6 and differs only in the class it builds.
        11 -> OnlineBankingJPConfiguration(
            parcel.readSerializable() as Locale,
            parcel.readParcelable(OnlineBankingJPConfiguration::class.java.classLoader),
            parcel.readString()!!,
            parcel.readParcelable(OnlineBankingJPConfiguration::class.java.classLoader),
            parcel.readParcelable(OnlineBankingJPConfiguration::class.java.classLoader),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readParcelable(OnlineBankingJPConfiguration::class.java.classLoader),
        )

        // Stored by constant name, as in code 7.
        12 -> WatchlistSubType.valueOf(parcel.readString()!!)
        // This layout is read directly and also for each list element in code 14, so it must stay
        // a single required string.
        13 -> CardBrand(parcel.readString()!!)
        // After the shared prefix come two nullable Booleans, an optional CardBrand list, a
        // required string, three more nullable Booleans and two optional strings with markers.
        // Next is an optional InstallmentConfiguration and then two parcelables. The
        // InstallmentConfiguration is read through its own CREATOR rather than readParcelable, so
        // no class name precedes its fields in the parcel.
        14 -> CardConfiguration(
            parcel.readSerializable() as Locale,
            parcel.readParcelable(CardConfiguration::class.java.classLoader),
            parcel.readString()!!,
            parcel.readParcelable(CardConfiguration::class.java.classLoader),
            parcel.readParcelable(CardConfiguration::class.java.classLoader),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) {
                null
            } else {
                // Each element is decoded by a code-13 creator on the same parcel. With marker 1
                // and count 2, the next two strings become two CardBrand values, while marker 0
                // skips the count entirely.
                MutableList(parcel.readInt()) {
                    ParcelCreator(13).createFromParcel(parcel) as CardBrand
                }
            },
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readString()!!,
            if (parcel.readInt() == 0) null else InstallmentConfiguration.CREATOR.createFromParcel(parcel),
            parcel.readParcelable(CardConfiguration::class.java.classLoader),
            parcel.readParcelable(CardConfiguration::class.java.classLoader),
        )

        // This adds an optional IssuerListViewType, stored as a marker plus the enum name, before
        // the two nullable Booleans. Codes 19, 26 and 27 read the same sequence.
        15 -> OnlineBankingPLConfiguration(
            parcel.readSerializable() as Locale,
            parcel.readParcelable(OnlineBankingPLConfiguration::class.java.classLoader),
            parcel.readString()!!,
            parcel.readParcelable(OnlineBankingPLConfiguration::class.java.classLoader),
            parcel.readParcelable(OnlineBankingPLConfiguration::class.java.classLoader),
            if (parcel.readInt() == 0) null else IssuerListViewType.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readParcelable(OnlineBankingPLConfiguration::class.java.classLoader),
        )

        // This reads the same sequence as code 6.
        16 -> UPIConfiguration(
            parcel.readSerializable() as Locale,
            parcel.readParcelable(UPIConfiguration::class.java.classLoader),
            parcel.readString()!!,
            parcel.readParcelable(UPIConfiguration::class.java.classLoader),
            parcel.readParcelable(UPIConfiguration::class.java.classLoader),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readParcelable(UPIConfiguration::class.java.classLoader),
        )

        // The parcel goes to the PositionSavedState constructor first, which consumes whatever it
        // reads. Only after that are the next three ints assigned, in the order they were written.
        17 -> PositionSavedState(parcel).apply {
            a = parcel.readInt()
            b = parcel.readInt()
            c = parcel.readInt()
        }

        // Four required strings; any null among them throws on `!!`.
        18 -> SearchResultsArgumentsDTO(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        // This reads the same sequence as code 15.
        19 -> EntercashConfiguration(
            parcel.readSerializable() as Locale,
            parcel.readParcelable(EntercashConfiguration::class.java.classLoader),
            parcel.readString()!!,
            parcel.readParcelable(EntercashConfiguration::class.java.classLoader),
            parcel.readParcelable(EntercashConfiguration::class.java.classLoader),
            if (parcel.readInt() == 0) null else IssuerListViewType.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readParcelable(EntercashConfiguration::class.java.classLoader),
        )

        // This reads the same sequence as code 6.
        20 -> OnlineBankingSKConfiguration(
            parcel.readSerializable() as Locale,
            parcel.readParcelable(OnlineBankingSKConfiguration::class.java.classLoader),
            parcel.readString()!!,
            parcel.readParcelable(OnlineBankingSKConfiguration::class.java.classLoader),
            parcel.readParcelable(OnlineBankingSKConfiguration::class.java.classLoader),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readParcelable(OnlineBankingSKConfiguration::class.java.classLoader),
        )

        21 -> {
            val text = parcel.readString()!!
            val otherText = parcel.readString()!!
            // the int is written before both flags but passed between them
            val number = parcel.readInt()
            // Both flags are plain ints with no null marker, so zero means false and any other
            // value means true.
            PeldarexActivityOfferRule(
                text,
                otherText,
                parcel.readInt() != 0,
                number,
                parcel.readInt() != 0,
            )
        }

        // One required string is followed by three ints, taken in write order.
        22 -> WatchlistInfoParcel(parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readInt())
        // The third field is read as a string list that carries its own length prefix, so no
        // separate count or marker is read here. A list written as null throws on `!!`.
        23 -> BinLookupRequest(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            parcel.readString(),
        )

        // The brand list has a presence marker and a count, and each element is decoded by a
        // code-25 creator. Every Brand's seven-field layout is therefore repeated inside this
        // parcel before the two trailing strings.
        24 -> BinLookupResponse(
            if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                ParcelCreator(25).createFromParcel(
                    parcel,
                ) as Brand
            },
            parcel.readString()!!,
            parcel.readString()!!,
        )

        // Besides the two nullable Booleans, the sixth field is a nullable Int that uses the same
        // marker. Marker 0 gives null, while marker 1 followed by 42 gives 42.
        25 -> Brand(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()!!,
        )

        // This reads the same sequence as code 15.
        26 -> EPSConfiguration(
            parcel.readSerializable() as Locale,
            parcel.readParcelable(EPSConfiguration::class.java.classLoader),
            parcel.readString()!!,
            parcel.readParcelable(EPSConfiguration::class.java.classLoader),
            parcel.readParcelable(EPSConfiguration::class.java.classLoader),
            if (parcel.readInt() == 0) null else IssuerListViewType.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readParcelable(EPSConfiguration::class.java.classLoader),
        )

        // This reads the same sequence as code 15.
        27 -> OpenBankingConfiguration(
            parcel.readSerializable() as Locale,
            parcel.readParcelable(OpenBankingConfiguration::class.java.classLoader),
            parcel.readString()!!,
            parcel.readParcelable(OpenBankingConfiguration::class.java.classLoader),
            parcel.readParcelable(OpenBankingConfiguration::class.java.classLoader),
            if (parcel.readInt() == 0) null else IssuerListViewType.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readParcelable(OpenBankingConfiguration::class.java.classLoader),
        )

        // Unlike the configuration branches, the two Boolean fields here are plain ints without a
        // null marker.
        28 -> GiftCardComponentState(
            parcel.readParcelable(GiftCardComponentState::class.java.classLoader),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable(GiftCardComponentState::class.java.classLoader),
        )

        else -> {
            // Any code outside 0 to 28 lands here. Unlike code 2, both nullable Booleans are read
            // back to back before the action configuration, and the second one becomes
            // isPinRequired.
            val locale = parcel.readSerializable() as Locale
            val environment = parcel.readParcelable<Environment>(GiftCardConfiguration::class.java.classLoader)
            val key = parcel.readString()!!
            val analyticsConfiguration =
                parcel.readParcelable<AnalyticsConfiguration>(GiftCardConfiguration::class.java.classLoader)
            val amount = parcel.readParcelable<Amount>(GiftCardConfiguration::class.java.classLoader)
            val firstFlag = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val secondFlag = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val actionConfiguration =
                parcel.readParcelable<GenericActionConfiguration>(GiftCardConfiguration::class.java.classLoader)
            GiftCardConfiguration(
                genericActionConfiguration = actionConfiguration,
                amount = amount,
                analyticsConfiguration = analyticsConfiguration,
                environment = environment,
                isSubmitButtonVisible = firstFlag,
                isPinRequired = secondFlag,
                clientKey = key,
                shopperLocale = locale,
            )
        }
    }

    /**
     * The mapping here must stay aligned with createFromParcel, so each code returns a null-filled
     * array of the class its branch builds. A negative size throws NegativeArraySizeException.
     */
    override fun newArray(size: Int): Array<out Any?> = when (type) {
        0 -> arrayOfNulls<GiftCardPaymentConfirmationData>(size)
        1 -> arrayOfNulls<OrderModel>(size)
        2 -> arrayOfNulls<BoletoConfiguration>(size)
        3 -> arrayOfNulls<PeldarexError>(size)
        4 -> arrayOfNulls<PeldarexErrorData>(size)
        5 -> arrayOfNulls<AddressItem>(size)
        6 -> arrayOfNulls<OnlineBankingCZConfiguration>(size)
        7 -> arrayOfNulls<LoginContext>(size)
        8 -> arrayOfNulls<FlagDTO>(size)
        9 -> arrayOfNulls<ProfileCardDTO>(size)
        10 -> arrayOfNulls<SignInAppleData>(size)
        11 -> arrayOfNulls<OnlineBankingJPConfiguration>(size)
        12 -> arrayOfNulls<WatchlistSubType>(size)
        13 -> arrayOfNulls<CardBrand>(size)
        14 -> arrayOfNulls<CardConfiguration>(size)
        15 -> arrayOfNulls<OnlineBankingPLConfiguration>(size)
        16 -> arrayOfNulls<UPIConfiguration>(size)
        17 -> arrayOfNulls<PositionSavedState>(size)
        18 -> arrayOfNulls<SearchResultsArgumentsDTO>(size)
        19 -> arrayOfNulls<EntercashConfiguration>(size)
        20 -> arrayOfNulls<OnlineBankingSKConfiguration>(size)
        21 -> arrayOfNulls<PeldarexActivityOfferRule>(size)
        22 -> arrayOfNulls<WatchlistInfoParcel>(size)
        23 -> arrayOfNulls<BinLookupRequest>(size)
        24 -> arrayOfNulls<BinLookupResponse>(size)
        25 -> arrayOfNulls<Brand>(size)
        26 -> arrayOfNulls<EPSConfiguration>(size)
        27 -> arrayOfNulls<OpenBankingConfiguration>(size)
        28 -> arrayOfNulls<GiftCardComponentState>(size)
        else -> arrayOfNulls<GiftCardConfiguration>(size)
    }
}
