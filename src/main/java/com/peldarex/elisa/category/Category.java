/*
 * Holds a category tree node with code, name, parent code and children, and flattens the whole
 * subtree into a Parcel so it can be passed between components.
 */
package com.peldarex.elisa.category;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Category implements Parcelable{

	public String code;
	public String parentCode;
	public String name;

	ArrayList<Category> subCategories = new ArrayList<>();

	public Category(String code, String name){
		this.code = code;
		this.name = name;
	}

	/**
	 * The child's parentCode is overwritten with this node's code, so a category re-added
	 * elsewhere takes on its latest parent.
	 */
	public void addChild (Category category) {
		category.parentCode = this.code;
		subCategories.add(category);
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them, and rebuilds children
	 * recursively through CREATOR; changing either order alone corrupts unparcelling.
	 */
	protected Category(Parcel in) {
		code = in.readString();
		parentCode = in.readString();
		name = in.readString();
		subCategories = in.createTypedArrayList(CREATOR);
	}

	public ArrayList<Category> getSubCategories() {
		return subCategories;
	}

	/**
	 * Calling equals on the literal makes a null parentCode, as on top-level categories, return
	 * false.
	 */
	public boolean isUnderHousing(){
		return "ho".equals(parentCode);
	}

	public boolean isHousingRent(){
		return "ho_re".equals(code);
	}

	public boolean isHousingShare(){
		return "ho_sh".equals(code);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(code);
		dest.writeString(parentCode);
		dest.writeString(name);
		dest.writeTypedList(subCategories);
	}

	public static final Creator<Category> CREATOR = new Creator<Category>() {
		@Override
		public Category createFromParcel(Parcel in) {
			return new Category(in);
		}

		@Override
		public Category[] newArray(int size) {
			return new Category[size];
		}
	};
}
