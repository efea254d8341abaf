/*
 * Ties the listing form's views to fields, either by inflating activity_selling_item or by binding
 * an existing root. The one-argument inflate calls the three-argument form with no parent, and
 * that form inflates and then hands the root to bind. bind looks up twenty-one ids in a fixed
 * order and passes the housing holder to MultiLayoutBinding.bindAreaRooms. It builds the instance
 * only after all of that, so the first missing id stops everything with a NullPointerException and
 * a half-filled binding is never made. Several fields have names that differ from the ids they are
 * read from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding3.MultiLayoutBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.DeliveryOptionsView;
import com.peldarex.android.core.customviews.StateTextView;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.feature.listing.ui.CollectionOnlyView;
import com.peldarex.android.feature.listing.ui.DescriptionView;
import com.peldarex.android.feature.listing.ui.TitleView;
import com.peldarex.android.feature.listing.ui.itemdetails.ItemDetailsView;

/**
 * View binding of activity_selling_item.xml: the listing form's input views, its containers and shadows, the condition row, the loading overlay, the sell button with its text, the save button and the toolbar.
 */
public final class SellingItemBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final FrameLayout carPropertiesHolder;

    /**
     * Filled from the id collectionAvailabilityView, so searching the layout for the field's name
     * finds nothing.
     */
    public final CollectionOnlyView cascaderView;

    public final TextView conditionTitle;

    /**
     * A plain View: bind checks only that something carries the conditionDivider id, not what type
     * it is.
     */
    public final View conditionDivider;

    /**
     * Filled from itemConditionView; conditionTitle and conditionDivider above use ids that match
     * their field names.
     */
    public final StateTextView conditionView;

    public final View categoryBottomShadow;

    public final StateTextView categoryTypeView;

    /**
     * Filled from selectCategoryView; categoryTypeView above has its own id, so the two
     * StateTextViews are told apart only by id even though they share a type.
     */
    public final StateTextView categoryView;

    /**
     * Filled from deliveryOptionsContainer, and deliveryInfoView below from deliveryOptionsView;
     * the two are looked up independently from the root, so bind does not require one to sit
     * inside the other.
     */
    public final FrameLayout deliveryContainer;

    public final DeliveryOptionsView deliveryInfoView;

    /**
     * Filled from descriptionInputView, just as titleView below comes from titleInputView.
     */
    public final DescriptionView descriptionView;

    /**
     * Like categoryBottomShadow, a plain View that bind checks only for presence.
     */
    public final View fragmentContainerBottomShadow;

    public final ItemDetailsView itemDetailsView;

    /** The housing area and rooms section (listing_housing, included as listingHousingHolder). */
    public final MultiLayoutBinding housingProperties;

    /**
     * Filled from overlayView.
     */
    public final FrameLayout loadingOverlay;

    public final NestedScrollView scrollView;

    /**
     * saveButton and sellButton share the ShparkleButton type, so only their ids and their
     * positions in the constructor call keep them apart.
     */
    public final ShparkleButton saveButton;

    public final ShparkleButton sellButton;

    public final TextView sellButtonText;

    public final TitleView titleView;

    public final MaterialToolbar toolbar;

    /**
     * Private, so instances come only from bind. Several parameters share a type (StateTextView,
     * View, FrameLayout, ShparkleButton), so swapping two of them in the call or in the
     * assignments still compiles and silently binds the wrong view.
     */
    private SellingItemBinding(LinearLayout rootView, FrameLayout carPropertiesHolder, CollectionOnlyView cascaderView, TextView conditionTitle, View conditionDivider, StateTextView conditionView, View categoryBottomShadow, StateTextView categoryTypeView, StateTextView categoryView, FrameLayout deliveryContainer, DeliveryOptionsView deliveryInfoView, DescriptionView descriptionView, View fragmentContainerBottomShadow, ItemDetailsView itemDetailsView, MultiLayoutBinding housingProperties, FrameLayout loadingOverlay, NestedScrollView scrollView, ShparkleButton saveButton, ShparkleButton sellButton, TextView sellButtonText, TitleView titleView, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.carPropertiesHolder = carPropertiesHolder;
        this.cascaderView = cascaderView;
        this.conditionTitle = conditionTitle;
        this.conditionDivider = conditionDivider;
        this.conditionView = conditionView;
        this.categoryBottomShadow = categoryBottomShadow;
        this.categoryTypeView = categoryTypeView;
        this.categoryView = categoryView;
        this.deliveryContainer = deliveryContainer;
        this.deliveryInfoView = deliveryInfoView;
        this.descriptionView = descriptionView;
        this.fragmentContainerBottomShadow = fragmentContainerBottomShadow;
        this.itemDetailsView = itemDetailsView;
        this.housingProperties = housingProperties;
        this.loadingOverlay = loadingOverlay;
        this.scrollView = scrollView;
        this.saveButton = saveButton;
        this.sellButton = sellButton;
        this.sellButtonText = sellButtonText;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes produce no layout parameters, and nothing is
     * attached.
     */
    public static SellingItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SellingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root, which bind casts to LinearLayout;
        // parent, when given, still supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_selling_item, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException
            // before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup result is assigned to a typed local, so a view of the wrong type under a right
     * id throws ClassCastException at that assignment rather than the NullPointerException used
     * for absence. Lookups stop at the first failure, so fixing one missing id can reveal the next
     * one on the following run.
     */
    public static SellingItemBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.carPropertiesHolder;
        FrameLayout carPropertiesHolder = ViewBindings.findChildViewById(rootView, id);
        if (carPropertiesHolder == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.collectionAvailabilityView;
        CollectionOnlyView cascaderView = ViewBindings.findChildViewById(rootView, id);
        if (cascaderView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.conditionTitle;
        TextView conditionTitle = ViewBindings.findChildViewById(rootView, id);
        if (conditionTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.conditionDivider;
        View conditionDivider = ViewBindings.findChildViewById(rootView, id);
        if (conditionDivider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.itemConditionView;
        StateTextView conditionView = ViewBindings.findChildViewById(rootView, id);
        if (conditionView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.categoryBottomShadow;
        View categoryBottomShadow = ViewBindings.findChildViewById(rootView, id);
        if (categoryBottomShadow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.categoryTypeView;
        StateTextView categoryTypeView = ViewBindings.findChildViewById(rootView, id);
        if (categoryTypeView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.selectCategoryView;
        StateTextView categoryView = ViewBindings.findChildViewById(rootView, id);
        if (categoryView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.deliveryOptionsContainer;
        FrameLayout deliveryContainer = ViewBindings.findChildViewById(rootView, id);
        if (deliveryContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.deliveryOptionsView;
        DeliveryOptionsView deliveryInfoView = ViewBindings.findChildViewById(rootView, id);
        if (deliveryInfoView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.descriptionInputView;
        DescriptionView descriptionView = ViewBindings.findChildViewById(rootView, id);
        if (descriptionView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.fragmentContainerBottomShadow;
        View fragmentContainerBottomShadow = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainerBottomShadow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.itemDetailsView;
        ItemDetailsView itemDetailsView = ViewBindings.findChildViewById(rootView, id);
        if (itemDetailsView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.listingHousingHolder;
        // Kept as a plain View because it is only handed to bindAreaRooms and is not stored
        // itself.
        View listingHousingHolder = ViewBindings.findChildViewById(rootView, id);
        if (listingHousingHolder == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Runs only after the holder was found, so bindAreaRooms never receives null; it runs
        // before the overlay and every later lookup, so anything it throws surfaces before those
        // ids are checked.
        MultiLayoutBinding housingProperties = MultiLayoutBinding.bindAreaRooms(listingHousingHolder);
        id = R.id.overlayView;
        FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
        if (loadingOverlay == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.scrollView;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.saveButton;
        ShparkleButton saveButton = ViewBindings.findChildViewById(rootView, id);
        if (saveButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.sellButton;
        ShparkleButton sellButton = ViewBindings.findChildViewById(rootView, id);
        if (sellButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // sellButtonText is a separate TextView found by its own id from the root, not read from
        // inside sellButton.
        id = R.id.sellButtonText;
        TextView sellButtonText = ViewBindings.findChildViewById(rootView, id);
        if (sellButtonText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.titleInputView;
        TitleView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Reached only after all twenty-one lookups pass; a root that is not a LinearLayout throws
        // ClassCastException at this cast.
        return new SellingItemBinding((LinearLayout) rootView, carPropertiesHolder, cascaderView, conditionTitle, conditionDivider, conditionView, categoryBottomShadow, categoryTypeView, categoryView, deliveryContainer, deliveryInfoView, descriptionView, fragmentContainerBottomShadow, itemDetailsView, housingProperties, loadingOverlay, scrollView, saveButton, sellButton, sellButtonText, titleView, toolbar);
    }
}
