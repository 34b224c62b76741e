package app.ui.list;

import app.menu.MenuItems.CachedIconState;

public abstract class SpacerBinder extends ElementBinder {

    public CachedIconState getSpec() {
        throw null;
    }
}
