// Stand-in for Firebase JobDispatcher (not to be had here): checks a job before it is built.
package com.firebase.jobdispatcher;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DefaultJobValidator {
    public final Context mContext;

    public DefaultJobValidator(Context context) {
        mContext = context;
    }

    /** The problems found, or null for a valid job. */
    public List<String> validate(Job.Builder job) {
        List<String> errors = new ArrayList<>();
        if (job.mService == null) {
            errors.add("Service can't be null");
        }
        if (job.mTag == null || job.mTag.isEmpty()) {
            errors.add("Tag can't be empty");
        }
        if (job.mTrigger == null || job.mTrigger.mWindowEnd < job.mTrigger.mWindowStart) {
            errors.add("Trigger needs an execution window that does not end before it starts");
        }
        return errors.isEmpty() ? null : errors;
    }
}
