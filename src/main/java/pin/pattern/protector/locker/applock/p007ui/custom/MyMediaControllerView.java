/*
 * Holds the state behind a video player's controls: the seek bar, the pause button, a play flag
 * and a position in milliseconds used for 15-second skips. The constructor binds the views with
 * ButterKnife. onClick handles each button and reports to ItfMediaControllerListener. Once posted,
 * onEverySecond copies the VideoView's position into the seek bar and reposts itself on the seek
 * bar every 10 ms.
 */
package pin.pattern.protector.locker.applock.p007ui.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import pin.pattern.protector.locker.applock.utils.MyAnimationUtils;

import pinandpattern.protector.locker.applock.R;

import timber.log.Timber;

public class MyMediaControllerView {
    public Context mContext;
    public SeekBar mProgress;
    public ItfMediaControllerListener mListener;
    /**
     * The base for skips, refreshed by a pause click or by setCurrentPosition.
     */
    public int mCurrentPosition;
    public ImageView btnPause;
    /**
     * Starts true; each pause click flips it.
     */
    public boolean isVideoPlaying = true;
    /**
     * Shared with MyMediaControllerSeekBarListener, which sets it when a touch starts and clears
     * it after seeking.
     */
    public boolean isUserTouchSeekBar;
    public VideoView mVideoView;

    public interface ItfMediaControllerListener {
        void finishPlayingVideo();

        void onFfwdBtnClick(int currentPosition);

        void onNextBtnClick();

        void onPauseBtnClick(boolean isVideoPlaying);

        void onPrevBtnClick();

        void onRewBtnClick(int currentPosition);

        void onUserTouchInProgressBar(boolean seeking);
    }

    public MyMediaControllerView(Context context, View v) {
        this.mContext = context;
        // Binding fills mProgress, btnPause and mVideoView from v, so v must contain the views
        // with the expected ids.
        ButterKnife.bind(this, v);
    }

    public void onClick(View v) {
        // The click animation plays for every id, including ids this switch ignores.
        v.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (v.getId()) {
            case R.id.btn_pause:
                this.isVideoPlaying = !this.isVideoPlaying;
                // Pausing records the current position, so a later skip starts from it.
                this.mCurrentPosition = this.mVideoView.getCurrentPosition();
                // While playing the button shows the pause icon; while paused it shows the play
                // icon.
                this.btnPause.setImageDrawable(this.isVideoPlaying ? ContextCompat.getDrawable(this.mContext, R.drawable.ic_pause_white) : ContextCompat.getDrawable(this.mContext, R.drawable.ic_play_white));
                if (this.mListener != null) {
                    this.mListener.onPauseBtnClick(this.isVideoPlaying);
                    return;
                }
                return;
            case R.id.btn_ffwd:
                // Example: at 50000 ms with a 60000 ms duration, 65000 is clamped to 60000 below.
                this.mCurrentPosition = (int) (this.mCurrentPosition + 15000);
                timber.log.Timber.d("getDuration: " + this.mVideoView.getDuration(), new Object[0]);
                if (this.mCurrentPosition > this.mVideoView.getDuration()) {
                    this.mCurrentPosition = this.mVideoView.getDuration();
                }
                this.mListener.onFfwdBtnClick(this.mCurrentPosition);
                return;
            case R.id.btn_next_video:
                if (this.mListener != null) {
                    this.mListener.onNextBtnClick();
                    return;
                }
                return;
            case R.id.btn_prev_video:
                if (this.mListener != null) {
                    this.mListener.onPrevBtnClick();
                    return;
                }
                return;
            case R.id.btn_rew:
                // Example: at 10000 ms, 10000 - 15000 = -5000, which is raised to 0 below.
                this.mCurrentPosition = (int) (this.mCurrentPosition - 15000);
                if (this.mCurrentPosition < 0) {
                    this.mCurrentPosition = 0;
                }
                this.mListener.onRewBtnClick(this.mCurrentPosition);
                return;
            default:
                return;
        }
    }

    /**
     * Lets the host keep the skip base in step with playback, since only a pause click updates it
     * otherwise.
     */
    public void setCurrentPosition(int currentPosition) {
        this.mCurrentPosition = currentPosition;
    }

    public Runnable onEverySecond = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            // Moves the seek bar to the video's current position in ms, which triggers the seek
            // bar listener's end-of-video check.
            if (MyMediaControllerView.this.mProgress != null) {
                MyMediaControllerView.this.mProgress.setProgress(MyMediaControllerView.this.mVideoView.getCurrentPosition());
            }
            // Reposting from inside run keeps the update running every 10 ms once it has been
            // posted.
            MyMediaControllerView.this.mProgress.postDelayed(MyMediaControllerView.this.onEverySecond, 10L);
        }
    };
}
