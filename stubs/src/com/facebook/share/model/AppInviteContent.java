/*
 * Stand-in for the Facebook SDK's App Invites content (com.facebook.share.model.AppInviteContent, removed from the
 * served Facebook SDK along with the App Invites service). Only what the app's code uses: com.peldarex.android.sharing.ShareOptions
 * keeps one in its parcel. It holds nothing, so it writes nothing and reads back empty.
 */
package com.facebook.share.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppInviteContent implements Parcelable {
    public static final Creator<AppInviteContent> CREATOR = new Creator<AppInviteContent>() {
        @Override
        public AppInviteContent createFromParcel(Parcel in) {
            return new AppInviteContent();
        }

        @Override
        public AppInviteContent[] newArray(int size) {
            return new AppInviteContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
