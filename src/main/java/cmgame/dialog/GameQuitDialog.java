/*
 * Asks the player to confirm quitting a game. It can show a recommended-games list chosen by
 * listType, an optional exit tip, and an ad in portrait only. onCreate inflates the layout, binds
 * views and listeners, then starts the ad. show() resizes the window and logs an exit report with
 * code 1. Quit, cancel, close and starting a recommended game all end in dismiss, which releases
 * the ad only if initAd showed one. The GameQuitListener hears which path was taken through
 * onQuit, onCancel or onGameStart.
 */
package cmgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.ActiveGameListView;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.RecommendGameListView;

import app.util.ContextUtils;
import app.util.DeviceInfo;
import app.ad.GameDataCache;
import app.stats.GameExitReport;
import brilefen.AdManager;
import brilefen.ValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog For退出游戏
 */
public class GameQuitDialog extends Dialog implements View.OnClickListener {

    public TextView cancelButton;// 取消按钮
    public TextView quitButton;// 退出按钮
    public TextView exitTip;
    public TextView recommendTip;
    public ImageView closeButton;

    public android.view.View dividerLine;
    public LinearLayout buttonLayout;
    public ViewGroup recommendLayout;

    /**
     * Optional; every callback checks it for null.
     */
    public GameQuitListener listener = null;
    /**
     * Only 1 or 2 are kept from the constructor, so any other argument leaves the default 1.
     */
    public int listType = 1;
    /**
     * Holds a copy of the recommended ids; when it is empty, initRecommend hides the
     * recommendation section.
     */
    public List<String> gameIds = new ArrayList<>();
    /**
     * The game being played, sent with the show, quit and cancel reports and to the ad request.
     */
    public String gameId = "";
    public String adId = "";

    public ViewGroup adContainer;
    /**
     * Set only when initAd actually shows the ad, so dismiss releases the ad only in that case.
     */
    public boolean adShown;


    public GameQuitDialog(Context context, int listType, List<String> recommendGameIds,
                          String playingGame, String bottomadId, GameQuitListener listener) {
        // Delegates to the two-argument constructor with the platform dialog theme before applying
        // the arguments.
        this(context, android.R.style.Theme_Dialog);
        // For example, listType 3 is ignored and the list type stays 1.
        if (listType == 1 || listType == 2) {
            this.listType = listType;
        }
        // A null or empty list leaves gameIds empty.
        if (recommendGameIds != null && !recommendGameIds.isEmpty()) {
            gameIds.addAll(recommendGameIds);
        }
        this.listener = listener;
        gameId = playingGame;
        adId = bottomadId;
    }

