/*
 * Copies each media item in the given vector from its file path into a public Pictures subfolder
 * named "Intruder selfie", keeping the item's real name. After each complete copy it asks the
 * media scanner to index both the source and the copy. The copy runs when a Single is subscribed,
 * and items are handled one by one in vector order. An I/O failure on one item is caught, so the
 * loop moves on to the next item. When the loop ends, the Single succeeds with true even if some
 * copies failed.
 */
package pin.pattern.protector.locker.applock.p007ui.media.intruder;

import android.os.Environment;

import com.linchaolong.android.floatingpermissioncompat.Utils;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Vector;

import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;

import timber.log.Timber;

public final class IntruderSaveToGalleryOnSubscribe implements SingleOnSubscribe {
   public final Vector photos;
   /**
    * Refers to the same vector as photos, not a copy of it.
    */
   public final Vector photosCopy;

   public IntruderSaveToGalleryOnSubscribe(Vector photos) {
      this.photos = photos;
      this.photosCopy = this.photos;
   }

   @Override
   public final void subscribe(SingleEmitter emitter) {
      Vector list = this.photosCopy;

      for(int index = 0; index < list.size(); ++index) {
         AppMediaObj obj = (AppMediaObj)list.get(index);
         // The directory is rebuilt and mkdirs is called for every item; mkdirs just returns false
         // when the folder already exists.
         File dir = new File(Environment.getExternalStoragePublicDirectory("Pictures"), "Intruder selfie");
         String path = dir.getAbsolutePath();
         (new File(path)).mkdirs();
         // The value from getUri is opened as a file name by FileInputStream below.
         String uri = obj.getUri();
         StringBuilder pathBuilder = new StringBuilder();
         // Two items with the same real name map to the same output path, so the later copy
         // overwrites the earlier one.
         path = pathBuilder.append(path).append("/").append(obj.getRealName()).toString();
         StringBuilder logBuilder = new StringBuilder("outPut path: ");
         Timber.d(logBuilder.append(path).toString());

         try (FileInputStream input = new FileInputStream(uri);
              FileOutputStream output = new FileOutputStream(path)) {
            // Data is copied in 1024-byte chunks; for example, a 2500-byte file gives reads of
            // 1024, 1024 and 452 bytes, then -1.
            byte[] buffer = new byte[1024];

            while(true) {
               int read = input.read(buffer);
               // Streams are closed at end of input and whenever the try exits. Utils.scanMediaFile
               // gets the source and the copy only after a complete copy.
               if (read == -1) {
                  input.close();
                  output.flush();
                  output.close();
                  Utils.scanMediaFile(new File(uri));
                  Utils.scanMediaFile(new File(path));
                  break;
               }

               output.write(buffer, 0, read);
            }
         } catch (FileNotFoundException e) {
            StringBuilder message = new StringBuilder(" FileNotFoundException: ");
            message.append(e.getMessage()).toString();
         } catch (Exception e) {
            StringBuilder message = new StringBuilder("Exeption: ");
            message.append(e.getMessage()).toString();
         }
      }

       emitter.onSuccess(true);
   }
}
