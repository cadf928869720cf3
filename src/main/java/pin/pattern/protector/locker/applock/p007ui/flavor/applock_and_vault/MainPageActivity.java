/*
 * Shows a home screen with buttons for the app list, settings, and enabling a background service.
 * onCreate binds the views and queues package-name setup on a worker thread. After a 100 ms delay
 * it hides the progress bar and opens settings when the launch intent carries the navigation
 * action extra. A back press either shows a rate screen and polls until it stops, asks for exit
 * confirmation in a dialog, or finishes at once. A result with request code 173 resets the lock
 * view and restarts AppCheckServicesLock.
 */
package pin.pattern.protector.locker.applock.p007ui.flavor.applock_and_vault;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import pin.pattern.lib.AppSelfLibLock;
import pin.pattern.lib.CoreServiceLock;
import pin.pattern.protector.locker.applock.p007ui.base.BaseActivityApp;
import pin.pattern.protector.locker.applock.service.AppCheckServicesLock;
import pin.pattern.protector.locker.applock.utils.ChinaDeviceUtilsLock;

import pinandpattern.protector.locker.applock.R;

public class MainPageActivity extends BaseActivityApp {
    public ImageButton btnEnableBkgService;
    public View mProgressBar;
    /**
     * Both the handler and the runnable are set to null once polling sees the rate screen stopped.
     */
    public Handler mRateHandler = new Handler();
    // Polls until the rate screen has stopped, then closes this activity.
    public Runnable mRateRunnable = new Runnable() {
        @Override
        public void run() {
            if (AppSelfLibLock.isStopped) {
                // Removing callbacks first drops any repost still queued before the fields are
                // nulled.
                MainPageActivity.this.mRateHandler.removeCallbacks(MainPageActivity.this.mRateRunnable);
                MainPageActivity.this.mRateRunnable = null;
                MainPageActivity.this.mRateHandler = null;
                MainPageActivity.this.finish();
                return;
            }
            // Re-posts itself every 100 ms with no attempt limit, so polling continues until
            // isStopped becomes true.
            MainPageActivity.this.mRateHandler.postDelayed(this, 100L);
        }
    };

    public void allApps() {
        startActivityNowMy(LockAndGalleryVaultActivity.class);
    }

    public void checkForLoadOnCreateFullAd() {
        this.mProgressBar.setVisibility(View.GONE);
        checkStartSettingAppIfNeed();
    }

    public void checkForLoadOpaAdApp() {
        // This new Handler binds to the calling thread's looper, which is the main thread when
        // called from onCreate, so the callback can touch views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                MainPageActivity.this.checkForLoadOnCreateFullAd();
            }
        }, 100L);
    }

    public void checkStartSettingAppIfNeed() {
        // If the extra is absent, getStringExtra gives null; calling equals on the constant
        // handles that case without a null check.
        String actionNotification = getIntent().getStringExtra("action");
        if ("OPEN_NAVIGATION_SCREEN".equals(actionNotification)) {
            startActivityNowMy(AppSettingsActivity.class);
        }
    }

    public void enableBackgroundService() {
        ChinaDeviceUtilsLock.startEnableRestartService(this);
        // Hiding the button and storing the opened flag means onResume keeps it hidden from then
        // on.
        this.btnEnableBkgService.setVisibility(View.GONE);
        getDataManager().setScreenEnableBackgroundOpen(true);
    }

    public void initLibRate() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                MainPageActivity.this.initRateLib();
            }
        });
    }

    public void initRateLib() {
        try {
            // initPackageName runs off the main thread. Failures inside the thread are caught and
            // printed there, while the outer catch covers only starting the thread.
            new Thread() {
                @Override
                public void run() {
                    try {
                        CoreServiceLock.initPackageName(MainPageActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result with this request code restarts the service regardless of resultCode; all
        // other codes go to the superclass.
        if (requestCode == 173) {
            AppCheckServicesLock.resetLockView();
            // ContextCompat starts the service in the foreground on API 26 and later, and with a
            // plain start on older versions.
            ContextCompat.startForegroundService(getContext(), new Intent(getContext(), AppCheckServicesLock.class));
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);
        // Binding must come before any use of btnEnableBkgService or mProgressBar, including the
        // delayed callback and onResume.
        ButterKnife.bind(this);
        initLibRate();
        checkForLoadOpaAdApp();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The button is visible only on devices isChinaDevice detects, and only until
        // enableBackgroundService has stored its flag.
        this.btnEnableBkgService.setVisibility(ChinaDeviceUtilsLock.isChinaDevice() && !getDataManager().isScreenEnableBackgroundOpened() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // When the rate screen is shown, finishing is deferred to the polling runnable instead of
        // happening here.
        if (AppSelfLibLock.showRateActivityNewStyleHighScore(this, 1, "support@vendor.example", getString(R.string.app_name))) {
            this.mRateHandler.postDelayed(this.mRateRunnable, 100L);
        } else if (!getDataManager().mPrefs.prefs.getBoolean("NEVER_SHOW_AGAIN_LIB_RATE", false)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.msg_exit_app);
            LayoutInflater adbInflater = getLayoutInflater();
            builder.setView(adbInflater.inflate(R.layout.dialog_exit_app, (ViewGroup) null));
            builder.setPositiveButton(R.string.msg_yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MainPageActivity.this.finish();
                }
            });
            builder.setNegativeButton(R.string.msg_no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();
        } else {
            finish();
        }
    }

    public void settings() {
        startActivityNowMy(AppSettingsActivity.class);
    }
}
