/*
 * Routes a click on a feed ad to one outcome: opening the app by deep link or launch, starting or
 * resuming its download, or showing a detail web page. Opens and clicks are reported along the
 * way. jumpByType and jumpAndFinish dispatch on buttonType. jumpByClick chooses between the
 * install path and the auto-download detail page. Both jump methods require app info for the
 * package and fall back from deep link to launch to downloadOrOpen. Every method is static and
 * keeps no state of its own.
 */
package ads.jump;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.info.AppInfoManager;
import app.util.Md5Utils;
import com.cmcm.cmgame.net.NetworkUtils;
import feeds.sdk.core.feed.api.download.DownloadTask;
import app.feeds.download.ui.DownloadManager2;
import app.feeds.download.ui.FeedDownloadReporter;
import app.feeds.conch.FeedsPrefs;
import app.feeds.util.SpaUrlBuilder;
import app.zenderen.AppInstallChecker;
import feed.model.FeedAdInfo;
import app.registry.ReporterRegistry;
import app.registry.TrackerRegistry;
import app.feed.report.FeedReportManager;

import java.util.List;

public class AdJumper {

    /**
     * Does nothing unless AppInfoManager knows the package. A non-empty jumpUrl is tried as a deep
     * link, and otherwise the app is launched. reportJump then reports an open only if the package
     * is installed.
     */
    public static void jump(Context context, FeedAdInfo info) {
        if (!AppInfoManager.getInstance().hasAppInfo(info.packageName)) {
            return;
        }
        if (!TextUtils.isEmpty(info.jumpUrl)) {
            openDeepLink(context, info);
        } else {
            openLandingPage(context, info);
        }

        reportJump(context, info);
    }


    /**
     * Installed packages go straight to downloadOrOpen. For an app that is not installed, the
     * auto-download detail page is used only when the guide pref is set, destType is 1 and spaUrl
     * is non-empty, and then only while the download task's state is 0.
     */
    public static void jumpByClick(Context context, FeedAdInfo feedAdInfo) {
        if (AppInstallChecker.isInstalled(context, feedAdInfo.packageName)) {
            // 已安装走安装逻辑
            downloadOrOpen(context, feedAdInfo);
        } else if (FeedsPrefs.getSpaGuideShown() && feedAdInfo.destType == 1 &&
                !TextUtils.isEmpty(feedAdInfo.spaUrl)) {
            DownloadTask downloadTask = getDownloadTask(feedAdInfo);
            Log.i("ADJumper", "appItemContentClick, downloadTask.mState："
                    + downloadTask.state);
            if (downloadTask.state == 0) {
                autoDownload(context, feedAdInfo);
            } else if (!TextUtils.isEmpty("")) {
                autoDownload(context, feedAdInfo);
            } else {
                // 走安装逻辑
                downloadOrOpen(context, feedAdInfo);
            }
        } else {
            // 走安装逻辑
            downloadOrOpen(context, feedAdInfo);
        }
    }

    /**
     * If launching throws, the download-or-open path runs instead.
     */
    public static void openLandingPage(Context context, FeedAdInfo info) {
        try {
            AppInstallChecker.launchApp(context, info.packageName);
        } catch (Throwable t) {
            downloadOrOpen(context, info);
        }
    }

    public static void reportJump(Context context, FeedAdInfo info) {
        String p = info.packageName;
        if (AppInstallChecker.isInstalled(context, p)) {
            FeedDownloadReporter.getInstance().reportOpen(p);
        }
    }

    /**
     * A successful open adds a deep-link record for the ad's pid. A failed open falls back to
     * launching the app.
     */
    public static void openDeepLink(Context context, FeedAdInfo info) {
        Uri uri = Uri.parse(info.jumpUrl);
        if (AppInstallChecker.openUri(context, info.packageName, uri)) {
            FeedReportManager
                    .getInstance(info.feedPid).addADDeepLinkRecord(info.extraBytes, info.tabId, info.logoName);
        } else {
            openLandingPage(context, info);
        }
    }

    public static DownloadTask getDownloadTask(FeedAdInfo feedAdInfo) {
        return DownloadManager2.getInstance().attachFeedAd(feedAdInfo);
    }

