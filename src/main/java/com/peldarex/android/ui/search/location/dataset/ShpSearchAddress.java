/*
 * A location search result built from a geocoder Address, a bare LatLng, or a parcel, with a short
 * label and a longer detail line. The Address constructors derive the label and detail from
 * whichever address parts are present. getDisplayName joins them with a comma, or uses a localized
 * "unknown" string when both are empty. getLatLng prefers the Address coordinates, and sorting
 * through compareTo uses only the LatLng field.
 */
package com.peldarex.android.ui.search.location.dataset;

import android.content.Context;
import android.location.Address;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.peldarex.android.R;

public class ShpSearchAddress implements Parcelable, Comparable {
    public static final Parcelable.Creator<ShpSearchAddress> CREATOR = new Parcelable.Creator() {
        public ShpSearchAddress createFromParcel(Parcel in) {
            return new ShpSearchAddress(in);
        }

        public ShpSearchAddress[] newArray(int size) {
            return new ShpSearchAddress[size];
        }
    };
    private Address address;
    private LatLng latLng;
    public String label;
    public String detail;
    /**
     * The flag is not set by any constructor except the parcel one.
     */
    public boolean isCurrent = false;

    public ShpSearchAddress() {
        
    }
    public ShpSearchAddress(LatLng latLng) {
        this.latLng = latLng;
    }

    public ShpSearchAddress(Address address) {
        this.address = address;
        StringBuilder label = new StringBuilder();
        if (this.address != null) {
            if (this.address.getThoroughfare() != null) {
                label.append(this.address.getThoroughfare());
            } else if (this.address.getSubLocality() != null) {
                label.append(this.address.getSubLocality());
            } else if (this.address.getLocality() != null) {
                label.append(this.address.getLocality());
            } else if (this.address.getFeatureName() != null) {
                label.append(this.address.getFeatureName());
            } else if (this.address.getAdminArea() != null) {
                label.append(this.address.getAdminArea());
            } else if (this.address.getMaxAddressLineIndex() >= 0) {
                label.append(this.address.getAddressLine(0));
            }
        }
        this.label = label.toString();
        this.detail = this.buildDetail();
        // The string built here is not stored, so label and detail stay as set above.
        this.buildLabel();
    }

    public ShpSearchAddress(Address address, String label) {
        this.address = address;
        this.label = label;
        this.detail = this.buildDetail();
        this.buildLabel();
    }

    private ShpSearchAddress(Parcel in) {
        // Both values go through readValue/writeValue, so either may be null. The reads must stay
        // in the same order as writeToParcel.
        this.address = (Address) in.readValue(Address.class.getClassLoader());
        this.latLng = (LatLng) in.readValue(LatLng.class.getClassLoader());
        this.label = in.readString();
        this.detail = in.readString();
        this.isCurrent = in.readByte() == 1;
    }

    private String buildDetail() {
        StringBuilder taLabelBuilder = new StringBuilder("");
        if (this.address != null) {
            if (this.address.getPostalCode() != null) {
                taLabelBuilder.append(this.address.getPostalCode()).append(" ");
            }
            if (this.address.getLocality() != null) {
                taLabelBuilder.append(this.address.getLocality()).append(" ");
            } else if (this.address.getSubLocality() != null) {
                taLabelBuilder.append(this.address.getSubLocality()).append(" ");
            }
            if (this.address.getCountryName() != null) {
                taLabelBuilder.append(this.address.getCountryName()).append(" ");
            } else if (this.address.getMaxAddressLineIndex() >= 1) {
                taLabelBuilder.append(this.address.getAddressLine(1));
            }
        }
        return taLabelBuilder.toString();
    }

    private String buildLabel() {
        StringBuilder taLabelBuilder = new StringBuilder("");
        if (this.address != null) {
            if (this.address.getPostalCode() != null) {
                taLabelBuilder.append(this.address.getPostalCode()).append(" ");
            }
            if (this.address.getLocality() != null) {
                taLabelBuilder.append(this.address.getLocality()).append(" ");
            } else if (this.address.getCountryName() != null) {
                taLabelBuilder.append(this.address.getCountryName()).append(" ");
            } else if (this.address.getMaxAddressLineIndex() > 1) {
                taLabelBuilder.append(this.address.getAddressLine(1));
            }
        }
        return taLabelBuilder.toString();
    }

    public final LatLng getLatLng() {
        // With neither an Address nor a LatLng, this returns (0.0, 0.0) instead of null.
        double lat = 0.0;
        double lng = 0.0;
        if (this.address != null) {
            lat = this.address.getLatitude();
            lng = this.address.getLongitude();
        } else if (this.latLng != null) {
            lat = this.latLng.latitude;
            lng = this.latLng.longitude;
        }

        return new LatLng(lat, lng);
    }

    @Override
    public String toString() {
        return this.label;
    }

    /**
     * Worked example: label "Main St" with an empty detail gives "Main St". Adding the detail
     * "10115 Berlin " gives "Main St, 10115 Berlin ".
     */
    public final String getDisplayName(Context context) {
        boolean labelSet        = false;
        boolean detailSet       = false;

        StringBuilder builder        = new StringBuilder();
        if (!TextUtils.isEmpty((CharSequence)this.label)) {
            labelSet        = true;
            builder.append(this.label);
        }
        if (!TextUtils.isEmpty((CharSequence)this.detail)) {
            detailSet       = true;
            if (labelSet) {
                builder.append(", ");
            }
            builder.append(this.detail);
        }
        if (!(detailSet || labelSet)) {
            builder.append(context.getResources().getString(R.string.advanced_search_location_unknown));
        }
        return builder.toString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(this.address);
        parcel.writeValue(this.latLng);
        parcel.writeString(this.label);
        parcel.writeString(this.detail);
        parcel.writeByte((byte) (this.isCurrent ? 1 : 0));
    }
    @Override
    public int compareTo(@NonNull Object obj) {
        // The cast throws ClassCastException if obj is of another type.
        ShpSearchAddress otherAddress = (ShpSearchAddress) obj;
        return this.compareLocation(otherAddress);
    }
    // 0 when both coordinates are missing or equal, otherwise negative or positive by coordinate order
    public final int compareLocation(@NonNull ShpSearchAddress otherAddress) {
        // A missing LatLng sorts before a present one, so results built from an Address, which
        // have no LatLng, sort first and equal to each other.
        if (this.latLng == null || otherAddress.latLng == null) {
            return this.latLng == null ? (otherAddress.latLng == null ? 0 : -1) : 1;
        }
        // Ordering is by latitude, and longitude is compared only when the latitudes are equal.
        int result = Double.compare(this.latLng.latitude, otherAddress.latLng.latitude);
        return result != 0 ? result : Double.compare(this.latLng.longitude, otherAddress.latLng.longitude);
    }
}
