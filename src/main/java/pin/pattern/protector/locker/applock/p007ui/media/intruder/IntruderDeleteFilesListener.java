/*
 * Adapts the media delete task's success callback to an RxJava Consumer. On success the consumer
 * receives true, and any exception the consumer throws is printed rather than passed on.
 */
package pin.pattern.protector.locker.applock.p007ui.media.intruder;

import io.reactivex.functions.Consumer;

import pin.pattern.protector.locker.applock.p007ui.media.base.AppDeleteMediaFilesTask;

public final class IntruderDeleteFilesListener implements AppDeleteMediaFilesTask.DeleteFilesListenter {
   public final Consumer consumer;

   public IntruderDeleteFilesListener(Consumer consumer) {
      this.consumer = consumer;
   }

   @Override
   public final void onSuccess() {
      Consumer callback = this.consumer;

      try {
         callback.accept(true);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
