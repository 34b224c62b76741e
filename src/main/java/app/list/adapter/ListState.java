/*
 * Holds item lists and a concurrent map from pending Runnables to integers for one list. attach,
 * called from ListAdapter.attach, links it to the list view and adapter.
 */
package app.list.adapter;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import uilib.components.list.QListView;

import app.menu.MenuItemBase;

public class ListState {
    public final ArrayList<MenuItemBase> items = new ArrayList<>();

    public final ArrayList<MenuItemBase> visibleItems = new ArrayList<>();
    public final ArrayList<MenuItemBase> cachedItems = new ArrayList<>();
    public final ConcurrentHashMap<Runnable, Integer> pendingTasks = new ConcurrentHashMap<>();
    public ListAdapter listener;
    public QListView listView;

    public void attach(QListView listView, ListAdapter adapter) {
        this.listView = listView;
        this.listener = adapter;
    }
}
