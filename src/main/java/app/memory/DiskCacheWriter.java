/*
 * Writes cache entries per key and maps each key to its file.
 */
package app.memory;

import app.imaging.codec.Key;
import app.resources7.ClickAction;

import java.io.File;

public interface DiskCacheWriter {

    void writeEntry(Key key, ClickAction writer);

    File fileFor(Key key);
}
