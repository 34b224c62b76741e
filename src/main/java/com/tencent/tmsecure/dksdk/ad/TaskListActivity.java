package com.tencent.tmsecure.dksdk.ad;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tmsecure.dksdk.R;
import com.tencent.tmsecure.dksdk.ad.gameday.GameDayViewPagAdp;

import java.util.ArrayList;
import java.util.List;

/**
 * The trial task list: open tasks (Fragment1) and finished ones (Fragment2). Extra "time" is the
 * seconds a task must be played. On leaving it tells Fragment1 to unbind the counting service.
 */
public class TaskListActivity extends AppCompatActivity {
    public static final String END_ACTION = "com.tencent.tmsecure.dksdk.ad.TaskListActivity.EndReceiver";

    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_activity_task_list);
        int time = getIntent().getIntExtra("time", 30);
        List<Fragment> pages = new ArrayList<>();
        pages.add(withTime(new Fragment1(), time));
        pages.add(withTime(new Fragment2(), time));
        viewPager = findViewById(R.id.reward_pager);
        viewPager.setAdapter(new GameDayViewPagAdp(getSupportFragmentManager(), pages, new String[]{"试玩任务", "已完成"}));
        final TextView tasks = findViewById(R.id.reward_tab_tasks);
        final TextView done = findViewById(R.id.reward_tab_done);
        tasks.setTextColor(Color.RED);
        tasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tasks.setTextColor(position == 0 ? Color.RED : Color.BLACK);
                done.setTextColor(position == 0 ? Color.BLACK : Color.RED);
            }
        });
    }

    private static Fragment withTime(Fragment fragment, int time) {
        Bundle args = new Bundle();
        args.putInt("time", time);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void finish() {
        sendBroadcast(new Intent(END_ACTION).setPackage(getPackageName()));
        super.finish();
    }
}
