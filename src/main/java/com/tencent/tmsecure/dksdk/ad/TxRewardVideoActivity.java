package com.tencent.tmsecure.dksdk.ad;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The trial-task reward activity; its table check is used by the task list.
 */
public class TxRewardVideoActivity extends Activity {

    /** Whether the table holds any row. */
    public static boolean SQLIsData(SQLiteDatabase db, String table) {
        Cursor cursor = db.query(table, null, null, null, null, null, null);
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }
}
