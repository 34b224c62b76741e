/*
 * Abstract RelativeLayout base for an advertisement view. Subclasses implement automatic data
 * requests, a silent data list and a change listener, and the constructors only forward to
 * RelativeLayout.
 */
package uilib.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public abstract class AbsAdvertiseView extends RelativeLayout {

    /**
     * It declares no methods, so it serves only as the type handed to setViewChangListener.
     */
    public interface ViewChangeListener {
    }

    /**
     * 设置自动请求数据
     * @param auto
     */
    public abstract void setAutoRequestDataEnable(boolean auto);

    public abstract void setSilentData(ArrayList<Object> info);

    public abstract void setViewChangListener(ViewChangeListener listener);

    public AbsAdvertiseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AbsAdvertiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsAdvertiseView(Context context) {
        super(context);
    }
}
