/*
 * A single mapper converts network entities into domain entities, picking one of nine conversions
 * from the mappingType fixed at construction. Each branch casts the input to one remote type and
 * hands nested parts to the two injected mappers, cast to the concrete mapper type that branch
 * expects. The caller must pair mappingType with a matching input and matching delegates, or a
 * ClassCastException is thrown. Missing text usually becomes an empty string and missing lists
 * become empty lists.
 */
package app.mapper

import app.mapper2.RemoteEntityMapper2 as AddressMapper
import app.mapper2.DiscoverItemMapper
import app.mapper2.FbsButtonMapper
import app.mapper2.GsonItemMapper
import app.mapper2.ItemMapper2
import app.mapper2.RemoteEntityMapper as RemoteEntityMapper2
import app.requests.RemoteDiscoverItemResultContainer
import app.resources5.Mapper
import com.peldarex.android.core.common.deal.TimelineType
import com.peldarex.android.core.common.entity.Channels
import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.OpeningHoursDayInfo
import com.peldarex.android.core.common.entity.RichNotificationData
import com.peldarex.android.core.common.entity.SavedSearch
import com.peldarex.android.core.common.entity.SavedSearchUi
import com.peldarex.android.core.common.entity.Shop
import com.peldarex.android.core.common.entity.ShopAddress
import com.peldarex.android.core.common.entity.UiBanner
import com.peldarex.android.core.common.entity.component.Style
import com.peldarex.android.core.common.entity.filter.Filter
import com.peldarex.android.core.common.entity.iap.Footer
import com.peldarex.android.core.common.entity.iap.Footnote
import com.peldarex.android.core.common.entity.iap.PremiumCTA
import com.peldarex.android.core.common.entity.image.ImageAssetDTO
import com.peldarex.android.core.common.entity.item.DiscoverItem
import com.peldarex.android.core.common.entity.item.DiscoverItemList
import com.peldarex.android.core.common.entity.item.FBSButton
import com.peldarex.android.core.common.entity.item.RecentReviews
import com.peldarex.android.core.common.entity.item.Review
import com.peldarex.android.core.common.entity.item.ReviewLabel
import com.peldarex.android.core.common.entity.item.UnderstitialAdWindowItem
import com.peldarex.android.core.common.entity.item.UnknownDiscoverItem
import com.peldarex.android.core.common.entity.zalsaLor.MaxWeight
import com.peldarex.android.core.common.entity.wallet.TimelineEntry
import com.peldarex.android.core.network.entity.RemoteRecentReviews
import com.peldarex.android.core.network.entity.RemoteSavedSearch
import com.peldarex.android.core.network.entity.RemoteShop
import com.peldarex.android.core.network.entity.RemoteTimelineEntry
import com.peldarex.android.core.network.entity.RemoteUiBanner
import com.peldarex.android.core.network.entity.RemoteFooter
import com.peldarex.android.core.network.entity.zalsaLor.RemoteMaxWeight
import java.text.DecimalFormat
import java.util.concurrent.CopyOnWriteArrayList

