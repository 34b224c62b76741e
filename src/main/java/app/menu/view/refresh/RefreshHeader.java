package app.menu.view.refresh;

/**
 * Header of a pull-to-refresh list: the list drives its visible height by the pull distance, and a
 * release past the trigger height starts a refresh.
 */
public interface RefreshHeader {

    int getVisibleHeight();

    void setVisibleHeight(int height);

    int getTriggerHeight();
}
