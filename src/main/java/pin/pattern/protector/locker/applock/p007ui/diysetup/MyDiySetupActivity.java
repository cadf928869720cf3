/*
 * Hosts the first DIY theme step. It shows the DIY lock view on the current theme background,
 * under a toolbar whose right button carries a done icon. Pressing that button opens the gallery
 * photo pick and passes on every extra of this screen's intent, plus a TYPE marker. Between
 * onCreate and onDestroy the screen listens for the finish-activity broadcast. When a broadcast
 * carries the finish key, the screen returns RESULT_OK and closes, so the confirm-password
 * screen's broadcast shuts this step along with the rest of the chain.
 */
package pin.pattern.protector.locker.applock.p007ui.diysetup;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import pin.pattern.lock.themes.custom.diy.MyDiyViewWithIndicator;
import pin.pattern.protector.locker.applock.p007ui.base.BaseActivityApp;
import pin.pattern.protector.locker.applock.p007ui.custom.AppViewToolBar;
import pin.pattern.protector.locker.applock.p007ui.diysetup.selectphotos.AppGalleryPhotoDiyActivity;

import pinandpattern.protector.locker.applock.R;

public class MyDiySetupActivity extends BaseActivityApp implements AppViewToolBar.ItfToolbarClickListener {

    public AppViewToolBar mToolbar;

    @BindView(R.id.view_root)
    public View viewRoot;

    public MyDiyViewWithIndicator mDiyViewWithIndicator;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_setup);
        ButterKnife.bind(this);

        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.showTextTitle(getResources().getString(R.string.diy_theme));

        mDiyViewWithIndicator = findViewById(R.id.diy_view_with_indicator);
        mDiyViewWithIndicator.show();
        mDiyViewWithIndicator.setBackgroundCurrTheme();

        // Routes the toolbar's left and right taps to onClickImgLeft and onClickImgRight below.
        mToolbar.mListener = this;
        mToolbar.imgRight.setImageResource(R.drawable.ic_done_white);
        mDiyViewWithIndicator.show();
        // Paired with the unregister in onDestroy, so the screen hears the finish broadcast for as
        // long as it exists.
        registerReceiver(broadcastReceiver, new IntentFilter("INTENT_FILTER_FINISH_ACTIVITY"));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    /**
     * Goes on to the photo pick (gallery photos), handing on the theme index and the
     * secondary-password flag that the store put on this screen's intent.
     */
    @Override
    public void onClickImgRight() {
        startActivity(new Intent(this, AppGalleryPhotoDiyActivity.class).putExtras(getIntent()).putExtra("TYPE", "GET_GALLERY_PHOTO"));
    }

    @Override
    public void handleOnReceiver(Intent intent) {
        // Only a broadcast carrying the finish key closes the screen; one with no extras, or with
        // other extras, is ignored.
        if (intent.getExtras() != null && intent.getExtras().containsKey("EXTRA_KEY_FINISH_ACTIVITY")){
            setResult(RESULT_OK);
            finish();
        }
    }
}
