package app.ui.list;

import app.menu.CachedIconState;

/**
 * Element that only keeps the icon state a CompositeItem draws its bitmap and drawable from.
 */
public abstract class SpacerBinder extends ElementBinder {
    public CachedIconState spec;

    public CachedIconState getSpec() {
        return spec;
    }
}
