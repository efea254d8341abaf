/*
 * Assembles more application-scope objects from an AppComponent, in the same way as
 * AppComponentGraph: provider fields are read and cast, mapper trees are built from generic mapper
 * classes with integer arguments, and repositories, loaders and coordinators are constructed. The
 * provide functions are thin entry points, and most of the assembly sits in the AppComponent
 * extension functions at the end. Those extensions call each other: screenMapper calls
 * galleryMapper, listingRepository calls currency, and accountServiceBundle calls
 * listingRepository. None of these functions caches its result, so repeated calls return separate
 * objects that share parts only through the component's providers.
 */
package di

import app.account.AccountRepository
import androidx.lifecycle.MutableLiveData
import app.network.api.PeldarexApi
import app.network.api.PeldarexApi2 as ShpockService
import appinfo.ApplicationInfoProvider
import bundle.ServiceBundle
import categories.ApiCall
import account.CascaderRepository as CategoryRepository
import chat.ChatMessageMapper
import checkout.CheckoutStorage
import checkoutflow.CheckoutRepository
import dagger.internal.Preconditions as Checks
import com.peldarex.android.core.common.entity.Checkout
import com.peldarex.android.core.common.entity.KibanaLoggingConfiguration
import com.peldarex.android.core.network.NetworkGsonFactory as GsonFactory
import componentstyle.ActionStyleMapper
import componentstyle.IconMapper
import componentstyle.StyleMapper
import conversation.ConversationMapper
import kotlinx.coroutines.CoroutineScope as AppCoroutineScope
import kotlinx.coroutines.Dispatchers
import app.resources10.ColorResources
import app.resources5.CarPropertyRepository
import app.taxonomy.ItemMapper as CategoryStore
import data.ColorUtils
import app.resources5.MediaUrlProvider as MediaUrl
import data.TokenRepository
import data.UserPreferencesSource
import app.devtools.DevSettings
import dispatch.DispatcherSource
import feature.IdentityRepository
import feature.ItemRepository
import format.NumberFormatter
import identity.IdentityManager
import identity.IdentityStore
import app.mapper2.InboxItemMapper
import inbox.InboxMapper
import inbox.InboxPageMapper
import app.item.phone.PhoneNumberForm as ListingRepository
import locale.LocaleSettings
import login.AccountSyncRepository
import logs.LogsCache
import dagger.hilt.android.internal.Contexts as ApplicationLookup
import app.mapper2.FilterUiMapper as ActionMapper
import app.mapper2.OfferSheetMapper as AttributeMapper
import app.mapper2.PillMapper as BadgeMapper
import app.mapper2.RemoteEntityMapper as BasicMapper
import mapper.ColoredTextMapper
import app.mapper2.PremiumBadgeMapper as ComponentListMapper
import app.mapper2.CheckoutSettingsMapper as CompositeMapper
import mapper.DelegateMapper
import mapper.EntryMapper
import mapper.FooterMapper
import mapper.GalleryMapper
import mapper.GroupMapper
import mapper.HighlightMapper
import mapper.ImageListMapper
import app.mapper2.WarningMapper as ImageSetMapper
import app.mapper2.RemoteItemMapper as ItemDetailsMapper
import mapper.ItemSectionsMapper
import mapper.ItemTypeMapper
import mapper.KeyMapper
import app.mapper2.RemoteEntityMapper2 as LabelMapper
import mapper.LayoutMapper
import app.mapper2.IapMapper as ListMapper
import mapper.ListingMapper
import app.mapper2.ItemMapper as MediaItemMapper
import app.mapper2.ItemMapper2 as MediaMapper
import mapper.MediaSectionMapper
import mapper.MediaViewMapper
import mapper.MediaWrapperMapper
import mapper.MessageMapper
import mapper.NoticeMapper
import mapper.PairMapper
import app.mapper2.UserMapper as PhotoMapper
import app.mapper2.SubscriptionMapper as PriceFieldMapper
import mapper.QuantityMapper
import mapper.ScreenMapper
import mapper.SectionListMapper
import mapper.SectionMapper
import mapper.SlideMapper
import app.mapper2.ItemDialogMapper as ThumbnailMapper
import mapper.ToggleMapper
import mapper.WrappedMapper
import app.mapper.RemoteMapper as ChainedMapper
import app.mapper.RemoteEntityMapper as PairedMapper
import app.mapper.EntityMapper as ValueMapper
import messages.InboxParser
import app.resources5.Currencies
import app.bridge.ActionRouter as FieldParser
import price.AmountMapper
import price.CurrencyFormatter
import price.PriceFormatMapper
import price.PriceMapper
import wallet.mapper.WalletOrSubscriptionTierMapper as PriceSectionMapper
import purchase.PurchaseHandler
import purchase.PurchaseStore
import app.callbacks4.TaskCallback as ProcessorRegistry
import remote.HighlightRemote
import remote.MessageRemote
import remote.ServiceCall
import remote.ServiceRequest
import app.compat.SchedulerProvider as Scheduler
import screen.ScreenComponentMapper
import screen.ScreenHeaderMapper
import app.parcel.switchmap.RemoteEntityMapper as TripleMapper
import screencomponent.ButtonComponentMapper
import app.mapper2.ComponentMapper
import screencomponent.ImageComponentMapper
import screencomponent.TextComponentMapper
import search.SearchRepository
import settings.IapStatusStorage
import app.badge.BusinessBadgeMapper as TextMapper
import app.sync.SellProcessTracking as Tracking
import app.sync.TrackingId
import usecase.DataCoordinator
import usecase.DataFetcher
import usecase.DataLoader
import usecase.TokenSource
import java.util.Currency
import di.AppComponentGraph.filterableCategoryRepository

