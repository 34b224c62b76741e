/*
 * Hosts the app's four main pages as fragments in one container and switches among them with a
 * bottom tab bar. initViews adds every fragment, builds the tabs, then shows the wifi page. After
 * that, a tab selection, a result from another activity, or a click on the freeWifi view flows
 * through switchToTab or the tab listener into showPage, which shows one fragment and hides the
 * other three. Back presses go first to the novel page's own history, then to a two-press exit.
 */
package com.elrodex.freewifi.module.home;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.elrodex.freewifi.R;
import com.elrodex.freewifi.base.BaseNormalActivity;
import com.elrodex.freewifi.module.feeds.FeedsFragment;
import com.elrodex.freewifi.module.profile.ProfileFragment;

import app.util2.ToastUtils;
import app.util2.Utils2;

import vallavel.com.novel.NovelAllFragment;
import vallavel.com.novel.manager.NovelTxcCallback;

/**
 * 应用首页对应的activity
 */
public class HomeActivity extends BaseNormalActivity {

    @BindView(R.id.home_tab)
    public TabLayout mHomeTab;

    /**
     * The four fragments are created once in initViews and never replaced; showPage relies on all
     * four being non-null and already added.
     */
    public FeedsFragment feedsFragment = null;
    public FreeWifiFragment freeWifiFragment = null;
    public ProfileFragment profileFragment = null;
    public NovelAllFragment novelFragment = null;
    /**
     * Time of the last back press that showed the exit toast; because it starts at 0, the first
     * press always shows the toast.
     */
    public long lastBackPressTime = 0;

    @Override
    public void initViews() {
        super.initViews();
        //初始化各模块页面
        feedsFragment = new FeedsFragment();
        // Each fragment is added in its own transaction to the same container, so all four are
        // attached together and their visibility is controlled only by hide and show.
        getSupportFragmentManager().beginTransaction().add(R.id.home_container, feedsFragment).commit();
        freeWifiFragment = new FreeWifiFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.home_container, freeWifiFragment).commit();
        // The novel page is created with the device id and given a callback whose overrides call
        // the superclass and then only log.
        novelFragment = NovelAllFragment.newInstance(Utils2.DeviceUtils.getDeviceId());
        novelFragment.setNovelTxcCallback(new NovelTxcCallback(){

            @Override
            public void goLogin() {
                super.goLogin();
                Log.i(tag, "Novel goLogin");
            }

            @Override
            public void readingNovel() {
                super.readingNovel();
                Log.i(tag, "readingNovel");
            }
        });

