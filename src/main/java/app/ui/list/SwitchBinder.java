/*
 * Pushes a switch element's CheckableState onto a QSwitchCheckBox when the state is marked
 * changed. show() sets the mark, and bindView clears it after applying visibility, enablement and
 * the toggled flag.
 */
package app.ui.list;

import android.view.View;

import uilib.components.QSwitchCheckBox;

import app.menu.CheckableState;

public class SwitchBinder extends ElementBinder {
    public CheckableState model;

    @Override
    public void show() {
        model.setChanged(true);
    }

    @Override
    public void bindView(View view) {
        QSwitchCheckBox realView = (QSwitchCheckBox) view;

        if (model.isChanged()) {
            int vis = model.getVisibility();

            switch (vis) {
                case View.VISIBLE: {
                    realView.setVisibility(View.VISIBLE);
                    // A disabled state also removes clickability and focus, so the switch ignores
                    // taps until a later bind enables it.
                    if (model.isEnabled() == true) {
                        realView.setEnabled(true);
                        realView.setClickable(true);
                        realView.setFocusable(true);
                    } else {
                        realView.setEnabled(false);
                        realView.setClickable(false);
                        realView.setFocusable(false);
                    }
                    // Unlike the check box binder, the shown state is the toggled flag itself,
                    // with no dismissable override.
                    realView.setChecked(model.isToggled());
                    break;
                }
                case View.INVISIBLE: {
                    realView.setVisibility(View.INVISIBLE);
                    break;
                }

                case View.GONE: {
                    realView.setVisibility(View.GONE);
                    break;
                }
            }
            // Cleared after any visibility value, including ones outside the three handled cases.
            model.setChanged(false);
        }
    }

    public CheckableState getModel() {
        return model;
    }
}
