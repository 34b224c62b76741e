package wifi.anim;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import base.common.AppContextProvider;
import app.zenderen.AppLog;
import app.module.core.service.api.ServiceLocator;
import app.api.sdk.service.ExposureThreadType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieImageAsset;


/**
 * Holds parsed animation compositions keyed by anim key and their decoded images keyed by asset
 * file name.
 */
public class AnimManager {
    /**
     * Read once when the class initializes, so AppContextProvider.appContext must already be set
     * before first use.
     */
    public static final String filesDirPath = AppContextProvider.appContext.getFilesDir().getAbsolutePath();
    //图片来源 0：files目录, 1：assets, 2：files目录下的子目录
    public static int loadMode = 1;
    /**
     * Guarded by lock for the existence check and the put, but getComposition reads it without the
     * lock.
     */
    public Map<String, LottieComposition> compositions = new HashMap<>();
    //存放图片
    public Map<String, Bitmap> bitmapCache = new HashMap<>();

    /**
     * Shared monitor for compositions; bitmapCache is not guarded by it.
     */
    public final Object lock = new Object();

    public AnimManager() {

    }

    public static AnimManager getInstance() {
        return AnimManagerHolder.instance;
    }

    /**
     * The holder creates the single instance lazily and thread-safely on first getInstance call,
     * through class initialization.
     */
    public interface AnimManagerHolder {
        AnimManager instance = new AnimManager();
    }

    public static void preloadAll(AnimManager km) {
        km.loadAnimSourceFromAssets();
    }

    /**
     * 加载assets中的动画资源
     */
    public final void loadAnimSourceFromAssets() {
        for (String key : AnimAssets.animKeys) {
            AppLog.info("AnimManager", "loadAnimSourceFromAssets key : " + key);
            loadAnimFromAssets(key);
        }
    }

    /**
     * 采用异步方式加载动画
     */
    public void loadAnimAsync() {
        // Runs the asset preload as an urgent background task, so compositions may still be empty
        // when getComposition is first called.
        ServiceLocator.getService(ExposureThreadType.class).addUrgentTask(new Runnable() {
            @Override
            public void run() {
                AppLog.info("AnimManager", "loadAnimAsync run");
                AnimManager.preloadAll(AnimManager.this);
            }
        }, "loadAnimAsync");
    }

    /**
     * 下游获取动画
     */
    public LottieComposition getComposition(String animId) {
        AppLog.info("AnimManager", "getAnimComposition animId : " + animId);
        // Returns null until the key has been loaded successfully, or when it never loads.
        return compositions.get(animId);
    }

    /**
     * 加载Doraemon动画
     *
     * @param fileName the anim key, may start with "sdk_"
     * @return the state of the loadAnim completed
     */
    public final boolean loadAnimFromAssets(String fileName) {
        // The check and the put are separate locked sections, so two threads can parse the same
        // key concurrently; the later put replaces the earlier one.
        synchronized (lock) {
            if (compositions.containsKey(fileName)) {
                AppLog.info("AnimManager", "loadAnimFromAssets key already exist : " + fileName);
                return true;
            }
        }
        LottieComposition composition = null;
        InputStream ism = null;
        try {
            String assetName = fileName;
            // The "sdk_" prefix only selects the asset file; the map key keeps the full name, so
            // "sdk_ripple" loads "ripple.json" but is stored under "sdk_ripple".
            if (fileName.startsWith("sdk_")) {
                assetName = fileName.substring("sdk_".length());
            }
            AppLog.info("AnimManager", "loadAnimFromAssets fileName : " + assetName);
            ism = AppContextProvider.appContext.getResources().getAssets().open(assetName + ".json");
            if (ism != null) {
                composition = LottieComposition.Factory.fromInputStreamSync(ism);
            }
            if (composition != null) {
                AppLog.info("AnimManager", "loadAnimFromAssets put : " + fileName);
                // Only compositions that have images get them loaded, always from
                // assets (mode 1).
                if (composition.hasImages()) {
                    createComposition(composition, fileName, 1, "");
                }
                synchronized (lock) {
                    compositions.put(fileName, composition);
                }
                return true;
            }
        } catch (Exception e) {
            // this may happen if the file less or having syntax error.
            // in this case, just discard the whole doraemon.
            AppLog.error("AnimManager", "loadAnimFromAssets error : " + fileName);
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed here whether parsing succeeded or failed; a close failure
                // is ignored.
                if (ism != null) {
                    ism.close();
                }
            } catch (IOException e) {

            }
        }
        return false;
    }


    /**
     * 获取Compose 下图片资源
     */
    public final void createComposition(LottieComposition composition, String animId, int ban, String ext) {
        AppLog.info("AnimManager", "createComposition animId : " + animId);
        Map<String, LottieImageAsset> ma = composition.getImages();
        for (String str : ma.keySet()) {
            LottieImageAsset lottieImageAsset = ma.get(str);
            AppLog.info("AnimManager", "createComposition image : " + str + " ; asset : " + lottieImageAsset.getId());
            loadBitmap(lottieImageAsset, ban, ext);
        }
    }

    /**
     * 获取图片资源
     */
    public final void loadBitmap(LottieImageAsset lottieImageAsset, int ban, String ext) {
        if (lottieImageAsset == null) {
            return;
        }
        AppLog.info("AnimManager", "getDoraemonResBmp getFileName : " + lottieImageAsset.getFileName());
        Bitmap bitmap = bitmapCache.get(lottieImageAsset.getFileName());
        if (bitmap == null) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inScaled = true;
                // Images are treated as 480 dpi and scaled to the device density while decoding.
                options.inDensity = 480;
                int index = lottieImageAsset.getFileName().lastIndexOf("/");
                String file = lottieImageAsset.getFileName().substring(index + 1);
                // Any other ban value decodes nothing and caches nothing.
                if (ban == 1) {
                    AppLog.info("AnimManager", "loadPicture assets name : " + file);
                    // The asset stream opened here is never closed explicitly.
                    bitmap = BitmapFactory.decodeStream(AppContextProvider.appContext.getResources().getAssets().open(file), null, options);
                } else if (ban == 0) {
                    String path = filesDirPath + File.separator + "wifianim" + File.separator + file;
                    AppLog.info("AnimManager", "loadPicture path : " + path);
                    bitmap = BitmapFactory.decodeFile(path, options);
                } else if (ban == 2) {
                    String path = filesDirPath + File.separator + "wifianim" + File.separator + ext + File.separator + file;
                    AppLog.info("AnimManager", "loadPicture path : " + path);
                    bitmap = BitmapFactory.decodeFile(path, options);
                }
                if (bitmap != null) {
                    bitmapCache.put(lottieImageAsset.getFileName(), bitmap);
                    AppLog.info("AnimManager", "loadPicture add id : " + lottieImageAsset.getFileName());
                }
            } catch (Throwable e) {
                AppLog.error("AnimManager", "loadPicture fail id : " + lottieImageAsset.getFileName(), e);
            }
        }
    }

}
