package app.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.zenderen.AppInstallChecker;

/**
 * Opens what an ad or a page links to: a deep link or web address (ACTION_VIEW), or an installed app.
 */
public class DeepLinkHelper {

    /** True when something on the device took the link. */
    public static boolean openDeepLink(Context context, String deepLink) {
        if (context == null || TextUtils.isEmpty(deepLink)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return false;
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean openApp(Context context, String packageName) {
        return context != null && !TextUtils.isEmpty(packageName)
                && AppInstallChecker.isInstalled(context, packageName)
                && AppInstallChecker.launchApp(context, packageName);
    }

    /** Opens a web address from a page shown in the fragment; the title is the page's name. */
    public static boolean open(Fragment fragment, String title, String url) {
        return fragment != null && openDeepLink(fragment.getActivity(), url);
    }
}
