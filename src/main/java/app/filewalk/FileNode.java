/*
 * Walk node holding its file; nextFile yields entries, with null meaning the node is exhausted.
 */
package app.filewalk;

import java.io.File;

public abstract class FileNode {
    public final File file;

    public FileNode(File file) {
        this.file = file;
    }

    public abstract File nextFile();
}
