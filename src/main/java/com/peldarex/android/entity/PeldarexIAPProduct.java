/*
 * Holds one in-app purchase product: its id, display fields such as badge, label, icon and theme,
 * discount data, price string and micro-units, currency, SKU, duration and group enums, and a list
 * of StoreFeature entries. It is built from an id or a GroupType and filled in through setters, or
 * rebuilt from a Parcel. writeToParcel and the Parcel constructor list the fields in the same
 * order and must be changed together. Products are equal when their ids match ignoring case, and a
 * product counts as valid once a non-empty price string is set.
 */
package com.peldarex.android.entity;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peldarex.android.iap.DurationType;
import com.peldarex.android.iap.GroupType;

import java.util.ArrayList;
import java.util.List;

public class PeldarexIAPProduct implements Parcelable {
	private String id;
	private String badge;
	private String label;

	private String iconId;
	private String unit;
	private int unitAmount;
	private String theme;

	private String discountGroup;
	private String discountBase;
	private double discountPercentage;

	private String title;
	private String description;
	private String price;
	private long priceMicro;

	private DurationType durationType;
	private int mDurationUnits;
	private List<StoreFeature> mFeatures;

	private String priceCurrencyCode;
	private String sku;
	private GroupType groupType;

	/**
	 * Price, SKU and duration start unset, and priceMicro starts at -1, the marker that
	 * getPriceMicro passes through unconverted.
	 */
	public PeldarexIAPProduct(String id) {
		this.price = null;
		this.priceMicro = -1;
		this.sku = null;
		this.durationType = null;
		this.id = id;
	}

	/**
	 * Leaves id null; getSku, equals and hashCode all read the id, so setId has to be called
	 * before those are used.
	 */
	public PeldarexIAPProduct(GroupType groupType) {
		this.price = null;
		this.priceMicro = -1;
		this.sku = null;
		this.durationType = null;
		setGroupType(groupType);
	}

