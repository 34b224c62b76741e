/*
 * Builds and binds composite list rows. create wraps a CompositeItem in an ElementItemView, whose
 * create*View hooks build the widget for each element slot 0–8 from that slot's binder and store
 * it in itemViews, while the create*Params hooks size each widget from the slot's ItemState.
 * bindContent hands a model to bindModel, which accepts only models carrying the modelId captured
 * at construction and lets each slot's binder update its widget. Element clicks go to the item's
 * element click listener with an id from toResId; a row click fans out to every slot's ItemState
 * listener before the superclass handles it.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import uilib.components.QButton;
import uilib.components.QCheckBox;
import uilib.components.QIconFontView;
import uilib.components.QLoadingView;
import uilib.components.QProgressTextBarView;
import uilib.components.QRadioButton;
import uilib.components.QRatingBar;
import uilib.components.QSwitchCheckBox;
import uilib.components.QTextView;
import uilib.components.item.QAbsListRelativeItem;

import app.menu.CheckableState;
import app.menu.CompositeItem;
import app.menu.FlagPairState;
import app.menu.ItemState;
import app.menu.MenuItemBase;

public class ElementViewFactory{
    public static View create(Context context, final MenuItemBase model) {

        // A null model yields no view at all, and any model that is not a CompositeItem throws, so
        // callers only ever get a row for composite items.
        if (model == null) {
            return null;
        }
        if (model instanceof CompositeItem) {
            ElementItemView itemView = new ElementItemView(context, (CompositeItem) model);
            return itemView;
        } else {
            throw new RuntimeException(
                    "Need QElementItemModel:" + model.getClass().getName());
        }
    }

    /**
     * itemViews is indexed by the same slot number as CompositeItem.getItems(); createView,
     * getInfo, bindModel and onClick all rely on that pairing.
     */
    public static class ElementItemView extends QAbsListRelativeItem {

        /**
         * Each base is OR-ed with the slot number plus one, so ids differ by both widget type and
         * slot; for example, a button in slot 1 gets 0x60002000 | 2 = 0x60002002.
         */
        static final int FIRST_TEXT_VIEW_ID = 0x60001000;
        static final int FIRST_BUTTON_ID = 0x60002000;
        static final int FIRST_IMAGE_VIEW_PIC_ID = 0x60003000;
        static final int FIRST_SWITCH_ID = 0x60004000;
        static final int FIRST_CHECK_BOX_ID = 0x60005000;
        static final int FIRST_RADIO_BUTTON_ID = 0x60006000;
        static final int FIRST_PROG_TEXT_BAR_ID = 0x60007000;
        static final int FIRST_RATING_BAR_ID = 0x60008000;
        static final int FIRST_LOADING_ID = 0x60009000;

        /**
         * Fixed at construction; bindModel refuses any model whose id differs, so this row only
         * ever binds models carrying the same id.
         */
        public final int modelId;
        public View[] itemViews;

        public ElementItemView(Context context, CompositeItem model) {
            super(context, model);
            modelId = model.getModelId();
        }

        @Override
        public void initViews(Context context) {
            // Each create*View hook writes its slot into this array, so the array has to exist
            // before any of them runs; its nine entries cover slots 0–8.
            itemViews = new View[9];
            super.initViews(context);
        }

        // Maps an element index to the id passed to the element click listener
        public final int toResId(int type) {
            // Slots 0–5 map to 1001–1006 and slot 6 maps to 1. Slots 7 and 8, like any other
            // value, fall through and report -1.
            int id = -1;
            switch (type) {
                case 0:
                    id = 1001;
                    break;
                case 1:
                    id = 1002;
                    break;
                case 2:
                    id = 1003;
                    break;
                case 3:
                    id = 1004;
                    break;
                case 4:
                    id = 1005;
                    break;
                case 5:
                    id = 1006;
                    break;
                case 6:
                    id = 1;
                    break;
                default:
                    break;
            }
            return id;
        }

        public final ItemState getInfo(int viewTag, CompositeItem itemObj) {
            ItemState state = null;
            // viewTag must lie within the item array, or this lookup throws. An empty slot yields
            // null, which every params method treats as all-default.
            ElementBinder menuItem = itemObj.getItems()[viewTag];
            if (menuItem != null) {
                state = menuItem.layoutInfo;
            }

            return state;
        }

        @Override
        public View createIconView() {
            // Slot 0 with id suffix 1; getIconView later hands this view out only when it is an
            // ImageView.
            itemViews[0] = createView(0, 1);
            return itemViews[0];
        }

        @Override
        public LayoutParams createIconParams() {
            ItemState cached = getInfo(0, (CompositeItem) item);
            // A width or height of 0 counts as unset and falls back to WRAP_CONTENT. For example,
            // a state with width 0 and height 48 yields params (WRAP_CONTENT, 48).
            int width = LayoutParams.WRAP_CONTENT;
            if (cached != null && cached.getWidth() != 0) {
                width = cached.getWidth();
            }

            int height = LayoutParams.WRAP_CONTENT;
            if (cached != null && cached.getHeight() != 0) {
                height = cached.getHeight();
            }

            return new LayoutParams(width, height);
        }

        @Override
        public View createSideView() {
            // Slot 1 with id suffix 2; element clicks here report 1002.
            itemViews[1] = createView(1, 2);
            return itemViews[1];
        }

        @Override
        public LayoutParams createSideParams() {
            ItemState cached = getInfo(1, (CompositeItem) item);

            int width = LayoutParams.WRAP_CONTENT;
            if (cached != null && cached.getWidth() != 0) {
                width = cached.getWidth();
            }

            int height = LayoutParams.WRAP_CONTENT;
            if (cached != null && cached.getHeight() != 0) {
                height = cached.getHeight();
            }

            return new LayoutParams(width, height);

        }

        @Override
        public View createTitleView() {
            itemViews[2] = createView(2, 3);
            return itemViews[2];
        }

        @Override
        public LayoutParams createTitleParams() {
            ItemState cached = getInfo(2, (CompositeItem) item);
            int width = LayoutParams.WRAP_CONTENT;
            if (cached != null && cached.getWidth() != 0) {
                width = cached.getWidth();
            }

            int height = LayoutParams.WRAP_CONTENT;
            if (cached != null && cached.getHeight() != 0) {
                height = cached.getHeight();
            }
            return new LayoutParams(width, height);
        }

        @Override
        public View createSubtitleView() {
            itemViews[3] = createView(3, 4);
            return itemViews[3];
        }

        @Override
        public LayoutParams createSubtitleParams() {
            ItemState cached = getInfo(3, (CompositeItem) item);
            int width = LayoutParams.WRAP_CONTENT;
            if (cached != null && cached.getWidth() != 0) {
                width = cached.getWidth();
            }

            int height = LayoutParams.WRAP_CONTENT;
            if (cached != null && cached.getHeight() != 0) {
                height = cached.getHeight();
            }
            return new LayoutParams(width, height);
        }

        @Override
        public View createExtraView() {
            itemViews[4] = createView(4, 5);
            return itemViews[4];
        }

        @Override
        public LayoutParams createExtraParams() {
            ItemState cached = getInfo(4, (CompositeItem) item);
            int width = LayoutParams.WRAP_CONTENT;
            if (cached != null && cached.getWidth() != 0) {
                width = cached.getWidth();
            }

            int height = LayoutParams.WRAP_CONTENT;
            if (cached != null && cached.getHeight() != 0) {
                height = cached.getHeight();
            }
            return new LayoutParams(width, height);
        }

        @Override
        public View createEndView() {
            itemViews[5] = createView(5, 6);
            return itemViews[5];
        }

        @Override
        public LayoutParams createEndParams() {
            ItemState cached = getInfo(5, (CompositeItem) item);
            int width = LayoutParams.WRAP_CONTENT;
            if (cached != null && cached.getWidth() != 0) {
                width = cached.getWidth();
            }

            int height = LayoutParams.WRAP_CONTENT;
            if (cached != null && cached.getHeight() != 0) {
                height = cached.getHeight();
            }
            return new LayoutParams(width, height);
        }

        @Override
        public View createTrailingView() {
            // The trailing view uses slot 8 and the detail view uses slot 7, so the storage order
            // differs from the order of the methods. Clicks on either report -1 through toResId.
            itemViews[8] = createView(8, 9);
            return itemViews[8];
        }

        @Override
        public LayoutParams createTrailingParams() {
            ItemState cached = getInfo(8, (CompositeItem) item);
            int width = LayoutParams.WRAP_CONTENT;
            if (cached != null && cached.getWidth() != 0) {
                width = cached.getWidth();
            }

            int height = LayoutParams.WRAP_CONTENT;
            if (cached != null && cached.getHeight() != 0) {
                height = cached.getHeight();
            }
            return new LayoutParams(width, height);
        }

        @Override
        public View createDetailView() {
            itemViews[7] = createView(7, 8);
            return itemViews[7];
        }

        @Override
        public LayoutParams createTextParams() {
            // Reads slot 7, the same slot createDetailView fills.
            ItemState cached = getInfo(7, (CompositeItem) item);
            int width = LayoutParams.WRAP_CONTENT;
            if (cached != null && cached.getWidth() != 0) {
                width = cached.getWidth();
            }

            int height = LayoutParams.WRAP_CONTENT;
            if (cached != null && cached.getHeight() != 0) {
                height = cached.getHeight();
            }
            return new LayoutParams(width, height);
        }

        @Override
        public View createContentView() {
            // Slot 6 is the only slot whose element clicks report id 1 rather than a 100x value.
            itemViews[6] = createView(6, 7);
            return itemViews[6];
        }

        @Override
        public LayoutParams createContentParams() {
            ItemState cached = getInfo(6, (CompositeItem) item);
            int width = LayoutParams.WRAP_CONTENT;
            if (cached != null && cached.getWidth() != 0) {
                width = cached.getWidth();
            }

            int height = LayoutParams.WRAP_CONTENT;
            if (cached != null && cached.getHeight() != 0) {
                height = cached.getHeight();
            }

            // The ItemState padding value is passed straight to addRule, so it has to hold a
            // RelativeLayout rule verb. 0 counts as unset and falls back to centring vertically.
            int padding = RelativeLayout.CENTER_VERTICAL;
            if (cached != null && cached.getPadding() != 0) {
                padding = cached.getPadding();
            }
            LayoutParams params = new LayoutParams(width, height);
            params.addRule(padding);

            return params;
        }

        /**
         * Applies the same zero-means-WRAP_CONTENT sizing as the slot-specific hooks, for any slot
         * index.
         */
        public final LayoutParams createLayoutParams(int viewTag) {
            ItemState cached = getInfo(viewTag, (CompositeItem) item);
            int width = LayoutParams.WRAP_CONTENT;
            if (cached != null && cached.getWidth() != 0) {
                width = cached.getWidth();
            }

            int height = LayoutParams.WRAP_CONTENT;
            if (cached != null && cached.getHeight() != 0) {
                height = cached.getHeight();
            }
            return new LayoutParams(width, height);
        }

        public final View createView(final int index, int preIdId) {
            View view = null;
            // The slot's binder decides the widget. An empty slot or an unlisted viewType returns
            // null, and that slot then has no view for bindModel to update.
            ElementBinder menuItemBase = ((CompositeItem) item).getItems()[index];
            if (menuItemBase != null) {
                // viewType codes: 1 text, 2 button, 3 icon font, 4 switch, 5 check box, 6 progress
                // text bar, 7 rating bar, 8 radio button, 9 loading.
                switch (menuItemBase.viewType) {
                    case 1:
                        // Type 1 requires a TextBinder in the slot; any other binder class fails
                        // the cast below.
                        Context context = getContext();
                        // The key names the text style (StyleIdMap); text views take no click.
                        String style = ((TextBinder) menuItemBase).getModel().getKey();
                        // A null key falls back to the constructor without a style.
                        view = style != null ? new QTextView(context, style) : new QTextView(context);
                        view.setId(FIRST_TEXT_VIEW_ID | preIdId);
                        break;
                    case 2:
                        context = getContext();
                        view = new QButton(context);
                        view.setId(FIRST_BUTTON_ID | preIdId);

                        // The visible flag only controls whether a click listener is attached; it
                        // never hides the widget.
                        if (menuItemBase.getVisible() == true) {
                            view.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // The listener is looked up at click time, so one set after
                                    // the row was built still gets the event. With none set, the
                                    // click is dropped.
                                    if (((CompositeItem) item).getElementClickListener() != null) {
                                        ((CompositeItem) item).getElementClickListener().onElementClick(item,
                                                toResId(index));
                                    }
                                }
                            });
                        }
                        break;
                    case 3:
                        context = getContext();
                        view = new QIconFontView(context);
                        view.setId(FIRST_IMAGE_VIEW_PIC_ID | preIdId);
                        if (menuItemBase.getVisible() == true) {
                            view.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (((CompositeItem) item).getElementClickListener() != null) {
                                        ((CompositeItem) item).getElementClickListener().onElementClick(item,
                                                toResId(index));
                                    }
                                }
                            });

                        }
                        break;
                    case 4:
                        context = getContext();
                        view = new QSwitchCheckBox(context);
                        // The view is tagged with its model's key, so anyone holding the view can
                        // recover that key; type 4 requires a SwitchBinder in the slot.
                        view.setTag(((SwitchBinder) menuItemBase).getModel().getKey());
                        view.setId(FIRST_SWITCH_ID | preIdId);
                        if (menuItemBase.getVisible() == true) {
                            view.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // The switch flips its model, then the row listener is told.
                                    CheckableState state = ((SwitchBinder) ((CompositeItem) item).getItems()[index]).getModel();
                                    // The binder is read from the item array at click time, so a
                                    // binder swapped into the slot later is the one toggled. The
                                    // field is written directly without setting the changed flag,
                                    // so the view is updated here by hand.
                                    state.toggled = !state.isToggled();
                                    ((QSwitchCheckBox) v).setChecked(state.isToggled());
                                    if (((CompositeItem) item).getElementClickListener() != null) {
                                        ((CompositeItem) item).getElementClickListener().onElementClick(item,
                                                toResId(index));
                                    }
                                }
                            });
                        }
                        break;
                    case 9:
                        context = getContext();
                        int size = 2;
                        // Loading starts as soon as the widget is built, and no click listener is
                        // attached whatever the visible flag.
                        view = new QLoadingView(context, size);
                        view.setId(FIRST_LOADING_ID | preIdId);
                        ((QLoadingView) view).startLoading();
                        break;
                    case 5:
                        context = getContext();
                        view = new QCheckBox(context);
                        view.setId(FIRST_CHECK_BOX_ID | preIdId);
                        if (menuItemBase.getVisible() == true) {
                            final View itemView = view;
                            itemView.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Only a focusable box flips its checked flag; the row listener is
                                    // told either way.
                                    FlagPairState state = ((CheckBoxBinder) ((CompositeItem) item).getItems()[index]).getModel();
                                    // A non-focusable state keeps its checked flag. Either way the
                                    // box is then redrawn with CheckBoxBinder's rule, so it shows
                                    // unchecked while the state is dismissable.
                                    if (state.isFocusable()) {
                                        state.setChecked(!state.isChecked());
                                    }
                                    ((QCheckBox) v).setChecked(!state.isDismissable() && state.isChecked());
                                    if (((CompositeItem) item).getElementClickListener() != null) {
                                        ((CompositeItem) item).getElementClickListener().onElementClick(item,
                                                toResId(index));
                                    }
                                }
                            });

                        }
                        final View checkBoxView = view;
                        // Registered for every check box, including one built without a click
                        // listener.
                        final ViewTreeObserver vto = checkBoxView.getViewTreeObserver();
                        // Widen the check box's touch area to its whole parent once it is attached
                        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                            @Override
                            public boolean onPreDraw() {
                                // Until the box is attached there is no parent to measure.
                                // Returning true lets the frame draw and keeps the listener for
                                // the next pass.
                                if (checkBoxView.getParent() == null) {
                                    return true;
                                }
                                if (!(checkBoxView.getParent() instanceof View)) {
                                    return true;
                                }

                                // The rect spans the parent's full size in its own coordinates, so
                                // a tap anywhere on the parent is routed to the box. A view holds
                                // a single TouchDelegate, so this replaces any earlier one on the
                                // parent.
                                View parent = (View) checkBoxView.getParent();
                                Rect touchDelegateRect = new Rect(0, 0, parent.getWidth(), parent
                                        .getHeight());
                                TouchDelegate touchDelegate = new TouchDelegate(touchDelegateRect,
                                        checkBoxView);
                                parent.setTouchDelegate(touchDelegate);

                                // Removed after the first install so the delegate is not rebuilt
                                // every frame; it keeps the parent size measured at that moment.
                                checkBoxView.getViewTreeObserver()
                                        .removeOnPreDrawListener(this);
                                return true;
                            }
                        });

                        break;
                    case 8:
                        context = getContext();
                        view = new QRadioButton(context);
                        view.setId(FIRST_RADIO_BUTTON_ID | preIdId);
                        if (menuItemBase.getVisible() == true) {
                            final View radioView = view;
                            radioView.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Radio clicks only notify the listener; no model state is
                                    // changed here.
                                    if (((CompositeItem) item).getElementClickListener() != null) {
                                        ((CompositeItem) item).getElementClickListener().onElementClick(item,
                                                toResId(index));
                                    }

                                }
                            });

                        }
                        break;
                    case 6:


                        context = getContext();
                        view = new QProgressTextBarView(context);
                        view.setId(FIRST_PROG_TEXT_BAR_ID | preIdId);

                        if (menuItemBase.getVisible() == true) {
                            final View progTxtView = view;
                            progTxtView.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // The progress text bar and rating bar follow the same
                                    // notify-only pattern as the radio button.
                                    if (((CompositeItem) item).getElementClickListener() != null) {
                                        ((CompositeItem) item).getElementClickListener().onElementClick(item,
                                                toResId(index));
                                    }
                                }
                            });
                        }
                        break;

                    case 7:
                        context = getContext();
                        view = new QRatingBar(context);
                        view.setId(FIRST_RATING_BAR_ID | preIdId);

                        if (menuItemBase.getVisible() == true) {
                            final View ratingBarView = view;
                            ratingBarView.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (((CompositeItem) item).getElementClickListener() != null) {
                                        ((CompositeItem) item).getElementClickListener().onElementClick(item,
                                                toResId(index));
                                    }
                                }
                            });
                        }
                        break;

                    default:
                        break;
                }
            }
            return view;
        }

        @Override
        public void bindContent(MenuItemBase modelBase) {
            // The model must be a CompositeItem, or the cast throws.
            bindModel((CompositeItem) modelBase);
        }

        public void bindModel(CompositeItem model) {
            // A model with a different id is ignored silently, and the row keeps showing its
            // previous content.
            boolean accept = modelId == model.getModelId();
            if (accept == false) {
                return;
            }

            ElementBinder[] modelItems = model.getItems();
            // Slots beyond the nine views have no view; the length check skips them instead of
            // indexing past the array.
            for (int index = 0; index < modelItems.length; index++) {
                final ElementBinder modelItem = modelItems[index];
                final View viewItem = itemViews != null && itemViews.length > index ? itemViews[index]
                        : null;

                if (modelItem != null) {
                    if (viewItem != null) {
                        // The view is made visible before delegating. A binder whose state has no
                        // pending change leaves the view alone, so it stays visible even if that
                        // state says otherwise.
                        viewItem.setVisibility(View.VISIBLE);
                        modelItem.bindView(viewItem);
                    }
                } else if (viewItem != null) {
                    // An empty slot keeps its space (INVISIBLE, not GONE), so neighbouring widgets
                    // keep their positions.
                    viewItem.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // On a row click every slot's own listener fires, in slot order, before the superclass
            // handling; the clicked view v is not matched against the slots.
            ElementBinder[] modelItems = ((CompositeItem) item).getItems();
            for (int index = 0; index < modelItems.length; index++) {
                final ItemState cached = getInfo(index, (CompositeItem) item);
                if (cached != null && cached.getListener() != null) {
                    // The index must stay below nine, and the view passed is null for a slot whose
                    // widget was never created.
                    cached.getListener().onItemClick(itemViews[index]);
                }
            }

            super.onClick(v);
        }

        @Override
        public ImageView getIconView() {
            // Only the slot-0 widget can be returned, and only when it is an ImageView; otherwise
            // the result is null, including before the views exist.
            View view = itemViews != null && itemViews.length > 0 ? itemViews[0] : null;
            if (view != null && view instanceof ImageView) {
                return (ImageView) view;
            }
            return null;
        }
    }
}
