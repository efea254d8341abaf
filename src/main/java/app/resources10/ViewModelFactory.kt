package app.resources10

import app.account.AccountRepository
import app.badges.BadgesCounter
import app.cancelitem.CancelItemViewModel
import app.carcolor.CarColorViewModel
import app.dialog.SelectionViewModel
import app.mapper2.FilterValueMapper
import app.filter.mapper.RemoteFilterListMapper
import app.listing.postage.ShippingPriceViewModel
import app.resources5.LocationRepository
import app.textwatch.ItemViewModel
import app.ui.items.ItemListViewModel
import com.peldarex.android.core.network.NetworkGsonFactory
import com.peldarex.android.ui.item.cancel.CancelItemMsgViewModel
import com.peldarex.android.ui.tab.fragment.discover.DiscoverCallbackViewModel
import com.peldarex.android.ui.tab.fragment.discover.PriceQuickFilterBottomSheetViewModel
import com.peldarex.elisa.buynow.voucher.AvailableVouchersViewModel
import com.peldarex.elisa.custom.views.obriTorBottomSheet.ObriTorTypeBottomSheetViewModel
import com.peldarex.elisa.listing.postageprice.EditShippingPriceViewModel
import com.peldarex.elisa.wallet.onboarding.WalletOnboardingViewModel
import dagger.internal.Provider
import di.AppComponent
import splash.SplashViewModel
import conditions.ItemConditionViewModel
import billboard.BillboardViewModel
import app.resources5.AvailableConditionRepository
import com.peldarex.android.core.common.persistence.RepositoryDatabase
import ui.home.search.FilterViewModel
import ui.home.search.MainScreenViewModel
import wallet.WalletViewModel
import app.location2.LocationViewModel as DiscoverLocationViewModel
import app.location2.CategoryViewModel
import app.resources5.CategoryRepository
import app.di2.AppModule
import app.resources8.CountryViewModel
import app.resources5.BuyNowSettingsRepository
import app.profile.UserViewModel
import app.resources7.ClickAction
import app.resources5.MediaUrlProvider
import com.peldarex.android.core.network.entity.RemoteItemActivity
import app.resources2.LocationSearchViewModel
import ping.sync.PingRepository
import app.core.handlers.RestrictionHandler
import app.mapper2.LocationMapper
import app.mapper.EntityMapper
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.settings.Coordinate
import com.peldarex.android.core.network.entity.RemoteCoordinate
import com.peldarex.elisa.profile.ProfileHeaderViewModel
import service.ProfileService
import service.ProfileRepository
import app.network.api.PeldarexApi2
import app.search.scroll.SearchViewModel
import app.filter.ChatMapper
import app.dispatch.HelpService
import app.bridge.ActionRouter
import app.ralrivio.ItemSlideViewModel
import app.ralrivio.AdLoaderManager
import app.compat.PrefsStore
import androidx.preference.PreferenceManager
import app.network.api.PeldarexApi
import kotlinx.coroutines.CoroutineScope
import app.sync.TrackingId
import adsutil.AdSizeUtils
import app.image.ImageLoader
import app.sell.ListingViewModel
import app.dispatch.ActionDispatcher
import app.core.handlers.ActionHandler
import dagger.internal.DoubleCheck
import app.billing2.IapController
import app.callbacks2.CallbackDispatcher
import app.config.SettingsSupplier
import app.sync.SellProcessTracking
import java.util.Currency
import java.util.Locale
import app.coroutines.CategoryStore
import di.AppComponentGraph
import app.cascader.CascaderItemMapper
import app.inbox.InboxViewModel
import app.dispatch.InboxRepository
import app.mapper2.InboxFilterMapper
import app.mapper2.InboxItemMapper
import app.mapper2.RemoteEntityMapper
import com.peldarex.android.R
import com.peldarex.android.core.common.entity.image.ImageAssetDTO
import com.peldarex.android.core.network.entity.RemoteIconAsset
import ui.home.search.LocationViewModel as MainLocationViewModel
import android.content.Context

/**
 * Builds the view model with the given index; the index is that of its class name in the key set
 * of AppComponentImpl.getViewModelKeys() and in HomeViewModelProviders.getHiltViewModelMap().
 * Nothing is scoped: each get() builds a new view model, which its ViewModelStore then keeps.
 */
