/*
 * Describes one media file in an upload flow: a local file, a remote URL, an id, and flags for
 * uploaded, new, locked, removable and processing. It is Parcelable, and the Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so the two must change together.
 * getImageUri prefers the remote URL over the local file when choosing what to show.
 */
package com.peldarex.android.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class PeldarexMediaForUpload implements Parcelable {

  public PeldarexMediaForUpload() {
  }

  /**
   * Order must match writeToParcel: four flag bytes, the file as a Serializable, the URL, the id,
   * then the processing byte; any nonzero byte reads as true.
   */
  public PeldarexMediaForUpload(Parcel in) {
    uploaded = in.readByte() != 0;
    mediaNew = in.readByte() != 0;
    locked = in.readByte() != 0;
    removable = in.readByte() != 0;
    fileToUpload = (File) in.readSerializable();
    remoteUrl = in.readString();
    id = in.readString();
    mProcessing = in.readByte() != 0;
  }

  public static final Creator<PeldarexMediaForUpload> CREATOR = new Creator<PeldarexMediaForUpload>() {
    @Override
    public PeldarexMediaForUpload createFromParcel(Parcel in) {
      return new PeldarexMediaForUpload(in);
    }

    @Override
    public PeldarexMediaForUpload[] newArray(int size) {
      return new PeldarexMediaForUpload[size];
    }
  };

  public File getFileToUpload() {
    return fileToUpload;
  }

  public String getId() {
    return id;
  }

  /**
   * A non-empty remote URL wins, otherwise the local file is used, otherwise Uri.EMPTY; any
   * exception while building the Uri also gives Uri.EMPTY instead of propagating.
   */
  public Uri getImageUri() {
    try {
      if (remoteUrl != null
          && !remoteUrl.isEmpty()) {
        return Uri.parse(remoteUrl);
      } else if (fileToUpload != null) {
        return Uri.fromFile(fileToUpload);
      } else {
        return Uri.EMPTY;
      }
    } catch (Exception e) {
      return Uri.EMPTY;
    }
  }

  public String getRemoteUrl() {
    return remoteUrl;
  }

  public boolean isLocked() {
    return locked;
  }

  public boolean isNew() {
    return mediaNew;
  }

  public boolean isProcessing() {
    return mProcessing;
  }

  public boolean isRemovable() {
    return removable;
  }

  public boolean isUploaded() {
    return uploaded;
  }

  public void setFileToUpload(File file) {
    fileToUpload = file;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setLocked(boolean locked) {
    this.locked = locked;
  }

  public void setNew(boolean mediaNew) {
    this.mediaNew = mediaNew;
  }

  public void setProcessing(boolean processing) {
    mProcessing = processing;
  }

  public void setRemoteUrl(String url) {
    remoteUrl = url;
  }

  public void setRemovable(boolean removable) {
    this.removable = removable;
  }

  public void setUploaded(boolean uploaded) {
    this.uploaded = uploaded;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeByte((byte) (uploaded ? 1 : 0));
    dest.writeByte((byte) (mediaNew ? 1 : 0));
    dest.writeByte((byte) (locked ? 1 : 0));
    dest.writeByte((byte) (removable ? 1 : 0));
    // File is Serializable, so it travels as a serialized object, and a null file is written and
    // read back as null.
    dest.writeSerializable(fileToUpload);
    dest.writeString(remoteUrl);
    dest.writeString(id);
    dest.writeByte((byte) (mProcessing ? 1 : 0));
  }

  private boolean uploaded;
  private boolean mediaNew;
  private boolean locked = false;
  /**
   * New instances start unlocked and removable, while uploaded and new default to false.
   */
  private boolean removable = true;
  private boolean mProcessing = false;
  private File fileToUpload;
  private String remoteUrl;
  private String id;
}
