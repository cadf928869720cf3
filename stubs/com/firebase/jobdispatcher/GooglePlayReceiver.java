// Stand-in for Firebase JobDispatcher (not to be had here): schedules a job with Android's own JobScheduler.
package com.firebase.jobdispatcher;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

public final class GooglePlayReceiver {
    static final String KEY_TAG = "tag";

    /** Hands the job to JobScheduler, which starts the job's service in its window. */
    public static void onSchedule(Job job) {
        JobScheduler scheduler = (JobScheduler) job.mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        int jobId = job.mTag.hashCode();
        if (!job.mReplaceCurrent && scheduler.getPendingJob(jobId) != null) {
            return;
        }
        PersistableBundle extras = new PersistableBundle();
        extras.putString(KEY_TAG, job.mTag);
        JobInfo.Builder info = new JobInfo.Builder(jobId, new ComponentName(job.mContext, job.mService))
                .setExtras(extras)
                .setPersisted(job.mLifetime == Lifetime.FOREVER)
                .setBackoffCriteria(job.mRetryStrategy.mInitialBackoff * 1000L,
                        job.mRetryStrategy.mPolicy == RetryStrategy.RETRY_POLICY_LINEAR
                                ? JobInfo.BACKOFF_POLICY_LINEAR : JobInfo.BACKOFF_POLICY_EXPONENTIAL);
        if (job.mRecurring) {
            // JobScheduler raises a period shorter than its minimum to that minimum.
            info.setPeriodic(job.mTrigger.mWindowEnd * 1000L);
        } else {
            info.setMinimumLatency(job.mTrigger.mWindowStart * 1000L)
                    .setOverrideDeadline(job.mTrigger.mWindowEnd * 1000L);
        }
        scheduler.schedule(info.build());
    }
}
