/*
 * Converts one of three network containers into its app entity, with the constructor value kind
 * choosing the conversion: 0 for deal cards, 1 for KYC data and any other value for the unified
 * store. The three injected mappers have no fixed meaning; each branch gives them its own roles,
 * so the mappers supplied at construction must match the chosen kind. Missing strings become empty
 * strings, and missing nested objects either get default instances or stay null, depending on the
 * field.
 */
package app.parcel.switchmap

import app.requests.RemoteKYCContainer
import app.resources5.Mapper

import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.iap.IAPStatus
import com.peldarex.android.core.common.entity.iap.IAPStore
import com.peldarex.android.core.common.entity.iap.IapUiFeature
import com.peldarex.android.core.common.entity.iap.IapUnifiedStore
import com.peldarex.android.core.common.entity.iap.ProductType
import com.peldarex.android.core.common.entity.zalsaLor.DealCard
import com.peldarex.android.core.common.entity.zalsaLor.DealCardShipping
import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorPrice
import com.peldarex.android.core.common.entity.settings.ValidCountry
import com.peldarex.android.core.common.entity.wallet.BankAccount
import com.peldarex.android.core.common.entity.settings.BankAccountSettings
import com.peldarex.android.core.common.entity.wallet.KYC
import com.peldarex.android.core.network.entity.iap.RemoteStoreContainer
import com.peldarex.android.core.network.entity.iap.RemoteUnifiedStoreContainer
import com.peldarex.android.core.network.entity.zalsaLor.RemoteDealCard

class RemoteEntityMapper(
    private val primaryMapper: Mapper<Any, Any>,
    private val secondaryMapper: Mapper<Any, Any>,
    private val tertiaryMapper: Mapper<Any, Any>,
    private val kind: Int
) :
    Mapper<Any, Any> {
    /**
     * Kind is checked on every call, so a mapper built with kind 2 or -1 always casts its input to
     * RemoteUnifiedStoreContainer; passing the wrong container type for the configured kind throws
     * ClassCastException.
     */
    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun map(objectToMap: Any): Any = when (kind) {
        0 /* com.peldarex.android.core.network.entity.zalsaLor.RemoteDealCard -> DealCard*/ ->
            (objectToMap as RemoteDealCard).run {
                // Here primaryMapper turns media into a MediaItem, secondaryMapper maps price and
                // tertiaryMapper maps shipping; a null price or shipping is replaced by a
                // default-constructed ZalsaLorPrice or DealCardShipping instead of being left
                // null.
                DealCard(
                    title = title.orEmpty(),
                    surtitle = surtitle.orEmpty(),
                    media = (primaryMapper.map(media) as MediaItem),
                    price = price?.let { secondaryMapper.map(it) as ZalsaLorPrice }
                        ?: ZalsaLorPrice(),
                    shipping = shipping?.let { tertiaryMapper.map(it) as DealCardShipping }
                        ?: DealCardShipping()
                )
            }
        1 /* app.requests.RemoteKYCContainer -> KYC*/ ->
            (objectToMap as RemoteKYCContainer).run {
                // Arguments are positional, so their order must follow the KYC constructor; the
                // text fields fall back to empty strings.
                KYC(
                    remoteKYC.firstName.orEmpty(),
                    remoteKYC.lastName.orEmpty(),
                    remoteKYC.email.orEmpty(),
                    remoteKYC.phoneNumber.orEmpty(),
                    remoteKYC.phoneCountryCode.orEmpty(),
                    remoteKYC.dateOfBirth.orEmpty(),
                    remoteKYC.street.orEmpty(),
                    remoteKYC.houseNumber.orEmpty(),
                    remoteKYC.postcode.orEmpty(),
                    remoteKYC.city.orEmpty(),
                    remoteKYC.country.orEmpty(),
                    remoteKYC.countryCode.orEmpty(),
                    remoteKYC.kycMessages.orEmpty(),
                    remoteKYC.bankAccount?.let {
                        // A missing bank account stays null rather than getting a default, unlike
                        // the deal card's price and shipping.
                        primaryMapper.map(it) as BankAccount
                    },
                    (validBankAccounts as Map<String, *>).mapValuesTo(HashMap()) { secondaryMapper.map(it.value) as BankAccountSettings },
                    validCountries.map { tertiaryMapper.map(it) as ValidCountry }
                )
            }
        else /* com.peldarex.android.core.network.entity.iap.RemoteUnifiedStoreContainer -> IapUnifiedStore*/ ->
            (objectToMap as RemoteUnifiedStoreContainer).run {
                // Main and item stores pass through the same primaryMapper, wrapped in
                // RemoteStoreContainer with ProductType.MAIN or ProductType.ITEM so the mapper can
                // tell them apart; an absent store gives a null IAPStore.
                val mainStore = remoteUnifiedStore.main?.let {
                    primaryMapper.map(RemoteStoreContainer(it, ProductType.MAIN)) as IAPStore
                }
                val itemStore = remoteUnifiedStore.item?.let {
                    primaryMapper.map(RemoteStoreContainer(it, ProductType.ITEM)) as IAPStore
                }
                val status = remoteUnifiedStore.status?.let {
                    secondaryMapper.map(it) as IAPStatus
                }

                val uiDictFeature = remoteLayout.let {
                    // mutableMapOf keeps insertion order, and a key is added only for a layout
                    // entry or dictionary string that is present, so an empty layout and
                    // dictionary give an empty map.
                    mutableMapOf<String, IapUiFeature>().apply {
                        it.duration?.let {
                            put("duration", tertiaryMapper.map(it) as IapUiFeature)
                        }
                        it.itemStoreButton?.let {
                            put("item_store_button", tertiaryMapper.map(it) as IapUiFeature)
                        }
                        it.itemStoreComboButton?.let {
                            put("item_store_combo_button", tertiaryMapper.map(it) as IapUiFeature)
                        }
                        // These four uiDict strings become title-only features under the same key,
                        // e.g. the "item_store.title" string becomes IapUiFeature(viewText = that
                        // string).
                        uiDict.get("item_store.header")?.let {
                            put("item_store.header", IapUiFeature(viewText = it))
                        }
                        uiDict.get("item_store.title")?.let {
                            put("item_store.title", IapUiFeature(viewText = it))
                        }
                        uiDict.get("item_store.subtitle")?.let {
                            put("item_store.subtitle", IapUiFeature(viewText = it))
                        }
                        uiDict.get("item_store.sub_subtitle")?.let {
                            put("item_store.sub_subtitle", IapUiFeature(viewText = it))
                        }
                    }
                }


                IapUnifiedStore(
                    mainStore,
                    itemStore,
                    status,
                    uiDictFeature
                )
            }
    }
}
