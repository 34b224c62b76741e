package feeds.market;

import static app.download.AppDownloadTest.task;

import app.download.AppDownloadTest;
import app.download.DownloadDirUtil;
import static app.download.AppDownloadTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import base.common.support.helper.SizeFormatter;
import feeds.sdk.core.feed.api.download.DownloadManager2;
import feeds.sdk.core.feed.api.download.DownloadTask;
import g.r.a.g.context.ServiceContext;
import uilib.components.QButton;

/**
 * A finished download opens the app detail screen (DownloadServiceWrapper.isDownloaded), which
 * shows the market's detail of the app and its download button.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDetailScreenTest {

    static WiFiSoftwareDetailActivity openDetail(DownloadTask task) {
        assertTrue(ServiceContext.getInstance().getReportManager().isDownloaded(task));
        return startedDetail();
    }

    /** The app detail screen the app started last, built as the system would. */
    public static WiFiSoftwareDetailActivity startedDetail() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (!WiFiSoftwareDetailActivity.class.getName().equals(intent.getComponent() == null
                ? null : intent.getComponent().getClassName()));
        return Robolectric.buildActivity(WiFiSoftwareDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aFinishedDownloadOpensTheAppsDetailWithItsButton() throws Exception {
        new AppDownloadTest().setUp();
        DownloadManager2 downloads = ServiceContext.getInstance().getReportManager();
        final DownloadTask task = task("com.example.weather");
        downloads.download(task);
        waitFor(() -> task.state == 6);

        final WiFiSoftwareDetailActivity page = openDetail(task);
        waitFor(() -> page.downloadTimesView.getText().length() > 0 && page.iconView.getDrawable() != null);
        assertEquals("今日天气", page.appNameView.getText().toString());
        assertEquals("晴天软件", page.describeView.getText().toString());
        assertEquals(SizeFormatter.format(96 * 1024, true), page.sizeView.getText().toString());
        assertEquals("820次下载", page.downloadTimesView.getText().toString());
        assertEquals(View.GONE, page.loadingView.getVisibility());
        QButton button = page.downloadButton.mButton;
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("安装", button.getText().toString());
    }

    @Test
    public void anAppTheMarketDoesNotKnowStopsLoadingWithoutDetails() throws Exception {
        DownloadTask task = task("com.example.unknown");
        task.url = "";
        final WiFiSoftwareDetailActivity page = openDetail(task);
        waitFor(() -> page.loadingView.getVisibility() == View.GONE);
        assertEquals("", page.appNameView.getText().toString());
        assertEquals("立即下载", page.downloadButton.mButton.getText().toString());
    }

    @Test
    public void aTaskWithAnEmptyNameStopsLoading() throws Exception {
        DownloadTask task = task("com.example.noname");
        task.url = "";
        task.name = "";
        final WiFiSoftwareDetailActivity page = openDetail(task);
        waitFor(() -> page.loadingView.getVisibility() == View.GONE);
        assertEquals("立即下载", page.downloadButton.mButton.getText().toString());
    }
}
