package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.list.adapter.ListAdapter;
import app.ui.list.CheckBoxBinder;
import app.ui.list.ElementBinder;
import app.ui.list.SpacerBinder;
import app.ui.list.SwitchBinder;
import app.ui.list.TextBinder;
import uilib.components.QCheckBox;
import uilib.components.QSwitchCheckBox;
import uilib.components.list.QListView;

/**
 * A menu list (app/menu items, app/list adapter, app/ui/list binders) shown in a QListView.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuListTest {
    // Element view ids: type base | (slot + 1).
    static final int TITLE_ID = 0x60001000 | 3;
    static final int SWITCH_ID = 0x60004000 | 7;
    static final int CHECK_ID = 0x60005000 | 7;

    final List<Integer> clicks = new ArrayList<>();

    static TextBinder text(CharSequence s) {
        TextBinder b = new TextBinder();
        b.viewType = 1;
        b.model = new TextualState();
        b.model.text = s;
        b.model.key = "c_black";
        return b;
    }

    static SwitchBinder toggle(boolean on) {
        SwitchBinder b = new SwitchBinder();
        b.viewType = 4;
        b.visible = true;
        b.model = new CheckableState();
        b.model.toggled = on;
        return b;
    }

    static CheckBoxBinder box(boolean checked, boolean focusable) {
        CheckBoxBinder b = new CheckBoxBinder();
        b.viewType = 5;
        b.visible = true;
        b.model = new FlagPairState();
        b.model.checked = checked;
        b.model.focusable = focusable;
        return b;
    }

    DelegatedTextItem row(int modelId, TextBinder title, ElementBinder content) {
        DelegatedTextItem item = new DelegatedTextItem();
        item.modelId = modelId;
        item.source = title;
        item.items = new ElementBinder[9];
        item.items[2] = title;
        item.items[6] = content;
        item.elementClickListener = new CompositeItem.ElementClickListener() {
            @Override
            public void onElementClick(MenuItemBase clicked, int elementId) {
                clicks.add(elementId);
            }
        };
        return item;
    }

    QListView show(List<MenuItemBase> items) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        QListView list = new QListView(activity);
        ListAdapter adapter = new ListAdapter(activity, items, 4);
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    @Test
    public void menuListShowsEachRowWithItsStatesAndAnswersElementClicks() {
        TextBinder wifi = text("Wi-Fi");
        SwitchBinder wifiSwitch = toggle(true);
        TextBinder auto = text("Auto connect");
        CheckBoxBinder autoBox = box(true, true);
        List<MenuItemBase> items = new ArrayList<>();
        items.add(row(1, wifi, wifiSwitch));
        items.add(row(2, auto, autoBox));

        QListView list = show(items);
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals("Wi-Fi", ((TextView) first.findViewById(TITLE_ID)).getText().toString());
        assertTrue(((QSwitchCheckBox) first.findViewById(SWITCH_ID)).isChecked());
        assertEquals("Auto connect", ((TextView) second.findViewById(TITLE_ID)).getText().toString());
        QCheckBox checkBox = (QCheckBox) second.findViewById(CHECK_ID);
        assertTrue(checkBox.isChecked());

        // The check box flips its model and view, the switch its model; both report the element
        // id of their slot (content slot 6 -> 1).
        checkBox.performClick();
        assertFalse(autoBox.model.isChecked());
        assertFalse(checkBox.isChecked());
        first.findViewById(SWITCH_ID).performClick();
        assertFalse(wifiSwitch.model.isToggled());
        assertEquals(Arrays.asList(1, 1), clicks);
    }

    @Test
    public void checkBoxRulesFocusableAndDismissable() {
        CheckBoxBinder fixed = box(true, false);
        DelegatedTextItem item = row(3, text("Fixed"), fixed);
        View rowView = show(new ArrayList<MenuItemBase>(Arrays.asList((MenuItemBase) item))).getChildAt(0);
        QCheckBox checkBox = (QCheckBox) rowView.findViewById(CHECK_ID);

        // A box that is not focusable keeps its flag, but the click is still reported.
        checkBox.performClick();
        assertTrue(fixed.model.isChecked());
        assertTrue(checkBox.isChecked());
        assertEquals(Arrays.asList(1), clicks);

        // A dismissable box shows unchecked whatever its flag.
        fixed.model.dismissable = true;
        fixed.show();
        fixed.bindView(checkBox);
        assertFalse(checkBox.isChecked());
    }

    @Test
    public void bindersApplyAStateOnlyAfterShowAndFollowItsVisibility() {
        TextBinder title = text("Before");
        DelegatedTextItem item = row(4, title, null);
        View rowView = show(new ArrayList<MenuItemBase>(Arrays.asList((MenuItemBase) item))).getChildAt(0);
        TextView textView = (TextView) rowView.findViewById(TITLE_ID);
        assertEquals("Before", textView.getText().toString());
        assertEquals("Before", item.getLabel().toString());

        // A changed model is not applied until show() marks it changed.
        title.model.text = "After";
        title.bindView(textView);
        assertEquals("Before", textView.getText().toString());
        title.show();
        title.bindView(textView);
        assertEquals("After", textView.getText().toString());
        assertFalse(title.model.isChanged());

        title.model.visibility = View.GONE;
        title.show();
        title.bindView(textView);
        assertEquals(View.GONE, textView.getVisibility());
    }

    @Test
    public void viewTypesFollowTheOrderKindsFirstAppear() {
        ListAdapter adapter = new ListAdapter(Robolectric.setupActivity(Activity.class),
                new ArrayList<MenuItemBase>(), 4);
        ShortcutItem pinned = new ShortcutItem();
        pinned.pinned = true;
        ShortcutItem plain = new ShortcutItem();
        assertEquals(0, adapter.getViewTypeKey(pinned));
        assertEquals(1, adapter.getViewTypeKey(plain));
        assertEquals(0, adapter.getViewTypeKey(pinned));
        assertEquals(0, adapter.getViewTypeKey(null));
    }

    @Test
    public void compositeIconComesFromTheSpacerWhileItIsCached() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Drawable icon = new BitmapDrawable(null, bitmap);
        CachedIconState spec = new CachedIconState();
        spec.cachedIcon = new SoftReference<>(icon);
        SpacerBinder spacer = new SpacerBinder() {
            @Override
            public void show() {
            }

            @Override
            public void bindView(View view) {
            }
        };
        spacer.spec = spec;
        DelegatedTextItem item = new DelegatedTextItem();
        assertNull(item.getDrawable());
        item.bitmapSource = spacer;
        assertSame(icon, item.getDrawable());
        assertSame(bitmap, item.getBitmap());

        spec.cachedIcon.clear();
        assertFalse(spec.isCached());
        assertNull(item.getDrawable());
        assertNull(item.getBitmap());
    }
}
