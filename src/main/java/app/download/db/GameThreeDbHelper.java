/*
 * SQLiteOpenHelper whose onCreate makes the NEWGAMETHREESUCCESS table, with an autoincrement id
 * and mostly text columns holding a game ad's URLs, package, style, task type, titles, unique key,
 * mTime and mGone.
 */
package app.download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GameThreeDbHelper extends SQLiteOpenHelper {

    public Context context;


    public GameThreeDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // if not exists means an existing table is left untouched rather than causing an error.
        String createNewGame = "create table if not exists NEWGAMETHREESUCCESS (id integer primary key autoincrement"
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
     * No migration is run, so databases at older versions keep their current table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
