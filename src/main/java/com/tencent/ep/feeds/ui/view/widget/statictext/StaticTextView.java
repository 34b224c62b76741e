/*
 * Paints a prebuilt StaticLayout directly onto its canvas instead of laying out text itself.
 * setStaticLayout stores the layout and then either resizes the view through its layout params or
 * simply redraws, and onDraw paints whatever layout is stored.
 */
package com.tencent.ep.feeds.ui.view.widget.statictext;

import android.content.Context;
import android.graphics.Canvas;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class StaticTextView extends View
{
  public StaticLayout layout;

  public StaticTextView(Context paramContext) {
    this(paramContext, null);
  }

  public StaticTextView(Context paramContext, AttributeSet paramAttributeSet) {
    this(paramContext, paramAttributeSet, 0);
  }

  public StaticTextView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
    super(paramContext, paramAttributeSet, paramInt);
  }

  /**
   * A null layout clears the text and redraws without touching the size. Otherwise the view takes
   * the layout's size when the height differs, or when paramBoolean is true and the width differs.
   * setLayoutParams requests a new layout, so invalidate is skipped on that path. The layout
   * params must already exist, because their fields are read directly.
   */
  public void setStaticLayout(StaticLayout paramStaticLayout, boolean paramBoolean) {
    if (paramStaticLayout == null) {
      this.layout = null;
      invalidate();
      return;
    }
    this.layout = paramStaticLayout;
    ViewGroup.LayoutParams localLayoutParams = getLayoutParams();
    if (((paramBoolean) && (paramStaticLayout.getWidth() != localLayoutParams.width)) || (paramStaticLayout.getHeight() != localLayoutParams.height))
    {
      localLayoutParams.width = paramStaticLayout.getWidth();
      localLayoutParams.height = paramStaticLayout.getHeight();
      setLayoutParams(localLayoutParams);
      return;
    }
    invalidate();
  }

  public void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    StaticLayout localStaticLayout = this.layout;
    if (localStaticLayout != null)
      localStaticLayout.draw(paramCanvas); 
  }

  /**
   * Passes false, so a width difference alone does not trigger a resize here.
   */
  public void setText(StaticLayout paramStaticLayout) {
    setStaticLayout(paramStaticLayout, false);
  }
}
