/*
 * Adds a RemoveAdView to the top-start corner of an activity's content frame. The frame is found
 * through the platform's WindowManagerGlobal, reached by reflection, so the caller need not hold
 * the Activity. The loop walks the window roots in the order returned and stops after the first
 * match. Any reflection or view failure is printed and swallowed.
 */
package game.sdk.core.membership;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.cmcm.cmgame.membership.view.RemoveAdView;

import app.util3.DensityUtils;

import java.lang.reflect.Method;

public class RemoveAdInjector {
	public static void inject(Context context, int pos) {
		try {
			Class windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
			Method getInstance = windowManagerGlobalClass.getMethod("getInstance");
			Object windowManagerGlobalInstance = getInstance.invoke(null);
			Method getViewRootNames = windowManagerGlobalClass.getMethod("getViewRootNames");
			Method getRootView = windowManagerGlobalClass.getMethod("getRootView", String.class);
			String[] viewRootNames = (String[])getViewRootNames.invoke(windowManagerGlobalInstance);

			View decorView;
			// A window qualifies only if its decor view is a FrameLayout, whose first child is a
			// FrameLayout, whose first child is the android.R.id.content FrameLayout; any other
			// window is skipped.
			for(String name: viewRootNames) {
				decorView = (View)getRootView.invoke(windowManagerGlobalInstance, name);
				if(decorView instanceof FrameLayout) {
					View first = ((FrameLayout)decorView).getChildAt(0);
					if(first instanceof FrameLayout) {
						View contentView = ((FrameLayout)first).getChildAt(0);
						if(contentView instanceof FrameLayout && contentView.getId() == android.R.id.content) {
							FrameLayout contentFrame = (FrameLayout)contentView;
							RemoveAdView removeAdView = new RemoveAdView(context);
							removeAdView.setSource(pos);
							removeAdView.applyStyle(102);
							FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
									FrameLayout.LayoutParams.WRAP_CONTENT,
									FrameLayout.LayoutParams.WRAP_CONTENT);
							params.gravity = Gravity.START | Gravity.TOP;
							params.topMargin = DensityUtils.dpToPx(context, 5.0F);

							contentFrame.addView(removeAdView, params);
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