/** The provide and builder methods of the application component that build classes nothing here calls. */
object AppComponentGraphUnreached {
        /**
         * Builds a whole CheckoutRepository only to read its storage. The storage comes from
         * checkoutStorageProvider, so the returned Checkout is that storage's Checkout. The cast
         * to CheckoutStorage relies on checkoutRepository() having assigned one.
         */
        @JvmStatic
        fun provideCheckout(component: AppComponent): Checkout {
            return (component.checkoutRepository().storage as CheckoutStorage).checkout
        }

        @JvmStatic
        fun provideCheckoutRepository(component: AppComponent): CheckoutRepository {
            return component.checkoutRepository()
        }

        @JvmStatic
        fun provideMessageRemote(component: AppComponent): MessageRemote {
            return MessageRemote(component.serviceProvider.get() as ShpockService, MessageMapper())
        }

        /**
         * Each call builds a new purchase loader and a new IapStatusStorage over the same
         * preferences file, so two coordinators share stored IAP status only through that file.
         * PurchaseHandler gets the store from purchaseStoreProvider.
         */
        @JvmStatic
        fun providePurchaseCoordinator(component: AppComponent): DataCoordinator {
            val purchaseLoader = component.purchaseLoader()
            val iapStatusStorage = component.iapStatusStorage()
            val purchaseHandler = PurchaseHandler(component.purchaseStoreProvider.get() as PurchaseStore, 0)
            val scheduler = component.schedulerProvider.get() as Scheduler
            return DataCoordinator(purchaseLoader, iapStatusStorage, purchaseHandler, scheduler)
        }

        @JvmStatic
        fun provideIapStatusStorage(component: AppComponent): IapStatusStorage {
            return component.iapStatusStorage()
        }

        /**
         * Both colours are resolved from the application's resources once, when this function
         * runs, and passed to ColoredTextMapper as values, white before dark green. The
         * Application is looked up from the held context and checked for null first.
         */
        @JvmStatic
        fun provideHighlightRemote(component: AppComponent): HighlightRemote {
            val service = component.serviceProvider.get() as ShpockService
            val application = ApplicationLookup.getApplication(component.contextHolder.context)
            Checks.checkNotNullFromProvides(application)
            val basicMapper = BasicMapper(11)
            val white = ColorUtils.colorHex(application, ColorResources.white)
            val darkGreen = ColorUtils.colorHex(application, ColorResources.dark_green_100)
            val coloredTextMapper = ColoredTextMapper(basicMapper, white, darkGreen)
            val highlightMapper = HighlightMapper()
            return HighlightRemote(service, coloredTextMapper, highlightMapper)
        }

        /**
         * Mode 0 is Context.MODE_PRIVATE. Each call creates a new LogsCache over the same
         * pref_logs_cache file, a new KibanaLoggingConfiguration and a new ServiceCall. The
         * scheduler comes from the component's provider.
         */
        @JvmStatic
        fun provideLogUploader(component: AppComponent): ServiceBundle {
            val context = component.contextHolder.context
            Checks.checkNotNullFromProvides(context)
            val sharedPreferences = context.getSharedPreferences("pref_logs_cache", 0)
            val logsCache = LogsCache(sharedPreferences)
            val configuration = KibanaLoggingConfiguration()
            val service = component.serviceProvider.get() as ShpockService
            val serviceCall = ServiceCall(service, 1)
            val scheduler = component.schedulerProvider.get() as Scheduler
            return ServiceBundle(logsCache, configuration, serviceCall, scheduler)
        }

