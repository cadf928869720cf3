/*
 * Reacts to call state callbacks from PhoneCallReceiver by covering a ringing call with
 * LockViewPhoneCallService when the incoming-call lock setting is on. The static
 * isIncomingCallRing flag is set on ring and cleared when a call ends, is missed or an outgoing
 * call starts or ends. The delayed start checks the flag again, so a call that stops ringing
 * within 500 ms gets no lock view. The normal LockViewService is stopped first, so the two
 * overlays do not stack.
 */
package pin.pattern.protector.locker.applock.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import java.util.Date;

import pin.pattern.protector.locker.applock.data.ApplockDataManager;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.utility.DebugLog;

/**
 * handling incoming and outgoing calls
 *
 */
public class CallReceiverApp extends PhoneCallReceiver {
    public final String TAG = CallReceiverApp.class.getSimpleName();
    /**
     * Static, so it is shared across receiver instances and read by the delayed runnable after
     * onIncomingCallReceived has returned.
     */
    public static boolean isIncomingCallRing = false;

    //called when we receive a call
    @Override
    public void onIncomingCallReceived(final Context context, String number, Date start) {
        CallReceiverApp.isIncomingCallRing = true;
        DebugLog.loge("");
        // Check phone call request before showing Locked screen.
        if (isIncomingCallRing && ApplockDataManager.getInstance(context).isLockIncommingCall()) {

            // If the call lock view is already running, nothing is restarted.
            if (!LockTimeOutUtils.isServiceRunning(context, LockViewPhoneCallService.class)) {

                if (LockTimeOutUtils.isServiceRunning(context, LockViewService.class)) {
                    Intent stopServiceIntent = new Intent(context, LockViewService.class);
                    context.stopService(stopServiceIntent);
                }
                // Waits 500 ms on the current thread's looper before showing the call lock view.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Any earlier call overlay is stopped before a new one starts, so only one
                        // instance runs.
                        dismissLockViewPhoneCall(context);
                        // The call may have ended or been missed during the delay, which clears
                        // the flag, and then no overlay is started.
                        if (!CallReceiverApp.isIncomingCallRing) {
                            return;
                        }
                        Intent intentCallService = new Intent(context, LockViewPhoneCallService.class);
                        intentCallService.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intentCallService.putExtra("EXTRA_MUST_HIDE_FINGERPRINT", true);
                        }
                        ContextCompat.startForegroundService(context, intentCallService);
                    }
                }, 500);
            }
        } else {
            // With the setting off, any call overlay left over is removed.
            dismissLockViewPhoneCall(context);
        }
    }

    /**
     * Stops LockViewPhoneCallService only when it is running.
     */
    public static void dismissLockViewPhoneCall(Context context) {
        if (LockTimeOutUtils.isServiceRunning(context, LockViewPhoneCallService.class)) {
            context.stopService(new Intent(context, LockViewPhoneCallService.class));
        }
    }

    //called when we finish receiving a call, after receiving it
    @Override
    public void onIncomingCallEnded(Context context, String number, Date start, Date end) {
        // Clearing the flag before dismissing keeps a pending delayed start from showing the
        // overlay after the call.
        CallReceiverApp.isIncomingCallRing = false;
        dismissLockViewPhoneCall(context);
    }

    //called when we initiate a call
    @Override
    public void onOutgoingCallStarted(Context context, String number, Date start) {
        // An outgoing call clears the flag, so a pending delayed start shows nothing.
        CallReceiverApp.isIncomingCallRing = false;
    }

    //called when we finish a call
    @Override
    public void onOutgoingCallEnded(Context context, String number, Date start, Date end) {
        CallReceiverApp.isIncomingCallRing = false;
    }

    //called if we missed a call
    @Override
    public void onMissedCall(Context context, String number, Date start) {
        // A missed call clears the flag and removes the overlay, in the same way as an ended
        // incoming call.
        CallReceiverApp.isIncomingCallRing = false;
        dismissLockViewPhoneCall(context);
    }
}
