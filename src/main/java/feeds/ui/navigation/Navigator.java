package feeds.ui.navigation;

import android.content.Context;
import android.os.Bundle;

/**
 * 统一路由导航入口
 */
public interface Navigator {
    /**
     * 路由跳转
     *
     * @param url       路由规范的URL
     * @param alternate 路由跳转的备份文章url,
     */
    void navigate(Context context, String url, String alternate, Bundle extras);

}
