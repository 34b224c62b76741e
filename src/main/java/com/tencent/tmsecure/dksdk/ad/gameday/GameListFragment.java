package com.tencent.tmsecure.dksdk.ad.gameday;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.tmsecure.dksdk.R;

import app.ad.support.AdCommonUtils;
import app.ad.support.TaskListDbHelper;
import app.model.TaskDetail;
import reward.task.game.GameAdapter;

import java.util.ArrayList;

/**
 * Page 1 of GameDayActivity: the trial tasks of TaskLists.db, each with the coins (mShowCoin,
 * unit) and seconds (mSwtime) it pays. A tap opens the installed app.
 */
public class GameListFragment extends Fragment {
    public ListView listView;
    public ArrayList<TaskDetail> tasks = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reward_fragment_game_list, container, false);
        Bundle b = getArguments() != null ? getArguments() : new Bundle();
        String coin = b.getString("mShowCoin");
        TaskListDbHelper dbHelper = new TaskListDbHelper(getActivity(), "TaskLists.db", null, 1);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("TaskLists", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            TaskDetail task = new TaskDetail();
            task.setPkgName(cursor.getString(cursor.getColumnIndex("mPkgName")));
            task.setIconUrl(cursor.getString(cursor.getColumnIndex("mIconUrl")));
            task.setMainTitle(cursor.getString(cursor.getColumnIndex("mMainTitle")));
            task.setSubTitle(cursor.getString(cursor.getColumnIndex("mSubTitle")));
            task.setDownloadUrl(cursor.getString(cursor.getColumnIndex("mDownloadUrl")));
            tasks.add(task);
        }
        cursor.close();
        dbHelper.close();
        GameAdapter adapter = new GameAdapter(getActivity(), R.layout.reward_list_game_item_layout, tasks,
                coin == null ? "0.0" : coin, "", b.getInt("mSwtime"), b.getString("unit"));
        adapter.setClickListener(new GameAdapter.OnGameClickListener() {
            @Override
            public void onItemClick(int position) {
                String pkg = tasks.get(position).getPkgName();
                Intent launch = pkg == null ? null : getActivity().getPackageManager().getLaunchIntentForPackage(pkg);
                if (launch != null && AdCommonUtils.isPackageInstalled(getActivity(), pkg)) {
                    startActivity(launch);
                } else {
                    Toast.makeText(getActivity(), "请先下载安装此应用", Toast.LENGTH_SHORT).show();
                }
            }
        });
        listView = view.findViewById(R.id.reward_game_list);
        listView.setAdapter(adapter);
        return view;
    }
}
