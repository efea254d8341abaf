/*
 * Builds and hands out the dependencies that a view-model scope needs, in the form Hilt's view
 * model lookup expects. When the holder is built it creates one ViewModelFactory per index, each
 * given the app component, this holder and that index. getHiltViewModelMap then pairs fully
 * qualified view model class names with those providers in a LazyClassKeyMap. The companion
 * factories take a holder, read providers and helper methods from its AppComponent, and assemble a
 * new repository, service or handler with new mappers on every call; nothing they build is cached
 * here. Many of them pass Dispatchers.IO through a not-null check before resolving an API
 * provider, and getSavedStateHandle returns the handle the holder was created with.
 */
package app.resources10

import account.AccountRepository
import account.AccountRepository2
import account.AddressRepository
import account.ChatRepository
import account.SavedSearchRepository
import account.WalletKycRepository
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.cache.EventDispatcher
import app.callbacks4.TaskCallback
import app.core.handlers.ActionHandler
import app.core.handlers.RestrictionHandler
import app.delivery.DeliveryItemSwitchMapper
import app.delivery.DeliveryOptionItemMapper
import app.delivery.SeparatorItemMapper
import app.dispatch.ChatService
import app.dispatch.HelpService
import app.dispatch.MultiTaskHandler
import app.dispatch.ShippingAddressService
import app.dispatch.SignUpRepository
import app.parcel.switchmap.RemoteEntityMapper as KycAccountMapper
import app.mapper.RemoteEntityMapper as CompositeMapper
import app.mapper.EntityMapper
import app.mapper.RemoteMapper
import app.mapper2.AddressSuggestionMapper
import app.mapper2.AllowedActivitiesMapper
import app.mapper2.BillboardMapper
import app.mapper2.FbsButtonMapper
import app.resources5.Mapper
import app.mapper2.ItemDetailsMapper
import app.mapper2.ItemPriceMapper
import app.mapper2.RemoteEntityMapper
import app.mapper2.RemoteEntityMapper2
import app.network.api.PeldarexApi as MarketApi
import app.network.api.PeldarexApi2 as MarketServiceApi
import wallet.mapper.BankAccountMapper
import wallet.mapper.BankAccountSettingsMapper
import wallet.mapper.MelviRioMapper
import ads.AdParamsProvider
import com.google.common.collect.ImmutableMap
import com.peldarex.android.core.network.NetworkGsonFactory
import dagger.internal.LazyClassKeyMap
import di.AppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import dagger.internal.DoubleCheck
import app.account.AccountRepository as AccountStore
import javax.inject.Provider
import app.bridge.ActionRouter
import app.mapper2.ActionCardComponentMapper
import app.mapper2.BannerComponentMapper
import app.mapper2.BannerComponentMapper2
import app.mapper2.CarouselComponentMapper
import app.mapper2.ComponentAssetMapper
import app.mapper2.ComponentAvatarMapper
import app.mapper2.ComponentMapper
import app.mapper2.FilterUiMapper
import app.mapper2.ItemSlideComponentMapper
import app.mapper2.SelectListItemMapper
import app.mapper2.PremiumBadgeMapper
import app.mapper2.SubscriptionMapper
import wallet.mapper.WalletOrSubscriptionTierMapper
import app.search.scroll.SearchRepository
import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.component.ComponentAvatar
import com.peldarex.android.core.common.entity.component.TrackingData
import com.peldarex.android.core.common.entity.item.Price
import com.peldarex.android.core.network.entity.RemoteMediaItem
import com.peldarex.android.core.network.entity.component.RemoteComponentAvatar
import com.peldarex.android.core.network.entity.component.RemoteComponentPrice
import com.peldarex.android.core.network.entity.component.RemoteTrackingData

/**
 * Supplies the dependencies of the view models; each provider resolves its dependency by its index.
 */
