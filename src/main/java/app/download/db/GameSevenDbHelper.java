/*
 * SQLiteOpenHelper that builds the NEWGAMESEVENSUCCESS table, with the same column set as the
 * other game tables: an autoincrement id, URLs, package, style, task type, titles, unique key,
 * mTime and mGone.
 */
package app.download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GameSevenDbHelper extends SQLiteOpenHelper {

    public Context context;


    public GameSevenDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creation runs when the database file is new, and if not exists makes a repeat run a
        // no-op.
        String createNewGame = "create table if not exists NEWGAMESEVENSUCCESS (id integer primary key autoincrement"
                + ", mIconUrl text"
                + ", mDownloadUrl text"
                + ", mVideoUrl integer"
                + ", mBigPicUrl text "
                + ",mPkgName text"
                + ",mStyleId text "
                + ",mTaskType text "
                + ",mMainTitle text"
                + ",mUniqueKey text"
                + ",mTime text"
                + ",mGone text"
                + ",mSubTitle text"
                + ")";
        db.execSQL(createNewGame);
    }

    /**
     * Empty on purpose of the code as shown: a version bump keeps the existing schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
