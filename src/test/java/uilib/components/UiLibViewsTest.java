package uilib.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.list.ui.ItemData;
import app.menu.CheckableState;
import app.menu.DelegatedCaptionItem;
import app.menu.ExtendedDelegatedItem;
import app.menu.FlagPairState;
import app.menu.MenuItemBase;
import app.menu.MessageDialog;
import app.menu.TextualState;
import app.ui.list.CheckBoxBinder;
import app.ui.list.TextBinder;
import uilib.components.item.QDLArrowItemView;
import uilib.components.item.QDLCheckItemView;

/**
 * The uilib list item views and the message dialog, on the app started as BaseApp.
 */
@RunWith(RobolectricTestRunner.class)
public class UiLibViewsTest {

    static TextBinder text(CharSequence title, CharSequence subtitle) {
        TextBinder b = new TextBinder();
        b.model = new TextualState();
        b.model.text = title;
        b.model.subtitle = subtitle;
        return b;
    }

    @Test
    public void checkItemShowsItsLabelAndFlagAndAClickTogglesAndReportsIt() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final List<MenuItemBase> clicked = new ArrayList<>();
        ExtendedDelegatedItem item = new ExtendedDelegatedItem();
        item.textSource = text("Share Wi-Fi", null);
        item.flagSource = new CheckBoxBinder();
        item.flagSource.model = new FlagPairState();
        item.flagSource.model.checked = true;
        item.itemData = new ItemData() {
            @Override
            public void onItemClick(MenuItemBase it, int position) {
                clicked.add(it);
            }
        };
        QDLCheckItemView view = new QDLCheckItemView(activity);
        view.bind(item);

        assertEquals("Share Wi-Fi", view.titleView.getText().toString());
        assertEquals(View.GONE, view.subtitleView.getVisibility());
        assertTrue(view.checkBox.isChecked());

        view.performClick();
        assertFalse(item.isFlagged());
        assertFalse(view.checkBox.isChecked());
        assertEquals(1, clicked.size());
        view.performClick();
        assertTrue(item.isFlagged());
        assertEquals(2, clicked.size());
    }

    @Test
    public void arrowItemShowsTitleAndSubtitleAndADisabledRowWithoutDataTakesNoClick() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        DelegatedCaptionItem item = new DelegatedCaptionItem();
        item.source = text("Speed test", "Last run 12 Mbps");
        QDLArrowItemView view = new QDLArrowItemView(activity);
        view.bind(item);
        assertEquals("Speed test", view.titleView.getText().toString());
        assertEquals("Last run 12 Mbps", view.subtitleView.getText().toString());
        assertEquals(View.VISIBLE, view.subtitleView.getVisibility());
        assertTrue(view.hasOnClickListeners());

        item.enabled = false;
        view.bind(item);
        assertFalse(view.isEnabled());
        assertFalse(view.hasOnClickListeners());
    }

    @Test
    public void messageDialogShowsTitleMessageAndOneButtonAndAnswersItsClick() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final List<String> answers = new ArrayList<>();
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitle("Connect");
        dialog.setMessage("Join the open network?");
        dialog.setPositiveButton("Join", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answers.add("join");
            }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.titleView.getVisibility());
        assertEquals("Join the open network?", dialog.messageView.getText().toString());
        assertEquals(View.VISIBLE, dialog.positiveButton.getVisibility());
        // A button without text is hidden, and so is the gap between the two.
        assertEquals(View.GONE, dialog.negativeButton.getVisibility());
        assertEquals(View.GONE, dialog.buttonGap.getVisibility());
        assertEquals(View.GONE, dialog.closeButton.getVisibility());

        dialog.positiveButton.performClick();
        assertEquals(1, answers.size());
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialogWithCloseIconCancelsFromItAndAButtonlessDialogHasNoButtonRow() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setMessage("Done");
        dialog.closeDrawable = new ColorDrawable(0xFF000000);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, dialog.titleView.getVisibility());
        assertEquals(View.GONE, dialog.buttonLayout.getVisibility());
        assertEquals(View.VISIBLE, dialog.closeButton.getVisibility());
        dialog.closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadingViewSpinsUntilStoppedAndButtonShowsItWhileRunning() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        QButton button = new QButton(activity);
        activity.setContentView(button);
        button.setRunning(true);
        shadowOf(Looper.getMainLooper()).idle();
        QLoadingView loading = QButton.getLoadingView(button);
        assertTrue(loading.isLoading());
        button.setRunning(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isLoading());
        assertEquals(null, QButton.getLoadingView(button));
    }
}
