/*
 * A vertical linear layout; both constructors force vertical orientation. setViewList appends a
 * list of views in list order.
 */
package uilib.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * 圆角矩形边框面板
 * 
 */
public class QRoundedPanel extends QLinearLayout {
	public final void initVerticalOrientation() {
		setOrientation(VERTICAL);
	}
	
	/**
	 * 在父容器中添加子控件，如果设置了layout_weight属性，则这个权重值也会加入进去
	 * @param layout
	 */
	public void setViewList(List<View> layout) {
		// An empty list adds nothing.
		if(layout.size() <=0) {
			return;
		}
		for (View v : layout) {
			// addView(v) uses the layout params the view already carries, so any weight set on
			// them is kept.
			addView(v);
		}
	}
	
	public QRoundedPanel(Context context) {
	    super(context);
	    initVerticalOrientation();
	}
	
	public QRoundedPanel(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    initVerticalOrientation();
	}
}
