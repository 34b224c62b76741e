/*
 * Serves a game's static files from a locally unpacked resource package instead of the network.
 * load() parses the page URL into a base URL, game ID and version. If a folder for that version
 * already exists under the first directory, or the URL can't be parsed, the page loads at once.
 * Otherwise download() fetches and unpacks the package zip, and its callbacks reload the page
 * through the WebController. While mEnabled is true, getInterceptResponse() maps request URLs to
 * files under that directory, and the download callbacks share mEnabled, mReady and the static
 * firstPackEnabled flag with these steps.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceResponse;

import game.sdk.core.download.FileDownloader;
import log.LogHelper;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;

public class FirstPacketLoader {
    private static final String TAG = "gamesdk_first_packet";
    /**
     * Page URL last passed to load(); the download callbacks reload exactly this URL once the
     * package is ready or has failed.
     */
    public String mCurrentUrl;
    // 本地缓存文件夹的地址
    public String mFirstDir;
    public String mFirstZipFileUrl; //默认为完整的下载地址
    public String mZipFileName="";
    // 域名 + 产品名
    public String mBaseUrl;
    // 游戏ID，对应每个游戏resource下的游戏目录
    public String mGameId;
    /**
     * Gates all interception; boxed and unset until load() or a download callback assigns it, so
     * getInterceptResponse() and openLocalFile() expect load() to have run first.
     */
    public Boolean mEnabled;
    // JS版本,对应每个游戏目录下的版本目录
    public String mVersion;
    // 是否初始化完成
    public Boolean mReady;
    // 是否开启离线缓存
    public static boolean firstPackEnabled;

    public WebController webController;
    public Handler mainHandler;

    public int retryCount = 0;
    public String dataDir;

    public FirstPacketLoader(Context context) {
        dataDir = context.getApplicationInfo().dataDir;
        mFirstDir = dataDir +"/first";
        mReady =false;

        boolean fpack = PrefUtil.getValue("", "fpack", Boolean.valueOf(false), boolean.class).booleanValue();
        // Static flag recomputed by every constructor; both the "fpack" value and the
        // first-package switch must be true, so turning either off disables the package path for
        // all later loads.
        firstPackEnabled = fpack & PreferenceHelper.isFirstPackageEnabled();
        // Download callbacks post their page reload through this main-looper handler, so the
        // WebView is touched on the main thread whichever thread delivers the callback.
        mainHandler = new Handler(Looper.getMainLooper());

    }

    public static Boolean setEnabled(FirstPacketLoader loader, Boolean enabled) {
        loader.mEnabled = enabled;
        return enabled;
    }

    public static Handler getMainHandler(FirstPacketLoader loader) {
        return loader.mainHandler;
    }

    public static WebController getWebController(FirstPacketLoader loader) {
        return loader.webController;
    }

    public static String getCurrentUrl(FirstPacketLoader loader) {
        return loader.mCurrentUrl;
    }

    public static String getZipUrl(FirstPacketLoader loader) {
        return loader.mFirstZipFileUrl;
    }

    public static String getFirstDir(FirstPacketLoader loader) {
        return loader.mFirstDir;
    }

    /**
     * Fixed script URLs served from a file of the given name directly under the first directory;
     * this lookup runs before the base-URL mapping, and a missing file here returns null without
     * trying that mapping.
     */
    public static HashMap<String, String> urlToFileName = new HashMap<String, String>() {
        {
            put("https://static.example/playsdk/loader.js", "loader.js");
            put("https://static.example/playsdk2/loader.js", "loader2.js");
            put("https://static.example/playsdk/lib/play.2e834.js", "cmplay.2e834.js");
            put("https://static.example/playsdk2/lib/play.2e834.js", "cmplay.2e834_2.js");
        }
    };

    public boolean getReady(){
        return mReady;
    }

    public WebResourceResponse getInterceptResponse(String url) {
        if (!mEnabled) {
            return null;
        }
        try {

            // MIME type is chosen by suffix: both .png and .jpg get image/jpeg, and anything
            // unmatched gets "*". Returning null on any path lets the WebView fetch the resource
            // from the network.
            String resType = "*";
            if (url.endsWith(".html")) {
                resType = "text/html";
            } else if (url.endsWith(".js")) {
                resType = "application/javascript";
            } else if (url.endsWith(".css")) {
                resType = "text/css";
            } else if (url.endsWith(".png") || url.endsWith(".jpg")) {
                resType = "image/jpeg";
            }
            FileInputStream fis;
            if ((fis = openLocalFile(url)) != null) {
                return new WebResourceResponse(resType, "utf-8", fis);
            }
        } catch (Exception e) {
            LogHelper.warn(TAG, "getInterceptResponse: ", e);
        }
        return null;
    }

    public FileInputStream openLocalFile(String url) {
        if (!mEnabled) {
            return null;
        }
        try {
            FileInputStream fis;
            /* 普通 url 特殊处理 */
            if (urlToFileName != null && urlToFileName.containsKey(url)) {
                try {
                    String localPath = mFirstDir + "/" + urlToFileName.get(url);
                    File localCJS = new File(localPath);
                    if (localCJS.exists()) {
                        LogHelper.debug(TAG, localCJS.getAbsolutePath() + " exit");
                        fis = new FileInputStream(localCJS);
                        return fis;
                    } else {
                        LogHelper.error(TAG, localCJS.getAbsolutePath() + " not exit");
                        return null;
                    }
                } catch (Exception e) {
                    LogHelper.error(TAG, "shouldInterceptRequest: " + e.getMessage());
                }
            }
            /* 静态资源文件处理 */
            if (url.startsWith(mBaseUrl)) {
                if(mFirstDir == null) return null;
                url = url.contains("?") ? url.substring(0, url.lastIndexOf("?")) : url;
                try {
                    url = url.replace(mBaseUrl, mFirstDir);
                    File resourceFile = new File(url);
                    if (resourceFile.exists()) {
                        LogHelper.debug(TAG, resourceFile.getAbsolutePath() + " exist");
                        fis = new FileInputStream(resourceFile);
                        return fis;
                    } else {
                        // Miss limit: retryCount starts at 0 after load(), and the check runs
                        // before the increment, so misses one to ten only count and the eleventh
                        // turns mEnabled off, sending every later request to the network until the
                        // next load().
                        if (retryCount >= 10){
                            mEnabled = false;
                        }
                        retryCount++;
                        LogHelper.error(TAG, resourceFile.getAbsolutePath() + " not exist");
                        return null;
                    }
                } catch (Exception e) {
                    LogHelper.error(TAG, "shouldInterceptRequest: " + e.getMessage());
                }
            }
        } catch (Exception e) {
            LogHelper.warn(TAG, "getInterceptResponse: ", e);
        }
        return null;
    }


    public void load(String url,WebController webController) {
        LogHelper.debug(TAG, "url: " + mCurrentUrl);
        mCurrentUrl = url;
        this.webController = webController;
        // Each load starts a fresh miss counter; parseUrl then sets mEnabled, and mReady makes
        // WebViewController.loadUrl() send later loads, including the reload after download,
        // straight to the WebView.
        retryCount = 0;
        mEnabled = parseUrl(url);
        mReady = true;
        // With a folder for this version already present the page loads at once; otherwise the
        // page waits for download(), whose callbacks reload mCurrentUrl on success and failure
        // alike.
        if (mEnabled && !checkLocalZip()){
            download(mCurrentUrl);
        }else{
            this.webController.loadUrl(url);
        }
    }


    public void download(String url) {
        if (!mEnabled) {
            mEnabled = parseUrl(url);
        }
        // Returns without any reload when parsing yielded no zip URL or name, so load() relies on
        // parseUrl() having succeeded before it calls here.
        if (mFirstZipFileUrl == null ||  mZipFileName.equals("")) {
            return;
        }
        // 直接去下载资源加载
        final long startTime = System.currentTimeMillis();
        FileDownloader.getInstance().download(mFirstZipFileUrl, dataDir, mZipFileName, new FileDownloader.DownloadCallback() {
            @Override
            public void onComplete(File zipFile) {
                // The archive is unpacked straight into the first directory, so lookups only hit
                // when it holds <gameId>/<version>/ paths matching the page URL; a failed
                // extraction makes ZipUtils delete that whole directory, not just this game's
                // files.
                FileUtils2.createDir(getFirstDir(FirstPacketLoader.this));
                try {
                    ZipUtils.decompress(zipFile.getAbsolutePath(), getFirstDir(FirstPacketLoader.this));
                    setEnabled(FirstPacketLoader.this,true);
                    FileUtils2.delete(zipFile);
                    LogHelper.debug(TAG, "download and unzip onSuccess: time=" +
                            (System.currentTimeMillis() - startTime));

                } catch (Exception e) {
                    setEnabled(FirstPacketLoader.this,false);
                    LogHelper.error(TAG, e.getMessage());
                }finally {
                    // 无论下载成功或是失败都重新拉起页面加载
                    if (getWebController(FirstPacketLoader.this) != null && getMainHandler(FirstPacketLoader.this) != null) {
                        getMainHandler(FirstPacketLoader.this).post(new Runnable() {
                            @Override
                            public void run() {
                                getWebController(FirstPacketLoader.this).loadUrl(getCurrentUrl(FirstPacketLoader.this));
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                LogHelper.error(TAG, "onDownloadFailed: " + getZipUrl(FirstPacketLoader.this) + " not found");
                setEnabled(FirstPacketLoader.this,false);
                // 无论下载成功或是失败都重新拉起页面加载
                if (getWebController(FirstPacketLoader.this) != null && getMainHandler(FirstPacketLoader.this) != null) {
                    getMainHandler(FirstPacketLoader.this).post(new Runnable() {
                        @Override
                        public void run() {
                            getWebController(FirstPacketLoader.this).loadUrl(getCurrentUrl(FirstPacketLoader.this));
                    }
                    });
                }
            }

            @Override
            public void onProgress(int progress) {

            }
        });

    }

    public final boolean parseUrl(String url) {
        if (url == null) {
            return false;
        }
        String[] urlSplit = url.split("/");
        if (urlSplit.length > 5) {
            try {
                mBaseUrl = urlSplit[0] + "//" + urlSplit[2] + "/" + urlSplit[3];
                mGameId = urlSplit[4];
                mVersion = urlSplit[5];
                // resource_ + 游戏ID + _ + 版本号 + .zip
                mZipFileName = "resource_" + mGameId + "_" + mVersion + ".zip";
                String url_zip = url.substring(0, url.lastIndexOf("/") + 1) + mZipFileName;
                mFirstZipFileUrl = url_zip;

                LogHelper.debug(TAG, "mFirstZipFileUrl = " + mFirstZipFileUrl);
                LogHelper.debug(TAG, "mVersion:" + mVersion);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Keeps only the entry named mVersion under <first dir>/<gameId> and deletes every other entry
     * there, so older versions go as a side effect; true means that folder exists, with its
     * contents unchecked. A null listing counts as no package.
     */
    public final boolean checkLocalZip() {
        // 检查本地是否有最新的包
        List<File> fileList = FileUtils2.listFiles(mFirstDir + "/" + mGameId);
        boolean localHaveZip = false;
        if (fileList != null) {
            for (File ff : fileList) {
                if (ff.getName().equals(mVersion)) {
                    LogHelper.debug(TAG, " haveFirstZip: " + mZipFileName + " exist");
                    localHaveZip = true;
                } else {
                    FileUtils2.delete(ff);
                }
            }
        }
        LogHelper.debug(TAG, " not haveFirstZip: " + mZipFileName);

        return localHaveZip;
    }

}
