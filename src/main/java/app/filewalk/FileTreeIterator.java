/*
 * Lazily yields the files of a tree rooted at the walk's source, using a stack of nodes whose top
 * is the one being read. The constructor seeds the stack with a directory node or a single-file
 * node. If the source is neither a directory nor a file, iteration ends at once. Each computeNext
 * call pulls from the top node and pops nodes that are exhausted. Each subdirectory it meets gets
 * a new node pushed on the stack, so the traversal is depth-first.
 */
package app.filewalk;

import java.io.File;
import java.util.ArrayDeque;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.AbstractIterator;

public final class FileTreeIterator
extends AbstractIterator {
    public final FileTreeWalk options;
    public final ArrayDeque stack;

    public FileTreeIterator(FileTreeWalk fileTreeWalk) {
        this.options = fileTreeWalk;
        ArrayDeque arrayDeque = new ArrayDeque();
        this.stack = arrayDeque;
        File source = (File) fileTreeWalk.source;
        if (source.isDirectory()) {
            arrayDeque.push(this.createNode(source));
        } else if (source.isFile()) {
            arrayDeque.push(new SingleFileNode(source));
        } else {
            done();
        }
    }

    @Override
    public final void computeNext() {
        File file;
        while (true) {
            ArrayDeque stack = this.stack;
            FileNode node = (FileNode) stack.peek();
            if (node == null) {
                file = null;
                break;
            }
            file = node.nextFile();
            if (file == null) {
                // current node is exhausted
                stack.pop();
                continue;
            }
            // a node's own directory and plain files are returned as they are
            if (file.equals(node.file) || !file.isDirectory()) {
                break;
            }
            // Depth cap: once it is reached, the subdirectory is returned as a plain entry instead
            // of being descended into.
            if (stack.size() >= Integer.MAX_VALUE) {
                break;
            }
            stack.push(this.createNode(file));
        }
        if (file != null) {
            setNext(file);
            return;
        }
        done();
    }

    public final DirectoryNode createNode(File file) {
        // The walk direction picks the node type; a null direction makes this switch throw
        // NullPointerException.
        switch ((WalkDirection) this.options.step) {
            default: {
                throw new NoWhenBranchMatchedException();
            }
            case TOP_DOWN: {
                return new TopDownFileIterator(this, file);
            }
            case BOTTOM_UP: 
        }
        return new BottomUpFileIterator(this, file);
    }
}
