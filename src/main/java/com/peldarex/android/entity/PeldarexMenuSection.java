/*
 * A titled group of menu items with an optional param and type, serialized field by field. Items
 * added through addMenuItem are tagged with the section's type as it is at the time of adding.
 */
package com.peldarex.android.entity;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.peldarex.android.utils.Logger;

public class PeldarexMenuSection implements Serializable {
  private static final long serialVersionUID = -1026492680123662148L;

  private final Logger.ClassLogger log = Logger.create("PeldarexMenuSection");

  private String title;
  private ArrayList<PeldarexMenuItem> items;
  private String param = null;
  private String type;

  public PeldarexMenuSection(String title) {
    super();
    items = new ArrayList<PeldarexMenuItem>();
    this.title = title;
  }

  private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
    try {
      // Order matches writeObject (title, items, param, type), and each cast relies on that order.
      title = (String) stream.readObject();
      items = (ArrayList<PeldarexMenuItem>) stream.readObject();
      param = (String) stream.readObject();
      type = (String) stream.readObject();
    } catch (Exception e) {
      throw e;
    }
  }

  private void writeObject(ObjectOutputStream stream) throws IOException {
    stream.writeObject(title);
    stream.writeObject(items);
    stream.writeObject(param);
    stream.writeObject(type);
  }

  public void addMenuItem(PeldarexFilter filter) {
    PeldarexMenuItem item = new PeldarexMenuItem(filter);
    // The type is copied when the item is made, so a later setType does not retag existing items;
    // set the type before adding.
    item.setSection(getType());
    items.add(item);
  }

  public List<PeldarexMenuItem> getItems() {
    // Returns the backing list itself, so changes made by callers alter the section.
    return items;
  }

  public String getParam() {
    return param;
  }

  public String getTitle() {
    return title;
  }

  public String getType() {
    return type;
  }

  public void setParam(String param) {
    this.param = param;
  }

  public void setType(String type) {
    this.type = type;
  }
}
