/*
 * Keeps an in-memory list of installed-app entries and hands it to callers, backed by a SQLite
 * table reached through a shared controller. runGetCacheAppsTask fills mCacheApps from the table
 * on a background thread. getCacheApps either answers at once from that list or polls every 200 ms
 * for up to 10 s until the list appears. saveCacheApps replaces the in-memory list at once and
 * rewrites the table in the background. The helper and the controller are each created once and
 * then reused through static fields.
 */
package pin.pattern.protector.locker.applock.data.db.sqlite;

import android.content.Context;
import android.os.AsyncTask;
import android.os.CountDownTimer;

import java.util.List;

import pin.pattern.protector.locker.applock.data.model.AppEntity;
import pin.pattern.protector.locker.applock.data.p006db.ApplockDbListener;

import unnamed.AlbumDebugLog;

public class MyAppDbHelper {
    public Context mContext;
    public static MyAppDbHelper instance;
    public List<AppEntity> mCacheApps;
    public CountDownTimer mCountDownTimer;

    /**
     * Creates the helper on the first call; later calls return that same object and ignore their
     * context argument.
     */
    public static MyAppDbHelper getInstance(Context context) {
        if (instance == null)
            instance = new MyAppDbHelper(context);

        return instance;
    }

    public MyAppDbHelper(Context context) {
        MyAppDbHelper.class.getSimpleName();
        // Keeps the application context rather than the caller's, so the static instance does not
        // hold on to a shorter-lived context.
        this.mContext = context.getApplicationContext();
    }

    /**
     * Reuses the controller's static instance, so every caller works through the same controller
     * and its shared database handle.
     */
    public MySqliteInstalledAppController getSqliteInstalledAppController() {
        Context mContext = this.mContext;
        if (MySqliteInstalledAppController.instance == null) {
            MySqliteInstalledAppController.instance = new MySqliteInstalledAppController(mContext.getApplicationContext());
        }
        return MySqliteInstalledAppController.instance;
    }

    public void getCacheApps(final ApplockDbListener<List<AppEntity>> dbListener) {
        final long time = System.currentTimeMillis();
        // With no list yet, this waits for runGetCacheAppsTask. Each tick delivers the list as
        // soon as it is non-null. After 10000 ms, onFinish delivers whatever mCacheApps holds,
        // which is null if the load never finished. Example: ticks fire at about 0, 200, 400, 600
        // and 800 ms, so a load that ends at 650 ms is delivered on the 800 ms tick.
        mCountDownTimer = new CountDownTimer(10000, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mCacheApps != null) {
                    AlbumDebugLog.newBuilder("getCacheApp time : ").append(System.currentTimeMillis() - time).toString();
                    dbListener.onSuccess(mCacheApps);
                    // cancel() stops further ticks, so the listener is called once for this wait.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                AlbumDebugLog.newBuilder("getCacheApp time : ").append(System.currentTimeMillis() - time).toString();
                dbListener.onSuccess(mCacheApps);
                cancel();
            }
        };
        // A cached list skips the timer, and the listener is called on this thread before
        // getCacheApps returns.
        if (mCacheApps == null) {
            mCountDownTimer.start();
        }else
            dbListener.onSuccess(mCacheApps);

    }
    public void runGetCacheAppsTask(){
        AsyncTask<Void, Void, List<AppEntity>> asyncTask = new AsyncTask<Void, Void, List<AppEntity>>() {
            @Override
            protected List<AppEntity> doInBackground(Void... voids) {
                // getInstalledApps returns an empty list rather than null on error, so once this
                // runs getCacheApps stops waiting even if the table could not be read.
                mCacheApps = getSqliteInstalledAppController().getInstalledApps();
                return mCacheApps;
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void saveCacheApps(final List<AppEntity> cacheApps) {
        // Set before the background write, so getCacheApps sees the new list at once while the
        // table is still being rewritten.
        this.mCacheApps = cacheApps;
        final ApplockDbListener dbListener = null;
        AsyncTask<Void, Void, Boolean> asyncTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                getSqliteInstalledAppController().saveCacheApps(cacheApps);
                return null;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                if (dbListener != null) {
                    dbListener.onSuccess(true);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
