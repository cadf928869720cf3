/*
 * Wraps the toolbar found in a screen's root view, with its left icon, title and right icon. Both
 * icon clicks go to the single listener set in mListener.
 */
package pin.pattern.protector.locker.applock.p007ui.custom;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import pinandpattern.protector.locker.applock.R;

/**
 * The title bar of a screen: found inside the screen's root view, its left and right icons report
 * to mListener.
 */
public class AppViewToolBar implements View.OnClickListener {
    public Toolbar toolbar;
    public ImageView imgLeft;
    public TextView tvTitle;
    public ImageView imgRight;
    /**
     * Set after construction and may stay null, in which case icon clicks are dropped.
     */
    public ItfToolbarClickListener mListener;

    public interface ItfToolbarClickListener {
        void onClickImgLeft();

        void onClickImgRight();
    }

    public AppViewToolBar(Activity activity, View viewRoot) {
        // The root must contain all four ids. A missing img_left or img_right leaves null, and the
        // setOnClickListener calls below would then throw NullPointerException.
        toolbar = viewRoot.findViewById(R.id.toolbar);
        imgLeft = viewRoot.findViewById(R.id.img_left);
        tvTitle = viewRoot.findViewById(R.id.tv_title);
        imgRight = viewRoot.findViewById(R.id.img_right);
        imgLeft.setOnClickListener(this);
        imgRight.setOnClickListener(this);
    }

    public void setBackGround(int resId) {
        toolbar.setBackgroundResource(resId);
    }

    public void showTextTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void onClick(View view) {
        if (mListener == null) {
            return;
        }
        // Any view other than imgLeft is taken as the right icon, which holds because only these
        // two icons have this object as their listener.
        if (view == imgLeft) {
            mListener.onClickImgLeft();
        } else {
            mListener.onClickImgRight();
        }
    }
}
