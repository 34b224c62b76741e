/*
 * Pushes a TextualState onto a QTextView when the state is marked changed; show() sets the mark,
 * and bindView applies the state and clears the mark.
 */
package app.ui.list;

import android.view.View;

import uilib.components.QTextView;

import app.menu.TextualState;

public class TextBinder extends ElementBinder {
    public TextualState model;

    @Override
    public void show() {
        model.setChanged(true);
    }

    @Override
    public void bindView(View view) {
        QTextView textView = (QTextView) view;

        if (model.isChanged()) {
            int vis = model.getVisibility();

            switch (vis) {
                case View.VISIBLE: {
                    textView.setVisibility(View.VISIBLE);
                    // Text, enablement and boldness are refreshed only in the visible case; hiding
                    // the view leaves its previous text in place.
                    textView.setEnabled(model.isEnabled());
                    textView.setText(model.getText());
                    // Any positive priority renders bold through the paint's fake-bold flag; for
                    // example, 1 is bold, while 0 or -3 is plain.
                    textView.getPaint().setFakeBoldText(model.getPriority() > 0);
                    break;
                }
                case View.INVISIBLE: {
                    textView.setVisibility(View.INVISIBLE);
                    break;
                }

                case View.GONE: {
                    textView.setVisibility(View.GONE);
                    break;
                }
            }
            model.setChanged(false);
        }
    }

    public TextualState getModel() {
        return model;
    }
}
