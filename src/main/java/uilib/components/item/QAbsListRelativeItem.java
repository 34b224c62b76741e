/*
 * Base list row that builds its child views once, at construction, from creation hooks that
 * subclasses override, and places them with RelativeLayout rules: a leading icon area at the left,
 * a content block pinned right with an optional end view beside it, and a side view and text block
 * between. Each bind stores the item, applies one-time styling through applyItem, lets the
 * subclass fill content via bindContent, then sets enabled state and listeners. Hidden-style
 * branches in initViews see an item only with the three-argument constructor, since the other
 * constructors leave item null until bind.
 */
package uilib.components.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.uilib.R;

import uilib.components.QRippleLayout;

import app.page.UiUtils;
import app.util3.DensityUtils;
import app.menu.MenuItemBase;
import app.menu.CachedIconState;
import app.list.ui.ItemStyleConfig;
import app.list.ui.ListItem;

public abstract class QAbsListRelativeItem<T extends MenuItemBase> extends QRippleLayout implements View.OnClickListener, View.OnLongClickListener, ListItem<T> {
    /**
     * Set to true at the start of initViews, before createContentLayout reads it to add a 4dp left
     * inset to the content block.
     */
    public boolean hasLeadingPadding;
    /**
     * The row's model, set by bind or by the three-argument constructor; applyItem, onClick and
     * onLongClick read it, so a click must not arrive before one of those has run.
     */
    public T item;
    /**
     * Once applyItem has styled a non-null item this stays true and later applyItem calls do
     * nothing, so heights, paddings and backgrounds from the first item persist across rebinds.
     */
    public boolean bound;


    /**
     * Values for location1State; NONE is the start value, so the first show or hide call always
     * takes effect.
     */
    public static byte STATE_VISIBLE = 1;
    public static byte STATE_GONE = 2;
    public static byte STATE_NONE = 0;
    public byte location1State = STATE_NONE;

    /**
     * Height last handed to ItemStyleConfig; -1 means none yet, which lets setItemHeight skip
     * repeats of the same value.
     */
    public int itemHeight = -1;

    /**
     * Child views kept so applyItem and the layout rules in initViews can reach them; each is null
     * when its hook returned null.
     */
    public View backgroundView, sideView, location1View, contentLayout, endView;
    /**
     * Holds the title, subtitle, extra and trailing views; created only when a title view exists.
     */
    public RelativeLayout textContainer;


    /**
     * Called by bind after applyItem, with the same item, to fill the subclass's views.
     */
    public abstract void bindContent(T t);
    /**
     * Each creation hook returns null to leave its slot empty. They run from the base constructor,
     * before subclass field initializers, so a subclass field set in a hook keeps its value only
     * if it is declared without an initializer.
     */
    public View createIconView(){return null;}

    @Override
    public ImageView getIconView() { return null;}
    public View createSideView() {return null;}
    public View createTitleView() {return null;}
    public View createSubtitleView() {return null;}
    public View createExtraView() {return null;}
    public View createEndView() {return null;}
    public View createContentView() {return null;}
    public View createDetailView() {return null;}
    public View createTrailingView() { return null; }

    @Override
    public void bind(T t) {
        // Stored before applyItem because applyItem reads getMaxWidth from this field rather than
        // from its argument.
        item = t;
        applyItem(t);
        bindContent(item);
        updateWidthToContent(item);

        if (t.isEnabled()) {
            setEnabled(true);
        } else {
            setEnabled(false);
        }

        // The click listener is dropped only when the item has no data and is also disabled; a
        // disabled item that has data keeps its listener.
        if (t.getItemData() == null && !t.isEnabled()) {
            setOnClickListener(null);
        } else {
            setOnClickListener(this);
        }

        // Long clicks get a listener only when the item has a style, matching the check in
        // onLongClick.
        if (t.getStyle() != null) {
            setOnLongClickListener(this);
        } else {
            setOnLongClickListener(null);
        }
    }

    /**
     * Resizes contentLayout to the item's getMinHeight value plus its horizontal padding, e.g. 40
     * with paddings 4 and 0 gives 44, and requests layout only on a change. Returns early without
     * a content block or params, for a negative width (WRAP_CONTENT or MATCH_PARENT, which
     * createContentLayoutParams gives by default), or for a negative value.
     */
    public final void updateWidthToContent(MenuItemBase t) {
        if (contentLayout == null) {
            return;
        }
        ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
        if (lp == null) {
            return;
        }
        if (lp.width < 0) {
            return;
        }
        if (t.getMinHeight() < 0) {
            return;
        }
        int width = t.getMinHeight() + contentLayout.getPaddingLeft() + contentLayout.getPaddingRight();
        if (lp.width != width) {
            lp.width = width;
            requestLayout();
        }
    }

