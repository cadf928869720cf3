/*
 * Opens a prebuilt SQLite file, copied from the app's assets, and keeps one shared read-write
 * handle in a static field for subclasses. SQLiteOpenHelper is used with version 1 and empty
 * onCreate and onUpgrade, so the schema comes only from the asset file. isCreatedDatabase and
 * copyDatabaseFromAsset put the file on disk. Callers then run openDatabase before getDatabase.
 */
package pin.pattern.protector.locker.applock.data.db.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import pin.utility.files.FileUtilsApp;

import timber.log.Timber;

import unnamed.AlbumDebugLog;

public class MySqliteDataController extends SQLiteOpenHelper {
    public Context context;
    public static MySqliteDataController instance;
    public static String DB_NAME = "cache_list_app.sqlite";
    public static SQLiteDatabase mDatabase;

    /**
     * The constructor fills the %s. Once filled, the string has no placeholder left, so later
     * constructions format it to the same value.
     */
    public static String DB_PATH = "//data//data//%s//databases//";

    public MySqliteDataController(Context context) {
        super(context, DB_NAME, null, 1);
        getClass().getSimpleName();

        DB_PATH = String.format(DB_PATH, "pinandpattern.protector.locker.applock");
        this.context = context;

        Gson gson = new Gson();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Kiểm tra mDatabase đã được tồn tại chưa
     *
     * @return true if it exists, false if it doesn't
     */
    public boolean isCreatedDatabase() {
        boolean isExist;
        try {
            isExist = (new File(DB_PATH + DB_NAME)).exists();
        } catch (Exception e) {
            isExist = false;
        }

        if (!isExist) {
            // Opening through the helper creates the database file with an empty schema before the
            // asset copy writes to DB_PATH.
            this.getReadableDatabase();
            try {
                copyDatabaseFromAsset();
                isExist = false;
            } catch (Exception e) {
                isExist = true;
                Timber.d("isCreatedDatabase %s", "Error copying mDatabase: ");
            }
        }


        return isExist;
    }

    /**
     * Returns the static handle without opening it; it stays null until openDatabase has succeeded
     * once.
     */
    public SQLiteDatabase getDatabase() {
        if (mDatabase == null) {
            Timber.d("SqliteDataController getDatabase failed, mDatabase is null");
        }
        return this.mDatabase;
    }

    public final void copyDatabaseFromAsset() {
        InputStream ip = null;
        try {
            ip = this.context.getAssets().open(DB_NAME);
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream op = null;
        try {
            op = new FileOutputStream(DB_PATH + DB_NAME);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Copies in 1024-byte chunks until read reports the end of the asset stream, then flushes
        // and closes both streams.
        byte[] buffer = new byte[1024];
        int length;
        while (true) {
            try {
                while ((length = ip.read(buffer)) > 0) {
                    op.write(buffer, 0, length);
                }
                op.flush();
                op.close();
                ip.close();
                return;
            } catch (IOException e) {
                e.printStackTrace();
                FileUtilsApp.closeQuietly(op);
                FileUtilsApp.closeQuietly(ip);
                return;
            }
        }
    }

    /**
     * Opens the shared database unless it is already open.
     */
    public synchronized void openDatabase() {
        // Context.getDatabasePath gives the location where SQLiteOpenHelper keeps DB_NAME.
        String path = this.context.getDatabasePath(DB_NAME).getPath();
        // The handle is static and the method synchronized, so all subclasses share one
        // connection, and a new one is opened only when none is open.
        if (mDatabase != null && mDatabase.isOpen()) {
            Timber.d("openDatabase : db is already opened");
            return;
        }
        // This handler replaces the platform default and only logs, so a corrupt file is left in
        // place.
        mDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE, new DatabaseErrorHandler() {
            @Override
            public void onCorruption(SQLiteDatabase arg0) {
                Timber.d("openDatabase error onCorruption");
            }
        });
        
        Timber.d("openDatabase ");
    }

    /**
     * Reads an int column from the cursor, returning 0 on failure.
     */
    public int getIntFromCursor(Cursor cursor, String keyValue) {
        try {
            // getColumnIndex gives -1 for a missing column, and the read then fails, so the method
            // yields 0. For example, a row without a priority column reads as priority 0.
            return cursor.getInt(cursor.getColumnIndex(keyValue));
        } catch (Exception e) {
            Timber.d(AlbumDebugLog.appendError(e, new StringBuilder().append("getInt Error: ").append(keyValue).append("|")));
            return 0;
        }

    }

}
