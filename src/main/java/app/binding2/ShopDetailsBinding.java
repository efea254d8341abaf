/*
 * Inflates or wraps a shop's details screen and keeps typed references to its eighteen child
 * views: eight LinearLayouts, one Toolbar and nine TextViews. inflate builds the tree and
 * delegates to bind. bind looks the views up one by one in alphabetical order of their ids and
 * throws a NullPointerException naming the first missing id. Otherwise it passes all of them to
 * the constructor, with the root cast to LinearLayout. Nothing is constructed until every lookup
 * has succeeded, so bind never returns a half-filled binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * View binding of activity_shop_details.xml: the toolbar and the description, opening hours, address, contact, website and terms rows of a shop.
 */
public final class ShopDetailsBinding implements ViewBinding {

    public final LinearLayout rootView;

    /**
     * Bound to R.id.address_row. Field names here are the camel-case form of the snake-case ids,
     * so R.id.tv_shop_name becomes tvShopName.
     */
    public final LinearLayout addressRow;

    public final LinearLayout contactRow;

    /**
     * Found under R.id.ll_opening_hours, an id distinct from open_hours_row. Both must exist in
     * the layout or bind throws.
     */
    public final LinearLayout llOpeningHours;

    /**
     * Separate from tvShopEmail, which bind finds under its own id tv_shop_email.
     */
    public final LinearLayout llShopEmail;

    /**
     * Separate from tvShopPhone at R.id.tv_shop_phone; each id is looked up and checked
     * independently.
     */
    public final LinearLayout llShopPhone;

    public final LinearLayout openHoursRow;

    public final LinearLayout shopDescriptionRow;

    public final LinearLayout shopWebsiteRow;

    /**
     * The only Toolbar here, found under R.id.tb_action_bar_layout. The generic lookup casts at
     * assignment, so a view of another type under that id throws ClassCastException.
     */
    public final Toolbar tbActionBarLayout;

    public final TextView tvDescriptionHeader;

    /**
     * A TextView at R.id.tv_share_address, distinct from tvShopAddress at R.id.tv_shop_address.
     */
    public final TextView tvShareAddress;

    public final TextView tvShopAddress;

    public final TextView tvShopDescription;

    public final TextView tvShopEmail;

    public final TextView tvShopName;

    public final TextView tvShopPhone;

    public final TextView tvTermsAndConditionsHeader;

    public final TextView tvWebsite;

    /**
     * Parameters follow the order of the lookups in bind. After the root come eight LinearLayout
     * parameters and then nine TextViews, so reordering arguments within either run compiles yet
     * binds fields to the wrong views.
     */
    public ShopDetailsBinding(LinearLayout rootView, LinearLayout addressRow, LinearLayout contactRow, LinearLayout llOpeningHours, LinearLayout llShopEmail, LinearLayout llShopPhone, LinearLayout openHoursRow, LinearLayout shopDescriptionRow, LinearLayout shopWebsiteRow, Toolbar tbActionBarLayout, TextView tvDescriptionHeader, TextView tvShareAddress, TextView tvShopAddress, TextView tvShopDescription, TextView tvShopEmail, TextView tvShopName, TextView tvShopPhone, TextView tvTermsAndConditionsHeader, TextView tvWebsite) {
        this.rootView = rootView;
        this.addressRow = addressRow;
        this.contactRow = contactRow;
        this.llOpeningHours = llOpeningHours;
        this.llShopEmail = llShopEmail;
        this.llShopPhone = llShopPhone;
        this.openHoursRow = openHoursRow;
        this.shopDescriptionRow = shopDescriptionRow;
        this.shopWebsiteRow = shopWebsiteRow;
        this.tbActionBarLayout = tbActionBarLayout;
        this.tvDescriptionHeader = tvDescriptionHeader;
        this.tvShareAddress = tvShareAddress;
        this.tvShopAddress = tvShopAddress;
        this.tvShopDescription = tvShopDescription;
        this.tvShopEmail = tvShopEmail;
        this.tvShopName = tvShopName;
        this.tvShopPhone = tvShopPhone;
        this.tvTermsAndConditionsHeader = tvTermsAndConditionsHeader;
        this.tvWebsite = tvWebsite;
    }

    /**
     * Returns the root as a LinearLayout, the type bind casts it to.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ShopDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false so the parent only supplies layout params; the explicit addView
     * requires a non-null parent when attachToParent is true.
     */
    public static ShopDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_shop_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only views below rootView are searched, so none of these ids may sit on the root itself. The
     * cast at the end also requires the root to be a LinearLayout.
     */
    public static ShopDetailsBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.address_row;
        LinearLayout addressRow = ViewBindings.findChildViewById(rootView, id);
        if (addressRow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.contact_row;
        LinearLayout contactRow = ViewBindings.findChildViewById(rootView, id);
        if (contactRow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.ll_opening_hours;
        LinearLayout llOpeningHours = ViewBindings.findChildViewById(rootView, id);
        if (llOpeningHours == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.ll_shop_email;
        LinearLayout llShopEmail = ViewBindings.findChildViewById(rootView, id);
        if (llShopEmail == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.ll_shop_phone;
        LinearLayout llShopPhone = ViewBindings.findChildViewById(rootView, id);
        if (llShopPhone == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.open_hours_row;
        LinearLayout openHoursRow = ViewBindings.findChildViewById(rootView, id);
        if (openHoursRow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.shop_description_row;
        LinearLayout shopDescriptionRow = ViewBindings.findChildViewById(rootView, id);
        if (shopDescriptionRow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.shop_website_row;
        LinearLayout shopWebsiteRow = ViewBindings.findChildViewById(rootView, id);
        if (shopWebsiteRow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tb_action_bar_layout;
        Toolbar tbActionBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (tbActionBarLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tv_description_header;
        TextView tvDescriptionHeader = ViewBindings.findChildViewById(rootView, id);
        if (tvDescriptionHeader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tv_share_address;
        TextView tvShareAddress = ViewBindings.findChildViewById(rootView, id);
        if (tvShareAddress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tv_shop_address;
        TextView tvShopAddress = ViewBindings.findChildViewById(rootView, id);
        if (tvShopAddress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tv_shop_description;
        TextView tvShopDescription = ViewBindings.findChildViewById(rootView, id);
        if (tvShopDescription == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tv_shop_email;
        TextView tvShopEmail = ViewBindings.findChildViewById(rootView, id);
        if (tvShopEmail == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tv_shop_name;
        TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
        if (tvShopName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tv_shop_phone;
        TextView tvShopPhone = ViewBindings.findChildViewById(rootView, id);
        if (tvShopPhone == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tv_terms_and_conditions_header;
        TextView tvTermsAndConditionsHeader = ViewBindings.findChildViewById(rootView, id);
        if (tvTermsAndConditionsHeader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Last lookup. With a layout missing both tv_shop_name and tv_website, the exception names
        // tv_shop_name because it is checked first.
        id = R.id.tv_website;
        TextView tvWebsite = ViewBindings.findChildViewById(rootView, id);
        if (tvWebsite == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root cast happens only after all eighteen lookups pass. A root of another type
        // therefore throws ClassCastException here, never earlier.
        return new ShopDetailsBinding((LinearLayout) rootView, addressRow, contactRow, llOpeningHours, llShopEmail, llShopPhone, openHoursRow, shopDescriptionRow, shopWebsiteRow, tbActionBarLayout, tvDescriptionHeader, tvShareAddress, tvShopAddress, tvShopDescription, tvShopEmail, tvShopName, tvShopPhone, tvTermsAndConditionsHeader, tvWebsite);
    }
}