    public QAbsListRelativeItem(Context context) {
        super(context);

        // Sets the configured initial height, then builds the children from the hooks; item is
        // still null here, so no hidden styling is applied.
        initHeight();
        initViews(context);

    }

    /**
     * Goes through setItemHeight so itemHeight records the value.
     */
    public final void initHeight() {
        setItemHeight(ItemStyleConfig.getInstance().getInitialHeight());
    }

    public QAbsListRelativeItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        initHeight();
        initViews(context);
    }

    public QAbsListRelativeItem(Context context, T t) {
        super(context);
        // Assigned after super and before initViews so the hidden-item branches there see it; the
        // closing applyItem marks the row bound, so a later bind keeps this item's styling.
        item = t;

        initHeight();
        initViews(context);

        applyItem(item);
    }

    /**
     * Applies item styling once: the icon as a background, the row height, the bottom padding of
     * each child block, then the horizontal row padding. Does nothing when already bound or when t
     * is null.
     */
    public void applyItem(T t) {
        if (!bound) {
            if (t != null) {
                if (t.getIcon() != null) {
                    // A hidden item puts the icon on the card view from initViews, which exists
                    // only when the item was hidden at construction; otherwise the icon becomes
                    // the row's own background.
                    if (t.isHidden()) {
                        if (backgroundView != null) {
                            backgroundView.setBackgroundDrawable(t.getIcon());
                        }
                    } else {
                        setBackgroundDrawable(t.getIcon());
                    }
                }

                // A positive getMaxHeight sets the row height; otherwise hidden items fall back to
                // the configured default height.
                if (t.getMaxHeight() > 0) {
                    setItemHeight(t.getMaxHeight());
                } else if (t.isHidden()) {
                    setItemHeight(ItemStyleConfig.getInstance().getDefaultHeight());
                }

                // A positive getMinWidth becomes the bottom padding of each existing child block,
                // keeping their other sides. For hidden items without it, the edge padding is used
                // instead, and location1View also gets it as left padding.
                if (t.getMinWidth() > 0) {
                    if (location1View != null) {
                        location1View.setPadding(location1View.getPaddingLeft(), location1View.getPaddingTop(),
                                location1View.getPaddingRight(), t.getMinWidth());
                    }
                    if (contentLayout != null) {
                        contentLayout.setPadding(contentLayout.getPaddingLeft(), contentLayout.getPaddingTop(),
                                contentLayout.getPaddingRight(), t.getMinWidth());
                    }
                    if (endView != null) {
                        endView.setPadding(endView.getPaddingLeft(), endView.getPaddingTop(),
                                endView.getPaddingRight(), t.getMinWidth());
                    }
                    if (sideView != null) {
                        sideView.setPadding(sideView.getPaddingLeft(), sideView.getPaddingTop(),
                                sideView.getPaddingRight(), t.getMinWidth());
                    }
                    if (textContainer != null) {
                        textContainer.setPadding(textContainer.getPaddingLeft(), textContainer.getPaddingTop(),
                                textContainer.getPaddingRight(), t.getMinWidth());
                    }
                } else if (t.isHidden()) {
                    if (location1View != null) {
                        location1View.setPadding(ItemStyleConfig.getInstance().getEdgePadding(), location1View.getPaddingTop(),
                                location1View.getPaddingRight(), ItemStyleConfig.getInstance().getEdgePadding());
                    }
                    if (contentLayout != null) {
                        contentLayout.setPadding(contentLayout.getPaddingLeft(), contentLayout.getPaddingTop(),
                                contentLayout.getPaddingRight(), ItemStyleConfig.getInstance().getEdgePadding());
                    }
                    if (endView != null) {
                        endView.setPadding(endView.getPaddingLeft(), endView.getPaddingTop(),
                                endView.getPaddingRight(), ItemStyleConfig.getInstance().getEdgePadding());
                    }
                    if (sideView != null) {
                        sideView.setPadding(sideView.getPaddingLeft(), sideView.getPaddingTop(),
                                sideView.getPaddingRight(), ItemStyleConfig.getInstance().getEdgePadding());
                    }
                    if (textContainer != null) {
                        textContainer.setPadding(textContainer.getPaddingLeft(), textContainer.getPaddingTop(),
                                textContainer.getPaddingRight(), ItemStyleConfig.getInstance().getEdgePadding());
                    }
                }

                bound = true;

                // A positive getMaxWidth becomes equal left and right padding for the row, with
                // zero top and bottom; e.g. 12 gives 12, 0, 12, 0.
                if (item.getMaxWidth() > 0) {
                    setPadding(item.getMaxWidth(), 0, item.getMaxWidth(), 0);
                }
            }
        }
    }


    /**
     * Wraps content by default; createIconParams reuses it, so subclasses override it to size the
     * leading icon.
     */
    public RelativeLayout.LayoutParams createContentParams() {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Params of the icon in the leading area; by default the same as createContentParams.
     */
    public RelativeLayout.LayoutParams createIconParams() {
        return createContentParams();
    }

    public RelativeLayout.LayoutParams createSideParams() {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    public RelativeLayout.LayoutParams createTitleParams() {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    public RelativeLayout.LayoutParams createSubtitleParams() {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    public RelativeLayout.LayoutParams createExtraParams() {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    public RelativeLayout.LayoutParams createEndParams() {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    public RelativeLayout.LayoutParams createContentLayoutParams() {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    public RelativeLayout.LayoutParams createTextParams() {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Wraps view1 centered in a new RelativeLayout, or returns null when there is no icon, so
     * location1View exists only with an icon. view2, if given, sits right of and above view1, then
     * negative 15dp margins pull it left and down to overlap view1's top-right corner.
     */
    public RelativeLayout createLeadingLayout(View view1, View view2) {
        if (view1 == null) {
            return null;
        }
        RelativeLayout rl = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams lp1 = createIconParams();
        lp1.addRule(RelativeLayout.CENTER_IN_PARENT);
        if (item != null && item.isHidden()) {
            // Hidden items inset the icon by the edge padding on its left and bottom.
            view1.setPadding(ItemStyleConfig.getInstance().getEdgePadding(), 0, 0, ItemStyleConfig.getInstance().getEdgePadding());
        }
        rl.addView(view1, lp1);


        if (view2 == null) {
            return rl;
        }

        if (view2 instanceof TextView) {
            ((TextView)view2).setGravity(Gravity.CENTER);
        }

        // 15dp in pixels, e.g. 30 at density 2, used as the overlap.
        int padding = DensityUtils.dpToPx(getContext(), 15.0F);

        RelativeLayout.LayoutParams lp2 = createTextParams();
        // Relies on view1 having an id, which initViews assigns before calling here.
        lp2.addRule(RelativeLayout.RIGHT_OF, view1.getId());
        lp2.addRule(RelativeLayout.ABOVE, view1.getId());

        lp2.leftMargin = lp2.bottomMargin = -padding;
        rl.addView(view2, lp2);

        return rl;
    }

    /**
     * Returns null when createContentView does; otherwise wraps that view in a horizontal
     * LinearLayout centered horizontally, which initViews pins to the right edge.
     */
    public LinearLayout createContentLayout() {
        View content = createContentView();
        if (content == null) {
            return null;
        }
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);

        if (hasLeadingPadding) {
            // 4dp, measured against the application context's density.
            int padding = DensityUtils.dpToPx(UiUtils.getAppContext(), 4.0F);
            layout.setPadding(padding, 0, 0, 0);
        }
        layout.addView(content);

        return layout;
    }

    @Override
    public void onClick(View v) {
        if (item.getItemData() != null) {
            item.getItemData().onItemClick(item, 0);
        }
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onLongClick(View v) {
        // Consumes the long click only when a style exists to receive it.
        if (item.getStyle() != null) {
            item.getStyle().onItemLongClick(item, 0);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public RelativeLayout.LayoutParams createTrailingParams() {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Builds every child once: calls each hook, assigns fallback ids, adds an optional card
     * background, then places the leading area, the content and end blocks, the side view and the
     * text container. The order matters because later rules refer to ids and views created
     * earlier.
     */
    public void initViews(Context context) {
        hasLeadingPadding = true;
        int outerMargin = ItemStyleConfig.getInstance().getOuterMargin();
        int innerMargin = ItemStyleConfig.getInstance().getInnerMargin();
        // The leading margin applies only to hidden items; with a null item it is 0.
        int leadingMargin = item != null && item.isHidden() ? ItemStyleConfig.getInstance().getLeadingMargin() : 0;
        // 15dp, used below to offset the trailing view.
        int padding = DensityUtils.dpToPx(context, 15.0F);

        View icon = createIconView();
        // Views still without an id (-1, View.NO_ID) get fixed ids 1 to 9 so RelativeLayout rules
        // can name them; ids set by a subclass are kept.
        if (icon != null && icon.getId() == -1) {
            icon.setId(1);
        }
        sideView = createSideView();
        if (sideView != null && sideView.getId() == -1) {
            sideView.setId(2);
        }
        View title = createTitleView();
        if (title != null && title.getId() == -1) {
            title.setId(3);
        }
        View subTitle = createSubtitleView();
        if (subTitle != null && subTitle.getId() == -1) {
            subTitle.setId(4);
        }
        View extra = createExtraView();
        if (extra != null && extra.getId() == -1) {
            extra.setId(5);
        }
        endView = createEndView();
        if (endView != null && endView.getId() == -1) {
            endView.setId(6);
        }
        contentLayout = createContentLayout();
        if (contentLayout != null && contentLayout.getId() == -1) {
            contentLayout.setId(7);
        }
        View detail = createDetailView();
        if (detail != null && detail.getId() == -1) {
            detail.setId(8);
        }
        View trailing = createTrailingView();
        if (trailing != null && trailing.getId() == -1) {
            trailing.setId(9);
        }

        // Hidden items get a full-size card background view added first, so it is drawn beneath
        // every later child, inset by the leading margin on both sides.
        if (item != null && item.isHidden()) {
            backgroundView = new View(context);
            backgroundView.setBackgroundDrawable(UiUtils.getAppDrawable(getContext(), R.drawable.tmps_common_cards_bg_old));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.setMargins(leadingMargin, 0, leadingMargin, 0);
            backgroundView.setLayoutParams(lp);
            addView(backgroundView);
        }

        // The leading area gets id 100 and is sized and aligned left by setLocation1Visible; since
        // location1State is still NONE, this call always applies.
        location1View = createLeadingLayout(icon, detail);
        if (location1View != null) {
            location1View.setId(100);
            addView(location1View);
            setLocation1Visible(null);
            if (item != null) {
                item.isHidden();
            }
        } else {
            if (item != null) {
                item.isHidden();
            }
        }

        // The content block is pinned to the right edge; the end view goes to its left and is
        // added only when a content block exists.
        if (contentLayout != null) {
            RelativeLayout.LayoutParams lp = createContentLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            lp.rightMargin = leadingMargin + innerMargin;
            addView(contentLayout, lp);

            if (endView != null) {
                RelativeLayout.LayoutParams endParams = createEndParams();
                endParams.addRule(RelativeLayout.LEFT_OF, contentLayout.getId());
                endParams.addRule(RelativeLayout.CENTER_VERTICAL);
                addView(endView, endParams);
            }
        }

        // The side view starts right of the leading area when there is an icon, else at the left
        // edge with the inner margin. It ends left of the end view or, failing that, left of the
        // content block.
        if (sideView != null) {
            RelativeLayout.LayoutParams lp = createSideParams();
            if (icon != null) {
                lp.addRule(RelativeLayout.RIGHT_OF, location1View.getId());
            } else {
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.leftMargin = innerMargin;
            }

            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            if (endView != null) {
                lp.rightMargin = outerMargin;
                lp.addRule(RelativeLayout.LEFT_OF, endView.getId());
            } else if (contentLayout != null){
                lp.rightMargin = outerMargin;
                lp.addRule(RelativeLayout.LEFT_OF, contentLayout.getId());
            }

            addView(sideView, lp);
        }

        // The text container is built only when a title exists; with no subtitle the title is
        // centered alone and extra is not added.
        if (title != null) {

            textContainer = new RelativeLayout(context);
            RelativeLayout.LayoutParams titleParams = createTitleParams();

            if (subTitle == null) {
                titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
                textContainer.addView(title, titleParams);
            } else {
                // With a trailing view, an invisible zero-height holder marks the vertical center,
                // the title sits above it and the subtitle below the title; without one, gravity
                // centers the stacked lines.
                if (trailing != null) {
                    View holder = new View(context);
                    holder.setVisibility(INVISIBLE);
                    holder.setId(10);
                    RelativeLayout.LayoutParams fillerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 0);
                    fillerParams.addRule(RelativeLayout.CENTER_VERTICAL);

                    textContainer.addView(holder, fillerParams);
                    titleParams.addRule(RelativeLayout.ABOVE, holder.getId());
                } else {
                    textContainer.setGravity(Gravity.CENTER_VERTICAL);
                }

                textContainer.addView(title, titleParams);

                RelativeLayout.LayoutParams subtitleParams = createSubtitleParams();
                subtitleParams.addRule(RelativeLayout.BELOW, title.getId());
                textContainer.addView(subTitle, subtitleParams);

                // Extra shares the subtitle's line, to its right, after the outer margin.
                if (extra != null) {
                    RelativeLayout.LayoutParams extraParams = createExtraParams();
                    extraParams.addRule(RelativeLayout.BELOW, title.getId());
                    extraParams.addRule(RelativeLayout.RIGHT_OF, subTitle.getId());
                    extraParams.leftMargin = outerMargin;
                    textContainer.addView(extra, extraParams);
                }
            }

            // The trailing view sits right of and above the title, shifted left by half the 15dp
            // and down by all of it to overlap the title's top-right corner; e.g. 30 px gives
            // margins of -15 and -30.
            if (trailing != null) {
                if (trailing instanceof TextView) {
                    ((TextView)trailing).setGravity(Gravity.CENTER);
                }

                RelativeLayout.LayoutParams tParams = createTrailingParams();
                tParams.addRule(RelativeLayout.RIGHT_OF, title.getId());
                tParams.addRule(RelativeLayout.ABOVE, title.getId());

                tParams.leftMargin = -padding / 2;
                tParams.bottomMargin = -padding;
                textContainer.addView(trailing, tParams);
            }

            // Fills the row height and follows the same horizontal rules as the side view.
            RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            if (icon != null) {
                rlParam.addRule(RelativeLayout.RIGHT_OF, location1View.getId());
            } else {
                rlParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                rlParam.leftMargin = innerMargin;
            }
            rlParam.addRule(RelativeLayout.CENTER_VERTICAL);
            if (endView != null) {
                rlParam.rightMargin = outerMargin;
                rlParam.addRule(RelativeLayout.LEFT_OF, endView.getId());
            } else if (contentLayout != null) {
                rlParam.rightMargin = outerMargin;
                rlParam.addRule(RelativeLayout.LEFT_OF, contentLayout.getId());
            }

            addView(textContainer, rlParam);
        }
    }

    /**
     * Skips repeated heights; otherwise ItemStyleConfig applies the height to this row before it
     * is recorded.
     */
    public void setItemHeight(int height) {
        if (height == itemHeight) {
            return;
        }
        ItemStyleConfig.getInstance().applyHeight(this, height);
        itemHeight = height;
    }

    /**
     * Collapses the leading area to 0 by 0 and makes it invisible, once per change of state; a
     * null location1View is ignored.
     */
    public void setLocation1Gone(View view) {
        if (location1State != STATE_GONE && location1View != null) {
            location1State = STATE_GONE;
            location1View.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
            location1View.setVisibility(INVISIBLE);
        }
    }

    /**
     * Gives the leading area a square of the configured size at the left, vertically centered,
     * with the leading margin for hidden items and the same bottom padding rule as applyItem. Acts
     * only on a change of state.
     */
    public void setLocation1Visible(View view) {
        if (location1State != STATE_VISIBLE && location1View != null) {
            location1State = STATE_VISIBLE;

            int size = ItemStyleConfig.getInstance().getLocation1Size();

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            if (item != null && item.isHidden()) {
                params.setMargins(ItemStyleConfig.getInstance().getLeadingMargin(), 0, 0, 0);
            }

            location1View.setLayoutParams(params);
            if (item != null) {
                if (item.getMinWidth() > 0) {
                    location1View.setPadding(location1View.getPaddingLeft(), location1View.getPaddingTop(),
                            location1View.getPaddingRight(), item.getMinWidth());
                } else if (item.isHidden()) {
                    location1View.setPadding(ItemStyleConfig.getInstance().getEdgePadding(), location1View.getPaddingTop(),
                            location1View.getPaddingRight(), ItemStyleConfig.getInstance().getEdgePadding());
                }
            }

            location1View.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows text, or hides the view when there is none.
     */
    public static void setTextOrGone(TextView view, CharSequence text) {
        // A null view is ignored; an empty string hides the view just as null does.
        if (view == null) {
            return;
        }
        view.setText(text);
        view.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    /**
     * Picks the image in the order cached icon, drawable, bitmap, and collapses the leading area
     * when there is none. A cached lookup that yields null falls through to the bitmap.
     */
    public void setLocation1Content(ImageView view, Drawable drawable, Bitmap bitmap, CachedIconState cachedState) {
        // An icon still held by the cached state replaces the drawable passed in.
        if (cachedState != null && cachedState.isCached()) {
            drawable = cachedState.getCachedIcon().get();
        }
        if (drawable != null) {
            view.setImageDrawable(drawable);
            setLocation1Visible(view);
        } else if (bitmap != null) {
            view.setImageBitmap(bitmap);
            setLocation1Visible(view);
        } else {
            setLocation1Gone(view);
        }
    }
}
