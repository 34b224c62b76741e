package com.cmcm.cmgame;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The recommended games of the quit dialog's second style: a longer row of up to six games.
 */
public class RecommendGameListView extends ActiveGameListView {
    public RecommendGameListView(Context context) {
        super(context);
    }

    public RecommendGameListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getMaxCount() {
        return 6;
    }
}
