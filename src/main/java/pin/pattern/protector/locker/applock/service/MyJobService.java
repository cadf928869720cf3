/*
 * Job callback that starts the app-check service when it is not already running.
 */
package pin.pattern.protector.locker.applock.service;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import timber.log.Timber;

public class MyJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Timber.d("onStartJobH: ");
        if (!AppCheckServicesLock.isAmRunning(this)) {
            AppCheckServicesLock.startMy(getApplicationContext());
        }
        // The work is synchronous, so returning false reports the job as finished at once.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