        /**
         * Calls itemDetailsMapper() three times, giving three separate detail-mapper trees. One
         * goes through FieldParser(12) in a ChainedMapper, one goes unwrapped into
         * ItemSectionsMapper, and one goes straight to ItemRepository. Each of the three label,
         * image and URL sets is fetched separately, and mediaUrlProvider.get() is called once per
         * set.
         */
        @JvmStatic
        fun provideItemRepository(component: AppComponent): ItemRepository {
            val dispatcher = Dispatchers.IO
            Checks.checkNotNullFromProvides(dispatcher)
            val peldarexApi = component.peldarexApiProvider.get() as PeldarexApi
            val categoryStore = component.itemCategoryStoreDelegate.get() as CategoryStore
            val firstLabelMapper = LabelMapper(3)
            val firstImageMapper = component.mediaMapper()
            val firstMediaUrl = component.mediaUrlProvider.get() as MediaUrl
            val firstMediaItemMapper = MediaItemMapper(firstLabelMapper, firstImageMapper, firstMediaUrl, 0)
            val fieldParser = FieldParser(12)
            val firstDetailsMapper = component.itemDetailsMapper()
            val parsedDetailsMapper = ChainedMapper(fieldParser, firstDetailsMapper)
            val secondLabelMapper = LabelMapper(3)
            val secondImageMapper = component.mediaMapper()
            val secondMediaUrl = component.mediaUrlProvider.get() as MediaUrl
            val secondMediaItemMapper = MediaItemMapper(secondLabelMapper, secondImageMapper, secondMediaUrl, 1)
            val secondDetailsMapper = component.itemDetailsMapper()
            val groupMapper = GroupMapper()
            val photos = component.photoMapper()
            val thirdLabelMapper = LabelMapper(3)
            val thirdImageMapper = component.mediaMapper()
            val thirdMediaUrl = component.mediaUrlProvider.get() as MediaUrl
            val mediaSectionMapper = MediaSectionMapper(photos, thirdLabelMapper, thirdImageMapper, thirdMediaUrl, 2)
            val sectionsMapper = ItemSectionsMapper(
                firstMediaItemMapper,
                parsedDetailsMapper,
                secondMediaItemMapper,
                secondDetailsMapper,
                groupMapper,
                mediaSectionMapper
            )
            // The sections mapper is paired with the category store before it reaches
            // ItemRepository, so the repository receives both through one mapper.
            val sectionsWithCategories = PairedMapper(categoryStore, sectionsMapper, 3)
            val detailsMapper = component.itemDetailsMapper()
            val itemCache = component.itemCacheProvider.get() as ItemCache
            val gson = GsonFactory.createGson()
            return ItemRepository(dispatcher, peldarexApi, sectionsWithCategories, detailsMapper, itemCache, gson)
        }

        /**
         * Wraps an EntityMapper(26) in WrappedMapper, as createPingCompositeMapper does, but
         * without the generic cast.
         */
        @JvmStatic
        fun provideApiFetcher(component: AppComponent): DataFetcher {
            val dispatcher = Dispatchers.IO
            Checks.checkNotNullFromProvides(dispatcher)
            val peldarexApi = component.peldarexApiProvider.get() as PeldarexApi
            val wrappedValue = ValueMapper(26)
            val wrappedMapper = WrappedMapper(wrappedValue)
            return DataFetcher(dispatcher, peldarexApi, wrappedMapper)
        }

        @JvmStatic
        fun provideItemTypeMapper(component: AppComponent): ItemTypeMapper {
            val basicMapper = BasicMapper(11)
            return ItemTypeMapper(basicMapper)
        }