    public GameQuitDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // requestFeature has to come before setContentView, or the platform throws.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(R.layout.cmgame_sdk_dialog_game_quit);
        // bindViews fills the fields that bindListeners and initAd rely on, so this order must
        // hold.
        bindViews();
        bindListeners();
        initAd();
    }

    @Override
    public void show() {
        super.show();
        updateWindowSize();
        // Logged on every show, with the first code 1 and the current list type.
        new GameExitReport().report((byte) 1, (byte) listType, gameId, (byte) 1);
    }

    public final void bindViews() {
        cancelButton = (TextView) findViewById(R.id.cmgame_sdk_tv_cancel_btn);
        quitButton = (TextView) findViewById(R.id.cmgame_sdk_tv_quit_btn);
        closeButton = (ImageView) findViewById(R.id.cmgame_sdk_iv_close_btn);
        recommendLayout = (ViewGroup) findViewById(R.id.cmgame_sdk_game_recommend_layout);

        exitTip = (TextView) findViewById(R.id.cmgame_sdk_tv_tv_exit_tip);
        recommendTip = (TextView) findViewById(R.id.cmgame_sdk_tv_tv_recommend_tip);

        dividerLine = findViewById(R.id.cmgame_sdk_line);
        buttonLayout = (LinearLayout) findViewById(R.id.cmgame_sdk_buttonlayout);

        // Runs only after dividerLine, buttonLayout, recommendLayout and recommendTip are
        // assigned, because initRecommend uses all four.
        initRecommend();
        Resources res = getContext().getResources();
        String exitTipCache = ContextUtils.getExitTip();
        // The tip is hidden when empty or longer than 60 characters, so a 61-character tip is not
        // shown; otherwise it is rendered as HTML.
        if (exitTipCache.isEmpty() || exitTipCache.length() > 60) {
            exitTip.setVisibility(View.GONE);
        } else {
            exitTip.setVisibility(View.VISIBLE);
            exitTip.setText(Html.fromHtml(exitTipCache));
        }
        recommendTip.setText(Html.fromHtml(res.getString(R.string.cmgame_sdk_label_game_recommend)));
        cancelButton.setBackgroundDrawable(ResourcesCompat.getDrawable(res,
                R.drawable.cmgame_sdk_bg_quit_cancel_2_selector, null));
        quitButton.setBackgroundDrawable(ResourcesCompat.getDrawable(res,
                R.drawable.cmgame_sdk_bg_quit_confirm_2_selector, null));
        cancelButton.setTextColor(ContextCompat.getColor(getContext(), R.color.cmgame_sdk_game_yellow));
        quitButton.setTextColor(ContextCompat.getColor(getContext(), R.color.cmgame_sdk_game_red));
    }

    public final void bindListeners() {
        cancelButton.setOnClickListener(this);
        quitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public final void initRecommend() {
        // With recommendations disabled or no ids, the list parts are hidden and the button block
        // gets fixed margins converted through DeviceInfo.pxToDp.
        if (!ContextUtils.isRecommendEnabled() || gameIds.size() <= 0) {
            dividerLine.setVisibility(View.GONE);
            recommendTip.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buttonLayout.getLayoutParams();
            params.setMargins(DeviceInfo.pxToDp(getContext(), 90.0F), DeviceInfo.pxToDp(getContext(), 210.0F),
                    DeviceInfo.pxToDp(getContext(), 90.0F), DeviceInfo.pxToDp(getContext(), 160.0F));
            return;
        }
        ViewGroup view;
        // listType 1 builds an ActiveGameListView and 2 a RecommendGameListView; both get the same
        // start callback.
        if (listType == 1) {
            ActiveGameListView listView = new ActiveGameListView(getContext());
            view = listView;
            listView.setShowData(gameIds);
            listView.setGameStartListener(new ValueCallback() {
                @Override
                public void onValue(String gameId) {
                    // The report uses the game's name rather than its id and is skipped when the
                    // id is not cached. The dialog still dismisses and passes the id to the
                    // listener.
                    GameInfo gameInfo = GameDataCache.findGameById(gameId);
                    if (gameInfo != null) {
                        new GameExitReport().report((byte) 2, (byte) listType, gameInfo.getName(), (byte) 1);
                    }
                    dismiss();
                    if (listener != null) {
                        listener.onGameStart(gameId);
                    }
                }
            });
        } else if (listType == 2) {
            RecommendGameListView listView = new RecommendGameListView(getContext());
            view = listView;
            listView.setShowData(gameIds);
            listView.setGameStartListener(new ValueCallback() {
                @Override
                public void onValue(String gameId) {
                    GameInfo gameInfo = GameDataCache.findGameById(gameId);
                    if (gameInfo != null) {
                        new GameExitReport().report((byte) 2, (byte) listType, gameInfo.getName(), (byte) 1);
                    }
                    dismiss();
                    if (listener != null) {
                        listener.onGameStart(gameId);
                    }
                }
            });
        } else {
            // Any other list type adds nothing to the recommendation layout.
            view = null;
        }
        if (view != null) {
            recommendLayout.addView(view);
        }
    }

    public final void initAd() {
        // In landscape the ad is skipped and adShown stays false.
        if (!DeviceInfo.isPortrait(getContext())) {
            return;
        }
        adShown = true;
        adContainer = (ViewGroup) findViewById(R.id.cmgame_sdk_ad_container);
        AdManager.getInstance().show(adContainer, gameId, adId);
    }

    @Override
    public void dismiss() {
        if (adShown) {
            AdManager.getInstance().release();
        }
        super.dismiss();
    }

    /**
     * 更新Dialog window带下
     */
    public final void updateWindowSize() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Portrait uses 83% of the screen width, so 1080 px gives 896; landscape uses 63% and
        // centres the window, so 1920 px gives 1209.
        if (DeviceInfo.isPortrait(getContext())) {
            params.width = (int) (DeviceInfo.getScreenWidth(getContext()) * 0.83);
        } else {
            params.width = (int) (DeviceInfo.getScreenWidth(getContext()) * 0.63);
            window.setGravity(Gravity.CENTER);
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * 按钮点击回掉
     */
    @Override
    public void onClick(View v) {
        // Quit reports code 3 and cancel code 4; the close icon calls onCancel without any report.
        if (v.getId() == R.id.cmgame_sdk_tv_quit_btn) {
            new GameExitReport().report((byte) 3, (byte) listType, gameId, (byte) 1);
            if (listener != null) {
                listener.onQuit();
            }
        } else if (v.getId() == R.id.cmgame_sdk_tv_cancel_btn) {
            new GameExitReport().report((byte) 4, (byte) listType, gameId, (byte) 1);
            if (listener != null) {
                listener.onCancel();
            }
        } else if (v.getId() == R.id.cmgame_sdk_iv_close_btn) {
            if (listener != null) {
                listener.onCancel();
            }
        }
        // Every click closes the dialog through the overridden dismiss, which also releases a
        // shown ad.
        dismiss();
    }

    /**
     * Exactly one callback is made per closing click or started game; dismissing in any other way
     * calls none of them.
     */
    public interface GameQuitListener {
        /**
         * 取消退出
         */
        void onCancel();

        void onGameStart(String gameId);

        /**
         * 确认退出
         */
        void onQuit();
    }
}
