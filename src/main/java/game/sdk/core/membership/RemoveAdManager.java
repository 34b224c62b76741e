/*
 * Shows a RemoveAdView over ad activities by registering application-wide lifecycle callbacks
 * once. When a resumed activity's local class name matches a reward-ad name the view gets source
 * 7, and a full-screen-ad name gets source 8. Other lifecycle events are ignored. The view is
 * added as extra content at the top centre, and the add is skipped when the activity already
 * contains the remove_ad_tv view.
 */
package game.sdk.core.membership;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.membership.view.RemoveAdView;

import ad.tt.game.AdActivityHelper;
import log.LogHelper;
import app.util.ContextUtils;
import app.util3.DensityUtils;

public class RemoveAdManager {
	public static Application.ActivityLifecycleCallbacks activityCallbacks;

	public static void showRemoveAd(Activity activity, int position) {
		addRemoveAdView(activity, position);
	}

	public static void createCallbacks() {
		activityCallbacks = new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle bundle) {
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
				LogHelper.info("RemoveAdFloatingView", "onActivityResumed : " + activity.getLocalClassName());
				// Reward names are checked first, so a name found in both lists gets source 7.
				for (String activityName : AdActivityHelper.getRewardActivityNames()) {
					if (TextUtils.equals(activity.getLocalClassName(), activityName)) {
						RemoveAdManager.showRemoveAd(activity, 7);
						return;
					}
				}
				for (String activityName : AdActivityHelper.getFullScreenActivityNames()) {
					if (TextUtils.equals(activity.getLocalClassName(), activityName)) {
						RemoveAdManager.showRemoveAd(activity, 8);
						return;
					}
				}
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}
		};
	}

	public static void register() {
		// The null check means repeated calls register only once; the callbacks are never
		// unregistered.
		if (activityCallbacks == null) {
			createCallbacks();
			ContextUtils.getApplication().registerActivityLifecycleCallbacks(activityCallbacks);
			LogHelper.info("RemoveAdFloatingView", "register ");
		}
	}

	public static void addRemoveAdView(Activity activity, int source) {
		// Activities resume many times, and this id check is what stops each resume from stacking
		// another view on the same activity.
		if (activity.findViewById(R.id.remove_ad_tv) != null) {
			return;
		}
		FrameLayout root = new FrameLayout(activity);
		FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		RemoveAdView rootView = new RemoveAdView(activity);
		rootView.setSource(source);
		rootView.applyStyle(102);
		root.addView(rootView, rootParams);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		// 15 dp is converted to pixels for the screen density, so it becomes 45 px at density 3.
		params.topMargin = DensityUtils.dpToPx(activity, 15.0F);
		activity.addContentView(root, params);
	}

}