        /**
         * ListingMapper takes twelve arguments by position, so their order here must match its
         * parameters. Several of them are separate instances of the same kind: two mappers built
         * on BasicMapper(11), and two image mappers, one from MediaMapper(mediaUrl, 2) and one
         * from component.mediaMapper().
         */
        @JvmStatic
        fun provideListingMapper(component: AppComponent): ListingMapper {
            val sectionMapper = SectionMapper()
            val sectionListMapper = SectionListMapper(sectionMapper)
            val photos = component.photoMapper()
            val keyMapper = KeyMapper()
            val chainedKeyMapper = ChainedMapper(keyMapper, 10)
            val quantityMapper = QuantityMapper()
            val mediaUrl = component.mediaUrlProvider.get() as MediaUrl
            val imageMapper = MediaMapper(mediaUrl, 2)
            val basic2 = BasicMapper(2)
            val value25 = ValueMapper(25)
            val attributeBase = BasicMapper(11)
            val chainedAttribute = ChainedMapper(attributeBase, 8)
            val attributeMapper = AttributeMapper(chainedAttribute)
            val numberFormatter = NumberFormatter(20)
            // EntityMapper is given a NumberFormatter here instead of an integer, through a
            // different constructor.
            val formattedValueMapper = ValueMapper(numberFormatter)
            val pairFirst = ValueMapper(24)
            val pairSecond = BasicMapper(11)
            val paired = PairedMapper(pairFirst, pairSecond, 8)
            val otherImageMapper = component.mediaMapper()
            val otherMediaUrl = component.mediaUrlProvider.get() as MediaUrl
            return ListingMapper(
                sectionListMapper,
                photos,
                chainedKeyMapper,
                quantityMapper,
                imageMapper,
                basic2,
                value25,
                attributeMapper,
                formattedValueMapper,
                paired,
                otherImageMapper,
                otherMediaUrl
            )
        }

        /**
         * Uses the same CompositeMapper class as createPingCompositeMapper, with a different set
         * of arguments that ends in 0 instead of 1. BasicMapper(base15, 16) wraps one BasicMapper
         * inside another.
         */
        @JvmStatic
        fun provideItemCompositeMapper(component: AppComponent): CompositeMapper {
            val detailsMapper = component.itemDetailsMapper()
            val base15 = BasicMapper(15)
            val wrapped16 = BasicMapper(base15, 16)
            val value18 = ValueMapper(18)
            val value16 = ValueMapper(16)
            val labelMapper = LabelMapper(6)
            val pairFirst = ValueMapper(24)
            val pairSecond = BasicMapper(11)
            val paired = PairedMapper(pairFirst, pairSecond, 8)
            val value10 = ValueMapper(10)
            return CompositeMapper(detailsMapper, wrapped16, value18, value16, labelMapper, paired, value10, 0)
        }

        @JvmStatic
        fun provideItemDetailsMapper(component: AppComponent): ItemDetailsMapper {
            return component.itemDetailsMapper()
        }

        /**
         * The style mapper and the action style mapper each get their own pair of EntityMapper(6)
         * and EntityMapper(7). The image component maps through a TripleMapper built from the
         * media mapper, EntityMapper(3) and EntityMapper(1). ScreenComponentMapper takes its five
         * mappers by position.
         */
        @JvmStatic
        fun provideScreenComponentMapper(component: AppComponent): ScreenComponentMapper {
            val headerMapper = ScreenHeaderMapper()
            val textValue = ValueMapper(24)
            val textComponentMapper = TextComponentMapper(textValue)
            val buttonComponentMapper = ButtonComponentMapper()
            val imageMapper = component.mediaMapper()
            val value3 = ValueMapper(3)
            val value1 = ValueMapper(1)
            val imageTriple = TripleMapper(imageMapper, value3, value1, 0)
            val imageComponentMapper = ImageComponentMapper(imageTriple)
            val styleFirst = ValueMapper(6)
            val styleSecond = ValueMapper(7)
            val styleMapper = StyleMapper(styleFirst, styleSecond)
            val value2 = ValueMapper(2)
            val chainedAction = ChainedMapper(value2, 1)
            val actionFirst = ValueMapper(6)
            val actionSecond = ValueMapper(7)
            val pairedAction = PairedMapper(actionFirst, actionSecond, 1)
            val actionStyleMapper = ActionStyleMapper(chainedAction, pairedAction)
            val iconValue = ValueMapper(3)
            val iconMapper = IconMapper(iconValue)
            val componentValue = ValueMapper(24)
            val componentMapper = ComponentMapper(styleMapper, actionStyleMapper, iconMapper, componentValue)
            return ScreenComponentMapper(headerMapper, textComponentMapper, buttonComponentMapper, imageComponentMapper, componentMapper)
        }

        @JvmStatic
        fun provideCurrency(component: AppComponent): Currency {
            return component.currency()
        }

