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
import ui.home.search.LocationViewModel as MainLocationViewModel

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
            else -> throw AssertionError(id)
        } as T
    }
}
