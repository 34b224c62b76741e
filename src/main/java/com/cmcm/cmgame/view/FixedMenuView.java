/*
 * A horizontal bar, filled from a layout, that holds a refresh button and a close button. Taps on
 * either one go through onClick to a single MenuListener, which the owner sets with
 * setOnItemClickListener. With no listener set, taps are ignored. updateRefreshIcon lets the owner
 * swap the refresh button's image depending on where the game was opened from.
 */
package com.cmcm.cmgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.cmcm.cmgame.R;

public class FixedMenuView extends LinearLayout implements View.OnClickListener {

    public interface MenuListener {
        void onRefreshClicked();

        void onCloseClicked();
    }

    public ImageView refreshButton;
    public ImageView closeButton;

    public MenuListener listener;

    public FixedMenuView(Context context) {
        super(context);
        initView();
    }

    public FixedMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FixedMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called from every constructor; the layout is attached to this view, so both buttons must
     * exist in it or the findViewById results are null.
     */
    public final void initView() {
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.cmgame_sdk_h5_game_refresh_bg);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(getContext()).inflate(R.layout.cmgame_sdk_fixed_menu, this, true);
        refreshButton = findViewById(R.id.cmgame_sdk_refresh_button);
        refreshButton.setOnClickListener(this);
        closeButton = findViewById(R.id.cmgame_sdk_close_button);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Matched by identity against the two stored buttons; clicks from any other view fall
        // through with no effect.
        if (v == refreshButton) {
            if (listener != null) {
                listener.onRefreshClicked();
            }
        } else if (v == closeButton) {
            if (listener != null) {
                listener.onCloseClicked();
            }
        }
    }

    public void setOnItemClickListener(MenuListener listener) {
        this.listener = listener;
    }

    /**
     * The "more" icon appears only when both flags are true; any other combination keeps the plain
     * refresh icon.
     */
    public void updateRefreshIcon(boolean hasMoreGames, boolean fromGameHub) {
        if (hasMoreGames && fromGameHub) {
            refreshButton.setImageResource(R.drawable.cmgame_sdk_ic_more);
        } else {
            refreshButton.setImageResource(R.drawable.cmgame_sdk_h5_refresh);
        }
    }
}