	/**
	 * Sets the same defaults as the other constructors before the reads below overwrite them.
	 */
	protected PeldarexIAPProduct(Parcel in) {
		this.price = null;
		this.priceMicro = -1;
		this.sku = null;
		this.durationType = null;
		this.id = in.readString();
		this.iconId = in.readString();
		this.unit = in.readString();
		this.unitAmount = in.readInt();
		this.theme = in.readString();
		this.label = in.readString();
		this.discountGroup = in.readString();
		this.discountBase = in.readString();
		this.discountPercentage = in.readDouble();
		this.badge = in.readString();
		this.title = in.readString();
		this.description = in.readString();
		this.price = in.readString();
		this.priceMicro = in.readLong();
		this.priceCurrencyCode = in.readString();
		this.sku = in.readString();
		int ordinal = in.readInt();
		// Each ordinal is checked against the enum's length, so -1 or an out-of-range value
		// becomes null instead of failing; 1 picks values()[1] when there are at least two
		// constants.
		this.durationType = (ordinal != -1 && ordinal < DurationType.values().length) ? DurationType.values()[ordinal] : null;
		ordinal = in.readInt();
		this.groupType = (ordinal != -1 && ordinal < GroupType.values().length) ? GroupType.values()[ordinal] : null;
		this.mDurationUnits = in.readInt();
		// Features come back in a fresh ArrayList filled by readList, which uses StoreFeature's
		// class loader to rebuild each element.
		this.mFeatures = new ArrayList();
		in.readList(this.mFeatures, StoreFeature.class.getClassLoader());
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBadge() {
		return this.badge;
	}

	public void setBadge(String badge) {
		this.badge = badge;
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

	public String getPrice() {
		return this.price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * Only the price string counts, so a product that has priceMicro set but no price string is
	 * still invalid.
	 */
	public boolean isValid() {
		return !TextUtils.isEmpty(this.price);
	}

	public String getSku() {
		// Derived once from id and then kept, so a later setId does not change it. For example, id
		// "abc" gives "com.peldarex.android.abc".
		if (this.sku == null) {
			this.sku = "com.peldarex.android." + this.id;
		}
		return this.sku;
	}

	public GroupType getGroupType() {
		return this.groupType;
	}

	public void setGroupType(GroupType groupType) {
		this.groupType = groupType;
	}

	/**
	 * Compares ids ignoring case, so products with ids "Pro" and "pro" are equal, and hashCode
	 * lower-cases the id to match. Both call getId(), so the id must be set.
	 */
	public boolean equals(Object o) {
		return (o instanceof PeldarexIAPProduct) && ((PeldarexIAPProduct) o).getId().equalsIgnoreCase(getId());
	}

	@SuppressLint({"DefaultLocale"})
	public int hashCode() {
		// Lower-casing uses the default locale, which the lint suppression above allows.
		return getId().toLowerCase().hashCode();
	}

	/**
	 * Package-private, unlike its setter, so only classes in this package can read the duration
	 * type.
	 */
	DurationType getDurationType() {
		return this.durationType;
	}

	public void setDurationType(DurationType durationType) {
		this.durationType = durationType;
	}

	public void setIconId(String iconId) {
		this.iconId = iconId;
	}

	public String getUnit() {
		return this.unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public int getUnitAmount() {
		return this.unitAmount;
	}

	public void setUnitAmount(int unitAmount) {
		this.unitAmount = unitAmount;
	}

	public String getTheme() {
		return this.theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public double getPriceMicro() {
		// Converts micro-units to whole currency units, so 1990000 becomes 1.99; the unset marker
		// -1 is returned as -1.0 without dividing.
		return this.priceMicro != -1 ? ((double) this.priceMicro) / 1000000.0d : (double) this.priceMicro;
	}

	public void setPriceMicro(long priceMicro) {
		this.priceMicro = priceMicro;
	}

	public String getPriceCurrencyCode() {
		return this.priceCurrencyCode;
	}

	public void setPriceCurrencyCode(String priceCurrencyCode) {
		this.priceCurrencyCode = priceCurrencyCode;
	}

	public void setDurationUnits(int durationUnits) {
		this.mDurationUnits = durationUnits;
	}

	public int getDurationUnits() {
		return this.mDurationUnits;
	}

	public void setFeatures(List<StoreFeature> features) {
		this.mFeatures = features;
	}

	public List<StoreFeature> getFeatures() {
		return this.mFeatures;
	}

	public String getLabel() {
		return this.label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDiscountGroup() {
		return this.discountGroup;
	}

	public String getDiscountBase() {
		return this.discountBase;
	}

	public void setDiscountBase(String base) {
		this.discountBase = base;
	}

	public void setDiscountGroup(String group) {
		this.discountGroup = group;
	}

	public double getDiscountPercentage() {
		return this.discountPercentage;
	}

	public void setDiscountPercentage(double discountPercentage) {
		this.discountPercentage = discountPercentage;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		int i = -1;
		dest.writeString(this.id);
		dest.writeString(this.iconId);
		dest.writeString(this.unit);
		dest.writeInt(this.unitAmount);
		dest.writeString(this.theme);
		dest.writeString(this.label);
		dest.writeString(this.discountGroup);
		dest.writeString(this.discountBase);
		dest.writeDouble(this.discountPercentage);
		dest.writeString(this.badge);
		dest.writeString(this.title);
		dest.writeString(this.description);
		dest.writeString(this.price);
		dest.writeLong(this.priceMicro);
		dest.writeString(this.priceCurrencyCode);
		// The raw sku field is written rather than getSku(), so a SKU that was never derived stays
		// null and is derived again from the id after reading.
		dest.writeString(this.sku);
		// Enums go out as ordinals with -1 for null, and the range checks in the Parcel
		// constructor turn -1 back into null.
		dest.writeInt(this.durationType == null ? -1 : this.durationType.ordinal());
		if (this.groupType != null) {
			i = this.groupType.ordinal();
		}
		dest.writeInt(i);
		dest.writeInt(this.mDurationUnits);
		// Written last to match the readList at the end of the Parcel constructor.
		dest.writeList(this.mFeatures);
	}

	public static final Creator<PeldarexIAPProduct> CREATOR = new Creator<PeldarexIAPProduct>() {
		public PeldarexIAPProduct createFromParcel(Parcel in) {
			return new PeldarexIAPProduct(in);
		}

		public PeldarexIAPProduct[] newArray(int size) {
			return new PeldarexIAPProduct[size];
		}
	};
}
