/*
 * Assembles application-scope objects by hand from an AppComponent. Each function reads
 * collaborators from the component's provider fields, casts them to the concrete types it needs
 * and passes them to constructors. Most functions build new objects on every call, so objects are
 * shared only where a component provider returns the same instance. The response processor
 * registry is filled in a fixed order, and the action handler map cannot change once it is built.
 * The listable and filterable category builders are the same except for the CascaderType they
 * pass.
 */
package di


import app.network.api.PeldarexApi
import app.network.api.PeldarexApi2 as ShpockService
import app.profile.helper.ContextHolder
import app.support.ItemActionHelper as ServiceBundle
import app.cascader.CascaderDao
import app.cascader.CascaderRepository as CascaderLocalSource
import app.cascader.CascaderRepositoryImpl as CascaderRepository
import account.CascaderRepository as CategoryRepository
import app.taxonomy.RemoteGroupMapper as CategoryListMapper
import app.taxonomy.RemoteListItemMapper as CategoryMapper
import app.taxonomy.TaxonomyPropertiesMapper as CategoryTreeMapper
import dagger.internal.Preconditions as Checks
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.core.common.entity.cascader.CascaderType
import com.peldarex.android.core.network.NetworkGsonFactory as GsonFactory
import kotlinx.coroutines.Dispatchers
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.cascader.Cascader
import com.peldarex.android.core.network.entity.RemoteCascader
import app.resources5.UiElementsStore as PingConfigStore
import app.resources5.ShippingSettingsRepository
import app.resources5.UiDictStore as UiDictionaryStorage
import dagger.internal.Provider
import app.mapper2.RemoteEntityMapper as BasicMapper
import app.mapper2.CheckoutSettingsMapper as CompositeMapper
import app.mapper2.RemoteEntityMapper2 as LabelMapper
import app.mapper2.LocationMapper as WrappedMapper
import com.peldarex.android.core.network.entity.RemoteCoordinate
import com.peldarex.android.core.common.entity.settings.Coordinate
import app.mapper.RemoteMapper as ChainedMapper
import app.mapper.EntityMapper as ValueMapper
import action.dispatch.ActionHandler
import action.dispatch.ActionHandlersHolder
import action.dispatch.ActionRouter as ActionTypeRouter
import action.dispatch.GoToItemActionHandler
import action.dispatch.LoginOrWalletAction
import action.dispatch.LoginRequiredActionHandler
import action.dispatch.OpenUrlAction
import action.dispatch.ZalsaLorAction
import app.resources5.ActionCompletionQueue
import com.google.common.collect.ImmutableMap
import com.peldarex.android.core.common.entity.ActionId
import app.ralrozo.DynamicPopupManager
import wallet.mapper.BankAccountSettingsMapper as PriceMapper
import app.remote.response.BadgeCountHandler as BadgesCountProcessor
import app.remote.response.UiElementsHandler as ConfigProcessor
import app.remote.response.ResponseActionHandler as ResponseProcessor
import app.remote.response.ResponseSettingsHandler as SettingsProcessor
import app.callbacks4.TaskCallback as ProcessorRegistry
import app.ping.SettingsManager as PingSettings
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.account.AccountRepository
import app.mapper.RemoteEntityMapper as PairedMapper
import app.mapper2.FilterUiMapper as ActionMapper
import app.mapper2.PremiumBadgeMapper as ComponentListMapper
import app.mapper2.SubscriptionMapper as PriceFieldMapper
import app.mapper2.UserMapper as PhotoMapper
import app.sync.SellProcessTracking as Tracking
import wallet.mapper.WalletOrSubscriptionTierMapper as PriceSectionMapper

/**
 * Provide and builder methods of the application component (the instance builders are member extensions
 * of AppComponent); the imports name each class in its role (ValueMapper(20) is EntityMapper(20), the billing address).
 */
