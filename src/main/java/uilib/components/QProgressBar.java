/*
 * Progress bar with a 5dp minimum height that, when inflated from XML without an
 * android:progressDrawable, installs a default two-layer drawable. The Context-only constructor
 * passes null attributes, so it keeps whatever drawable ProgressBar chose.
 */
package uilib.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.util3.DensityUtils;
import app.menu.LoadingSweepDrawable;

public class QProgressBar extends ProgressBar
{
	public Context context;
	public QProgressBar(Context context)
	{
		super(context);
		this.context = context;
		setupDrawable(null);
	}

	public QProgressBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		setupDrawable(attrs);
	}

	public final void setupDrawable(AttributeSet attrs)
	{
		final int minHeight = DensityUtils.dpToPx(context, 5);
		this.setMinimumHeight(minHeight);

		if (attrs != null){
			// Default drawable only when the layout sets no android:progressDrawable
			if (getResourceId(attrs, "progressDrawable") == 0) {
				// Alpha 0x33 is 51 of 255, about 20% black, used as the track;
				// LoadingSweepDrawable is the progress layer.
				int process = Color.argb(0x33, 0, 0, 0);
				ColorDrawable drawable1 = new ColorDrawable(process);
				LoadingSweepDrawable layer2 = new LoadingSweepDrawable();
				LayerDrawable progressBarDrawable = new LayerDrawable(new Drawable[]{drawable1, layer2});
				// These ids tell ProgressBar which layer is the track and which one it drives with
				// the progress level.
				progressBarDrawable.setId(0, android.R.id.background);
				progressBarDrawable.setId(1, android.R.id.progress);
				setProgressDrawable(progressBarDrawable);
			}
		}
	}
	public final int getResourceId(AttributeSet attrs, String name){
		String resourceString = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", name);
		try {
			if (resourceString != null) {
				if (resourceString.startsWith("@")) {
					int resourceInt = Integer.valueOf((String) resourceString.subSequence(1, resourceString.length()));
					return resourceInt;
				}
			}
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		}
		return 0;
	}
}
