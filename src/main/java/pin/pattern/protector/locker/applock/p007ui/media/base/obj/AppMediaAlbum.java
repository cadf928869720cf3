/*
 * Groups media items under an album id, name and cover URI, creating the list on first add or
 * read.
 */
package pin.pattern.protector.locker.applock.p007ui.media.base.obj;

import java.io.Serializable;
import java.util.Collections;
import java.util.Vector;

public class AppMediaAlbum implements Serializable {
    public int albumId;
    public String name;
    public String coverUri;
    public Vector<AppMediaObj> mediaList;

    public void addToAlbum(AppMediaObj media) {
        if (media == null) {
            return;
        }
        if (this.mediaList == null) {
            this.mediaList = new Vector();
        }
        this.mediaList.add(media);
        this.mediaList = this.mediaList;
    }

    /**
     * Sorts the stored list in place on every call, newest lastModifyDated first, and returns that
     * same list.
     */
    public Vector<AppMediaObj> getMediaList() {
        if (this.mediaList == null) {
            this.mediaList = new Vector();
        }
        Collections.sort(this.mediaList);
        return this.mediaList;
    }
}
