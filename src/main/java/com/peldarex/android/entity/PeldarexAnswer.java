package com.peldarex.android.entity;

import android.os.Parcel;

/**
 * Adds no fields and parcels exactly like PeldarexActivity. Its own CREATOR makes instances come
 * back as PeldarexAnswer.
 */
public class PeldarexAnswer extends PeldarexActivity {

    @SuppressWarnings("UnusedDeclaration")
    public static final Creator<PeldarexAnswer> CREATOR = new Creator<PeldarexAnswer>() {
        @Override
        public PeldarexAnswer createFromParcel(Parcel source) {
            return new PeldarexAnswer(source);
        }

        @Override
        public PeldarexAnswer[] newArray(int size) {
            return new PeldarexAnswer[size];
        }
    };

    public PeldarexAnswer() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    private PeldarexAnswer(Parcel in) {
        super(in);
    }
}
