/*
 * A button that runs a 60-second countdown: start() disables it and schedules a timer that fires
 * at once and then every second. Each timer tick is posted to the UI thread, where it lowers
 * remainingSeconds and shows it as "Ns". When the count reaches 0, reset() cancels the timer and
 * restores the clickable verify-code look.
 */
package com.cmcm.cmgame.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.cmcm.cmgame.R;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownButton extends Button {

    public Timer timer;
    public int remainingSeconds = 60;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Usable on its own to stop a running countdown early; cancel() stops further ticks of the
     * current timer.
     */
    public void reset() {
        if (timer != null) {
            timer.cancel();
        }
        remainingSeconds = 0;
        setClickable(true);
        setText(getContext().getString(R.string.cmgame_sdk_login_get_verify_code));
        setTextColor(ContextCompat.getColor(getContext(), R.color.cmgame_sdk_common_title));
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.cmgame_sdk_common_submit_selector));
    }

    public void start() {
        // Clickability doubles as the "not counting" flag, so a second start() during a countdown
        // does nothing and no second timer is created.
        if (!isClickable()) {
            return;
        }
        remainingSeconds = 60;
        setClickable(false);
        setTextColor(Color.parseColor("#FFFFFF"));
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.cmgame_sdk_common_submit_selector_no_enable));

        timer = new Timer();
        // A delay of 0 makes the first tick run at once, so the text shows "59s" right away and
        // hits 0 after 60 ticks.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                tick();
            }
        }, 0, 1000);
    }

    public void tick() {
        // Timer runs on its own background thread, so the view update is posted to the UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                remainingSeconds--;
                setText(remainingSeconds + "s");
                if (remainingSeconds == 0) {
                    reset();
                }
            }
        });
    }

}
