/*
 * Lists a folder tree in post-order. The WalkIterator constructor collects the whole tree at once
 * and then hands out files from that fixed list, so changes on disk during the walk are not seen.
 * For a folder a holding a/b and a/c/d, a/c/d comes before a/c, and a comes last; children follow
 * listFiles order.
 */
package files;

import collections.BaseIterator;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Walks a folder: every entry under it, deepest first, and the folder itself last.
 */
public final class FileWalk {
    public final File start;

    public FileWalk(File start) {
        this.start = start;
    }

    public final class WalkIterator extends BaseIterator<File> {
        private final Iterator<File> order;

        public WalkIterator() {
            List<File> files = new ArrayList<>();
            collect(start, files);
            order = files.iterator();
        }

        private void collect(File file, List<File> files) {
            // listFiles returns null for a plain file or an unreadable folder, so that entry is
            // added as a leaf.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    collect(child, files);
                }
            }
            files.add(file);
        }

        @Override public final boolean hasNext() {
            return order.hasNext();
        }

        @Override public final File next() {
            return order.next();
        }
    }
}
