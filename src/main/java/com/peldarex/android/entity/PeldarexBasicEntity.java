/*
 * Base for Parcelable entities that holds an id and a media URL. It writes these two to a Parcel
 * first and reads them back first in its Parcel constructor, so subclasses that chain to it add
 * their own fields after these two.
 */
package com.peldarex.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Objects;

import com.peldarex.android.utils.Logger;

public abstract class PeldarexBasicEntity implements Parcelable {

    private static final Logger.ClassLogger log = Logger.create("PeldarexBasicEntity");
    public String id = "";
    private String mediaUrl = "";

    public PeldarexBasicEntity() {

    }

    public PeldarexBasicEntity(Parcel in) {
        // Any exception while reading goes to Crashlytics instead of being thrown. The fields are
        // left at "" or at whatever was read before the failure.
        try{
            if (in != null) {
                this.id = (String) in.readValue(String.class.getClassLoader());
                this.mediaUrl = (String) in.readValue(String.class.getClassLoader());
            }
        }catch (Exception e){
            Objects.requireNonNull(log);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @NonNull
    public String getId() {
        // A null read from a Parcel becomes "" here, whereas getMediaUrl returns its field
        // unchanged.
        if (this.id == null) {
            return "";
        }
        return this.id;
    }

    @NonNull
    public String getMediaUrl() {
        return this.mediaUrl;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    /**
     * Writes id and mediaUrl; a subclass's writeObject calls this first and appends its own fields.
     */
    public void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this.id);
        out.writeObject(this.mediaUrl);
    }

    /**
     * Reads back what writeObject wrote, in the same order.
     */
    public void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        this.id = (String) in.readObject();
        this.mediaUrl = (String) in.readObject();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so the constructor can read it back with
        // readValue in the same order.
        dest.writeValue(this.id);
        dest.writeValue(this.mediaUrl);
    }
}
