/*
 * Serves as the component of one fragment: FragmentBuilder makes a new one on each build. The
 * object is then cast to whichever injector or entry-point interface a fragment asks for. It keeps
 * the application component under four field names and the activity's AppComponentImpl under two,
 * since different injectors read different names. Its only method hands view-model factory
 * requests to that activity component. A fragment and its activity therefore get factories over
 * the same view-model keys and the same application and retained components.
 */
package app.resources10;

import accounts.AccountsComponent6;
import address.AddressSetup;
import bankaccount.BankAccountComponent;
import binding.BindingComponent1;
import binding.BindingComponent2;
import bio.BioComponent;
import carcolor.CarColorComponent;
import cascader.CascaderComponent;
import app.checkout.CheckoutMarker;
import checkoutsummary.CheckoutComponent2;
import componentlist.ComponentListComponent;
import components.ComponentMarker;
import components.ItemActivitiesComponent;
import components.ItemDescriptionComponent;
import components.ItemQuestionsAnswersComponent;
import components.ShpItemImageComponent;
import components.UserRatingsComponent;
import conditioninjection.ItemConditionComponent;
import discover.DiscoverFragmentComponent;
import description.DescriptionComponent1;
import description.DescriptionComponent2;
import description.DescriptionComponent3;
import description.DescriptionComponent4;
import description.DescriptionComponent5;
import dialogs.DialogComponent1;
import dialogs.DialogComponent2;
import injectors.ShpDiscoverBottomSheet_GeneratedInjector;
import app.discover.DiscoverSortBottomSheetEntryPoint;
import app.discover.LocationQuickFilterBottomSheetEntryPoint;
import injectors.PriceQuickFilterBottomSheet_GeneratedInjector;
import injectors.RoyalMailAddressFragment_GeneratedInjector;
import injectors.RoyalMailServicesFragment_GeneratedInjector;
import injectors.RoyalMailSummaryFragment_GeneratedInjector;
import injectors.RoyalMailWeightSizeFragment_GeneratedInjector;
import injectors.SelectDataBottomSheet_GeneratedInjector;
import categoryinjection.CategorySelectionInjector;
import priceinjection.EditItemNewPriceComponent;
import priceinjection.CarPropertiesBinding;
import phototips.PhotoTipsBottomSheet_GeneratedInjector;
import app.help.rating.ThumbsUpDownComponent;
import discover.TrackingDataMapper;
import dynamicpopup.DynamicPopupSetup;
import app.ralrozo.DynamicPopupSheetComponent;
import app.search.scroll.BodyTypeAdapter;
import app.emailedit.EditEmailAddressDialogComponent;
import editprofile.EditProfileUsernameComponent;
import factory.FactoryComponent2;
import factory.FactoryHelper;
import app.filter2.FilterBarComponent;
import fragmenthost.FragmentHostComponent;
import fragments.FeedbackDialogComponent;
import fragments.ProfileEmailDialogComponent;
import fragmentlisteners.FragmentActionListener;
import fragmentlisteners.FragmentEventListener;
import fragmentlisteners.FragmentListener;
import fragmentlisteners.FragmentMarker;
import fragmentlisteners.FragmentStateMarker;
import fragmentpages.FragmentPageComponent;
import fragmentscreens.FragmentScreenComponent;
import fragmentviews.FragmentViewComponent;
import obritor.ObriTorComponent;
import app.inbox.InboxMarker;
import app.inbox.MyInboxFragmentComponent;
import app.inbox.MyInboxNotificationsFragmentComponent;
import itemlist.ItemListComponent;
import kyc.WalletFragmentComponent;
import listenerhub.ListenerComponent;
import listeners.ListenersComponent;
import makeoffer.MakeOfferComponent;
import listing.photos.callbacks.PhotosComponent;
import app.location.pointofsale.PointOfSaleComponent;
import profile.ProfileComponent1;
import profile.ProfileComponent2;
import profilecompletion.CompletionComponent;
import rating.RatingComponent;
import report.ReportComponent;
import reportdetails.ReportComponent2;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint;
import savedsearch.SavedSearchComponent;
import scroll.ScrollComponent;
import mellevan.MelleVanComponent;
import sharing.SharingComponent;
import app.listing.postage.ShippingPriceComponent;
import shop.ShopComponent;
import watchlistitems.WatchlistComponent2;
import di.AppComponent;

