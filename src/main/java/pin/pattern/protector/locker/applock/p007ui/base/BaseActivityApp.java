/*
 * Abstract base activity that locks the app again when the user leaves it and later comes back.
 * isAppAlive is set to true whenever the app navigates by itself (its own launches, finish, the
 * device-admin request), so the onStop that follows is not treated as leaving. Otherwise onStop
 * sets isAppLocked, and the next onResume opens the unlock screen unless this is the startup or
 * forgot-password screen. Each instance registers a finish/clear-data receiver and a local
 * kill-all receiver in onCreate and removes both in onDestroy. It also offers toast, navigation,
 * restart, device-admin dialog and periodic lock-service scheduling helpers.
 */
package pin.pattern.protector.locker.applock.p007ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.firebase.jobdispatcher.DefaultJobValidator;
import com.firebase.jobdispatcher.GooglePlayJobWriter;
import com.firebase.jobdispatcher.GooglePlayReceiver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.firebase.jobdispatcher.ValidationEnforcer;
import com.linchaolong.android.floatingpermissioncompat.Utils;

import io.paperdb.Paper;

import java.util.concurrent.TimeUnit;

import pin.pattern.lock.themes.MyThemeModules;
import pin.pattern.lock.themes.utils.MyFingerPrintStatus;
import pin.pattern.lock.themes.utils.MyThemeAndroidUtils;
import pin.pattern.protector.locker.applock.MyBaseApplication;
import pin.pattern.protector.locker.applock.data.ApplockDataManager;
import pin.pattern.protector.locker.applock.data.MyApplicationModules;
import pin.pattern.protector.locker.applock.p007ui.forgot_password.AppForgotPassActivity;
import pin.pattern.protector.locker.applock.p007ui.main.AppMainActivity;
import pin.pattern.protector.locker.applock.p007ui.settings.preventuninstall.MyPolicyManager;
import pin.pattern.protector.locker.applock.p007ui.unlock_app.AppUnlockAppOnResume2Activity;
import pin.pattern.protector.locker.applock.p007ui.unlock_app.StartupActivityLock;
import pin.pattern.protector.locker.applock.service.AppCheckServicesLock;
import pin.pattern.protector.locker.applock.service.LockAlarmReceiver;
import pin.pattern.protector.locker.applock.service.MyJobService;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;

import pinandpattern.protector.locker.applock.R;

import timber.log.Timber;

