/*
 * Resumes an item save after a reverse-geocoding call: a reply sends the request string and the
 * returned location on to ItemSaveHandler.uploadItem, and an error still uploads the item, with no
 * geocoding data.
 */
package com.peldarex.android.ui.item.fragment;

import com.peldarex.android.network.NetworkError;
import com.peldarex.android.network.ResponseCallback;

final class GeocodeCallback implements ResponseCallback {

    private ItemSaveHandler owner;
    private SaveRequest request;
    private String address;

    GeocodeCallback(ItemSaveHandler owner, SaveRequest req, String address) {
        this.owner = owner;
        this.request = req;
        this.address = address;
    }

    @Override
    public final void onResponse(Object obj) {
        String location = (String) obj;
        this.owner.fragment.logger.debug("onResponse: " + location);
        this.owner.uploadItem(request, address, location);
    }

    @Override
    public final void onError(NetworkError error) {
        this.owner.uploadItem(request, null, null);
    }
}
