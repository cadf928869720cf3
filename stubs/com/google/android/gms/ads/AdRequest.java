// Stand-in for Google Mobile Ads (not to be had here): an ad request, which no ad server fills here.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    public final List<String> mTestDevices;

    AdRequest(Builder builder) {
        mTestDevices = builder.zzabe.mTestDevices;
    }

    /**
     * Reports an unfilled request on the main looper, after the load call returns, to the listener
     * set by then (none: nobody is told).
     */
    static void reportNoFill(Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener.get() != null) {
                listener.get().onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static final class Builder {
        public final Params zzabe = new Params();

        public Builder addTestDevice(String deviceId) {
            zzabe.zzcg(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }

    /** The request's parameters as the builder collects them. */
    public static final class Params {
        public final List<String> mTestDevices = new ArrayList<>();

        public void zzcg(String deviceId) {
            mTestDevices.add(deviceId);
        }
    }
}
