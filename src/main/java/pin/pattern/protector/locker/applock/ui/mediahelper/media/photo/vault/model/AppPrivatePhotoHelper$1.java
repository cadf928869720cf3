/*
 * Implements MyGetPhotoInDeviceTask.GetPhotoInDeviceListener and keeps a final reference to the
 * AppPrivatePhotoHelper passed to its constructor.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.model;

import pin.pattern.protector.locker.applock.p007ui.media.base.MyGetPhotoInDeviceTask;

public class AppPrivatePhotoHelper$1 implements MyGetPhotoInDeviceTask.GetPhotoInDeviceListener {
    public final AppPrivatePhotoHelper helper;

    public AppPrivatePhotoHelper$1(AppPrivatePhotoHelper helper) {
        this.helper = helper;
    }

    
}
