/*
 * Base entity for entries shown in a discover list, adding a title, tracking and section flags and
 * a ShubiProps object to PeldarexBasicEntity. Subclasses choose their kind by overriding
 * getType(), which the is* checks and getTypeString() compare against the TYPE_ constants. They
 * supply media by overriding getDefaultMediaItem(), and every media helper builds on that one
 * item: with none, URLs are null and width and height are 0. Parcels carry the parent's fields
 * first, then this class's fields in a fixed order that the parcel constructor mirrors.
 */
package com.peldarex.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldarex.elisa.core.entity.ShubiProps;

import media.MediaUrlUtil;

public class PeldarexDiscoverItem
  extends PeldarexBasicEntity
{
  public static final Parcelable.Creator<PeldarexDiscoverItem> CREATOR = new Parcelable.Creator<PeldarexDiscoverItem>()
  {
    @Override
    public PeldarexDiscoverItem createFromParcel(Parcel parcel)
    {
      return new PeldarexDiscoverItem(parcel);
    }
    
    @Override
    public PeldarexDiscoverItem[] newArray(int size)
    {
      return new PeldarexDiscoverItem[size];
    }
  };
  public static final int TYPE_ACTION = 3;
  public static final int TYPE_COMPONENT = 8;
  public static final int TYPE_ITEM = 2;
  public static final int TYPE_PRO_SELLER_ITEM = 6;
  public static final int TYPE_SELECTION = 4;
  public static final int TYPE_SHOP_WINDOW = 5;
  public static final int TYPE_UNDEFINED = 1;
  public static final int TYPE_UNDERSTITIAL_WINDOW = 7;
  private boolean isInHotSection = false;
  /**
   * Private with no setter in this class, so only the parcel constructor can change it from false.
   */
  private boolean isInPremiumResultsSection = false;
  private boolean shouldBeTracked = false;
  private ShubiProps shubiProps = new ShubiProps();
  private String title = null;
  
  public PeldarexDiscoverItem() {}
  
  public PeldarexDiscoverItem(Parcel parcel)
  {
    super(parcel);
    if (parcel != null)
    {
      this.title = ((String)parcel.readValue(String.class.getClassLoader()));
      // Booleans travel as single bytes, 1 for true and 0 for false, matching writeToParcel.
      this.shouldBeTracked = parcel.readByte() == 1;
      this.isInHotSection = parcel.readByte() == 1;
      this.isInPremiumResultsSection = parcel.readByte() == 1;
      this.shubiProps = ((ShubiProps)parcel.readParcelable(ShubiProps.class.getClassLoader()));
    }
  }
  
  public PeldarexDiscoverItem(String title)
  {
    this.title = title;
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  /**
   * Returns null here. On an instance that does not override it, every default media URL is null
   * and getWidth and getHeight return 0.
   */
  public PeldarexMediaItem getDefaultMediaItem()
  {
    return null;
  }
  
  public String getDefaultMediaUrl()
  {
    if (getDefaultMediaItem() != null) {
      return getMediaUrl() + getDefaultMediaItem().getId() + "/";
    }
    return null;
  }
  
  /**
   * Both sized overloads build on the plain URL and return null whenever it is null, so no item
   * means no URL of any size.
   */
  public String getDefaultMediaUrl(int width)
  {
    if (getDefaultMediaUrl() != null) {
      return MediaUrlUtil.withWidth(getDefaultMediaUrl(), width);
    }
    return null;
  }
  
  public String getDefaultMediaUrl(int width, int height)
  {
    if (getDefaultMediaUrl() != null) {
      return MediaUrlUtil.withSize(getDefaultMediaUrl(), width, height);
    }
    return null;
  }
  
  // Requests an explicit height only when the media's aspect ratio has to be limited.
  public String getDefaultMediaUrlLimitedRatio(int width)
  {
    double height;
    // Example: media 300 wide and 200 high with width 150 gives 200 * 150 / 300 = 100, and a ratio
    // of 100 / 150, about 0.667. The product and division run on ints, so any fraction is cut off
    // before widening to double. When either dimension is 0, the height falls back to the width,
    // giving a ratio of 1.
    if ((getWidth().intValue() > 0) && (getHeight().intValue() > 0)) {
      height = getHeight().intValue() * width / getWidth().intValue();
    } else {
      height = width;
    }
    double widthValue = width;
    double ratio = height / widthValue;
    // limitedHeight is computed on every call but used only when shouldLimitRatio approves. It is
    // then rounded to the nearest int for the URL.
    double limitedHeight = MediaUrlUtil.limitRatio(ratio) * widthValue;
    if (MediaUrlUtil.shouldLimitRatio(ratio)) {
      return getDefaultMediaUrl(width, (int)Math.round(limitedHeight));
    }
    return getDefaultMediaUrl(width);
  }
  
  public Integer getHeight()
  {
    if (getDefaultMediaItem() != null) {
      return getDefaultMediaItem().getHeight();
    }
    return Integer.valueOf(0);
  }
  
  public double getMediaDimensionRatio()
  {
    // Uses floating-point division. With no default media item both values are 0 and the result is
    // NaN; a positive height over a zero width gives Infinity.
    return (double)getHeight().intValue() / getWidth().intValue();
  }
  
  public ShubiProps getShubiProps()
  {
    return this.shubiProps;
  }
  
  @Nullable
  public String getTitle()
  {
    return this.title;
  }
  
  public int getType()
  {
    return 1;
  }
  
  public String getTypeString()
  {
    // Checks run in this order and the first match wins. Items and pro-seller items share the ITEM
    // string, while undefined, component and understitial types fall through to OTHER.
    if (isShopWindow()) {
      return ItemType.SHOP_WINDOW.getType();
    }
    if ((isItem()) || (isProSellerItem())) {
      return ItemType.ITEM.getType();
    }
    if (isSelection()) {
      return ItemType.SELECTION.getType();
    }
    if (isAction()) {
      return ItemType.ACTION_ITEM.getType();
    }
    return ItemType.OTHER.getType();
  }
  
  public Integer getWidth()
  {
    if (getDefaultMediaItem() != null) {
      return getDefaultMediaItem().getWidth();
    }
    return Integer.valueOf(0);
  }
  
  @Override
  public int hashCode()
  {
    // Hashes by the inherited id, the same value toString returns.
    return getId().hashCode();
  }
  
  public boolean isAction()
  {
    // Each is* check compares getType() with the literal value of its TYPE_ constant, so a
    // subclass's getType() decides which check is true.
    return getType() == 3;
  }
  
  public boolean isComponent()
  {
    return getType() == 8;
  }
  
  public boolean isInHotSection()
  {
    return this.isInHotSection;
  }
  
  public boolean isInPremiumResultsSection()
  {
    return this.isInPremiumResultsSection;
  }
  
  public boolean isItem()
  {
    return getType() == 2;
  }
  
  public boolean isProSellerItem()
  {
    return getType() == 6;
  }
  
  public boolean isSelection()
  {
    return getType() == 4;
  }
  
  public boolean isShopWindow()
  {
    return getType() == 5;
  }
  
  public void setIsInHotSection(boolean isInHotSection)
  {
    this.isInHotSection = isInHotSection;
  }
  
  public void setShouldBeTracked(boolean shouldBeTracked)
  {
    this.shouldBeTracked = shouldBeTracked;
  }
  
  public void setShubiProps(@NonNull ShubiProps shubiProps)
  {
    this.shubiProps = shubiProps;
  }
  
  public void setTitle(String title)
  {
    this.title = title;
  }
  
  public boolean shouldBeTracked()
  {
    return this.shouldBeTracked;
  }
  
  @Override
  public String toString()
  {
    return getId();
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    // Parent fields go first, then title, the three flag bytes and shubiProps, in the order the
    // parcel constructor reads them. writeValue lets a null title through.
    super.writeToParcel(parcel, flags);
    parcel.writeValue(this.title);
    parcel.writeByte(this.shouldBeTracked ? (byte)1 : (byte)0);
    parcel.writeByte(this.isInHotSection ? (byte)1 : (byte)0);
    parcel.writeByte(this.isInPremiumResultsSection ? (byte)1 : (byte)0);
    parcel.writeParcelable(this.shubiProps, flags);
  }
}
