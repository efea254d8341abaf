/*
 * A Parcelable holder for an error message and its Throwable, where writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.peldarex.android.ui.settings;

import android.os.Parcel;
import android.os.Parcelable;

public class MyPeldarexAvatarErrorResponse implements Parcelable {

	/**
	 * Android uses CREATOR to rebuild single instances and typed arrays from a Parcel.
	 */
	public static final Creator<MyPeldarexAvatarErrorResponse> CREATOR = new Creator<MyPeldarexAvatarErrorResponse>() {

		@Override
		public final MyPeldarexAvatarErrorResponse createFromParcel(Parcel source) {
			return new MyPeldarexAvatarErrorResponse(source);
		}

		@Override
		public final MyPeldarexAvatarErrorResponse[] newArray(int size) {
			return new MyPeldarexAvatarErrorResponse[size];
		}

	};

	public String errorMessage;
	public Throwable throwable;

	public static MyPeldarexAvatarErrorResponse create() {
		return new MyPeldarexAvatarErrorResponse();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Message first, throwable second; the Parcel constructor reads them back in this order,
		// so reordering either side breaks the data.
		dest.writeString(errorMessage);
		dest.writeSerializable(throwable);
	}

	public MyPeldarexAvatarErrorResponse() {
		
	}

	protected MyPeldarexAvatarErrorResponse(Parcel parcel) {
		errorMessage = parcel.readString();
		// readSerializable returns a Serializable, hence the cast back to Throwable.
		throwable = (Throwable) parcel.readSerializable();
	}

}
