/*
 * Edit screen for an existing item, built on ItemEditBaseFragment. bindItem fills the form from an
 * item, onSaveRequested checks the form and hands a SaveRequest to ItemSaveHandler, and
 * onActivityResult takes back login, pet confirmation, photo, manual location and category
 * results. The item, its "ui" allowed-activity list and selectedCategory are kept in step by
 * loadItem, and they decide which fields are enabled and whether the category picker shows. Device
 * location flows from the host's EditItemLocationCallbacks through AddressGeocoder to the location
 * button. onSaveInstanceState writes the item, initial category, uploading flag and location
 * button state, and onCreate and onActivityCreated read them back.
 */
package com.peldarex.android.ui.item.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.b.b.ad;
import com.b.b.u;
import com.google.android.gms.maps.model.LatLng;
import com.peldarex.android.LocalStorage;
import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.entity.PeldarexGeoPosition;
import com.peldarex.android.entity.PeldarexItem;
import com.peldarex.android.entity.PeldarexMediaForUpload;
import com.peldarex.android.entity.PeldarexMediaItem;
import com.peldarex.android.entity.PeldarexTag;
import com.peldarex.android.entity.PeldarexTagListItem;
import com.peldarex.android.iap.IapManager;
import com.peldarex.android.location.listener.LocationCallback;
import com.peldarex.android.location.manualLocation.SelectLocationActivity;
import com.peldarex.android.shubi.ShubiEvent;
import com.peldarex.android.ui.animal.AnimalPopUpActivity;
import com.peldarex.android.ui.customviews.MultipleImagesPickerView;
import com.peldarex.android.ui.customviews.ShpItemEditLocationBtn;
import com.peldarex.android.ui.errors.ErrorDialogs;
import com.peldarex.android.ui.photopicker.ShpPhotoActivity;
import com.peldarex.android.ui.photopicker.util.ShpCameraInvokerInfo;
import com.peldarex.android.ui.photopicker.util.ShpFileWrapper;
import com.peldarex.android.ui.search.location.dataset.ShpSearchAddress;
import com.peldarex.android.ui.search.location.geocoding.AddressGeocoder;
import com.peldarex.android.ui.search.location.geocoding.LocationSearchCallback;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.elisa.category.Category;
import com.peldarex.elisa.item.SelectCategoryActivity;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class ShpItemEditFragment extends ItemEditBaseFragment implements MultipleImagesPickerView.PickerCallback {

    /**
     * Bundle keys shared by onSaveInstanceState, onCreate and onActivityCreated.
     */
    private static String ITEM_KEY = "mItem";
    private static String INITIAL_CATEGORY_KEY = "mInitialCategory";
    private static String UPLOADING_KEY = "mUploading";

    /**
     * Set once a save is handed to the listener and cleared by resetUploadState; it survives
     * recreation, so onCreateView can show the uploading view again.
     */
    private boolean uploading = false;
    /**
     * The item's "ui" allowed-activity names. When it is null, setFieldEnabled disables every
     * field and the location button is disabled.
     */
    private List<String> allowedActivities = null;
    /**
     * The hosting activity, cast in onAttach; it is asked for the current location and told when
     * none is available.
     */
    private EditItemLocationCallbacks locationCallbacks;

    protected ShpItemEditLocationBtn locationButton;
    /**
     * Created lazily on the first non-housing location request or in onResume, then reused; its
     * results go to LocationSearchListener.
     */
    private AddressGeocoder locationSearch;

    /*package local*/
    PeldarexItem item;
    /**
     * A field initialiser, so the handler is bound to this fragment before any save can be
     * requested.
     */
    private SaveRequestListener saveListener = new ItemSaveHandler(this);
    /**
     * The category the item had when it was bound; onSaveRequested compares the chosen category
     * with it, so the pet dialog shows only on a change to "pe".
     */
    private Category initialCategory;
    /**
     * Computed in loadCategoryTags and passed by ItemSaveHandler to updateItem.
     */
    boolean categoryPickerVisible;

    /**
     * Set when any stored tag list holds key "pe"; nothing here clears it again.
     */
    private boolean petTagFound;

    @Override
    public void onAttach(Activity aActivity) {
        super.onAttach(aActivity);
        try {
            // A host that does not implement EditItemLocationCallbacks fails at once with a
            // message naming the activity.
            this.locationCallbacks = (EditItemLocationCallbacks) aActivity;

        } catch (ClassCastException e) {
            throw new ClassCastException(aActivity.toString() + " must implement EditItemLocationUpdateCallbacks");
        }

    }

    @Override
    public void onCreate(Bundle aSavedInstanceState) {
        super.onCreate(aSavedInstanceState);
        // Restores the item through loadItem, so allowed activities and category follow it, along
        // with the initial category and uploading flag. Views do not exist yet; onCreateView and
        // onActivityCreated set them up.
        if (aSavedInstanceState != null) {
            Parcelable aParcelable = aSavedInstanceState.getParcelable(ShpItemEditFragment.ITEM_KEY);
            if (aParcelable != null && aParcelable instanceof PeldarexItem) {
                this.loadItem((PeldarexItem) aParcelable);
            }

            this.initialCategory = aSavedInstanceState.getParcelable(ShpItemEditFragment.INITIAL_CATEGORY_KEY);
            this.uploading = aSavedInstanceState.getBoolean(ShpItemEditFragment.UPLOADING_KEY);
        }
        // The instance survives configuration changes, so the item, the uploading flag and the
        // save handler that points at this fragment persist across them.
        this.setRetainInstance(true);
        this.logger.debug("on create");
    }


    @Override
    public void onViewCreated(View aView, Bundle aSavedInstanceState) {
        super.onViewCreated(aView, aSavedInstanceState);
        // In-app purchase state is refreshed each time the view is created.
        IapManager.getInstance(this.getActivity()).refresh();

        if (this.rootView != null) {
            // The info button only hides the keyboard; any failure there is logged, not thrown.
            this.infoButton.setOnClickListener(aButton -> {
                try {
                    AppUtils.hideKeyboard(this.getActivity());
                } catch (Exception e) {
                    this.logger.logException(e);
                }
            });
        }
        this.updateFieldEnablement();
    }

    @Override
    public View onCreateView(LayoutInflater aLayoutInflater, final ViewGroup aViewGroup, Bundle aSavedInstanceState) {
        View aView = super.onCreateView(aLayoutInflater, aViewGroup, aSavedInstanceState);
        // Housing categories (codes starting "ho") open the manual location screen with request
        // code 2848. Other categories ask the host for the device location, which
        // LocationUpdateListener turns into an address through locationSearch; the geocoder is
        // created before that request.
        this.locationButton = (ShpItemEditLocationBtn) this.rootView.findViewById(R.id.location_update_container);
        this.locationButton.setVisibility(View.VISIBLE);
        this.locationButton.setListener(() -> {
            if (this.item.getCategory() != null && this.item.getCategory().startsWith("ho")) {
                PeldarexApplication.getTracker().trackScreen("/item/select_location/");
                Intent aIntent = new Intent(this.getActivity(), SelectLocationActivity.class);
                this.startActivityForResult(aIntent, 2848);
            } else {
                if (this.locationSearch == null) {
                    this.locationSearch = new AddressGeocoder(getContext(), new LocationSearchListener());
                }
                if (this.locationCallbacks != null) {
                    this.locationCallbacks.requestCurrentLocation(new LocationUpdateListener());
                }
            }
        });

        // restoring from saved state
        if (aSavedInstanceState != null && this.item != null) {
            // After a restore that has an item, the widgets that depend on it are rebuilt; the
            // room and area-unit widgets only for housing items.
            if (this.isHousing()) {
                this.setupRoomsProgress();
                this.setupAreaUnitSpinner();
            }
            this.setupCurrencySpinner();
            this.loadCategoryTags();

            // A save in progress at recreation keeps the uploading view instead of reenabling the
            // fields.
            if (this.uploading) {
                this.showUploading();
            } else {
                this.updateFieldEnablement();
            }

            if (this.item.getCategory() != null) {
                // Category is looked up from the session's category tree by the item's code.
                this.selectedCategory = AppUtils.findCategory(PeldarexApplication.getSession().categories, this.item.getCategory());
            }
        }

        // The edit form starts with content, so the base class's loading and empty views are
        // hidden.
        this.loadingIndicator.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.GONE);

        return aView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The geocoder is created on resume when the host has location permission or the button is
        // in ERROR state, so LocationUpdateListener has one ready when a fix arrives.
        if (this.locationCallbacks != null && (this.locationButton.state == ShpItemEditLocationBtn.LocationState.ERROR || this.locationCallbacks.hasLocationPermission())) {
            if (this.locationSearch == null) {
                this.locationSearch = new AddressGeocoder(getContext(), new LocationSearchListener());
            }
        }
    }

    /**
     * Replaces the item and derives allowedActivities and selectedCategory from it; the item and
     * its allowed-activity map must not be null.
     */
    void loadItem(PeldarexItem aItem) {
        this.item = aItem;
        this.allowedActivities = this.item.getAllowedActivities().get("ui");
        // load category from category id in item
        if (this.item.getCategory() != null) {
            this.selectedCategory = AppUtils.findCategory(PeldarexApplication.getSession().categories, this.item.getCategory());
        }
    }

    /**
     * Binds the given peldarexItem data to ui.
     */
    public final void bindItem(PeldarexItem aPeldarexItem) {
        // A null item leaves the form untouched.
        if (aPeldarexItem != null) {
            this.loadItem(aPeldarexItem);
            // Saved as the baseline for the pet dialog check in onSaveRequested.
            this.initialCategory = this.selectedCategory;

            // The picker is cleared, then images load one at a time from index 0, each loaded
            // image starting the next.
            this.imagesPicker.reset();
            this.loadMediaImage(0);
            this.imagesPicker.setImagesCount(aPeldarexItem.getMediaUrlCount());

            this.titleField.setText(aPeldarexItem.getTitle());
            this.descriptionField.setText(aPeldarexItem.getDescription());

            // A category list containing "yd" ticks the checkbox; any other or null list clears
            // it.
            if (aPeldarexItem.getCategories() != null && aPeldarexItem.getCategories().contains("yd")) {
                this.checkBox.setChecked(true);
            } else {
                this.checkBox.setChecked(false);
            }

            // get locale specific decimal separator for currently chosen locale
            String aCurrencyDecimalSeparator = this.getResources().getString(R.string.currency_decimal_separator);

            if (aPeldarexItem.getBigDecimalPrice() != null) {
                // toPlainString avoids exponent notation, and both commas and dots become the
                // locale separator; for example 12.50 with a "," separator shows as "12,50".
                String aPrice = aPeldarexItem.getBigDecimalPrice().toPlainString().replaceAll("[,\\.]", aCurrencyDecimalSeparator);
                this.priceField.setText(aPrice);
            }

            // Housing
            if (this.isHousing()) {
                this.setupRoomsProgress();
                this.setupAreaUnitSpinner();
            }

            // Currency
            this.setupCurrencySpinner();
            // Category tags depend on selectedCategory, which loadItem set above.
            this.loadCategoryTags();

            this.updateHousingVisibility();
            // Area is filled only for housing categories and a non-negative area, so a negative
            // value leaves the field as it was.
            if (this.selectedCategory != null && this.selectedCategory.isUnderHousing() && aPeldarexItem.getHousingArea() >= 0) {
                this.areaField.setText(String.valueOf(aPeldarexItem.getHousingArea()));
            }
            this.locationButton.setLocation(aPeldarexItem.getLocality());
            // Runs last so that the permissions of the newly bound item apply to every field set
            // above.
            this.updateFieldEnablement();
        }
    }

    @Override
    public final void updateHousingVisibility() {
        super.updateHousingVisibility();
        // Keeps the location button's housing mode in step with the base class's housing layout.
        locationButton.setForHousing(this.isHousing());
    }

    /**
     * Each field is enabled only when its permission name is in allowedActivities. The boolean
     * argument picks the AppUtils enable and disable helpers (true) or plain View.setEnabled
     * (false), as setFieldEnabled shows.
     */
    final void updateFieldEnablement() {
        // title
        this.setFieldEnabled("title", this.titleField, true);

        // description
        this.setFieldEnabled("description", this.descriptionField, false);
        // The second description view is switched by the same "description" permission, but
        // through the AppUtils helpers.
        this.setFieldEnabled("description", this.descriptionField2, true);

        // rooms labels
        this.setFieldEnabled("rooms", this.roomsProgress, true);
        this.setFieldEnabled("rooms", this.roomsLabel, true);
        this.setFieldEnabled("rooms", this.roomsValue, true);

        // area size
        this.setFieldEnabled("area", this.areaField, true);

        // area unit labels
        this.setFieldEnabled("area_unit", this.areaUnitLabel, true);
        this.setFieldEnabled("area_unit", this.areaUnitSpinner, true);

        // price
        this.setFieldEnabled("price", this.priceField, true);

        // currency
        this.setFieldEnabled("currency", this.currencyLabel, true);
        this.setFieldEnabled("currency", this.currencySpinner, true);

        // category
        this.setFieldEnabled("category", this.categoryField, true);

        // location
        final boolean locationAllowed = this.allowedActivities != null && this.allowedActivities.contains("location");
        // The location button needs the "location" permission, and a null list disables it; the
        // button is null until onCreateView has run.
        if (this.locationButton != null) {
            this.locationButton.setEnabled(locationAllowed);
        }
    }

    /**
     * Loads the thumbnail for media index aIndex. When its bitmap arrives it is added to the
     * picker and the next index loads; after the last one, fields are refreshed and the picker
     * marked initialised. A missing media item or blank URL ends the chain without reaching
     * setInitialised.
     */
    private void loadMediaImage(int aIndex) {
        final PeldarexMediaItem aMediaItem = this.item.getMediaItem(aIndex);
        if (aMediaItem != null) {
            String aUrl = aMediaItem.getUrl();
            if (aUrl != null && !aUrl.trim().equalsIgnoreCase("")) {
                final int aFinalIndex = aIndex;
                // The request asks for a thumbnail sized to the picker; a thumbnailWidth of 200
                // gives "url?width=200".
                aUrl = aMediaItem.getUrl() + "?width=" + this.imagesPicker.thumbnailWidth;

                ad aBitmapTarget = new ad() {
                    @Override
                    public void a(Bitmap aBitmap, u.c_2 aLoadedFrom) {
                        // A bitmap that arrives after the fragment has lost its activity is
                        // ignored, which also ends the chain.
                        if (aBitmap != null && ShpItemEditFragment.this.getActivity() != null) {
                            MultipleImagesPickerView aPicker = ShpItemEditFragment.this.imagesPicker;
                            String aMediaId = aMediaItem.getId();
                            // With media-add permission the first image is locked and none is
                            // removable; without it every image is removable and none is locked.
                            boolean aLocked = aFinalIndex == 0 && ShpItemEditFragment.this.hasMediaAddPermission();
                            boolean aRemovable = !ShpItemEditFragment.this.hasMediaAddPermission();

                            // existing image: nothing to upload, only shown as preview
                            PeldarexMediaForUpload aMediaForUpload = new PeldarexMediaForUpload();
                            // A null file and isNew false mark an existing server image, shown
                            // only as a preview.
                            aMediaForUpload.setFileToUpload(null);
                            aMediaForUpload.setBitmapForPreview(aBitmap);
                            aMediaForUpload.setNew(false);
                            aMediaForUpload.setId(aMediaId);
                            aMediaForUpload.setLocked(aLocked);
                            aMediaForUpload.setRemovable(aRemovable);
                            if (aMediaForUpload.getBitmapForPreview() != null) {
                                // The image goes into the picker's uploads list and into its view.
                                aPicker.uploads.add(aMediaForUpload);
                                aPicker.addMedia(aMediaForUpload);
                            } else {
                                ErrorDialogs.show((Activity) aPicker.getContext(),
                                        aPicker.getResources().getString(R.string.Something_went_wrong_media_selection_error));
                            }

                            // The chain continues while more URLs remain; with a count of 3,
                            // indices 0, 1 and 2 load, and then the fields refresh.
                            if (ShpItemEditFragment.this.item.getMediaUrlCount() > aFinalIndex + 1) {
                                ShpItemEditFragment.this.loadMediaImage(aFinalIndex + 1);
                            } else {
                                ShpItemEditFragment.this.refreshFields();
                                ShpItemEditFragment.this.imagesPicker.setInitialised();
                            }
                        }
                    }

                    @Override
                    public void a(Drawable aErrorDrawable) {
                        // A failed load is only logged; the chain stops there and the picker is
                        // not marked initialised.
                        ShpItemEditFragment.this.logger.warn("Picasso onBitmapFailed");
                    }

                };
                u.a(this.getActivity()).a(aUrl).a(aBitmapTarget);
                // Storing the target as the picker's tag keeps a reference to it for as long as
                // the picker holds the tag.
                this.imagesPicker.setTag(aBitmapTarget);
            }

        }
    }

    @Override
    protected final void loadCategoryTags() {
        ArrayList<PeldarexTagListItem> aList = new ArrayList<PeldarexTagListItem>();
        ArrayList<PeldarexTag> aTagListFromLocalStorage = (ArrayList<PeldarexTag>) LocalStorage.load("tags_arraylist");

        ArrayList<Category> aCategories = new ArrayList<Category>();
        if (aTagListFromLocalStorage != null) {
            this.logger.debug("Loaded tags from local file: " + aTagListFromLocalStorage);
            for (PeldarexTag aPeldarexTag : aTagListFromLocalStorage) {
                // Only tags of type "category" feed the lists; a "list" entry becomes a Category
                // whose children are its sub-entries.
                if (aPeldarexTag.type.equalsIgnoreCase("category")) {
                    for (PeldarexTagListItem aPeldarexTagListItem : aPeldarexTag.list) {
                        aList.add(aPeldarexTagListItem);

                        Category aCategory = new Category(aPeldarexTagListItem.key, aPeldarexTagListItem.val);
                        if (aPeldarexTagListItem.type.equalsIgnoreCase("list") && aPeldarexTagListItem.list != null) {
                            for (PeldarexTagListItem aCategoryChild : aPeldarexTagListItem.list) {
                                aCategory.addChild(new Category(aCategoryChild.key, aCategoryChild.val));
                            }
                        }
                        aCategories.add(aCategory);
                    }
                }

                // Every tag, of any type, is scanned for a "pe" key.
                for (PeldarexTagListItem aListItem : aPeldarexTag.list) {
                    if (aListItem.key.equalsIgnoreCase("pe")) {
                        this.petTagFound = true;
                        break;
                    }
                }
            }
        }

        final String aCategoryId = this.selectedCategory == null ? "" : this.selectedCategory.code;
        // The picker is hidden only when the selected code is "pe" and no tag offered "pe". No
        // selection gives "", and the picker shows.
        this.categoryPickerVisible = !"pe".equalsIgnoreCase(aCategoryId) || this.petTagFound;

        if (this.categoryPickerVisible) {
            // check if category is found in list and display its name
            for (int i = 0; i < aList.size(); i++) {
                // A top-level match shows its label; otherwise the children of "list" entries are
                // searched, and a child match shows the parent's name, a dash and its label, as in
                // "Parent - Child".
                if (aList.get(i).key.equalsIgnoreCase(aCategoryId)) {
                    this.categoryText.setText(aList.get(i).val);
                    this.categoryText.setTextColor(getResources().getColor(R.color.shp_main_color_black));

                } else if (aList.get(i).type.equalsIgnoreCase("list") && aList.get(i).list != null) {
                    for (PeldarexTagListItem aItem : aList.get(i).list) {
                        if (aItem.key.equalsIgnoreCase(aCategoryId)) {
                            String aCategoryPrefix = AppUtils.getParentCategoryName(PeldarexApplication.getSession().categories, aItem.key);
                            String aResultText = aCategoryPrefix + " - " + aItem.val;
                            this.categoryText.setText(aResultText);
                            this.categoryText.setTextColor(getResources().getColor(R.color.shp_main_color_black));

                        }
                    }
                }
            }

            // setup category picker click listener
            AlertDialog.Builder aCategoryAD = new AlertDialog.Builder(this.getActivity());
            aCategoryAD.setTitle(R.string.Choose_a_category);

            View.OnClickListener aCategoryListener = aView -> {
                Intent aIntent = new Intent(this.getActivity(), SelectCategoryActivity.class);
                // The category screen gets the whole tree and the current selection; its choice
                // comes back through onActivityResult as "chosenCategory".
                aIntent.putParcelableArrayListExtra("categoriesList", aCategories);
                aIntent.putExtra("pre_chosenCategory", this.selectedCategory);
                this.startActivityForResult(aIntent, 6543);
            };
            this.categoryField.setOnClickListener(aCategoryListener);
            this.categoryField.setVisibility(View.VISIBLE);

        } else {
            // A hidden picker keeps the pet category as it is.
            this.categoryField.setVisibility(View.GONE);

        }

    }

    @Override
    protected final void setupCurrencySpinner() {
        // adapter
        if (this.currencyNames == null) {
            this.currencyNames = new ArrayList<String>();
        } else {
            // The list is reused and cleared, so repeated setup does not duplicate entries.
            this.currencyNames.clear();
        }
        for (Currency aCurrencyEntry : this.currencies) {
            // The "%2$s" format uses only the second argument, so each entry is the currency code
            // (for example "EUR"), not the display name; that is why indexOf on the code works
            // below.
            this.currencyNames.add(String.format("%2$s", aCurrencyEntry.getDisplayName(), aCurrencyEntry.getCurrencyCode()));
        }
        ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(this.getActivity(),
                R.layout.simple_spinner_item,
                this.currencyNames);

        // adapter view setup
        aAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.currencySpinner.setAdapter(aAdapter);

        String aItemCurrency = this.item.getCurrency();
        Currency aCurrency = null;
        // An empty currency falls back to the session default; any other value must be an ISO 4217
        // code, or Currency.getInstance throws IllegalArgumentException.
        if (aItemCurrency.equals("")) {
            // FALLBACK: use the app's default currency
            aCurrency = PeldarexApplication.getSession().getDefaultCurrency();
        } else {
            aCurrency = Currency.getInstance(aItemCurrency);
        }

        // try to find current currency within spinner entries
        final int aIndex = this.currencyNames.indexOf(aCurrency.getCurrencyCode());

        // 1st case: currency found in spinner entries -> select it
        if (aIndex >= 0) {
            // The names list was built from currencies in the same order, so the index fits both.
            this.currencySpinner.setSelection(aIndex);

            // 2nd case: not found -> add this currency dynamically and select it
        } else {
            // A currency missing from the list is appended to both names and currencies, and the
            // selection uses its index in currencies.
            this.currencyNames.add(
                    String.format("%2$s",
                            aCurrency.getDisplayName(),
                            aCurrency.getCurrencyCode()));
            this.currencies.add(aCurrency);
            this.currencySpinner.setSelection(this.currencies.indexOf(aCurrency));
        }

        this.currencyLabel.setOnClickListener(aTextView -> {
            this.currencySpinner.performClick();
        });

        // The touch listener consumes every event and, on release, clicks the label, whose
        // listener opens the spinner, so each tap opens the dropdown once.
        this.currencySpinner.setOnTouchListener((aSpinnerView, aMotionEvent) -> {
            if (aMotionEvent.getAction() == MotionEvent.ACTION_UP) {
                this.currencyLabel.performClick();
            }
            return true;
        });
    }

    @Override
    protected final void setupAreaUnitSpinner() {
        if (this.housingUnits == null) {
            // Created on the first call and cleared afterwards, so entries never duplicate.
            this.housingUnits = new ArrayList<String>();
        } else {
            this.housingUnits.clear();
        }
        this.housingUnits.add(AppUtils.getAreaUnitLabel("m"));
        this.housingUnits.add(AppUtils.getAreaUnitLabel("ft"));

        ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(this.getActivity(),
                R.layout.simple_spinner_item,
                this.housingUnits);
        aAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.areaUnitSpinner.setAdapter(aAdapter);
        this.selectHousingUnit();

        this.areaUnitLabel.setOnClickListener(aTextView -> {
            this.areaUnitSpinner.performClick();
        });

        // Same label and spinner pairing as the currency spinner.
        this.areaUnitSpinner.setOnTouchListener((aSpinnerView, aMotionEvent) -> {
            if (aMotionEvent.getAction() == MotionEvent.ACTION_UP) {
                this.areaUnitLabel.performClick();
            }
            return true;
        });
    }

    @Override
    protected final void setupRoomsProgress() {
        // Base setup runs first, then the item's room count becomes the progress when an item is
        // present.
        super.setupRoomsProgress();
        if (this.item != null) {
            this.roomsProgress.setProgress(this.item.getRoomsCount());
        }
    }

    /**
     * A set unit selects each label that starts with it, the last match winning; with no unit set,
     * AppUtils.isMetricUnits picks metres or feet.
     */
    private void selectHousingUnit() {
        String aHousingUnit = null;
        if (this.item != null) {
            aHousingUnit = this.item.getHousingUnit();
        }

        // select the item's housing unit, if set
        if (!TextUtils.isEmpty(aHousingUnit)) {
            for (int i = 0; i < this.housingUnits.size(); i++) {
                if (this.housingUnits.get(i).startsWith(aHousingUnit)) {
                    this.areaUnitSpinner.setSelection(i);
                }
            }
        } else {
            // index 0 is "m", index 1 is "ft"
            if (AppUtils.isMetricUnits()) {
                this.areaUnitSpinner.setSelection(0);
            } else {
                this.areaUnitSpinner.setSelection(1);
            }
        }
    }

    /**
     * True only when the "ui" list contains "media_add"; any exception, such as a missing map or
     * list, counts as no permission.
     */
    private boolean hasMediaAddPermission() {
        boolean aMediaAddPermitted = false;
        try {
            aMediaAddPermitted = this.item.getAllowedActivities().get("ui").contains("media_add");
        } catch (Exception e) {
            aMediaAddPermitted = false;
        }
        return aMediaAddPermitted;
    }

    /**
     * A null list or a missing permission disables the view, and a present permission enables it;
     * null views are skipped.
     */
    private void setFieldEnabled(String aPermission, View v, boolean aIsRequired) {
        if (v != null) {
            if (this.allowedActivities == null) {
                setViewEnabled(v, aIsRequired);
            } else if (!this.allowedActivities.contains(aPermission)) {
                setViewEnabled(v, aIsRequired);
            } else {
                if (aIsRequired) {
                    AppUtils.enableView(v);
                } else {
                    // Here only the View flag is switched, with no AppUtils styling.
                    v.setEnabled(true);
                }
            }
        }
    }

    private static void setViewEnabled(final View v, boolean aIsRequired) {
        if (aIsRequired) {
            AppUtils.disableView(v);
        } else {
            v.setEnabled(false);
        }
    }

    @Override
    public final void openPhotoPicker(ShpCameraInvokerInfo aCameraInfo, int aPickerIndex) {
        final Intent aIntent = new Intent(this.getActivity(), ShpPhotoActivity.class);
        aIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        aIntent.putExtra("photo.picker.invoker.info", aCameraInfo);
        this.startActivityForResult(aIntent, 21458);
    }

    @Override
    public void onSaveInstanceState(Bundle aOutState) {
        // Besides the item, initial category and uploading flag, the location button's state,
        // default and updated locations and attempt count are stored; only onActivityCreated reads
        // the button values back.
        super.onSaveInstanceState(aOutState);
        aOutState.putParcelable(ShpItemEditFragment.ITEM_KEY, this.item);
        aOutState.putParcelable(ShpItemEditFragment.INITIAL_CATEGORY_KEY, this.initialCategory);
        aOutState.putBoolean(ShpItemEditFragment.UPLOADING_KEY, this.uploading);

        // save states of the location button
        ShpItemEditLocationBtn aLocationButton = this.locationButton;
        aOutState.putSerializable("ShpItemEditLocationBtn_State", aLocationButton.state);
        aOutState.putString("ShpItemEditLocationBtn_DefaultLocation", aLocationButton.defaultLocation);
        aOutState.putString("ShpItemEditLocationBtn_UpdatedLocation", aLocationButton.updatedLocation);
        aOutState.putInt("shubi_update_btn_clicked_count", aLocationButton.updateAttempts);
    }

    @Override
    public void onActivityCreated(Bundle aSavedInstanceState) {
        super.onActivityCreated(aSavedInstanceState);
        // Retrieve fields states
        if (aSavedInstanceState != null) {
            // Complete shpItem objects.
            this.item = aSavedInstanceState.getParcelable(ShpItemEditFragment.ITEM_KEY);
            // This runs after onCreateView, so the views exist. The item is assigned directly, so
            // allowedActivities and selectedCategory keep the values that onCreate's loadItem set
            // from the same bundle.
            this.initialCategory = aSavedInstanceState.getParcelable(ShpItemEditFragment.INITIAL_CATEGORY_KEY);
            this.uploading = aSavedInstanceState.getBoolean(ShpItemEditFragment.UPLOADING_KEY);

            if (this.isHousing()) {
                this.setupRoomsProgress();
                this.setupAreaUnitSpinner();
            }
            this.setupCurrencySpinner();
            this.loadCategoryTags();

            //Load states for btn_update_location
            ShpItemEditLocationBtn aLocationButton = this.locationButton;
            // The saved button state is reapplied; an updated location takes priority over the
            // default one for display.
            aLocationButton.state = (ShpItemEditLocationBtn.LocationState) aSavedInstanceState.get("ShpItemEditLocationBtn_State");
            aLocationButton.defaultLocation = aSavedInstanceState.getString("ShpItemEditLocationBtn_DefaultLocation", null);
            aLocationButton.updatedLocation = aSavedInstanceState.getString("ShpItemEditLocationBtn_UpdatedLocation", null);
            aLocationButton.updateAttempts = aSavedInstanceState.getInt("shubi_update_btn_clicked_count", 0);
            if (aLocationButton.updatedLocation != null) {
                aLocationButton.setUpdateResult(aLocationButton.updatedLocation);
            } else {
                aLocationButton.setLocation(aLocationButton.defaultLocation);
            }

        }
    }

    @Override
    protected final void resetUploadState() {
        // Clearing the flag and refreshing the fields also reapplies field enablement.
        this.uploading = false;
        this.refreshFields();
    }

    @Override
    public final void refreshFields() {
        // Enablement is reapplied after the base refresh so permissions override any state the
        // base class set.
        super.refreshFields();
        this.updateFieldEnablement();
    }

    @Override
    protected final MultipleImagesPickerView createImagesPickerView() {
        // The editing variant of the picker, with this fragment as its callback.
        return MultipleImagesPickerView.createForEdit(this, this.getActivity());
    }

    @Override
    public void onActivityResult(int aRequestCode, int aResultCode, Intent aIntent) {
        this.logger.debug("ShpItemEditActivity onActivityResult");
        // Photo results: gallery files are added one at a time, and a cropped camera photo is
        // inserted at the picker's selected index with its crop size, which is 0 when absent.
        if (aRequestCode == 21458 && aResultCode == Activity.RESULT_OK) {
            final ArrayList<ShpFileWrapper> bitmapFiles = aIntent.getParcelableArrayListExtra("photo.picker.bitmap.files");
            if (bitmapFiles != null) {
                for (ShpFileWrapper aShpFileWrapper : bitmapFiles) {
                    imagesPicker.onImageFileSelected(aShpFileWrapper.file);
                }
            }
            final String cameraImageLocalPathCropped = aIntent.getStringExtra("camera_photo_path_bundle");
            if (cameraImageLocalPathCropped != null) {
                final int croppedWidth = aIntent.getIntExtra("camera_photo_crop_width_bundle", 0);
                final int croppedHeight = aIntent.getIntExtra("camera_photo_crop_height_bundle", 0);

                imagesPicker.addImageFromPath(cameraImageLocalPathCropped, imagesPicker.selectedIndex, croppedWidth, croppedHeight);
            }
        } else if (aRequestCode == 5477) {
            // Back from the login that ItemSaveHandler started with code 5477; the save is retried
            // only if the session is now logged in.
            if (PeldarexApplication.getSession().isLoggedIn()) {
                this.onSaveRequested(false, null);
            }
        } else if (aRequestCode == 99) {
            // Result 911 from the pet pop-up confirms the category and retries the save, which
            // then skips the pop-up; any other result clears the confirmation.
            if (aResultCode == 911) {
                this.animalPopupConfirmed = true;
                this.onSaveRequested(false, null);
            } else {
                this.animalPopupConfirmed = false;
            }
        } else if (aRequestCode == 2848) {
            // The manual location screen replies with result 2848. Its address sets a manual geo
            // position on the item, which onSaveRequested passes on for housing items; no address,
            // or any other result, shows the item's locality again.
            if (aResultCode == 2848) {
                ShpSearchAddress newAddress = aIntent.getParcelableExtra("shp.chosen.location.address");
                if (newAddress != null) {
                    LatLng latLng = newAddress.getLatLng();
                    item.setGeoPosition(new PeldarexGeoPosition(latLng.latitude, latLng.longitude));
                    item.setManualGeoPosition(true);
                    locationButton.setUpdateResult(newAddress.getDisplayName(getContext()));
                } else {
                    locationButton.setUpdateResult(item.getLocality());
                }
            } else {
                locationButton.setUpdateResult(item.getLocality());
            }

        } else if (aRequestCode == 6543 && aResultCode == Activity.RESULT_OK) {
            // The category chosen in SelectCategoryActivity is applied through the base class's
            // onCategorySelected.
            Category aCategory = aIntent.getParcelableExtra("chosenCategory");
            this.onCategorySelected(aCategory);

        } else {
            // Any other request code goes to the base class.
            super.onActivityResult(aRequestCode, aResultCode, aIntent);
        }
    }


    @Override
    public final void onSaveRequested(boolean aIsAutoSave, String aClientId) {
        SaveRequest aSaveRequest = this.createSaveRequest();

        // For housing items with an updated location, the item's geo position, such as one set
        // from the manual picker, travels in the request to fetchLocationAndSave.
        if (this.locationButton.isUpdated() && this.item.isHousingItem()) {
            aSaveRequest.geoPosition = this.item.getGeoPosition();
        }

        this.clearErrors();
        // A zero price on an unedited form shows the missing-field error before validity is
        // checked.
        if (aSaveRequest.priceValue == 0 && !this.isEdited) {
            this.showMissingFieldError();
        } else if (aSaveRequest.valid) {
            // The pet dialog opens only when it is not yet confirmed, the chosen category is "pe"
            // and the initial one was not; a null initial category counts as "".
            String aPreviousCategory = this.initialCategory == null ? "" : this.initialCategory.code;

            // new pets: is Pet category and was not previous category -> show dialog
            if (!this.animalPopupConfirmed && aSaveRequest.category != null && aSaveRequest.category.code.equalsIgnoreCase("pe") &&
                    !"pe".equalsIgnoreCase(aPreviousCategory)) {
                this.startActivityForResult(new Intent(this.getActivity(), AnimalPopUpActivity.class), 99);
            } else {
                // onItemSave either posts the save to this thread's handler or opens the login
                // screen; in both cases uploading is set here.
                this.saveListener.onItemSave(aSaveRequest);
                this.uploading = true;
            }
        } else {
            AppUtils.hideKeyboard(this.getActivity());
        }
    }


    @Override
    protected final int getSaveButtonText() {
        return R.string.email_change_save;
    }

    @Override
    protected final void trackFieldEdit(String aFieldName, boolean aValid) {
        // Reports each field edit, with its name and validity, as an edit_field_input event.
        ShubiEvent.create("edit_field_input")
                .put("field_name", aFieldName)
                .put("field_valid", String.valueOf(aValid))
                .send();
    }

    /**
     * Implemented by ItemSaveHandler; the fragment calls onItemSave only after a request passes
     * its checks and the pet dialog.
     */
    public interface SaveRequestListener {
        void onItemSave(SaveRequest aSaveRequest);

    }

    /**
     * Callback is used to request current location and deliver results.
     * Once the location updates, or fails, the location button is notified and result displayed.
     */
    final class LocationUpdateListener implements LocationCallback {

        /**
         * The outer fragment, through which both callbacks reach the button, geocoder and host.
         */
        private final ShpItemEditFragment owner = ShpItemEditFragment.this;

        @Override
        public final void onLocationReceived(Location aLocation) {
            if (aLocation != null) {
                //Success : lets get address from location.
                final LatLng aLatLng = new LatLng(aLocation.getLatitude(),
                        aLocation.getLongitude());
                // A fix goes to locationSearch, and its answer arrives in LocationSearchListener.
                this.owner.locationSearch.searchAddress(aLatLng, false);
            } else {
                //Failed : clear the location button and report the missing location
                this.owner.locationButton.setUpdateResult(null);
                if (this.owner.locationCallbacks != null) {
                    this.owner.locationCallbacks.onLocationUnavailable();
                }
            }
        }

        @Override
        public final void onLocationError() {
            // Without permission the button falls back to the item's locality; with permission, an
            // error clears it and the host is told.
            if (this.owner.locationCallbacks != null && !this.owner.locationCallbacks.hasLocationPermission()) {
                this.owner.locationButton.setLocation(this.owner.item.getLocality());
            } else {
                this.owner.locationButton.setUpdateResult(null);//Lets clear location button and display error
                if (this.owner.locationCallbacks != null) {
                    this.owner.locationCallbacks.onLocationUnavailable();
                }
            }
        }
    }

    /**
     * Callback is used to search location returned from GPS and display results.
     * Once the location search updates, or fails, the location button is notified and result displayed.
     */
    final class LocationSearchListener implements LocationSearchCallback {
        private final ShpItemEditFragment getOuter() {
            return ShpItemEditFragment.this;
        }

        @Override
        public final void onLocationSearched(final LatLng aLatLng, final List<ShpSearchAddress> aAddresses, boolean aFromCache) {
            // Results are posted to the activity's UI thread because they update views; a fragment
            // with no activity drops them.
            final Activity aActivity = LocationSearchListener.this.getOuter().getActivity();
            if (aActivity == null) {
                return;
            }
            aActivity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // The first address's detail is shown, and a location_updated event reports
                    // the button's attempt count; an empty list clears the button.
                    if (aAddresses.size() != 0) {
                        try {
                            if (LocationSearchListener.this.getOuter().isAdded()) {
                                LocationSearchListener.this.getOuter().locationButton.setUpdateResult(aAddresses.get(0).detail);
                                ShubiEvent.create("location_updated")
                                        .put("attempts", Integer.valueOf(LocationSearchListener.this.getOuter().locationButton.updateAttempts))
                                        .send();
                            }
                        } catch (Resources.NotFoundException e) {
                            LocationSearchListener.this.getOuter().logger.debug("Fragment detached");
                        }
                    } else {
                        // An empty result clears the button, just as a failed search does.
                        LocationSearchListener.this.getOuter().locationButton.setUpdateResult(null);
                    }
                }
            });
        }

        @Override
        public final void onLocationSearchFailed() {
            final Activity aActivity = LocationSearchListener.this.getOuter().getActivity();
            if (aActivity == null) {
                return;
            }
            aActivity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    try {
                        if (LocationSearchListener.this.getOuter().isAdded()) {
                            // A failed search clears the button only while the fragment is still
                            // added.
                            LocationSearchListener.this.getOuter().locationButton.setUpdateResult(null);
                        }
                    } catch (Resources.NotFoundException e) {
                        LocationSearchListener.this.getOuter().logger.debug("Fragment detached");
                    }
                }
            });

        }
    }

    /**
     * Implemented by the hosting activity, which onAttach checks. It supplies the current
     * location, is told when none is available and answers the permission checks in onResume and
     * LocationUpdateListener.
     */
    public interface EditItemLocationCallbacks {
        void requestCurrentLocation(LocationCallback aCallback);

        void onLocationUnavailable();

        boolean hasLocationPermission();
    }

}
