/*
 * Turns a network item container into a domain Item in one call. map casts the input, walks the
 * activity groups to build dialogs, fills the Item constructor from the raw remote fields with
 * defaults for absent values, and then sets the remaining mutable properties on the built object.
 * Nested objects go to the injected mappers, and each result is cast to the expected domain type.
 * Private helpers and companion functions handle activities, chat messages, questions,
 * double-confirmation statuses, UI stats, payment options and category details. Nothing is kept
 * between calls apart from the injected collaborators, and each call builds its own lists and
 * maps.
 */
package app.mapper2

import app.factory.MultiPurposeCallback
import app.resources7.ClickAction
import app.requests.RemoteDialogContainer
import app.requests.RemoteItemContainer
import app.requests.RemoteUserContainer
import app.resources5.CarPropertyRepository
import app.resources5.Mapper
import app.resources5.MediaUrlProvider
import app.mapper.RemoteMapper
import app.compat.orFalse
import app.compat.orZero
import core.toPeldarexActions
import app.dealstate.InteractionTypeLookup
import app.mapper2.RemoteEntityMapper as AssetMapper
import com.peldarex.android.core.common.deal.DealState
import com.peldarex.android.core.common.deal.InteractionType
import com.peldarex.android.core.common.entity.CarModel
import com.peldarex.android.core.common.entity.CarProperty
import com.peldarex.android.core.common.entity.ExtendedCarDetails
import com.peldarex.android.core.common.entity.Housing
import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.MenuOption
import com.peldarex.android.core.common.entity.MenuOptionType
import com.peldarex.android.core.common.entity.OfferSheet
import com.peldarex.android.core.common.entity.PaymentSummary
import com.peldarex.android.core.common.entity.ShubiProps
import com.peldarex.android.core.common.entity.Stat
import com.peldarex.android.core.common.entity.Ui
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.entity.badges.BusinessBadge
import com.peldarex.android.core.common.entity.item.AllowedActivities
import com.peldarex.android.core.common.entity.item.Answer
import com.peldarex.android.core.common.entity.item.CancelInfo
import com.peldarex.android.core.common.entity.item.CategoryItemDetails
import com.peldarex.android.core.common.entity.item.Cta
import com.peldarex.android.core.common.entity.item.DCInfo
import com.peldarex.android.core.common.entity.item.DCStatus
import com.peldarex.android.core.common.entity.item.Dialog
import com.peldarex.android.core.common.entity.item.DialogType
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.ItemIAPProduct
import com.peldarex.android.core.common.entity.item.ItemNotification
import com.peldarex.android.core.common.entity.item.ItemParcel
import com.peldarex.android.core.common.entity.item.ItemScreenBanner
import com.peldarex.android.core.common.entity.item.OfferType
import com.peldarex.android.core.common.entity.item.PeldarexActivity
import com.peldarex.android.core.common.entity.item.PaymentOptions
import com.peldarex.android.core.common.entity.item.Pill
import com.peldarex.android.core.common.entity.item.Price
import com.peldarex.android.core.common.entity.item.Question
import com.peldarex.android.core.common.entity.item.ReactivationStatus
import com.peldarex.android.core.common.entity.item.SellingOptions
import com.peldarex.android.core.common.entity.item.Validation
import com.peldarex.android.core.network.entity.RemoteCategoryItemDetails
import com.peldarex.android.core.network.entity.RemoteDoubleConfirmationStatus
import com.peldarex.android.core.network.entity.RemoteItemActivity
import com.peldarex.android.core.network.entity.RemoteItemActivityGroup
import com.peldarex.android.core.network.entity.RemoteItemCta
import com.peldarex.android.core.network.entity.RemoteQAItem
import com.peldarex.android.core.network.entity.RemoteUi

import org.joda.time.DateTime

import java.util.Date

/**
 * Several constructor parameters share the AssetMapper type but are separate instances, each used
 * for a different remote field: banner, selling options, payment summary and voucher price.
 * Passing them in the wrong order still compiles but fails at the casts inside map. settings
 * supplies the baseUrl stored on the item and handed to every chat message.
 */
