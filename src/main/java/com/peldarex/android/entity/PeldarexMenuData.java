/*
 * Holds the ordered list of menu sections and serializes it as one object. The instance the app
 * uses comes from the AppComponent, either passed in or taken from the running
 * PeldarexApplication.
 */
package com.peldarex.android.entity;

import com.peldarex.android.PeldarexApplication;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import com.peldarex.android.utils.Logger;

import di.AppComponent;

public class PeldarexMenuData implements Serializable {
  private static final long serialVersionUID = 5722789764624723134L;

  private Logger.ClassLogger log = Logger.create("PeldarexMenuData");
  private CopyOnWriteArrayList<PeldarexMenuSection> sections;

  public PeldarexMenuData() {
    super();
    sections = new CopyOnWriteArrayList<PeldarexMenuSection>();
  }

  /**
   * Replaces the section list with the deserialized one; any failure, including a failed cast, is
   * rethrown wrapped in an IOException.
   */
  private void readObject(ObjectInputStream stream)
      throws IOException, ClassNotFoundException {
    try {
      sections = (CopyOnWriteArrayList<PeldarexMenuSection>) stream.readObject();
    } catch (Exception e) {
      throw new IOException("Could not read menu sections", e);
    }
  }

  private void writeObject(ObjectOutputStream stream)
      throws IOException {
    stream.writeObject(sections);
  }

  public void addSection(PeldarexMenuSection section) {
    // Adding to a copy-on-write list copies the backing array, so iterations already running keep
    // their snapshot.
    sections.add(section);
  }

  public CopyOnWriteArrayList<PeldarexMenuSection> getSections() {
    return sections;
  }

  public static PeldarexMenuData getInstance(AppComponent component) {
    return component.peldarexMenuData;
  }

  public static PeldarexMenuData getInstance() {
    // Throws NullPointerException when no application instance is available yet, before the
    // component cast is tried.
    Objects.requireNonNull(PeldarexApplication.Companion.getInstance());
    return PeldarexMenuData.getInstance((AppComponent) PeldarexApplication.instance.generatedComponent());
  }
}
