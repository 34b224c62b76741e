/*
 * An image view that turns tall images a quarter turn when the device is not in portrait, so they
 * fill a landscape screen. Both setImageBitmap and setImageDrawable check shouldRotate. A drawable
 * is first drawn into a bitmap and then rotated. The rotated bitmap goes back through
 * setImageBitmap, and rotateEnabled is cleared before that call so the image is not turned again.
 * If rotation throws, the image is shown unrotated.
 */
package com.cmcm.cmgame.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.util.DeviceInfo;

public class GameLoadingView extends AppCompatImageView {
    public boolean rotateEnabled = true;
    public GameLoadingView(Context context) {
        super(context);
    }

    public GameLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final boolean shouldRotate(int drawableHeight, int drawableWidth) {
        // Rotates only when all three hold: rotation still enabled, not portrait, and height
        // greater than width, so square images stay as they are.
        return rotateEnabled && !DeviceInfo.isPortrait(getContext()) && drawableHeight > drawableWidth;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm != null && shouldRotate(bm.getHeight(), bm.getWidth())) {
            // Cleared before the recursive setImageBitmap call so that call sees shouldRotate as
            // false and goes straight to super.
            rotateEnabled = false;
            try {
                Bitmap out = rotateBitmap(bm);
                setImageBitmap(out);
                return;
            } catch (Exception e) {
                super.setImageBitmap(bm);
            }
        }
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        if (drawable != null && shouldRotate(drawable.getIntrinsicHeight(), drawable.getIntrinsicWidth())) {
            rotateEnabled = false;
            try {
                Bitmap bitmap = drawableToBitmap(drawable);
                setImageBitmap(bitmap);
                return;
            } catch (Exception e) {
                super.setImageDrawable(drawable);
            }
        }
        super.setImageDrawable(drawable);
    }

    public final Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables use RGB_565, which takes half the memory of ARGB_8888; any other
        // opacity keeps the alpha channel. An intrinsic size of -1 makes createBitmap throw, and
        // the caller's catch then shows the drawable unrotated.
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return rotateBitmap(bitmap);
    }

    public final Bitmap rotateBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // A rotation of -90 degrees is counterclockwise; createBitmap swaps the output's width and
        // height, so a 400x800 image becomes 800x400.
        matrix.postRotate(-90f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
