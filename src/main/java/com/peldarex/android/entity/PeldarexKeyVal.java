/*
 * A serializable pair of key and value strings whose custom serialization writes both as UTF
 * strings, key first.
 */
package com.peldarex.android.entity;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PeldarexKeyVal implements Serializable
{

  private static final long serialVersionUID = -4183783753582947282L;

  public String key;
  public String val;

  private void readObject( ObjectInputStream stream ) throws IOException, ClassNotFoundException
  {
    // Reads must follow the write order of key, then val; writeUTF throws on a null string, so
    // both fields must be set before serializing.
    key = stream.readUTF();
    val = stream.readUTF();
  }

  private void writeObject( ObjectOutputStream stream ) throws IOException
  {
    stream.writeUTF( key );
    stream.writeUTF( val );
  }

}
