/*
 * Base walk node for a directory, adding nothing beyond FileNode.
 */
package app.filewalk;

import java.io.File;

public abstract class DirectoryNode
extends FileNode {
    public DirectoryNode(File file) {
        super(file);
    }
}
