/*
 * Holds the in-app store catalogue: a list of product groups plus duration types and feature
 * entries, and can be written to a Parcel. Lookups by id go through getProductGroup and then the
 * group's own getProduct. Credit and expiry queries read the status from IapManager.getStatus()
 * and interpret it against the catalogue, summing per-product credits when a group id has no
 * credit entry of its own.
 */
package com.peldarex.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldarex.android.iap.DurationType;
import com.peldarex.android.iap.IapManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PeldarexIAPStore implements Parcelable {

    private List<PeldarexIAPProductGroup> productGroups;
    private long timestamp;

    // Product durations.
    private List<DurationType> durationTypes;

    private List<StoreFeature> features;

    public PeldarexIAPStore() {
        this.timestamp = 0;
        this.productGroups = new LinkedList<>();
        this.durationTypes = new ArrayList<>();
    }

    public List<StoreFeature> getFeatures() {
        // A fresh list is returned when features was never set; it is not stored, so changes to it
        // are lost.
        return this.features != null ? this.features : new ArrayList<>();
    }

    public void setFeatures(List<StoreFeature> features) {
        this.features = features;
    }

    public void addProductGroup(PeldarexIAPProductGroup group) {
        getProductGroups().add(group);
    }

    public boolean isValid() {
        return this.productGroups.size() > 0;
    }

    public List<PeldarexIAPProductGroup> getProductGroups() {
        return productGroups;
    }

    public List<String> getSkus() {
        List<String> skus = new ArrayList<>();
        for (PeldarexIAPProductGroup group : getProductGroups()) {
            skus.addAll(group.getSkus());
        }
        return skus;
    }

    public PeldarexIAPProductGroup getProductGroup(String id) {
        PeldarexIAPProductGroup group = null;
        for (PeldarexIAPProductGroup g : this.productGroups) {
            // Every group is checked and the last match wins; a group matches when its id equals
            // id with case counted, unlike group equals, or when it holds a product with that id.
            if (g != null && (g.getId().equals(id) || g.getProduct(id) != null)) {
                group = g;
            }
        }
        return group;
    }

    public PeldarexIAPProduct getProduct(String id) {
        PeldarexIAPProductGroup group = getProductGroup(id);
        // When id named a group rather than a product, this returns a product only if one in that
        // group shares the id.
        return group != null ? group.getProduct(id) : null;
    }

    public int getCredits(String id) {
        int count = 0;
        PeldarexIAPStatus status = IapManager.getStatus();
        if (status != null) {

            // Example: no entry for group "gems" gives -1, so its products' counts are summed;
            // products holding "5", "3" and no entry give 5 + 3 = 8, with negative results
            // skipped.
            count = status.getCreditCount(id);
            if (count < 0) {
                PeldarexIAPProductGroup group = getProductGroup(id);
                if (group == null) {
                    return 0;
                }
                count = 0;
                for (PeldarexIAPProduct product : group.getProducts()) {
                    int current = status.getCreditCount(product.getId());
                    if (current > 0) {
                        count += current;
                    }
                }
            }
        }
        return count;
    }

    public int getCreditsForProduct(String productId) {

        int credits = IapManager.getStatus().getCreditCount(productId);

        // Only the -1 marker is mapped to 0; any other value is returned as parsed.
        if (credits == -1)    // No valid credit entry
            return 0;
        else
            return credits;
    }

    public boolean expiresInValid(String id) {
        PeldarexIAPStatus status = IapManager.getStatus();
        return status != null && status.isValid(id);
    }

    // ============================
    // == PARCELABLE
    // ============================

    protected PeldarexIAPStore(Parcel in) {
        this.timestamp = in.readLong();
        // Read order must mirror writeToParcel: timestamp, groups, duration types, features;
        // readList fills the fresh lists using each type's class loader.
        this.productGroups = in.createTypedArrayList(PeldarexIAPProductGroup.CREATOR);

        this.durationTypes = new ArrayList<>();
        in.readList(this.durationTypes, DurationType.class.getClassLoader());

        this.features = new ArrayList<>();
        in.readList(this.features, StoreFeature.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.timestamp);
        dest.writeTypedList(this.productGroups);
        dest.writeList(this.durationTypes);
        dest.writeList(this.features);
    }

    public static final Parcelable.Creator<PeldarexIAPStore> CREATOR = new Parcelable
            .Creator<PeldarexIAPStore>() {
        @Override
        public PeldarexIAPStore createFromParcel(Parcel source) {
            return new PeldarexIAPStore(source);
        }

        @Override
        public PeldarexIAPStore[] newArray(int size) {
            return new PeldarexIAPStore[size];
        }
    };
}
