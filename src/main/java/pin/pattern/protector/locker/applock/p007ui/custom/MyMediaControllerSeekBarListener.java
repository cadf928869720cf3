/*
 * Connects the media controller's seek bar to its VideoView and listener. Touch start sets
 * isUserTouchSeekBar and reports false to onUserTouchInProgressBar. The next progress change seeks
 * the video and clears the flag. Touch end seeks to the final progress and reports true.
 * Separately, any progress within 300 of the maximum reports finishPlayingVideo.
 */
package pin.pattern.protector.locker.applock.p007ui.custom;

import android.widget.SeekBar;

public class MyMediaControllerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MyMediaControllerView controller;

    public MyMediaControllerSeekBarListener(MyMediaControllerView myMediaController) {
        this.controller = myMediaController;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the first progress change after a touch starts seeks; later drag changes wait for
        // onStopTrackingTouch.
        if (this.controller.isUserTouchSeekBar) {
            this.controller.mVideoView.seekTo(progress);
            this.controller.isUserTouchSeekBar = false;
        }
        // Progress holds the video position in ms, so with a max of 60000, progress 59800 leaves
        // 200 < 300 and reports the end. This can fire on each update in that range.
        if (this.controller.mProgress.getMax() - progress < 300 && this.controller.mListener != null) {
            this.controller.mListener.finishPlayingVideo();
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.controller.isUserTouchSeekBar = true;
        if (this.controller.mListener != null) {
            this.controller.mListener.onUserTouchInProgressBar(false);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.controller.mVideoView.seekTo(seekBar.getProgress());
        if (this.controller.mListener != null) {
            this.controller.mListener.onUserTouchInProgressBar(true);
        }
    }
}
