/*
 * Node for a lone file: it yields that file on the first call, then null on every later call.
 */
package app.filewalk;

import java.io.File;

public final class SingleFileNode
extends FileNode {
    public boolean consumed;

    public SingleFileNode(File file) {
        super(file);
    }

    @Override
    public final File nextFile() {
        if (this.consumed) {
            return null;
        }
        this.consumed = true;
        return this.file;
    }
}
