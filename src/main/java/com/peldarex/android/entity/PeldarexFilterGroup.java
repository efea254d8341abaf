/*
 * Groups a list of PeldarexFilter objects with a type, value and param, plus a default sorting,
 * default filter and sorting lists and default filter details. Custom writeObject and readObject
 * serialize these eight public fields in one fixed order, and each nested filter goes through its
 * own custom form.
 */
package com.peldarex.android.entity;

import com.peldarex.elisa.core.entity.CategoryFilterDetails;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class PeldarexFilterGroup
  implements Serializable
{
  private static final long serialVersionUID = -681243989980140574L;
  public CategoryFilterDetails defaultFilterDetails;
  /**
   * The initializers apply only to new instances. readObject replaces both default lists with
   * whatever was written, which can be null.
   */
  public ArrayList<String> defaultList = new ArrayList();
  public String defaultSorting;
  public ArrayList<String> defaultSortingList = new ArrayList();
  /**
   * Null until assigned; unlike the two default lists it has no initial value.
   */
  public ArrayList<PeldarexFilter> list;
  public String param;
  public String type;
  public String val;
  
  // Must read in the same order as writeObject writes.
  private void readObject(ObjectInputStream stream)
    throws IOException, ClassNotFoundException
  {
    this.type = ((String)stream.readObject());
    this.val = ((String)stream.readObject());
    this.param = ((String)stream.readObject());
    this.list = ((ArrayList)stream.readObject());
    this.defaultSorting = ((String)stream.readObject());
    this.defaultList = ((ArrayList)stream.readObject());
    this.defaultSortingList = ((ArrayList)stream.readObject());
    this.defaultFilterDetails = ((CategoryFilterDetails)stream.readObject());
  }
  
  private void writeObject(ObjectOutputStream stream)
    throws IOException
  {
    stream.writeObject(this.type);
    stream.writeObject(this.val);
    stream.writeObject(this.param);
    // The list is written as one object, so each contained PeldarexFilter is serialized through
    // its own private writeObject.
    stream.writeObject(this.list);
    stream.writeObject(this.defaultSorting);
    stream.writeObject(this.defaultList);
    stream.writeObject(this.defaultSortingList);
    stream.writeObject(this.defaultFilterDetails);
  }
}
