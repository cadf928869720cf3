/*
 * Tracks the phone state across broadcasts and reports each transition once. Outgoing-call
 * broadcasts only store the number. Each state broadcast is compared with mLastState to pick one
 * of five callbacks, and the new state is then saved. Subclasses supply the callbacks.
 */
package pin.pattern.protector.locker.applock.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Date;

/**
 * Turns the phone-state broadcasts (PHONE_STATE, NEW_OUTGOING_CALL) into call callbacks. The
 * state is static because each broadcast gets a new receiver instance.
 */
public abstract class PhoneCallReceiver extends BroadcastReceiver {
    /**
     * Starts as idle, so the first ringing or off-hook broadcast counts as a change.
     */
    public static String mLastState = TelephonyManager.EXTRA_STATE_IDLE;
    public static Date mCallStartTime;
    public static boolean mIsIncoming;
    public static String mSavedNumber;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            // Stores the number for the off-hook broadcast that follows and fires no callback yet.
            mSavedNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            return;
        }
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // A repeated broadcast of the same state is ignored, so each transition fires only once.
        if (state == null || state.equals(mLastState)) {
            return;
        }
        // When the incoming number is absent, the number kept from an earlier broadcast is used.
        if (intent.hasExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)) {
            mSavedNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        }
        // For example, idle then ringing then off-hook then idle fires onIncomingCallReceived at
        // ringing and nothing at off-hook. At idle it fires onIncomingCallEnded with the ringing
        // time as the start.
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            mIsIncoming = true;
            mCallStartTime = new Date();
            onIncomingCallReceived(context, mSavedNumber, mCallStartTime);
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            // Off-hook after ringing is an answered call; otherwise a call is going out.
            if (!TelephonyManager.EXTRA_STATE_RINGING.equals(mLastState)) {
                // mIsIncoming stays true after an answered call, so the idle that follows reports
                // an incoming end.
                mIsIncoming = false;
                mCallStartTime = new Date();
                onOutgoingCallStarted(context, mSavedNumber, mCallStartTime);
            }
        } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(mLastState)) {
            // Idle straight after ringing: nobody answered.
            onMissedCall(context, mSavedNumber, mCallStartTime);
        } else if (mIsIncoming) {
            onIncomingCallEnded(context, mSavedNumber, mCallStartTime, new Date());
        } else {
            // For example, idle then off-hook then idle fires onOutgoingCallStarted and then this
            // call.
            onOutgoingCallEnded(context, mSavedNumber, mCallStartTime, new Date());
        }
        // The state is saved only after a real change.
        mLastState = state;
    }

    public abstract void onIncomingCallReceived(Context context, String number, Date start);

    public abstract void onIncomingCallEnded(Context context, String number, Date start, Date end);

    public abstract void onOutgoingCallStarted(Context context, String number, Date start);

    public abstract void onOutgoingCallEnded(Context context, String number, Date start, Date end);

    public abstract void onMissedCall(Context context, String number, Date start);
}
