/*
 * Holds a collection entry for a discover list: a description, an item count, a URL and three
 * media items, one default plus optional portrait and landscape variants. It reports type 4, the
 * value of TYPE_SELECTION in PeldarexDiscoverItem, so the base class treats it as a selection. It
 * hands mMediaItem to the base class as the default media item that the inherited URL helpers
 * build on. Portrait and landscape URLs follow the same pattern of getMediaUrl() plus the item id
 * plus a slash, resized on request. Equality and hashing use only the inherited id, and the parcel
 * form appends this class's fields after the parent's.
 */
package com.peldarex.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.compat.ViewUtils2;

public class PeldarexCollection
  extends PeldarexDiscoverItem
{
  public static final Parcelable.Creator<PeldarexCollection> CREATOR = new Parcelable.Creator<PeldarexCollection>()
  {
    @Override
    public PeldarexCollection createFromParcel(Parcel parcel)
    {
      return new PeldarexCollection(parcel);
    }
    
    @Override
    public PeldarexCollection[] newArray(int size)
    {
      return new PeldarexCollection[size];
    }
  };
  private String mDescription;
  private int mItemCount;
  private PeldarexMediaItem mMediaItem;
  private PeldarexMediaItem mMediaItemLandscape;
  private PeldarexMediaItem mMediaItemPortrait;
  private String mUrl;
  
  /**
   * Example: a landscape item with id "7" gives getMediaUrl() + "7/". Without a landscape item the
   * result is null, which the public overload passes on unchanged.
   */
  private String getLandscapeMediaUrl()
  {
    if (getMediaItemLandscape() != null) {
      return getMediaUrl() + getMediaItemLandscape().getId() + "/";
    }
    return null;
  }
  
  private PeldarexMediaItem getMediaItemLandscape()
  {
    return this.mMediaItemLandscape;
  }
  
  private PeldarexMediaItem getMediaItemPortrait()
  {
    return this.mMediaItemPortrait;
  }
  
  private String getPortraitMediaUrl()
  {
    if (getMediaItemPortrait() != null) {
      return getMediaUrl() + getMediaItemPortrait().getId() + "/";
    }
    return null;
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  /**
   * Two collections are equal when both ids are null or both ids are equal, so description, count
   * and media play no part. The getClass check means an instance of a subclass is never equal to
   * one of this class, and hashCode below follows the same id rule.
   */
  @Override
  public boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    if ((other != null) && (getClass() == other.getClass()))
    {
      PeldarexCollection collection = (PeldarexCollection)other;
      if (this.id != null) {
        return this.id.equals(collection.id);
      }
      return collection.id == null;
    }
    return false;
  }
  
  @Override
  public PeldarexMediaItem getDefaultMediaItem()
  {
    return getMediaItem();
  }
  
  public String getDescription()
  {
    return this.mDescription;
  }
  
  public int getItemCount()
  {
    return this.mItemCount;
  }
  
  public PeldarexMediaItem getMediaItem()
  {
    return this.mMediaItem;
  }
  
  public String getUrl()
  {
    return this.mUrl;
  }
  
  @Override
  public int getType()
  {
    // 4 equals TYPE_SELECTION, so isSelection() is true and getTypeString() reports the selection
    // type.
    return 4;
  }
  
  @Override
  public int hashCode()
  {
    return this.id != null ? this.id.hashCode() : 0;
  }
  
  public void setDescription(String description)
  {
    this.mDescription = description;
  }
  
  public void setItemCount(int itemCount)
  {
    this.mItemCount = itemCount;
  }
  
  public void setMediaItem(PeldarexMediaItem mediaItem)
  {
    this.mMediaItem = mediaItem;
  }
  
  public void setMediaItemLandscape(PeldarexMediaItem mediaItem)
  {
    this.mMediaItemLandscape = mediaItem;
  }
  
  public void setMediaItemPortrait(PeldarexMediaItem mediaItem)
  {
    this.mMediaItemPortrait = mediaItem;
  }
  
  public void setUrl(String url)
  {
    this.mUrl = url;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    // The parent writes its fields first, and the parcel constructor reads in this same order. A
    // change in order here must be made there too, or every later field is read from the wrong
    // place.
    super.writeToParcel(parcel, flags);
    parcel.writeString(this.mDescription);
    parcel.writeInt(this.mItemCount);
    parcel.writeString(this.mUrl);
    parcel.writeValue(this.mMediaItem);
    parcel.writeValue(this.mMediaItemPortrait);
    parcel.writeValue(this.mMediaItemLandscape);
  }
  
  public PeldarexCollection() {}
  
  public PeldarexCollection(Parcel parcel)
  {
    super(parcel);
    if (parcel != null)
    {
      this.mDescription = parcel.readString();
      this.mItemCount = parcel.readInt();
      this.mUrl = parcel.readString();
      // readValue returns the media item written by writeValue, or null when that field was null
      // at write time.
      this.mMediaItem = ((PeldarexMediaItem)parcel.readValue(PeldarexMediaItem.class.getClassLoader()));
      this.mMediaItemPortrait = ((PeldarexMediaItem)parcel.readValue(PeldarexMediaItem.class.getClassLoader()));
      this.mMediaItemLandscape = ((PeldarexMediaItem)parcel.readValue(PeldarexMediaItem.class.getClassLoader()));
    }
  }
  
  /**
   * Returns null when there is no landscape item. Otherwise the base URL is passed through
   * ViewUtils2.resizeUrl with the requested dimensions.
   */
  public String getLandscapeMediaUrl(int width, int height)
  {
    if (getLandscapeMediaUrl() == null) {
      return null;
    }
    if (getLandscapeMediaUrl() != null) {
      return ViewUtils2.resizeUrl(width, height, getLandscapeMediaUrl());
    }
    return null;
  }
  
  /**
   * Returns null without a portrait item. Otherwise it passes the portrait base URL to
   * ViewUtils2.resizeUrl with the given width and height.
   */
  public String getPortraitMediaUrl(int width, int height)
  {
    if (getPortraitMediaUrl() != null) {
      return ViewUtils2.resizeUrl(width, height, getPortraitMediaUrl());
    }
    return null;
  }
}
