package com.tencent.tmsecure.dksdk.ad.gameday;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tencent.tmsecure.dksdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.ad.support.DateUtils;
import app.ad.support.TaskListDbHelper;
import app.model.GameItem;
import app.model.SetInfo;

@RunWith(RobolectricTestRunner.class)
public class GameDayActivityTest {

    private static GameItem item(int type, String title, String status) {
        GameItem g = new GameItem();
        g.type = type;
        // a row's day is open until 18 h after its midnight: rows dated tomorrow are open whatever the hour
        g.oneTime = type == 0 ? DateUtils.formatNow()
                : new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 86400000L));
        g.oneTitle = title;
        g.oneMessage = "day one";
        g.oneStatus = status;
        return g;
    }

    private static View row(ListView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    @Test
    public void pagerShowsTheTrialAndTheRetentionLists() {
        Application app = RuntimeEnvironment.getApplication();
        ContentValues v = new ContentValues();
        v.put("mPkgName", "com.example.trialgame");
        v.put("mMainTitle", "Trial Game");
        v.put("mSubTitle", "play it");
        SQLiteDatabase db = new TaskListDbHelper(app, "TaskLists.db", null, 1).getWritableDatabase();
        db.insert("TaskLists", null, v);
        db.close();
        ArrayList<GameItem> list = new ArrayList<>();
        list.add(item(0, null, null));
        list.add(item(1, "Day One Game", "1"));
        list.add(item(1, "Done Game", "0"));
        SetInfo setInfo = new SetInfo();
        setInfo.point = 5;
        setInfo.playTime = 40;
        Intent intent = new Intent(app, GameDayActivity.class).putExtra("setInfo", setInfo).putExtra("mShowCoin", "0.0")
                .putExtra("unit", "coins").putExtra("list", list);

        GameDayActivity activity = Robolectric.buildActivity(GameDayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        ListView trial = (ListView) ((GameListFragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        View first = row(trial, 0);
        assertEquals("Trial Game", ((TextView) first.findViewById(R.id.game_list_tx1)).getText().toString());
        // setInfo fills in the coins ("0.0") and the seconds (none given)
        assertEquals("5.0", ((TextView) first.findViewById(R.id.game_list_gold)).getText().toString());
        assertEquals("40秒", ((TextView) first.findViewById(R.id.game_list_time)).getText().toString());

        activity.findViewById(R.id.tx_btn2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Color.RED, ((TextView) activity.findViewById(R.id.tx_btn2)).getCurrentTextColor());
        ListView days = (ListView) ((GameListDaysFragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        assertEquals(3, days.getAdapter().getCount());
        assertEquals(DateUtils.formatNow(), ((TextView) row(days, 0).findViewById(R.id.one_time)).getText().toString());
        assertEquals("Day One Game", ((TextView) row(days, 1).findViewById(R.id.game_one_list_tx1)).getText().toString());
        assertEquals("1.00", ((TextView) row(days, 1).findViewById(R.id.game_one_list_gold)).getText().toString());
        // status "0": the task is taken, its row shows the empty placeholder
        assertEquals(View.VISIBLE, row(days, 2).findViewById(R.id.one_empty_img).getVisibility());
        assertEquals(View.GONE, row(days, 2).findViewById(R.id.one_newbtn).getVisibility());
    }
}
