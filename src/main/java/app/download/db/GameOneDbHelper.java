/*
 * SQLiteOpenHelper that creates the NEWGAMEONESUCCESS table: an autoincrement id and mostly text
 * columns for an ad game's URLs, package, style, task type, titles and unique key, plus mTime and
 * mGone.
 */
package app.download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GameOneDbHelper extends SQLiteOpenHelper {

    public Context context;


    public GameOneDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // if not exists keeps the statement harmless when the table is already present.
        String createNewGame = "create table if not exists NEWGAMEONESUCCESS (id integer primary key autoincrement"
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
     * Upgrades do nothing, so raising the version leaves the table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
