/*
 * Describes one array kind: its tag, element size, length, and array creation.
 */
package app.bitmappool;

public interface SizedArrayAdapter {
  String getTag();

  int getElementSize();

  int getLength(Object array);

  Object newArray(int length);
}
