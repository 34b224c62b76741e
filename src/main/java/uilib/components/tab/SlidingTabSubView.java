/*
 * Builds one tab item for a sliding tab strip by inflating a layout of a container, an icon and a
 * title. It loads the tab's icon from a URL through an ImageLoader. The icon is shown only when
 * this tab's index matches the current index. The loaded bitmap arrives asynchronously in
 * iconCallback, which both stores it in iconBitmap and puts it on iconView, so getIconBitmap
 * reflects the last load result. The constructor must run initViews before setIcon or
 * setTitleText, because both rely on the views it looks up.
 */
package uilib.components.tab;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.uilib.R;

import app.dispatch.ImageLoaderFactory;
import app.imageloader.RequestBuilder;
import app.dispatch.ImageLoadCallback;
import app.imageloader.ImageLoader;

import uilib.components.QImageView;
import uilib.components.QLinearLayout;

import app.util3.DensityUtils;

/**
 * 多tab切换控件中的 子View
 */
public class SlidingTabSubView extends RelativeLayout {
    /**
     * 用于加载tab图标所需要的ImageLoader
     */
    public ImageLoader iconRequest;
    /**
     * View的主容器
     */
    public QLinearLayout containerLayout;
    /**
     * 图标View
     */
    public QImageView iconView;
    /**
     * 标题View
     */
    public TextView titleView;

    /**
     * Position of this tab in the strip, compared with the caller's current index in setIcon; -1
     * until the constructor sets it.
     */
    public int tabIndex = -1;

    /**
     * Last bitmap delivered by iconCallback, set back to null on either failure callback.
     */
    public Bitmap iconBitmap = null;

    public SlidingTabSubView(Context context, int tabIndex) {
        super(context);
        this.tabIndex = tabIndex;
        // Field initializers, including iconCallback, have already run at this point, so the views
        // are the only state still missing.
        initViews();
    }

    /**
     * 初始化相关View
     */
    public final void initViews() {
        inflate(getContext(), R.layout.tmps_feeds_tab_item_layout1, this);
        containerLayout = (QLinearLayout) findViewById(R.id.tv_tab_container);
        iconView = (QImageView) findViewById(R.id.tv_tab_icon);
        titleView = (TextView) findViewById(R.id.tv_tab_title);
    }

    /**
     * 准备图标加载所需要的资源
     */
    public final void prepareIconHolder() {
        // A loader is created lazily and replaced once it reports released, so a load is never
        // queued on a discarded loader.
        if (iconRequest == null || iconRequest.released) {
            iconRequest = ImageLoaderFactory.getInstance().createLoader(0, getContext());
        }
    }

    public QLinearLayout getContainerView() {
        return containerLayout;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }
    
    public QImageView getIconIv() {
        return iconView;
    }

    public TextView getTitleTv() {
        return titleView;
    }

    /**
     * 设置当前tab子控件的图标
     */
    public void setIcon(String iconUrl, int currentIndex) {
        // Ensures iconRequest is non-null before load is called below.
        prepareIconHolder();
        try {
            if (!TextUtils.isEmpty(iconUrl)) {
                // The load still runs for unselected tabs, so iconBitmap is filled even while the
                // icon is hidden. For example, tabIndex 2 with currentIndex 2 gives VISIBLE, and
                // with currentIndex 0 gives GONE.
                if (tabIndex == currentIndex) {
                    iconView.setVisibility(View.VISIBLE);
                }
                else {
                    iconView.setVisibility(View.GONE);
                }
                RequestBuilder request = iconRequest.load(Uri.parse(iconUrl));
                // Decodes to a 14dp square converted to pixels for the screen density, both sides
                // computed the same way.
                request.resize(DensityUtils.dip2px(getContext(), 14.0f), DensityUtils.dip2px(getContext(), 14.0f));
                request.centerCrop();
                request.setFadeEnabled(false);
                request.setPlaceholderEnabled(false);
                request.setBitmapOnly(true);
                // The result is not returned here; it lands in iconCallback on one of its load
                // methods.
                request.into(iconCallback);
            }
            else {
                // An empty or null URL hides the icon and clears the image without starting any
                // load.
                iconView.setVisibility(View.GONE);
                iconView.setImageBitmap(null);
            }
        }
        catch (Exception e) {
            // Any failure while building or starting the request is logged and swallowed, leaving
            // the view as it was.
            Log.e("SlidingTabSubView", "setIcon exception!");
        }
    }

    /**
     * 设置子tab的标题
     */
    public void setTitleText(String title) {
        // A null title is ignored, so the previous text stays.
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
    }

    /**
     * 图标加载的回调
     */
    public ImageLoadCallback iconCallback = new ImageLoadCallback() {

        // Nothing to show before loading because placeholders are disabled on the request.
        @Override
        public void onPrepareLoad(Drawable placeholder) {

        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            // Kept so callers can reuse the icon through getIconBitmap.
            iconBitmap = bitmap;
            if (iconView != null) {
                iconView.setImageBitmap(bitmap);
            }
        }

        @Override
        public void onLoadError(Drawable errorDrawable, int errorCode) {
            // Error and failure both clear the stored bitmap and the visible image the same way.
            iconBitmap = null;
            if (iconView != null) {
                iconView.setImageBitmap(null);
            }
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            iconBitmap = null;
            if (iconView != null) {
                iconView.setImageBitmap(null);
            }
        }
    };
}