object AppComponentGraph {
        /**
         * Builds the mapper that provideProcessorRegistry gives to the ping settings processor.
         * Generics are erased, so the cast of wrappedValue to Mapper<RemoteCoordinate, Coordinate>
         * is not checked at run time; the mapper's real types must match by construction.
         */
        @JvmStatic
        fun createPingCompositeMapper(): CompositeMapper {
            val wrappedValue = ValueMapper(26)
            val wrappedMapper = WrappedMapper(wrappedValue as Mapper<RemoteCoordinate, Coordinate>)
            val basic4 = BasicMapper(4)
            val basic29 = BasicMapper(29)
            val priceMapper = PriceMapper()
            val value11 = ValueMapper(11)
            val value22 = ValueMapper(22)
            val value19 = ValueMapper(19)
            val chained = ChainedMapper(value19, 15)
            // EntityMapper and RemoteMapper map Any? to Any?; the composite takes Mapper<Any, Any> (erased alike).
            return CompositeMapper(wrappedMapper as Mapper<Any, Any>, basic4, basic29, priceMapper, value11 as Mapper<Any, Any>,
                value22 as Mapper<Any, Any>, chained as Mapper<Any, Any>, 1)
        }

        /**
         * Collects its collaborators first and then builds the processor list. List plus element
         * returns a new list, and target is reassigned after each append, so target always holds a
         * complete prefix of the chain. The final list holds five processors in this order: ping
         * settings, shipping settings, UI dictionary, UI config and badge count.
         */
        @JvmStatic
        fun provideProcessorRegistry(component: AppComponent): ProcessorRegistry {
            val dynamicPopupManager = component.dynamicPopupManagerProvider.get() as DynamicPopupManager
            val contextHolder = component.contextHolder
            val context = contextHolder.context
            // checkNotNullFromProvides throws if the holder's context is null, so no registry is
            // built without a context.
            Checks.checkNotNullFromProvides(context)
            val contextWrapper = ContextHolder(context, 1)
            val pingSettings = component.pingSettingsProvider.get() as PingSettings
            val shippingSettingsRepository = component.shippingSettingsRepositoryProvider.get() as ShippingSettingsRepository
            val uiDictContext = contextHolder.context
            Checks.checkNotNullFromProvides(uiDictContext)
            // Same file name as in provideUiDictPreferences. If the two names drift apart, this
            // processor and that method would use different files.
            val sharedPreferences = uiDictContext.getSharedPreferences("pref_global_ui_dict_storage", Context.MODE_PRIVATE)
            // uiDictProcessor is built here but appended after the two settings processors. Its
            // place in the chain follows the append order below, not the order of construction.
            val uiDictionaryStorage = UiDictionaryStorage(sharedPreferences)
            val uiDictProcessor = ResponseProcessor(uiDictionaryStorage, 2)
            val pingConfigStore = component.pingConfigStoreProvider.get() as PingConfigStore
            val configProcessor = ConfigProcessor(pingConfigStore)
            val badgesCountProcessor = component.badgesCountProcessorProvider.get() as BadgesCountProcessor
            val pingMapper = createPingCompositeMapper()
            val shippingMapper = BasicMapper(29)
            val registry = ProcessorRegistry(8)
            // The processors are appended one by one, in the order they handle a response
            val empty = emptyList<Any>()
            registry.target = empty
            // Every envelope passes here, the ping's too, whose pop-ups and toasts PingResponseHandler.processResponse
            // queues and shows: ResponseProcessor(dynamicPopupManager, 0) and ResponseProcessor(contextWrapper, 1) here
            // would show each twice.
            val withContext = empty
            // Ping settings come first and are mapped with the composite mapper from
            // createPingCompositeMapper. The shipping processor that follows has its own
            // BasicMapper(29). Reordering these appends changes the order in which a response
            // reaches each processor.
            val withPingSettings = withContext + SettingsProcessor(pingSettings, pingMapper, 0)
            registry.target = withPingSettings
            val withShipping = withPingSettings + SettingsProcessor(shippingSettingsRepository, shippingMapper, 1)
            registry.target = withShipping
            val withUiDictionary = withShipping + uiDictProcessor
            registry.target = withUiDictionary
            val withConfig = withUiDictionary + configProcessor
            registry.target = withConfig
            // The badge count processor goes last, and this assignment gives the list that the
            // returned registry keeps.
            registry.target = withConfig + badgesCountProcessor
            return registry
        }

