// Stand-in for Firebase JobDispatcher (not to be had here): refuses to build an invalid job.
package com.firebase.jobdispatcher;

import java.util.List;

public class ValidationEnforcer {
    public final DefaultJobValidator mValidator;

    public ValidationEnforcer(DefaultJobValidator validator) {
        mValidator = validator;
    }

    public void ensureValid(Job.Builder job) {
        List<String> errors = mValidator.validate(job);
        if (errors != null) {
            throw new IllegalArgumentException("JobParameters is invalid: " + errors);
        }
    }
}
