/*
 * Shows a full-width sheet at the bottom of the screen for one game, with its icon, name, slogan,
 * a stored online count and the current user id. Clicks on the share rows build a CmShare request
 * for the chosen medium. Clicks on the other rows are forwarded to an optional GameMoreListener.
 * Every click closes the dialog. While sharing is enabled, a share action with code "1" is
 * reported each time the views are filled, and code "3" when cancel is pressed.
 */
package cmgame.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.sharelib.CmShare;
import com.cmcm.cmgame.sharelib.CmShareBean;
import com.cmcm.cmgame.sharelib.gamemoneysdk_share_info;
import com.cmcm.cmgame.view.CmGameRoundImageView;

import app.util.ContextUtils;
import app.util.PreferenceHelper;
import app.net.UserAccountManager;
import brilefen.CmGameSdk;
import g.f.a.image.GameImageLoader;

public class GameMoreDialog extends Dialog implements View.OnClickListener {

    /**
     * May stay null; every callback in onClick checks it first, so a missing listener just means
     * clicks only share or dismiss.
     */
    public GameMoreListener listener;
    public String gameId;
    /**
     * Passed unchanged to every share request and report, and used as the scene id in
     * buildExtParam.
     */
    public int action;

    public GameMoreDialog(Activity context, String gameId, int action) {
        super(context, R.style.cmgamesdk_dialog);
        this.gameId = gameId;
        this.action = action;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.cmgame_sdk_dialog_game_more_list);
        // Tapping outside does not close the sheet; onClick dismisses after any click on a bound
        // view.
        setCanceledOnTouchOutside(false);
        // ColorDrawable(0) is fully transparent, so the layout's own background is the only one
        // drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Full width with content height, anchored to the bottom edge by the next line.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        // Must run after setContentView, because populateViews looks up views from the inflated
        // layout.
        populateViews();
    }

    @Override
    public void show() {
        super.show();
    }

    public final void populateViews() {
        // The game record comes from the SDK by id; its fields are read directly below.
        GameInfo gameInfo = CmGameSdk.getGameInfo(gameId);
        CmGameRoundImageView iconImageView = findViewById(R.id.icon_image);
        GameImageLoader.load(getContext(), gameInfo.getIconUrlSquare(), iconImageView);
        ((TextView) findViewById(R.id.text_name)).setText(gameInfo.getName());
        ((TextView) findViewById(R.id.text_des)).setText(gameInfo.getSlogan());

        TextView onlineNumTextView = findViewById(R.id.text_num);
        // The online count is stored in preferences under the game id itself and defaults to 0
        // when nothing was saved.
        int onlineNum = PreferenceHelper.getInt(gameInfo.getGameId(), 0);
        onlineNumTextView.setText(String.format(getContext().getResources().getString(
                R.string.cmgame_sdk_format_online_num), onlineNum));

        ((TextView) findViewById(R.id.text_uid)).setText("用戶: " + UserAccountManager.getInstance().getUserId());

        // Its text is chosen further down from the login state, once the login toggle is known.
        TextView bindTextView = findViewById(R.id.text_bind);

        // All rows share this dialog as their click listener, and onClick tells them apart by view
        // id.
        findViewById(R.id.share_wechat_friend_ly).setOnClickListener(this);
        findViewById(R.id.share_wechat_friend_circle_ly).setOnClickListener(this);
        findViewById(R.id.share_qq_friend_ly).setOnClickListener(this);
        findViewById(R.id.share_qzone_ly).setOnClickListener(this);
        findViewById(R.id.layout_feedback).setOnClickListener(this);
        findViewById(R.id.layout_reload).setOnClickListener(this);
        findViewById(R.id.layout_bind).setOnClickListener(this);
        findViewById(R.id.butn_cancel).setOnClickListener(this);

        //如果关闭分享
        if (!ContextUtils.isShareEnabled()) {
            findViewById(R.id.line_share).setVisibility(View.GONE);
            findViewById(R.id.share_title).setVisibility(View.GONE);
            findViewById(R.id.share_group).setVisibility(View.GONE);
        } else {
            CmShareBean cmShareBean = new CmShareBean();
            cmShareBean.setGameId(gameId);
            cmShareBean.setAction(action);
            gamemoneysdk_share_info shareInfo = new gamemoneysdk_share_info();
            // Reported on every populate while sharing is on; the cancel branch in onClick reports
            // code "3" under the same condition.
            shareInfo.reportShareAction(cmShareBean, "1");

        }

        //如果关闭登录
        if (!ContextUtils.isLoginEnabled()) {
            // INVISIBLE keeps the row's space in the layout, unlike the GONE used for the share
            // block.
            findViewById(R.id.layout_bind).setVisibility(View.INVISIBLE);
        } else {
            // An empty stored masked mobile number shows the login label; any non-empty value
            // shows the logged-in label.
            if (TextUtils.isEmpty(PreferenceHelper.getString("key_masked_mobile", ""))) {
                bindTextView.setText(R.string.cmgame_sdk_item_login);
            } else {
                bindTextView.setText(R.string.cmgame_sdk_item_logged);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_wechat_friend_ly) {
            new CmShare().with(getContext())
                    .action(action)
                    .gameId(gameId)
                    .extParam(buildExtParam(action))
                    .type(CmShare.SHARE_TYPE.SEND_WEB)
                    .media(CmShare.SHARE_MEDIA.WEIXIN)
                    .to();
            // The listener is told right after to() returns, without waiting for a share result;
            // only the two WEIXIN media call onShareComplete.
            if (listener != null) {
                listener.onShareComplete();
            }
        } else if (v.getId() == R.id.share_wechat_friend_circle_ly) {
            new CmShare().with(getContext())
                    .action(action)
                    .gameId(gameId)
                    .extParam(buildExtParam(action))
                    .type(CmShare.SHARE_TYPE.SEND_WEB)
                    .media(CmShare.SHARE_MEDIA.WEIXIN_CIRCLE)
                    .to();
            if (listener != null) {
                listener.onShareComplete();
            }
        } else if (v.getId() == R.id.share_qq_friend_ly) {
            new CmShare().with(getContext())
                    .action(action)
                    .gameId(gameId)
                    .extParam(buildExtParam(action))
                    .type(CmShare.SHARE_TYPE.SEND_WEB)
                    .media(CmShare.SHARE_MEDIA.QQ)
                    .to();
        } else if (v.getId() == R.id.share_qzone_ly) {
            new CmShare().with(getContext())
                    .action(action)
                    .gameId(gameId)
                    .extParam(buildExtParam(action))
                    .type(CmShare.SHARE_TYPE.SEND_WEB)
                    .media(CmShare.SHARE_MEDIA.QZONE)
                    .to();
        } else if (v.getId() == R.id.layout_feedback) {
            if (listener != null) {
                listener.onFeedback();
            }
        } else if (v.getId() == R.id.layout_reload) {
            if (listener != null) {
                listener.onReload();
            }
        } else if (v.getId() == R.id.layout_bind) {
            if (listener != null) {
                listener.onBind();
            }
        } else if (v.getId() == R.id.butn_cancel) {
            // Uses the same toggle as populateViews, so the "3" report is only sent when the "1"
            // report was sent.
            if (ContextUtils.isShareEnabled()) {
                CmShareBean cmShareBean = new CmShareBean();
                cmShareBean.setGameId(gameId);
                cmShareBean.setAction(action);
                gamemoneysdk_share_info shareInfo = new gamemoneysdk_share_info();
                shareInfo.reportShareAction(cmShareBean, "3");
            }
        }
        // Runs for every click, including ids not matched above.
        dismiss();
    }

    /**
     * 构造分享扩展链接
     */
    public final String buildExtParam(int action) {
        // Scene parameters are only attached for actions in the inclusive range 100002 to 200000.
        // For example, action 150000 yields
        // "app_id=…&scene_id=150000&parent_uid=…&timestamp=<ms>". Any other action returns an
        // empty string.
        if (100002 <= action && action <= 200000) {
            return "app_id=" + ContextUtils.getAppId() + "&scene_id=" + action + "&parent_uid=" + ContextUtils.getParentUid() + "&timestamp=" + System.currentTimeMillis();
        } else {
            return "";
        }
    }

    /**
     * Replaces any earlier listener; passing null turns callbacks off.
     */
    public void setListener(GameMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback fires from onClick just before the dialog dismisses itself.
     */
    public interface GameMoreListener {
        void onShareComplete();

        void onFeedback();

        void onReload();

        void onBind();
    }
}