        /**
         * The handlers that take precedence over PeldarexApplication.performAction's own handling,
         * by action id; each get() builds a new handler. Ids without an entry are handled there.
         */
        @JvmStatic
        fun provideActionHandlersHolder(component: AppComponent): ActionHandlersHolder {
            // Every handler built below shares this one queue and the session object fetched once
            // per call of this function.
            val queue = ActionCompletionQueue.getInstance()
            val session = component.sessionManagerProvider.get()
            // router returns a Provider whose get() creates a new ActionTypeRouter for one route.
            // Several ids can share a route: OPEN_EMAIL_ADD, OPEN_EMAIL_UNLOCK and UPDATE_EMAIL
            // all map to the same one.
            fun router(type: Int) = javax.inject.Provider<ActionHandler> { ActionTypeRouter(queue, type) }
            // GOTO_ITEM, GOTO_ITEM_EDIT and GOTO_ITEM_DIALOG share this one Provider instance.
            // Each get() still creates a new handler with its own Gson.
            val goToItem = javax.inject.Provider<ActionHandler> { GoToItemActionHandler(queue, GsonFactory.createGson(), LabelMapper(3)) }
            // Guava's ImmutableMap builder throws IllegalArgumentException in build() on a
            // duplicate key, so each ActionId can be put only once. Entry order is kept.
            val handlers = ImmutableMap.builder<ActionId, javax.inject.Provider<ActionHandler>>()
                .put(ActionId.DISMISS_CURRENT_VIEW, router(ActionTypeRouter.MAIN_TAB_DISMISS_ACTIVITY))
                .put(ActionId.GOTO_INBOX, router(ActionTypeRouter.GOTO_MESSAGES))
                .put(ActionId.GOTO_ITEMS, router(ActionTypeRouter.MAIN_TAB_GOTO_SHOPPABLE))
                .put(ActionId.GOTO_BUY_NOW_SUCCESS, router(ActionTypeRouter.ITEM_ORDER_COMPLETED))
                .put(ActionId.GOTO_SEARCH_RESULTS, router(ActionTypeRouter.MAIN_TAB_GOTO_SEARCH_RESULTS))
                .put(ActionId.GOTO_SAVED_SEARCHES, router(ActionTypeRouter.MAIN_TAB_GOTO_SAVED_SEARCHES))
                .put(ActionId.GOTO_SEARCH, router(ActionTypeRouter.MAIN_TAB_GOTO_SEARCH))
                .put(ActionId.GOTO_SHIPPING_INSTRUCTIONS, router(ActionTypeRouter.ITEM_ORDER_SEND_FROM_CHAT))
                .put(ActionId.OPEN_CATEGORY_FILTER, router(ActionTypeRouter.MAIN_TAB_GOTO_CATEGORIES))
                .put(ActionId.OPEN_EMAIL_ADD, router(ActionTypeRouter.ITEM_ORDER_OPEN_EMAIL_UNLOCK_COLLECT_USER_EMAIL))
                .put(ActionId.OPEN_EMAIL_UNLOCK, router(ActionTypeRouter.ITEM_ORDER_OPEN_EMAIL_UNLOCK_COLLECT_USER_EMAIL))
                .put(ActionId.UPDATE_EMAIL, router(ActionTypeRouter.ITEM_ORDER_OPEN_EMAIL_UNLOCK_COLLECT_USER_EMAIL))
                .put(ActionId.OPEN_HELP_CENTER_ARTICLE, router(ActionTypeRouter.HELP_ARTICLE_OPEN))
                .put(ActionId.GOTO_MYSHPOCK_SELLING, router(ActionTypeRouter.GOTO_SELLER))
                .put(ActionId.GOTO_CATEGORY, router(ActionTypeRouter.GOTO_CATEGORY))
                .put(ActionId.GOTO_MYSHPOCK_NOTIFICATION_STREAM, router(ActionTypeRouter.GOTO_NEWS))
                .put(ActionId.OPEN_SEARCH_ALERT, router(ActionTypeRouter.SAVE_USER_SEARCH_ALERT))
                .put(ActionId.SHOW_OFFER_BOTTOM_SHEET, router(ActionTypeRouter.ITEM_SHOW_OFFER_BOTTOM_SHEET))
                .put(ActionId.START_SLIDE_SHOP, router(ActionTypeRouter.GOTO_RALRIVIO))
                .put(ActionId.TOGGLE_LATEST_SEARCH_NOTIFICATION, router(ActionTypeRouter.ACTION_TOGGLE_PREFERENCE))
                .put(ActionId.GOTO_ITEM, goToItem)
                .put(ActionId.GOTO_ITEM_EDIT, goToItem)
                .put(ActionId.GOTO_ITEM_DIALOG, goToItem)
                .put(ActionId.OPEN_URL, javax.inject.Provider<ActionHandler> { OpenUrlAction(queue) })
                .put(ActionId.GOTO_NOTIFICATION_SETTINGS, javax.inject.Provider<ActionHandler> { LoginRequiredActionHandler(queue, session) })
                .put(ActionId.GOTO_WALLET, javax.inject.Provider<ActionHandler> {
                    // provideServiceBundle runs inside get(). Each wallet handler therefore gets a
                    // newly built bundle, and the API service is fetched when the handler is
                    // requested, not when the map is built.
                    LoginOrWalletAction(queue, session, provideServiceBundle(component))
                })
                .put(ActionId.GOTO_ROYAL_MAIL_INTEGRATED, javax.inject.Provider<ActionHandler> { ZalsaLorAction() })
                .build()
            return ActionHandlersHolder(handlers)
        }

