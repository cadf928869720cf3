// Stand-in for Firebase JobDispatcher (not to be had here): writes a job's description into a Bundle.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public final class GooglePlayJobWriter {
    public Bundle writeToBundle(Job job, Bundle bundle) {
        bundle.putString(GooglePlayReceiver.KEY_TAG, job.mTag);
        bundle.putString("service", job.mService.getName());
        bundle.putBoolean("update_current", job.mReplaceCurrent);
        bundle.putBoolean("persisted", job.mLifetime == Lifetime.FOREVER);
        bundle.putBoolean("recurring", job.mRecurring);
        bundle.putLong("window_start", job.mTrigger.mWindowStart);
        bundle.putLong("window_end", job.mTrigger.mWindowEnd);
        bundle.putInt("retry_policy", job.mRetryStrategy.mPolicy);
        bundle.putInt("initial_backoff_seconds", job.mRetryStrategy.mInitialBackoff);
        bundle.putInt("maximum_backoff_seconds", job.mRetryStrategy.mMaximumBackoff);
        return bundle;
    }
}
