/*
 * Shows three fixed tag icons in a horizontal row. layoutIcons runs at construction and from
 * refresh. It reloads the drawables into the three image views, creating each on first use, then
 * empties the layout. It re-adds them in the order fastDownloadIcon, officialIcon, safeIcon, all
 * with the same right margin.
 */
package feeds.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.ep.feeds.R;

import base.common.support.helper.StringResources;

import uilib.components.QImageView;
import uilib.components.QLinearLayout;

public class WiFiSoftWareTagView extends QLinearLayout {

    public QImageView fastDownloadIcon;
    public QImageView officialIcon;
    public QImageView safeIcon;

    public WiFiSoftWareTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        setOrientation(HORIZONTAL);
        layoutIcons();
    }


    public WiFiSoftWareTagView(Context context) {
        super(context);
        initView(context);
    }

    public void refresh() {
        layoutIcons();
    }

    /**
     * Existing image views are reused, so repeated calls only reset their drawables.
     */
    public final void loadIcons() {
        if (fastDownloadIcon == null) {
            fastDownloadIcon = new QImageView(context);
        }
        fastDownloadIcon.setImageDrawable(
                StringResources.getInstance().getDrawable(R.drawable.tmps_wifi_software_view_tag_fast_download));
        if (safeIcon == null) {
            safeIcon = new QImageView(context);
        }
        safeIcon.setImageDrawable(
                StringResources.getInstance().getDrawable(R.drawable.tmps_wifi_software_view_tag_safe_white));
        if (officialIcon == null) {
            officialIcon = new QImageView(context);
        }
        officialIcon.setImageDrawable(
                StringResources.getInstance().getDrawable(R.drawable.tmps_wifi_software_view_tag_official));
    }

    public final void layoutIcons() {
        loadIcons();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // getDimension returns the resource value already converted to pixels.
        int rightMargin = (int) StringResources.getInstance().getResources().getDimension(R.dimen.tmps_wifi_software_detail_tag_padding);
        params.rightMargin = rightMargin;
        // The same child views are added again below and must be detached first; addView on a view
        // that still has a parent throws.
        removeAllViews();

        addView(fastDownloadIcon, params);
        addView(officialIcon, params);
        addView(safeIcon, params);
    }

}
