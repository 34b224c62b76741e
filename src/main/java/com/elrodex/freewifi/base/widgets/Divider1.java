package com.elrodex.freewifi.base.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A plain divider line below each row of a vertical list: height in dp, inset left and right in dp.
 */
public class Divider1 extends RecyclerView.ItemDecoration {
    public int left;
    public int height;
    public int right;
    public Paint paint = new Paint();

    public Divider1(Context context, int leftDp, int heightDp, int rightDp) {
        float density = context.getResources().getDisplayMetrics().density;
        left = (int) (leftDp * density);
        height = Math.max(1, (int) (heightDp * density));
        right = (int) (rightDp * density);
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            c.drawRect(parent.getPaddingLeft() + left, top, parent.getWidth() - parent.getPaddingRight() - right,
                    top + height, paint);
        }
    }
}