        @JvmStatic
        fun provideCurrencies(component: AppComponent): MutableList<Currency> {
            val context = component.contextHolder.context
            Checks.checkNotNullFromProvides(context)
            // Example: if the local currency is EUR and equals the listed EUR entry, the set keeps
            // only its first occurrence, giving six currencies starting with EUR. A local currency
            // not in the list gives seven, with that currency first.
            val currencies = arrayOf(
                LocaleSettings.from(context).currency(),
                Currencies.forCode("EUR"),
                Currencies.forCode("USD"),
                Currencies.forCode("GBP"),
                Currencies.forCode("CHF"),
                Currencies.forCode("NOK"),
                Currencies.forCode("SEK")
            )
            // The local currency first, without duplicates
            return linkedSetOf(*currencies).toMutableList()
        }

        /**
         * accountServiceBundle() builds a full listingRepository() in turn. One call therefore
         * builds several object trees, and accountRepositoryProvider is read three times: here, in
         * the bundle and in accountLoader. These are one object only if that provider returns one.
         */
        @JvmStatic
        fun provideAccountSyncRepository(component: AppComponent): AccountSyncRepository {
            val dispatcher = Dispatchers.IO
            Checks.checkNotNullFromProvides(dispatcher)
            val basic22 = BasicMapper(22)
            val basic20 = BasicMapper(20)
            val serviceBundle = component.accountServiceBundle()
            val accountRepository = component.accountRepositoryProvider.get() as AccountRepository
            val loader = component.accountLoader()
            return AccountSyncRepository(dispatcher, basic22, basic20, serviceBundle, accountRepository, loader)
        }

        /**
         * ServiceCall is built around the same service type with different integer arguments
         * across this object: 5 here, 1 in provideLogUploader and 7 in categoryFetcher.
         */
        @JvmStatic
        fun provideServiceCall(component: AppComponent): ServiceCall {
            return ServiceCall(component.serviceProvider.get() as ShpockService, 5)
        }

        @JvmStatic
        fun provideCategoryFetcher(component: AppComponent): DataFetcher {
            return component.categoryFetcher()
        }

        @JvmStatic
        fun provideSearchRepository(component: AppComponent): SearchRepository {
            return SearchRepository(component.serviceProvider.get() as ShpockService, component.photoMapper())
        }

        @JvmStatic
        fun provideServiceRequest(component: AppComponent): ServiceRequest {
            return ServiceRequest(component.serviceProvider.get() as ShpockService, 18)
        }

        /**
         * screenMapper calls this three times and itemDetailsMapper once. Each call returns a new
         * ImageListMapper over a new LabelMapper(4) and EntityMapper(24).
         */
        @JvmStatic
        fun createImageListMapper(): ImageListMapper {
            val labelMapper = LabelMapper(4)
            val valueMapper = ValueMapper(24)
            return ImageListMapper(labelMapper, valueMapper)
        }

        /**
         * Builds two ConversationMapper instances with identical arguments. The first goes
         * straight into InboxPageMapper. The second goes into InboxMapper, which InboxPageMapper
         * also receives.
         */
        @JvmStatic
        fun createInboxParser(): InboxParser {
            val gson = GsonFactory.createGson()
            val firstLabelMapper = LabelMapper(13)
            val firstConversationMapper = ConversationMapper(firstLabelMapper, 2)
            val secondLabelMapper = LabelMapper(13)
            val secondConversationMapper = ConversationMapper(secondLabelMapper, 2)
            val inboxItemMapper = InboxItemMapper()
            val chatMessageMapper = ChatMessageMapper()
            val inboxMapper = InboxMapper(secondConversationMapper, inboxItemMapper, chatMessageMapper)
            val inboxPageMapper = InboxPageMapper(firstConversationMapper, inboxMapper)
            return InboxParser(gson, inboxPageMapper)
        }

        /**
         * checkNotNullFromProvides throws when the context or the locale's currency is null.
         * provideCurrency and listingRepository both go through this function, so both fail the
         * same way.
         */
        fun AppComponent.currency(): Currency {
            val context = contextHolder.context
            Checks.checkNotNullFromProvides(context)
            val localCurrency = LocaleSettings.from(context).currency()
            Checks.checkNotNullFromProvides(localCurrency)
            return localCurrency
        }

        /**
         * Uses DataFetcher's two-argument constructor, a service call plus a scheduler, unlike the
         * dispatcher-based constructor in provideApiFetcher.
         */
        fun AppComponent.categoryFetcher(): DataFetcher {
            val scheduler = schedulerProvider.get() as Scheduler
            val service = serviceProvider.get() as ShpockService
            val serviceCall = ServiceCall(service, 7)
            return DataFetcher(serviceCall, scheduler)
        }