public abstract class BaseActivityApp extends AppCompatActivity implements AppBaseMvpView {
    /**
     * Holds the device-admin dialog so a second one is not stacked and onDestroy can dismiss it.
     */
    public MaterialDialog mMaterialDialog;
    public AlertDialog otherAppKilledDialog;
    /**
     * When true, dispatchTouchEvent hides the keyboard after taps outside the focused EditText;
     * onCreate sets it and subclasses may turn it off.
     */
    public boolean isAutoHideKeyboardWhenTouchOver;
    /**
     * Kept so showToast can cancel the previous toast before showing a new one rather than queuing
     * them.
     */
    public Toast mToast;
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleOnReceiver(intent);
        }
    };
    /**
     * True when the next onStop comes from the app's own navigation and must not lock; onResume
     * resets it to false when not locked.
     */
    public boolean isAppAlive;
    /**
     * Set by onStop when the user leaves; onResume reacts to it by showing the unlock screen and
     * clearing it.
     */
    public boolean isAppLocked = false;
    public final String simpleClassName = getClass().getSimpleName();
    public boolean hasPendingFlag;
    public CountDownTimer countDownTimer;

    public void handleOnReceiver(Intent intent) {
        // Any intent with extras is judged only by the finish-activity key, and the action is
        // checked only when there are no extras, so an action intent carrying other extras is
        // ignored.
        if (intent.getExtras() != null) {
            if (intent.getExtras().containsKey("EXTRA_KEY_FINISH_ACTIVITY")) {
                finish();
            }
        } else if ("INTENT_ACTION_CLEAR_APPLOCK_DATA".equals(intent.getAction())) {
            onDataCleared();
        } else if ("INTENT_ACTION_REQUEST_FINISH_APP".equals(intent.getAction())) {
            finish();
        }
    }

    /**
     * By default cleared lock data closes the screen; subclasses may override this.
     */
    public void onDataCleared() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.tag(simpleClassName);
        isAutoHideKeyboardWhenTouchOver = true;

        final IntentFilter filter = new IntentFilter();
        filter.addAction("INTENT_ACTION_CLEAR_APPLOCK_DATA");
        filter.addAction("INTENT_ACTION_REQUEST_FINISH_APP");
        // Not exported, so only this app's broadcasts reach the receiver.
        registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

        registerKillAllReceiver();
    }

    /**
     * Hides the soft keyboard when a touch ends outside the focused EditText.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Focus is read before dispatch, so only touches that start while an EditText has focus
        // are considered.
        View view = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(ev);

        if (view instanceof EditText && isAutoHideKeyboardWhenTouchOver) {
            // Read again after dispatch because the touch may have moved focus; with nothing
            // focused there is nothing to hide.
            View w = getCurrentFocus();
            if (w == null) {
                return ret;
            }
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Converts raw screen coordinates into the focused view's parent coordinates to match
            // getLeft/getTop. For example, raw x 500, view on screen at 100 and left 40 gives 500
            // + 40 - 100 = 440.
            float x = ev.getRawX() + w.getLeft() - scrcoords[0];
            float y = ev.getRawY() + w.getTop() - scrcoords[1];

            if (ev.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom())) {
                // Any failure, such as a missing focused window, is swallowed so the dispatch
                // result is still returned.
                try {
                    InputMethodManager inputManager = (InputMethodManager) this.getSystemService(
                            Context.INPUT_METHOD_SERVICE);

                    inputManager.hideSoftInputFromWindow(this.getWindow().getCurrentFocus().getWindowToken(),
                            InputMethodManager.RESULT_UNCHANGED_SHOWN);
                } catch (Exception ex) {
                }
            }
        }
        return ret;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed so the dialog's window does not outlive the activity.
        if (mMaterialDialog != null && mMaterialDialog.isShowing()) {
            mMaterialDialog.dismiss();
        }
        // Goes through the override below, which swallows the error if the receiver was never
        // registered.
        unregisterReceiver(broadcastReceiver);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(killAllReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Locks only once setup is finished and outside the just-unlocked grace period checked in
        // isAppLocked().
        if (isAppLocked() && Utils.isSetupFinished()) {
            // The startup and forgot-password screens never open the unlock screen, but the lock
            // flag is still cleared for them.
            if (!isSpecialActivity()) {
                Intent intent = new Intent(this, AppUnlockAppOnResume2Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
            // Cleared so that coming back from the unlock screen does not lock again.
            unLockApp();
        } else {
            // Reset so the next onStop counts as leaving the app unless some in-app navigation
            // marks it alive again.
            setIsMyAppAlive(false);
        }
    }

    public final boolean isSpecialActivity() {
        return (this instanceof StartupActivityLock || this instanceof AppForgotPassActivity);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onStop() {
        super.onStop();
        Timber.e("onStop : " + isAppAlive);
        if (!isSpecialActivity()) {
            // Stores when the user last left a regular screen, in the Paper store.
            Paper.book().write("KEY_LAST_TIME_USED_APP", System.currentTimeMillis());
        }
        // Locks only if no in-app navigation marked this stop as expected.
        if (!isAppAlive
                && Utils.isSetupFinished()
                && !isSpecialActivity()) {
            isAppLocked = true;
        }
        MyApplicationModules.getInstant().dataManager.mPrefs.saveBoolean("IS_OPENING_ADS", false);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);

        // Only this app's own screens mark the app alive for the stop that follows.
        if (intent.getComponent() != null
                && intent.getComponent().getPackageName().equals(getPackageName())) {
            setIsMyAppAlive(true);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Finishing is in-app navigation, so the onStop that follows will not lock.
        setIsMyAppAlive(true);
    }

    public void showToast(String message) {
        Timber.d("show toast: %s", message);
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
        // The application context keeps the toast independent of this activity's lifetime.
        mToast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public void showToastFromResource(int resId) {
        showToast(getString(resId));
    }

    public ApplockDataManager getDataManager() {
        return ApplockDataManager.getInstance(getApplicationContext());
    }

    public MyBaseApplication getBaseApplication() {
        return MyBaseApplication.mInstance;
    }

    public void AppstartActivityAndFinish(Class<? extends Activity> activity) {
        startActivity(new Intent(this, activity));
        finish();
    }

    public void AppstartActivityClearTask(Class<? extends Activity> activity) {
        Intent intent = new Intent(this, activity);
        // Clears the whole task so the target becomes its only activity; this activity is not
        // finished explicitly.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void startActivityNowMy(Class<? extends Activity> activity) {
        startActivity(new Intent(this, activity));
    }

    public void startMyAppCheckService() {
        AppCheckServicesLock.startMy(this);
    }

    public MyThemeModules getThemeModules() {
        return MyThemeModules.getInstance();
    }

    public void setBackgroundLock(View root, Drawable drawing) {
        if (root == null) {
            return;
        }

        // setBackgroundDrawable is used below JELLY_BEAN, where setBackground does not exist.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            root.setBackgroundDrawable(drawing);
        } else {
            root.setBackground(drawing);
        }
    }

    public boolean isFingerPrintUsable() {
        // Needs both the hardware status READY_FOR_USE and the user's setting turned on.
        return MyThemeAndroidUtils.myFingerPrintStatus(this) == MyFingerPrintStatus.READY_FOR_USE
                && MyThemeModules.getInstance().isEnableUseFingerPrint(this);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    public void updateProVersionAskCount() {
        // While the "later" preference (default true) is on, the ask counter cycles 0, 1, 2, 3, 0.
        // A stored 2 writes 3, and a stored 3 writes 0.
        if (getDataManager().mPrefs.prefs.getBoolean("IS_SUGGESS_PRO_VERSION_LATER", true)) {
            int countAppProVersion = getDataManager().mPrefs.prefs.getInt("TIME_COUNT_ASK_GET_PRO_VERSION", 0);
            Timber.d("TIME_COUNT_PRO: " + countAppProVersion);
            if (countAppProVersion >= 3) {
                getDataManager().setTimeCountAskGetProversion(0);
            } else {
                getDataManager().setTimeCountAskGetProversion(++countAppProVersion);
            }
        }
    }

    public Class<? extends Activity> mainActivity() {
        return AppMainActivity.class;
    }

    public void killOnRestartApp() {
        // Schedules the startup screen about 100 ms ahead, flagged with
        // RESTART_APP_BY_CHANGE_LANGUAGE, then finishes the task's activities so the app comes
        // back fresh.
        Timber.d(simpleClassName + " killOnRestartApp");
        Intent intent = new Intent(this, StartupActivityLock.class);
        intent.putExtra("RESTART_APP_BY_CHANGE_LANGUAGE", true);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // A random request code (0 to 99999) together with FLAG_CANCEL_CURRENT builds a new
        // PendingIntent on each call.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, PendingIntent.getActivity(this, (int) (Math.random() * 100000), intent, PendingIntent.FLAG_CANCEL_CURRENT));
        finishAllActivities();
    }

    @SuppressLint("ObsoleteSdkInt")
    public void finishAllActivities() {
        // finishAffinity needs API 16; any failure is ignored.
        try {
            if (Build.VERSION.SDK_INT >= 16) {
                finishAffinity();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Marks the app alive so leaving for the system device-admin screen does not lock the app on
     * return.
     */
    public static void requestAdminAndMarkAlive(BaseActivityApp that) {
        MyPolicyManager.getInstance().requestDeviceAdmin(that);
        that.setIsMyAppAlive(true);
    }

    public void LockrequestDeviceAdmin() {
        // Does nothing while the dialog is already showing.
        if (mMaterialDialog != null && mMaterialDialog.isShowing()) {
            return;
        }
        MaterialDialog.Builder mBuilder = new MaterialDialog.Builder(this);
        mBuilder.title(R.string.lbl_enable_device_admin_title);
        mBuilder.content(R.string.lbl_description_bind_device_admin_permission);
        mBuilder.negativeText(R.string.action_cancel);
        mBuilder.positiveText(R.string.action_go_settings);
        mBuilder.onPositive(
                (dialog, which) -> requestAdminAndMarkAlive(BaseActivityApp.this));
        mMaterialDialog = new MaterialDialog(mBuilder);
        // show can throw if the activity window is gone; the error is ignored.
        try {
            mMaterialDialog.show();
        } catch (Exception ignored) {
        }
    }

    public void dieByOtherAppCleanKilled() {
        // Replaces any open notice with a non-cancelable dialog whose OK button restarts the app
        // through killOnRestartApp.
        dismissOtherAppKilledDialog();
        otherAppKilledDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.title_notice)
                .setMessage(getString(R.string.please_restart_app_die_by_cleand_app))
                .setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        killOnRestartApp();
                    }
                }).setCancelable(false).show();
    }

    public void dismissOtherAppKilledDialog() {
        if (otherAppKilledDialog != null && otherAppKilledDialog.isShowing()) {
            otherAppKilledDialog.dismiss();

            otherAppKilledDialog = null;
        }
    }

    public void unLockApp() {
        isAppLocked = false;
    }

    public boolean isAppLocked() {
        // A lock set in onStop is ignored while LockTimeOutUtils reports a recent unlock; the flag
        // itself stays set until unLockApp.
        return isAppLocked && !LockTimeOutUtils.isAppLockHasJustBeenUnlocked();
    }

    public void setIsMyAppAlive(boolean isAppAlive) {
        this.isAppAlive = isAppAlive;
        Timber.d("setIsAppAlive : " + isAppAlive);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Schedules MyJobService as a recurring job run every 25 to 30 seconds by writing the job into
     * a Google Play services schedule broadcast. If any step throws, it falls back to a repeating
     * 15-minute RTC_WAKEUP alarm to LockAlarmReceiver.
     */
    public void periodicCheckRunServiceLockApp() {
        try {
            Timber.d("FirebaseDispaster using: ");
            // Empty PendingIntent, sent as the "app" extra of the schedule request.
            PendingIntent broadcast = PendingIntent.getBroadcast(this, 0, new Intent(),
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
            GooglePlayJobWriter googlePlayDriver = new GooglePlayJobWriter();
            ValidationEnforcer validator = new ValidationEnforcer(new DefaultJobValidator(this));

            Job job = new Job.Builder(validator)
                    .setService(MyJobService.class)
                    .setTag("MyJobService")
                    .setRecurring(true)
                    .setReplaceCurrent(true)
                    .setLifetime(Lifetime.FOREVER)
                    .setTrigger(Trigger.executionWindow((int) TimeUnit.SECONDS.toSeconds(25), (int) TimeUnit.SECONDS.toSeconds(30)))
                    .setRetryStrategy(RetryStrategy.DEFAULT_LINEAR)
                    .build();
            GooglePlayReceiver.onSchedule(job);

            Intent intent = new Intent("com.google.android.gms.gcm.ACTION_SCHEDULE");
            intent.setPackage("com.google.android.gms");
            intent.putExtra("scheduler_action", "SCHEDULE_TASK");
            intent.putExtra("app", broadcast);
            intent.putExtra("source", 8);
            intent.putExtra("source_version", 1);
            // The extras are read back so the job fields go into the same bundle, which is then
            // put back on the intent.
            Bundle bundle = intent.getExtras();
            googlePlayDriver.writeToBundle(job, bundle);
            intent.putExtras(bundle);
            this.sendBroadcast(intent);
        } catch (Exception ex) {
            Timber.d("FirebaseDispaster error: " + ex);
            try {
                AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

                Intent i = new Intent(this, LockAlarmReceiver.class);
                long fifteenMinute = DateUtils.MINUTE_IN_MILLIS * 15;
                // Fixed request code 999 lets cancel remove an earlier alarm before it is set
                // again.
                PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 999, i, 0);
                if (alarmMgr != null) {
                    alarmMgr.cancel(alarmIntent);
                }
                alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), fifteenMinute, alarmIntent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public void registerKillAllReceiver() {
        // Local broadcasts reach only receivers in this process; onDestroy removes this
        // registration.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);

        IntentFilter intentFilter = new IntentFilter("pinandpattern.protector.locker.applock.KILL_ALL_ACTIVITY");
        localBroadcastManager.registerReceiver(killAllReceiver, intentFilter);
    }

    public void cancelCountDownTimer() {
        // Does nothing when no timer is set; otherwise the timer is stopped and dropped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Recreates this activity when the recreate extra is true; otherwise it finishes this activity
     * and those below it with the same affinity.
     */
    public BroadcastReceiver killAllReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean needRecreate = intent.getBooleanExtra("pinandpattern.protector.locker.applock.RE_CREATE_ACTIVITY", false);
            if (needRecreate) {
                recreate();
            } else {
                finishAllActivities();
            }
        }
    };

    /**
     * Swallowing the exception lets onDestroy unregister without checking whether registration
     * happened.
     */
    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        try {
            super.unregisterReceiver(receiver);
        } catch (Exception e) {
            // the receiver may not be registered
            e.printStackTrace();
        }
    }


}
