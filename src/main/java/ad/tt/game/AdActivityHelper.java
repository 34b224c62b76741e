/*
 * Holds the class names of an ad SDK's reward-video and full-screen-video activities, finds a
 * running activity with one of those names and closes it, and opens an H5 game. finishActivities
 * reaches the app's activity records through private framework fields by reflection, so it works
 * only where those fields exist with these names, and it returns false when any lookup fails.
 * showGame either opens the game directly or goes through the permission screen first, and it
 * opens the game with the same call on every path.
 */
package ad.tt.game;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.activity.PermissionRequestActivity;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameReporter;

import log.LogHelper;
import app.util.AdAvailability;
import app.util.PermissionUtil2;
import app.util.PrefUtil;

import java.lang.reflect.Field;
import java.util.Map;

public class AdActivityHelper {

    /**
     * Entries are matched exactly against Activity.getLocalClassName(), which removes the app's
     * package prefix only for classes inside that package, so these full names match activities
     * that live outside it.
     */
    public static final String[] rewardActivityNames = new String[]{
            "com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity",
            "com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity"};

    public static final String[] fullScreenActivityNames = new String[]{
            "com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity"
    };

    /**
     * Returns the shared array itself, not a copy, so a write into it changes the list for every
     * later caller.
     */
    public static String[] getFullScreenActivityNames() {
        return fullScreenActivityNames;
    }

    public static String[] getRewardActivityNames() {
        return rewardActivityNames;
    }

    /**
     * Goes from Application.mLoadedApk to its mActivityThread and then to that object's
     * mActivities map, reading the activity field of each record. It finishes the first activity
     * whose local class name equals any entry and returns true at once, so at most one activity
     * closes per call. It returns false when nothing matches, when activityNames is empty, or when
     * a reflective step throws.
     */
    public static boolean finishActivities(Application application, String[] activityNames) {
        try {
            Field mLoadedApkField = Application.class.getDeclaredField("mLoadedApk");
            mLoadedApkField.setAccessible(true);
            Object mLoadedApk = mLoadedApkField.get(application);
            Field mActivityThreadField = mLoadedApk.getClass().getDeclaredField("mActivityThread");
            mActivityThreadField.setAccessible(true);
            Object mActivityThread = mActivityThreadField.get(mLoadedApk);
            Field mActivitiesField = mActivityThread.getClass().getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);
            Object mActivities = mActivitiesField.get(mActivityThread);
            // If the field holds something other than a Map, nothing is scanned and the method
            // returns false.
            if (mActivities instanceof Map) {
                Map mActivitiesMap = ((Map) mActivities);
                for (Object entryObj : mActivitiesMap.entrySet()) {
                    Map.Entry entry = ((Map.Entry) entryObj);
                    Object value = entry.getValue();
                    // The field is looked up on each record's own class, so one record without it
                    // throws and ends the whole scan.
                    Field activityField = value.getClass().getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity mActivity = (Activity) activityField.get(value);

                    LogHelper.debug("gamesdk_TTReward", "activity name = " +
                            mActivity.getPackageName() + "," + mActivity.getLocalClassName());

                    for (String activityName : activityNames) {
                        if (TextUtils.equals(activityName, mActivity.getLocalClassName())) {
                            mActivity.finish();
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Missing fields, denied access and failed casts all end up here, and the caller sees
            // only false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * When the stored switch or the native video cache check is on and permission is missing, the
     * permission screen starts and this code opens the game only from onGranted, so a refused
     * request leaves the game closed. In every other case the game opens at once.
     */
    public static void showGame(final Context context, final GameInfo gameInfo, final GameReporter.ReportParams params) {
        // 需要申请权限且尚未获得权限时,先申请权限再打开游戏
        if (PrefUtil.getValue("", "request_permission_switch", false, boolean.class) || AdAvailability.isNativeVideoCache()) {
            if (PermissionUtil2.isGranted()) {
                H5GameActivity.showGameWithGameInfo(context, gameInfo, params);
            } else {
                PermissionRequestActivity.startPermissionRequest(context, new PermissionRequestActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        H5GameActivity.showGameWithGameInfo(context, gameInfo, params);
                    }
                }, 1);
            }
        } else {
            H5GameActivity.showGameWithGameInfo(context, gameInfo, params);
        }
    }

}
