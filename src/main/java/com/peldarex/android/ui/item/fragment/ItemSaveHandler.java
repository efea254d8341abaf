/*
 * Carries out a save that the edit fragment asks for, in stages. onItemSave checks the session,
 * shows the uploading state and polls every 200 ms until the images picker reports all media
 * ready. fetchLocationAndSave then either goes straight to uploadItem or first makes a
 * reverse-geocoding call whose GeocodeCallback calls uploadItem. uploadItem merges the request
 * into the fragment's item and sends it to the API. The reply either starts a media upload and
 * reopens the item screen, or broadcasts the change and resets the fragment. Every stage reads and
 * writes the fragment's package-visible fields.
 */
package com.peldarex.android.ui.item.fragment;

import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.entity.PeldarexItem;
import com.peldarex.android.network.NetworkError;
import com.peldarex.android.network.ResponseCallback;
import com.peldarex.android.shubi.ShubiEvent;
import com.peldarex.android.ui.errors.ErrorDialogs;
import com.peldarex.android.ui.item.ShpItemActivity;
import com.peldarex.android.ui.login.LoginConstants;
import com.peldarex.android.ui.login.LoginActivity;
import com.peldarex.android.utils.AppUtils;

import java.io.File;

final class ItemSaveHandler implements ShpItemEditFragment.SaveRequestListener {
    /**
     * Every stage reads and updates this fragment (item, logger, location button, picker flags),
     * and GeocodeCallback reaches the logger through it.
     */
    final ShpItemEditFragment fragment;

    ItemSaveHandler(ShpItemEditFragment aFragment) {
        this.fragment = aFragment;
    }

    /**
     * Coordinates are gathered only when the location button reports an update; otherwise both
     * stay 0, address stays null and the item is uploaded without geocoding data.
     */
    private static void fetchLocationAndSave(final ItemSaveHandler handler, final SaveRequest saveRequest) {
        final double longitude;
        double latitude = 0;
        String address = null;

        if (handler.fragment.locationButton.isUpdated()) {
            // Housing items that carry a position in the request (set in onSaveRequested from the
            // item) use that position; every other case falls back to the last known device
            // location.
            if (saveRequest.category != null && saveRequest.category.isUnderHousing() && saveRequest.geoPosition != null) {
                latitude = saveRequest.geoPosition.getLatitude();
                longitude = saveRequest.geoPosition.getLongitude();
                address = AppUtils.buildReverseGeocodingRequest(latitude, longitude);
            } else {
                Location usersLocation = PeldarexApplication.getLocationManager().getLastLocation();
                // With no device fix there is no request string, so the geocoding call below is
                // skipped.
                if (usersLocation != null) {
                    latitude = usersLocation.getLatitude();
                    longitude = usersLocation.getLongitude();
                    address = AppUtils.buildReverseGeocodingRequest(latitude, longitude);
                } else {
                    longitude = 0;
                }

            }
        } else {
            longitude = 0;
        }

        // TextUtils.isEmpty treats null and "" alike, so a missing button update, a missing device
        // fix or an empty request string all skip the geocoding call.
        if (TextUtils.isEmpty(address)) {
            //NULL or EMPTY Address means we don't need a reverse geoCoding api.
            handler.uploadItem(saveRequest, null, null);
            return;
        }

        // The reply arrives later in GeocodeCallback, which carries the request string so that
        // uploadItem receives both the request and the response.
        PeldarexApplication.getApiClient().reverseGeocode(latitude, longitude,
                new GeocodeCallback(handler, saveRequest, address));
    }

    /**
     * Listeners get both item_updated and item_edited broadcasts with the same item; the
     * fragment's uploading flag is then cleared and its fields refreshed.
     */
    private static void notifyChangesSaved(ItemSaveHandler paramItemSaveHandler, PeldarexItem paramPeldarexItem) {
        paramItemSaveHandler.fragment.logger.debug("changesSaved " + paramPeldarexItem.getId());
        AppUtils.sendItemBroadcast(PeldarexApplication.appContext, "item_updated", paramPeldarexItem);
        AppUtils.sendItemBroadcast(PeldarexApplication.appContext, "item_edited", paramPeldarexItem);
        paramItemSaveHandler.fragment.resetUploadState();
    }

