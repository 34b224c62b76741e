/*
 * Lists the apps recorded as successfully played in the GameSuccess table, which Fragment1 fills
 * once a task reaches four or more plays. loadGames reads the table on a background thread and
 * posts each adapter to the list on the main thread. The read and onDestroy both hold the
 * fragment's lock, and the destroyed flag lets a read that starts late skip the database once the
 * helper has been closed.
 */
package com.tencent.tmsecure.dksdk.ad;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.tmsecure.dksdk.R;

import reward.task.TaskItemAdapter;
import app.model.TaskInfo;
import app.ad.support.GameDbHelper;

import java.util.ArrayList;
import java.util.List;

public class Fragment2 extends Fragment {
    public ListView gameListView;
    public int time;
    public GameDbHelper successDbHelper;
    public List<TaskInfo> gameList;
    /**
     * Set under the fragment's lock in onDestroy; the loader thread checks it under the same lock
     * before it touches the database.
     */
    private boolean destroyed;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment2_view, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            time = bundle.getInt("time");
        }
        // Created before loadGames, which uses it from its own thread.
        successDbHelper = new GameDbHelper(getActivity(), "GameSuccess.db", null, 1);
        gameListView = (ListView) view.findViewById(R.id.game_li);
        loadGames();
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Waits for any running read to finish, so the helper is never closed while a cursor from
        // it is open.
        synchronized (this) {
            destroyed = true;
            successDbHelper.close();
        }
    }

    /**
     * Returns at once; rows appear as the thread posts adapters.
     */
    public final void loadGames(){
        gameList = new ArrayList<>();

        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (Fragment2.this) {
                if (destroyed) return;
                SQLiteDatabase successDB = successDbHelper.getWritableDatabase();
                Cursor successCursor = successDB.query("GameSuccess", null, null, null, null, null, null);
                if (successCursor.getCount() > 0) {
                    TaskInfo item;
                    if (successCursor.moveToFirst()) {
                        do {
                            String mId = successCursor.getString(successCursor.getColumnIndex("id"));
                            String mStyleId = successCursor.getString(successCursor.getColumnIndex("mStyleId"));
                            String mIconUrl = successCursor.getString(successCursor.getColumnIndex("mIconUrl"));
                            String mDownloadUrl = successCursor.getString(successCursor.getColumnIndex("mDownloadUrl"));
                            String mVideoUrl = successCursor.getString(successCursor.getColumnIndex("mVideoUrl"));
                            String mBigPicUrl = successCursor.getString(successCursor.getColumnIndex("mBigPicUrl"));
                            String mPkgName = successCursor.getString(successCursor.getColumnIndex("mPkgName"));
                            String mTaskType = successCursor.getString(successCursor.getColumnIndex("mTaskType"));
                            String mUniqueId = successCursor.getString(successCursor.getColumnIndex("mUniqueKey"));
                            String mMainTitle = successCursor.getString(successCursor.getColumnIndex("mMainTitle"));
                            // The mSubTitle column holds what Fragment1 passed in as the task's
                            // subtitle.
                            String mPackageName = successCursor.getString(successCursor.getColumnIndex("mSubTitle"));
                            item = new TaskInfo();
                            item.setSubTitle(mPackageName);
                            item.setStyleId(mStyleId);
                            item.setPkgName(mPkgName);
                            item.setIconUrl(mIconUrl);
                            item.setMainTitle(mMainTitle);
                            gameList.add(item);
                            Log.e("TaskListActivity", "GameSuccess mGameData is " + gameList.size());
                            // Each adapter gets a copy of gameList, because the thread keeps
                            // adding to the list while the main thread may already be drawing an
                            // earlier adapter; the last post covers all rows.
                            TaskItemAdapter adapter = new TaskItemAdapter(
                                    getActivity(),
                                    R.layout.list_game_layout,
                                    new ArrayList<>(gameList),
                                    time
                            );
                            gameListView.post(() -> gameListView.setAdapter(adapter));
                        } while (successCursor.moveToNext());
                    }

                    successCursor.close();
                }
                }
            }
        }).start();
    }
}
