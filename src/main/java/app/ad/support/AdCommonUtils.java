/*
 * Static helpers for the ad code: package lookups, app and device identifiers, random numbers,
 * file checks and small UI effects. The methods are stateless and independent; none calls another
 * in this class. Most of them catch exceptions and return a fallback (false, null or an empty
 * string) instead of throwing. The UI methods act directly on the view, text view or toast they
 * are given, so they belong on the main thread.
 */
package app.ad.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.Random;

import app.util2.Utils2.DeviceUtils;

/**
 * 通用类
 *
 */
public class AdCommonUtils {


    /**
     * Returns true only when PackageManager can resolve packageName. A missing package throws
     * NameNotFoundException, which is logged and leaves packageInfo null. Null or empty names are
     * rejected before any lookup.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * Resolves the app's own label through its labelRes resource id. When the manifest label is a
     * literal string rather than a resource, labelRes is 0, getString throws, and null is
     * returned. Any other failure also returns null. The method is synchronized on the class, so
     * concurrent callers run one at a time.
     */
    public static synchronized String getAppLabel(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            String string = context.getResources().getString(labelRes);
            return string;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String md5(String input) {
        byte[] digest = null;
        try {
            java.security.MessageDigest md = java.security.MessageDigest
                    .getInstance("MD5");
            md.update(input.getBytes());
            digest = md.digest();
        } catch (java.security.NoSuchAlgorithmException e) {
            Log.e("adManage", "getMD5 (NoSuchAlgorithmException)", e);
        }
        // Turns the 16 digest bytes into a positive number whose base-16 text drops leading zeros;
        // the loop pads it back to 32 characters. For example, a digest starting with byte 0x0a
        // prints as 31 digits and gets one '0' prepended.
        BigInteger bi = new BigInteger(1, digest);
        int count = 16;
        StringBuilder sb = new StringBuilder(bi.toString(16));
        while (sb.length() < count * 2) {
            sb.insert(0, "0");
        }
        return sb.toString();
    }


    /**
     * Any exception, such as the SecurityException getImei throws without phone-state permission,
     * is caught and becomes an empty string. Callers must treat "" as no identifier.
     */
    @SuppressLint({"MissingPermission", "NewApi", "LocalSuppress"})
    public static String getImei(Context context) {

        try {
            // Only the 26–28 branch can return a real value; every other branch calls
            // getFallbackId, ignores its result and falls through to return "".
            if (Build.VERSION.SDK_INT >= 29) {
                DeviceUtils.getDeviceId();
            } else if (Build.VERSION.SDK_INT >= 26) {// android 8.0- 9.0
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (!TextUtils.isEmpty(telephonyManager.getImei())) {
                    return telephonyManager.getImei();
                } else {
                    DeviceUtils.getDeviceId();
                }
            } else {
                DeviceUtils.getDeviceId();
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }


    }


    public static String getAppPackageName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 返回1到number之间的随机数，number不大于0时返回0
     */
    public static int randomOneTo(int number) {
        if (number > 0) {
            // nextInt(number) yields 0..number-1, so adding 1 gives 1..number; for number 6 the
            // result is 1 to 6. A new Random is created on each call.
            return new Random().nextInt(number) + 1;
        } else {
            return 0;
        }
    }

    public static int getRandomNumber() {
        // Math.random() is in [0, 1), so the product truncates to an integer from 0 to 9999.
        return (int) (Math.random() * 10000);
    }

    /**
     * 判断当前文件是否存在
     */
    public static boolean fileExists(String destPath) {
        boolean isFile = false;
        try {
            // A null path makes the File constructor throw NullPointerException, and the catch
            // turns that into false. A SecurityException from exists() is also caught and returns
            // false.
            isFile = new File(destPath).exists();
            if (!isFile) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Reports whether the system downloads provider package is installed and enabled. If the
     * package is absent, the lookup throws and the result is false.
     */
    public static boolean isDownloadManagerEnabled(Context context) {
        String packageName = "com.android.providers.downloads";
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            return applicationInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }


    public static boolean isMeizuDevice() {
        if ("Meizu".equals(Build.MANUFACTURER)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 按钮动画
     */
    public static void playBounceAnimation(View view) {
        // The scale pivots at the view's top-left corner, the default for this constructor, while
        // the rotation pivots at the centre. Both reverse and repeat forever: the scale takes 1000
        // ms per pass and the ±5° rotation 100 ms, so the view pulses slowly while wobbling
        // quickly.
        Animation animation = new ScaleAnimation(0.95f, 1.0f, 0.95f, 1.0f);
        Animation animation2 = new RotateAnimation(-5, 5, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);

        animation.setDuration(1000);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);

        animation2.setDuration(100);
        animation2.setRepeatMode(Animation.REVERSE);
        animation2.setRepeatCount(Animation.INFINITE);

        // false keeps each child's own interpolator. Because both children repeat infinitely, the
        // set runs until the view's animation is cleared or replaced.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(animation2);
        view.startAnimation(animationSet);
    }

    /**
     * colorId goes straight to ForegroundColorSpan, which expects a color int. size is a
     * multiplier of the current text size, so 1.5f draws the range at 1.5x. start and end must
     * satisfy 0 <= start <= end <= text.length(), or setSpan throws.
     */
    public static void setHighlightText(Context mContext, TextView textView,  String text, int start, int end, int colorId, float size) {
        SpannableString spanStrPoints = new SpannableString(text);
        //改变分值颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorId);
        spanStrPoints.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //改变分值大小
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(size);
        spanStrPoints.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanStrPoints);
    }

    public static void showToastWithIcon(Context mContext, int iconId, String text) {
        //获得Toast实例
        Toast toast = Toast.makeText(mContext, text, Toast.LENGTH_LONG);

        //设置Toast出现的位置
        toast.setGravity(Gravity.CENTER, 0, 0);
        //获得toast的内容视图
        LinearLayout toastView = (LinearLayout) toast.getView();
        //被用于显示图片的视图
        ImageView imgView = new ImageView(mContext);
        imgView.setImageResource(iconId);
        //添加视图 (from Android R a text toast has no view: it shows without the icon)
        if (toastView != null) toastView.addView(imgView, 0);

        //开始显示Toast
        toast.show();
    }

    public static String formatDecimal(float decimal) {

        // Formats with exactly two decimals and at least one integer digit, rounding half-even by
        // default: 3.14159f gives "3.14" and 0.5f gives "0.50". The decimal separator follows the
        // default locale.
        DecimalFormat df = new DecimalFormat("0.00");
        //format 返回的是字符串
        return df.format(decimal);
    }
}
