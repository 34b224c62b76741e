/*
 * Catches pay-scheme URLs inside a membership WebView and hands them to an external app through an
 * ACTION_VIEW intent. It first checks that the app's package is installed and that the user has a
 * uid. Other URLs fall through to the WebView. Failures appear as toasts posted to the main
 * thread, and onPayStarted is an empty hook that subclasses can override.
 */
package game.sdk.core.membership;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.cmcm.cmgame.R;

import app.util.ContextUtils;

public class PayWebViewClient extends WebViewClient {
	public Activity activity;

	public PayWebViewClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true stops the WebView from loading the URL itself.
		return handlePayUrl(null, url);
	}

	public final boolean handlePayUrl(Uri uri, String url) {
		String wxInstall = "weixin://wap/pay?";
		if(url.startsWith(wxInstall)) {
			Log.i("MemberCenter", "on weixin pay");
			try {
				PackageInfo packageInfo = ContextUtils.getContext().getPackageManager()
						.getPackageInfo("com.tencent.mm", PackageManager.GET_META_DATA);
				Log.i("MemberCenter", "on weixin pay check install " + packageInfo.packageName);
			} catch (Exception e) {
				showToast(R.string.cmgame_sdk_membership_failed_no_wx_install);
				Log.i("MemberCenter", "on weixin pay no install");
				return true;
			}

			// With no live activity the URL is still consumed, but nothing is launched or shown.
			if(activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
				long uid = ContextUtils.getUid();
				if(uid > 0) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					// A Uri already parsed by the caller is used instead of parsing the string
					// again.
					intent.setData(uri == null ? Uri.parse(url) : uri);
					activity.startActivity(intent);
					Log.i("MemberCenter", "on weixin pay start");
					onPayStarted();
				} else {
					showToast(R.string.cmgame_sdk_membership_failed_no_login);
					Log.i("MemberCenter", "on weixin pay no login uid=" + uid);
				}
			}
			return true;
		}
		return false;
	}

	public void onPayStarted() {
	}

	public final void showToast(final int messageRes) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if(activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
					Toast.makeText(activity, messageRes, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
