/*
 * Hosts a paid H5 game in a web view behind a loading overlay with a timed progress bar. The
 * static entry points show, checkTTPermission and showGameWithGameInfo check the game data and
 * permission, then build the launch Intent, choosing the landscape subclass when needed. On
 * creation, init reads those extras and initView calls startLoading: a 5 second timeout message is
 * armed, the overlay and progress animation start, and the user is logged in before startup params
 * are fetched off the UI thread and the game URL is loaded. tryToEnterGame reveals the game once
 * progress has reached 100 and the page has finished. ActivityHandler turns a timeout into a
 * retry-or-quit dialog.
 */
package com.cmcm.cmgame.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.bean.H5Extend;
import com.cmcm.cmgame.membership.bean.MemberInfoRes;
import com.cmcm.cmgame.report.GameReporter.ReportParams;
import com.cmcm.cmgame.view.GameMoveView;

import log.LogHelper;
import app.util.PreferenceHelper;
import app.util.ThreadUtils;
import app.util.HttpUtil;
import app.util.PrefUtil;
import app.util.ContextUtils;
import app.util.PermissionUtil2;
import sdk.game.core.topview.CmGameTopView;
import ad.tt.game.ExpressAdController;
import app.net.JsonRequestBuilder;
import app.net.GameDataRequest;
import brilefen.PlayTimer;
import net.sydalor.ParamsResponse;
import game.sdk.core.membership.RemoveAdInjector;
import game.sdk.core.membership.MemberInfoLoader;
import sdk.game.core.track.TouchTracker;
import g.f.a.image.GameImageLoader;
import brilefen.ResultCallback;
import cmgame.sdk.config.StartupParams;
import cmgame.sdk.config.AdIds;
import app.stats.GameMainReport;
import app.net.UserAccountManager;
import brilefen.CmGameSdk;
import app.ad.CompletionCallback;

import java.lang.ref.WeakReference;
import java.util.Map;

public class H5PayGameActivity extends BaseH5GameActivity {

    private static final String TAG = "gamesdk_h5paygame";
    
    /**
     * Message codes for ActivityHandler, which handles both the same way by showing the failure
     * dialog; the second replaces the first when the startup request fails early.
     */
    private static final int TIME_OUT_MSG = 1;
    private static final int TIME_OUT_SPEED_UP_MSG = 2;

    /**
     * Milliseconds; used both as the delay of the load timeout and as the threshold in
     * onStartupParamsFail.
     */
    private static final int TIME_OUT = 5000;

    /**
     * Time for the bar to run from 0 to 100 on a fresh load; it is cast to int when passed to
     * startProgressAnimation.
     */
    private static final long MAX_ANIMATION_DURATION = 6000;

    /**
     * Time for the rest of the bar once the page has finished before the normal animation ended.
     */
    private static final long SPEED_UP_ANIMATION_DURATION = 1000;

    /**
     * Set through setRequestFailed; when true, tryToEnterGame leaves the web view INVISIBLE
     * instead of showing it.
     */
    public boolean requestFailed = false;

    /**
     * Stamped at the start of each checkLoginAndRequestStartup so onStartupParamsFail can measure
     * how much of the timeout is left.
     */
    public long startupTime;
    
    public GameMoveView topView;

    /**
     * Cleared by init and reload and set by onWebViewPageFinished; it is one of the two conditions
     * in tryToEnterGame.
     */
    public boolean pageFinished = false;

    /**
     * True between onResume and onPause; setGameName finishes the activity while it is false.
     */
    public boolean resumed = false;

    /**
     * Last value of the progress animation (0 to 100). It is reset to 0 when the overlay is shown,
     * and a speed-up animation starts from it so the bar does not jump back.
     */
    public int progress = 0;

    /**
     * At most one is kept here; it is cancelled and cleared when the overlay is hidden, on reload
     * and on destroy.
     */
    public ValueAnimator progressAnimator;

    public ActivityHandler handler;

    public LinearLayout loadingLayout;

    public RelativeLayout bannerContainer;

