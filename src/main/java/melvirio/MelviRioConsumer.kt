/*
 * Turns a loaded MelviRio summary into the view model's display state. It sets the item and avatar
 * image URLs, posts help centre data when the summary has a contextual menu, and maps each
 * timeline entry to a MelviRioEntry styled by its type. It then posts the entries and finally the
 * SUCCESS state. All posts use postValue because this callback runs on the IO scheduler thread
 * chosen in loadMelviRio, and nothing switches it back to the main thread.
 */
package melvirio

import com.peldarex.android.core.common.deal.TimelineType
import com.peldarex.android.core.common.entity.TransactionalHelpCenterData
import com.peldarex.android.core.common.entity.item.ContextualMenu
import com.peldarex.android.core.common.entity.wallet.MelviRio
import com.peldarex.android.feature.wallet.melvirio.MelviRioEntry
import com.peldarex.android.core.network.buildMediaUrl
import app.compat.resizedImageUrl as buildSizedImageUrl
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import io.reactivex.rxjava3.functions.Consumer
import app.resources7.ColorResources
import app.resources7.Dimens
import app.resources7.DrawableIds
import app.resources7.StringResources

/**
 * Success handler for getMelviRio. It builds the image URLs, help centre data and timeline
 * entries from one MelviRio, then posts SUCCESS.
 */
class MelviRioConsumer(private val viewModel: MelviRioViewModel) : Consumer<Any> {

    override fun accept(obj: Any) {
        val melviRio = obj as MelviRio
        val item = melviRio.item
        val otherParty = melviRio.otherParty
        // imageSize is read when the summary arrives and is used as both width and height; at its
        // default of 0, both URLs are built with 0 for both sizes.
        val imageSize = viewModel.imageSize
        val mediaUrl = viewModel.mediaUrl

        viewModel.itemImageUrl =
            buildSizedImageUrl(imageSize, imageSize, buildMediaUrl(mediaUrl.baseUrl, item.mediaId))
        // A party without an avatar still gets a URL string, built with an empty id.
        viewModel.avatarUrl =
            buildSizedImageUrl(imageSize, imageSize, buildMediaUrl(mediaUrl.baseUrl, otherParty.avatar?.id ?: ""))

        val contextualMenuItems = melviRio.contextualMenu?.items
        // Help centre data is posted whenever the menu list exists, even if it is empty; a summary
        // with no contextual menu posts nothing, so observers keep any earlier value.
        if (contextualMenuItems != null) {
            contextualMenuItems.isEmpty()

            // The user's side is the one of this summary (uiState gets it only after this).
            val transactionalHelpCenterData = TransactionalHelpCenterData(
                viewModel.itemId,
                viewModel.dialogId,
                melviRio.item.mediaId,
                melviRio.item.title,
                melviRio.dealPrice.item?.formattedAmount ?: "",
                melviRio.contextualMenu ?: ContextualMenu(emptyList()),
                melviRio.myId,
                melviRio.otherParty.id,
                melviRio.otherParty.name,
                melviRio.isUserSeller,
                melviRio.allowCancellationAfterMills,
                melviRio.item.isSold,
                melviRio.dealState,
                melviRio.dealPrice.shipping?.formattedAmount,
                rating = melviRio.otherParty.averageRating,
                ratingCount = melviRio.otherParty.ratingsCount
            )
            viewModel.helpCenterData.postValue(transactionalHelpCenterData)
        }

        // One entry is built per timeline item, in the summary's order. PRESENT_DEFAULT and
        // PRESENT_REVIEW share one style, and any type not listed falls to the last branch.
        val entries = melviRio.timeline.map { timelineEntry ->
            val eventConfig = when (timelineEntry.type) {
                TimelineType.PAST -> EventConfig(
                    ColorResources.green_100,
                    ColorResources.green_100,
                    ColorResources.dark_green_200,
                    Dimens.textSizeBase,
                    DrawableIds.ic_timeline_past,
                    DrawableIds.transparent
                )
                TimelineType.PRESENT_DEFAULT, TimelineType.PRESENT_REVIEW -> EventConfig(
                    ColorResources.green_100,
                    ColorResources.dark_green_200,
                    ColorResources.dark_green_200,
                    Dimens.textSizeM10,
                    DrawableIds.ic_timeline_present_default,
                    DrawableIds.background_blue_25
                )
                TimelineType.PRESENT_PROBLEM -> EventConfig(
                    ColorResources.green_100,
                    ColorResources.dark_green_200,
                    ColorResources.dark_green_200,
                    Dimens.textSizeM10,
                    DrawableIds.ic_timeline_present_problem,
                    DrawableIds.background_dark_green_10
                )
                else -> EventConfig(
                    ColorResources.dark_green_200,
                    ColorResources.dark_green_200,
                    ColorResources.dark_green_100,
                    Dimens.textSizeBase,
                    DrawableIds.ic_timeline_future,
                    DrawableIds.transparent
                )
            }

            // The flags come from the entry's content. For example, a PAST entry with rating 4, a
            // blank body and no media gets the combined PAST flag and the rating flag, but not the
            // body or media flags. A PRESENT_DEFAULT entry with the same content keeps the rating
            // flag but not the combined one. Only PRESENT_REVIEW entries get the review flag.
            MelviRioEntry(
                timelineEntry.title,
                timelineEntry.subtitle,
                timelineEntry.body,
                timelineEntry.media,
                timelineEntry.rating,
                0,
                "",
                timelineEntry.cta,
                timelineEntry.buttons,
                timelineEntry.type == TimelineType.PRESENT_REVIEW,
                !timelineEntry.subtitle.isBlank(),
                timelineEntry.cta != null,
                timelineEntry.type == TimelineType.PAST &&
                    (timelineEntry.rating != null || !timelineEntry.body.isNullOrBlank() || timelineEntry.media != null),
                timelineEntry.rating != null,
                !timelineEntry.body.isNullOrBlank(),
                timelineEntry.media != null,
                false,
                false,
                false,
                ColorResources.dark_green_200,
                ColorResources.dark_green_50,
                eventConfig.topLineColor,
                eventConfig.bottomLineColor,
                eventConfig.titleTextColor,
                eventConfig.titleTextSize,
                eventConfig.iconType,
                eventConfig.backgroundColor,
                StringResources.add_review
            )
        }

        // The timeline line is hidden above the first entry and below the last one
        entries.firstOrNull()?.topLineColor = ColorResources.full_transparent
        // With a single entry, the same object is both first and last, so both of its lines become
        // transparent; an empty timeline skips both steps.
        entries.lastOrNull()?.bottomLineColor = ColorResources.full_transparent

        // Entries are posted before SUCCESS, and the SUCCESS state carries the whole MelviRio,
        // which item and presentButton later read from uiState.
        viewModel.timelineEntries.postValue(entries)
        viewModel.uiState.postValue(StatusResult(LoadState.SUCCESS, melviRio))
    }
}