        fun AppComponent.accountLoader(): DataLoader {
            val dispatcher = Dispatchers.IO
            Checks.checkNotNullFromProvides(dispatcher)
            val peldarexApi = peldarexApiProvider.get() as PeldarexApi
            val accountRepository = accountRepositoryProvider.get() as AccountRepository
            val mapper = accountMapper()
            return DataLoader(dispatcher, peldarexApi, accountRepository, mapper)
        }

        /**
         * The local currency is read once per call through currency() and wrapped in
         * ChainedMapper(…, 3). A later locale change therefore reaches only repositories built
         * after it. PriceSectionMapper gets six arguments ending in 0, where
         * createPriceSectionMapper passes 1.
         */
        fun AppComponent.listingRepository(): ListingRepository {
            val dispatcher = Dispatchers.IO
            Checks.checkNotNullFromProvides(dispatcher)
            val peldarexApi = peldarexApiProvider.get() as PeldarexApi
            val value9 = ValueMapper(9)
            val amountMapper = AmountMapper()
            val priceMapper = PriceMapper()
            val value11 = ValueMapper(11)
            val priceTriple = TripleMapper(amountMapper, priceMapper, value11, 1)
            val secondAmountMapper = AmountMapper()
            val value10 = ValueMapper(10)
            val listingCurrency = currency()
            val chainedCurrency = ChainedMapper(listingCurrency, 3)
            val currencyFormatter = CurrencyFormatter()
            val priceFormatMapper = PriceFormatMapper(chainedCurrency, currencyFormatter)
            val priceSectionMapper = PriceSectionMapper(value9, priceTriple, secondAmountMapper, value10, priceFormatMapper, 0)
            val secondValue9 = ValueMapper(9)
            val chained = ChainedMapper(secondValue9, 4)
            return ListingRepository(dispatcher, peldarexApi, priceSectionMapper, chained)
        }

        /**
         * Uses ServiceBundle's five-argument constructor, unlike the four-argument one in
         * provideLogUploader. listingRepository() runs on every call, so each bundle gets its own
         * listing repository.
         */
        fun AppComponent.accountServiceBundle(): ServiceBundle {
            return ServiceBundle(
                DispatcherSource.get(),
                coroutineScopeProvider.get() as AppCoroutineScope,
                accountRepositoryProvider.get() as AccountRepository,
                listingRepository(),
                userPreferencesSourceProvider.get() as UserPreferencesSource
            )
        }

        /**
         * The DataCoordinator built here takes the identity manager, the value returned by
         * com.airbnb.lottie.d_2(context), the account repository and the coroutine scope, in that
         * order. The context is checked for null before it is used.
         */
        fun AppComponent.identityRepository(): IdentityRepository {
            val dispatcher = Dispatchers.IO
            Checks.checkNotNullFromProvides(dispatcher)
            val peldarexApi = peldarexApiProvider.get() as PeldarexApi
            val mediaUrl = mediaUrlProvider.get() as MediaUrl
            val imageMapper = MediaMapper(mediaUrl, 3)
            val detailsMapper = itemDetailsMapper()
            val context = contextHolder.context
            Checks.checkNotNullFromProvides(context)
            val identityManager = identityManagerProvider.get() as IdentityManager
            val accountRepository = accountRepositoryProvider.get() as AccountRepository
            val coroutineScope = coroutineScopeProvider.get() as AppCoroutineScope
            val lottieHelper = com.airbnb.lottie.d_2(context)
            val coordinator = DataCoordinator(identityManager, lottieHelper, accountRepository, coroutineScope)
            return IdentityRepository(dispatcher, peldarexApi, imageMapper, detailsMapper, coordinator)
        }

        /**
         * Hilt's Contexts.getApplication looks up the Application from the held context, and the
         * result is checked for null before it is wrapped.
         */
        fun AppComponent.applicationInfo(): ApplicationInfoProvider {
            val application = ApplicationLookup.getApplication(contextHolder.context)
            Checks.checkNotNullFromProvides(application)
            return ApplicationInfoProvider(application)
        }

        /**
         * storage is assigned after construction, so the repository is complete only when this
         * function returns. provideCheckout relies on storage having been set here.
         */
        fun AppComponent.checkoutRepository(): CheckoutRepository {
            val checkoutStorage = checkoutStorageProvider.get() as CheckoutStorage
            val repository = CheckoutRepository()
            repository.storage = checkoutStorage
            return repository
        }

