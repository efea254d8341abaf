/*
 * A menu entry wrapping a PeldarexFilter plus the section it belongs to; title, key, param, icon
 * and collection are all read from the filter. It serializes the filter, alerts flag and section
 * in a fixed order, and equality compares filters, falling back to sections only when the filters
 * are null.
 */
package com.peldarex.android.entity;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

import com.peldarex.android.utils.Logger;

public class PeldarexMenuItem implements Serializable {
  private static final long serialVersionUID = 3282757109212233248L;

  private Logger.ClassLogger log = Logger.create("PeldarexMenuItem");

  private PeldarexFilter mFilter;
  private String mSection;
  private boolean mInAlertsSection = false;

  public PeldarexMenuItem(PeldarexFilter filter) {
    super();
    this.mFilter = filter;
  }

  /**
   * Reads in the same order writeObject writes (filter, alerts flag, section); exceptions are
   * rethrown unchanged.
   */
  private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
    try {
      mFilter = (PeldarexFilter) stream.readObject();
      mInAlertsSection = stream.readBoolean();
      mSection = (String) stream.readObject();
    } catch (Exception e) {
      throw e;
    }
  }

  private void writeObject(ObjectOutputStream stream) throws IOException {
    stream.writeObject(mFilter);
    stream.writeBoolean(mInAlertsSection);
    stream.writeObject(mSection);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    PeldarexMenuItem that = (PeldarexMenuItem) o;

    // With a filter, only the filters are compared, so equal filters in different sections make
    // equal items; without one, the other filter must also be null and the sections must match.
    return mFilter != null ? mFilter.equals(that.mFilter) : that.mFilter == null && (mSection != null ? mSection.equals(that.mSection) : that.mSection == null);
  }

  @Override
  public int hashCode() {
    // Filter hash times 31, plus section hash only when the filter is null (as in equals); a null
    // field counts as 0.
    int result = mFilter != null ? mFilter.hashCode() : 0;
    result = 31 * result + (mFilter == null && mSection != null ? mSection.hashCode() : 0);
    return result;
  }

  public String getAssetId() {
    return getFilter().getIconId();
  }

  public String getCollectionId() {
    return getFilter().getCollectionId();
  }

  /**
   * Creates and keeps an empty filter on first access when none is set, so the delegating getters
   * never see null; equals and hashCode then see that new filter too.
   */
  public PeldarexFilter getFilter() {
    if(mFilter == null) {
      mFilter = new PeldarexFilter();
    }
    return mFilter;
  }

  public String getKey() {
    return getFilter().getKey();
  }

  public String getParam() {
    return getFilter().getParam();
  }

  public String getSection() {
    return mSection;
  }

  public void setSection(String section) {
    mSection = section;
  }

  /**
   * The title is the filter's value, not the section title.
   */
  public String getTitle() {
    return getFilter().getVal();
  }
}
