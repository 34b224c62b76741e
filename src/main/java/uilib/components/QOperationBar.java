/*
 * Horizontal bar of buttons built from a list of ClickableItemState objects. Both constructors
 * style the bar and call setDataModel with null, so it starts empty. A later setDataModel stores
 * the list and rebuilds the buttons inside this bar, keeping buttons in the same order as the
 * model.
 */
package uilib.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.tencent.uilib.R;

import java.util.ArrayList;
import java.util.List;

import app.page.UiUtils;
import app.util3.DensityUtils;
import app.menu.ClickableItemState;

public class QOperationBar extends QLinearLayout
{
    public QOperationBar(Context context)
    {
        super(context);
        this.context4 = context;
        setupBar(context, null);
    }

    public List<ClickableItemState> dataModel;
    public ArrayList<QButton> buttons = new ArrayList<QButton>();
    /**
     * Kept apart from the inherited context field; used to build buttons and resolve background
     * drawables.
     */
    public Context context4;

    public final void setupBar(Context context, List<ClickableItemState> dataModel)
    {
        int bg_default_color = UiUtils.getAppColor(context, R.color.tmps_toolbar_bg);
        this.setBackgroundColor(bg_default_color);
		int padding = DensityUtils.dpToPx(context, 10);
        this.setGravity(Gravity.CENTER_VERTICAL);
		this.setPadding(padding, 0, padding, 0);
		int minHeight = DensityUtils.dpToPx(context, 75);
        this.setMinimumHeight(minHeight);
        this.setDataModel(dataModel);
    }

    public QOperationBar(Context context, AttributeSet atts)
    {
        super(context, atts);
        this.context4 = context;
        setupBar(context, null);
    }

    public List<ClickableItemState> getDataModel()
    {
        return dataModel;
    }

    /**
     * Can fill any LinearLayout, not only this bar; it forces horizontal orientation and clears
     * earlier children and the buttons list. A null model returns before clearing, so old buttons
     * stay.
     */
    public void populateButtons(LinearLayout pView)
    {
        if (dataModel == null)
        {
            return;
        }

        pView.removeAllViews();
        pView.setOrientation(LinearLayout.HORIZONTAL);
        buttons.clear();

        LinearLayout.LayoutParams lp = null;

        Context context = this.context4;

        int size = dataModel.size();
        for (int i = 0; i < size; i++)
        {
            ClickableItemState m = dataModel.get(i);
            uilib.components.QButton b = new QButton(context, m);
            final int m5 = app.util3.DensityUtils.dpToPx(context, 5);
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Equal weights with MATCH_PARENT widths give each button an equal share; with the
            // 10dp bar padding, buttons sit 15dp from the bar's edges and 10dp apart.
            lp.weight = 1;
            lp.leftMargin = m5;
            lp.rightMargin = m5;
            lp.topMargin = 0;
            lp.bottomMargin = 0;
            pView.addView(b, lp);
            buttons.add(b);
        }
    }

    @Override
    public void setBackgroundResource(int resid)
    {
        // Resolves the resource through UiUtils.getDrawable2 with context4 instead of the platform
        // lookup.
        setBackgroundDrawable(UiUtils.getDrawable2(context4, resid));
    }

    public void setDataModel(List<ClickableItemState> dataModel)
    {
        this.dataModel = dataModel;
        this.populateButtons(this);
    }

}