    public CmGameTopView topViewProvider;

    public CmGameTopView.TouchCallback topViewCallback;

    public TextView gameNameView;

    public View coverLayer;

    public ProgressBar loadingProgressBar;

    public String loadingImageUrl;

    /**
     * Static, so it is shared by every instance; showGameWithGameInfo writes it before launching
     * and showExpressAdIfNeeded reads it. It keeps its old value when a game has no H5Extend.
     */
    public static boolean landscapeGame = false;

    @Override
    public int getContentViewRsId() {
        return R.layout.cmgame_sdk_activity_h5_game_layout;
    }

    @Override
    public void init() {
        // Reads the launch extras; without an Intent the activity finishes and none of the setup
        // below runs.
        super.init();
        Intent intent = getIntent();
        if (intent != null) {
            this.gameUrl = intent.getStringExtra("ext_url");
            this.gameName = intent.getStringExtra("ext_name");
            this.loadingImageUrl = intent.getStringExtra("ext_game_loading_img");
            this.gameId = intent.getStringExtra("ext_game_id");
            this.gameIdServer = intent.getIntExtra("ext_game_id_server", 0);
            this.gameVersion = intent.getStringExtra("ext_h5_game_version");
            this.haveSetState = intent.getBooleanExtra("haveSetState", false);
            // menuStyle is only overwritten when the extra is present, because
            // showGameWithGameInfo adds it only when it is non-empty; otherwise the inherited
            // value stays.
            String menuStyle;
            if (intent.hasExtra("ext_menu_style")) {
                menuStyle = intent.getStringExtra("ext_menu_style");
                this.menuStyle = menuStyle;
            }
            GameDataRequest.requestRelatedGames("game_exit_page", gameId);

            // A missing version is stored as an empty string so later code never sees null.
            if (null == this.gameVersion){
                this.gameVersion = "";
            }
            this.gameCategoryType = intent.getStringExtra("game_category_type");

            // Must follow the gameId assignment, since the preference key is built from
            // getGameId().
            saveStartupTime();
            PlayTimer.getInstance().startPlay(gameUrl, gameId);
            new GameMainReport().reportGameStart(gameName, gameCategoryType, 3, (short) 0, (short) 0, 0);
        } else {
            finish();
            return;
        }
        pageFinished = false;
        // Created here on the UI thread, so its timeout messages are handled there; startLoading
        // needs it.
        handler = new ActivityHandler(H5PayGameActivity.this);
        //初始化顶层View
        topViewProvider = CmGameSdk.getTopView();

        if (topViewProvider != null) {
            topViewProvider.show();
            topViewCallback = topViewProvider.getTouchCallback();
        }

        initWebView();
        // A stored masked phone number means an account is already bound, and a toast shows it in
        // the formatted string.
        String maskedMobile = PreferenceHelper.getString("key_masked_mobile", "");
        if (!TextUtils.isEmpty(maskedMobile)) {
            String text = String.format(getResources().getString(R.string.cmgame_sdk_have_bind), maskedMobile);
            Toast toast = Toast.makeText(ContextUtils.getAppContext(), text, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void initView() {
        super.initView();

        gameNameView = findViewById(R.id.cmgame_sdk_text_game_name);
        if (!TextUtils.isEmpty(gameName)) {
            gameNameView.setText(gameName);
        }
        if (!TextUtils.isEmpty(loadingImageUrl)) {
            GameImageLoader.load(context, loadingImageUrl, loadingImageView);
        }

        bannerContainer = findViewById(R.id.cmgame_sdk_banner_container);
        bannerContainer.setVisibility(View.GONE);
        loadingLayout = findViewById(R.id.cmgame_sdk_idLoadding);
        coverLayer = findViewById(R.id.cmgame_sdk_coverLayer);
        loadingProgressBar = findViewById(R.id.cmgame_sdk_loading_progressbar);

        FrameLayout nativeBaseLayout = findViewById(R.id.cmgame_sdk_loading_native_container);
        nativeBaseLayout.setVisibility(View.GONE);

        // Each touch goes to the play timer, the top view callback and the touch tracker;
        // returning false lets the web view still handle the touch itself.
        if (webController != null &&webController.getWebView() != null) {
            webController.getWebView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    PlayTimer.getInstance().onTouchEvent(event);
                    if (topViewCallback != null) {
                        topViewCallback.onTouch(event);
                    }
                    TouchTracker.getInstance().onTouch(event, getGameId());
                    return false;
                }
            });
        }
        // Begins the first load: arms the timeout, shows the overlay and starts login plus the
        // startup param request.
        startLoading(false);


        topView = findViewById(R.id.cmgame_sdk_top_view);
        LogHelper.debug("cmgame_move", "游戏界面开始展示，准备展示View");
        // Without a provider the floating top view is hidden; tryToEnterGame then shows it only if
        // it still exists.
        if (topViewProvider != null) {
            LogHelper.debug("cmgame_move", "外部View不为空");
            topView.setCmGameTopView(topViewProvider);
        } else {
            LogHelper.debug("cmgame_move", "外部View没有设置");
            topView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag and requestWindowFeature are set before super.onCreate, because
        // a window feature has to be requested before any content view is added.
        if (ContextUtils.isKeepScreenOn()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        showExpressAdIfNeeded();
        TouchTracker.getInstance().onGameCreate(getGameId());
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // lastGameUrl is only updated when it differs from the current URL; the equal case does
        // nothing.
        if (!TextUtils.isEmpty(lastGameUrl) && lastGameUrl.equals(gameUrl)) {
        } else {
            lastGameUrl = gameUrl;
        }
        // Tells the game page that the activity is visible again; onPause sends the matching hide
        // call.
        evaluateJavascript("javascript:onActivityShow()");
        // A one-shot flag: it is cleared first, then phone login opens only if no masked mobile
        // number is stored.
        if (needLoginCheck) {
            needLoginCheck = false;
            String maskedMobile = PreferenceHelper.getString("key_masked_mobile", "");
            if (TextUtils.isEmpty(maskedMobile)){
                PhoneLoginActivity.startPhoneLogin(this, 4);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        evaluateJavascript("javascript:onActivityHide()");
        TouchTracker.getInstance().onGamePause();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null or unchanged URL returns without reloading. A new URL replaces the game fields
        // (the menu style and category type are not re-read) and the page reloads. A null Intent
        // skips straight to reload.
        if (intent != null) {
            String newUrl = intent.getStringExtra("ext_url");
            if (newUrl == null || newUrl.equals(gameUrl)) {
                return;
            }
            this.gameUrl = newUrl;
            this.gameName = intent.getStringExtra("ext_name");
            this.loadingImageUrl = intent.getStringExtra("ext_game_loading_img");
            this.gameId = intent.getStringExtra("ext_game_id");
            this.gameIdServer = intent.getIntExtra("ext_game_id_server", 0);
            this.gameVersion = intent.getStringExtra("ext_h5_game_version");
            this.haveSetState = intent.getBooleanExtra("haveSetState", false);
            GameDataRequest.requestRelatedGames("game_exit_page", gameId);

            if (null == this.gameVersion){
                this.gameVersion = "";
            }

            saveStartupTime();
            if (!TextUtils.isEmpty(gameName)) {
                gameNameView.setText(gameName);
            }
            if (!TextUtils.isEmpty(loadingImageUrl)) {
                GameImageLoader.load(context, loadingImageUrl, loadingImageView);
            }
            if (bannerContainer != null) {
                bannerContainer.setVisibility(View.GONE);
            }

            PlayTimer.getInstance().startPlay(gameUrl, gameId);
        } 
        reload();
    }

    @Override
    public void onDestroy() {
        resumed = false;
        
        // The animator is cancelled first so no more frames post tryToEnterGame once the views are
        // released.
        try {
            if (progressAnimator != null) {
                progressAnimator.cancel();
                progressAnimator = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (topView != null) {
            topView.release();
        }
        // References to the external top view are dropped before the base class tears down.
        topViewProvider = null;
        topViewCallback = null;
        releaseResources();
        super.onDestroy();
    }

    @Override
    public void onWebViewPageFinished(String url) {
        // A finish event that arrives after the web view is gone is ignored.
        if (webController.getWebView()==null){
            return;
        }
        setPageFinished(true);
        // If the bar is still below 100, the rest is run in 1 second. Example: the page finishes
        // at progress 40 during the 6 second run, so a new animation goes from 40 to 100 over 1000
        // ms, and the frame that reaches 100 lets the game in.
        if (!tryToEnterGame()) {
            speedupAnimation();
        }

        Log.i(TAG, "onPageFinished is be called url is " + url);
        this.currentGameId = getGameId();
        
    }

    /**
     * Checks the context and that the game has a URL, then goes through the permission check
     * before launching.
     */
    public static void show(Context context, GameInfo gameInfo, ReportParams reportParams) {
        if (context == null) {
            Log.e(TAG, "show context is null");
            return;
        }
        if (gameInfo == null || gameInfo.getH5Game() == null || TextUtils.isEmpty(gameInfo.getH5Game().getH5_game_url())) {
            Log.e(TAG, "show gameInfo is null");
            return;
        }
        checkTTPermission(context, gameInfo, reportParams);
    }

    public static void showGameWithGameInfo(Context context, GameInfo gameInfo,
                                             @Nullable ReportParams reportParams) {
        if (gameInfo == null || gameInfo.getH5Game() == null) {
            Log.i(TAG, "showGameWithGameInfo parameter is illegal");
            return;
        }
        String gameVersion;
        // BQ games take their version from pkg_ver and others from h5_game_ver.
        if (gameInfo.isBQGame()) {
            gameVersion = gameInfo.getH5Game().getPkg_ver();
        } else {
            gameVersion = gameInfo.getH5Game().getH5_game_ver();
        }
        int gameIdServer = 0;
        String menuStyle = null;
        H5Extend h5Extend = gameInfo.getH5Extend();
        if ( h5Extend != null) {
            gameIdServer = h5Extend.getGameIdServer();
            menuStyle = h5Extend.getMenuStyle();
        }
        // Records the orientation in the static flag that the launched activity reads for its ad
        // decision.
        if (gameInfo.getH5Extend() != null) {
            landscapeGame = gameInfo.getH5Extend().isLandscapeGame();
        }
        if (ContextUtils.getClickCallback() != null) {
            ContextUtils.getClickCallback().gameClickCallback(gameInfo.getName(), gameInfo.getGameId());
        }

        Class clazz;
        try {
            // Landscape games start the landscape subclass; every other game starts this class.
            if (h5Extend != null && h5Extend.isLandscapeGame()) {
                clazz = H5PayGameLandscapeActivity.class;
            } else {
                clazz = H5PayGameActivity.class;
            }
            Intent intent = new Intent(context, clazz);
            intent.putExtra("ext_url", gameInfo.getH5Game().getH5_game_url());
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("ext_icon", gameInfo.getIconUrlSquare());
            intent.putExtra("ext_slogan", gameInfo.getSlogan());
            intent.putExtra("ext_game_loading_img", gameInfo.getH5Game().getGameLoadingImg());
            intent.putExtra("ext_name", gameInfo.getName());
            intent.putExtra("ext_game_id", gameInfo.getGameId());
            intent.putExtra("ext_game_id_server", gameIdServer);
            intent.putExtra("ext_h5_game_version", gameVersion);
            intent.putExtra("ext_game_type", gameInfo.getType());
            intent.putExtra("game_category_type", gameInfo.getGameType());
            intent.putExtra("haveSetState", gameInfo.isHaveSetState());
            intent.putStringArrayListExtra("ext_type_tags", gameInfo.getTypeTagList());
            if (!TextUtils.isEmpty(menuStyle)) {
                intent.putExtra("ext_menu_style", menuStyle);
            }

            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }

    public static void checkTTPermission(Context context, GameInfo gameInfo,  ReportParams reportParams) {
        // When permission is missing, the game launches only from the onGranted callback; the
        // direct launch happens only when it is already granted.
        if (!PermissionUtil2.isGranted()) {
            PermissionRequestActivity.startPermissionRequest(context, new PermissionRequestActivity.PermissionCallback() {
                @Override
                public void onGranted() {
                    showGameWithGameInfo(context, gameInfo, reportParams);
                }
            }, 1);
        } else {
            showGameWithGameInfo(context, gameInfo, reportParams);
        }
    }

    private void showLoadingFailDialog() {
       
        // The dialog is built on the UI thread. Retry calls startLoading(true), which arms a new
        // timeout, and Quit finishes the activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(R.string.cmgame_sdk_loading_fail_title);
                builder.setPositiveButton(R.string.cmgame_sdk_retry_game, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startLoading(true);
                    }
                });
                builder.setNegativeButton(R.string.cmgame_sdk_quit_game, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                // The dialog is not shown on an activity that is finishing or destroyed, since it
                // needs a live window.
                if (!isDestroyed()&&!isFinishing()) {
                    Log.i(TAG, "showLoadingFailDialog");
                    builder.show();
                }
            }
        });
    }

    public final void setLoadingVisible(boolean isVisible, boolean isWebViewReload) {
        // Showing the overlay resets progress to 0, clears the padding, shows the overlay views
        // and starts the full 6 second animation. Hiding it cancels the animator so frames stop
        // calling tryToEnterGame. isWebViewReload is not read.
        if (isVisible) {
            progress = 0;

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) loadingLayout.getLayoutParams();
            loadingLayout.setPadding(0, 0, 0, 0);
            loadingLayout.setLayoutParams(lp);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingImageView.setVisibility(View.VISIBLE);
            coverLayer.setVisibility(View.VISIBLE);
            startProgressAnimation((int) MAX_ANIMATION_DURATION, false);
            
        } else {
            loadingLayout.setVisibility(View.GONE);
            loadingImageView.setVisibility(View.GONE);
            coverLayer.setVisibility(View.GONE);
            
            try {
                if (progressAnimator != null) {
                    progressAnimator.cancel();
                    progressAnimator = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
        }


    }

    @Override
    public String getGameUrl() {
        return gameUrl;
    }

    @Override
    public void reload() {
        // Without a web controller nothing happens. Otherwise the running animation is cancelled
        // and pageFinished is cleared so a finish from the old page cannot count, then the full
        // startup flow runs again, which ends in loadUrl.
        if (webController == null) {
            return;
        }
        try {
            if (progressAnimator != null) {
                progressAnimator.cancel();
                progressAnimator = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        pageFinished = false;
        startLoading(true);
    }

    @Override
    public void onRefreshBtnClick() {
        // Unlike reload, this shows the overlay and reloads the web view directly: no timeout is
        // armed and the startup params are not requested again.
        setLoadingVisible(true, true);
        webController.reload();
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Called from every animation frame and from onWebViewPageFinished. It returns true only when
     * progress is at least 100 and the page has finished. In that case it cancels both timeouts,
     * hides the overlay and shows the web view and top view, or keeps the web view invisible if
     * the request failed.
     */
    public boolean tryToEnterGame() {
        if (isFinishing()) {
            return false;
        }
        if (progress >= 100 && pageFinished) {
            // The game is in: the pending load timeouts no longer apply.
            handler.removeMessages(TIME_OUT_MSG);
            handler.removeMessages(TIME_OUT_SPEED_UP_MSG);
            setLoadingVisible(false, false);
            if (isRequestFailed()) {
                if (webController != null) {
                    webController.setVisibility(View.INVISIBLE);
                }
            } else {
                if (webController != null) {
                    webController.setVisibility(View.VISIBLE);
                }
                if(topView!=null) {
                    topView.show();
                }
            }
            return true;
        }
        return false;
    }

    public final void startLoading(boolean isReload) {
        // The timeout is armed before the request starts because onStartupParamsFail may run right
        // away from the login callback and expects to replace this message.
        handler.sendEmptyMessageDelayed(TIME_OUT_MSG, TIME_OUT);
        setLoadingVisible(true, isReload);
        showErrorArea(false);
        checkLoginAndRequestStartup();
    }

    /**
     * Skipped for landscape games and VIP members. A non-empty native ad id with its switch on
     * also returns, so the express ad is never loaded in that case. The express ad loads only when
     * its switch is on and its id is non-empty.
     */
    public final void showExpressAdIfNeeded() {
        if (landscapeGame) {
            return;
        }
        MemberInfoRes memberInfo = MemberInfoLoader.getMemberInfo();
        if (memberInfo !=null && memberInfo.isVip()) {
            Log.i(TAG, "showGameLoadExpressInteractionAd isvip");
            return;
        }
        String gameLoadNativeAdId = AdIds.getLoadingNativeAdId();
        String gameLoadAdId = AdIds.getGameLoadExadId();
        boolean expressAdSwitch = PrefUtil.get("", "pay_game_loading_express_ad_switch", true, boolean.class);
        boolean nativeAdSwitch = PrefUtil.get("", "pay_game_loading_ad_switch", true, boolean.class);
        if (!TextUtils.isEmpty(gameLoadNativeAdId) && nativeAdSwitch) {
            return;
        }
        if (!expressAdSwitch || TextUtils.isEmpty(gameLoadAdId)) {
            return;
        }

        ExpressAdController ttGameAd = new ExpressAdController(this);
        ttGameAd.setCallback(new CompletionCallback() {
            @Override
            public void onComplete() {
                // When the express ad completes, the remove-ad entry is injected into this
                // activity.
                RemoveAdInjector.inject(H5PayGameActivity.this, 13);
                
            }
        });
        ttGameAd.loadAd(gameLoadAdId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is always consumed here and passed to handleBackPress; other keys go to the
            // base class.
            case KeyEvent.KEYCODE_BACK:
                handleBackPress();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void setRequestFailed(boolean requestFailed) {
        this.requestFailed = requestFailed;
    }

    public void setPageFinished(boolean pageFinished) {
        this.pageFinished = pageFinished;
    }

    public void speedupAnimation() {
        // Does nothing after the animator has been cleared (overlay hidden or reload). Otherwise
        // it restarts from the current progress with the short accelerating duration.
        if (progressAnimator == null) {
            return;
        }
        if (progressAnimator.isStarted() && progressAnimator.isRunning()) {
            progressAnimator.cancel();
            startProgressAnimation((int) SPEED_UP_ANIMATION_DURATION, true);
        }
    }


    /**
     * Static with a weak reference, so delayed timeout messages do not keep a closed activity
     * alive. Messages that arrive after the activity is gone, finishing or destroyed are dropped.
     */
    public static class ActivityHandler extends Handler {

        public WeakReference<H5PayGameActivity> activityRef;

        public ActivityHandler(H5PayGameActivity activity) {
            super();
            this.activityRef = new WeakReference<H5PayGameActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            H5PayGameActivity gameActivity = activityRef.get();
            if (gameActivity == null || gameActivity.isFinishing() || gameActivity.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case TIME_OUT_SPEED_UP_MSG:
                case TIME_OUT_MSG:
                    gameActivity.showLoadingFailDialog();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Stores the wall-clock start time under a key made from the game id; nothing is stored when
     * the id is empty.
     */
    private void saveStartupTime() {
        if (!TextUtils.isEmpty(getGameId())) {
            PreferenceHelper.setLong("startup_time_game_" + getGameId(), System.currentTimeMillis());
        }
    }

    private void checkLoginAndRequestStartup() {
        // Stamped before login so the time spent logging in counts against the 5 second window; a
        // failed login is handled like a failed request.
        startupTime = System.currentTimeMillis();
        if (!UserAccountManager.getInstance().isLoggedIn()) {
            UserAccountManager.getInstance().login(new ResultCallback() {
                @Override
                public void onResult(Boolean succeed, String data) {
                    if (succeed) {
                        requestStartupParams();
                    } else {
                        onStartupParamsFail();
                    }
                }
            });
        } else {
            requestStartupParams();
        }
    }



    private void requestStartupParams() {
        // Runs on a worker thread under ThreadUtils' timeout. A null or unsuccessful response, or
        // any exception, goes to onStartupParamsFail and the game URL is not loaded; on success
        // the params are applied first.
        ThreadUtils.runWithTimeout(new ThreadUtils.Task() {
            @Override
            public String getTaskName() {
                return "getGameStartupParams";
            }

            @Override
            public void run() {
                try {
                    String jsonBody = buildStartupParams();

                    okhttp3.Headers headers = HttpUtil.buildHeaders(jsonBody);
                    ParamsResponse result = HttpUtil.postJsonSync(StartupParams.startupUrl, headers, null, jsonBody, ParamsResponse.class);
                    if (result == null || !result.isSuccessful()) {
                        Log.e(TAG, "getGameStartupParams fail");
                        onStartupParamsFail();
                        return;
                    }
                    Log.i(TAG, "getGameStartupParams success");
                    result.getParams().apply();
                } catch (Exception e) {
                    Log.e(TAG, "getGameStartupParams error", e);
                    onStartupParamsFail();
                    return;
                }
                // With the params saved for the game bridge, the game page is loaded.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webController != null) {
                            webController.loadUrl(gameUrl);
                        }
                    }
                });
            }
        });
    }


    public final String buildStartupParams() {
        // The server id is preferred and the string game id is used when it is 0. Either way the
        // value is sent as a JSON string: gameIdServer 1234 gives "game_id_server":"1234".
        if (gameIdServer != 0) {
            return "{\"common\":" + new JsonRequestBuilder().buildJsonBody() + ",\"game_id_server\":\"" + gameIdServer + "\"}";
        } else {
            return "{\"common\":" + new JsonRequestBuilder().buildJsonBody() + ",\"game_id_server\":\"" + gameId + "\"}";
        }
    }

    public final void onStartupParamsFail() {
        // Called from the worker thread or the login callback. If 5000 ms or more have passed it
        // returns and the armed timeout stands. Otherwise the plain timeout is swapped for the
        // speed-up message with the remaining time. Example: a failure after 1200 ms posts it in
        // 3800 ms, so the dialog still appears about 5 seconds after the start.
        long now = System.currentTimeMillis();
        long intervalTime = now - startupTime;
        Log.i(TAG, "requestStartupParamsFail interval: " + intervalTime + " mStartupTime: " + startupTime);
        if (intervalTime >= TIME_OUT) {
            return;
        }
        handler.removeMessages(TIME_OUT_MSG);
        handler.sendEmptyMessageDelayed(TIME_OUT_SPEED_UP_MSG, TIME_OUT - (intervalTime));
    }

    @Override
    public void setGameName(String gameName) {
        // The name argument is ignored; while the activity is not in the foreground, the call
        // finishes it on the UI thread.
        if (!resumed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    public final void startProgressAnimation(int duration, boolean speedUp) {
        // Animates from the current progress to 100 and replaces the field without cancelling an
        // older animator, so callers cancel first. Speed-up runs use a pure accelerate curve and
        // full runs an accelerate-decelerate curve.
        progressAnimator = ValueAnimator.ofInt(progress, 100);
        progressAnimator.setDuration(duration);
        if (speedUp) {
            progressAnimator.setInterpolator(new AccelerateInterpolator());
        } else {
            progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //获得当前动画的进度值，整型，0-100之间
                progress = (int) animation.getAnimatedValue();
                loadingProgressBar.setProgress(progress);
                // The entry check is posted rather than called inline, so it runs after the
                // frame's bar update; the frame that reaches 100 enables entry once the page has
                // finished.
                loadingProgressBar.post(new Runnable() {
                    @Override
                    public void run() {
                        tryToEnterGame();
                    }
                });
            }
        });
        progressAnimator.start();
    }

    public final boolean isRequestFailed() {
        return requestFailed;
    }

}