class RemoteItemMapper(private val badgeMapper: RemoteMapper,
                       private val bannerMapper: AssetMapper,
                       private val dialogMapper: ItemDialogMapper,
                       private val mediaMapper: ItemMapper2,
                       private val pillMapper: PillMapper,
                       private val sellingOptionsMapper: AssetMapper,
                       private val paymentSummaryMapper: AssetMapper,
                       private val shubiPropsMapper: RemoteEntityMapper2,
                       private val userMapper: UserMapper,
                       private val priceMapper: AssetMapper,
                       private val ctaMapper: RemoteMapper,
                       private val validationMapper: RemoteMapper,
                       private val offerSheetMapper: OfferSheetMapper,
                       private val carPropertyResolver: CarPropertyRepository,
                       private val settings: MediaUrlProvider) : Mapper<Any, Item> {

    /**
     * The argument must be a RemoteItemContainer, or the cast below throws ClassCastException.
     * Every delegated mapper result is cast with as, so a mapper that returns another type also
     * fails here rather than producing a partial item.
     */
    override fun map(from: Any): Item {
        val container = from as RemoteItemContainer
        val remoteItem = container.remoteItem

        // These collections are filled while the activity groups are walked and are only attached
        // to the item after construction, in the property assignments near the end.
        val sellersDialogs = mutableListOf<Dialog>()
        val buyersDialogs = mutableListOf<Dialog>()
        var buyersDefaultDialog: Dialog? = null

        // Only the keys of activityGroups drive this loop. A null map yields no dialogs, and
        // buyersDefaultDialog then stays null.
        remoteItem.activityGroups?.keys?.forEach { activityGroupId ->
            val dialogContainer = RemoteDialogContainer(
                    remoteItem = remoteItem,
                    dialogId = activityGroupId,
                    ownUserId = container.ownUserId
            )

            // The dialog mapper gets the whole remote item plus the group id and own user id, so
            // it can resolve the group itself.
            val dialog = dialogMapper.map(dialogContainer) as Dialog

            // Every group's dialog goes to the seller list, whoever opened it.
            sellersDialogs.add(dialog)
            // Groups opened by the own user on an item of another seller
            if (remoteItem.activityGroups?.get(activityGroupId)?.user?.id == container.ownUserId
                && container.ownUserId != remoteItem.user?.id
            ) {
                // For example, with ownUserId "u1", a group opened by "u1" and a seller "u2", the
                // dialog is in both lists. If the seller is also "u1", it stays only in the seller
                // list.
                buyersDialogs.add(dialog)
            }

            // Map keys are unique, so at most one dialog matches. The value stays null when the
            // default group id is absent or names no group.
            if (remoteItem.defaultActivityGroupId == activityGroupId) {
                buyersDefaultDialog = dialog
            }

        }

        // Missing strings become "", numbers 0 and booleans go through orFalse. Timestamps arrive
        // in seconds and are multiplied by 1000 for Date. A missing start, end or sold time
        // becomes the epoch date, while dateUpdate and dateExpiresAt stay null. countAnswers and
        // countQuestions add the server count to both Q&A lists. For example, countAnswers 2 with
        // questions holding 1 and 3 answers and one qaItem with none gives 6, and countQuestions 0
        // with those lists gives 3.
        val item = Item(
                id = remoteItem.id ?: "",
                mediaUrl = settings.baseUrl,
                shouldBeTracked = remoteItem.shouldBeTracked == true,
                shubiProps = remoteItem.shubiProps
                        ?.let { shubiPropsMapper.map(it) as ShubiProps } ?: ShubiProps(),
                title = remoteItem.title ?: "",
                dcInfos = convertDcStatuses(remoteItem.dcStatus),
                activityGroupInteractionType = remoteItem.activityGroups?.mapValues {
                    // Each group's interaction type is looked up by its code. An absent code is
                    // looked up as an empty string.
                    InteractionTypeLookup.findByCode(it.value.interactionType.orEmpty())
                } ?: emptyMap(),
                activityGroupUser = remoteItem.activityGroups?.mapValues {
                    // Group users are mapped through a container with a null first argument. A
                    // group without a user gets a default User.
                    it.value.user?.let {
                        userMapper.map(RemoteUserContainer(null, it)) as User
                    } ?: User()
                } ?: emptyMap(),
                adKeywords = remoteItem.adKeywords.orEmpty(),
                allowedActivities = remoteItem.allowedActivities.let {
                    // Arguments are positional and must follow the AllowedActivities constructor
                    // order. When allowedActivities is null, each flag goes through orFalse and
                    // each set is empty.
                    AllowedActivities(
                            it?.blockUser.orFalse(),
                            it?.reportUser.orFalse(),
                            it?.sendMessage.orFalse(),
                            it?.sendImage.orFalse(),
                            it?.sendLocation.orFalse(),
                            it?.zalreTra.orFalse(),
                            it?.askq.orFalse(),
                            it?.bn.orFalse(),
                            it?.ed.orFalse(),
                            it?.di.orFalse(),
                            it?.si.orFalse(),
                            it?.fu.orFalse(),
                            it?.dn.orFalse(),
                            it?.ri.orFalse(),
                            it?.paypp.orFalse(),
                            it?.payp2g.orFalse(),
                            it?.bu ?: emptySet(),
                            it?.mo ?: emptySet(),
                            it?.moPost ?: emptySet(),
                            it?.flagg ?: emptySet(),
                            it?.caAg ?: emptySet(),
                            it?.ui ?: emptySet(),
                            it?.rd ?: emptySet(),
                            it?.ch ?: emptySet(),
                            it?.pm ?: emptySet(),
                            it?.ao ?: emptySet(),
                            it?.remq ?: emptySet(),
                            it?.rema ?: emptySet(),
                            it?.answq ?: emptySet(),
                            it?.caDc ?: emptySet(),
                            it?.coDc ?: emptySet(),
                            it?.ms ?: emptySet(),
                            when (it?.isLead()) {
                                // A null allowedActivities makes this when see null, which selects
                                // NONE. Only an explicit true or false picks MANDATORY or
                                // OPTIONAL.
                                true -> Item.LeadsUserType.MANDATORY
                                false -> Item.LeadsUserType.OPTIONAL
                                else -> Item.LeadsUserType.NONE
                            },
                            it?.declineOffer ?: emptySet(),
                            it?.cancelBuyNow ?: emptySet()
                    )
                },
                allowUrls = remoteItem.allowUrls.orFalse(),
                avatarQuestions = remoteItem.avatarQuestions.orEmpty(),
                businessBadges = remoteItem.businessBadges?.let { badgeMapper.map(it) as List<BusinessBadge> } ?: emptyList<BusinessBadge>(),
                buyerAgId = remoteItem.buyerAgId ?: "",
                canceledDialogues = remoteItem.latestActivities?.associate {
                    // Cancel info is first keyed by the activity group id of each latest activity,
                    // with "" for a missing id. associate keeps the last entry when two activities
                    // share a group.
                    it.activityGroupId.orEmpty() to CancelInfo(type = it.cancelled?.type,
                                                               reason = it.cancelled?.reason,
                                                               message = it.cancelled?.message,
                                                               user = it.cancelled?.user?.let {
                                                                   userMapper.map(RemoteUserContainer(null, it)) as User
                                                               })
                }.orEmpty()
                        .plus(remoteItem.activityGroups?.mapValues {
                            // Map.plus lets these per-group entries replace any same-key entry
                            // built from latestActivities. Every group gets an entry even without
                            // cancelInfo, so group "g1" with no cancelInfo overrides a cancelled
                            // "g1" activity with an all-null CancelInfo. cancelledActivityGroups,
                            // in contrast, lists only groups whose cancelInfo is set.
                            val cancelInfo = it.value.cancelInfo
                            CancelInfo(type = cancelInfo?.type,
                                       reason = cancelInfo?.reason,
                                       message = cancelInfo?.message,
                                       user = cancelInfo?.user?.let {
                                           userMapper.map(RemoteUserContainer(null, it)) as User
                                       })
                        } ?: emptyMap()),
                cancelledActivityGroups = remoteItem.activityGroups?.mapNotNull { group -> group.key.takeIf { group.value.cancelInfo != null } } ?: emptyList(),
                car = remoteItem.automobile?.let {
                    // Car details exist only when automobile is present; otherwise car is null.
                    // The body-type label is read from uiDict under "automobile.body_type." plus
                    // the raw bodyType, and a null bodyType puts the text null into that key.
                    // Transmission and fuel are resolved by id through carPropertyResolver, using
                    // an empty id when missing, and absent counts default to 0.
                    ExtendedCarDetails(
                            it.vrm.orEmpty(),
                            CarModel(it.makeId.orEmpty(), it.modelId.orEmpty(), it.make.orEmpty(), it.model.orEmpty()),
                            CarProperty(it.bodyType.orEmpty(),
                                        container.uiDict["automobile.body_type.${it.bodyType}"]),
                            carPropertyResolver.findTransmissionById(it.transmission.orEmpty()),
                            carPropertyResolver.findFuelTypeById(it.fuel.orEmpty()),
                            it.year ?: 0,
                            it.seats ?: 0,
                            it.doors ?: 0,
                            it.color.orEmpty(),
                            it.cap.orEmpty(),
                            it.mileage ?: 0,
                            it.mileageUnit.orEmpty()
                    )
                },
                categories = remoteItem.categories?.toList() ?: emptyList(),
                condition = remoteItem.condition ?: "",
                countAnswers = (remoteItem.countAnswers ?: 0)
                        .plus(remoteItem.question?.sumBy { it.answers?.size ?: 0 } ?: 0)
                        .plus(remoteItem.qaItems?.sumBy { it.answers?.size ?: 0 } ?: 0),
                countLikes = remoteItem.countLikes ?: 0,
                countQuestions = (remoteItem.countQuestions ?: 0)
                        .plus(remoteItem.question?.size ?: 0)
                        .plus(remoteItem.qaItems?.size ?: 0),
                currency = remoteItem.currency ?: "",
                dateEnd = (remoteItem.dateEnd ?: 0L).times(1000L).let(::Date),
                dateSold = (remoteItem.dateSold ?: 0L).times(1000L).let(::Date),
                dateStart = (remoteItem.dateStart ?: 0L).times(1000L).let(::Date),
                dateUpdate = remoteItem.dateModified?.times(1000)?.let(::Date),
                dateExpiresAt = remoteItem.dateExpiresAt?.times(1000)?.let(::Date),
                dealState = DealState.findByCode(remoteItem.dealState),
                deliveryPill = remoteItem.pill?.let { pillMapper.map(it) as Pill },
                description = remoteItem.description ?: "",
                dialogType = DialogType.from(remoteItem.dialogType),
                fivePointPurchaseUrl = remoteItem.fivepointPurchaseUrl.orEmpty(),
                forFree = remoteItem.forFree.orFalse(),
                hasCarSpecs = remoteItem.hasExtended.orFalse(),
                hasItemRecommendations = remoteItem.requestSimilarItems.orFalse(),
                hasPromotedBadge = remoteItem.hasPromotedBadge.orFalse(),
                housing = remoteItem.housing?.let {
                    Housing(rooms = it.rooms ?: 0,
                            area = it.area?.takeIf { it.isNotEmpty() }?.toDouble() ?: -1.0,
                            areaUnit = it.areaUnit.orEmpty())
                } ?: Housing(),
                iapProducts = remoteItem.expiresIn?.map { ItemIAPProduct(it.name ?: "", it.duration ?: 0) } ?: emptyList(),
                interactionType = InteractionTypeLookup.findByCode(remoteItem.interactionType.orEmpty()),
                isClosed = remoteItem.isClosed ?: false,
                isHousingItem = remoteItem.isHousing.orFalse(),
                isLicenceLookupItem = remoteItem.carSellScreen == "license_lookup",
                isLikedByTheViewer = remoteItem.isLiked.orFalse(),
                isNew = remoteItem.isNew.orFalse(),
                isOnSale = remoteItem.onSale.orFalse(),
                isProSellerItem = remoteItem.proSellerItem.orFalse(),
                isRestricted = remoteItem.incident.orFalse(),
                isWatchedByTheViewer = remoteItem.isWatched.orFalse(),
                itemRecommendationsOpaqueData = container.opaqueData,
                itemScreenBanner = remoteItem.banner?.let { bannerMapper.map(it) as ItemScreenBanner } ?: ItemScreenBanner.EMPTY,
                itemSold = remoteItem.isSold.orFalse(),
                itemStoreDefaultTab = remoteItem.defaultIsType.orEmpty(),
                latestActivities = remoteItem.latestActivities
                        ?.map { MultiPurposeCallback(userMapper, it).toPeldarexActivity() }
                        .orEmpty(),
                latitude = remoteItem.loc?.latitude ?: 0.0,
                locality = remoteItem.locality ?: "",
                longitude = remoteItem.loc?.longitude ?: 0.0,
                mediaItems = remoteItem.media?.map { mediaMapper.map(it) as MediaItem }.orEmpty(),
                minOfferThreshold = remoteItem.minOfferThreshold ?: 0.0f,
                moreOptions = remoteItem.moreOptions?.map {
                    // The option type comes from MenuOptionType.from on the raw option, while text
                    // and params default to empty.
                    MenuOption(MenuOptionType.from(it.option), it.text.orEmpty(), it.params.orEmpty())
                } ?: emptyList<MenuOption>(),
                notifications = remoteItem.notifications?.map {
                    // Each notification keeps its id, activity id and type, with empty strings for
                    // missing values.
                    ItemNotification(it.id.orEmpty(), it.activityId.orEmpty(), it.type.orEmpty())
                }.orEmpty(),
                offerSheet = container.uiOfferSheet?.let { offerSheetMapper.map(it) as OfferSheet },
                offerType = OfferType.from(remoteItem.defaultOfferType),
                onEnterActions = remoteItem.activityGroups?.mapValues { toPeldarexActions(it.value.onEnter) }.orEmpty(),
                onHoldBadge = remoteItem.onHoldBadge.orFalse(),
                originalPrice = remoteItem.priceOriginal ?: -1.0,
                parcel = remoteItem.parcel?.let { ItemParcel(it.shippingPrice) } ?: ItemParcel(),
                paymentOptions = remoteItem.paymentOptions?.let { mapPaymentOptions(it) },
                paymentSummary = remoteItem.paymentSummary
                        ?.let { paymentSummaryMapper.map(it) as PaymentSummary },
                pendingItemActivityGroupId = remoteItem.agId.orEmpty(),
                pendingItemActivityId = remoteItem.activityId.orEmpty(),
                pendingItemLastOffer = remoteItem.lastOffer ?: 0.0,
                price = remoteItem.price ?: 0.0,
                priceSold = remoteItem.priceSold ?: 0.0,
                rated = remoteItem.rated.orFalse(),
                ratingIdAg = remoteItem.ratingAgId.orEmpty(),
                reactivationStatus = ReactivationStatus.from(remoteItem.reactivationStatus),
                shippable = remoteItem.isShippable.orFalse(),
                showMessageSellerButton = remoteItem.showMessageSellerButton.orFalse(),
                summaryText = remoteItem.summaryText.orEmpty(),
                ui = remoteItem.ui?.let { mapUi(it) } ?: Ui(),
                userBuyer = remoteItem.userBuyer?.let {
                    // A missing buyer or seller becomes a default User rather than null, so
                    // callers cannot tell absence apart from an empty user here.
                    userMapper.map(RemoteUserContainer(null, it)) as User
                } ?: User(),
                userSeller = remoteItem.user?.let {
                    userMapper.map(RemoteUserContainer(null, it)) as User
                } ?: User(),
                validation = container.uiValidation?.let { validationMapper.map(it) as Validation },
                watchlistGroup = remoteItem.watchlistGroup.orEmpty(),
                webUrl = remoteItem.url.orEmpty()
        )

        // These mutable properties are set after the constructor returns. None of them reads
        // another, so their order does not matter.
        item.actions = container.actions
        item.activities = buildActivities(remoteItem.activities, remoteItem.activityGroups)
        // Groups without a rating get 0 through orZero.
        item.activityGroupRatings = remoteItem.activityGroups
                .orEmpty()
                .mapValues { it.value.rating?.value?.toInt().orZero() }
        item.activityGroups = buildActivityGroups(remoteItem.activities, remoteItem.activityGroups)
        item.buyersDialogs = buyersDialogs
        item.buyersDefaultDialog = buyersDefaultDialog
        // Buyer and seller ids, names and avatar ids are read from the raw remote users, not from
        // the mapped User objects. They become empty strings when the user is absent.
        item.buyerUserAvatarId = remoteItem.userBuyer?.avatar?.id.orEmpty()
        item.buyerUserId = remoteItem.userBuyer?.id.orEmpty()
        item.buyerUsername = remoteItem.userBuyer?.name.orEmpty()
        item.chatMessages = buildChatMessages(remoteItem.chat, remoteItem.chatItems)
        item.dcCountLimitReached = remoteItem.doubleConfirmationLimitReached.orFalse()
        item.defaultAgId = remoteItem.defaultActivityGroupId.orEmpty()
        // Keyed by user id. A missing distance gives zero and a missing country flag gives false.
        item.distanceIndicators = remoteItem.userDistancesById.orEmpty()
                .mapValues { Item.DistanceIndicator(it.value.moreThanKm.orZero(), it.value.isOtherCountry.orFalse()) }
        item.inactive = remoteItem.expired.orFalse()
        // uiItemCtas is passed straight through, so the container must provide a non-null list.
        item.itemCtas = mapItemCtas(container.uiItemCtas)
        item.market = remoteItem.market.orEmpty()
        // Only the first media entry is mapped here, while mediaItems above holds all of them.
        // Both null and empty media give null.
        item.media = remoteItem.media?.let { it.firstOrNull()?.let { mediaMapper.map(it) as MediaItem } }
        item.pendingItemCanBeAccepted = remoteItem.canAccept.orFalse()
        // properties stays null when the remote list is null, unlike most list fields, which
        // default to empty.
        item.properties = remoteItem.properties?.map { mapCategoryItemDetails(it) }
        item.questions = buildQuestions(remoteItem.question, remoteItem.qaItems)
        item.sellersDialogs = sellersDialogs
        item.sellerUserAvatarId = remoteItem.user?.avatar?.id.orEmpty()
        item.sellerUserId = remoteItem.user?.id.orEmpty()
        item.sellerUsername = remoteItem.user?.name.orEmpty()
        item.sellingOptions = remoteItem.sellingOptions?.let { sellingOptionsMapper.map(it) as SellingOptions }
        item.shippingEnabled = remoteItem.shipping?.enabled.orFalse()
        item.storeProducts = remoteItem.storeProducts ?: emptyList()
        item.uiDict = container.uiDict
        item.voucherPrice = remoteItem.voucherPrice?.let { priceMapper.map(it) as Price }

        return item
    }

    /**
     * Flattens all activities into one list: first every chat map in list order, then each group's
     * activities. Duplicates are kept. For example, chat [{g1:[a,b]}] with groups {g2:[c]} gives
     * [a, b, c].
     */
    private fun buildActivities(
        chatActivities: List<Map<String, List<RemoteItemActivity>>>?,
        activityGroups: Map<String, RemoteItemActivityGroup>?
    ): List<PeldarexActivity> {

        val flatChatActivities = chatActivities
                ?.flatMap {
                    it.flatMap {
                        it.value.map { MultiPurposeCallback(userMapper, it).toPeldarexActivity() }
                    }
                }
                .orEmpty()

        val flatActivities = activityGroups
                ?.flatMap {
                    it.value.activities.orEmpty()
                            .map { MultiPurposeCallback(userMapper, it).toPeldarexActivity() }
                }
                .orEmpty()

        return flatChatActivities + flatActivities
    }

    /**
     * Builds a group id to activities map. Entries from all chat maps are merged with associate,
     * so a later map's list replaces an earlier one under the same key. Then Map.plus lets each
     * group's list replace the chat list entirely. Every group yields an entry, so chat {g1:[a]}
     * with a group g1 that has no activities gives g1 mapped to an empty list.
     */
    private fun buildActivityGroups(
            chatActivities: List<Map<String, List<RemoteItemActivity>>>?,
            activityGroups: Map<String, RemoteItemActivityGroup>?
    ): Map<String, List<PeldarexActivity>> {

        val associateActivityGroups = chatActivities
                ?.flatMap {
                    it.mapValues {
                        it.value.map { MultiPurposeCallback(userMapper, it).toPeldarexActivity() }.toMutableList()
                    }.entries
                }
                ?.associate { it.toPair() }
                .orEmpty()

        val activitiesFromActivityGroups = activityGroups
                ?.mapValues {
                    it.value.activities
                            ?.map { MultiPurposeCallback(userMapper, it).toPeldarexActivity() }
                            .orEmpty()
                            .toMutableList()
                }
                .orEmpty()

        return associateActivityGroups + activitiesFromActivityGroups
    }

    /**
     * Chat messages come first, then chat items. Each activity is wrapped with the media mapper
     * and base URL to produce a chat message, and a null list contributes nothing.
     */
    private fun buildChatMessages(chatMessages: List<RemoteItemActivity>?,
                                  chatItems: List<RemoteItemActivity>?) =
            (chatMessages
                    ?.map { ClickAction(mediaMapper, it, settings.baseUrl).toChatMessage() }
                    .orEmpty() +
                    chatItems
                            ?.map { ClickAction(mediaMapper, it, settings.baseUrl).toChatMessage() }
                            .orEmpty())

    /**
     * One Cta per remote entry, in the same order. A non-Cta mapper result throws at the cast.
     */
    private fun mapItemCtas(remoteItemCtas: List<RemoteItemCta>): List<Cta> {
        return remoteItemCtas.map { ctaMapper.map(it) as Cta }
    }

    /**
     * Questions come before Q&A items in the result, matching the two lists that countQuestions
     * adds together.
     */
    private fun buildQuestions(
            questions: List<RemoteQAItem>?,
            qaItems: List<RemoteQAItem>?
    ): List<Question> {
        val questionList = questions?.map { mapQuestion(it) } ?: emptyList()
        val qaItemList = qaItems?.map { mapQuestion(it) } ?: emptyList()

        return questionList + qaItemList
    }

    /**
     * Missing dates fall back to DateTime(0L), the epoch. Missing ids, messages and users fall
     * back to "" and a default User. A null answers list becomes an empty mutable list, so callers
     * can append.
     */
    private fun mapQuestion(item: RemoteQAItem): Question {
        val answers = item.answers?.map {
            Answer(it.date ?: DateTime(0L),
                   it.id ?: "",
                   it.message ?: "",
                   it.user?.let {
                       userMapper.map(RemoteUserContainer(null, it)) as User
                   } ?: User())
        }

        return Question(answers?.toMutableList() ?: mutableListOf(),
                        item.date ?: DateTime(0L),
                        item.id ?: "",
                        item.message ?: "",
                        item.user?.let {
                            userMapper.map(RemoteUserContainer(null, it)) as User
                        } ?: User())
    }

    companion object {

        /**
         * A null map gives an empty result, and each key keeps its own DCInfo. Missing age and
         * offer become zero through orZero, and missing statuses are looked up as empty strings.
         */
        private fun convertDcStatuses(map: Map<String, RemoteDoubleConfirmationStatus>?): Map<String, DCInfo> {

            return map.orEmpty()
                    .mapValues {
                        DCInfo(dcAge = (it.value.age).orZero(),
                               offer = (it.value.offer).orZero(),
                               buyerStatus = DCStatus.from(it.value.buyerStatus.orEmpty()),
                               sellerStatus = DCStatus.from(it.value.sellerStatus.orEmpty()))
                    }
        }

        private fun mapUi(remoteUi: RemoteUi): Ui {
            // A Ui without stats maps to the default Ui. Otherwise each stat keeps its icon id and
            // text, with empty strings for missing values.
            val stats = remoteUi.stats ?: return Ui()

            return Ui(
                     stats.map { Stat(it.iconId.orEmpty(), it.text.orEmpty()) }
            )
        }

        /**
         * Only the keys "cash", "paypal" and "buy_now" are read, and any other key is ignored. A
         * missing key, or a key holding false, gives false. This is called only when
         * paymentOptions is present; otherwise the item's paymentOptions stays null.
         */
        private fun mapPaymentOptions(map: Map<String, Boolean>): PaymentOptions {

            return PaymentOptions(map["cash"].orFalse(),
                                  map["paypal"].orFalse(),
                                  map["buy_now"].orFalse())
        }

        /**
         * Arguments follow the order name, value, valueLabel, label, and each missing value
         * becomes an empty string.
         */
        private fun mapCategoryItemDetails(from: RemoteCategoryItemDetails): CategoryItemDetails {

            return CategoryItemDetails(from.name.orEmpty(),
                                       from.value.orEmpty(),
                                       from.valueLabel.orEmpty(),
                                       from.label.orEmpty())
        }
    }
}
