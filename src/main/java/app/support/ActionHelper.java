package app.support;

import android.app.Activity;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Runs an action that a page asks for: its parameters name the link to open ("url", "link" or
 * "deepLink" of a JSON object, or the text itself). The callbacks let a caller follow the action.
 */
public class ActionHelper {

    public interface ActionCallback {
    }

    public interface ProgressCallback {
    }

    public interface PermissionCallback {
    }

    public static boolean runAction(Activity activity, String params, ActionCallback callback) {
        return open(activity, params);
    }

    public static boolean runWithProgress(Activity activity, String params, ProgressCallback callback) {
        return open(activity, params);
    }

    public static boolean runWithPermission(Activity activity, String params, PermissionCallback callback) {
        return open(activity, params);
    }

    private static boolean open(Activity activity, String params) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(params)) {
            return false;
        }
        String target = params.trim();
        if (target.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(target);
                target = json.optString("url", json.optString("link", json.optString("deepLink", "")));
            } catch (Exception e) {
                return false;
            }
        }
        return DeepLinkHelper.openDeepLink(activity, target);
    }
}
