package uilib.components.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ListView that tells a listener when a finger goes down on it and when it is lifted again.
 */
public class QListView extends ListView {

    public interface PushDownListener {
        void onPushDown();

        void onPushUp();
    }

    public PushDownListener pushDownListener;

    public QListView(Context context) {
        super(context);
    }

    public QListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPushDownListener(PushDownListener listener) {
        this.pushDownListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pushDownListener != null) {
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    pushDownListener.onPushDown();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    pushDownListener.onPushUp();
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
