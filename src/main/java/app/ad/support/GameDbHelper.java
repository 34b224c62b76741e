/*
 * SQLiteOpenHelper that creates a GAMESUCCESS table of ad game records: an autoincrement id plus
 * mostly text columns for icon, download and picture URLs, package, style, task type, titles and
 * unique key.
 */
package app.ad.support;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GameDbHelper extends SQLiteOpenHelper {

    public Context context;


    public GameDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created, so no existence check is needed.
        String createNewGame = "create table GAMESUCCESS (id integer primary key autoincrement"
                + ", mIconUrl text"
                + ", mDownloadUrl text"
                + ", mVideoUrl integer"
                + ", mBigPicUrl text "
                + ",mPkgName text"
                + ",mStyleId text "
                + ",mTaskType text "
                + ",mMainTitle text"
                + ",mUniqueKey text"
                + ",mSubTitle text"
                + ")";
        db.execSQL(createNewGame);
    }

    /**
     * A higher version number calls this empty method, and the existing table stays as it was.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
