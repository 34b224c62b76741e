/*
 * Builds a full-width container with a card background and adds it as this layout's child, and
 * configures a gray title text view that this code does not add to the layout. Both constructors
 * run the same initLayout.
 */
package uilib.components.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.uilib.R;

import uilib.components.QRelativeLayout;
import uilib.components.QTextView;

import app.page.UiUtils;
import app.util3.DensityUtils;

/**
 * a relativelayout holding a container with card background; also prepares a title textview
 *
 */
public class QMutipleItemView extends QRelativeLayout {

	public QRelativeLayout container;
	public QTextView titleText;
	public QMutipleItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();   
	}

	public QMutipleItemView(Context context) {
		super(context);
		initLayout();
	}

	public final void initLayout() {
		container = new QRelativeLayout(context);
		container.setBackgroundDrawable(UiUtils.getAppDrawable(getContext(), R.drawable.tmps_common_cards_bg_old));

		// The container spans the full width and wraps its content's height.
		RelativeLayout.LayoutParams lpBackground = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		titleText = new QTextView(context, "f_gray");
		titleText.setId(100);
		titleText.setGravity(Gravity.CENTER_VERTICAL);
           
		// A 16dp left inset, converted to pixels for this context.
		titleText.setPadding(DensityUtils.dpToPx(context, 16.0F), 0, 0, 0);
		new View(context);
		this.addView(container, lpBackground);
	}
}
