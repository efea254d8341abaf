/*
 * A session entity extending PeldarexBasicEntity with a user id and optional counts and rating
 * groups. Only the user id is added to the parcel, and counts and rating are public fields read
 * through getters that turn a missing group into zero.
 */
package com.peldarex.android.entity;

import android.os.Parcel;

public class PeldarexSession
    extends PeldarexBasicEntity {

  public PeldarexSession() {

  }

  private PeldarexSession(Parcel in) {
    super(in);
    // Read with readValue to match the writeValue call in writeToParcel, so a null id comes back
    // as null.
    user_id = (String) in.readValue(String.class.getClassLoader());
  }

  public static final Creator<PeldarexSession> CREATOR = new Creator<PeldarexSession>() {
    @Override
    public PeldarexSession createFromParcel(Parcel in) {
      return new PeldarexSession(in);
    }

    @Override
    public PeldarexSession[] newArray(int size) {
      return new PeldarexSession[size];
    }
  };

  public double getAverageRating() {
    // Zero stands for both a missing rating and a real average of zero; hasRatings tells the two
    // apart.
    if (this.rating != null) {
      return this.rating.avg;
    }
    return 0;
  }

  public int getItemsBoughtCount() {
    // Zero when counts or its items group is missing, so callers need not check hasCounts first.
    return (this.counts == null || this.counts.items == null) ? 0 : this.counts.items.bought;
  }

  public int getItemsSoldCount() {
    return (this.counts == null || this.counts.items == null) ? 0 : this.counts.items.sold;
  }

  public int getRatingsCount() {
    return this.rating != null ? this.rating.count : 0;
  }

  public String getUserId() {
    return this.user_id;
  }

  public boolean hasCounts() {
    return this.counts != null && this.counts.items != null;
  }

  public boolean hasRatings() {
    return this.rating != null;
  }

  public void setUserId(String id) {
    this.user_id = id;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest,
      int flags) {
    super.writeToParcel(dest, flags);

    dest.writeValue(user_id);
  }

  public Counts counts;
  public Rating rating;
  private String user_id = "";

  //#region Inner classes

  public static class Counts {

    public Items items;

    /**
     * Private constructors, so only PeldarexSession code or reflection can create these groups.
     */
    private Counts() {
    }
  }

  public static class Items {

    public int bought;
    public int sold;

    private Items() {
    }
  }

  public static class Rating {

    public double avg;
    public int count;

    private Rating() {
    }
  }
  //#endregion
}