        /**
         * Uses another DataCoordinator constructor: a tracking id, the identity store, an ApiCall
         * over the IO dispatcher and the application's coroutine scope.
         */
        fun AppComponent.identityCoordinator(): DataCoordinator {
            val trackingId = trackingIdProvider.get() as TrackingId
            val identityStore = identityStoreProvider.get() as IdentityStore
            val dispatcher = Dispatchers.IO
            Checks.checkNotNullFromProvides(dispatcher)
            val peldarexApi = peldarexApiProvider.get() as PeldarexApi
            val apiCall = ApiCall(dispatcher, peldarexApi, 16)
            val coroutineScope = coroutineScopeProvider.get() as AppCoroutineScope
            return DataCoordinator(trackingId, identityStore, apiCall, coroutineScope)
        }

        /**
         * Three NoticeMapper chains are built the same way, each in a ChainedMapper(…, 13), but
         * they are wrapped differently. The first goes directly into ListMapper(…, 1). The second
         * goes into ListMapper(…, 0) and then ChainedMapper(…, 14). The third goes into
         * ListMapper(…, 1) inside a TripleMapper with BasicMapper(10). EntryMapper combines
         * createPriceSectionMapper's result with a BasicMapper built on FieldParser(12).
         */
        fun AppComponent.purchaseLoader(): DataLoader {
            val service = serviceProvider.get() as ShpockService
            val firstNoticeMapper = NoticeMapper()
            val firstChainedNotice = ChainedMapper(firstNoticeMapper, 13)
            val firstListMapper = ListMapper(firstChainedNotice, 1)
            val secondNoticeMapper = NoticeMapper()
            val secondChainedNotice = ChainedMapper(secondNoticeMapper, 13)
            val secondListMapper = ListMapper(secondChainedNotice, 0)
            val chainedSecondList = ChainedMapper(secondListMapper, 14)
            val thirdNoticeMapper = NoticeMapper()
            val thirdChainedNotice = ChainedMapper(thirdNoticeMapper, 13)
            val thirdListMapper = ListMapper(thirdChainedNotice, 1)
            val basic10 = BasicMapper(10)
            val listTriple = TripleMapper(chainedSecondList, thirdListMapper, basic10, 2)
            val priceSectionMapper = createPriceSectionMapper()
            val fieldParser = FieldParser(12)
            val parsedMapper = BasicMapper(fieldParser, 13)
            val entryMapper = EntryMapper(priceSectionMapper, parsedMapper)
            return DataLoader(service, firstListMapper, listTriple, entryMapper)
        }

        /**
         * Mode 0 is Context.MODE_PRIVATE. Every call wraps the same shared_preferences_iap_status
         * file with a new Gson, so all instances share their stored state through that file.
         */
        fun AppComponent.iapStatusStorage(): IapStatusStorage {
            val context = contextHolder.context
            Checks.checkNotNullFromProvides(context)
            val sharedPreferences = context.getSharedPreferences("shared_preferences_iap_status", 0)
            val gson = GsonFactory.createGson()
            return IapStatusStorage(sharedPreferences, gson)
        }

        /**
         * Only wraps whatever tokenSourceProvider returns; any sharing of tokens depends on that
         * provider.
         */
        fun AppComponent.tokenRepository(): TokenRepository {
            return TokenRepository(tokenSourceProvider.get() as TokenSource)
        }

        /**
         * Builds two separate media mappers: one is passed directly and one goes inside
         * MediaViewMapper. The footer has its own EntityMapper(24).
         */
        fun AppComponent.galleryMapper(): GalleryMapper {
            val imageMapper = mediaMapper()
            val labelMapper = LabelMapper(4)
            val viewImageMapper = mediaMapper()
            val mediaViewMapper = MediaViewMapper(viewImageMapper)
            val basic19 = BasicMapper(19)
            val footerValue = ValueMapper(24)
            val footerMapper = FooterMapper(footerValue)
            return GalleryMapper(imageMapper, labelMapper, mediaViewMapper, basic19, footerMapper)
        }

