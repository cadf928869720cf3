/*
 * Maps AppEntity objects to and from rows of the installed_apps table through the shared database
 * handle. saveCacheApps replaces the whole table with a given list, and getInstalledApps reads
 * every row back; both call openDatabase first. Only name, package, description, type and priority
 * are stored, so icon, group and flag fields come back at their defaults.
 */
package pin.pattern.protector.locker.applock.data.db.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import pin.pattern.protector.locker.applock.data.model.AppEntity;

import timber.log.Timber;

import unnamed.AlbumDebugLog;

public class MySqliteInstalledAppController extends MySqliteDataController {
    public static MySqliteInstalledAppController instance;

    public MySqliteInstalledAppController(Context context) {
        super(context);
    }

    /**
     * packageName goes to the appId column and appType to isSystemApp; getFromCursor reads the
     * same column names back.
     */
    public ContentValues getContentValues(AppEntity email) {
        ContentValues values = new ContentValues();
        values.put("name", email.name);
        values.put("appId", email.packageName);
        values.put("description", email.description);
        values.put("isSystemApp", email.appType);
        values.put("priority", email.priority);
        return values;
    }

    public AppEntity getFromCursor(Cursor cursor) {
        AppEntity app = new AppEntity();
        app.name = cursor.getString(cursor.getColumnIndex("name"));
        app.packageName = cursor.getString(cursor.getColumnIndex("appId"));
        app.description = cursor.getString(cursor.getColumnIndex("description"));
        // Integer columns go through getIntFromCursor and fall back to 0. The string reads above
        // have no fallback, so a missing string column ends getInstalledApps with an exception.
        app.appType = getIntFromCursor(cursor, "isSystemApp");
        app.priority = getIntFromCursor(cursor, "priority");
        return app;
    }

    public List<AppEntity> getInstalledApps() {
        long startTime = System.currentTimeMillis();
        List<AppEntity> listAppEntity = new ArrayList<>();
        // Any exception ends the read, and rows added before it stay in the returned list, which
        // is never null.
        try {
            openDatabase();
            Cursor cursor = getDatabase().rawQuery("SELECT * FROM installed_apps", null);
            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop
            // adds nothing and an empty list is returned.
            cursor.moveToFirst();

            // iterate through the sql result, getting fromCursor each db record
            while (!cursor.isAfterLast()) {
                listAppEntity.add(getFromCursor(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            Timber.d(AlbumDebugLog.appendError(e, AlbumDebugLog.newBuilder("getListOperation ERROR: ")));
        }
        Timber.d("getInstalledApps delay: " + listAppEntity.size() + "|" + (System.currentTimeMillis() - startTime));
        return listAppEntity;
    }

    /**
     * Locks the same object as openDatabase, so two saves through one controller do not interleave
     * their delete and inserts.
     */
    public synchronized void saveCacheApps(List<AppEntity> listApps) {
        try {
            openDatabase();
            // first remove everything!
            getDatabase().delete("installed_apps", null, null);

            // Rows are inserted one by one after the delete. An empty list leaves the table empty.
            // A null list fails here, after the table has already been cleared.
            for (int i = 0; i < listApps.size(); i++) {
                ContentValues cv = getContentValues(listApps.get(i));
                getDatabase().insert("installed_apps", null, cv);
            }
        } catch (Exception e) {
            Timber.d( "deleteEmails error: " + e.getMessage());
        }
    }
}
