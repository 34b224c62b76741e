/*
 * Clips a LinearLayout's children to a rectangle with rounded corners. init sets a small corner
 * radius once, and each dispatchDraw rebuilds one reused Path from the measured size and draws the
 * children through it. When the view is too small to fit two radii, the children are drawn without
 * any clip.
 */
package com.tencent.ep.feeds.ui.view.widget.round;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.feeds.util.StatusBarUtils;

public class RoundLinearLayout
  extends LinearLayout
{
  /**
   * Corner radius in pixels, set once in init from 3dp and read again on every draw.
   */
  public int cornerRadius;
  public Path clipPath = new Path();
  
  public RoundLinearLayout(Context paramContext)
  {
    this(paramContext, null);
  }
  
  public RoundLinearLayout(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init(paramContext);
  }
  
  public final void init(Context paramContext)
  {
    if ((Build.VERSION.SDK_INT >= 11) && (Build.VERSION.SDK_INT < 18)) {
      // The value 1 is View.LAYER_TYPE_SOFTWARE, so on API 11 through 17 only, this view and its
      // children are drawn in a software layer.
      setLayerType(1, null);
    }
    this.cornerRadius = StatusBarUtils.dpToPx(paramContext, 3.0F);
  }
  
  public void dispatchDraw(Canvas paramCanvas)
  {
    int i = this.cornerRadius;
    int j = getMeasuredWidth();
    int k = getMeasuredHeight();
    // With a radius of 6px, a 100x50 view passes because 100 >= 12 and 50 > 12. The width may
    // equal two radii, but the height must be larger than that.
    if ((j >= i * 2) && (k > i * 2))
    {
      // start from an empty path so contours do not pile up across draws
      this.clipPath.reset();
      // Traces the outline clockwise from (r,0). Each side stops r short of a corner, and a
      // quadratic curve with the corner as its control point turns it. For 100x50 and r=6, the top
      // runs (6,0)-(94,0) and then curves to (100,6).
      this.clipPath.moveTo(this.cornerRadius, 0.0F);
      this.clipPath.lineTo(j - this.cornerRadius, 0.0F);
      Object localObject = this.clipPath;
      float f = j;
      ((Path)localObject).quadTo(f, 0.0F, f, this.cornerRadius);
      this.clipPath.lineTo(f, k - this.cornerRadius);
      localObject = this.clipPath;
      float f2 = k;
      ((Path)localObject).quadTo(f, f2, j - this.cornerRadius, f2);
      this.clipPath.lineTo(this.cornerRadius, f2);
      this.clipPath.quadTo(0.0F, f2, 0.0F, k - this.cornerRadius);
      this.clipPath.lineTo(0.0F, this.cornerRadius);
      this.clipPath.quadTo(0.0F, 0.0F, this.cornerRadius, 0.0F);
      // Restoring to the saved count confines the clip to the children's drawing.
      j = paramCanvas.save();
      paramCanvas.clipPath(this.clipPath);
      super.dispatchDraw(paramCanvas);
      paramCanvas.restoreToCount(j);
      return;
    }
    super.dispatchDraw(paramCanvas);
  }
}
