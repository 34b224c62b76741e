/*
 * Scroll view that swaps its vertical scrollbar thumb for an app drawable by reaching into View's
 * private scroll cache with reflection. It forwards every scroll change to an optional listener
 * and reports reaching the top or bottom edge from the overscroll clamp flags. Exceptions from the
 * stock touch handling are logged and the event is treated as handled.
 */
package uilib.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.tencent.uilib.R;

import java.lang.reflect.Field;

import app.page.UiUtils;

public class QScrollView extends ScrollView {

	public interface OnScrollChangedListener{
		/**
		 * 
		 * @param l 当前横向滚动位置
		 * @param t 当前纵向滚动位置
		 * @param oldl 之前的横向滚动位置
		 * @param oldt 之前的纵向滚动位置
		 */
		void onScrollChanged(int l, int t, int oldl, int oldt);
	}
	
	public OnScrollChangedListener scrollChangedListener;
	public Scroll2TopOrBottomListener scroll2TopOrBottomListener;
	/**
	 * Edge flags, updated only while a Scroll2TopOrBottomListener is set.
	 */
	public boolean atTop;
	public boolean atBottom;
	public Context context;

	public QScrollView(Context context) {
		super(context);
		this.atTop = true;
		this.atBottom = false;
		this.context = context;
		replaceScrollBarThumb();    	
	}
	
	//替换滚动条
    public final void replaceScrollBarThumb() {
    	// Walks mScrollCache, then scrollBar, then mVerticalThumb; if any field is missing or not
    	// accessible, the exception is logged and the default thumb remains.
    	try {
			Field scrollCacheField = View.class.getDeclaredField("mScrollCache");
			scrollCacheField.setAccessible(true);
			Object scrollCache = scrollCacheField.get(this);
			Field scrollBarField = scrollCacheField.getType().getDeclaredField("scrollBar");
			scrollBarField.setAccessible(true);
			Object scrollBar = scrollBarField.get(scrollCache);
			Field verticalScrollBarField = scrollBarField.getType().getDeclaredField("mVerticalThumb");
			verticalScrollBarField.setAccessible(true);
			 Drawable verticalScrollBar = (Drawable) verticalScrollBarField.get(scrollBar);   
			verticalScrollBarField.set(scrollBar, UiUtils.getAppDrawable(context, R.drawable.tmps_scroll_bar));
		
		} catch (Exception e) {
			Log.e("QScrollView", "", e);
		}
    	
    }
	
	public QScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.atTop = true;
		this.atBottom = false;
		this.context = context;
		replaceScrollBarThumb();
		
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollChangedListener != null) {			
			scrollChangedListener.onScrollChanged(l, t, oldl, oldt);
		}
	}

	@Override
	public void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
			boolean clampedY) {
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		if (scroll2TopOrBottomListener != null) {
			// A clamped scroll at Y 0 means the top edge; a clamped scroll elsewhere means the
			// bottom. E.g. scrollY 0 with clampedY true calls onScrollToTop, and scrollY 800 with
			// clampedY true calls onScrollToBottom.
			if (scrollY == 0) {
				this.atTop = clampedY;
				this.atBottom = false;
			}else {
				this.atTop = false;
				this.atBottom = clampedY;
			}
			if (atTop) {
				scroll2TopOrBottomListener.onScrollToTop();
			}else if(atBottom) {
				scroll2TopOrBottomListener.onScrollToBottom();
			}
		}
	}

	
	public void setOnScrollChangedListener(OnScrollChangedListener listener){
		scrollChangedListener = listener;
	}
	
	
	public void setScroll2TopOrBottomListener(Scroll2TopOrBottomListener listener){
		scroll2TopOrBottomListener = listener;
	}
	
	public interface Scroll2TopOrBottomListener {
		void onScrollToTop();
		void onScrollToBottom();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			return super.onTouchEvent(ev);
		} catch (Exception e) {
			Log.e("QScrollView", "", e);
			// Reports the event as consumed even though handling failed.
			return true;
		}
		
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (Exception e) {
			Log.e("QScrollView", "", e);
			// Returning true makes the scroll view take over the gesture from its children.
			return true;
		}

	}
}
