/*
 * ListView that, once nestScrollView is set, measures to the height of all its rows instead of its
 * parent's limit.
 */
package com.raltara.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class TmpsListView extends ListView {

    public boolean nestScrollView = false;

    public TmpsListView(Context context) {
        super(context);
    }

    public TmpsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (nestScrollView) {
            // A huge AT_MOST height lets every row be laid out; the shift keeps the size within
            // the bits a measure spec leaves beside its mode.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setmNestScrollView(boolean nestScrollView) {
        this.nestScrollView = nestScrollView;
    }
}
