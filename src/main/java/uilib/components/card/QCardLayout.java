/*
 * Draws a RelativeLayout as one segment of a stack of cards, or with no background, by pairing a
 * background drawable with a padding set for each card type. The attribute constructor reads the
 * type from XML, defaulting to full, and applies it through setCardType. The one-argument
 * constructor applies nothing, so that view has no card background until setCardType is called.
 */
package uilib.components.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.uilib.R;

public class QCardLayout extends RelativeLayout {

    /**
     * Holds the raw value last passed in, even an unknown one, which setCardType then draws as a
     * full card.
     */
    public int cardType = TYPE_FULL;

    public QCardLayout(Context context) {
        super(context);
        initView();
    }

    public final void initView() {
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        // Paddings are multiples of the one-dp dimension, truncated to int; at 2.5 px per unit
        // this gives 35, 27 and 42 px.
        float tmpsOneDP = getResources().getDimension(R.dimen.tmps_one_dp);
        int horizontalEdgePadding = (int) (14 * tmpsOneDP);
        int verticalEdgePadding = (int) (11 * tmpsOneDP);
        int bottomPadding = (int) (17 * tmpsOneDP);

        this.cardType = cardType;
        switch (cardType) {
            case TYPE_TOP:
                setBackgroundResource(R.drawable.tmps_qcard_top);
                setPadding(horizontalEdgePadding, verticalEdgePadding, horizontalEdgePadding, 0);
                break;
            case TYPE_MIDDLE:
                setBackgroundResource(R.drawable.tmps_qcard_middle);
                setPadding(horizontalEdgePadding, 0, horizontalEdgePadding, 0);
                break;
            case TYPE_BOTTOM:
                setBackgroundResource(R.drawable.tmps_qcard_bottom);
                setPadding(horizontalEdgePadding, 0, horizontalEdgePadding, bottomPadding);
                break;
            case TYPE_PURE:
                // Pure removes both the background and all padding, so children sit at the view's
                // edges.
                setBackgroundDrawable(null);
                setPadding(0, 0, 0, 0);
                break;
            case TYPE_FULL:
            default:
                setBackgroundResource(R.drawable.tmps_qcard_full);
                setPadding(horizontalEdgePadding, verticalEdgePadding, horizontalEdgePadding, bottomPadding);
                break;
        }
    }

    private static final int TYPE_FULL = 0;
    private static final int TYPE_TOP = 1;
    private static final int TYPE_MIDDLE = 2;
    private static final int TYPE_BOTTOM = 3;
    private static final int TYPE_PURE = 4;
    public QCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.tmps_QCardLayout);
        if (typedArray != null){
            cardType = typedArray.getInt(R.styleable.tmps_QCardLayout_card_type, TYPE_FULL);
            typedArray.recycle();
        }

        initView();

        setCardType(cardType);
    }
}
