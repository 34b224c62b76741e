package game.sdk.core.GameMenu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cmcm.cmgame.R;

/**
 * The float menu's popup: refresh and exit items (as the fixed menu's refresh and close icons),
 * with an arrow on the side that points at the menu button. A tap on an item closes the popup.
 */
public class PopupMenu extends PopupWindow implements View.OnClickListener {

    public interface ItemClickListener {
        void onRefreshClicked();

        void onExitClicked();
    }

    public Context context;
    public View contentView;
    public ItemClickListener itemClickListener;

    public PopupMenu(Context context) {
        super(context);
        this.context = context;
    }

    public void init() {
        contentView = LayoutInflater.from(context).inflate(R.layout.cmgame_sdk_popup_menu, null);
        contentView.findViewById(R.id.cmgame_sdk_refresh_button).setOnClickListener(this);
        contentView.findViewById(R.id.cmgame_sdk_close_button).setOnClickListener(this);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public int measureWidth() {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return contentView.getMeasuredWidth();
    }

    public int measureHeight() {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return contentView.getMeasuredHeight();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** 1: the menu is at the right, the arrow on the popup's right side; 2: at the left. */
    public void setArrowDirection(int direction) {
        contentView.findViewById(R.id.cmgame_sdk_arrow_right).setVisibility(direction == 1 ? View.VISIBLE : View.INVISIBLE);
        contentView.findViewById(R.id.cmgame_sdk_arrow_left).setVisibility(direction == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (itemClickListener == null) {
            return;
        }
        if (v.getId() == R.id.cmgame_sdk_refresh_button) {
            itemClickListener.onRefreshClicked();
        } else {
            itemClickListener.onExitClicked();
        }
    }
}
