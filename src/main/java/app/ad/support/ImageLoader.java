/*
 * Singleton wrapper that hands image URLs to Glide only while the target Activity is alive. The
 * Context overload also requires the main thread and an Activity context, and shows a toast
 * otherwise. The Activity overload shows a toast when the activity is null or ending.
 */
package app.ad.support;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

/**
 * 图片加载器
 */
public class ImageLoader {

    public static class ImageLoaderHolder {
        /**
         * Created when ImageLoaderHolder is first loaded, which happens on the first getInstance
         * call.
         */
        public final static ImageLoader INSTANCE = new ImageLoader();

        public static ImageLoader getInstance() {
            return ImageLoaderHolder.INSTANCE;
        }
    }

    public static ImageLoader getInstance() {
        return ImageLoader.ImageLoaderHolder.getInstance();
    }

    public void load(Context context, String url, ImageView imageView) {
        // Below API 17 nothing happens, since Activity.isDestroyed and FragmentManager.isDestroyed
        // need it.
        if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            if (!com.bumptech.glide.util.Util.isOnMainThread() || (context instanceof Application)) {
                Toast.makeText(context, "请用Activity上下文", Toast.LENGTH_SHORT).show();
            } else if (context instanceof FragmentActivity) {
                if (null != context) {
                    Activity activity = (Activity) context;
                    //这里排除了4种当Ac已被销毁的情况
                    if (!activity.isDestroyed()) {
                        if (!activity.isFinishing()) {
                            if (!activity.getFragmentManager().isDestroyed()) {
                                // Glide.with(context) ties the request to the activity's
                                // lifecycle.
                                com.bumptech.glide.Glide.with(context).load(url).into(imageView);
                            }
                        }
                    }
                }
            } else if (context instanceof Activity) {
                if (null != context) {
                    Activity activity = (Activity) context;
                    //这里排除了4种当Ac已被销毁的情况
                    if (!activity.isDestroyed()) {
                        if (!activity.isFinishing()) {
                            if (!activity.getFragmentManager().isDestroyed()) {
                                com.bumptech.glide.Glide.with(context).load(url).into(imageView);
                            }
                        }
                    }
                }
            }
        }
    }



    /**
     * @param activity  界面的实例
     * @param loadUrl   Load url
     * @param imageView ImageView
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void load(Activity activity, String loadUrl, ImageView imageView) {
        // @TargetApi only silences lint, so callers must already be on API 17 or later; the null
        // check comes first so the other checks never see null.
        if (activity != null && !activity.isFinishing()
                && !activity.getFragmentManager().isDestroyed()
                && !activity.isDestroyed()) {
            com.bumptech.glide.Glide.with(activity).load(loadUrl).into(imageView);
        } else {
            Toast.makeText(activity, "Picture loading failed,activity is null", Toast.LENGTH_SHORT).show();
        }
    }
}
