/*
 * A media entry extending PeldarexBasicEntity with width, height, type and a default flag,
 * parcelled after the parent's fields. Its URL is built from the parent's media URL and id, and
 * its ratio is height over width.
 */
package com.peldarex.android.entity;

import android.os.Parcel;

public class PeldarexMediaItem
    extends PeldarexBasicEntity {

  public PeldarexMediaItem() {

  }

  private PeldarexMediaItem(Parcel in) {
    super(in);
    // A null parcel skips the extra fields and leaves their defaults; super(in) receives the same
    // null.
    if (in != null) {
      width = in.readInt();
      height = in.readInt();
      type = in.readString();
      isDefault = in.readInt() > 0;
    }
  }

  public static final Creator<PeldarexMediaItem> CREATOR = new Creator<PeldarexMediaItem>() {
    @Override
    public PeldarexMediaItem createFromParcel(Parcel in) {
      return new PeldarexMediaItem(in);
    }

    @Override
    public PeldarexMediaItem[] newArray(int size) {
      return new PeldarexMediaItem[size];
    }
  };

  public Integer getHeight() {
    return height;
  }

  public double getRatio() {
    // Floating-point division of height by width: 600 over 400 gives 1.5, a zero width gives
    // infinity, and zero over zero gives NaN.
    return getHeight().doubleValue() / getWidth().doubleValue();
  }

  public String getUrl() {
    // Appends the id and a trailing slash to the media URL, so an id of "42" adds "42/".
    return getMediaUrl() + getId() + "/";
  }

  public Integer getWidth() {
    return width;
  }

  public void setHeight(Integer height) {
    this.height = height;
  }

  public boolean isDefault() {
    return isDefault;
  }

  public void setIsDefault(boolean isDefault) {
    this.isDefault = isDefault;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setWidth(Integer width) {
    this.width = width;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest,
      int flags) {
    super.writeToParcel(dest, flags);

    // Written after the parent's fields, in the order the Parcel constructor reads them; isDefault
    // travels as 1 or 0.
    dest.writeInt(width);
    dest.writeInt(height);
    dest.writeString(type);
    dest.writeInt(isDefault ? 1 : 0);
  }

  /**
   * Width and height are primitives boxed by the Integer getters, so the getters never return
   * null, while a null passed to an Integer setter throws on unboxing.
   */
  private int width = 0;
  private int height = 0;
  private boolean isDefault = true;
  private String type = "";
}
