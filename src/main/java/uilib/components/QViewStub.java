/*
 * A lazy placeholder, like the platform ViewStub, that measures to zero, skips drawing and
 * replaces itself in its parent with an inflated layout. The layout id comes from
 * setLayoutResource or from an android:tag value of the form '@' plus digits. Setting visibility
 * to VISIBLE or INVISIBLE triggers inflate. inflate swaps the stub for the new view at the same
 * index with the stub's layout params, keeps a weak reference to the view and notifies the
 * listener; later visibility changes go to that view.
 */
package uilib.components;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.lang.ref.WeakReference;

import app.page.UiUtils;

public class QViewStub extends QView {
    public OnInflateListener inflateListener;
    public int inflatedId;
    public int layoutResource = 0;
    /**
     * Held weakly, so the stub does not keep the inflated view alive; if the reference has been
     * cleared, setVisibility throws.
     */
    public WeakReference<android.view.View> inflatedView;

    public QViewStub(Context context) {
        super(context);
        initView(context);
    }

    public int getInflatedId() {
        return inflatedId;
    }

    public int getLayoutResource() {
        return layoutResource;
    }

    public QViewStub(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A tag such as "@123" sets layoutResource to 123; any other tag leaves it at 0, so
        // inflate throws until a layout is set.
        String layoutId = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "tag");
        if (layoutId != null && layoutId.startsWith("@")) {
            try {
                Object o = layoutId.subSequence(1, layoutId.length());
                layoutResource = Integer.valueOf((String)o);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        initView(context);
    }

    public final void initView(Context context) {
        setVisibility(GONE);
        setWillNotDraw(true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
    }

    public void setInflatedId(int inflatedId) {
        this.inflatedId = inflatedId;
    }

    public void setLayoutResource(int layoutResource) {
        this.layoutResource = layoutResource;
    }

    public void setOnInflateListener(OnInflateListener inflateListener) {
        this.inflateListener = inflateListener;
    }

    public void setVisibility(int visibility) {
        // Before inflation, GONE is ignored, and only VISIBLE or INVISIBLE lead to inflate.
        if (inflatedView != null) {
            android.view.View view = inflatedView.get();
            if (view == null) {
                throw new IllegalStateException("setVisibility called on un-referenced view".intern());
            } else {
                view.setVisibility(visibility);
            }
        } else if (visibility == View.VISIBLE || visibility == View.INVISIBLE) {
            super.setVisibility(visibility);
            inflate();
        }
    }

    public android.view.View inflate() {
        ViewParent viewParent = getParent();
        if (viewParent != null && viewParent instanceof ViewGroup) {
            if (layoutResource != 0) {
                ViewGroup parent = (ViewGroup) viewParent;
                android.view.View view = UiUtils.inflateView(getContext(), layoutResource, parent, false);
                if (inflatedId != NO_ID && view != null) {
                    view.setId(inflatedId);
                }
                int index = parent.indexOfChild(this);
                // removeViewInLayout avoids requesting a layout for the removal, while addView
                // below still requests one. After this the stub has no parent, so a second inflate
                // throws IllegalStateException.
                parent.removeViewInLayout(this);
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                // The stub's own layout params are reused so that the new view takes over its
                // place and sizing rules.
                if (layoutParams != null) {
                    parent.addView(view, index, layoutParams);
                } else if (view != null) {
                    parent.addView(view, index);
                }
                inflatedView = new WeakReference(view);
                if (inflateListener != null) {
                    inflateListener.onInflate(this, view);
                }
                return view;
            } else {
                throw new IllegalArgumentException("ViewStub must have a valid layoutResource".intern());
            }
        } else {
            throw new IllegalStateException(
                    "ViewStub must have a non-null ViewGroup viewParent".intern());
        }
    }

    public static interface OnInflateListener {

        void onInflate(QViewStub stub, View inflated);
    }
}
