/*
 * Holds one File, plus an RxMapper that is built once when the class loads and shared by every
 * instance.
 */
package app.resources5;

import java.io.File;

public final class FileDirectory {
    public final File directory;
    public static final RxMapper dispatcher = new RxMapper(3);

    public FileDirectory(File file) {
        this.directory = file;
    }
}
