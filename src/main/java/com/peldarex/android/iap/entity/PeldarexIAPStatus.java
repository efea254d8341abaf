/*
 * Tracks a user's purchase state: credit amounts kept as strings per id, expiry dates per product
 * id, and the current subscription product. A subscription counts only while its id maps to an
 * expiry date later than now. getActiveSubscription, getSubscriptionState and
 * getActiveSubscriptionExpiryDate all go through that check. The whole state, including
 * packageName, can cross process boundaries as a Parcelable.
 */
package com.peldarex.android.iap.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PeldarexIAPStatus implements Parcelable {

	public Map<String, String> credits = new HashMap<>();
	public Map<String, Date> expiresAt = new HashMap<>();
	public PeldarexIAPProduct mActiveSubscription;

	public String packageName;

	public PeldarexIAPStatus(String packageName) {
		this.packageName = packageName;
	}

	public PeldarexIAPProduct getActiveSubscription() {
		return isActiveSubscriptionValid() ? mActiveSubscription : null;
	}

	public Date getActiveSubscriptionExpiryDate() {
		PeldarexIAPProduct activeSubscription = getActiveSubscription();

		if (activeSubscription != null) {
			Date date = expiresAt.get(activeSubscription.getId());
			if (date != null) {
				return date;
			}
		}
		// Returns epoch zero when there is no valid subscription or no recorded expiry.
		return new Date(0);
	}

	public String getCredit(String id) {
		return credits.get(id);
	}

	public int getCreditCount(String id) {
		int creditCount = -1;
		try {
			// Removes every occurrence of the package prefix, so with packageName "com.x" the id
			// "com.x.coins" looks up "coins"; a null id, a missing entry or a non-numeric value
			// leaves the result at -1.
			String creditId = id.replace(packageName + ".", "");
			String credit = getCredit(creditId);
			creditCount = Integer.parseInt(credit);
		}
		catch (Exception e) {
			//invalid or no valid id
		}

		return creditCount;
	}

	public SubscriptionState getSubscriptionState() {
		SubscriptionState subscriptionState = SubscriptionState.NONE;
		if (mActiveSubscription != null && mActiveSubscription.getId() != null) {
			// ACTIVE needs an expiry after now; a past or missing expiry gives EXPIRED, and no
			// subscription or no id gives NONE.
			subscriptionState = (isValid(mActiveSubscription.getId())) ? SubscriptionState.ACTIVE : SubscriptionState.EXPIRED;
		}
		return subscriptionState;
	}

	public void addProductExpiryDate(String productId, Date expiryDate) {
		expiresAt.put(productId, expiryDate);
	}

	public boolean isValid(String productId) {
		Date expiryDate = expiresAt.get(productId);
		// The class check passes only for plain Date objects, since Date is not assignable to a
		// subclass such as java.sql.Timestamp.
		return expiryDate != null && expiryDate.getClass().isAssignableFrom(Date.class) && expiryDate.after(new Date());
	}

	public void putCredit(String id, String credit) {
		credits.put(id, credit);
	}

	public void setActiveSubscription(PeldarexIAPProduct activeSubscription) {
		mActiveSubscription = activeSubscription;
	}

	private boolean isActiveSubscriptionValid() {
		return mActiveSubscription != null && mActiveSubscription.getId() != null && isValid(mActiveSubscription.getId());
	}

	public boolean hasValidSubscription() {
		return isActiveSubscriptionValid();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(credits.size());
		for (Map.Entry<String,String> entry : credits.entrySet()) {
		    dest.writeString(entry.getKey());
			dest.writeString(entry.getValue());
		}

		dest.writeInt(expiresAt.size());
		for (Map.Entry<String,Date> entry : expiresAt.entrySet()) {
			dest.writeString(entry.getKey());
			// A null date is written as -1, and the reading constructor turns -1 back into null.
			long dateTime = entry.getValue() != null ? entry.getValue().getTime() : -1;
			dest.writeLong(dateTime);
		}

		dest.writeParcelable(mActiveSubscription, flags);

		dest.writeString(packageName);
	}

	public static final Parcelable.Creator<PeldarexIAPStatus> CREATOR = new Parcelable.Creator<PeldarexIAPStatus>() {
		public PeldarexIAPStatus createFromParcel(Parcel source) {
			return new PeldarexIAPStatus(source);
		}

		public PeldarexIAPStatus[] newArray(int size) {
			return new PeldarexIAPStatus[size];
		}
	};

	/**
	 * Reads fields in exactly the order writeToParcel wrote them: credit count and pairs, expiry
	 * count and pairs, subscription, then package name. Changing one side alone corrupts the read.
	 */
	public PeldarexIAPStatus(Parcel in) {
		int creditsSize = in.readInt();
		credits = new HashMap<>(creditsSize);
		for (int i = 0; i < creditsSize; i++) {
			String key = in.readString();
			String value = in.readString();
			credits.put(key, value);
		}

		int expiresAtSize = in.readInt();
		expiresAt = new HashMap<>(expiresAtSize);
		for (int i = 0; i < expiresAtSize; i++) {
			String key = in.readString();
			long timeMillis = in.readLong();
			Date date = timeMillis != -1 ? new Date(timeMillis) : null;
			expiresAt.put(key, date);
		}

		mActiveSubscription = in.readParcelable(PeldarexIAPProduct.class.getClassLoader());

		packageName = in.readString();
	}
}