    @Override
    public final void onItemSave(SaveRequest aSaveRequest) {
        // A failure in tracking is only logged, so it cannot stop the save.
        try {
            PeldarexApplication.getTracker().trackEvent("Edit Item", "Field Missing", "", 0L);
        } catch (Exception e1) {
            fragment.logger.logException(e1);
        }
        // Only a logged-in session saves. Otherwise the login screen opens with request code 5477,
        // and the fragment's onActivityResult retries the save when that code returns and the
        // session is logged in.
        if (PeldarexApplication.getSession().isLoggedIn()) {
            fragment.showUploading();

            // wait until all media of the picker is ready before saving
            Handler aHandler = new Handler();
            Runnable r = new Runnable() {

                @Override
                public void run() {
                    // Polling stops once the fragment has lost its activity, so no save runs for a
                    // closed screen.
                    if (fragment.getActivity() == null) {
                        return;
                    }
                    if (fragment.imagesPicker.allMediaReady()) {
                        fetchLocationAndSave(ItemSaveHandler.this, aSaveRequest);
                    } else {
                        // The same runnable is reposted, so the check repeats every 200 ms, with
                        // no limit, until the media is ready or the activity is gone.
                        aHandler.postDelayed(this, 200L);
                    }
                }
            };
            aHandler.post(r);
        } else {
            Intent aIntent = new Intent(fragment.getActivity(), LoginActivity.class);
            aIntent.putExtra(LoginConstants.EXTRA_LOGIN_REASON, 7573);
            fragment.startActivityForResult(aIntent, 5477);
        }
    }

    /**
     * The two geocoding arguments are both null when no geocoding was needed or the geocoding call
     * failed.
     */
    final void uploadItem(final SaveRequest aSaveRequest, String aReverseGeoCodingRequest, String aReverseGeoCodingResponse) {
        this.fragment.logger.debug("uploading item " + aSaveRequest);
        // toItem merges the request into the current item and loadItem stores the result, so the
        // item and category sent below carry the edits.
        this.fragment.loadItem(aSaveRequest.toItem(this.fragment.item));
        // Read before the call so that both reply branches report the category that was submitted.
        final String category = this.fragment.item.getCategory();
        File mediaFileToUpload = aSaveRequest.getFile();

        PeldarexApplication.getApiClient().updateItem(this.fragment.item, this.fragment.categoryPickerVisible, this.fragment.animalPopupConfirmed,
                mediaFileToUpload, aSaveRequest.extras,
                aReverseGeoCodingRequest, aReverseGeoCodingResponse, new ResponseCallback() {
                    @Override
                    public void onResponse(Object aResponse) {
                        PeldarexItem aItem = (PeldarexItem) aResponse;
                        fragment.logger.debug("uploadItem onResponse: " + aItem);
                        // A reply with no item, or one that arrives after the activity is gone, is
                        // ignored.
                        if (fragment.getActivity() != null && aItem != null) {
                            File aFile = aSaveRequest.getFile();
                            // With a media file, the upload continues through
                            // PeldarexApplication.uploadMedia and the item screen is reopened with
                            // FLAG_ACTIVITY_CLEAR_TOP; without one, the save ends here with
                            // broadcasts and an edit_submit success event.
                            if (aFile != null) {
                                // there is a media file -> upload it
                                PeldarexApplication.uploadMedia(aSaveRequest, aFile, aItem, 1);
                                Intent aIntent = new Intent(fragment.getActivity(), ShpItemActivity.class);
                                aIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                aIntent.putExtra("com.peldarex.android.itemObject", (Parcelable) aItem);
                                fragment.startActivity(aIntent);

                            } else {
                                notifyChangesSaved(ItemSaveHandler.this, aItem);
                                ShubiEvent.create("edit_submit")
                                        .put("cat", category)
                                        .put("success", "true")
                                        .send();
                            }
                        }
                    }

                    @Override
                    public void onError(NetworkError aError) {

                        // On failure the uploading state is reset and field enablement reapplied,
                        // so the form can be edited and saved again; the error dialog appears only
                        // while the fragment still has an activity.
                        Throwable aThrowable = aError.getThrowable();
                        fragment.logger.error("uploadItem onError: ");
                        ShubiEvent.create("edit_submit")
                                .put("cat", category)
                                .put("success", "false")
                                .send();
                        fragment.resetUploadState();
                        fragment.updateFieldEnablement();

                        if (fragment.getActivity() != null) {
                            ErrorDialogs.show(fragment.getActivity(), aThrowable);
                        }
                    }

                });

    }
}
