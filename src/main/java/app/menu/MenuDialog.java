/*
 * Dialog that turns show and dismiss requests into messages for a handler on the context's main
 * looper, so the real work always runs on the main thread. show links the handler to this dialog
 * and posts MSG_SHOW, and the handler then calls showSafely, which prepares the content and shows
 * it, logging any exception. dismiss posts MSG_HIDE, and dismissSafely hides the dialog if it is
 * showing, calls onHide and unlinks the handler.
 */
package app.menu;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.page.UiUtils;
import com.tencent.uilib.R;

public class MenuDialog extends Dialog{

	public MenuHandler handler;
	
	private static final int MSG_SHOW = 0X1;
	
	private static final int MSG_HIDE = 0X2;
	
	public static class MenuHandler extends Handler{
		
		public MenuDialog dialog;
		
		public MenuHandler (Context context) {
			super(context.getMainLooper());
		}
		
		public void setDialog(MenuDialog dialog) {
			this.dialog = dialog;
		}
		
		@Override
		public void handleMessage(Message msg) {
			// A null dialog means dismissSafely has already run, so messages still queued are
			// dropped until show links a dialog again.
			if (dialog != null) {
				switch (msg.what) {
				case MSG_SHOW:
					dialog.showSafely();
					break;
				case MSG_HIDE:
					dialog.dismissSafely();
					break;
				}
			}
		}
		
	}
	
	public MenuDialog(Context context) {
		super(context);
		initialize(context);
	}
	
	public final void initialize(Context context) {
		handler = new MenuHandler(context);
		
		// The window feature must be requested before any content is set, so it is done from the
		// constructor path.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(UiUtils.getAppDrawable(context, R.color.tmps_transparent));
	}
	
	/**
	 * Runs on the main thread just before each show; subclasses lay out their content here.
	 */
	public void prepareContent() {
	}
	
	public void showSafely() {
		prepareContent();
		try {
			super.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void dismissSafely() {
		if (isShowing()) {
			try {
				super.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		onHide();
		// Unlinking here makes a MSG_SHOW that is queued after a hide do nothing.
		handler.setDialog(null);
	}
	
	public void onHide() {
		
	}
	
	@Override
	public final void show() {
		// The dialog is linked before the message is sent, so the handler has a target when the
		// message arrives.
		handler.setDialog(this);
		handler.sendEmptyMessage(MSG_SHOW);
	}
	
	@Override
	public final void dismiss() {
		handler.sendEmptyMessage(MSG_HIDE);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stretches the window over the whole screen, centres it and locks it to portrait before
		// it is first shown.
		WindowManager.LayoutParams attrparams = getWindow().getAttributes();
		attrparams.height = ViewGroup.LayoutParams.FILL_PARENT;
		attrparams.width = ViewGroup.LayoutParams.FILL_PARENT;
		attrparams.gravity = Gravity.CENTER;
		attrparams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		getWindow().setAttributes(attrparams);
    }
	

}
