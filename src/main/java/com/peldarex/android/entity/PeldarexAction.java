/*
 * Represents an action as three maps layered on the fields kept by PeldarexBasicEntity: plain
 * string params, string params for the action type's children, and Intents stored under string
 * keys. The nested ActionId enum lists the known action names. Parceling writes the parent's
 * fields first, then each map as a count followed by its key and value pairs. The Parcel
 * constructor reads them back in that exact order, so the two must change together. Equality
 * compares all three maps.
 */
package com.peldarex.android.entity;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class PeldarexAction extends PeldarexBasicEntity implements Parcelable {
    private Map<String, String> actionTypeChildParams;
    private Map<String, Intent> internalParams;
    private Map<String, String> params = new HashMap();

    public enum ActionId {
        OPEN_INVITE_FRIENDS,
        GOTO_ITEM_EDIT,
        GOTO_ITEM_DIALOG,
        GOTO_MYSHPOCK,
        PING,
        GOTO_USER_PROFILE,
        GOTO_MYSHPOCK_STORE,
        OPEN_STORE_PRODUCT_GROUP,
        GOTO_MYSHPOCK_NOTIFICATION_STREAM,
        GOTO_MYSHPOCK_SELLING,
        GOTO_MYSHPOCK_BUYING,
        GOTO_MYSHPOCK_PROFILE,
        OPEN_BILLBOARD,
        OPEN_REFERRAL_PROGRAM,
        GOTO_ITEM,
        OPEN_ITEM_STORE,
        CLOSE_MESSAGE_BOX,
        CLOSE_MESSAGE_BOX_VERIFY_EMAIL,
        GOTO_RATINGS,
        OPEN_RATING,
        OPEN_EMAIL_VERIFY,
        GOTO_COLLECTION,
        LOAD_NOTIFICATION,
        RESEND_EMAIL_VERIFY,
        GOTO_DISCOVER,
        GOTO_SELL,
        GOTO_ITEMS,
        OPEN_SEARCH_ALERT,
        _LOCAL_INCENTIVE_NOTIFICATION,
        ACCEPT_TERMS,
        OPEN_TERMS_CONTENT,
        GOTO_SEARCH,
        GOTO_FILTERS,
        OPEN_SUBSCRIPTION_STORE,
        GOTO_CATEGORY,
        GOTO_PRESET,
        SEARCH,
        _INTERNAL_ACTION_PELDAREX_SCHEMA_URI,
        _INTERNAL_ACTION_INTENT_EXTRA,
        _INTERNAL_ACTION_OTHER_APP_URL,
        _INTERNAL_ACTION_PUSH_NOTIFICATION,
        VERIFY_SMS,
        OPEN_DYNAMIC_POPUP,
        REDEEM_CODE,
        SHARE;

        /**
         * Upper-cases the constant name; every name here is already upper case, so the result
         * equals name().
         */
        public final String id() {
            return name().toUpperCase();
        }

        /**
         * Matches s against the constant names exactly and case-sensitively, stopping at the first
         * hit; null or an unknown name gives false.
         */
        public static boolean contains(String s) {
            boolean result = false;
            for (ActionId value : values()) {
                if (value.name().equals(s)) {
                    result = true;
                    break;
                }
            }
            return result;
        }
    }

    /**
     * Sets up the Intent map and the child-param map; params gets its map from its field
     * initializer, so all three start empty and the add methods work at once.
     */
    public PeldarexAction() {
        this.internalParams = new HashMap();
        this.actionTypeChildParams = new HashMap();
    }

    /**
     * The getters hand back the live maps, so changes made through them show up in this action.
     */
    public Map<String, String> getActionTypeChildParams() {
        return this.actionTypeChildParams;
    }

    public Map<String, String> getParams() {
        return this.params;
    }

    /**
     * Returns null both when the key is absent and when it maps to null.
     */
    public String getParam(String key) {
        return this.params != null ? this.params.get(key) : null;
    }

    public void addParam(String key, String value) {
        this.params.put(key, value);
    }

    public Map<String, Intent> getInternalParams() {
        return this.internalParams;
    }

    public void addInternalParam(String key, Intent value) {
        this.internalParams.put(key, value);
    }

    public void addActionTypeChildParam(String key, String value) {
        this.actionTypeChildParams.put(key, value);
    }

    /**
     * All three maps must be equal; for the Intent map each value is compared with Intent's own
     * equals.
     */
    public boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PeldarexAction that = (PeldarexAction) obj;
        if (!this.params.equals(that.params)) {
            return false;
        }
        if (!this.actionTypeChildParams.equals(that.actionTypeChildParams)) {
            return false;
        }
        if (!this.internalParams.equals(that.internalParams)) {
            result = false;
        }
        return result;
    }

    /**
     * Starts from the two string maps, then folds in the filterHashCode of each non-null Intent,
     * multiplying by 31 for each one. A null Intent leaves the value unchanged. filterHashCode
     * covers an Intent's action, data, type, class and categories, not its extras.
     */
    public int hashCode() {
        int result = (this.params.hashCode() * 31) + this.actionTypeChildParams.hashCode();
        if (this.internalParams.size() > 0) {
            for (Map.Entry<String, Intent> stringIntentEntry : this.internalParams.entrySet()) {
                Map.Entry<String, Intent> i = stringIntentEntry;
                result = i.getValue() != null ? (result * 31) + i.getValue().filterHashCode() : result;
            }
        }
        return result;
    }

    /**
     * Appends the id held by the parent to the parent's text form.
     */
    public String toString() {
        return super.toString() + ":  " + this.id;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each map is written as its size followed by its entries; the Parcel constructor relies
        // on that size to know how many pairs to read.
        dest.writeInt(this.params.size());
        for (Map.Entry<String, String> stringStringEntry : this.params.entrySet()) {
            Map.Entry<String, String> entry = stringStringEntry;
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeInt(this.actionTypeChildParams.size());
        for (Map.Entry<String, String> stringStringEntry : this.actionTypeChildParams.entrySet()) {
            Map.Entry<String, String> entry = stringStringEntry;
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeInt(this.internalParams.size());
        for (Map.Entry<String, Intent> stringIntentEntry : this.internalParams.entrySet()) {
            Map.Entry<String, Intent> entry2 = stringIntentEntry;
            dest.writeString(entry2.getKey());
            // Intent values are written as Parcelables, so a null Intent goes out and comes back
            // as null.
            dest.writeParcelable(entry2.getValue(), flags);
        }
    }

    protected PeldarexAction(Parcel in) {
        // Parent fields must be read first because writeToParcel writes them first.
        super(in);
        this.internalParams = new HashMap();
        this.actionTypeChildParams = new HashMap();
        int n = in.readInt();
        // The count read just before each map tells how many key and value pairs follow; each map
        // read here replaces the empty one created above.
        this.params = new HashMap(n);
        for (int i = 0; i < n; i++) {
            this.params.put(in.readString(), in.readString());
        }
        n = in.readInt();
        this.actionTypeChildParams = new HashMap(n);
        for (int i = 0; i < n; i++) {
            this.actionTypeChildParams.put(in.readString(), in.readString());
        }
        n = in.readInt();
        this.internalParams = new HashMap(n);
        for (int i = 0; i < n; i++) {
            // Intents are read with Intent's class loader to match the writeParcelable calls in
            // writeToParcel.
            this.internalParams.put(in.readString(), (Intent) in.readParcelable(Intent.class.getClassLoader()));
        }
    }

    public static final Creator<PeldarexAction> CREATOR = new Creator<PeldarexAction>() {
        public final PeldarexAction createFromParcel(Parcel source) {
            return new PeldarexAction(source);
        }

        public final PeldarexAction[] newArray(int size) {
            return new PeldarexAction[size];
        }
    };
}