// Maps remote entities to domain entities; mappingType selects which conversion is applied.
class RemoteEntityMapper(val outterMapper: Mapper<Any, Any>, val innerMapper: Mapper<Any, Any>, val mappingType: Int)
    : Mapper<Any, Any> {

    /**
     * Branches are chosen by exact value; any value not listed, including negatives, falls to the
     * banner branch at the end.
     */
    override fun map(objectToMap: Any): Any = when (mappingType) {
        1 -> {
            val remoteMaxWeight = objectToMap as RemoteMaxWeight
            // The pattern keeps at most one fraction digit and drops a trailing zero, so 12.34
            // formats as "12.3" and 5.0 as "5".
            val df = DecimalFormat("###.#")

            val prefix = remoteMaxWeight.prefix ?: ""
            val label = remoteMaxWeight.label ?: ""
            // The outer mapper's converted number is formatted, while the inner mapper supplies a
            // suffix string appended with no space, e.g. prefix "Up to", measure "12.3", suffix
            // "kg" gives "Up to 12.3kg"; an empty prefix leaves a leading space.
            val weightMeasure = df.format((outterMapper as EntityMapper).map(remoteMaxWeight.value))
            val weightMessage = (innerMapper as EntityMapper).map(remoteMaxWeight.value) as String

            // The raw value is stored as well, falling back to 0 when absent.
            MaxWeight(label, prefix, remoteMaxWeight.value ?: 0,
                    "$prefix $weightMeasure$weightMessage")
        }
        0 -> {
            val remoteRecentReviews = objectToMap as RemoteRecentReviews

            // A missing label yields a default ReviewLabel rather than null.
            val reviewLabel = remoteRecentReviews.label?.let {
                (outterMapper as EntityMapper).map(it) as ReviewLabel
            } ?: ReviewLabel()

            // When reviews is null the result is an empty list; otherwise every mapped review is
            // given the label's rating.
            val reviewList = remoteRecentReviews.reviews?.map {
                (innerMapper as RemoteMapper).map(it) as Review
            }?.apply {
                // The rating comes from the label, not from each review, and is the empty string
                // when the label or its rating is missing.
                val ratingReviews = remoteRecentReviews.label?.rating ?: ""
                forEach {
                    it.rating = ratingReviews
                }
            } ?: listOf()

            RecentReviews(reviewLabel, reviewList)
        }
        2 -> {
            val remoteTimelineEntry = objectToMap as RemoteTimelineEntry
            // The first TimelineType whose type equals the remote type is used; an unmatched or
            // null type maps to NONE.
            TimelineEntry(TimelineType.entries.firstOrNull { it.type == remoteTimelineEntry.type } ?: TimelineType.NONE,
                    remoteTimelineEntry.title ?: "", remoteTimelineEntry.subtitle ?: "", remoteTimelineEntry.body,
                    remoteTimelineEntry.media?.let { (outterMapper as ItemMapper2).map(it) as MediaItem },
                    remoteTimelineEntry.rating, remoteTimelineEntry.date,
                    remoteTimelineEntry.cta?.let { (innerMapper as FbsButtonMapper).map(it) as FBSButton },
                    (remoteTimelineEntry.buttons ?: listOf()).map { (innerMapper as FbsButtonMapper).map(it) as FBSButton })
        }
        3 -> {
            val remoteDiscoverItemResultContainer = objectToMap as RemoteDiscoverItemResultContainer
            // Items from all results are flattened in their original order.
            val items = CopyOnWriteArrayList<DiscoverItem>()
            remoteDiscoverItemResultContainer.result
                    .forEach { result -> result.items?.forEach { component ->
                            val item = (innerMapper as DiscoverItemMapper).map(component) as DiscoverItem
                            // Items the inner mapper reports as UnknownDiscoverItem are dropped.
                            if (item !is UnknownDiscoverItem) items += item
                        }
                    }

            // A copy is taken so the ad slot and the prepended components change only the returned
            // list.
            val itemWithUnderstitial = CopyOnWriteArrayList(items)

            // An understitial ad slot is placed at position 6 only when enough items are present
            if (remoteDiscoverItemResultContainer.shouldInsertUnderstitial
                    && items.size >= 16) {
                // Index 6 is counted among discover items before components are prepended, so with
                // k components the ad ends up at index 6 + k.
                itemWithUnderstitial.add(6, UnderstitialAdWindowItem())
            }
            // Components always come first, ahead of the discover items and any ad slot.
            itemWithUnderstitial.addAll(0, remoteDiscoverItemResultContainer.componentsItems)

            // A null filters list stays null instead of becoming empty.
            val filters = remoteDiscoverItemResultContainer.filters?.map {
                outterMapper.map(it) as Filter
            }
            val info = remoteDiscoverItemResultContainer.info
            // Distance unit defaults to "km" when the response omits it.
            DiscoverItemList(info.total, info.count, info.offset, info.limit,
                    info.distanceUnit ?: "km", items = itemWithUnderstitial, filters = filters,
                    uiDict = remoteDiscoverItemResultContainer.uiDict,
                    opaqueData = remoteDiscoverItemResultContainer.opaqueData)
        }
        4 -> {
            val subscriptionDTO = objectToMap as RemoteFooter
            // A missing CTA or footnote is replaced by its default instance.
            val premiumCTA = subscriptionDTO.cta?.let { (outterMapper as RemoteEntityMapper2).map(it) as PremiumCTA } ?: PremiumCTA()
            val footnote = subscriptionDTO.footnote?.let { (innerMapper as RemoteEntityMapper2).map(it) as Footnote } ?: Footnote()

            Footer(premiumCTA, footnote)
        }
        5 -> {
            val mediaItemString = objectToMap as String
            // The string is first parsed by the Gson-based mapper, and the result is then
            // converted by the inner mapper.
            val mediaItem = (outterMapper as GsonItemMapper).map(mediaItemString)
            (innerMapper as RemoteEntityMapper2).map(mediaItem) as RichNotificationData
        }
        6 -> {
            val remoteSavedSearch = objectToMap as RemoteSavedSearch
            // Filters are kept as their toString text; null stays null.
            val filters = remoteSavedSearch.filters?.toString()
            SavedSearch(remoteSavedSearch.id ?: "", remoteSavedSearch.name ?: "",
                    remoteSavedSearch.keyword, filters,
                    remoteSavedSearch.channels?.let { (outterMapper as EntityMapper).map(it) as Channels } ?: Channels(),
                    remoteSavedSearch.ui?.let { (innerMapper as RemoteMapper).map(it) as SavedSearchUi }
                            ?:
                    SavedSearchUi())
        }
        7 -> {
            val remoteShop = objectToMap as RemoteShop
            // Every scalar field falls back to 0 or an empty string, while a missing address stays
            // null.
            Shop(itemCount = remoteShop.itemCount ?: 0, description = remoteShop.description ?: "",
                    websiteUrl = remoteShop.websiteUrl ?: "", termsText = remoteShop.termsText ?: "",
                    termsUrl = remoteShop.termsUrl ?: "", phone = remoteShop.phoneNumber ?: "", email = remoteShop.email ?: "",
                    name = remoteShop.name ?: "", shopAddress = remoteShop.address?.let { (outterMapper as AddressMapper).map(it) as ShopAddress },
                    openingHours = (remoteShop.openingHours ?: listOf()).map { (innerMapper as RemoteMapper).map(it) as OpeningHoursDayInfo })
        }
        else -> {
            // Handles every mappingType not matched above.
            val banner = objectToMap as RemoteUiBanner
            // The title map is read without a null check, and a missing "text" entry gives an
            // empty title. The user count is -1 when the extra data or key is absent, and a
            // non-numeric value throws NumberFormatException.
            UiBanner(banner.title["text"] ?: "", banner.body?.get("text"),
                    Integer.parseInt(banner.extraData?.get("interested_user_count") ?: "-1"),
                    banner.style?.let { (outterMapper as EntityMapper).map(it) as Style },
                    banner.icon?.let { (innerMapper as RemoteEntityMapper2).map(it) as ImageAssetDTO })
        }
    }

}