        getSupportFragmentManager().beginTransaction().add(R.id.home_container, novelFragment).commit();
        profileFragment = new ProfileFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.home_container, profileFragment).commit();

        //初始化tab bar
        setupTabs();
        //显示wifi加速主页
        showPage(170);
    }

    /**
     * Adds the four tabs in the order freewifi, feeds, speed, profile, each tagged with a string
     * that the listener and switchToTab compare against. The listener is registered after the tabs
     * are added, so the automatic selection of the first tab does not reach it; initViews
     * therefore shows the wifi page itself.
     */
    public final void setupTabs(){
        TabLayout.Tab tabFreeWifi = createTabView(R.string.item_freewifi, R.drawable.tab_freewifi);
        mHomeTab.addTab(tabFreeWifi.setTag("tag_tab_freewifi"));
        TabLayout.Tab tabFeeds = createTabView(R.string.item_feeds, R.drawable.tab_feeds);
        mHomeTab.addTab(tabFeeds.setTag("tag_tab_feeds"));
        // The speed tab is tagged "tag_tab_speed" but maps to page 2, which shows the novel
        // fragment.
        TabLayout.Tab tabSpeed = createTabView(R.string.item_speed, R.drawable.tab_novel);
        mHomeTab.addTab(tabSpeed.setTag("tag_tab_speed"));
        TabLayout.Tab tabProfile = createTabView(R.string.item_profile, R.drawable.tab_profile);
        mHomeTab.addTab(tabProfile.setTag("tag_tab_profile"));
        mHomeTab.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Marks the tab's custom view as selected; onTabUnselected clears the mark on the
                // tab being left.
                tab.getCustomView().setSelected(true);
                // Tags map to page ids as feeds 1, freewifi 170, speed 2, profile 255; a tab with
                // any other tag changes nothing.
                if (tab.getTag().equals("tag_tab_feeds")) {
                    showPage(1);
                }else if (tab.getTag().equals("tag_tab_freewifi")) {
                    showPage(170);
                }else if (tab.getTag().equals("tag_tab_speed")) {
                    showPage(2);
                }else if (tab.getTag().equals("tag_tab_profile")) {
                    showPage(255);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().setSelected(false);
            }

            // Selecting the tab that is already selected lands here and does nothing, so
            // switchToTab on the current tab leaves the page as it is.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void exit() {
        // Two back presses within 2000 ms close the activity. A press at 10,000 ms shows the toast
        // and records the time, and a press at 11,500 ms then finishes. A press at 12,500 ms would
        // instead show the toast again and restart the window.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {//大于2秒则提示退出应用
            ToastUtils.show(getString(R.string.app_exit_toast));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(tag, String.format("onActivityResult:%d, %d", requestCode, resultCode));
        // Only request code 226 is handled. Its result carries ACTION_TYPE, defaulting to 1: 1
        // selects the feeds tab and 2 the speed tab, while any other value or a non-OK result
        // leaves the tab unchanged.
        switch (requestCode){
            case 226:
                if (resultCode == RESULT_OK){
                    int action = data.getExtras().getInt("ACTION_TYPE", 1);
                    Log.i(tag, "onActivityResult:REQ_MESSAGE_CENTER" + action);
                    if (action == 1){
                        switchToTab(1);
                    }else if (action == 2){
                        switchToTab(2);
                    }
                }
                break;
                default:break;
        }
    }

    @Override
    public void onBackPressed() {
        // The novel page consumes back presses while it is visible and has history of its own;
        // only otherwise does the exit logic run.
        if (novelFragment.isVisible() && novelFragment.canGoBack()){
            novelFragment.goBack();
        }else {
            exit();
        }
    }

    /**
     * 打开wifi加速page
     */
    @OnClick(R.id.freeWifi)
    public void openFreewifi(){
        switchToTab(170);
    }

    /**
     * page: 1 feeds, 170 freewifi, 2 speed, 255 profile
     */
    public void showPage(int page){
        // Each branch hides the three other fragments and shows one in a single transaction.
        // commitAllowingStateLoss lets this run even after the activity state has been saved, as
        // it may be when called from onActivityResult. An unknown page id does nothing.
        if (page == 1){
            getSupportFragmentManager().beginTransaction()
                    .hide(freeWifiFragment)
                    .hide(novelFragment)
                    .hide(profileFragment)
                    .show(feedsFragment)
                    .commitAllowingStateLoss();
        }else if (page == 170){
            getSupportFragmentManager().beginTransaction()
                    .hide(novelFragment)
                    .hide(feedsFragment)
                    .hide(profileFragment)
                    .show(freeWifiFragment)
                    .commitAllowingStateLoss();
        }else if (page == 2){
            getSupportFragmentManager().beginTransaction()
                    .hide(feedsFragment)
                    .hide(freeWifiFragment)
                    .hide(profileFragment)
                    .show(novelFragment)
                    .commitAllowingStateLoss();
        }else if (page == 255){
            getSupportFragmentManager().beginTransaction()
                    .hide(feedsFragment)
                    .hide(freeWifiFragment)
                    .hide(novelFragment)
                    .show(profileFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * 切换底部tab
     * @param page page id
     */
    public void switchToTab(int page){
        // Any page id other than 1, 2 or 255 falls back to the freewifi tag, so 170 and unknown
        // ids both pick the wifi tab. Selecting the tab fires the listener, which calls showPage,
        // so the page changes through the tab bar rather than directly.
        String tag = "tag_tab_freewifi";
        if (page == 1){
            tag = "tag_tab_feeds";
        }else if (page == 2){
            tag = "tag_tab_speed";
        }else if (page == 255){
            tag = "tag_tab_profile";
        }
        for (int i=0; i<mHomeTab.getTabCount(); ++i){
            if (tag.equals(mHomeTab.getTabAt(i).getTag())){
                mHomeTab.getTabAt(i).select();
            }
        }
    }

    public final TabLayout.Tab createTabView(int textId, int imageId){
        TabLayout.Tab tab = mHomeTab.newTab();
        // Inflated without a parent because the tab attaches the custom view itself once it is
        // set.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_home_tab, null);
        AppCompatImageView icon = view.findViewById(R.id.tab_icon);
        AppCompatTextView text = view.findViewById(R.id.tab_text);
        text.setText(textId);
        icon.setImageResource(imageId);

        tab.setCustomView(view);
        return tab;
    }
}
