/*
 * Builds the list of launchable apps on a background thread and hands it to a listener on the main
 * thread. doInBackground asks PackageManager for every activity with the MAIN action and LAUNCHER
 * category, and LockUtils.getAppInfo turns each one into an AppEntity. It keeps a single settings
 * entry and appends one phone entry. onPostExecute passes the result on if a listener was given.
 */
package pin.pattern.protector.locker.applock.data;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import com.linchaolong.android.floatingpermissioncompat.Utils;

import java.util.ArrayList;
import java.util.List;

import pin.pattern.protector.locker.applock.data.model.AppEntity;
import pin.pattern.protector.locker.applock.utils.LockUtils;

import timber.log.Timber;

public class GetInstalledAppTaskAppLock extends AsyncTask<Void, Void, ArrayList<AppEntity>> {

    public ItfGetInstalledAppListener mListener;
    public Context mContext;

    public GetInstalledAppTaskAppLock(Context context, ItfGetInstalledAppListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    // Do the long-running work in here
    @Override
    public ArrayList<AppEntity> doInBackground(Void... params) {

        // The outer catch swallows failures and falls through to the return, so whatever was
        // collected before a failure is still returned.
        ArrayList<AppEntity> appInfoList = new ArrayList<>();
        try {
            PackageManager pm = mContext.getPackageManager();
            Intent i = new Intent(Intent.ACTION_MAIN, null);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> availableActivities = pm.queryIntentActivities(
                    i, PackageManager.GET_META_DATA);
            if (availableActivities != null && !availableActivities.isEmpty()) {
                int N = availableActivities.size();
                for (int k = 0; k < N; ++k) {
                    ResolveInfo ri = availableActivities.get(k);
                    // A failure for one activity is logged and only that entry is skipped; the
                    // loop carries on.
                    try {
                        // Skips this package name and entries for which Utils.isPhoneApp returns true.
                        if (!"pinandpattern.protector.locker.applock".equals(ri.activityInfo.packageName)) {
                            if (!Utils.isPhoneApp(ri.activityInfo.packageName)) {

                                AppEntity appInfo = LockUtils.getAppInfo(pm, ri);

                                // only show one setting singer activity
                                boolean alreadyShowedFlag = false;
                                if ("com.android.settings".equals(appInfo.packageName)) {
                                    // Scans what has been collected so far, so the first settings
                                    // activity is kept and any later ones are dropped.
                                    for (AppEntity appAnylized : appInfoList) {
                                        if (appAnylized.packageName.equals("com.android.settings")) {
                                            alreadyShowedFlag = true;
                                            break;
                                        }
                                    }
                                }

                                if (!alreadyShowedFlag) {
                                    appInfoList.add(appInfo);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Timber.d(e.getMessage());
                        e.printStackTrace();
                    }
                }
                // One entry from Utils.phoneAppEntity is appended after the loop, only when the query returned
                // activities.
                appInfoList.add(Utils.phoneAppEntity(pm));
            }
        } catch (Exception ignored) {
        }

        return appInfoList;
    }

    /**
     * These overrides only call the superclass, and a cancelled task never reaches onPostExecute,
     * so the listener gets nothing.
     */
    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    @Override
    public void onPostExecute(ArrayList<AppEntity> result) {
        super.onPostExecute(result);
        // With no listener the result is discarded.
        if (mListener != null) {
            mListener.onPostExcuted(result);
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    /**
     * Receives the finished list on the main thread.
     */
    public interface ItfGetInstalledAppListener {
        void onPostExcuted(ArrayList<AppEntity> mListInstalledAppInfos);
    }
}
