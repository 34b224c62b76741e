/*
 * Inflates a layout holding two text views and lets callers write a base speed string and an
 * enhanced speed string into them.
 */
package feeds.market.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.ep.feeds.R;

import base.common.support.helper.StringResources;

import uilib.components.QLinearLayout;
import uilib.components.QTextView;

public class WiFiSoftwareDownloadToastView extends QLinearLayout {

    public QTextView baseSpeedText;
    public QTextView enhanceSpeedText;

    public WiFiSoftwareDownloadToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WiFiSoftwareDownloadToastView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Both constructors call this, so the two text views exist before either setter can run; each
     * setter only replaces the text.
     */
    public final void initViews() {
        StringResources.getInstance().inflate(context,
                R.layout.tmps_layout_software_detail_download_toast_view_for_wifi, this);
        baseSpeedText = (QTextView) StringResources.findView(this, R.id.base_speed);
        enhanceSpeedText = (QTextView) StringResources.findView(this, R.id.enhance_speed);
    }

    public void setBaseSpeed(String baseSpeed) {
        baseSpeedText.setText(baseSpeed);
    }

    public void setEnhanceSpeed(String enhanceSpeed) {
        enhanceSpeedText.setText(enhanceSpeed);
    }

}
