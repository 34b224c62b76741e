/*
 * Builds QTextView instances on the application context, either with a text appearance style
 * applied or with initial text; the first two methods pass fixed styles to
 * createTextViewWithStyle.
 */
package app.util3;

import android.widget.TextView;

import com.tencent.uilib.R;

import uilib.components.QTextView;

import app.page.UiUtils;

public class TextViewFactory {
	public static TextView createDefaultTextView() {
	    return createTextViewWithStyle(R.style.tmps_f24_normal);
	}

	@Deprecated
	public static TextView createDisabledToolbarTextView() {
	    return createTextViewWithStyle(R.style.tmps_F_Toolbar_White_Disable);
	}

	public static TextView createTextViewWithStyle(int styleResId) {
		QTextView textView = new QTextView(UiUtils.getAppContext());
		textView.setTextAppearance(UiUtils.getAppContext(), styleResId);
		
		return textView;
	}
	
	public static TextView createTextViewWithText(String text) {
		// Any Throwable from construction yields null instead of a view, so callers must check the
		// result.
		try {
			return new QTextView(UiUtils.getAppContext(), text);
		} catch (Throwable e) {
			return null;
		}
	}
}