class HomeViewModelProviders(
    val dependencies: AppComponent,
    parentComponent: ComponentHolder,
    val savedStateHandle: SavedStateHandle
) : AbstractMarkerComponent() {
    /**
     * These initializers run in declaration order during construction, after the constructor
     * properties dependencies and savedStateHandle are assigned. Each factory receives this while
     * the holder is still being built, so when provider0 gets it, provider1 and every later field
     * are not yet assigned. The field name repeats the index: provider37 is built with 37.
     */
    val provider0 = ViewModelFactory<Any>(dependencies, this, 0)
    val provider1 = ViewModelFactory<Any>(dependencies, this, 1)
    val provider2 = ViewModelFactory<Any>(dependencies, this, 2)
    val provider3 = ViewModelFactory<Any>(dependencies, this, 3)
    val provider4 = ViewModelFactory<Any>(dependencies, this, 4)
    val provider5 = ViewModelFactory<Any>(dependencies, this, 5)
    val provider6 = ViewModelFactory<Any>(dependencies, this, 6)
    val provider7 = ViewModelFactory<Any>(dependencies, this, 7)
    val provider8 = ViewModelFactory<Any>(dependencies, this, 8)
    val provider9 = ViewModelFactory<Any>(dependencies, this, 9)
    val provider10 = ViewModelFactory<Any>(dependencies, this, 10)
    val provider11 = ViewModelFactory<Any>(dependencies, this, 11)
    val provider12 = ViewModelFactory<Any>(dependencies, this, 12)
    val provider13 = ViewModelFactory<Any>(dependencies, this, 13)
    val provider14 = ViewModelFactory<Any>(dependencies, this, 14)
    val provider15 = ViewModelFactory<Any>(dependencies, this, 15)
    val provider16 = ViewModelFactory<Any>(dependencies, this, 16)
    val provider17 = ViewModelFactory<Any>(dependencies, this, 17)
    val provider18 = ViewModelFactory<Any>(dependencies, this, 18)
    val provider19 = ViewModelFactory<Any>(dependencies, this, 19)
    val provider20 = ViewModelFactory<Any>(dependencies, this, 20)
    val provider21 = ViewModelFactory<Any>(dependencies, this, 21)
    val provider22 = ViewModelFactory<Any>(dependencies, this, 22)
    val provider23 = ViewModelFactory<Any>(dependencies, this, 23)
    val provider24 = ViewModelFactory<Any>(dependencies, this, 24)
    val provider25 = ViewModelFactory<Any>(dependencies, this, 25)
    val provider26 = ViewModelFactory<Any>(dependencies, this, 26)
    val provider27 = ViewModelFactory<Any>(dependencies, this, 27)
    val provider28 = ViewModelFactory<Any>(dependencies, this, 28)
    val provider29 = ViewModelFactory<Any>(dependencies, this, 29)
    val provider30 = ViewModelFactory<Any>(dependencies, this, 30)
    val provider31 = ViewModelFactory<Any>(dependencies, this, 31)
    val provider32 = ViewModelFactory<Any>(dependencies, this, 32)
    val provider33 = ViewModelFactory<Any>(dependencies, this, 33)
    val provider34 = ViewModelFactory<Any>(dependencies, this, 34)
    val provider35 = ViewModelFactory<Any>(dependencies, this, 35)
    val provider36 = ViewModelFactory<Any>(dependencies, this, 36)
    val provider37 = ViewModelFactory<Any>(dependencies, this, 37)
    val provider38 = ViewModelFactory<Any>(dependencies, this, 38)
    val provider39 = ViewModelFactory<Any>(dependencies, this, 39)
    val provider40 = ViewModelFactory<Any>(dependencies, this, 40)
    val provider41 = ViewModelFactory<Any>(dependencies, this, 41)
    val provider42 = ViewModelFactory<Any>(dependencies, this, 42)
    val provider43 = ViewModelFactory<Any>(dependencies, this, 43)
    val provider44 = ViewModelFactory<Any>(dependencies, this, 44)
    val provider45 = ViewModelFactory<Any>(dependencies, this, 45)
    val provider46 = ViewModelFactory<Any>(dependencies, this, 46)
    val provider47 = ViewModelFactory<Any>(dependencies, this, 47)
    val provider48 = ViewModelFactory<Any>(dependencies, this, 48)
    val provider49 = ViewModelFactory<Any>(dependencies, this, 49)
    val provider50 = ViewModelFactory<Any>(dependencies, this, 50)
    val provider51 = ViewModelFactory<Any>(dependencies, this, 51)
    val provider52 = ViewModelFactory<Any>(dependencies, this, 52)
    val provider53 = ViewModelFactory<Any>(dependencies, this, 53)
    val provider54 = ViewModelFactory<Any>(dependencies, this, 54)
    val provider55 = ViewModelFactory<Any>(dependencies, this, 55)
    val provider56 = ViewModelFactory<Any>(dependencies, this, 56)
    val provider57 = ViewModelFactory<Any>(dependencies, this, 57)
    val provider58 = ViewModelFactory<Any>(dependencies, this, 58)
    val provider59 = ViewModelFactory<Any>(dependencies, this, 59)
    val provider60 = ViewModelFactory<Any>(dependencies, this, 60)
    val provider61 = ViewModelFactory<Any>(dependencies, this, 61)
    val provider62 = ViewModelFactory<Any>(dependencies, this, 62)
    val provider63 = ViewModelFactory<Any>(dependencies, this, 63)
    val provider64 = ViewModelFactory<Any>(dependencies, this, 64)
    val provider65 = ViewModelFactory<Any>(dependencies, this, 65)
    val provider66 = ViewModelFactory<Any>(dependencies, this, 66)
    val provider67 = ViewModelFactory<Any>(dependencies, this, 67)
    val provider68 = ViewModelFactory<Any>(dependencies, this, 68)
    val provider69 = ViewModelFactory<Any>(dependencies, this, 69)
    val provider70 = ViewModelFactory<Any>(dependencies, this, 70)
    val provider71 = ViewModelFactory<Any>(dependencies, this, 71)
    val provider72 = ViewModelFactory<Any>(dependencies, this, 72)
    val provider73 = ViewModelFactory<Any>(dependencies, this, 73)
    val provider74 = ViewModelFactory<Any>(dependencies, this, 74)
    val provider75 = ViewModelFactory<Any>(dependencies, this, 75)
    val provider76 = ViewModelFactory<Any>(dependencies, this, 76)
    val provider77 = ViewModelFactory<Any>(dependencies, this, 77)
    val provider78 = ViewModelFactory<Any>(dependencies, this, 78)
    val provider79 = ViewModelFactory<Any>(dependencies, this, 79)
    val provider80 = ViewModelFactory<Any>(dependencies, this, 80)
    val provider81 = ViewModelFactory<Any>(dependencies, this, 81)
    val provider82 = ViewModelFactory<Any>(dependencies, this, 82)
    val provider83 = ViewModelFactory<Any>(dependencies, this, 83)
    val provider84 = ViewModelFactory<Any>(dependencies, this, 84)
    val provider85 = ViewModelFactory<Any>(dependencies, this, 85)
    val provider86 = ViewModelFactory<Any>(dependencies, this, 86)
    val provider87 = ViewModelFactory<Any>(dependencies, this, 87)
    val provider88 = ViewModelFactory<Any>(dependencies, this, 88)
    val provider89 = ViewModelFactory<Any>(dependencies, this, 89)
    val provider90 = ViewModelFactory<Any>(dependencies, this, 90)
    val provider91 = ViewModelFactory<Any>(dependencies, this, 91)
    val provider92 = ViewModelFactory<Any>(dependencies, this, 92)
    val provider93 = ViewModelFactory<Any>(dependencies, this, 93)
    val provider94 = ViewModelFactory<Any>(dependencies, this, 94)
    val provider95 = ViewModelFactory<Any>(dependencies, this, 95)
    val provider96 = ViewModelFactory<Any>(dependencies, this, 96)
    val provider97 = ViewModelFactory<Any>(dependencies, this, 97)
    val provider98 = ViewModelFactory<Any>(dependencies, this, 98)
    val provider99 = ViewModelFactory<Any>(dependencies, this, 99)
    val provider100 = ViewModelFactory<Any>(dependencies, this, 100)
    val provider101 = ViewModelFactory<Any>(dependencies, this, 101)
    val provider102 = ViewModelFactory<Any>(dependencies, this, 102)
    val provider103 = ViewModelFactory<Any>(dependencies, this, 103)
    val provider104 = ViewModelFactory<Any>(dependencies, this, 104)
    val provider105 = ViewModelFactory<Any>(dependencies, this, 105)
    val provider106 = ViewModelFactory<Any>(dependencies, this, 106)
    val provider107 = ViewModelFactory<Any>(dependencies, this, 107)
    val provider108 = ViewModelFactory<Any>(dependencies, this, 108)
    val provider109 = ViewModelFactory<Any>(dependencies, this, 109)
    val provider110 = ViewModelFactory<Any>(dependencies, this, 110)
    val provider111 = ViewModelFactory<Any>(dependencies, this, 111)
    val provider112 = ViewModelFactory<Any>(dependencies, this, 112)
    val provider113 = ViewModelFactory<Any>(dependencies, this, 113)
    val provider114 = ViewModelFactory<Any>(dependencies, this, 114)
    val provider115 = ViewModelFactory<Any>(dependencies, this, 115)
    val provider116 = ViewModelFactory<Any>(dependencies, this, 116)
    val provider117 = ViewModelFactory<Any>(dependencies, this, 117)
    val provider118 = ViewModelFactory<Any>(dependencies, this, 118)
    val provider119 = ViewModelFactory<Any>(dependencies, this, 119)
    val provider120 = ViewModelFactory<Any>(dependencies, this, 120)
    val provider121 = ViewModelFactory<Any>(dependencies, this, 121)
    val provider122 = ViewModelFactory<Any>(dependencies, this, 122)
    val provider123 = ViewModelFactory<Any>(dependencies, this, 123)
    val provider124 = ViewModelFactory<Any>(dependencies, this, 124)
    val provider125 = ViewModelFactory<Any>(dependencies, this, 125)
    /**
     * Indices stop being consecutive here: after 125 come 130, 140 and 147, then 200 to 243, 250
     * to 252, and 270 to 271. A view model is found by class name only if getHiltViewModelMap
     * pairs that name with a field, so a new view model needs both a field here and a map entry.
     * Map keys are full names, so app.checkout.CheckoutViewModel (provider94) and
     * app.payment.checkout.CheckoutViewModel (provider30) are separate entries. The entries are
     * listed out of index order, which does not affect lookup, and the expected size of 20 is only
     * a starting capacity for the builder.
     */
    val provider130 = ViewModelFactory<Any>(dependencies, this, 130)
    val provider140 = ViewModelFactory<Any>(dependencies, this, 140)
    val provider147 = ViewModelFactory<Any>(dependencies, this, 147)
    val provider200 = ViewModelFactory<Any>(dependencies, this, 200)
    val provider201 = ViewModelFactory<Any>(dependencies, this, 201)
    val provider202 = ViewModelFactory<Any>(dependencies, this, 202)
    val provider203 = ViewModelFactory<Any>(dependencies, this, 203)
    val provider204 = ViewModelFactory<Any>(dependencies, this, 204)
    val provider205 = ViewModelFactory<Any>(dependencies, this, 205)
    val provider206 = ViewModelFactory<Any>(dependencies, this, 206)
    val provider207 = ViewModelFactory<Any>(dependencies, this, 207)
    val provider208 = ViewModelFactory<Any>(dependencies, this, 208)
    val provider209 = ViewModelFactory<Any>(dependencies, this, 209)
    val provider210 = ViewModelFactory<Any>(dependencies, this, 210)
    val provider211 = ViewModelFactory<Any>(dependencies, this, 211)
    val provider212 = ViewModelFactory<Any>(dependencies, this, 212)
    val provider213 = ViewModelFactory<Any>(dependencies, this, 213)
    val provider214 = ViewModelFactory<Any>(dependencies, this, 214)
    val provider215 = ViewModelFactory<Any>(dependencies, this, 215)
    val provider216 = ViewModelFactory<Any>(dependencies, this, 216)
    val provider217 = ViewModelFactory<Any>(dependencies, this, 217)
    val provider218 = ViewModelFactory<Any>(dependencies, this, 218)
    val provider219 = ViewModelFactory<Any>(dependencies, this, 219)
    val provider220 = ViewModelFactory<Any>(dependencies, this, 220)
    val provider221 = ViewModelFactory<Any>(dependencies, this, 221)
    val provider222 = ViewModelFactory<Any>(dependencies, this, 222)
    val provider223 = ViewModelFactory<Any>(dependencies, this, 223)
    val provider224 = ViewModelFactory<Any>(dependencies, this, 224)
    val provider225 = ViewModelFactory<Any>(dependencies, this, 225)
    val provider226 = ViewModelFactory<Any>(dependencies, this, 226)
    val provider227 = ViewModelFactory<Any>(dependencies, this, 227)
    val provider228 = ViewModelFactory<Any>(dependencies, this, 228)
    val provider229 = ViewModelFactory<Any>(dependencies, this, 229)
    val provider230 = ViewModelFactory<Any>(dependencies, this, 230)
    val provider231 = ViewModelFactory<Any>(dependencies, this, 231)
    val provider232 = ViewModelFactory<Any>(dependencies, this, 232)
    val provider233 = ViewModelFactory<Any>(dependencies, this, 233)
    val provider234 = ViewModelFactory<Any>(dependencies, this, 234)
    val provider235 = ViewModelFactory<Any>(dependencies, this, 235)
    val provider236 = ViewModelFactory<Any>(dependencies, this, 236)
    val provider237 = ViewModelFactory<Any>(dependencies, this, 237)
    val provider238 = ViewModelFactory<Any>(dependencies, this, 238)
    val provider239 = ViewModelFactory<Any>(dependencies, this, 239)
    val provider240 = ViewModelFactory<Any>(dependencies, this, 240)
    val provider241 = ViewModelFactory<Any>(dependencies, this, 241)
    val provider242 = ViewModelFactory<Any>(dependencies, this, 242)
    val provider243 = ViewModelFactory<Any>(dependencies, this, 243)
    val provider250 = ViewModelFactory<Any>(dependencies, this, 250)
    val provider251 = ViewModelFactory<Any>(dependencies, this, 251)
    val provider252 = ViewModelFactory<Any>(dependencies, this, 252)
    val provider270 = ViewModelFactory<Any>(dependencies, this, 270)
    val provider271 = ViewModelFactory<Any>(dependencies, this, 271)

    /**
     * Hilt's factory looks a view model up here by its class name; each name's provider has the
     * index of that name in AppComponentImpl.getViewModelKeys().
     */
    @Suppress("UNCHECKED_CAST")
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = LazyClassKeyMap.of(
        ImmutableMap.builderWithExpectedSize<String, Any>(20).put("app.cancelitem.CancelItemViewModel", provider0).put("app.carcolor.CarColorViewModel", provider1).put("app.dialog.SelectionViewModel", provider2).put("app.listing.postage.ShippingPriceViewModel", provider3).put("app.location2.LocationViewModel", provider4).put("app.textwatch.ItemViewModel", provider5).put("app.ui.items.ItemListViewModel", provider6).put("com.peldarex.android.ui.item.cancel.CancelItemMsgViewModel", provider7).put("com.peldarex.android.ui.tab.fragment.discover.DiscoverCallbackViewModel", provider8).put("com.peldarex.android.ui.tab.fragment.discover.PriceQuickFilterBottomSheetViewModel", provider9).put("com.peldarex.elisa.buynow.voucher.AvailableVouchersViewModel", provider10).put("com.peldarex.elisa.custom.views.obriTorBottomSheet.ObriTorTypeBottomSheetViewModel", provider11).put("com.peldarex.elisa.listing.postageprice.EditShippingPriceViewModel", provider12).put("com.peldarex.elisa.wallet.onboarding.WalletOnboardingViewModel", provider13).put("splash.SplashViewModel", provider14).put("ui.home.search.FilterViewModel", provider15).put("ui.home.search.LocationViewModel", provider16).put("ui.home.search.MainScreenViewModel", provider17).put("wallet.WalletViewModel", provider18).put("conditions.ItemConditionViewModel", provider19).put("billboard.BillboardViewModel", provider20).put("app.search.scroll.SearchViewModel", provider21).put("app.location2.CategoryViewModel", provider22).put("app.resources8.CountryViewModel", provider23).put("app.profile.UserViewModel", provider24).put("app.resources2.LocationSearchViewModel", provider25).put("com.peldarex.elisa.profile.ProfileHeaderViewModel", provider26).put("app.ralrivio.ItemSlideViewModel", provider27).put("app.sell.ListingViewModel", provider28).put("app.inbox.InboxViewModel", provider29).put("app.payment.checkout.CheckoutViewModel", provider30).put("app.galvarix.GalvaRixViewModel", provider31).put("avatar.AvatarViewModel", provider32).put("com.peldarex.elisa.core.onboarding.OnBoardingValuePropositionViewModel", provider40).put("app.core.base.sell.confirmation.ItemSoldConfirmationViewModel", provider41).put("app.modules.core.listing.suggestions.TitleSuggestionViewModel", provider42).put("com.peldarex.elisa.settings.PrivacySettingsViewModel", provider70).put("app.notifications.AccountViewModel", provider72).put("shared.core.app.home.sell.HomeSellViewModel", provider115).put("base.app.main.listing.options.SellingOptionComponentViewModel", provider71).put("viewmodels.InDemandViewModel", provider90).put("app.report.ReportViewModel", provider91).put("app.profile.bio.ProfileEditViewModel", provider92).put("app.emailsettings.EmailSettingsViewModel", provider93).put("app.checkout.CheckoutViewModel", provider94).put("app.sell.BuyNowSettingsViewModel", provider95).put("app.policy.SellingOptionsViewModel", provider96).put("taxonomy.CategoryPropertiesViewModel", provider97).put("app.sell.SellItemBuyNowViewModel", provider98).put("app.location.pos.LocationUpdateViewModel", provider99).put("app.housing.TransferHousingViewModel", provider100).put("app.factory.CarListingViewModel", provider101).put("app.dispatch2.SavedLocationsViewModel", provider102).put("app.reactivation.ReactivationViewModel", provider33).put("app.ui.savedsearch.SavedSearchViewModel", provider34).put("app.login.AccountValidationViewModel", provider35).put("app.notifications.PaymentSettingsViewModel", provider36).put("com.peldarex.android.item.ItemViewModel", provider37).put("app.help.viewmodel.RatingViewModel", provider38).put("app.galsator.PlaybackViewModel", provider39).put("app.resources.ChatViewModel", provider43).put("bioannouncement.BioAnnouncementViewModel", provider81).put("announcement.UsernameAnnouncementViewModel", provider82).put("com.peldarex.elisa.quickfilter.category.CategoryQuickFilterViewModel", provider80).put("app.core.feature.ui.tab.fragment.discover.quickfilter.QuickFilterViewModel", provider83).put("app.item.description.CategoryViewModel", provider60).put("com.peldarex.android.ui.item.fragment.recentreviews.RecentReviewsViewModel", provider61).put("app.shared.base.listing.shipping.AddPostageViewModel", provider110).put("app.listing.edit.SellItemViewModel", provider108).put("app.cascader.CascaderViewModel", provider109).put("base.app.feature.ui.discover.filter.quick.HousingViewModel", provider130).put("app.filter2.FilterJsonViewModel", provider140).put("app.registration.RegistrationViewModel", provider120).put("makeoffer.MakeOfferViewModel", provider123).put("acceptoffer.AcceptOfferViewModel", provider147).put("app.account.settings.AccountSettingsViewModel", provider200).put("contactform.ContactFormViewModel", provider201).put("report.block.BlockReportViewModel", provider202).put("app.hilt.activity.AgreeViewModel", provider203).put("restriction.EmailRestrictionViewModel", provider204).put("app.deal.state.CollectEmailViewModel", provider205).put("delivery.options.ui.DeliveryOptionsViewModel", provider206).put("parcel.selection.ParcelSelectionViewModel", provider207).put("app.zalretra.ZalreTraViewModel", provider208).put("app.resources8.AddressViewModel", provider209).put("address.suggestion.ui.AddressSuggestionViewModel", provider210).put("app.address.input.ShippingQuoteViewModel", provider211).put("app.resources7.BuyNowWalletViewModel", provider212).put("app.wallet.BuyNowViewModel", provider213).put("app.kyc.KycViewModel", provider214).put("app.resources7.HelpArticleViewModel", provider215).put("app.wallet.transfer.CurrencyViewModel", provider216).put("melvirio.MelviRioViewModel", provider217).put("app.iap.PurchaseViewModel", provider218).put("app.subscription.SubscriptionViewModel", provider219).put("app.dispatch3.PayPalSettingsViewModel", provider220).put("app.profile2.ProfileViewModel3", provider221).put("app.state2.StoredCardsViewModel", provider222).put("accountviewmodel.SettingsViewModel", provider223).put("accountviewmodel.AccountViewModel", provider224).put("app.address.input.AddressInputViewModel", provider225).put("app.helpcenter.TransactionalHelpCenterViewModel", provider226).put("app.reportissue2.DisputeViewModel", provider227).put("reportarticle.ReportIssueArticleViewModel", provider228).put("report.form.ReportIssueFormViewModel", provider229).put("login.emailconfirmation.EmailConfirmationViewModel", provider230).put("verificationcode.PhoneVerificationViewModel", provider231).put("alvaza.HelpAndPrivacyViewModel", provider232).put("app.followers.FollowListViewModel", provider233).put("app.followers.FollowUsersViewModel2", provider234).put("app.followers.FollowUsersViewModel", provider235).put("app.discover.LocationFilterViewModel", provider236).put("app.privira.PriviRaViewModel", provider237).put("app.address.input.ItemActionViewModel", provider238).put("app.paymentsuccess.ui.PaymentSuccessViewModel", provider239).put("app.alvavel.DeliveryPriceViewModel", provider240).put("app.wallet.KycTier1ViewModel", provider241).put("app.iap.SubscriptionViewModel", provider242).put("app.iap.IapViewModel", provider243).put("bankaccount.sheet.BankAccountViewModel", provider250).put("com.peldarex.elisa.profile.edit.username.EditProfileUsernameViewModel", provider251).put("app.factory.CarBrandViewModel", provider252).put("parcel.selection.SenderDetailsViewModel", provider270).put("parcel.selection.ZalsaLorViewModel", provider271).build()
    ) as Map<Class<*>, Provider<ViewModel>>

    // No view model here is built with assisted injection.
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = ImmutableMap.of()

    /**
     * This is a member rather than a companion factory, but it builds its dispatcher the same way.
     * `also` runs I_2.d on Dispatchers.IO and then hands on that same object, so the handler always
     * receives Dispatchers.IO itself.
     */
    fun createRepository6(): RestrictionHandler = RestrictionHandler(Dispatchers.IO.also { dispatcher -> dagger.internal.Preconditions.checkNotNull(dispatcher) }, dependencies.peldarexApiProvider.get() as MarketApi, dependencies.createMediaUrlPipeline())

    // The shared dispatcher is checked before it is handed to a repository.
    companion object {
        // Factories further down call serviceProvider and cast the result to MarketServiceApi, but
        // this one passes peldarexServiceProvider.get() without a cast. RestrictionHandler is
        // built with different argument lists across this file: two mappers here, a dispatcher
        // with API and stages in createRepository5, and a billboard mapper with a keywords
        // repository in createClient1. A change to its constructors therefore touches several
        // factories.
        @JvmStatic
        fun createInteractor(factory: HomeViewModelProviders): RestrictionHandler = RestrictionHandler(factory.dependencies.peldarexServiceProvider.get(), AddressSuggestionMapper(), EntityMapper(17))
        // serviceProvider.get() is cast with as, so a provider that yields something other than
        // MarketServiceApi makes the call throw ClassCastException at that point. No factory in
        // this companion catches it. The BankAccountMapper is new on every call.
        @JvmStatic
        fun createDataSource(factory: HomeViewModelProviders): EventDispatcher = EventDispatcher(factory.dependencies.serviceProvider.get() as MarketServiceApi, BankAccountMapper())
        // ChatService gets its mapper from the static AppComponent.createChatMapper, which is
        // handed the component itself. createItemSource3 builds the same object except that it
        // passes 3 instead of 0 as the last argument.
        @JvmStatic
        fun createItemSource(factory: HomeViewModelProviders): ChatService = factory.dependencies.let { ChatService(it.serviceProvider.get() as MarketServiceApi, AppComponent.createChatMapper(it), 0) }
        // Same EventDispatcher class as createDataSource, but it uses peldarexServiceProvider with
        // no cast. Its mapper is a RemoteMapper that wraps a new RemoteEntityMapper2(7), with 28
        // as the second argument; both objects are rebuilt each time.
        @JvmStatic
        fun createPagingClient(factory: HomeViewModelProviders): EventDispatcher = EventDispatcher(factory.dependencies.peldarexServiceProvider.get(), RemoteMapper(RemoteEntityMapper2(7), 28))
        // The three ShippingAddressService factories differ only in the trailing integer: 1 here,
        // 2 in createMapper1 and 4 in createMapper2. Each call resolves serviceProvider again and
        // constructs a new service.
        @JvmStatic
        fun createMapper(factory: HomeViewModelProviders): ShippingAddressService = ShippingAddressService(factory.dependencies.serviceProvider.get() as MarketServiceApi, 1)
        // Same construction as createMapper with 2 as the trailing argument. Because each call
        // runs the constructor, the results of the two factories are always separate objects.
        @JvmStatic
        fun createMapper1(factory: HomeViewModelProviders): ShippingAddressService = ShippingAddressService(factory.dependencies.serviceProvider.get() as MarketServiceApi, 2)
        // The payload comes from the static AppComponent.createMultiTaskPayload, which receives
        // the component. createItemSource2 instead calls the instance method createPaymentStages,
        // and createRequestBuilder builds a MelviRioMapper inline, so the three handlers share a
        // class but not their second argument.
        @JvmStatic
        fun createItemSource1(factory: HomeViewModelProviders): MultiTaskHandler = factory.dependencies.let { MultiTaskHandler(it.serviceProvider.get() as MarketServiceApi, AppComponent.createMultiTaskPayload(it)) }
        // Kotlin evaluates constructor arguments left to right, so serviceProvider is resolved
        // before createPaymentStages runs. A failure in the cast therefore happens before any
        // stages are built.
        @JvmStatic
        fun createItemSource2(factory: HomeViewModelProviders): MultiTaskHandler = factory.dependencies.let { MultiTaskHandler(it.serviceProvider.get() as MarketServiceApi, it.createPaymentStages()) }
        // The whole MelviRioMapper tree is rebuilt on every call. Its two media arguments come
        // from separate calls, createMediaUrlPipeline() and createMediaUrlService().
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun createRequestBuilder(factory: HomeViewModelProviders): MultiTaskHandler = factory.dependencies.let { MultiTaskHandler(it.serviceProvider.get() as MarketServiceApi, MelviRioMapper(ItemDetailsMapper(ItemPriceMapper()), RemoteEntityMapper(RemoteEntityMapper(15), 16), it.createMediaUrlPipeline(), AllowedActivitiesMapper(), EntityMapper(25), CompositeMapper(it.createMediaUrlService(), FbsButtonMapper() as Mapper<Any, Any>, 2))) }
        // Identical to createItemSource apart from the last argument. Each call creates a
        // ChatService and calls createChatMapper again.
        @JvmStatic
        fun createItemSource3(factory: HomeViewModelProviders): ChatService = factory.dependencies.let { ChatService(it.serviceProvider.get() as MarketServiceApi, AppComponent.createChatMapper(it), 3) }
        // Trailing argument 4; the other ShippingAddressService variants are createMapper with 1
        // and createMapper1 with 2.
        @JvmStatic
        fun createMapper2(factory: HomeViewModelProviders): ShippingAddressService = ShippingAddressService(factory.dependencies.serviceProvider.get() as MarketServiceApi, 4)
        // HelpService is built from the cast service and 3. It is the only HelpService factory in
        // this companion, so any other variant would need its own function.
        @JvmStatic
        fun createLoader(factory: HomeViewModelProviders): HelpService = HelpService(factory.dependencies.serviceProvider.get() as MarketServiceApi, 3)
        // This takes BillboardMapper like createRequestBuilder1, but it also resolves
        // the ad params that AdEligibility holds and returns a RestrictionHandler instead of a MultiTaskHandler.
        @JvmStatic
        fun createClient1(factory: HomeViewModelProviders): RestrictionHandler = factory.dependencies.let { RestrictionHandler(it.serviceProvider.get() as MarketServiceApi, BillboardMapper(), it.adEligibilityProvider.get().adKeywordsRepository) }
        // Like createItemSource1 and createRequestBuilder, it passes two arguments: the service
        // and a new BillboardMapper. Among the MultiTaskHandler factories here, only
        // createCollector adds a third. createClient1 uses the same mapper class but builds a
        // RestrictionHandler.
        @JvmStatic
        fun createRequestBuilder1(factory: HomeViewModelProviders): MultiTaskHandler = MultiTaskHandler(factory.dependencies.serviceProvider.get() as MarketServiceApi, BillboardMapper())
        // The delivery mapper is built from the inside out: DeliveryOptionItemMapper around
        // RemoteEntityMapper(11), then DeliveryItemSwitchMapper together with a
        // SeparatorItemMapper, then a RemoteMapper with 29. The trailing 0.toByte() makes the
        // third argument a Byte. Kotlin does not widen a Byte to Int, so this call binds to a
        // constructor parameter that accepts a Byte.
        @JvmStatic
        fun createCollector(factory: HomeViewModelProviders): MultiTaskHandler = factory.dependencies.let { MultiTaskHandler(it.serviceProvider.get() as MarketServiceApi, RemoteMapper(DeliveryItemSwitchMapper(SeparatorItemMapper(), DeliveryOptionItemMapper(RemoteEntityMapper(11))), 29), 0.toByte()) }
        // Returns the handle passed to this holder's constructor, so every caller using the same
        // holder gets the same instance. It is the only companion function that constructs
        // nothing.
        @JvmStatic
        fun getSavedStateHandle(factory: HomeViewModelProviders): SavedStateHandle = factory.savedStateHandle
        // This matches createRepository1 (AddressRepository has no variant argument). Arguments are
        // evaluated left to right, so I_2.d runs before marketApiProvider.get() is called.
        @JvmStatic
        fun createRepository0(factory: HomeViewModelProviders): AddressRepository = AddressRepository(Dispatchers.IO.also { dispatcher -> dagger.internal.Preconditions.checkNotNull(dispatcher) }, factory.dependencies.peldarexApiProvider.get() as MarketApi)
        // peldarexApiProvider.get() is cast to MarketApi, the import alias of PeldarexApi, so a
        // binding of another type fails here with ClassCastException. Each call returns a new
        // AddressRepository, so two callers never share one through this factory.
        @JvmStatic
        fun createRepository1(factory: HomeViewModelProviders): AddressRepository = AddressRepository(Dispatchers.IO.also { dispatcher -> dagger.internal.Preconditions.checkNotNull(dispatcher) }, factory.dependencies.peldarexApiProvider.get() as MarketApi)
        // `also` runs I_2.d first, and `let` then receives the same Dispatchers.IO instance. No provider is
        // resolved until after I_2.d has returned.
        @JvmStatic
        fun createRepository2(factory: HomeViewModelProviders): AccountRepository = Dispatchers.IO.also { dispatcher -> dagger.internal.Preconditions.checkNotNull(dispatcher) }.let { dispatcher -> factory.dependencies.let { AccountRepository(dispatcher, it.peldarexApiProvider.get() as MarketApi, it.createCarPropertyStages()) } }
        // AccountStore is the alias for app.account.AccountRepository, a different type from the
        // account.AccountRepository that createRepository2 returns. The arguments are resolved in
        // order: the API provider, then accountRepository, then createCarPropertyStages. Each cast
        // throws ClassCastException if its binding has another type.
        @JvmStatic
        fun createRepository3(factory: HomeViewModelProviders): AccountRepository2 = Dispatchers.IO.also { dispatcher -> dagger.internal.Preconditions.checkNotNull(dispatcher) }.let { dispatcher -> factory.dependencies.let { AccountRepository2(dispatcher, it.peldarexApiProvider.get() as MarketApi, it.accountRepository.get() as AccountStore, it.createCarPropertyStages()) } }
        // Takes the same first four arguments as createRepository3, plus a KycAccountMapper (the
        // alias for app.parcel.switchmap.RemoteEntityMapper) built from new bank account mappers,
        // EntityMapper(11) and 1. The cast of EntityMapper(11) to Mapper<Any, Any> leaves its type
        // arguments unchecked because of erasure, and Suppress silences that warning.
        // createWalletRepository builds its own mapper with the same construction.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun createRepository4(factory: HomeViewModelProviders): WalletKycRepository = Dispatchers.IO.also { dispatcher -> dagger.internal.Preconditions.checkNotNull(dispatcher) }.let { dispatcher -> factory.dependencies.let { WalletKycRepository(dispatcher, it.peldarexApiProvider.get() as MarketApi, it.accountRepository.get() as AccountStore, it.createCarPropertyStages(), KycAccountMapper(BankAccountMapper(), BankAccountSettingsMapper(), EntityMapper(11) as Mapper<Any, Any>, 1)) } }
        // ChatRepository pairs the result of createMediaStages with the chat mapper factory that
        // the ChatService factories also use. It is the only factory here that calls
        // createMediaStages.
        @JvmStatic
        fun createSession(factory: HomeViewModelProviders): ChatRepository = Dispatchers.IO.also { dispatcher -> dagger.internal.Preconditions.checkNotNull(dispatcher) }.let { dispatcher -> factory.dependencies.let { ChatRepository(dispatcher, it.peldarexApiProvider.get() as MarketApi, it.createMediaStages(), AppComponent.createChatMapper(it)) } }
        // Same argument shape as createRepository2, but it yields a RestrictionHandler. The member
        // createRepository6 builds one from the same dispatcher and API, with
        // createMediaUrlPipeline in place of the property stages. That member needs a holder
        // instance rather than the companion.
        @JvmStatic
        fun createRepository5(factory: HomeViewModelProviders): RestrictionHandler = Dispatchers.IO.also { dispatcher -> dagger.internal.Preconditions.checkNotNull(dispatcher) }.let { dispatcher -> factory.dependencies.let { RestrictionHandler(dispatcher, it.peldarexApiProvider.get() as MarketApi, it.createCarPropertyStages()) } }
        // NetworkGsonFactory.createGson() runs on each call, so every repository gets its own
        // Gson. The pipeline comes from the static AppComponent.createCarPropertyPipeline rather
        // than from the component's createCarPropertyStages, which most other repositories here
        // use.
        @JvmStatic
        fun createGsonService(factory: HomeViewModelProviders): SavedSearchRepository = SavedSearchRepository(Dispatchers.IO.also { dispatcher -> dagger.internal.Preconditions.checkNotNull(dispatcher) }, factory.dependencies.peldarexApiProvider.get() as MarketApi, NetworkGsonFactory.createGson(), AppComponent.createCarPropertyPipeline())
        // The four providers are handed to ActionHandler through DoubleCheck.lazy instead of being resolved
        // with get() here, as the other factories do.
        @JvmStatic
        fun createSellRequest(factory: HomeViewModelProviders): TaskCallback = factory.dependencies.let { TaskCallback(ActionHandler(DoubleCheck.lazy(it.sellItemApiProvider), DoubleCheck.lazy(it.editItemApiProvider), DoubleCheck.lazy(it.loadItemServiceProvider), DoubleCheck.lazy(it.allowedActivitiesProvider), 10), 18) }
        // This is the only factory that takes a scope from coroutineScopeProvider instead of the
        // Dispatchers.IO dispatcher, and it uses marketServiceProvider rather than marketApiProvider.
        /**
         * The components of the search results and of the item slides: each remote component
         * through its own mapper (dividers 1, headers 9, pagination 14, ads 5, hard-coded banners
         * 11, select lists 7); a new graph on every call.
         */
        @Suppress("UNCHECKED_CAST")
        internal fun createComponentMapper(factory: HomeViewModelProviders): ComponentMapper = factory.dependencies.let {
            // actionCardMapper is built once and handed to the carousel mapper and to both
            // ActionCardComponentMapper instances below. Those three therefore share one object
            // within a graph, but each call of this factory makes a new one.
            val actionCardMapper = it.actionCardMapper()
            // itemMapper() is called once. Its ComponentAssetMapper is shared by the avatar mapper
            // and by both banner mappers.
            val assetMapper = ComponentAssetMapper(it.itemMapper())
            // ComponentMapper takes ten positional mappers, several of them RemoteEntityMapper or
            // RemoteMapper values that differ only in an integer. Swapping two of them still
            // compiles but changes which mapper fills each slot. remoteComponentCtaMapper() is
            // called three times, and EntityMapper(24) and RemoteEntityMapper2(4) are each created
            // twice rather than shared.
            ComponentMapper(
                RemoteEntityMapper(1),
                CarouselComponentMapper(actionCardMapper, AppComponent.remoteComponentCtaMapper()),
                ItemSlideComponentMapper(it.mediaMapper() as Mapper<RemoteMediaItem, MediaItem>, RemoteEntityMapper(19) as Mapper<RemoteComponentPrice, Price>, ComponentAvatarMapper(assetMapper, ActionRouter(12)) as Mapper<RemoteComponentAvatar, ComponentAvatar>, RemoteEntityMapper2(4) as Mapper<RemoteTrackingData, TrackingData>),
                BannerComponentMapper2(assetMapper, AppComponent.remoteComponentCtaMapper(), EntityMapper(24)),
                RemoteEntityMapper(9),
                RemoteMapper(ActionCardComponentMapper(actionCardMapper), 5),
                ActionCardComponentMapper(actionCardMapper),
                RemoteEntityMapper(14),
                RemoteMapper(BannerComponentMapper(assetMapper, AppComponent.remoteComponentCtaMapper(), EntityMapper(24), RemoteEntityMapper2(4)), 11),
                RemoteMapper(SelectListItemMapper(), 7)
            )
        }

        /**
         * The search results' repository over the API's searchResults: components through the
         * component mapper, filters through the remote filter mapper, floating filter buttons (6)
         * and the saved search (21, its search through kind 6 with channels and ui).
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun createSearchRepository(factory: HomeViewModelProviders): SearchRepository = SearchRepository(
            factory.dependencies.serviceProvider.get() as MarketServiceApi,
            createComponentMapper(factory),
            factory.dependencies.remoteFilterMapper() as Mapper<Any, Any>,
            RemoteEntityMapper(6),
            RemoteMapper(CompositeMapper(EntityMapper(EntityMapper.TYPE_CHANNELS) as Mapper<Any, Any>, RemoteMapper(RemoteMapper(FilterUiMapper(), 22), 23) as Mapper<Any, Any>, 6), 21)
        )

        /**
         * The sell form's listing subscription settings (kind 11): a category's subscription tier
         * through the premium store's tier mapper, as the store API holder (150) builds it.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun createListingSettings(factory: HomeViewModelProviders): RestrictionHandler = RestrictionHandler(
            Dispatchers.IO.also { dispatcher -> dagger.internal.Preconditions.checkNotNull(dispatcher) },
            factory.dependencies.peldarexApiProvider.get() as MarketApi,
            WalletOrSubscriptionTierMapper(
                SubscriptionMapper() as Mapper<Any, Any>,
                RemoteMapper(PremiumBadgeMapper(EntityMapper(EntityMapper.TYPE_STYLE)), 12) as Mapper<Any, Any>,
                RemoteMapper(RemoteEntityMapper(5), 9) as Mapper<Any, Any>,
                PremiumBadgeMapper(EntityMapper(EntityMapper.TYPE_STYLE)) as Mapper<Any, Any>,
                CompositeMapper(RemoteEntityMapper(18), RemoteEntityMapper(7), 4),
                1
            )
        )

        /**
         * The parcel screens' API holder: each parcel component through the component mapper (its
         * header and select styles, deal card with media, price and shipping, weights and sizes).
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun createParcelBinding(factory: HomeViewModelProviders): app.dispatch.ServiceBinding = app.dispatch.ServiceBinding(
            factory.dependencies.serviceProvider.get() as MarketServiceApi,
            app.parcel.switchmap.ParcelComponentMapper(
                app.parcel.switchmap.ParcelComponentTypeMapper(),
                parcel.component.mapper.HeaderDataMapper(EntityMapper(EntityMapper.TYPE_STYLE)),
                parcel.component.mapper.MarkdownDataMapper(),
                parcel.component.mapper.DealCardDataMapper(KycAccountMapper(factory.dependencies.mediaMapper() as Mapper<Any, Any>, EntityMapper(EntityMapper.TYPE_ZALSALOR_PRICE) as Mapper<Any, Any>, EntityMapper(EntityMapper.TYPE_ANCHOR_SHIPPING) as Mapper<Any, Any>, 0)),
                parcel.component.mapper.SelectDataMapper(
                    shipping.mapper.WeightRangeMapper(EntityMapper(EntityMapper.TYPE_KG_UNIT_PLURALS), EntityMapper(EntityMapper.TYPE_KG)),
                    shipping.mapper.PackageFormatMapper(RemoteMapper(EntityMapper(EntityMapper.TYPE_SHIPPING_NUMBER), 1), CompositeMapper(EntityMapper(EntityMapper.TYPE_KG_UNIT_PLURALS) as Mapper<Any, Any>, EntityMapper(EntityMapper.TYPE_KG) as Mapper<Any, Any>, 1)),
                    shipping.mapper.ShippingServiceMapper(EntityMapper(EntityMapper.TYPE_ZALSALOR_PRICE)),
                    EntityMapper(EntityMapper.TYPE_STYLE)
                )
            ) as Mapper<Any, Any>
        )

        /**
         * The wallet calls: the wallet through the wallet mapper (balance, KYC, bank account, help
         * center, transactions with amounts in the locale's currency), the balance through kind 4.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun createWalletRepository(factory: HomeViewModelProviders): app.item.phone.PhoneNumberForm = factory.dependencies.let { app.item.phone.PhoneNumberForm(
            Dispatchers.IO, it.peldarexApiProvider.get() as MarketApi,
            WalletOrSubscriptionTierMapper(
                EntityMapper(EntityMapper.TYPE_BALANCE) as Mapper<Any, Any>,
                KycAccountMapper(BankAccountMapper(), BankAccountSettingsMapper(), EntityMapper(11) as Mapper<Any, Any>, 1),
                BankAccountMapper() as Mapper<Any, Any>,
                EntityMapper(EntityMapper.TYPE_HELPCENTER) as Mapper<Any, Any>,
                // A sale's item in the list is the wallet's own short form (its id and photo), not a full listing.
                wallet.mapper.TransactionMapper(RemoteMapper(try { java.util.Currency.getInstance(java.util.Locale.getDefault()) } catch (e: IllegalArgumentException) { java.util.Currency.getInstance("XXX") }, 3), Mapper<Any, Any> { remote ->
                    val walletItem = remote as com.peldarex.android.core.network.entity.wallet.RemoteWalletItem?
                    com.peldarex.android.core.common.entity.item.Item(walletItem?.id ?: "").apply {
                        // The outer it is still the AppComponent from let, because these lambdas
                        // name their parameters remote and media. mediaMapper() is therefore
                        // called again for every wallet item that has media. A null remote or null
                        // media leaves media null on the new Item. A non-null remote that is not a
                        // RemoteWalletItem, or a mapper result that is not a MediaItem, throws
                        // ClassCastException.
                        media = walletItem?.media?.let { media -> it.mediaMapper().map(media) as com.peldarex.android.core.common.entity.MediaItem }
                    }
                }),
                WalletOrSubscriptionTierMapper.WALLET
            ),
            RemoteMapper(EntityMapper(EntityMapper.TYPE_BALANCE), 4)
        ) }

        /**
         * The store screens' repository: the store API holder of the IAP controller (150), its IAP
         * status store, the Play Billing connection and the schedulers.
         */
        @JvmStatic
        fun createStoreRepository(factory: HomeViewModelProviders): app.core.handlers.AccountSyncManager = factory.dependencies.let {
            // The controller is resolved once, and both apiRepository and statusProvider are read
            // from that same instance. The cast to IapController throws if the provider yields
            // another type.
            val iap = it.iapControllerProvider.get() as app.billing2.IapController
            // The arguments are built in order: the controller's two members, a new
            // PurchaseBillingRepository wrapping the value of billingRepositoryProvider with 0,
            // and then the value of schedulerProviderProvider. The result is a new
            // AccountSyncManager on each call; clearToken reads messageBus and imageLoader from
            // this type.
            app.core.handlers.AccountSyncManager(iap.apiRepository, iap.statusProvider, app.activity.flow.PurchaseBillingRepository(it.billingRepositoryProvider.get(), 0), it.schedulerProviderProvider.get())
        }

        // The repository gets a CoroutineScope from coroutineScopeProvider rather than a
        // dispatcher, so that provider, not this factory, decides the scope's lifetime. The scope,
        // service, account store and property stages are resolved in that order. Each cast throws
        // ClassCastException if its binding has another type.
        @JvmStatic
        fun createRepositoryWithSettings(factory: HomeViewModelProviders): SignUpRepository = factory.dependencies.let { SignUpRepository(it.coroutineScopeProvider.get() as CoroutineScope, it.serviceProvider.get() as MarketServiceApi, it.accountRepository.get() as AccountStore, it.createCarPropertyStages()) }
    }
}
