/*
 * Holds a user's purchase state: credit counts kept as strings per key, expiry dates per product
 * id, and the current subscription product. getCreditCount parses the credit strings, isValid
 * compares an expiry against the current time, and the subscription accessors call isValid with
 * the subscription's own id, so a subscription counts only while expiresAt has a future date for
 * it. Both maps go into a Parcel as a size followed by key/value pairs.
 */
package com.peldarex.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PeldarexIAPStatus implements Parcelable {

    /**
     * Values are counts stored as text; getCreditCount turns them into ints.
     */
    public Map<String, String>  credits;
    public Map<String, Date>    expiresAt;
    private PeldarexIAPProduct    mActiveSubscription;

    public PeldarexIAPStatus() {
        this.credits = new HashMap<>();
        this.expiresAt = new HashMap<>();
    }

    public String getCredit(String key) {
        return this.credits.get(key);
    }

    /**
     * Strips the "com.peldarex.android." prefix before lookup, so "com.peldarex.android.x" and "x"
     * read the same entry. Returns -1 when the key is null, absent, or not an integer.
     */
    public int getCreditCount(String key) {
        int value = -1;
        try {
            String credit = getCredit(key.replace("com.peldarex.android.", ""));
            value = Integer.parseInt(credit);
        } catch (Exception e) {
        }
        return value;
    }

    public void putCredit(String key, String count) {
        this.credits.put(key, count);
    }

    public void addProductExpiryDate(String id, Date expiryDate) {
        this.expiresAt.put(id, expiryDate);
    }

    public boolean isValid(String id) {
        Date d = this.expiresAt.get(id);
        // isAssignableFrom(Date.class) holds only when the runtime class is exactly Date, so a
        // subclass instance such as java.sql.Timestamp is reported invalid even with a future
        // time.
        return d != null && d.getClass().isAssignableFrom(Date.class) && d.after(new Date());
    }

    public void setActiveSubscription(PeldarexIAPProduct subscription) {
        mActiveSubscription = subscription;
    }

    public boolean hasValidSubscription() {
        return isActiveSubscriptionValid();
    }

    public PeldarexIAPProduct getActiveSubscription() {
        // Returns the stored product only while its expiry is in the future, otherwise null,
        // though the field keeps its value.
        if (isActiveSubscriptionValid()) {
            return mActiveSubscription;
        }
        return null;
    }

    private boolean isActiveSubscriptionValid() {
        return mActiveSubscription != null
                && mActiveSubscription.getId() != null
                && isValid(mActiveSubscription.getId());
    }

    // ============================
    // == PARCELABLE
    // ============================


    protected PeldarexIAPStatus(Parcel in) {
        // Rebuilds credits from a count followed by key/value string pairs, matching the first
        // loop in writeToParcel.
        int size = in.readInt();
        this.credits = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            this.credits.put(key, value);
        }
        int expiresAtSize = in.readInt();
        this.expiresAt = new HashMap<>(expiresAtSize);
        for (int i = 0; i < expiresAtSize; i++) {
            String key = in.readString();
            long value = in.readLong();
            // -1 is the marker for a null date, so a stored Date whose getTime() is exactly -1
            // also reads back as null.
            Date date = value == -1 ? null : new Date(value);
            this.expiresAt.put(key, date);
        }
        // Uses the product class's loader so the nested Parcelable can be instantiated; a null
        // subscription written by writeParcelable reads back as null.
        mActiveSubscription = in.readParcelable(PeldarexIAPProduct.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.credits.size());
        for (Map.Entry<String, String> entry : this.credits.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeInt(this.expiresAt.size());
        for (Map.Entry<String, Date> entry : this.expiresAt.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeLong(entry.getValue() != null ? entry.getValue().getTime() : -1);
        }
        dest.writeParcelable(mActiveSubscription, flags);
    }

    public static final Parcelable.Creator<PeldarexIAPStatus> CREATOR = new Parcelable
            .Creator<PeldarexIAPStatus>() {
        @Override
        public PeldarexIAPStatus createFromParcel(Parcel source) {
            return new PeldarexIAPStatus(source);
        }

        @Override
        public PeldarexIAPStatus[] newArray(int size) {
            return new PeldarexIAPStatus[size];
        }
    };
}
