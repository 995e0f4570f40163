/*
 * Comparator over File objects keyed by lastModified; every element is cast to File, so the sorted
 * collection must hold only files.
 */
package app.zalmenia.listeners;

import app.video.core.poster.MyPosterFragment;

import java.io.File;
import java.util.Comparator;

// Orders files newest first by last modification time
public class FileDateComparator implements Comparator {

    public FileDateComparator(MyPosterFragment activity) {}

    @Override
    public int compare(Object o1, Object o2) {
        // With o1 modified at 100 and o2 at 200, this returns 1, placing o2 ahead of o1.
        if (((File) o2).lastModified() > ((File) o1).lastModified()) {
            return 1;
        } else if (((File) o2).lastModified() == ((File) o1).lastModified()) {
            return 0;
        }
        return -1;
    }
}
