/*
 * Builds a horizontal row of five QImageViews tagged 1 to 5 and draws a score on them as whole,
 * half and empty stars. setScore rounds the fractional part to the nearest half and fills the
 * views from left to right. setStarClickListener makes the stars respond to taps, and onClick
 * reports the tapped star's number from its tag.
 */
package uilib.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tencent.uilib.R;

import java.util.ArrayList;

import app.page.UiUtils;

public class QRatingBar extends QLinearLayout implements View.OnClickListener {

    public ArrayList<ImageView> starViews;

    public StarClickListener starClickListener;
    public Context context;

    public interface StarClickListener {
        void onStarClick(int star);
    }

    public QRatingBar(Context context) {
        super(context);
        this.context = context;
        initStars(context);
    }

    public QRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initStars(context);
    }

    public final void initStars(Context context) {
        starViews = new ArrayList<ImageView>();

        this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.setOrientation(HORIZONTAL);
        for (int i = 0; i < 5; i++) {
            ImageView starView = new QImageView(context);
            addView(starView);

            // The 1-based tag is what onClick reports, so star i is stored as i + 1.
            starView.setTag(Integer.valueOf(i + 1));

            starViews.add(starView);
        }
    }

    @Override
    public void onClick(View v) {
        if (null != starClickListener) {
            Integer count = (Integer) v.getTag();
            starClickListener.onStarClick(count.intValue());
        }
    }

    /**
     * 通过传入分数显示星级评价
     * 
     * @param score 分数（0.0~5.0）
     */
    public void setScore(float score) {
        if (score < 0 || (score > 5)) {
            // Scores outside 0 to 5 are rejected; both 0 and 5 themselves are accepted.
            throw new IllegalArgumentException("0<score<5");
        }
        int fiveStarPart = (int) score;
        double rightPart = score - fiveStarPart;
        int fourStarPart = 0;
        // The fraction rounds to the nearest half: 3.8 gives four star_1 views and one star_2; 3.6
        // gives three star_1, one star_3 and one star_2; 3.2 gives three star_1 and two star_2.
        if (rightPart > 0.75) {
            fiveStarPart += 1;
        } else if (rightPart > 0.25) {
            fourStarPart = 1;
        }
        // The three counts always add up to five, so every view is redrawn; 5.0 has a fraction of
        // 0 and fills all five views with star_1.
        int zeroStarPart = 5 - fiveStarPart - fourStarPart;
        int position = 0;
        for (int i = 0; i < fiveStarPart; i++) {
            starViews.get(position).setImageDrawable(UiUtils.getAppDrawable(getContext(), R.drawable.tmps_content_icon_star_1));
            position++;
        }
        for (int i = 0; i < fourStarPart; i++) {
            starViews.get(position).setImageDrawable(UiUtils.getAppDrawable(getContext(), R.drawable.tmps_content_icon_star_3));
            position++;
        }
        for (int i = 0; i < zeroStarPart; i++) {
            starViews.get(position).setImageDrawable(UiUtils.getAppDrawable(getContext(), R.drawable.tmps_content_icon_star_2));
            position++;
        }
    }

    public void setStarClickListener(StarClickListener listener) {
        final StarClickListener starClickListener = listener;
        this.starClickListener = starClickListener;
        if (null != starClickListener) {
            for (ImageView iv : starViews) {
                iv.setOnClickListener(this);
            }
        } else {
            // With a null listener the stars are only made non-clickable.
            for (ImageView iv : starViews) {
                iv.setClickable(false);
            }
        }
    }
}