    /**
     * The built url, including the wifi auto-download flag, is opened in the detail page.
     */
    public static void autoDownload(Context context, FeedAdInfo feedAdInfo) {
        // The ad's extra bytes are hex-encoded and passed to buildSpaUrl together with the package
        // name, spaUrl, tab id and feed pid.
        String extraAdEnc = Md5Utils.toHex(feedAdInfo.extraBytes);
        String packageName = feedAdInfo.packageName;
        String logoAddress = feedAdInfo.spaUrl;
        String url = SpaUrlBuilder.buildSpaUrl(logoAddress, "gdt_feed",
                packageName, 3021001, extraAdEnc,
                String.valueOf(feedAdInfo.tabId), String.valueOf(feedAdInfo.feedPid));
        // The auto-download flag is appended only when Wi-Fi is connected and the Wi-Fi
        // auto-download pref is on.
        if (NetworkUtils.isWifiConnected() && FeedsPrefs.isWifiAutoDownload()) {
            url = url + "&_autodownload=1";
        }

        openFeedDetail(context, feedAdInfo, url);

    }

    /**
     * buttonType 1 and 3 open the detail page with jumpUrl, and 2 goes through jumpByClick. Other
     * values open nothing, yet the ad click is still reported for every type.
     */
    public static void jumpByType(Context context, FeedAdInfo feedAdInfo) {
        if (feedAdInfo.buttonType == 1) {
            openFeedDetail(context, feedAdInfo);
        } else if (feedAdInfo.buttonType == 3) {
            openFeedDetail(context, feedAdInfo);
        } else if (feedAdInfo.buttonType == 2) {
            jumpByClick(context, feedAdInfo);
        }
        ReporterRegistry.getReporter(feedAdInfo.feedPid).reportAdClick();
    }

    /**
     * An already downloaded task only triggers reportJump. Otherwise an installed app is launched
     * and reported, and an app that is not installed is handed to the download manager's click
     * handling for this task.
     */
    public static void downloadOrOpen(Context context, FeedAdInfo feedAdInfo) {
        DownloadTask downloadTask = getDownloadTask(feedAdInfo);
        if (DownloadManager2.getInstance().getDownloader().isDownloaded(downloadTask)) {
            reportJump(context, feedAdInfo);
            return;
        }

        String packageName = feedAdInfo.packageName;
        if (AppInstallChecker.isInstalled(context, packageName)) {
            AppInstallChecker.launchApp(context, packageName);
            reportJump(context, feedAdInfo);
        } else {
            DownloadManager2.getInstance().handleClick(context, downloadTask);
        }
    }

    /**
     * Task-based form of jump. It returns false when the package has no app info or the task
     * carries no ad info, and returns true once an open has been attempted.
     */
    public static boolean jump(Context context, DownloadTask task) {
        if (!AppInfoManager.getInstance().hasAppInfo(task.packageName)) {
            return false;
        }

        FeedAdInfo info = task.adInfo;
        if (info == null) {
            return false;
        }
        if (!TextUtils.isEmpty(info.jumpUrl)) {
            openDeepLink(context, info);
        } else {
            openLandingPage(context, info);
        }

        reportJump(context, info);
        return true;
    }

    /**
     * Same as jumpByType without the buttonType 2 branch, so type 2 and any other value only
     * report the click.
     */
    public static void jumpAndFinish(Context context, FeedAdInfo feedAdInfo) {
        if (feedAdInfo.buttonType == 1) {
            openFeedDetail(context, feedAdInfo);
        } else if (feedAdInfo.buttonType == 3) {
            openFeedDetail(context, feedAdInfo);
        }
        ReporterRegistry.getReporter(feedAdInfo.feedPid).reportAdClick();
    }

    public static void openFeedDetail(Context context, FeedAdInfo feedAdInfo) {
        openFeedDetail(context, feedAdInfo, feedAdInfo.jumpUrl);
    }

    /**
     * Builds the bundle for the tracker's openWebView. sourceTag fills both the title and the
     * description, the item type is fixed at 2, and the image is the first url. The image is an
     * empty string when the list is null or empty or its first entry is empty.
     */
    private static void openFeedDetail(Context context, FeedAdInfo feedAdInfo, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("feed_extra_title", feedAdInfo.sourceTag);
        bundle.putString("feed_extra_dec", feedAdInfo.sourceTag);
        bundle.putString("feed_extra_url", url);
        bundle.putInt("feed_extra_feeds_pid", feedAdInfo.feedPid);
        bundle.putInt("feed_extra_item_type", 2);
        List<String> imageUrls = feedAdInfo.imageUrls;
        if (imageUrls != null && !imageUrls.isEmpty()) {
            String img = imageUrls.get(0);
            bundle.putString("feed_extra_image_url", TextUtils.isEmpty(img) ? "" : img);
        } else {
            bundle.putString("feed_extra_image_url", "");
        }
        // The landing page is a web page, never a cached article.
        TrackerRegistry.getTracker(feedAdInfo.feedPid).openWebView(context, bundle);
    }
}
