/*
 * Holds an offer amount, separate seller and buyer statuses and an age value, and parcels them
 * after the base id and media URL. Statuses travel as lowercase strings made by DCStatus.toString
 * and parsed back by DCStatus.fromString, so the two methods must stay mirror images for a status
 * to survive a round trip.
 */
package com.peldarex.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class DCInfo extends PeldarexBasicEntity {

    @SuppressWarnings("UnusedDeclaration")
    public static final Creator<DCInfo> CREATOR = new Creator<DCInfo>() {
        @Override
        public DCInfo createFromParcel(Parcel source) {
            return new DCInfo(source);
        }

        @Override
        public DCInfo[] newArray(int size) {
            return new DCInfo[size];
        }
    };

    /**
     * An object keeps -1 and INVALID until a setter runs. A Parcel-built instance keeps them when
     * given a null Parcel, because these initializers run after super(in).
     */
    private double offer = -1;
    private DCStatus sellerStatus = DCStatus.INVALID;
    private DCStatus buyerStatus = DCStatus.INVALID;
    private long mDCAge;

    public DCInfo() {

    }

    public DCStatus getBuyerStatus() {
        return buyerStatus;
    }

    public double getOffer() {
        return offer;
    }

    public DCStatus getSellerStatus() {
        return sellerStatus;
    }

    public void setBuyerStatus(DCStatus status) {
        this.buyerStatus = status;
    }

    public void setDCAge(long dcAge) {
        this.mDCAge = dcAge;
    }

    public void setOffer(double offer) {
        this.offer = offer;
    }

    public void setSellerStatus(DCStatus status) {
        this.sellerStatus = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(offer);
        // Calls toString on both statuses, so neither may be null when writing. The base fields go
        // first, and the Parcel constructor reads everything back in this same order.
        dest.writeValue(sellerStatus.toString());
        dest.writeValue(buyerStatus.toString());
        dest.writeLong(mDCAge);
    }

    private DCInfo(Parcel in) {
        super(in);
        if (in != null) {
            this.offer = in.readDouble();
            // A null or unrecognised string becomes INVALID. For example, "chatready" maps back to
            // CHATREADY, while "invalid" falls through to the default case and yields INVALID.
            this.sellerStatus = DCStatus.fromString((String) in.readValue(String.class.getClassLoader()));
            this.buyerStatus = DCStatus.fromString((String) in.readValue(String.class.getClassLoader()));
            this.mDCAge = in.readLong();

        }
    }

    public enum DCStatus {
        ACCEPTED, CONFIRMED, CHATREADY, WAITING, INVALID;

        /**
         * Matching is exact and case-sensitive, so "Accepted" yields INVALID.
         */
        public static DCStatus fromString(String value) {
            if (value == null) {
                return INVALID;
            }

            switch (value) {
                case "accepted":
                    return ACCEPTED;
                case "confirmed":
                    return CONFIRMED;
                case "waiting":
                    return WAITING;
                case "chatready":
                    return CHATREADY;
                default:
                    return INVALID;
            }
        }

        @NonNull
        @Override
        public String toString() {
            String name;
            switch (this) {
                case ACCEPTED:
                    name = "accepted";
                    break;
                case CONFIRMED:
                    name = "confirmed";
                    break;
                case WAITING:
                    name = "waiting";
                    break;
                case CHATREADY:
                    name = "chatready";
                    break;
                default:
                    name = "invalid";
                    break;
            }
            return name;
        }
    }
}
