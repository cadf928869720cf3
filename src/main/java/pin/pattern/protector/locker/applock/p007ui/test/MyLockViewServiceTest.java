/*
 * Runs a test lock screen as a service: on creation it places a full-screen overlay window over
 * other apps, hides the system bars, and wires an unlock button once the view is laid out. Any
 * failure during that setup, and any press of the button, stops the service, and onDestroy then
 * removes the overlay.
 */
package pin.pattern.protector.locker.applock.p007ui.test;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import pinandpattern.protector.locker.applock.R;

public class MyLockViewServiceTest extends Service {
    public WindowManager windowManager;
    public View lockView;

    /**
     * Binding is refused by throwing, so the service can only be started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Inflated without a parent because the window manager, not a view hierarchy, hosts it.
        lockView = inflater.inflate(R.layout.lock_view_service_test, null);

        try{
            addLockView();
            lockView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            // Posted so the button lookup runs after the view is attached to its window; a failure
            // there also stops the service.
            lockView.post(new Runnable() {
                @Override
                public void run() {
                    try{
                        setupUnlockButton();
                    } catch (Exception e) {
                        forceUnLock();
                    }
                }
            });
        } catch (Exception e) {
            forceUnLock();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            // Removal errors are swallowed, which covers an overlay that was never added because
            // addLockView failed.
            if (lockView != null && windowManager != null) {
                windowManager.removeView(lockView);
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    public void forceUnLock() {
        this.stopSelf();
    }

    public void addLockView() {
        // MATCH_PARENT in both directions with a translucent format gives a full-screen window;
        // TYPE_PHONE overlays need the draw-over-other-apps permission, and if addView throws,
        // onCreate catches it and stops the service.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        windowManager.addView(lockView, params);
    }

    public void setupUnlockButton() {
        View unlockButton = lockView.findViewById(R.id.btn_unlock);
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forceUnLock();
            }
        });
    }
}