        /**
         * The same CascaderType is passed to the local source here and to the remote category
         * repository through listableCategoryRepository, so both sides of one repository agree on
         * the type.
         */
        @JvmStatic
        fun provideListableCascaderRepository(component: AppComponent): CascaderRepository {
            val dispatcher = Dispatchers.IO
            Checks.checkNotNullFromProvides(dispatcher)
            val cascaderDao = component.cascaderDaoProvider.get() as CascaderDao
            val gson = GsonFactory.createGson()
            val type = CascaderType.ListableCategories
            Checks.checkNotNullFromProvides(type)
            // Each call creates a new local source with its own Gson; only the DAO comes from a
            // component provider.
            val localSource = CascaderLocalSource(dispatcher, cascaderDao, gson, type)
            val categoryRepository = component.listableCategoryRepository()
            return CascaderRepository(dispatcher, localSource, categoryRepository)
        }

        /**
         * Built the same way as provideListableCascaderRepository, but with FilterableCategories
         * in both the local source and filterableCategoryRepository. Keep the two builders in
         * step.
         */
        @JvmStatic
        fun provideFilterableCascaderRepository(component: AppComponent): CascaderRepository {
            val dispatcher = Dispatchers.IO
            Checks.checkNotNullFromProvides(dispatcher)
            val cascaderDao = component.cascaderDaoProvider.get() as CascaderDao
            val gson = GsonFactory.createGson()
            val type = CascaderType.FilterableCategories
            Checks.checkNotNullFromProvides(type)
            val localSource = CascaderLocalSource(dispatcher, cascaderDao, gson, type)
            val categoryRepository = component.filterableCategoryRepository()
            return CascaderRepository(dispatcher, localSource, categoryRepository)
        }

        @JvmStatic
        fun provideServiceBundle(component: AppComponent): ServiceBundle {
            val service = component.serviceProvider.get() as ShpockService
            // Kind 1: the wallet navigator over the API service.
            return ServiceBundle(1, service)
        }

        /**
         * The filter UI mapper sits innermost: outer wraps chained, which wraps actionMapper.
         * PairedMapper then combines first with outer. Both casts to Mapper<Any, Any> are
         * unchecked.
         */
        @JvmStatic
        fun createActionMapper(): PairedMapper {
            val first = ValueMapper(23)
            val actionMapper = ActionMapper()
            val chained = ChainedMapper(actionMapper, 22)
            val outer = ChainedMapper(chained, 23)
            return PairedMapper(first as Mapper<Any, Any>, outer as Mapper<Any, Any>, 6)
        }

