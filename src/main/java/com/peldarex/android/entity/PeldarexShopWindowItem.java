/*
 * A discover item of type 5 describing a shop window: owner, up to four images, call-to-action
 * text and color, item count and opaque data. Equality and hash use only the id.
 */
package com.peldarex.android.entity;

import com.peldarex.elisa.core.entity.User;

public class PeldarexShopWindowItem
    extends PeldarexDiscoverItem {

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    PeldarexShopWindowItem that = (PeldarexShopWindowItem) o;
    // The id must be non-null, or this and hashCode throw NullPointerException.
    return this.id.equals(that.id);
  }

  public String getCtaButtonColor() {
    return ctaButtonColor;
  }

  public String getCtaText() {
    return this.ctaText;
  }

  public int getItemCount() {
    return this.itemCount;
  }

  public PeldarexMediaItem getMediaItem(int index) {

    if (this.shopImages == null) {
      return null;
    }

    int i = 0;

    // After the pre-increment the index is one-based; an in-range slot holding an image is
    // returned, otherwise slot 0 is used. For example, index 2 becomes 3, 4 >= 3, so slot 2 is
    // returned; index 5 becomes 6, which is out of range, so slot 0 is returned and may be null.
    if (this.shopImages.length >= ++index &&
        this.shopImages[index - 1] != null) {
      i = index - 1;
    }

    return this.shopImages[i];
  }

  public String getOpaqueData() {
    return this.opaqueData;
  }

  public User getShopOwner() {
    return this.shopOwner;
  }

  @Override
  public int getType() {
    return 5;
  }

  @Override
  public int hashCode() {
    return this.id.hashCode();
  }

  public void setCtaButtonColor(final String ctaButtonColor) {
    this.ctaButtonColor = ctaButtonColor;
  }

  public void setCtaText(final String ctaText) {
    this.ctaText = ctaText;
  }

  public void setItemCount(int itemCount) {
    this.itemCount = itemCount;
  }

  public void setMediaItem(PeldarexMediaItem peldarexMediaItem,
      int index) {
    // No bounds check: an index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
    this.shopImages[index] = peldarexMediaItem;
  }

  public void setOpaqueData(String opaqueData) {
    this.opaqueData = opaqueData;
  }

  public void setShopOwner(User user) {
    this.shopOwner = user;
  }

  private User shopOwner;
  private PeldarexMediaItem[] shopImages = new PeldarexMediaItem[4];
  private String ctaText;
  private String opaqueData;
  /**
   * Defaults to black as a hex color string until a color is set.
   */
  private String ctaButtonColor = "#000000";
  private int itemCount = 0;
}
