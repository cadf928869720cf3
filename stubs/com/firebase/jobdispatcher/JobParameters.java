// Stand-in for Firebase JobDispatcher (not to be had here): what a running job is told about itself.
package com.firebase.jobdispatcher;

public final class JobParameters {
    public final String mTag;

    JobParameters(String tag) {
        mTag = tag;
    }

    public String getTag() {
        return mTag;
    }
}
