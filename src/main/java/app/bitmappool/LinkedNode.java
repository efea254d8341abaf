/*
 * Node of a circular doubly linked list; a new node points to itself both ways.
 */
package app.bitmappool;

import java.util.ArrayList;

public final class LinkedNode {
  public final PoolKey key;
  public LinkedNode prev = this;
  public LinkedNode next = this;
  public ArrayList values;

  public LinkedNode(PoolKey key) {
    this.key = key;
  }
}
