// Stand-in for RxPermissions (not to be had here): asks the activity for permissions and emits whether all are granted.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    static final String TAG = "RxPermissions";
    private static final String KEY_PERMISSIONS = "permissions";
    public final FragmentActivity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = (FragmentActivity) activity;
    }

    /** On subscribe: true at once when all are granted, else asks through a headless fragment. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            if (isAllGranted(mActivity, permissions)) {
                return Observable.just(true);
            }
            RequestFragment fragment = new RequestFragment();
            Bundle args = new Bundle();
            args.putStringArray(KEY_PERMISSIONS, permissions);
            fragment.setArguments(args);
            mActivity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commit();
            return fragment.mResult;
        });
    }

    static boolean isAllGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks once it is attached; on the answer it emits the real permission state and leaves. */
    public static class RequestFragment extends Fragment {
        final PublishSubject<Boolean> mResult = PublishSubject.create();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(getArguments().getStringArray(KEY_PERMISSIONS), 42);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            mResult.onNext(isAllGranted(requireContext(), getArguments().getStringArray(KEY_PERMISSIONS)));
            mResult.onComplete();
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
