/*
 * Implements ImageLoader so that every load request only logs an error; the ImageView, URL and
 * resource ID are left unused.
 */
package app.util;

import android.content.Context;
import android.widget.ImageView;

import log.LogHelper;
import brilefen.ImageLoader;

public class CmGameImageLoader implements ImageLoader {
   @Override
   public void loadImage(Context context,
                         String url,
                         ImageView imageView,
                         int resId) {
      LogHelper.error("cmgame", "请重新初始化CmGameSdk.INSTANCE.initCmGameSdk，应用未初始化或发生了内存清理");
   }
}
