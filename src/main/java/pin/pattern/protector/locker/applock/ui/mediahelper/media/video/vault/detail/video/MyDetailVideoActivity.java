/*
 * Plays one video from a list that DetailVideoPresenterApp hands over, and passes toolbar,
 * media-controller and button events back to that presenter. onCreate attaches the presenter,
 * binds the views and wires the toolbar and controller before it asks the presenter to load from
 * the launching intent. The presenter answers through the LockDetailVideoMvpView callbacks:
 * displayVideos, the confirm dialogs, the full-screen toggle and the success hooks. A 4-second
 * CountDownTimer hides the controls automatically, and mFullScreenDownTimer and
 * mConfirmActionDialog each hold at most one live instance. After a removal or unlock succeeds,
 * pressing back returns the affected URI to the caller.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail.video;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import java.util.Vector;

import pin.pattern.protector.locker.applock.p007ui.base.BaseActivityApp;
import pin.pattern.protector.locker.applock.p007ui.custom.AppViewToolBar;
import pin.pattern.protector.locker.applock.p007ui.custom.MyMediaControllerView;
import pin.pattern.protector.locker.applock.p007ui.custom.MyMediaControllerSeekBarListener;
import pin.pattern.protector.locker.applock.p007ui.media.base.MyFileManager;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail.video.model.DetailVideoHelper;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail.video.presenter.DetailVideoPresenterApp;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.video.vault.detail.video.view.LockDetailVideoMvpView;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.MyTextUtilsLock;
import pin.pattern.protector.locker.applock.utils.MyViewUtilsLock;

import pinandpattern.protector.locker.applock.R;

public class MyDetailVideoActivity extends BaseActivityApp implements
        MyMediaControllerView.ItfMediaControllerListener,
        AppViewToolBar.ItfToolbarClickListener,
        LockDetailVideoMvpView {
    /**
     * Pending auto-hide timer. It is null when no timer is scheduled, so
     * cancelTimerHideMediaController can be called at any time.
     */
    public CountDownTimer mFullScreenDownTimer;
    /**
     * Last dialog shown. Each dialog method first dismisses one that is still showing, so only one
     * is tracked.
     */
    public AlertDialog mConfirmActionDialog;
    /**
     * Local copy of the list passed to displayVideos, which clears and refills it.
     */
    public Vector<AppMediaObj> mVideos;
    /**
     * Result data built by removeVideoSuccess or unlockVideoSuccess. It stays null until one of
     * them runs.
     */
    public Intent mBackIntent;
    /**
     * Result code used by onBackPressed. It is 0 by default, which is Activity.RESULT_CANCELED,
     * and becomes 0x914 (2324) after a removal or unlock.
     */
    public int mReturnActivityOnResult;
    public MyMediaControllerView mVideoControllerView;
    public AppViewToolBar mToolbar;
    public DetailVideoHelper mVideoDetailHelper;
    public AppMediaObj mCurrentVideo;
    /**
     * Views injected by MyDetailVideoActivity_ViewBinding when ButterKnife.bind runs in onCreate.
     */
    public View mediaControllerLayout;
    public VideoView videoView;
    public View viewBottomTabs;

    public DetailVideoPresenterApp mVideoDetailPresenter;
    public View viewRoot;

    /**
     * Stops and drops the auto-hide timer so its onFinish cannot fire later.
     */
    public final void cancelTimerHideMediaController() {
        if (this.mFullScreenDownTimer != null) {
            this.mFullScreenDownTimer.cancel();
            this.mFullScreenDownTimer = null;
        }
    }

    /**
     * Positive-button action of the delete dialog: it closes the dialog, then hands the current
     * video to the presenter for removal.
     */
    public static void confirmRemoveVideo(MyDetailVideoActivity activity, DialogInterface dialog_) {
        dialog_.cancel();
        activity.mVideoDetailPresenter.removeVideo(activity.mCurrentVideo);
    }

    /**
     * Positive-button action of the move-out dialog: it closes the dialog, then hands the current
     * video to the presenter to unlock.
     */
    public static void confirmUnlockVideo(MyDetailVideoActivity activity, DialogInterface dialog) {
        dialog.cancel();
        activity.mVideoDetailPresenter.unlockVideo(activity.mCurrentVideo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_video);
        this.mVideoDetailPresenter = new DetailVideoPresenterApp();
        this.mVideoDetailPresenter.attachView(this);
        this.mVideoDetailHelper = new DetailVideoHelper(this);
        this.mVideoDetailPresenter.setDetailVideoHelper(this.mVideoDetailHelper);
        // Binding has to come before the toolbar and controller are built, because both take views
        // that bind fills in.
        ButterKnife.bind(this);
        this.mToolbar = new AppViewToolBar(this, this.viewRoot);
        AppViewToolBar toolbar = this.mToolbar;
        toolbar.setBackGround(R.drawable.gradient_violet_selector);
        toolbar.imgRight.setVisibility(View.INVISIBLE);
        toolbar.mListener = MyDetailVideoActivity.this;
        this.mVideos = new Vector<>();
        this.mVideoControllerView = new MyMediaControllerView(this, this.mediaControllerLayout);
        MyMediaControllerView myMediaControllerView = this.mVideoControllerView;
        myMediaControllerView.mListener = MyDetailVideoActivity.this;
        myMediaControllerView.mVideoView = this.videoView;
        // The seek-bar listener is given the controller itself, so drags on mProgress act on that
        // controller.
        myMediaControllerView.mProgress.setOnSeekBarChangeListener(new MyMediaControllerSeekBarListener(myMediaControllerView));
        // Called last, once the toolbar and controller exist, so the presenter can load from the
        // launching intent.
        this.mVideoDetailPresenter.getAlbumAndVideoFocus(this.getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is cleared and the timer cancelled so no toolbar click or timer finish
        // reaches the presenter after detachView below.
        this.mToolbar.mListener = null;
        this.cancelTimerHideMediaController();
        VideoView videoView_ = this.videoView;
        if (videoView_ != null && videoView_.isPlaying()) {
            videoView_.stopPlayback();
        }
        MyMediaControllerView myMediaControllerView = this.mVideoControllerView;
        // Removes the once-per-second progress runnable that onPrepared posts on this same seek
        // bar.
        myMediaControllerView.mProgress.removeCallbacks(myMediaControllerView.onEverySecond);
        // Presenter tasks are cancelled before the view is detached.
        this.mVideoDetailPresenter.cancelAllTask();
        this.mVideoDetailPresenter.detachView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The position is saved on the controller so onResume can seek back to it.
        this.mVideoControllerView.mCurrentPosition = this.videoView.getCurrentPosition();
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoView videoView_ = this.videoView;
        if (videoView_ != null) {
            // Seeks to the saved position and always starts playback, even if the user had paused
            // before leaving.
            videoView_.seekTo(this.mVideoControllerView.mCurrentPosition);
            videoView_.start();
        }
    }

    @Override
    public void confirmRemoveCurrVideo() {
        // An earlier dialog still on screen is closed so only this one stays tracked.
        Dialog dialog_ = this.mConfirmActionDialog;
        if (dialog_ != null && dialog_.isShowing()) {
            dialog_.dismiss();
            this.mConfirmActionDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so only Delete or Cancel closes it; Delete goes through
        // confirmRemoveVideo.
        this.mConfirmActionDialog = builder.setTitle(getString(R.string.title_delete)).setMessage(this.getString(R.string.msg_confirm_delete_video_action)).setPositiveButton(this.getString(R.string.action_delete), new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int p1) {
                MyDetailVideoActivity.confirmRemoveVideo(MyDetailVideoActivity.this, dialog);
            }
        }).setNegativeButton(this.getString(R.string.action_cancel), CancelDeleteListener.INSTANCE).setCancelable(false).show();
    }

    @Override
    public void confirmUnlockCurrVideo() {
        Dialog dialog_ = this.mConfirmActionDialog;
        if (dialog_ != null && dialog_.isShowing()) {
            dialog_.dismiss();
            this.mConfirmActionDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so only Yes or No closes it; Yes goes through confirmUnlockVideo.
        this.mConfirmActionDialog = builder.setTitle(this.getString(R.string.title_move_out)).setMessage(this.getString(R.string.msg_confirm_move_out)).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int p1) {
                MyDetailVideoActivity.confirmUnlockVideo(MyDetailVideoActivity.this, dialog);
            }
        }).setNegativeButton(R.string.no, CancelUnlockListener.INSTANCE).setCancelable(false).show();
    }

    @Override
    public void displayVideos(Vector<AppMediaObj> albums, int position) {
        if (this.mVideos == null) {
            this.mVideos = new Vector<>();
        }
        // The list is cleared and refilled rather than replaced, so mVideos keeps its own copy of
        // albums.
        Vector<AppMediaObj> tmp = this.mVideos;
        tmp.clear();
        tmp.addAll(albums);
        // position must be a valid index into albums or Vector.get throws; for example, with three
        // videos, position 3 fails.
        this.mCurrentVideo = this.mVideos.get(position);
        this.mToolbar.showTextTitle(this.mCurrentVideo.getRealName());
        // A video still playing is stopped before the new path is loaded, so the new video
        // replaces it.
        if (this.videoView != null && this.videoView.isPlaying()) {
            this.videoView.stopPlayback();
        }
        this.videoView.setVideoPath(this.mCurrentVideo.getUri());
        this.videoView.start();
        // Resets the controller position to 0 so a pause and resume restarts this video from its
        // start.
        this.mVideoControllerView.setCurrentPosition(0);
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                // Once prepared, the seek bar's range becomes the duration in milliseconds, for
                // example 0 to 90000 for a 90-second clip, and the per-second updater starts.
                MyMediaControllerView controllerView = MyDetailVideoActivity.this.mVideoControllerView;
                controllerView.isVideoPlaying = true;
                controllerView.btnPause.setImageDrawable(ContextCompat.getDrawable(controllerView.mContext,
                        R.drawable.ic_pause_white));
                controllerView.mProgress.setProgress(controllerView.mVideoView.getCurrentPosition());
                controllerView.mProgress.setMax(controllerView.mVideoView.getDuration());
                controllerView.mProgress.post(controllerView.onEverySecond);
            }
        });
        this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                // At the end the play icon returns and the position resets to 0, so the next play
                // or resume starts from the beginning.
                MyMediaControllerView controllerView = MyDetailVideoActivity.this.mVideoControllerView;
                controllerView.isVideoPlaying = false;
                controllerView.btnPause.setImageDrawable(ContextCompat.getDrawable(controllerView.mContext,
                        R.drawable.ic_play_white));
                controllerView.mCurrentPosition = 0;
                MyDetailVideoActivity.this.videoView.seekTo(0);
            }
        });
        // Controls stay visible for 4 seconds before the timer asks for full screen.
        this.showTimerHideMediaController();
    }

    @Override
    public void emptyVideo() {
        // -1 is Activity.RESULT_OK; the activity closes with that code.
        this.setResult(-1);
        this.finish();
    }

    @Override
    public void finishPlayingVideo() {
        // The timer is cancelled and all bars are shown so the controls stay visible.
        this.cancelTimerHideMediaController();
        MyViewUtilsLock.setVisibility(View.VISIBLE, this.viewBottomTabs, this.mediaControllerLayout, this.mToolbar.toolbar);
    }

    @Override
    public void loadDetailInfoVideo(AppMediaObj appPhoto) {
        Dialog dialog_ = this.mConfirmActionDialog;
        if (dialog_ != null && dialog_.isShowing()) {
            dialog_.dismiss();
            this.mConfirmActionDialog = null;
        }
        // The message is info_photo_detail_1 filled with the readable size, a newline plus
        // info_photo_detail_2, and the formatted modify date.
        StringBuilder stringBuilder = new StringBuilder().append("\n");
        String msg = this.getString(R.string.info_photo_detail_2);
        stringBuilder.append(msg);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Unlike the confirm dialogs this one stays cancelable, and OK just cancels it.
        this.mConfirmActionDialog = builder.setTitle(appPhoto.getRealName())

                .setMessage(MyTextUtilsLock.format(this.getString(R.string.info_photo_detail_1), MyFileManager.readableFileSize(appPhoto.getSize()), stringBuilder.toString(), LockTimeOutUtils.formatDateTime(appPhoto.getLastModifyDated())))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
    }

    @Override
    public void onBackPressed() {
        int result = this.mReturnActivityOnResult;
        // Only the 2324 code set after a removal or unlock sends mBackIntent with
        // REMOVE_MEDIA_URI; otherwise only the stored code is returned.
        if (result == 2324) {
            this.setResult(2324, this.mBackIntent);
        } else {
            this.setResult(result);
        }
        super.onBackPressed();
    }

    @Override
    public void onClickImgLeft() {
        this.onBackPressed();
    }

    @Override
    public void onClickImgRight() {
    }

    /**
     * Handles clicks from the five views wired in MyDetailVideoActivity_ViewBinding; unmatched ids
     * are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the video area asks the presenter for full screen.
            case R.id.container_video_view:
                this.mVideoDetailPresenter.showVideoFullScreen();
                return;
            case R.id.img_detail:
                this.mVideoDetailPresenter.loadDetailVideo(this.mCurrentVideo);
                return;
            case R.id.img_share:
                this.mVideoDetailPresenter.shareVideoViaSocialApps();
                return;
            case R.id.img_trash:
                this.mVideoDetailPresenter.confirmForRemoveCurrVideo();
                return;
            case R.id.img_unlock:
                this.mVideoDetailPresenter.confirmUnlockCurrPhoto();
                return;
            default:
                return;
        }
    }

    @Override
    public void onNextBtnClick() {
        this.mVideoDetailPresenter.playNextVideo();
    }

    @Override
    public void onPrevBtnClick() {
        this.mVideoDetailPresenter.playPrevVideo();
    }

    @Override
    public void onRewBtnClick(int time) {
        // The jump applies only while playing; when paused, the requested time is dropped.
        if (this.videoView != null && this.videoView.isPlaying()) {
            this.videoView.seekTo(time);
        }
    }

    @Override
    public void onFfwdBtnClick(int time) {
        if (this.videoView != null && this.videoView.isPlaying()) {
            this.videoView.seekTo(time);
        }
    }

    @Override
    public void onPauseBtnClick(boolean play) {
        // play true resumes and false pauses; with a null videoView both are ignored.
        if (play && this.videoView != null) {
            this.videoView.start();
        } else if (!play && this.videoView != null) {
            this.videoView.pause();
        }
    }

    @Override
    public void onUserTouchInProgressBar(boolean isTouch) {
        if (!isTouch) {
            this.cancelTimerHideMediaController();
        } else {
            this.showTimerHideMediaController();
        }
    }

    @Override
    public void removeVideoSuccess(AppMediaObj videoDeleted) {
        // Records the removed video's URI for onBackPressed; 0x914 equals 2324, the code that
        // makes back send mBackIntent.
        this.mBackIntent = new Intent();
        this.mBackIntent.putExtra("REMOVE_MEDIA_URI", videoDeleted.getUri());
        this.mReturnActivityOnResult = 0x914;
    }

    @Override
    public void shareCurrVideoViaOtherApps() {
        // isFastDoubleClick drops rapid repeat taps.
        if (!MyViewUtilsLock.isFastDoubleClick()) {
            Uri shareUri = LockTimeOutUtils.getFileUri(getContext(), this.mCurrentVideo.getUri());

            Intent intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", shareUri);
            intent.setType("video/*");
            intent.addFlags(0x40000000);
            Intent shareIntent = Intent.createChooser(intent, this.getString(R.string.title_share));
            this.startActivity(shareIntent);
        }
    }

    public final void showTimerHideMediaController() {
        // Any running timer is cancelled first so only one is pending.
        this.cancelTimerHideMediaController();
        // Length and interval are both 4000 ms. onTick does nothing; onFinish asks the presenter
        // for full screen after 4 seconds.
        this.mFullScreenDownTimer = new CountDownTimer(4000L, 4000L) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                MyDetailVideoActivity.this.mVideoDetailPresenter.showVideoFullScreen();
            }
        };
        this.mFullScreenDownTimer.start();
    }

    @Override
    public void showVideoFullScreen(boolean isShow) {
        // isShow true hides the bottom tabs, controls and toolbar (GONE) and stops the timer;
        // false shows them and restarts the 4-second auto-hide.
        MyViewUtilsLock.setVisibility(isShow ? View.GONE : View.VISIBLE, this.viewBottomTabs, this.mediaControllerLayout, this.mToolbar.toolbar);
        if (!isShow) {
            this.showTimerHideMediaController();
        } else {
            this.cancelTimerHideMediaController();
        }
    }

    @Override
    public void unlockVideoSuccess(AppMediaObj videoUnLocked) {
        // Same result as removeVideoSuccess: the unlocked video's URI goes back under
        // REMOVE_MEDIA_URI with code 2324.
        this.mBackIntent = new Intent();
        this.mBackIntent.putExtra("REMOVE_MEDIA_URI", videoUnLocked.getUri());
        this.mReturnActivityOnResult = 0x914;
    }
}
