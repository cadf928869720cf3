/*
 * Turns the detail screen's requests into work: it reads the album and focus index from an Intent,
 * deletes one video with an AppDeleteMediaFilesTask, and queues one video for UnlockMediaService.
 * The presenter field is set by DetailVideoPresenterApp.setDetailVideoHelper, and results go back
 * to it through direct calls. Only one delete task is held at a time; starting a new one or
 * calling cancelTask cancels the previous one.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail.video.model;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import pin.pattern.protector.locker.applock.p007ui.media.base.AppDeleteMediaFilesTask;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail.video.presenter.DetailVideoPresenterApp;
import pin.pattern.protector.locker.applock.service.vault.UnlockMediaService;
import pin.pattern.protector.locker.applock.utils.EventLock;
import pin.pattern.protector.locker.applock.utils.LockToastUtils;
import pin.pattern.protector.locker.applock.utils.MessageEventLock;

import pinandpattern.protector.locker.applock.R;

import timber.log.Timber;

public class DetailVideoHelper {
    public Context mContext;
    public AppDeleteMediaFilesTask mDeleteFileTask;
    public DetailVideoPresenterApp presenter;

    public DetailVideoHelper(Context context) {
        this.mContext = context;
    }

    public void cancelTask() {
        if (this.mDeleteFileTask != null) {
            this.mDeleteFileTask.cancel(true);
            this.mDeleteFileTask = null;
        }
    }

    public void getAlbumAndVideoFocusFromIntent(Intent data) {
        if (data != null) {
            AppMediaAlbum album = (AppMediaAlbum) data.getSerializableExtra("video_album");
            // A missing extra gives index 0; the index counts positions in the whole album list,
            // not in a video-only list.
            int indexCurrVideo = data.getIntExtra("indexFocus", 0);

            Timber.d("idFocus: " + indexCurrVideo);
            // Nothing is forwarded unless both are set, so a missing album or an unwired presenter
            // leaves the screen unchanged.
            if (album != null && presenter != null) {
                presenter.getVideoComplete(album, indexCurrVideo);
            }
        }
    }

    public void removeVideo(AppMediaObj videoRemoved) {
        // Cancels any delete still running, so the completion callback below can only fire for the
        // latest request.
        cancelTask();
        // On completion this tells the presenter directly, then posts UNLOCK_MEDIA_SUCCESS for the
        // removed video, which the presenter's own list no longer holds.
        mDeleteFileTask = new AppDeleteMediaFilesTask(mContext, () -> {
            if (presenter != null) {
                presenter.removeVideoComplete(videoRemoved);
            }
            MessageEventLock event = new MessageEventLock(EventLock.UNLOCK_MEDIA_SUCCESS);
            event.mediaObj = videoRemoved;
            EventBus.getDefault().post(event);
        });
        // The task takes a list, so the single video is wrapped in a one-element list.
        ArrayList<AppMediaObj> listVideo = new ArrayList<>();
        listVideo.add(videoRemoved);
        mDeleteFileTask.execute(listVideo);
    }

    /**
     * No callback is passed here; the presenter only drops the video when an UNLOCK_MEDIA_SUCCESS
     * event carrying a matching URI arrives.
     */
    public void unlockVideoFromVault(AppMediaObj videoSelected) {
        ArrayList<AppMediaObj> listVideo = new ArrayList<>();
        listVideo.add(videoSelected);
        LockToastUtils.show(R.string.msg_start_move_media);
        UnlockMediaService.enqueueWork(this.mContext, listVideo);
    }
}