/**
 * Concrete, with the one method of Hilt's fragment entry point, so every other listed interface
 * must declare only default methods or none. Adding an interface with an abstract method stops
 * this class compiling until that method is written here. Names that differ only by a numeric suffix, such as DescriptionComponent1
 * through DescriptionComponent5, are separate types. A cast of an instance to any listed type
 * depends on that type staying in the list. Listing an interface twice is a compile error.
 */
public final class ServiceComponent implements FragmentScreenComponent, CascaderComponent, CarColorComponent, ItemListComponent, ObriTorComponent, ComponentListComponent, DynamicPopupSetup, DynamicPopupSheetComponent, BodyTypeAdapter, AddressSetup, CheckoutMarker, FragmentListener, FragmentMarker, FragmentEventListener, FragmentActionListener, FragmentStateMarker, MakeOfferComponent, FragmentViewComponent, FactoryHelper, FactoryComponent2, ListenersComponent, FragmentPageComponent, BindingComponent1, BindingComponent2, FragmentHostComponent, PhotosComponent, ShippingPriceComponent, PointOfSaleComponent, BioComponent, CheckoutComponent2, EditProfileUsernameComponent, BankAccountComponent, WalletFragmentComponent, FilterBarComponent, RatingComponent, ScrollComponent, EditEmailAddressDialogComponent, InboxMarker, MyInboxFragmentComponent, MyInboxNotificationsFragmentComponent, ProfileComponent1, ProfileComponent2, ShopComponent, ReportComponent, ReportComponent2, SavedSearchComponent, MelleVanComponent, SharingComponent, AccountsComponent6, DialogComponent1, DialogComponent2, DescriptionComponent1, DescriptionComponent2, DescriptionComponent3, DescriptionComponent4, DescriptionComponent5, WatchlistComponent2, CompletionComponent, ListenerComponent, DiscoverSortBottomSheetEntryPoint, LocationQuickFilterBottomSheetEntryPoint, PriceQuickFilterBottomSheet_GeneratedInjector, ShpDiscoverBottomSheet_GeneratedInjector, DiscoverFragmentComponent, TrackingDataMapper, FragmentEntryPoint, ItemActivitiesComponent, ItemDescriptionComponent, ItemQuestionsAnswersComponent, ShpItemImageComponent, ItemConditionComponent, UserRatingsComponent, ComponentMarker, FragmentComponent, common.FragmentComponent, RoyalMailAddressFragment_GeneratedInjector, RoyalMailServicesFragment_GeneratedInjector, RoyalMailSummaryFragment_GeneratedInjector, RoyalMailWeightSizeFragment_GeneratedInjector, SelectDataBottomSheet_GeneratedInjector, CategorySelectionInjector, EditItemNewPriceComponent, CarPropertiesBinding, PhotoTipsBottomSheet_GeneratedInjector, ThumbsUpDownComponent, FeedbackDialogComponent, ProfileEmailDialogComponent, di.CategoryQuickFilterComponent {
    // component, appComponent, singletonComponent and rootComponent all hold the one application
    // component passed to the constructor. An injector sees the same object whichever of the four
    // it reads.
    public final AppComponent component;
    /**
     * The same application component under the names that the fragment injectors read.
     */
    public final AppComponent appComponent;
    public final AppComponent singletonComponent;
    // fragmentComponent and activityComponent hold the same reference: the AppComponentImpl whose
    // fragmentComponentBuilder made this component's builder.
    public final AppComponentImpl fragmentComponent;
    /**
     * The same components under the names that other fragment injectors read: the activity's
     * component and the application (root) component.
     */
    public final AppComponentImpl activityComponent;
    public final AppComponent rootComponent;

    // FragmentBuilder.build passes the application component, the retained ComponentHolder and the
    // activity's AppComponentImpl, in that order.
    public ServiceComponent(AppComponent appComponent, ComponentHolder activityComponent, AppComponentImpl fragmentComponent) {
        // The fields are final and assigned only here. Null arguments are stored unchanged.
        this.component = appComponent;
        this.appComponent = appComponent;
        this.singletonComponent = appComponent;
        this.fragmentComponent = fragmentComponent;
        this.activityComponent = fragmentComponent;
        this.rootComponent = appComponent;
    }

    /**
     * A fragment's view models come from the same factory as its activity's.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call asks the activity component again, which builds a new key map and
        // ViewModelBuilder. If the activity component was null, this throws NullPointerException.
        return fragmentComponent.getHiltInternalFactoryFactory();
    }
}
