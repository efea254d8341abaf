/*
 * Holds one page of typed results along with carousel data, a hot-items count, an offset, a
 * distance unit and a UiDict, all plain fields behind getters and setters. Both lists start as
 * empty CopyOnWriteArrayList instances and most strings start non-null, so readers see empty
 * values until something is set.
 */
package com.peldarex.android.entity;

import android.text.TextUtils;

import com.peldarex.elisa.core.entity.UiDict;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PeldarexItemsResultList<T> extends PeldarexResultList<T> {

  public String getCarouselCtaText() {
    return carouselCtaText;
  }

  public List<PeldarexDiscoverItem> getCarouselItems() {
    return carouselItems;
  }

  public String getCarouselTitle() {
    return carouselTitle;
  }

  public int getHotItemsCount() {
    return mHotItemsCount;
  }

  public List<T> getItems() {
    return items;
  }

  public String getOpaqueData() {
    // A null field reads as the empty string; the field itself stays null.
    return opaquesData == null ? "" : opaquesData;
  }

  public UiDict getUiDict() {
    return uiDict;
  }

  public String getUnit() {
    // A null or empty unit is replaced by "km" and written back, so the first read after
    // setUnit(null) or setUnit("") changes the stored field.
    if (TextUtils.isEmpty(unit)) {
      unit = "km";
    }

    return unit;
  }

  public int getUsedOffset() {
    return usedOffset;
  }

  public boolean isCarouselSeeAllVisible() {
    return carouselSeeAllVisible;
  }

  public boolean isComponent() {
    return isComponent;
  }

  public void setCarouselCtaText(String text) {
    carouselCtaText = text;
  }

  public void setCarouselItems(List<PeldarexDiscoverItem> items) {
    carouselItems = items;
  }

  public void setCarouselSeeAllVisible(boolean carouselVisible) {
    carouselSeeAllVisible = carouselVisible;
  }

  public void setCarouselTitle(String title) {
    carouselTitle = title;
  }

  public void setComponent(boolean component) {
    isComponent = component;
  }

  public void setHotItemsCount(int mHotItemsCount) {
    this.mHotItemsCount = mHotItemsCount;
  }

  public void setItems(List<T> items) {
    // Stores the caller's list reference in place of the copy-on-write default; passing null makes
    // getItems return null.
    this.items = items;
  }

  public void setOpaqueData(String opaquesData) {
    this.opaquesData = opaquesData;
  }

  public void setUiDict(final UiDict dict) {
    // A null dict is ignored and the previous value is kept, at first the empty UiDict built with
    // the object, so getUiDict never returns null.
    if (dict == null) {
      return;
    }

    this.uiDict = dict;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public void setUsedOffset(int used) {
    usedOffset = used;
  }

  private int usedOffset = 0;

  private List<T> items = new CopyOnWriteArrayList<>();
  private int mHotItemsCount = 0;

  private String opaquesData;
  private UiDict uiDict = new UiDict();
  private List<PeldarexDiscoverItem> carouselItems = new CopyOnWriteArrayList<>();
  private String carouselCtaText = "";
  private String carouselTitle = "";
  private boolean carouselSeeAllVisible = false;
  private boolean isComponent = false;
  private String unit;
}
