/*
 * Turns the delete task's success callback into a presenter call: when the helper has a presenter
 * attached, it is told that deleting the selected photos has finished.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.model;

import pin.pattern.protector.locker.applock.p007ui.media.base.AppDeleteMediaFilesTask;

public class LockDetailAlbumPhotoInVaultHelperDeleteFilesListener implements AppDeleteMediaFilesTask.DeleteFilesListenter {
    public final LockDetailAlbumPhotoInVaultHelper helper;

    public LockDetailAlbumPhotoInVaultHelperDeleteFilesListener(LockDetailAlbumPhotoInVaultHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onSuccess() {
        if (helper.presenter != null) {
            helper.presenter.deletePhotoSelectedComplete();
        }
    }
}
