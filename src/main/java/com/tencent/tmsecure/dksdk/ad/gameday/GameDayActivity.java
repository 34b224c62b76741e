/*
 * Shows a two-page screen of game task lists. onCreate reads the launching intent's extras into
 * fields, builds a GameListFragment and a GameListDaysFragment from those fields, and hands both
 * to a GameDayViewPagAdp inside a ViewPager. It then wires two text tabs to that pager. The call
 * order matters: readArguments must fill the fields before init copies them into the fragment
 * bundles, and init must look up the tab views before bindListeners attaches handlers to them. Tab
 * colours (red for the current page, black for the other) are kept in step by both tab clicks and
 * page swipes.
 */
package com.tencent.tmsecure.dksdk.ad.gameday;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tmsecure.dksdk.R;

import app.ad.support.DownloadListenerHolder;
import app.model.GameItem;
import app.model.SetInfo;

import java.util.ArrayList;
import java.util.List;

public class GameDayActivity extends AppCompatActivity {

    public ImageView backButton;
    public TextView tabButton1;
    public TextView tabButton2;
    public ViewPager viewPager;

    /**
     * Page titles handed to the adapter, indexed by the same position as the fragment list built
     * in init.
     */
    public String[] titles = new String[]{"试玩任务", "留存任务"};

    public String mediaId;
    public String channel;
    /**
     * Stays 0 when the extra is absent, since Bundle.getInt returns 0 for a missing key;
     * readArguments treats 0 as not set.
     */
    public int playTime=0;
    public String coinNum;
    /**
     * Filled from setInfo only and not passed on to either fragment.
     */
    public String coinName;
    public String unit;
    public ArrayList<GameItem> itemList;
    public SetInfo setInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_day);

        readArguments();
        init();
        bindListeners();
    }

    public final void init() {
        backButton = findViewById(R.id.btn_back);
        tabButton1 = findViewById(R.id.tx_btn1);
        tabButton2 = findViewById(R.id.tx_btn2);
        viewPager = findViewById(R.id.viewpager);

        // Both fragments get bundles with the same keys and values; list position 0 is the first
        // tab and position 1 is the second.
        List<Fragment> data = new ArrayList<>();
        Fragment f1 = new GameListFragment();
        Bundle b = new Bundle();
        b.putString("media_id", mediaId);
        b.putInt("mSwtime", playTime);
        b.putString("mShowCoin", coinNum);
        b.putString("channel", channel);
        b.putSerializable("list", itemList);
        b.putString("unit",unit);
        f1.setArguments(b);
        data.add(f1);

        Fragment f2 = new GameListDaysFragment();
        Bundle b2 = new Bundle();
        b2.putString("media_id", mediaId);
        b2.putString("channel", channel);
        b2.putInt("mSwtime", playTime);
        b2.putString("mShowCoin", coinNum);
        b2.putString("unit",unit);
        b2.putSerializable("list", itemList);
        f2.setArguments(b2);
        data.add(f2);


        GameDayViewPagAdp adapter = new GameDayViewPagAdp(getSupportFragmentManager(), data, titles);
        viewPager.setAdapter(adapter);
        // Page 0 matches the first tab being coloured red at the start of bindListeners.
        viewPager.setCurrentItem(0);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the list as closed to the shared DownloadListenerHolder before the
                // activity finishes.
                DownloadListenerHolder.getInstance().dispatchFinished("app", true, "试玩列表关闭", "plaque");
                finish();
            }
        });
    }


    public final void bindListeners() {
        // The initial highlight is set by hand because the page-change listener below is
        // registered only after init has already selected page 0.
        tabButton1.setTextColor(Color.RED);
        tabButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
                tabButton1.setTextColor(Color.RED);
                tabButton2.setTextColor(Color.BLACK);
            }
        });
        tabButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabButton1.setTextColor(Color.BLACK);
                tabButton2.setTextColor(Color.RED);
                viewPager.setCurrentItem(1);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 is treated as the second tab, since the pager holds
                // only two pages.
                if (position == 0) {
                    tabButton1.setTextColor(Color.RED);
                    tabButton2.setTextColor(Color.BLACK);
                } else {
                    tabButton1.setTextColor(Color.BLACK);
                    tabButton2.setTextColor(Color.RED);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
    public final void readArguments() {
        // Any exception here, such as a wrong type stored under "setInfo" or "list", is printed.
        // Fields not yet read keep their defaults, and the activity carries on.
        try {
            Intent intent = this.getIntent();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    setInfo = (SetInfo) extras.getSerializable("setInfo");
                    channel = extras.getString("channel");
                    mediaId = extras.getString("media_id");
                    coinNum = extras.getString("mShowCoin");
                    playTime = extras.getInt("mSwtime");
                    unit = extras.getString("unit");
                    Log.e("TMSDK","1110coinNum"+coinNum);
                    Log.e("TMSDK","1110time"+playTime);
                    if (setInfo != null) {
                        // A coin text of exactly "0.0" falls back to setInfo's point; a null
                        // coinNum is kept as it is.
                        coinNum = "0.0".equals(coinNum) ? setInfo.getPoint()+"" : coinNum;
                        // A zero play time, including a missing "mSwtime" extra, falls back to
                        // setInfo's value. For example, 0 becomes setInfo.getPlayTime(), while 30
                        // stays 30.
                        playTime = playTime == 0 ? setInfo.getPlayTime() : playTime;
                        coinName = setInfo.getCoinName();
                    }
                    itemList = (ArrayList<GameItem>) extras.getSerializable("list");
                    Log.e("TMSDK"," setInfo.getPoint()"+setInfo.getPoint());
                    Log.e("TMSDK","setInfo.getPlayTime()"+setInfo.getPlayTime());
                    Log.e("TMSDK","coinNum"+coinNum);
                    Log.e("TMSDK","time"+playTime);
                    Log.e("TMSDK","coinName"+coinName);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
