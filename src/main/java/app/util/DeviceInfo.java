/*
 * Static helpers that read device facts (system properties, display metrics, storage, identifiers,
 * ROM) and adjust an activity's window bars. Brand, model, the Android ID and the navigation bar
 * height are cached in static fields after their first read, so later calls skip the lookup.
 * Navigation bar height flows from getCachedNavBarHeight through getNavBarHeight, which returns
 * zero for listed models, into computeNavBarHeight, which prefers a framework dimension and
 * otherwise measures the real display. Window methods return early for a null or finishing
 * activity.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class DeviceInfo {
  /**
   * Cached Android ID; an empty value means not yet read, so an empty lookup is retried on the
   * next call.
   */
  private static String androidId = "";
  /**
   * Immutable pair of ROM name and version built by getRomInfo; the version may be an empty
   * string.
   */
  public static class RomInfo {

    private String name;
    private String version;

    public RomInfo(String name, String version) {
      this.name = name;
      this.version = version;
    }

    public String getName() {
      return this.name;
    }

    public String getVersion() {
      return this.version;
    }
  }

  /**
   * Returns the property when non-empty, otherwise Build.MODEL, and defaultValue only when both
   * are empty.
   */
  private static String getSystemProperty(String key, String defaultValue) {
    String value = SystemProperties.get(key);
    if (TextUtils.isEmpty(value)) {
      value = Build.MODEL;
    }
    if (!TextUtils.isEmpty(value)) {
      defaultValue = value;
    }
    return defaultValue;
  }

  /**
   * Yields 0 only if reading SDK_INT throws.
   */
  public static int getSdkInt() {
    try {
      int i = Build.VERSION.SDK_INT;
      return i;
    } catch (Exception e) {
    }
    return 0;
  }

  /**
   * Reads versionName of this app's own package; a missing package is logged and gives the empty
   * string.
   */
  public static String getAppVersionName(Context context) {
    String versionName = "";
    try {
      versionName = context.getApplicationContext().getPackageManager()
          .getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      Log.e("getAppVersionName", e.getMessage());
    }
    return versionName;
  }

  /**
   * Filled on the first call and reused afterwards, since getSystemProperty never returns an empty
   * string when given the non-empty defaults used here.
   */
  private static String brand;
  private static String model;

  public static String getBrand() {
    if (TextUtils.isEmpty(brand)) {
      brand = getSystemProperty("ro.product.brand", "unknow");
    }
    return brand;
  }

  public static String getModel() {
    if (TextUtils.isEmpty(model)) {
      model = getSystemProperty("ro.product.model", "unknow");
    }
    return model;
  }

  public static int getScreenWidth(Context context) {
    Resources res = context.getResources();
    DisplayMetrics metrics = res.getDisplayMetrics();
    return metrics.widthPixels;
  }

  /**
   * Cache for getCachedNavBarHeight; Integer.MIN_VALUE marks "not computed", so a computed 0 is
   * cached like any other height.
   */
  private static int navBarHeight = Integer.MIN_VALUE;

  /**
   * 4.4.x 及以上版本可以通过这个方法来设置全屏沉浸式
   */
  public static void setFullScreenImmersive(Activity activity) {
    if (activity == null || activity.isFinishing()) {
      return;
    }
    if (Build.VERSION.SDK_INT >= 19) {//4.4.x 及以上版本
      // Immersive flags are applied only when a navigation bar is detected; without one nothing
      // changes, not even the status bar.
      if (hasNavigationBar(activity)) {
        View v = activity.getWindow().getDecorView();
        // Sticky immersive hides both bars and lays content behind them; a swipe shows the bars
        // briefly and they hide again.
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
      }
    }
  }

  public static void setFullScreen(Activity activity) {
    if (activity == null || activity.isFinishing()) {
      return;
    }
    // Passing the same value as flag and mask sets FLAG_FULLSCREEN and leaves every other window
    // flag untouched.
    activity.getWindow()
        .setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }


  /**
   * @return 返回navigationbar的高度
   */
  public static int getNavBarHeight(Context context) {
    if (isBlacklistedModel()) {
      return 0;
    }
    return computeNavBarHeight(context);
  }

  public static boolean isPortrait(Context context) {
    Configuration configuration = context.getResources().getConfiguration();
    return configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
  }

  /**
   * Double-checked cache: the unlocked read skips locking after the first computation, and the
   * second check inside the lock stops two racing threads from both computing.
   */
  public static int getCachedNavBarHeight(Context context) {
    if (navBarHeight != Integer.MIN_VALUE) {
      return navBarHeight;
    }
    synchronized (DeviceInfo.class) {
      if (navBarHeight != Integer.MIN_VALUE) {
        return navBarHeight;
      }
      navBarHeight = getNavBarHeight(context);
      return navBarHeight;
    }
  }

  /**
   * True for an exact, case-sensitive match of ro.product.model against any listed string, or for
   * either of two manufacturers.
   */
  private static boolean isBlacklistedModel() {
    String model = android.os.SystemProperties.get("ro.product.model", "unknown");
    return model.equals("ZTE U950")
        || model.equals("ZTE U817")
        || model.equals("ZTE V955")
        || model.equals("GT-S5301L")
        || model.equals("LG-E425f")
        || model.equals("GT-S5303B")
        || model.equals("I-STYLE2.1")
        || model.equals("SCH-S738C")
        || model.equals("S120 LOIN")
        || model.equals("START 765")
        || model.equals("LG-E425j")
        || model.equals("Archos 50 Titanium")
        || model.equals("ZTE N880G")
        || model.equals("O+ 8.91")
        || model.equals("ZP330")
        || model.equals("Wise+")
        || model.equals("HUAWEI Y511-U30")
        || model.equals("Che1-L04")
        || model.equals("ASUS_T00I")
        || model.equals("Lenovo A319")
        || model.equals("Bird 72_wet_a_jb3")
        || model.equals("Sendtel Wise")
        || model.equals("cross92_3923")
        || model.equals("HTC X920e")
        || model.equals("ONE TOUCH 4033X")
        || model.equals("n625ab")
        || "OPPO".equals(Build.MANUFACTURER)
        || "Meizu".equals(Build.MANUFACTURER);
  }

  /**
   * Rounds to nearest by adding 0.5 before truncation: 301 px at density 2.0 gives 150.5 + 0.5 =
   * 151 dp.
   */
  public static int pxToDp(Context context, float px) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (px / scale + 0.5f);
  }

  public static float dpToPx(Context context, float dp) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
        context.getResources().getDisplayMetrics());
  }

  @SuppressLint("HardwareIds")
  public static String getAndroidId(Context context) {
    if (context == null) {
      return "";
    }
    // A null from Settings.Secure leaves the cache empty, so null is returned and the lookup
    // repeats next time.
    if (TextUtils.isEmpty(androidId)) {
      try {
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return androidId;
  }

  /**
   * 设置状态栏颜色.
   *
   * @param activity        activity对象
   * @param color           颜色，ARGB格式
   * @param isStatusFrontColor    true表示状态栏上的文字与图标颜色为黑色
   */
  public static void setStatusBarColor(Activity activity, int color,
      boolean isStatusFrontColor) {
    if (activity == null || activity.isFinishing()) {
      return;
    }
    // Acts only from API 23, where the light status bar flag exists; older versions keep their
    // status bar as is.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Window window = activity.getWindow();
      View decorView = window.getDecorView();
      ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
      // Makes the activity's root layout fit system windows so content is padded below the colored
      // status bar; an empty content view is skipped.
      if (contentView.getChildCount() > 0) {
        ViewGroup parentView = (ViewGroup) contentView.getChildAt(0);
        if (parentView != null) {
          parentView.setFitsSystemWindows(true);
        }
      }
      // 设置状态栏颜色
      window.setStatusBarColor(color);
      // 按需将状态栏上的文字与图标颜色置为黑色
      int flag = window.getDecorView().getSystemUiVisibility();
      // The light flag is only added here; passing false keeps the decor view's existing flags,
      // including a light status bar set earlier.
      flag = isStatusFrontColor ? (flag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
          : flag;
      decorView.setSystemUiVisibility(flag);
    }
  }

  /**
   * Starts from the framework boolean config_showNavigationBar (false if absent), then lets the
   * qemu.hw.mainkeys property override it: "1" means hardware keys and no bar, "0" forces a bar.
   * Reflection errors leave the config value.
   */
  public static boolean hasNavigationBar(Context context) {
    boolean hasNavigationBar = false;
    Resources res = context.getResources();
    int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
    if (id > 0) {
      hasNavigationBar = res.getBoolean(id);
    }
    try {
      Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
      Method method = systemPropertiesClass.getMethod("get", String.class);
      String navBarOverride = (String) method.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
      if ("1".equals(navBarOverride)) {
        hasNavigationBar = false;
      } else if ("0".equals(navBarOverride)) {
        hasNavigationBar = true;
      }
    } catch (Exception e) {
    }
    return hasNavigationBar;
  }

  private static int computeNavBarHeight(Context context) {
    Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
        .getDefaultDisplay();
    int usableHeight = 0;
    Resources resources = context.getResources();
    int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
    boolean hasNavigationBar = (id > 0 ? resources.getBoolean(id) : false);
    // First strategy: when the framework says a bar is shown and navigation_bar_height exists,
    // that dimension in pixels is the answer.
    if (hasNavigationBar) {
      int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
      if (resourceId > 0) {
        usableHeight = resources.getDimensionPixelSize(resourceId);
      }
    }
    // Fallback measurement: the longer side of the full physical display minus the longer side of
    // the reported metrics, e.g. real 2340 and reported 2210 give 130 px.
    if (usableHeight <= 0) {
      int realHeight = 0;
      DisplayMetrics d = new DisplayMetrics();
      display.getMetrics(d);
      // Taking the longer side here, like realHeight below, keeps the difference the same in
      // portrait and landscape.
      int usableWidth = Math.max(d.widthPixels, d.heightPixels);
      final Method mGetRealSize;
      try {
        try {
          // getRealSize is looked up by reflection; if absent, getRawHeight and then getRealHeight
          // are tried, and if none exist realHeight stays 0.
          mGetRealSize = display.getClass().getMethod("getRealSize", Point.class);
          Point pt = new Point();
          mGetRealSize.invoke(display, pt);
          realHeight = Math.max(pt.x, pt.y);
        } catch (NoSuchMethodException noRealSize) {
          // 没有getRealSize时退回到getRawHeight/getRealHeight
          Method mGetRawH = null;
          try {
            mGetRawH = display.getClass().getMethod("getRawHeight");
          } catch (NoSuchMethodException ex) {
            try {
              mGetRawH = display.getClass().getMethod("getRealHeight");
            } catch (NoSuchMethodException ex2) {
              //ignore
            }
          }
          if (mGetRawH != null) {
            realHeight = (Integer) mGetRawH.invoke(display);
          }
        }
      } catch (Exception e) {
        // ignore
      }
      usableHeight = realHeight - usableWidth;
    }
    return usableHeight;
  }

  /**
   * Probes vendor-specific system properties in a fixed order and returns the first one set to
   * anything but "UNKNOWN", with a fixed label as name and the property as version; when a device
   * sets several, the earlier check wins.
   */
  public static RomInfo getRomInfo() {
    String MIUI = SystemProperties.get("ro.miui.ui.version.name", "UNKNOWN");
    String EMUI = "UNKNOWN";
    String OPPO = "UNKNOWN";
    String YUNOS = "UNKNOWN";
    String vivoOS = "UNKNOWN";
    String letvOS = "UNKNOWN";
    String coolpadOS = "UNKNOWN";
    String nubiaOS = "UNKNOWN";

    if (MIUI != null && !"UNKNOWN".equals(MIUI)) {
      return new RomInfo("MIUI", MIUI);
    } else {
      EMUI = SystemProperties.get("ro.build.version.emui", "UNKNOWN");
      if ((EMUI != null) && (!"UNKNOWN".equals(EMUI))) {
        return new RomInfo("EMUI", EMUI);
      } else {
        OPPO = SystemProperties.get("ro.build.version.opporom", "UNKNOWN");
        if (OPPO != null && !"UNKNOWN".equals(OPPO)) {
          return new RomInfo("OPPO", OPPO);
        }
        YUNOS = SystemProperties.get("ro.yunos.version", "UNKNOWN");
        if (YUNOS != null && !"UNKNOWN".equals(YUNOS)) {
          return new RomInfo("YunOS", YUNOS);
        }
        vivoOS = SystemProperties.get("ro.vivo.os.build.display.id", "UNKNOWN");
        if (vivoOS != null && !"UNKNOWN".equals(vivoOS)) {
          return new RomInfo("VIVO", vivoOS);
        }
        letvOS = SystemProperties.get("ro.letv.release.version", "UNKNOWN");
        if (letvOS != null && !"UNKNOWN".equals(letvOS)) {
          return new RomInfo("letv", letvOS);
        }
        coolpadOS = SystemProperties.get("ro.coolpad.ui.theme", "UNKNOWN");
        if (coolpadOS != null && !"UNKNOWN".equals(coolpadOS)) {
          return new RomInfo("Coolpad", coolpadOS);
        }
        nubiaOS = SystemProperties.get("ro.build.nubia.rom.code", "UNKNOWN");
        if (nubiaOS != null && !"UNKNOWN".equals(nubiaOS)) {
          return new RomInfo("nubia", nubiaOS);
        }
        // ro.build.display.id is searched for two substrings case-insensitively, while the
        // unlowered value is kept as the version.
        String INCREMENTAL = SystemProperties.get("ro.build.display.id", "UNKNOWN");
        if (INCREMENTAL != null && !"UNKNOWN".equals(INCREMENTAL)) {
          String displayId = INCREMENTAL.toLowerCase();
          if (displayId.contains("amigo")) {
            return new RomInfo("GiONEE", INCREMENTAL);
          }
          if (displayId.contains("flyme")) {
            return new RomInfo("Flyme", INCREMENTAL);
          }
        }
        String FLYME_OS = "";
        try {
          // Build.FINGERPRINT is lowercased; a match here returns the display id as version, which
          // is "UNKNOWN" when that property is unset.
          FLYME_OS = Build.FINGERPRINT.toLowerCase();
          if (FLYME_OS.contains("flyme")) {
            return new RomInfo("FLYME", INCREMENTAL);
          }
        } catch (Exception e) {
          //ignore
        }
        // Last resort: the fingerprint's text before the first '/' becomes the name with
        // ro.build.version.incremental as version, e.g. "acme/phone/dev:12/..." gives name "acme".
        // A fingerprint without '/', or an empty one, returns the display id as name and an empty
        // version.
        if (FLYME_OS.length() > 0) {
          int index = FLYME_OS.indexOf("/");
          if (index == -1) {
            return new RomInfo(INCREMENTAL, "");
          }
          FLYME_OS = FLYME_OS.substring(0, index);
          INCREMENTAL = SystemProperties.get("ro.build.version.incremental", "UNKNOWN");
          return new RomInfo(FLYME_OS, INCREMENTAL);
        }
        return new RomInfo(INCREMENTAL, "");
      }
    }
  }

  /**
   * Free space on the data partition in whole MiB: 4096-byte blocks × 262,144 free = 1,073,741,824
   * bytes = 1024; the long product avoids int overflow.
   */
  public static long getAvailableStorageMb() {
    StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
    long sdAvailSize = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
    long MB = (1024 * 1024);
    sdAvailSize /= MB;
    return sdAvailSize;
  }

  /** The browser user agent of this device, used by ad requests and reports. */
  public static String getUserAgent(Context context) {
    // Catching Throwable covers any failure of the WebView lookup; the fallback is the http.agent
    // system property, then "".
    try {
      return android.webkit.WebSettings.getDefaultUserAgent(context);
    } catch (Throwable e) {
      String agent = System.getProperty("http.agent");
      return agent == null ? "" : agent;
    }
  }
}
