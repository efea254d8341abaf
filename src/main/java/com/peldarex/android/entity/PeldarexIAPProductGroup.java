/*
 * Models one group of in-app products as a Parcelable: id, type, display texts, icon id, a
 * visibility flag and the product list. Products are appended through addProducts, and getProduct
 * finds one by probing the list with equals on a product built from the given id. getSkus derives
 * SKUs from the products once and caches them, so products added after its first call are not
 * reflected. Equality and hashing use the id regardless of case.
 */
package com.peldarex.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldarex.android.iap.GroupType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PeldarexIAPProductGroup implements Parcelable {

    private String id;
    private GroupType type;
    /**
     * Starts as an empty LinkedList so addProducts can append without a null check; the Parcel
     * constructor replaces it with whatever list the parcel holds.
     */
    private List<PeldarexIAPProduct> products = new LinkedList<>();

    private String title;
    private String description;
    private String productsTitle;
    private String productsDescription;
    private String iconId;

    private String footer;
    private String comment;

    /**
     * Also carried through the parcel, so an unparceled group keeps the SKUs computed before it
     * was written.
     */
    private List<String> skus;

    private boolean visible;

    public PeldarexIAPProductGroup() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public GroupType getType() {
        return this.type;
    }

    public void setType(GroupType type) {
        this.type = type;
    }

    public List<PeldarexIAPProduct> getProducts() {
        // Falls back to a new empty ArrayList that is not stored, so elements added to that
        // returned list are lost.
        return this.products != null ? this.products : new ArrayList<PeldarexIAPProduct>();
    }

    public void addProducts(List<PeldarexIAPProduct> products) {
        this.products.addAll(products);
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProductsTitle() {
        return productsTitle;
    }

    public void setProductsTitle(String productsTitle) {
        this.productsTitle = productsTitle;
    }

    public String geProductsDescription() {
        return productsDescription;
    }

    public void setProductsDescription(String productsDescription) {
        this.productsDescription = productsDescription;
    }

    public String getFooter() {
        return this.footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    List<String> getSkus() {
        // For products with SKUs "a" and "b" the first call stores ["a", "b"], and later calls
        // return that same list.
        if (this.skus == null) {
            this.skus = new ArrayList<>();
            for (PeldarexIAPProduct product : getProducts()) {
                this.skus.add(product.getSku());
            }
        }
        return this.skus;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    /**
     * Lookup goes through PeldarexIAPProduct.equals, using a probe built from productId. Returns
     * null when nothing matches.
     */
    PeldarexIAPProduct getProduct(String productId) {
        PeldarexIAPProduct search = new PeldarexIAPProduct(productId);
        try {
            // contains and indexOf each scan the list with equals, and get walks it again when it
            // is the default LinkedList; a swallowed IndexOutOfBoundsException falls through to
            // null.
            if (this.products.contains(search)) {
                return this.products.get(this.products.indexOf(search));
            }
        } catch (IndexOutOfBoundsException e) {
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        // Groups with ids "Gold" and "gold" are equal; getId() must be non-null on both sides or
        // this throws NullPointerException.
        return o instanceof PeldarexIAPProductGroup
                && ((PeldarexIAPProductGroup) o).getId().equalsIgnoreCase(getId());
    }

    @Override
    public int hashCode() {
        // Lowercasing keeps the hash consistent with the case-insensitive equals, so "Gold" and
        // "gold" land in the same bucket.
        return getId().toLowerCase().hashCode();
    }

    // ============================
    // == PARCELABLE
    // ============================


    protected PeldarexIAPProductGroup(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.iconId = in.readString();
        this.productsTitle = in.readString();
        this.productsDescription = in.readString();
        this.comment = in.readString();
        this.footer = in.readString();
        this.products = in.createTypedArrayList(PeldarexIAPProduct.CREATOR);
        this.skus = in.createStringArrayList();
        int tmpType = in.readInt();
        // -1 marks a null type; any other value is an index into GroupType.values(), so reordering
        // that enum changes which type parceled data restores to.
        this.type = tmpType == -1 ? null : GroupType.values()[tmpType];
        this.visible = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.iconId);
        dest.writeString(this.productsTitle);
        dest.writeString(this.productsDescription);
        dest.writeString(this.comment);
        dest.writeString(this.footer);
        dest.writeTypedList(this.products);
        dest.writeStringList(this.skus);
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        // visible travels as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<PeldarexIAPProductGroup> CREATOR = new Parcelable.Creator<PeldarexIAPProductGroup>() {
        @Override
        public PeldarexIAPProductGroup createFromParcel(Parcel source) {
            return new PeldarexIAPProductGroup(source);
        }

        @Override
        public PeldarexIAPProductGroup[] newArray(int size) {
            return new PeldarexIAPProductGroup[size];
        }
    };

    public void setVisible(boolean isVisible) {
        this.visible = isVisible;
    }

    public boolean isVisible() {
        return visible;
    }

}
