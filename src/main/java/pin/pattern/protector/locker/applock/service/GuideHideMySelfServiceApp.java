/*
 * Shows a two-page "hide app" guide as a full-screen system overlay window, run as a service.
 * onCreate inflates the layout and calls checkPermission, which adds the view to the WindowManager
 * only when overlay drawing is allowed and stops the service otherwise; the pager, buttons and
 * listeners are then wired in initViews, posted to the view's queue. onStartCommand promotes the
 * service to the foreground on Android O and later. Clicks move through the pages, toggle a
 * checkbox held in isReShowAppLockInLauncherDevice, save that choice on the last page, and stop
 * the service. onDestroy removes the overlay.
 */
package pin.pattern.protector.locker.applock.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import pin.pattern.protector.locker.applock.data.ApplockDataManager;
import pin.pattern.protector.locker.applock.data.MyApplicationModules;
import pin.pattern.protector.locker.applock.p007ui.custom.AppBackButtonRelativeLayout;

import pinandpattern.protector.locker.applock.R;

import timber.log.Timber;

import unnamed.AlbumDebugLog;

public class GuideHideMySelfServiceApp extends Service implements View.OnClickListener, AppBackButtonRelativeLayout.BackButtonListener {

    public View promptsView;
    public WindowManager windowManager;
    public ViewPager viewPager;
    public TextView btnOk;
    public TextView tvDisableHide;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public GuideHideMySelfServiceApp() {
        GuideHideMySelfServiceApp.class.getSimpleName();
    }

