/*
 * Shows a card with a title, two subtitles side by side and three steps, each step made of a text
 * and a WiFiShowLoadingView indicator. initViews looks up the views once and also stores them in
 * index-aligned arrays, so setStepState can address a step by position 0–2. stepStates records
 * each step's current state, so a repeated call with the same state does nothing; setStepTexts
 * creates that array and must run before setStepState. The first subtitle's maximum width is kept
 * at the panel width minus the drawn width of the second subtitle. It is recomputed when the
 * second subtitle changes and when the panel width changes.
 */
package com.raltara.ui.connectshow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raltara.ui.R;

import base.common.support.helper.StringResources;

public class ConnectInfoCard extends FrameLayout {
    public TextView titleView;
    public LinearLayout subtitlePanel;
    public TextView subtitle1View, subtitle2View;

    public View step1Container, step2Container, step3Container;
    public WiFiShowLoadingView step1Loading, step2Loading, step3Loading;
    public TextView step1Text, step2Text, step3Text;
    /**
     * Index i holds the views of step i+1, so each array entry and the matching stepN field refer
     * to the same view.
     */
    public View[] stepContainers = new View[3];
    public WiFiShowLoadingView[] stepLoadings = new WiFiShowLoadingView[3];
    public TextView[] stepTexts = new TextView[3];

    /**
     * One entry per text given to setStepTexts, and null until then; setStepState uses 1 for
     * spinning, 2 for fading out, 3 for finished, and any other value hides the indicator.
     */
    public int[] stepStates;

    /**
     * Pixel width of the second subtitle's text as measured by its paint; 0 until setSubtitle2
     * runs.
     */
    public float subtitle2Width = 0;
    /**
     * Last seen width of the subtitle panel; it is -1 before the first layout, so the first layout
     * always sets the limit.
     */
    public int cardWidth = -1;

    public ConnectInfoCard(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ConnectInfoCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        StringResources.getInstance().inflate(getContext(), R.layout.tmps_layout_connect_info_card, this);
        titleView = (TextView) StringResources.findView(this, R.id.card_title);
        subtitlePanel = (LinearLayout) StringResources.findView(this, R.id.subtitle_panel);
        subtitle1View = (TextView) StringResources.findView(this, R.id.subtitle_1);
        subtitle2View = (TextView) StringResources.findView(this, R.id.subtitle_2);

        step1Container = StringResources.findView(this, R.id.step_1_container);
        step2Container = StringResources.findView(this, R.id.step_2_container);
        step3Container = StringResources.findView(this, R.id.step_3_container);

        stepContainers[0] = step1Container;
        stepContainers[1] = step2Container;
        stepContainers[2] = step3Container;

        step1Loading = (WiFiShowLoadingView) StringResources.findView(this, R.id.step_1_loading);
        step2Loading = (WiFiShowLoadingView) StringResources.findView(this, R.id.step_2_loading);
        step3Loading = (WiFiShowLoadingView) StringResources.findView(this, R.id.step_3_loading);

        stepLoadings[0] = step1Loading;
        stepLoadings[1] = step2Loading;
        stepLoadings[2] = step3Loading;

        step1Text = (TextView) StringResources.findView(this, R.id.step_1_tv);
        step2Text = (TextView) StringResources.findView(this, R.id.step_2_tv);
        step3Text = (TextView) StringResources.findView(this, R.id.step_3_tv);

        stepTexts[0] = step1Text;
        stepTexts[1] = step2Text;
        stepTexts[2] = step3Text;

        // INVISIBLE keeps each indicator's space, so step texts don't shift when an indicator
        // appears.
        step1Loading.setVisibility(INVISIBLE);
        step2Loading.setVisibility(INVISIBLE);
        step3Loading.setVisibility(INVISIBLE);

        subtitlePanel.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // For example, right 400 and left 40 give 360; with subtitle2Width 90, subtitle 1
                // is capped at 270 px.
                int newCardWidth = right - left;
                // Only a width change updates the cap; a layout that just moves the panel leaves
                // it as it is.
                if (cardWidth != newCardWidth) {
                    cardWidth = newCardWidth;
                    subtitle1View.setMaxWidth((int) (cardWidth - subtitle2Width));
                }
            }
        });
    }

    public void setStepTexts(String... stepTexts) {
        if (stepTexts != null) {
            int stepCount = stepTexts.length;
            if (stepCount > 0) {
                // Replaces any earlier states, so a later setStepState call with any state other
                // than 4 takes effect.
                stepStates = new int[stepCount];
                for (int i = 0; i < stepCount; i++) {
                    // 4: no indicator shown
                    stepStates[i] = 4;
                }
                // With fewer than three texts, the remaining step texts keep their old values; a
                // fourth or later text only lengthens stepStates.
                step1Text.setText(stepTexts[0]);
                if (stepCount > 1) {
                    step2Text.setText(stepTexts[1]);
                    if (stepCount > 2) {
                        step3Text.setText(stepTexts[2]);
                    }
                }
            }
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSubtitle1(String subtitle1) {
        subtitle1View.setText(subtitle1);
    }

    public void setSubtitle2(String subtitle2) {
        subtitle2View.setText(subtitle2);
        // Measured from the string itself rather than the view's width, so the value is known
        // before layout.
        subtitle2Width = subtitle2View.getPaint().measureText(subtitle2);
        // Uses cardWidth as known at this moment; the layout listener recomputes the cap once the
        // panel width is known or changes.
        subtitle1View.setMaxWidth((int) (cardWidth - subtitle2Width));
    }

    public void setStepState(int ind, int state) {
        // Indexes outside 0–2 are ignored; the bound is the three indicator slots, not the length
        // of stepStates.
        if (ind >= 0 && ind < stepContainers.length) {
            // A repeated state is skipped, so a running spinner is not restarted.
            if (stepStates[ind] != state) {
                stepStates[ind] = state;
                WiFiShowLoadingView loadingView = stepLoadings[ind];
                switch (state) {
                    case 1:
                        loadingView.setVisibility(VISIBLE);
                        loadingView.startLoading();
                        break;
                    case 2:
                        loadingView.setVisibility(VISIBLE);
                        loadingView.stopLoading();
                        break;
                    case 3:
                        loadingView.setVisibility(VISIBLE);
                        loadingView.showFinish();
                        break;
                    // State 4, and any value not listed above, hides the indicator.
                    default:
                        loadingView.setVisibility(INVISIBLE);
                        break;
                }
            }
        }
    }
}