class ViewModelFactory<T>(
    val dependencies: AppComponent,
    val viewModelComponent: HomeViewModelProviders,
    val id: Int
) : Provider<T> {

    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        val dependencies = this.dependencies
        return when (id) {
            0 -> CancelItemViewModel()
            1 -> CarColorViewModel()
            2 -> SelectionViewModel()
            3 -> ShippingPriceViewModel()
            4 -> DiscoverLocationViewModel(dependencies.locationProviderProvider.get(), dependencies.locationProviderProvider.get().manualLocation)
            5 -> ItemViewModel()
            6 -> ItemListViewModel()
            7 -> CancelItemMsgViewModel()
            8 -> DiscoverCallbackViewModel()
            9 -> PriceQuickFilterBottomSheetViewModel()
            10 -> AvailableVouchersViewModel()
            11 -> ObriTorTypeBottomSheetViewModel()
            12 -> EditShippingPriceViewModel()
            13 -> WalletOnboardingViewModel()
            14 -> SplashViewModel(AppComponent.providePeldarexApplication(dependencies), dependencies.createSessionRepository())
            15 -> NetworkGsonFactory.createGson().let { gson -> FilterViewModel(RemoteFilterListMapper(gson, dependencies.filterValueMapper())) }
            16 -> MainLocationViewModel(dependencies.locationRepositoryProvider.get() as LocationRepository, dependencies.schedulerProviderProvider.get(), dependencies.locationProviderProvider.get())
            17 -> MainScreenViewModel(dependencies.badgesCounterProvider.get() as BadgesCounter, dependencies.sessionManagerProvider.get(), dependencies.accountRepositoryProvider.get() as AccountRepository, NetworkGsonFactory.createGson())
            18 -> WalletViewModel()
            19 -> ItemConditionViewModel(AvailableConditionRepository((dependencies.binding7Provider.get() as RepositoryDatabase).threadDao()))
            20 -> BillboardViewModel(HomeViewModelProviders.createClient1(viewModelComponent), HomeViewModelProviders.createRequestBuilder1(viewModelComponent), dependencies.schedulerProviderProvider.get())
            // The search results' paginator, searching through the search repository.
            21 -> SearchViewModel(NetworkGsonFactory.createGson(), dependencies.schedulerProviderProvider.get(), ChatMapper().also { it.repository = HomeViewModelProviders.createSearchRepository(viewModelComponent) }, HelpService(dependencies.serviceProvider.get() as PeldarexApi2, ActionRouter(12)), AppComponent.createItemsRepository(dependencies))
            // The main screen's preset and discover categories, both read from the category table.
            22 -> (dependencies.binding7Provider.get() as RepositoryDatabase).favoriteDao().let { dao -> CategoryViewModel(CategoryRepository(AppModule.provideIoDispatcher(), dao, "PRESET"), CategoryRepository(AppModule.provideIoDispatcher(), dao, "DISCOVER")) }
            23 -> CountryViewModel(dependencies.countryRepositoryProvider.get(), dependencies.settingsManagerProvider.get(), BuyNowSettingsRepository((dependencies.binding7Provider.get() as RepositoryDatabase).profileDao()))
            // The item screen sets the shown item on the repository's userLiveData.
            24 -> UserViewModel(dependencies.sessionManagerProvider.get(), ClickAction(dependencies.mediaMapper(), RemoteItemActivity(renderAsMarkdown = null), (dependencies.mediaUrlProvider.get() as MediaUrlProvider).baseUrl))
            // Saved locations are read and written through the location API holder, as the location repository's (151).
            25 -> LocationSearchViewModel(dependencies.pingRepositoryProvider.get() as PingRepository, dependencies.locationRepositoryProvider.get() as LocationRepository, RestrictionHandler(AppModule.provideIoDispatcher(), 12, dependencies.peldarexApiProvider.get(), LocationMapper(EntityMapper(EntityMapper.TYPE_COORDINATE) as Mapper<RemoteCoordinate, Coordinate>)), dependencies.schedulerProviderProvider.get())
            26 -> ProfileHeaderViewModel(HomeViewModelProviders.createRepository2(viewModelComponent), dependencies.sessionManagerProvider.get(), ProfileService(ProfileRepository(dependencies.serviceProvider.get() as PeldarexApi2)), dependencies.schedulerProviderProvider.get())
            // The item slides load through the slide shop request, their components through the component mapper.
            27 -> dependencies.contextHolder.context.let { context -> ItemSlideViewModel(PrefsStore(PreferenceManager.getDefaultSharedPreferences(context)), ChatMapper().also { it.restrictionHandler = RestrictionHandler(AppModule.provideIoDispatcher(), dependencies.peldarexApiProvider.get() as PeldarexApi, HomeViewModelProviders.createComponentMapper(viewModelComponent)) }, AppComponent.createItemsRepository(dependencies), dependencies.adEligibilityProvider.get(), AdLoaderManager(context, dependencies.coroutineScopeProvider.get() as CoroutineScope, dependencies.trackingIdProvider.get() as TrackingId, dependencies.colorResources, AdSizeUtils(10)), dependencies.viewEventTrackerProvider.get(), dependencies.sessionManagerProvider.get(), dependencies.mediaUrlProvider.get() as MediaUrlProvider, ImageLoader(context), dependencies.settingsManagerProvider.get()) }
            // The sell form: the sell flow's uploaders and item loader (as the edit screen's, 10), the
            // stored transfer item, the form's field ids (SettingsSupplier 0) and the listing tier settings.
            28 -> (dependencies.binding7Provider.get() as RepositoryDatabase).let { db -> ListingViewModel(
                ActionDispatcher(ActionHandler(DoubleCheck.lazy(dependencies.sellItemApiProvider), DoubleCheck.lazy(dependencies.editItemApiProvider), DoubleCheck.lazy(dependencies.loadItemServiceProvider), DoubleCheck.lazy(dependencies.allowedActivitiesProvider), 10), 17),
                ActionDispatcher(dependencies.transferItemStorageProvider.get(), 17),
                storedForm(),
                dependencies.sessionManagerProvider.get(),
                dependencies.iapControllerProvider.get() as IapController,
                CategoryRepository(AppModule.provideIoDispatcher(), db.favoriteDao(), "SELL"),
                CallbackDispatcher(SettingsSupplier(0).invoke()!!),
                dependencies.trackingProvider.get() as SellProcessTracking,
                app.iap.handlers.CallbackAdapter(dependencies.contextHolder.context).defaultCurrency(),
                CategoryStore(db.favoriteDao()),
                AvailableConditionRepository(db.threadDao()),
                AppComponentGraph.provideListableCascaderRepository(dependencies),
                CascaderItemMapper(),
                ActionDispatcher(dependencies.trackingProvider.get(), 17),
                ArrayList<Any>(),
                HomeViewModelProviders.createListingSettings(viewModelComponent),
                dependencies.settingsManagerProvider.get(),
                NetworkGsonFactory.createGson()
            ) }
            // The inbox tab's chats and news; tag colours the server leaves out fall back to white and dark green 75.
            29 -> dependencies.contextHolder.context.let { context -> InboxViewModel(InboxRepository(dependencies.serviceProvider.get() as PeldarexApi2, InboxFilterMapper(), InboxItemMapper(RemoteEntityMapper(11) as Mapper<RemoteIconAsset, ImageAssetDTO>, "#%06X".format(context.getColor(R.color.white) and 0xFFFFFF), "#%06X".format(context.getColor(R.color.dark_green_75) and 0xFFFFFF))), dependencies.schedulerProviderProvider.get()) }
            // The edit-profile home's account and profile: the account refreshed through the API (ActionHandler
            // cat 3) and mapped to the profile (RemoteEntityMapper 20, account to profile).
            30 -> (dependencies.accountRepositoryProvider.get() as AccountRepository).let { accounts -> app.payment.checkout.CheckoutViewModel(accounts, payment.adyen.AdyenPaymentComponent(
                ActionHandler(AppModule.provideIoDispatcher(), dependencies.peldarexApiProvider.get() as PeldarexApi, accounts, dependencies.accountMapper()),
                accounts, RemoteEntityMapper(20), dependencies.dialogHandler())) }
            // The picked images and photo limits: photoStore holds the current and the removed photos,
            // appEnvironment the context and the error logger.
            31 -> app.galvarix.GalvaRixViewModel(
                app.cache.EventDispatcher(0, ArrayList<Any>(), ArrayList<Any>()),
                AppComponentGraph.provideListableCascaderRepository(dependencies),
                dependencies.pingRepositoryProvider.get() as PingRepository,
                dependencies.createIapPreferences(),
                app.cache.EventDispatcher(0, dependencies.contextHolder.context, dependencies.dialogHandler()),
                dependencies.trackingProvider.get() as SellProcessTracking,
                dependencies.sessionManagerProvider.get())
            // The avatar upload through the user API.
            32 -> avatar.AvatarViewModel(app.user.api.UserProfileApi(dependencies.serviceProvider.get() as PeldarexApi2, dependencies.userMapper()),
                dependencies.accountRepositoryProvider.get() as AccountRepository, dependencies.schedulerProviderProvider.get(),
                AppComponent.providePeldarexApplication(dependencies))
            // The onboarding screen's seen flag is kept in the default shared preferences.
            40 -> com.peldarex.elisa.core.onboarding.OnBoardingValuePropositionViewModel(PrefsStore(PreferenceManager.getDefaultSharedPreferences(dependencies.contextHolder.context)))
            // The in-demand sheet's list, read through the API.
            90 -> viewmodels.InDemandViewModel(viewmodels.InDemandRepository(dependencies.serviceProvider.get() as PeldarexApi2), dependencies.schedulerProviderProvider.get())
            41 -> app.core.base.sell.confirmation.ItemSoldConfirmationViewModel(app.core.base.sell.confirmation.ItemSoldConfirmationMapper())
            // The title screen's suggestions, read through the API.
            42 -> app.modules.core.listing.suggestions.TitleSuggestionViewModel(dependencies.serviceProvider.get() as PeldarexApi2)
            // The item screen's relisting, through the API service.
            33 -> app.reactivation.ReactivationViewModel(HomeViewModelProviders.createMapper(viewModelComponent), dependencies.schedulerProviderProvider.get(), dependencies.screenTrackerProvider.get())
            // The saved-search sheet: saved searches read and written through the API.
            34 -> app.ui.savedsearch.SavedSearchViewModel(CallbackDispatcher(dependencies.contextHolder.context), HomeViewModelProviders.createGsonService(viewModelComponent))
            35 -> app.login.AccountValidationViewModel(dependencies.accountRepositoryProvider.get() as AccountRepository)
            // The settings screen: the account, the buy-now flag, the account's payment status (ActionHandler cat 3) and the log-out.
            36 -> (dependencies.accountRepositoryProvider.get() as AccountRepository).let { accounts -> app.notifications.PaymentSettingsViewModel(dependencies.settingsManagerProvider.get(), accounts,
                BuyNowSettingsRepository((dependencies.binding7Provider.get() as RepositoryDatabase).profileDao()),
                ActionHandler(AppModule.provideIoDispatcher(), dependencies.peldarexApiProvider.get() as PeldarexApi, accounts, dependencies.accountMapper()),
                HomeViewModelProviders.createRepository0(viewModelComponent), dependencies.sessionManagerProvider.get(), dependencies.pingSessionManagerProvider.get()) }
            // The item screen's buttons for the shown item and the account.
            37 -> com.peldarex.android.item.ItemViewModel(dependencies.accountRepositoryProvider.get() as AccountRepository, HomeViewModelProviders.createItemSource(viewModelComponent), dependencies.schedulerProviderProvider.get())
            // The item screen's description: the rows of the item's category (its discover category), the seller's recent reviews.
            60 -> app.item.description.CategoryViewModel(CategoryRepository(AppModule.provideIoDispatcher(), (dependencies.binding7Provider.get() as RepositoryDatabase).favoriteDao(), "DISCOVER"), app.activity.flow.CategoryActionsFactory(dependencies.contextHolder.context))
            61 -> com.peldarex.android.ui.item.fragment.recentreviews.RecentReviewsViewModel(app.dispatch.MultiTaskHandler(8, dependencies.serviceProvider.get() as PeldarexApi2, null), dependencies.schedulerProviderProvider.get(), HomeViewModelProviders.createRepository2(viewModelComponent))
            // The login screen's sign-up calls (Hilt_LoginActivity builds the same repository).
            38 -> app.help.viewmodel.RatingViewModel(HomeViewModelProviders.createRepositoryWithSettings(viewModelComponent), dependencies.schedulerProviderProvider.get())
            // The chat screen's review sheet: positions and the media base url.
            39 -> app.galsator.PlaybackViewModel(dependencies.mediaUrlProvider.get() as MediaUrlProvider)
            // The chat screen: the chat, its messages and activities through the chat API, the deal's address and
            // offer repositories (as the ChatService, AddressRepository and ChatRepository factories build them), the review preferences.
            43 -> HomeViewModelProviders.createItemSource(viewModelComponent).let { chats -> app.resources.ChatViewModel(dependencies.schedulerProviderProvider.get(), chats, chats,
                app.resources.ItemRemoteRepository(), chats, chats, HomeViewModelProviders.createRepository0(viewModelComponent), chats, chats, chats,
                HomeViewModelProviders.createSession(viewModelComponent), app.coroutines.ErrorMapper(), dependencies.mediaUrlProvider.get() as MediaUrlProvider, dependencies.createAppSettings()) }
            // The category quick filter: the discover categories of the category table.
            80 -> com.peldarex.elisa.quickfilter.category.CategoryQuickFilterViewModel(repository.DiscoverCategoryRepository(CategoryRepository(AppModule.provideIoDispatcher(), (dependencies.binding7Provider.get() as RepositoryDatabase).favoriteDao(), "DISCOVER")), dependencies.schedulerProviderProvider.get())
            // The announcement sheets' shown flags, kept in the default shared preferences.
            81 -> bioannouncement.BioAnnouncementViewModel(bioannouncement.BioAnnouncementPreferences(PreferenceManager.getDefaultSharedPreferences(dependencies.contextHolder.context)))
            82 -> announcement.UsernameAnnouncementViewModel(announcement.UsernameCampaignRepository(PreferenceManager.getDefaultSharedPreferences(dependencies.contextHolder.context)))
            // The quick filter list's filter and its shown state.
            83 -> app.core.feature.ui.tab.fragment.discover.quickfilter.QuickFilterViewModel()
            // The privacy settings screen: the consent level goes to the server through the account API.
            70 -> com.peldarex.elisa.settings.PrivacySettingsViewModel(O2.AdsConsentApi(account.AccountRemoteSource(AppModule.provideIoDispatcher(), dependencies.peldarexApiProvider.get() as PeldarexApi, dependencies.accountMapper())),
                dependencies.accountRepositoryProvider.get() as AccountRepository, dependencies.schedulerProviderProvider.get(),
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(dependencies.contextHolder.context), dependencies.settingsManagerProvider.get())
            // The notification preferences screen: the stored account's settings, each change through the account API.
            72 -> app.notifications.AccountViewModel(dependencies.accountRepositoryProvider.get() as AccountRepository,
                account.AccountRemoteSource(AppModule.provideIoDispatcher(), dependencies.peldarexApiProvider.get() as PeldarexApi, dependencies.accountMapper()))
            // The selling-option sheet's options, shared with the listing screen that opens it.
            71 -> base.app.main.listing.options.SellingOptionComponentViewModel()
            // The report screens' reasons and flags through the API.
            91 -> app.report.ReportViewModel(HomeViewModelProviders.createMapper(viewModelComponent), dependencies.schedulerProviderProvider.get())
            // The bio editor: the profile as in 30; its helper (kind 1) updates the bio through the API on the IO
            // dispatcher (primary), then saves the account (tertiary) and re-reads the profile (quaternary).
            92 -> (dependencies.accountRepositoryProvider.get() as AccountRepository).let { accounts -> payment.adyen.AdyenPaymentComponent(
                ActionHandler(AppModule.provideIoDispatcher(), dependencies.peldarexApiProvider.get() as PeldarexApi, accounts, dependencies.accountMapper()),
                accounts, RemoteEntityMapper(20), dependencies.dialogHandler()).let { profiles -> app.profile.bio.ProfileEditViewModel(profiles,
                app.support.ItemActionHelper(1, AppModule.provideIoDispatcher(), dependencies.peldarexApiProvider.get() as PeldarexApi, accounts, profiles, dependencies.accountMapper())) } }
            // The e-mail settings: the account's flags, written through the account API as in 70.
            93 -> app.emailsettings.EmailSettingsViewModel(app.emailsettings.EmailSettingsRepository(dependencies.coroutineScopeProvider.get() as CoroutineScope,
                dependencies.accountRepositoryProvider.get() as AccountRepository,
                account.AccountRemoteSource(AppModule.provideIoDispatcher(), dependencies.peldarexApiProvider.get() as PeldarexApi, dependencies.accountMapper())))
            // The buy-now checkout: the checkout request with the payment mapper, its checkout kept in a holder
            // (tracker kind 14 has no callback branch), the shared payment data; no checkout is given up front.
            94 -> app.checkout.CheckoutViewModel(com.adyen.checkout.core.Environment.TEST, HomeViewModelProviders.createItemSource2(viewModelComponent),
                dependencies.schedulerProviderProvider.get(), app.inbox.EventDispatcher(app.checkout.CheckoutHolder(), 14),
                dependencies.accountRepositoryProvider.get() as AccountRepository, AppComponent.createPeldarexRepository(dependencies),
                dependencies.paymentDataHolderProvider.get(), dependencies.mediaUrlProvider.get() as MediaUrlProvider, null)
            // The sell form's parts, each over the stored transfer item (as the form's own, 28): buy-now and delivery
            // settings, selling options, category properties (the listable category API), location, housing, car.
            95 -> app.sell.BuyNowSettingsViewModel(BuyNowSettingsRepository((dependencies.binding7Provider.get() as RepositoryDatabase).profileDao()),
                dependencies.pingRepositoryProvider.get() as PingRepository, dependencies.settingsManagerProvider.get(), storedForm())
            96 -> app.policy.SellingOptionsViewModel(dependencies.settingsManagerProvider.get())
            97 -> taxonomy.CategoryPropertiesViewModel(NetworkGsonFactory.createGson(), AppComponentGraph.provideListableCascaderRepository(dependencies).remoteDataSource, storedForm())
            98 -> app.sell.SellItemBuyNowViewModel(BuyNowSettingsRepository((dependencies.binding7Provider.get() as RepositoryDatabase).profileDao()),
                storedForm(), runCatching { Currency.getInstance(Locale.getDefault()) }.getOrNull(), AppComponent.providePeldarexApplication(dependencies))
            99 -> app.location.pos.LocationUpdateViewModel(AppComponent.providePeldarexApplication(dependencies), dependencies.settingsManagerProvider.get())
            100 -> app.housing.TransferHousingViewModel(dependencies.settingsManagerProvider.get(), storedForm())
            101 -> app.factory.CarListingViewModel(dependencies.carPropertyRepositoryProvider.get() as app.resources5.CarPropertyRepository,
                dependencies.settingsManagerProvider.get(), AppComponent.provideTransferCarDetails(dependencies))
            // The point-of-sale step's saved locations, through the location API holder as in 25.
            102 -> app.dispatch2.SavedLocationsViewModel(RestrictionHandler(AppModule.provideIoDispatcher(), 12, dependencies.peldarexApiProvider.get(), LocationMapper(EntityMapper(EntityMapper.TYPE_COORDINATE) as Mapper<RemoteCoordinate, Coordinate>)))
            // The edit screen's form: the edit flow's uploaders and item loader (ActionHandler cat 10, as the sell
            // form's, 28), its field ids (SettingsSupplier 0), the listable categories for the category picker's key.
            108 -> (dependencies.binding7Provider.get() as RepositoryDatabase).let { db -> app.listing.edit.SellItemViewModel(
                HomeViewModelProviders.createSellRequest(viewModelComponent), args.ArgsHolder(14), dependencies.sessionManagerProvider.get(),
                CallbackDispatcher(SettingsSupplier(0).invoke()!!), CategoryStore(db.favoriteDao()), AvailableConditionRepository(db.threadDao()),
                AppComponentGraph.provideListableCascaderRepository(dependencies), CascaderItemMapper(), ArrayList(), NetworkGsonFactory.createGson()) }
            // The category picker (cascader): the listable categories' repository and the filterable ones', with their APIs.
            109 -> dependencies.contextHolder.context.let { context -> app.cascader.CascaderViewModel(
                app.resources5.FeatureFlagsStore(dependencies.schedulerProviderProvider.get(), PrefsStore(context.getSharedPreferences("pref_feature_flags", Context.MODE_PRIVATE)), AppModule.provideGson()),
                AppComponentGraph.provideListableCascaderRepository(dependencies), AppComponentGraph.provideFilterableCascaderRepository(dependencies),
                AppComponentGraph.provideListableCascaderRepository(dependencies).remoteDataSource, AppComponentGraph.provideFilterableCascaderRepository(dependencies).remoteDataSource,
                dependencies.schedulerProviderProvider.get(), com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()) }
            // The add-postage screen: couriers and weight ranges through the API, the details applied last kept in
            // the default shared preferences, the help articles from the ping settings.
            110 -> app.shared.base.listing.shipping.AddPostageViewModel(dependencies.serviceProvider.get() as PeldarexApi2,
                PrefsStore(PreferenceManager.getDefaultSharedPreferences(dependencies.contextHolder.context)), com.google.gson.Gson(),
                dependencies.settingsManagerProvider.get())
            // The home sell tab: the API's sell screen, its components through the component lists' mapper.
            115 -> shared.core.app.home.sell.HomeSellViewModel(dependencies.serviceProvider.get() as PeldarexApi2,
                HomeViewModelProviders.createComponentMapper(viewModelComponent), dependencies.schedulerProviderProvider.get())
            // The e-mail sign-up form: the login screen's sign-up calls (as in 38).
            120 -> app.registration.RegistrationViewModel(HomeViewModelProviders.createRepositoryWithSettings(viewModelComponent), dependencies.schedulerProviderProvider.get())
            // The make-offer sheet: offers through the chat repository (as the chat screen's, 43), prices in the locale's currency.
            123 -> makeoffer.MakeOfferViewModel(HomeViewModelProviders.createSession(viewModelComponent), Currency.getInstance(Locale.getDefault()))
            // The discover screen's housing quick filter: the ping settings tell the area's unit system.
            130 -> base.app.feature.ui.discover.filter.quick.HousingViewModel(dependencies.settingsManagerProvider.get())
            // The filter bar's list sheets: the filter values that preselect their items, as JSON.
            140 -> app.filter2.FilterJsonViewModel(NetworkGsonFactory.createGson())
            // The accept-offer screen: the accept through the chat calls (as the chat screen's, 43), the decline through the API.
            147 -> acceptoffer.AcceptOfferViewModel(dependencies.schedulerProviderProvider.get(), HomeViewModelProviders.createItemSource(viewModelComponent),
                dependencies.peldarexApiProvider.get() as PeldarexApi)
            // Kinds 200-238, each over the repositories that its screen's calls read.
            200 -> app.account.settings.AccountSettingsViewModel(dependencies.accountRepositoryProvider.get() as AccountRepository, dependencies.createIapPreferences(),
                dependencies.iapControllerProvider.get() as IapController, HomeViewModelProviders.createRepository2(viewModelComponent))
            201 -> contactform.ContactFormViewModel(dependencies.schedulerProviderProvider.get(), HomeViewModelProviders.createMapper(viewModelComponent), dependencies.accountRepositoryProvider.get() as AccountRepository)
            202 -> report.block.BlockReportViewModel(dependencies.schedulerProviderProvider.get(), HomeViewModelProviders.createItemSource(viewModelComponent), HomeViewModelProviders.createItemSource3(viewModelComponent))
            203 -> app.hilt.activity.AgreeViewModel(HomeViewModelProviders.createLoader(viewModelComponent), dependencies.schedulerProviderProvider.get())
            204 -> restriction.EmailRestrictionViewModel(support.SupportRepository(dependencies.serviceProvider.get() as PeldarexApi2), dependencies.schedulerProviderProvider.get())
            205 -> app.deal.state.CollectEmailViewModel(HomeViewModelProviders.createRepository3(viewModelComponent))
            // The delivery options through the delivery mapper (kind 17, as the collector's).
            206 -> delivery.options.ui.DeliveryOptionsViewModel(HomeViewModelProviders.createCollector(viewModelComponent), dependencies.schedulerProviderProvider.get())
            207 -> HomeViewModelProviders.createParcelBinding(viewModelComponent).let { parcels -> parcel.selection.ParcelSelectionViewModel(parcels, parcels, dependencies.schedulerProviderProvider.get()) }
            208 -> app.zalretra.ZalreTraViewModel(dependencies.schedulerProviderProvider.get(), dependencies.dealRepository(), HomeViewModelProviders.createItemSource(viewModelComponent))
            209 -> app.resources8.AddressViewModel(HomeViewModelProviders.createRepository0(viewModelComponent), HomeViewModelProviders.createRepository1(viewModelComponent), dependencies.schedulerProviderProvider.get(),
                HomeViewModelProviders.createLoader(viewModelComponent), dependencies.shippingSettingsRepositoryProvider.get() as app.resources5.ShippingSettingsRepository)
            // Address suggestions: the service first (kind 13), the suggestion mapper, suggested addresses (17).
            210 -> address.suggestion.ui.AddressSuggestionViewModel(dependencies.schedulerProviderProvider.get(), RestrictionHandler(dependencies.serviceProvider.get(), 13, app.mapper2.AddressSuggestionMapper(), EntityMapper(EntityMapper.TYPE_SUGGESTED_ADDRESS)))
            211 -> app.address.input.ShippingQuoteViewModel(HomeViewModelProviders.createMapper(viewModelComponent), dependencies.schedulerProviderProvider.get())
            212 -> (dependencies.accountRepositoryProvider.get() as AccountRepository).let { accounts -> app.resources7.BuyNowWalletViewModel(HomeViewModelProviders.createWalletRepository(viewModelComponent),
                ActionHandler(AppModule.provideIoDispatcher(), dependencies.peldarexApiProvider.get() as PeldarexApi, accounts, dependencies.accountMapper()),
                BuyNowSettingsRepository((dependencies.binding7Provider.get() as RepositoryDatabase).profileDao()), dependencies.settingsManagerProvider.get(), try { Currency.getInstance(Locale.getDefault()) } catch (e: IllegalArgumentException) { Currency.getInstance("XXX") }) }
            213 -> app.wallet.BuyNowViewModel(HomeViewModelProviders.createRepository4(viewModelComponent), BuyNowSettingsRepository((dependencies.binding7Provider.get() as RepositoryDatabase).profileDao()), mapping.AccountCopier)
            214 -> app.kyc.KycViewModel(HomeViewModelProviders.createRepository4(viewModelComponent))
            215 -> app.resources7.HelpArticleViewModel(HomeViewModelProviders.createRepository0(viewModelComponent), BuyNowSettingsRepository((dependencies.binding7Provider.get() as RepositoryDatabase).profileDao()))
            216 -> app.wallet.transfer.CurrencyViewModel(HomeViewModelProviders.createWalletRepository(viewModelComponent), try { Currency.getInstance(Locale.getDefault()) } catch (e: IllegalArgumentException) { Currency.getInstance("XXX") })
            217 -> HomeViewModelProviders.createItemSource(viewModelComponent).let { chats -> melvirio.MelviRioViewModel(dependencies.schedulerProviderProvider.get(), dependencies.dealRepository(), chats, chats, chats, chats,
                dependencies.itemTracker(), dependencies.mediaUrlProvider.get() as MediaUrlProvider) }
            // The store screens: the store repository over the store API holder (150) and the billing connection.
            218 -> app.iap.PurchaseViewModel(HomeViewModelProviders.createStoreRepository(viewModelComponent), dependencies.schedulerProviderProvider.get())
            219 -> app.subscription.SubscriptionViewModel(dependencies.pingSessionManagerProvider.get(), HomeViewModelProviders.createStoreRepository(viewModelComponent), dependencies.billingRepositoryProvider.get(),
                app.billing2.IapConstants, (dependencies.iapControllerProvider.get() as IapController).statusProvider, dependencies.schedulerProviderProvider.get(), dependencies.sessionManagerProvider.get())
            220 -> app.dispatch3.PayPalSettingsViewModel(app.dispatch.ServiceConfig(dependencies.serviceProvider.get() as PeldarexApi2, dependencies.accountMapper(), 0), dependencies.schedulerProviderProvider.get(),
                dependencies.accountRepositoryProvider.get() as AccountRepository, AppComponent.provideEmailVerifier(dependencies) as androidx.lifecycle.MutableLiveData<com.peldarex.android.core.common.entity.Account?>,
                app.resources5.PayPalSettingRepository((dependencies.binding7Provider.get() as RepositoryDatabase).addressDao()), AppComponent.providePeldarexApplication(dependencies))
            221 -> app.profile2.ProfileViewModel3(dependencies.accountRepositoryProvider.get() as AccountRepository, dependencies.sessionManagerProvider.get(), app.dispatch3.MultiTypeHandler(HomeViewModelProviders.createRepository0(viewModelComponent), 0))
            222 -> app.state2.StoredCardsViewModel(HomeViewModelProviders.createItemSource2(viewModelComponent), dependencies.schedulerProviderProvider.get())
            223 -> accountviewmodel.SettingsViewModel(HomeViewModelProviders.createRepository5(viewModelComponent), dependencies.accountRepositoryProvider.get() as AccountRepository, dependencies.countryRepositoryProvider.get(), dependencies.settingsManagerProvider.get())
            224 -> accountviewmodel.AccountViewModel(HomeViewModelProviders.createRepository5(viewModelComponent), dependencies.accountRepositoryProvider.get() as AccountRepository)
            225 -> app.address.input.AddressInputViewModel(HomeViewModelProviders.createRepository5(viewModelComponent), dependencies.accountRepositoryProvider.get() as AccountRepository)
            // The deal's help articles through the API, mapped as buy-now article ids (12).
            226 -> app.helpcenter.TransactionalHelpCenterViewModel(RestrictionHandler(AppModule.provideIoDispatcher(), dependencies.peldarexApiProvider.get() as PeldarexApi, EntityMapper(EntityMapper.TYPE_BUYNOW_ARTICLE_ID)), dependencies.accountRepositoryProvider.get() as AccountRepository)
            227 -> app.reportissue2.DisputeViewModel(BuyNowSettingsRepository((dependencies.binding7Provider.get() as RepositoryDatabase).profileDao()), AppComponent.createPeldarexRepository(dependencies))
            228 -> reportarticle.ReportIssueArticleViewModel(HomeViewModelProviders.createRepository0(viewModelComponent))
            229 -> report.form.ReportIssueFormViewModel(AppModule.provideIoDispatcher(), dependencies.schedulerProviderProvider.get(), dependencies.accountRepositoryProvider.get() as AccountRepository, android.util.Patterns.EMAIL_ADDRESS)
            230 -> login.emailconfirmation.EmailConfirmationViewModel(HomeViewModelProviders.createMapper(viewModelComponent), androidx.lifecycle.MutableLiveData(), HomeViewModelProviders.createRepository2(viewModelComponent), dependencies.schedulerProviderProvider.get())
            231 -> verificationcode.PhoneVerificationViewModel(support.SupportRepository(dependencies.serviceProvider.get() as PeldarexApi2), dependencies.schedulerProviderProvider.get(), HomeViewModelProviders.getSavedStateHandle(viewModelComponent))
            232 -> alvaza.HelpAndPrivacyViewModel(dependencies.viewEventTrackerProvider.get())
            233 -> app.followers.FollowListViewModel(HomeViewModelProviders.createRepository0(viewModelComponent), dependencies.accountRepositoryProvider.get() as AccountRepository, HomeViewModelProviders.createRepository5(viewModelComponent), dependencies.sessionManagerProvider.get())
            234 -> app.followers.FollowUsersViewModel2(HomeViewModelProviders.createRepository0(viewModelComponent), dependencies.accountRepositoryProvider.get() as AccountRepository, HomeViewModelProviders.createRepository5(viewModelComponent), dependencies.sessionManagerProvider.get())
            235 -> app.followers.FollowUsersViewModel(HomeViewModelProviders.createRepository0(viewModelComponent), dependencies.accountRepositoryProvider.get() as AccountRepository, HomeViewModelProviders.createRepository5(viewModelComponent), HomeViewModelProviders.createRepository1(viewModelComponent))
            236 -> app.discover.LocationFilterViewModel(dependencies.locationProviderProvider.get(), dependencies.settingsManagerProvider.get())
            237 -> app.privira.PriviRaViewModel(HomeViewModelProviders.createMapper(viewModelComponent), dependencies.schedulerProviderProvider.get())
            // The item dialog's actions: each repository over the API on the IO dispatcher with the item mapper.
            238 -> (dependencies.peldarexApiProvider.get() as PeldarexApi).let { api -> AppModule.provideIoDispatcher().let { io -> dependencies.remoteItemMapper().let { items ->
                app.address.input.ItemActionViewModel(io, dependencies.accountRepositoryProvider.get() as AccountRepository, dependencies.countryRepositoryProvider.get(), AppComponent.createPeldarexRepository(dependencies),
                    account.ActivityRepository(io, api, items), account.ItemResponseMapper(io, api, items), account.AddressRepository(io, api), account.AddressRepository(io, api), account.AddressRepository(io, api),
                    account.ActivityRepository(io, api, items), account.ActivityRepository(io, api, items), account.ActivityRepository(io, api, items), account.ActivityRepository(io, api, items),
                    HomeViewModelProviders.createSession(viewModelComponent), account.ActivityRepository(io, api, items), account.ActivityRepository(io, api, items), account.AddressRepository(io, api),
                    account.ActivityRepository(io, api, items), dependencies.trackingIdProvider.get() as TrackingId, account.ItemRepository(io, api, items)) } } }
            // Screens that open from the checkout, the listing form and the wallet (239-241).
            239 -> app.paymentsuccess.ui.PaymentSuccessViewModel(null, dependencies.mediaUrlProvider.get() as MediaUrlProvider)
            240 -> app.alvavel.DeliveryPriceViewModel(app.dispatch.MultiTaskHandler(dependencies.serviceProvider.get() as PeldarexApi2, app.delivery.DeliveryEntityMapper(app.delivery.DeliveryEntityMapper(
                app.delivery.ItemDeliveryOptionMapper(app.mapper2.RemoteEntityMapper2(11), app.mapper2.RemoteEntityMapper2(10)), 0), 1)), dependencies.schedulerProviderProvider.get())
            241 -> app.wallet.KycTier1ViewModel(dependencies.countryRepositoryProvider.get(), dependencies.settingsManagerProvider.get(), mapping.AccountCopier)
            // The listing store sheets: the category's required product through the API (required-IAP mapper 20,
            // its features as the tiers' 9), the store repository as in 218, the billing connection.
            242 -> app.iap.SubscriptionViewModel(RestrictionHandler(AppModule.provideIoDispatcher(), 12, dependencies.peldarexApiProvider.get(),
                app.mapper.RemoteMapper(app.mapper.RemoteMapper(RemoteEntityMapper(5), 9), 20)), HomeViewModelProviders.createStoreRepository(viewModelComponent),
                dependencies.iapControllerProvider.get() as IapController, app.billing2.IapConstants, dependencies.schedulerProviderProvider.get(), dependencies.billingManagerProvider.get())
            243 -> app.iap.IapViewModel(dependencies.pingSessionManagerProvider.get(), HomeViewModelProviders.createStoreRepository(viewModelComponent), app.billing2.IapConstants,
                (dependencies.iapControllerProvider.get() as IapController).statusProvider, dependencies.schedulerProviderProvider.get(), dependencies.billingManagerProvider.get())
            // The payout details sheet: bank accounts created or updated through PeldarexApi2, mapped by BankAccountMapper.
            250 -> bankaccount.sheet.BankAccountViewModel(mapping.AccountCopier, app.cache.EventDispatcher(dependencies.serviceProvider.get() as app.network.api.PeldarexApi2,
                wallet.mapper.BankAccountMapper()), dependencies.schedulerProviderProvider.get())
            // The username editor: PATCH users/{id}/ through the account form (dispatcher, API, account store, account mapper).
            251 -> com.peldarex.elisa.profile.edit.username.EditProfileUsernameViewModel(app.item.phone.PhoneNumberForm(AppModule.provideIoDispatcher(), dependencies.peldarexApiProvider.get() as PeldarexApi,
                dependencies.accountRepositoryProvider.get() as AccountRepository, dependencies.accountMapper()), dependencies.schedulerProviderProvider.get())
            // The car make and model sheet: suggest/automobile/ through the API.
            252 -> app.factory.CarBrandViewModel(HomeViewModelProviders.createMapper(viewModelComponent), dependencies.schedulerProviderProvider.get())
            // The parcel flow's sender step: POST shipping/rm/shipment/{item_id}/ with the shipping mapped by RemoteMapper kinds 19, 18 and RemoteEntityMapper 25.
            270 -> parcel.selection.SenderDetailsViewModel(app.dispatch.MultiTaskHandler(dependencies.serviceProvider.get() as app.network.api.PeldarexApi2,
                app.mapper.RemoteMapper(app.mapper.RemoteMapper(app.mapper2.RemoteEntityMapper(25), 18), 19)), dependencies.schedulerProviderProvider.get())
            // The parcel flow's summary: shipping/rm/summary/ through the summary mapper, the transaction (kind 30: the api first, its result mapper second).
            271 -> (dependencies.serviceProvider.get() as app.network.api.PeldarexApi2).let { api -> parcel.selection.ZalsaLorViewModel(app.core.handlers.RestrictionHandler(api, 30, app.parcel.switchmap.ZalsaLorTransactionResultMapper(), null),
                app.dispatch.MultiTaskHandler(api, app.mapper.EntityMapper(app.mapper.EntityMapper.TYPE_ZALSALOR_SUMMARY)), dependencies.schedulerProviderProvider.get()) }
            else -> throw AssertionError(id)
        } as T
    }

    /** The sell form's saved transfer item; none for the edit screen (opened with "ItemId"), whose form holds only the listing it loads. */
    private fun storedForm() = if (viewModelComponent.savedStateHandle.contains("ItemId")) null else AppComponent.provideTransferItem(dependencies)
}
