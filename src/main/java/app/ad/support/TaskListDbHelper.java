/*
 * SQLiteOpenHelper that creates the TASKLISTS table. The table has an autoincrement id plus
 * columns for URLs, package name, style id, task type, titles and an mUniqueKey value. The
 * database name, cursor factory and version are supplied by the caller through the constructor.
 */
package app.ad.support;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TaskListDbHelper extends SQLiteOpenHelper {

    public Context context;
    public static final String CREATE_TASKLIST = "create table TASKLISTS ("
                                                 + "id integer primary key autoincrement, "
                                                 + "mIconUrl text, "
                                                 + "mDownloadUrl text, "
                                                 + "mVideoUrl integer, "
                                                 + "mBigPicUrl text ,"
                                                 + "mPkgName text,"
                                                 + "mStyleId text ,"
                                                 + "mTaskType text ,"
                                                 + "mMainTitle text,"
                                                 + "mUniqueKey text,"
                                                 + "mSubTitle text)";

    public TaskListDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                            int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet; an existing file keeps whatever
        // schema it already has.
        db.execSQL(CREATE_TASKLIST);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
