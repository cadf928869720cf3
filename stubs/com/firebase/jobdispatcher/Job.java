// Stand-in for Firebase JobDispatcher (not to be had here): a job description, built and checked by its Builder.
package com.firebase.jobdispatcher;

import android.content.Context;

public final class Job {
    public final Context mContext;
    public final Class<? extends JobService> mService;
    public final String mTag;
    public final boolean mRecurring;
    public final boolean mReplaceCurrent;
    public final int mLifetime;
    public final Trigger mTrigger;
    public final RetryStrategy mRetryStrategy;

    Job(Builder builder) {
        // Only this stub's Job keeps a Context, taken from the validator behind the enforcer, so
        // GooglePlayReceiver can reach JobScheduler; the library's Job holds none.
        mContext = builder.mValidator.mValidator.mContext;
        mService = builder.mService;
        mTag = builder.mTag;
        mRecurring = builder.mRecurring;
        mReplaceCurrent = builder.mReplaceCurrent;
        mLifetime = builder.mLifetime;
        mTrigger = builder.mTrigger;
        mRetryStrategy = builder.mRetryStrategy;
    }

    public static final class Builder {
        final ValidationEnforcer mValidator;
        Class<? extends JobService> mService;
        String mTag;
        boolean mRecurring;
        boolean mReplaceCurrent;
        int mLifetime = Lifetime.UNTIL_NEXT_BOOT;
        Trigger mTrigger;
        RetryStrategy mRetryStrategy = RetryStrategy.DEFAULT_LINEAR;

        public Builder(ValidationEnforcer validator) {
            mValidator = validator;
        }

        public Builder setService(Class<? extends JobService> service) {
            mService = service;
            return this;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            mRecurring = recurring;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            mReplaceCurrent = replaceCurrent;
            return this;
        }

        public Builder setLifetime(int lifetime) {
            mLifetime = lifetime;
            return this;
        }

        public Builder setTrigger(Trigger trigger) {
            mTrigger = trigger;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            mRetryStrategy = retryStrategy;
            return this;
        }

        public Job build() {
            mValidator.ensureValid(this);
            return new Job(this);
        }
    }
}
