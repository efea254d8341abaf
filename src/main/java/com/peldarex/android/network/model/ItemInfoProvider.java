package com.peldarex.android.network.model;

/**
 * Marks a parcelable entity that carries the header information of a listing.
 */
public interface ItemInfoProvider {
}
