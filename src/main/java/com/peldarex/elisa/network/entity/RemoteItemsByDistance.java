/*
 * Groups remote items under one distance label, which Gson's SerializedName maps from the JSON
 * field key. Only the label getter guards against null.
 */
package com.peldarex.elisa.network.entity;

import com.google.gson.annotations.SerializedName;
import com.peldarex.android.core.network.entity.RemoteItem;

import java.util.List;

public class RemoteItemsByDistance {

    @SerializedName("key")
    String distance;
    List<RemoteItem> items;

    public String getDistance() {
        return distance == null ? "" : distance;
    }

    public List<RemoteItem> getItems() {
        return items;
    }
}
