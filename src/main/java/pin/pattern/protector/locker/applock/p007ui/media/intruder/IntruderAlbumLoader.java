/*
 * Acts as an RxJava Single source that scans the intruder folder inside the private vault, turns
 * each file into a media object and buckets the objects by album name. Only one album is emitted.
 * When the folder is missing or no album is built, the fresh, empty AppMediaAlbum created at the
 * start is sorted and emitted instead.
 */
package pin.pattern.protector.locker.applock.p007ui.media.intruder;

import com.linchaolong.android.floatingpermissioncompat.Utils;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import pin.pattern.protector.locker.applock.p007ui.media.base.MyFileManager;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;

import unnamed.AlbumDebugLog;

/* Groups the stored intruder photos into albums by album name and emits the first album (or an empty one). */
public final class IntruderAlbumLoader implements SingleOnSubscribe<AppMediaAlbum> {
    /**
     * Shared instance with no fields of its own; all working state lives in locals of subscribe.
     */
    public static final IntruderAlbumLoader INSTANCE = new IntruderAlbumLoader();

    public IntruderAlbumLoader() {
    }

    @Override
    public final void subscribe(SingleEmitter<AppMediaAlbum> singleEmitter) {
        AppMediaAlbum appMediaAlbum = new AppMediaAlbum();
        Vector vector = new Vector();
        File file = new File(MyFileManager.pathPrivateVaultFolder("/dont_remove/.intruder/"));
        AlbumDebugLog.log("file.exists() ").append(file.exists()).toString();
        // A missing folder yields a success carrying the empty album, not an error.
        if (file.exists()) {
            String str = "/dont_remove/.intruder/";
            Iterator it = Utils.listFiles(file, str, false).iterator();

            AlbumDebugLog.log("iterator").append(it.hasNext()).toString();

            while (it.hasNext()) {
                AppMediaObj mediaObj = Utils.mediaOfFile((File) it.next(), ".photo", false);
                // Files for which Utils.mediaOfFile returns null are skipped.
                if (mediaObj != null) {
                    // Linear search over the albums built so far. The loop does not break, but
                    // names stay unique because a new album is added only when no match is found.
                    boolean found = false;
                    Iterator albumIterator = vector.iterator();
                    while (albumIterator.hasNext()) {
                        AppMediaAlbum existingAlbum = (AppMediaAlbum) albumIterator.next();
                        AlbumDebugLog.log("mediaAlbum2.getName(). ").append(existingAlbum.name).toString();
                        String s3 = "mediaAlbum2.getName().equals(mediaObjByFile.getAlbumName()) " + existingAlbum.name.equals(mediaObj.getAlbumName());

                        if (existingAlbum.name.equals(mediaObj.getAlbumName())) {
                            existingAlbum.addToAlbum(mediaObj);
                            found = true;
                        }
                    }
                    if (!found) {
                        AppMediaAlbum appMediaAlbum3 = new AppMediaAlbum();
                        AlbumDebugLog.log(" mediaAlbum3.setName(mediaObjByFile.getAlbumName()) ").append(mediaObj.getAlbumName()).toString();
                        appMediaAlbum3.name = mediaObj.getAlbumName();
                        appMediaAlbum3.addToAlbum(mediaObj);
                        // The cover is the uri of the first file of that album in listing order,
                        // which is set before the later sort.
                        appMediaAlbum3.coverUri = mediaObj.getUri();
                        vector.add(appMediaAlbum3);
                    }
                }
            }

            AlbumDebugLog.log(" vector.isEmpty() ").append(vector.isEmpty()).toString();
            if (!vector.isEmpty()) {
                // Only the first album built is kept, so photos whose album name differs from it
                // are not emitted.
                appMediaAlbum = (AppMediaAlbum) vector.get(0);
            }
        }
        // Sorts by AppMediaObj's natural ordering after grouping, so only the emitted album's
        // photos are ordered.
        Collections.sort(appMediaAlbum.getMediaList());
        singleEmitter.onSuccess(appMediaAlbum);

    }
}