    public Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept as a field so the anonymous pager adapter and listeners can inflate and use views
        // with the service context.
        mContext = this;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        try {
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            // Inflating with a null root drops the root's XML layout params; the window size comes
            // from the LayoutParams built in displayOverdraw instead.
            promptsView = layoutInflater.inflate(R.layout.guide_hide_my_self_service, null);
            checkPermission();
            // These flags hide the navigation bar and lay content out behind the system bars;
            // IMMERSIVE_STICKY lets a swipe reveal the bars only briefly before they hide again.
            promptsView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            // initViews is deferred to the view's message queue, and any exception it throws is
            // logged and stops the service rather than leaving a half-built overlay.
            promptsView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        initViews();
                    }catch (Exception e){
                        Timber.d(AlbumDebugLog.withError(e, AlbumDebugLog.newMessage("erorL ")));
                        stopSelf();
                    }
                }
            });

        } catch (Exception e) {
            Timber.d(AlbumDebugLog.withError(e, AlbumDebugLog.newMessage("erorLL2 ")));
            stopSelf();
        }
    }

    /**
     * Below API 23 the permission check is skipped and the overlay is added directly. An exception
     * thrown here, including one from addView, is only logged, so the service keeps running
     * without a visible guide.
     */
    public void checkPermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(mContext)) {
                // Without overlay permission the guide cannot be shown
                stopSelf();
            } else {
                displayOverdraw();
            }
        } catch (Exception e) {
            Timber.d(AlbumDebugLog.withError(e, AlbumDebugLog.newMessage("checkPermission ")));
        }
    }

    public final ApplockDataManager getDataManager(){
        return MyApplicationModules.getInstant().dataManager;
    }
    /**
     * Uses TYPE_PHONE before Android O and TYPE_APPLICATION_OVERLAY from O on, because apps may
     * only add overlay windows of that type on O and later. The window fills the screen, and
     * TRANSLUCENT lets transparent parts of the layout show what is underneath.
     */
    public void displayOverdraw() {
        if (promptsView == null) {
            stopSelf();
            return;
        }

        final WindowManager.LayoutParams params;
        int _type;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            _type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            _type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }

        int _flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;

        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, _type,
                _flag,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        windowManager.addView(promptsView, params);
    }
    /**
     * Stays false until the checkbox is ticked. It is written to the
     * "RE_SHOW_APPLOCK_IN_LAUNCHER_DEVICE" preference only when OK is pressed on the last page.
     */
    public boolean isReShowAppLockInLauncherDevice;
    public final void initViews() {
        if(promptsView == null){
            return;
        }
        // The same flag is also set to true in onStartCommand. In this file it is cleared only by
        // the ic_back click.
        getDataManager().setIsUiGuideHideMyAppIsShowing(true);
        viewPager = promptsView.findViewById(R.id.view_pager);
        // The two arrays are parallel and indexed by page position. getCount uses
        // pageLayouts.length, so pageTitles needs at least as many entries, or getPageTitle will
        // throw.
        final String[] pageTitles = new String[]{"guile1", "guile2"};
        final int[] pageLayouts = new int[]{R.layout.guide_hide_app_pager_1, R.layout.guide_hide_app_pager_2};
        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return pageLayouts.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // instantiateItem returns the inflated page itself as the key, so comparing
                // identity is enough to match a page to its view.
                return view == o;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                try {
                    container.removeView((View) object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pageTitles[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                try {

                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    ViewGroup layout = (ViewGroup) inflater.inflate(pageLayouts[position], container, false);
                    container.addView(layout);

                    return layout;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If inflation fails, the container is returned as the page key and no page view
                // is added for that position.
                return container;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For example, a swipe to page 1 changes the button to "got it" and shows the
                // checkbox, and a swipe back to page 0 restores "next". INVISIBLE keeps the
                // checkbox's layout space, so the button does not shift.
                btnOk.setText(position == 0 ? R.string.next : R.string.got_it);
                tvDisableHide.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        AppBackButtonRelativeLayout viewRoot = promptsView.findViewById(R.id.view_root);
        viewRoot.setBackButtonListener(GuideHideMySelfServiceApp.this);
        promptsView.findViewById(R.id.ic_back).setOnClickListener(this);
        tvDisableHide = promptsView.findViewById(R.id.tv_disable_hide);
        tvDisableHide.setVisibility(View.INVISIBLE);
        tvDisableHide.setOnClickListener(this);
        // The tag holds the checkbox state: 0 unticked, 1 ticked
        tvDisableHide.setTag(0);
        // btnOk and tvDisableHide are looked up only here, so onPageSelected and onClick depend on
        // initViews having run first.
        btnOk = promptsView.findViewById(R.id.tv_ok);
        btnOk.setText(R.string.next);
        btnOk.setOnClickListener(this);

    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // From Android O on, the service goes to the foreground with notification id 14 on a
        // silent channel. Creating a channel with an existing id does not duplicate it. On older
        // versions no notification is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String channelId = "app_lock_guide_hide";
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
            builder.setOngoing(true);
            builder.setContentTitle(getString(R.string.app_name));
            builder.setContentText(getString(R.string.action_lock_screen));
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setSound(null);
            builder.setCategory(Notification.CATEGORY_SERVICE);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, "AppLock Guid Hide Service", NotificationManager.IMPORTANCE_DEFAULT);

                    notificationChannel.setSound(null, null);
                    notificationChannel.enableLights(false);
                    notificationChannel.enableVibration(false);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                // startForeground is skipped if the NotificationManager is unavailable.
                startForeground(14, builder.build());
            }
        }

        getDataManager().setIsUiGuideHideMyAppIsShowing(true);
        // START_NOT_STICKY: the system does not recreate the service if it is killed.
        return START_NOT_STICKY;
    }


    @Override
    public void onBackButtonPressed() {
        stopSelf();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_ok:{
                // On page 0, OK only advances to page 1, which also fires onPageSelected to
                // relabel the button. On page 1 it saves the checkbox state and closes the guide.
                if(viewPager.getCurrentItem() == 0){
                    viewPager.setCurrentItem(1, true);
                }else{
                    getDataManager().mPrefs.saveBoolean("RE_SHOW_APPLOCK_IN_LAUNCHER_DEVICE", this.isReShowAppLockInLauncherDevice);
                    stopSelf();
                }
                break;
            } case R.id.tv_disable_hide:{
                // The tag mirrors the checkbox. For example, tag 0 becomes ticked, tag 1 and field
                // true; the next click returns to untick, tag 0 and field false.
                if(((Integer)tvDisableHide.getTag()) == 0) {
                    isReShowAppLockInLauncherDevice = true;
                    tvDisableHide.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checkbox_ticked, 0, 0, 0);
                    tvDisableHide.setTag(1);
                }else{
                    tvDisableHide.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checkbox_untick, 0, 0, 0);
                    tvDisableHide.setTag(0);
                    isReShowAppLockInLauncherDevice = false;
                }
                break;
            }
            // This is the last case, so the missing break has no effect.
            case R.id.ic_back:{
                getDataManager().setIsUiGuideHideMyAppIsShowing(false);
                onBackButtonPressed();
            }
        }
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy ");
        try {
            // removeView throws if the view was never added, for example when the permission check
            // stopped the service. That exception is ignored so the superclass onDestroy still
            // runs.
            if(promptsView != null && windowManager != null) {
                windowManager.removeView(promptsView);
            }
        }catch (Exception e){
        }
        super.onDestroy();
    }
}
