/*
 * Identifies a notification about an item by id, activity id and type, and can travel either as a
 * Parcel or through Java serialization. Both forms keep the order id, activityId, type, and
 * equality and hashing use only the id.
 */
package com.peldarex.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PeldarexItemNotification
  implements Serializable, Parcelable
{
  public static final Parcelable.Creator<PeldarexItemNotification> CREATOR = new Parcelable.Creator<PeldarexItemNotification>()
  {
    @Override
    public PeldarexItemNotification createFromParcel(Parcel parcel)
    {
      return new PeldarexItemNotification(parcel);
    }
    
    @Override
    public PeldarexItemNotification[] newArray(int size)
    {
      return new PeldarexItemNotification[size];
    }
  };
  private static final long serialVersionUID = 1L;
  private String activityId = null;
  private String id = null;
  private String type = null;
  
  public PeldarexItemNotification() {}
  
  /**
   * Private, so parcels become instances only through CREATOR.
   */
  private PeldarexItemNotification(Parcel parcel)
  {
    if (parcel != null)
    {
      this.id = ((String)parcel.readValue(String.class.getClassLoader()));
      this.activityId = ((String)parcel.readValue(String.class.getClassLoader()));
      this.type = ((String)parcel.readValue(String.class.getClassLoader()));
    }
  }
  
  private void readObject(ObjectInputStream stream)
    throws IOException, ClassNotFoundException
  {
    // readUTF pairs with writeUTF below; the stream must have been written by writeObject in this
    // same order.
    this.id = stream.readUTF();
    this.activityId = stream.readUTF();
    this.type = stream.readUTF();
  }
  
  private void writeObject(ObjectOutputStream stream)
    throws IOException
  {
    // writeUTF does not accept null and throws NullPointerException, so id, activityId and type
    // must all be set before Java serialization. The Parcel path has no such need, since
    // writeValue carries null.
    stream.writeUTF(this.id);
    stream.writeUTF(this.activityId);
    stream.writeUTF(this.type);
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    // Uses instanceof rather than a class check, so an instance of a subclass can equal this one
    // when the ids match. A null id equals only another null id.
    if (!(other instanceof PeldarexItemNotification)) {
      return false;
    }
    PeldarexItemNotification notification = (PeldarexItemNotification)other;
    if (this.id == null) {
      return notification.id == null;
    }
    return this.id.equals(notification.id);
  }
  
  @Override
  public int hashCode()
  {
    return this.id == null ? 0 : this.id.hashCode();
  }
  
  public String getActivityId()
  {
    return this.activityId;
  }
  
  public void setActivityId(String activityId)
  {
    this.activityId = activityId;
  }
  
  public void setId(String id)
  {
    this.id = id;
  }
  
  public void setType(String type)
  {
    this.type = type;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    // Written in the order the parcel constructor reads; writeValue accepts null for any of the
    // three.
    parcel.writeValue(this.id);
    parcel.writeValue(this.activityId);
    parcel.writeValue(this.type);
  }
}