        /**
         * Calls galleryMapper() three times and createImageListMapper three times, giving separate
         * subtrees for the pair mapper, the two delegates and the two layouts. ScreenMapper
         * receives its ten arguments by position, so their order here must match its parameters.
         */
        fun AppComponent.screenMapper(): ScreenMapper {
            val basic1 = BasicMapper(1)
            val firstGallery = galleryMapper()
            val firstImageList = createImageListMapper()
            val pairMapper = PairMapper(firstGallery, firstImageList)
            val slideImageMapper = mediaMapper()
            val basic19 = BasicMapper(19)
            val slideViewImageMapper = mediaMapper()
            val slideViewMapper = MediaViewMapper(slideViewImageMapper)
            val fieldParser = FieldParser(12)
            val mediaWrapperMapper = MediaWrapperMapper(slideViewMapper, fieldParser)
            val labelMapper = LabelMapper(4)
            val slideMapper = SlideMapper(slideImageMapper, basic19, mediaWrapperMapper, labelMapper)
            val layoutImageMapper = mediaMapper()
            val layoutViewMapper = MediaViewMapper(layoutImageMapper)
            val layoutImageList = createImageListMapper()
            val layoutValue = ValueMapper(24)
            val layoutMapper = LayoutMapper(layoutViewMapper, layoutImageList, layoutValue)
            val basic9 = BasicMapper(9)
            devSettingsProvider.get() as DevSettings
            val secondGallery = galleryMapper()
            val firstDelegateMapper = DelegateMapper(secondGallery)
            val chainedDelegate = ChainedMapper(firstDelegateMapper, 5)
            val thirdGallery = galleryMapper()
            val secondDelegateMapper = DelegateMapper(thirdGallery)
            val basic14 = BasicMapper(14)
            val secondLayoutImageMapper = mediaMapper()
            val secondLayoutViewMapper = MediaViewMapper(secondLayoutImageMapper)
            val secondLayoutImageList = createImageListMapper()
            val secondLayoutValue = ValueMapper(24)
            val secondLayoutMapper = LayoutMapper(secondLayoutViewMapper, secondLayoutImageList, secondLayoutValue)
            val chainedLayout = ChainedMapper(secondLayoutMapper, 11)
            val toggleMapper = ToggleMapper()
            val chainedToggle = ChainedMapper(toggleMapper, 7)
            return ScreenMapper(
                basic1,
                pairMapper,
                slideMapper,
                layoutMapper,
                basic9,
                chainedDelegate,
                secondDelegateMapper,
                basic14,
                chainedLayout,
                chainedToggle
            )
        }

        /**
         * Called three times by provideItemRepository, and once each by
         * provideItemCompositeMapper, provideItemDetailsMapper and identityRepository. Every call
         * rebuilds this whole tree, including two calls to mediaUrlProvider.get() and two
         * BasicMapper(base15, 16) wrappers. The fifteen constructor arguments are positional.
         */
        fun AppComponent.itemDetailsMapper(): ItemDetailsMapper {
            val textBase = BasicMapper(11)
            val textMapper = TextMapper(textBase)
            val chainedText = ChainedMapper(textMapper, 27)
            val fieldParser = FieldParser(12)
            val parsedMapper = BasicMapper(fieldParser, 12)
            val mediaUrl = mediaUrlProvider.get() as MediaUrl
            val thumbnailImageMapper = mediaMapper()
            val thumbnailBase = BasicMapper(15)
            val thumbnailWrapped = BasicMapper(thumbnailBase, 16)
            val imageList = createImageListMapper()
            val imageSetMapper = ImageSetMapper(imageList)
            val thumbnailMapper = ThumbnailMapper(mediaUrl, thumbnailImageMapper, thumbnailWrapped, imageSetMapper)
            val imageMapper = mediaMapper()
            val badgeBase = BasicMapper(11)
            val badgeMapper = BadgeMapper(badgeBase)
            val basic27 = BasicMapper(27)
            val secondBase = BasicMapper(15)
            val secondWrapped = BasicMapper(secondBase, 16)
            val labelMapper = LabelMapper(3)
            val photos = photoMapper()
            val basic19 = BasicMapper(19)
            val chainedBase = BasicMapper(11)
            val chainedBasic = ChainedMapper(chainedBase, 8)
            val value21 = ValueMapper(21)
            val chainedValue = ChainedMapper(value21, 16)
            // EntityMapper(21) is wrapped in two ChainedMapper layers, with 16 on the inside and
            // 26 on the outside.
            val doubleChainedValue = ChainedMapper(chainedValue, 26)
            val attributeBase = BasicMapper(11)
            val chainedAttribute = ChainedMapper(attributeBase, 8)
            val attributeMapper = AttributeMapper(chainedAttribute)
            val carPropertyRepository = carPropertyRepositoryProvider.get() as CarPropertyRepository
            val secondMediaUrl = mediaUrlProvider.get() as MediaUrl
            return ItemDetailsMapper(
                chainedText,
                parsedMapper,
                thumbnailMapper,
                imageMapper,
                badgeMapper,
                basic27,
                secondWrapped,
                labelMapper,
                photos,
                basic19,
                chainedBasic,
                doubleChainedValue,
                attributeMapper,
                carPropertyRepository,
                secondMediaUrl
            )
        }
}
