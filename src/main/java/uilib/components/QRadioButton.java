/*
 * A QCompoundButton drawn with a radio selector background, whose toggle can check it but never
 * uncheck it; both constructors store the context and apply that same background.
 */
package uilib.components;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.uilib.R;

import app.page.UiUtils;

public class QRadioButton extends QCompoundButton {
	public Context context;

	public QRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		UiUtils.setBackgroundRes(this, R.drawable.tmps_radio_selector);
	}

	public QRadioButton(Context context) {
		super(context);
		this.context = context;
		UiUtils.setBackgroundRes(this, R.drawable.tmps_radio_selector);
	}

	@Override
	public void toggle() {
		// Once checked, toggling does not uncheck it
		if (!this.isChecked()) {
			super.toggle();
		}
	}

}