        /**
         * Two ComponentListMapper instances are built, each with its own EntityMapper(24). Only
         * the first is wrapped in a ChainedMapper. PriceSectionMapper receives its six arguments
         * by position, so their order here must match its parameters.
         */
        @JvmStatic
        fun createPriceSectionMapper(): PriceSectionMapper {
            val priceFieldMapper = PriceFieldMapper()
            val firstValue = ValueMapper(24)
            val firstComponentList = ComponentListMapper(firstValue)
            val chainedComponentList = ChainedMapper(firstComponentList, 12) as Mapper<Any, Any>
            val basic5 = BasicMapper(5)
            val chainedBasic = ChainedMapper(basic5, 9) as Mapper<Any, Any>
            val secondValue = ValueMapper(24)
            val secondComponentList = ComponentListMapper(secondValue)
            val basic18 = BasicMapper(18)
            val basic7 = BasicMapper(7)
            val paired = PairedMapper(basic18, basic7, 4)
            return PriceSectionMapper(priceFieldMapper, chainedComponentList, chainedBasic, secondComponentList, paired, 1)
        }

        /**
         * Wraps the tracking object through ProcessorRegistry's two-argument constructor, unlike
         * provideProcessorRegistry, which fills target with a list.
         */
        @JvmStatic
        fun provideTrackingRegistry(component: AppComponent): ProcessorRegistry {
            val tracking = component.trackingProvider.get() as Tracking
            return ProcessorRegistry(tracking, 17)
        }

        /**
         * Returns the repository's own LiveData instead of a new one, so every consumer observes
         * the same instance. checkNotNullFromProvides throws if accountState.secondary is null.
         */
        @JvmStatic
        fun provideAccountLiveData(component: AppComponent): MutableLiveData<*> {
            val accountRepository = component.accountRepositoryProvider.get() as AccountRepository
            val liveData = accountRepository.accountState.secondary as MutableLiveData<*>
            Checks.checkNotNullFromProvides(liveData)
            return liveData
        }

        /**
         * Only forwards to the component's photoMapper(); whether repeated calls share one mapper
         * depends on that method.
         */
        @JvmStatic
        fun providePhotoMapper(component: AppComponent): PhotoMapper {
            return component.photoMapper()
        }

        @JvmStatic
        fun provideFilterableCategoryRepository(component: AppComponent): CategoryRepository {
            return component.filterableCategoryRepository()
        }

        /**
         * Builds a new mapper tree on every call. categoryTreeMapper receives categoryListMapper,
         * which wraps one CategoryMapper, together with a second, separate CategoryMapper. The
         * categoryStoreDelegate cast is unchecked and suppressed, so the store's real types must
         * match.
         */
        fun AppComponent.listableCategoryRepository(): CategoryRepository {
            val dispatcher = Dispatchers.IO
            Checks.checkNotNullFromProvides(dispatcher)
            val peldarexApi = peldarexApiProvider.get() as PeldarexApi
            @Suppress("UNCHECKED_CAST")
            val categoryStore = categoryStoreDelegate.get() as Mapper<RemoteCascader?, Cascader?>
            val categoryMapper = CategoryMapper()
            val categoryListMapper = CategoryListMapper(categoryMapper)
            val childCategoryMapper = CategoryMapper()
            val categoryTreeMapper = CategoryTreeMapper(categoryListMapper, childCategoryMapper)
            val type = CascaderType.ListableCategories
            Checks.checkNotNullFromProvides(type)
            return CategoryRepository(dispatcher, peldarexApi, categoryStore, categoryTreeMapper, type)
        }

        /**
         * The same construction as listableCategoryRepository, except for FilterableCategories.
         * provideFilterableCascaderRepository and provideFilterableCategoryRepository both call
         * it, so each gets its own instance.
         */
        fun AppComponent.filterableCategoryRepository(): CategoryRepository {
            val dispatcher = Dispatchers.IO
            Checks.checkNotNullFromProvides(dispatcher)
            val peldarexApi = peldarexApiProvider.get() as PeldarexApi
            @Suppress("UNCHECKED_CAST")
            val categoryStore = categoryStoreDelegate.get() as Mapper<RemoteCascader?, Cascader?>
            val categoryMapper = CategoryMapper()
            val categoryListMapper = CategoryListMapper(categoryMapper)
            val childCategoryMapper = CategoryMapper()
            val categoryTreeMapper = CategoryTreeMapper(categoryListMapper, childCategoryMapper)
            val type = CascaderType.FilterableCategories
            Checks.checkNotNullFromProvides(type)
            return CategoryRepository(dispatcher, peldarexApi, categoryStore, categoryTreeMapper, type)
        }
}
