/*
 * SQLite store named MediaDB with Images, Videos and Hacks tables; the methods shown read and
 * write only Images. Callers must call open() before insertImage, deletePath, originalPath or
 * close, because these use the database field that open() fills.
 */
package pin.pattern.protector.locker.applock.hidegallery;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MediaDB extends SQLiteOpenHelper {
    /** The database name. */
    private static final String NAME = "MediaDB";
    /** The database version. */
    private static final int VERSION = 1;
    /** The database content columns names. */
    private static final String[] columns = {"filename", "filepath"};
    /** The open database. */
    public SQLiteDatabase database;

    public MediaDB(final Context context)
    {
        super(context, NAME, null, VERSION);
    }

    /**
     * Puts originalPATH into the filename column and PIN into the filepath column; originalPath
     * later reads filepath by filename.
     */
    public void insertImage(final String originalPATH, final String PIN)
    {
        final ContentValues values = new ContentValues();
        values.put(columns[0], originalPATH);
        values.put(columns[1], PIN);
        database.insert("Images", null, values);
    }

    @Override
    public void close()
    {
        // Closes only the handle set by open(); called before open() the field is null and this
        // throws NullPointerException.
        database.close();
    }

    @Override
    public void onCreate(final SQLiteDatabase database)
    {
        // IF NOT EXISTS makes creation harmless if onCreate runs against a file that already has
        // these tables.
        database.execSQL(
                "CREATE TABLE  IF NOT EXISTS Images ( "
                        + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + columns[0] + " TEXT, "
                        + columns[1] + " TEXT )");

        database.execSQL(
                "CREATE TABLE  IF NOT EXISTS Videos ( "
                        + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + columns[0] + " TEXT, "
                        + columns[1] + " TEXT )");

        // Hacks reuses only the filepath column name, plus timestamp and packageName columns.
        database.execSQL(
                "CREATE TABLE  IF NOT EXISTS Hacks ( "
                        + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + columns[1] + " TEXT, "
                        + "timestamp TEXT, packageName TEXT )");
    }

    /**
     * With VERSION at 1 this is never called; a higher VERSION with no code here would leave
     * existing tables as they are.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase database, int oldVersion, int newVersion)
    {
    }

    public void deletePath(String PIN)
    {
        // Deletes every Images row whose filename equals the argument, so duplicate rows go
        // together.
        database.delete("Images", "filename = ?", new String[]{PIN});
    }

    public String originalPath(String PIN)
    {
        String string = "";
        Cursor cursor = database.rawQuery("SELECT filepath FROM Images WHERE filename=?", new String[]{PIN});
        // Only the first matching row is read; with no match the empty string is returned.
        if (cursor.moveToFirst()) string = cursor.getString(cursor.getColumnIndex("filepath"));
        cursor.close();
        return string;
    }

    public void open()
    {
        // getWritableDatabase creates the file and runs onCreate on first use.
        database = getWritableDatabase();
    }
}
