/*
 * Plays a timed Wi-Fi boost sequence: onResume fills a shared static queue with eight
 * WifiOptimizeItem steps and starts a Timer that, once per second, moves the head of the queue
 * into a sectioned list and shows its title as the summary. WifiOptimizeAdapter groups the shown
 * items by type into sections, marks earlier items done and keeps the newest one spinning. onPause
 * cancels the timer and onResume schedules a new one, so the queue resumes where it stopped. When
 * the queue runs dry the task stops itself, sets finished and notifies the hosting activity
 * through BoostResultListener.
 */
package com.elrodex.freewifi.module.boost;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrodex.freewifi.R;
import com.elrodex.freewifi.api.bean.WifiOptimizeItem;
import com.elrodex.freewifi.base.BaseApp;
import com.elrodex.freewifi.base.BaseNormalFragment;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BoostFragment extends BaseNormalFragment {

    /**
     * Static, so the queue is shared by every BoostFragment instance and outlives any single one;
     * onResume fills it on the main thread while the timer thread removes from it.
     */
    public static List<WifiOptimizeItem> pendingItems = new ArrayList<>();

    @BindView(R.id.rv_wifi_boost)
    public RecyclerView rvWifiBoost;

    @BindView(R.id.wifi_boost_summary)
    public AppCompatTextView wifiBoostSummary;

    /**
     * Created in initData and handed to the RecyclerView in initViews; the timer's UI runnables
     * feed it through addItem.
     */
    public WifiOptimizeAdapter adapter;

    /**
     * Set once the queue is filled and never reset, so coming back from onPause does not refill
     * the queue; onResume only starts a new timer for the items left.
     */
    public boolean started = false;

    /**
     * Written by the timer thread when the queue empties and read by onResume on the main thread,
     * hence volatile; nothing shown sets it back to false, so once true no further timer is
     * scheduled.
     */
    private volatile boolean finished = false;

    /**
     * Null until onResume schedules a run and again after onPause; onResume checks it together
     * with finished before making a new one.
     */
    public Timer timer = null;

    /**
     * Set only when the hosting activity implements BoostResultListener; otherwise it stays null
     * and the final callback is skipped.
     */
    public BoostResultListener listener = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wifi_boost;
    }

    @Override
    public void initViews() {
        super.initViews();
        rvWifiBoost.setLayoutManager(new LinearLayoutManager(getContext()));
        rvWifiBoost.setAdapter(adapter);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getActivity() instanceof BoostResultListener) {
            this.listener = (BoostResultListener) getActivity();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A cancelled Timer cannot be rescheduled, so it is dropped here and onResume creates a
        // new one for any items left in the queue.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!started) {
            // Cleared first because the list is static and may still hold items left by an earlier
            // fragment instance.
            pendingItems.clear();
            // The first item is type 0, the next four type 1 and the last three type 2, so the
            // sections appear in that order.
            pendingItems.add(new WifiOptimizeItem(0, getString(R.string.boost_analyze_env)));
            pendingItems.add(new WifiOptimizeItem(1, getString(R.string.boost_analyze_signal_duration)));
            pendingItems.add(new WifiOptimizeItem(1, getString(R.string.boost_analyze_signal_powerful)));
            pendingItems.add(new WifiOptimizeItem(1, getString(R.string.boost_analyze_fast)));
            pendingItems.add(new WifiOptimizeItem(1, getString(R.string.boost_signal_too_low)));
            pendingItems.add(new WifiOptimizeItem(2, getString(R.string.boost_check_dns)));
            pendingItems.add(new WifiOptimizeItem(2, getString(R.string.boost_check_quality)));
            pendingItems.add(new WifiOptimizeItem(2, getString(R.string.boost_check_delay)));
            started = true;
        }
        // Skips scheduling if a timer already exists or the run has finished, so resuming after
        // the result was shown does nothing.
        if (timer == null && !finished) {
            timer = new Timer();
            // Every second one pending item moves into the list; when none are left the result is shown.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // With eight items and a 1000 ms delay and period, items appear at 1 s through
                    // 8 s, and the ninth tick, at 9 s, finds the queue empty.
                    if (pendingItems.size() > 0) {
                        // Removed on the timer thread; the item is held in a final local so the UI
                        // runnable can use it after this tick returns.
                        final WifiOptimizeItem item = pendingItems.remove(0);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                wifiBoostSummary.setText(item.getTitle());
                                adapter.addItem(item);
                            }
                        });
                    } else {
                        // TimerTask.cancel stops further ticks of this task, but the timer field
                        // is not cleared, so it is finished that keeps onResume from scheduling
                        // again.
                        cancel();
                        finished = true;
                        // UI work is posted to the main thread because views and the adapter must
                        // not be touched from the Timer's thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.showBoostResult();
                                }
                            }
                        });
                    }
                }
            }, 1000, 1000);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new WifiOptimizeAdapter(getContext());
    }

    public class WifiOptimizeAdapter extends SectionedRecyclerViewAdapter<OptimizeHeaderViewHolder,
            OptimizeItemViewHolder, BoostFragment.FooterViewHolder> {

        /**
         * Keyed by item type, while section numbers are looked up directly as keys, so section n
         * shows type n; the types seen must run from 0 without gaps for every item to be
         * reachable.
         */
        public Map<Integer, List<WifiOptimizeItem>> itemsByType = new HashMap<>();

        public Context context;

        public WifiOptimizeAdapter(Context context) {
            this.context = context;
        }

        public LayoutInflater getInflater() {
            return LayoutInflater.from(context);
        }

        @Override
        public int getSectionCount() {
            // Counts the distinct types seen so far: one section after the first item, two after
            // the second, three once a type 2 item arrives.
            return itemsByType.size();
        }

        @Override
        public int getItemCountForSection(int section) {
            // A section with no list yet yields zero rows instead of a null dereference.
            if (itemsByType.get(section) != null) {
                return itemsByType.get(section).size();
            } else {
                return 0;
            }
        }

        @Override
        public boolean hasFooterInSection(int section) {
            return false;
        }

        @Override
        public OptimizeHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
            return new OptimizeHeaderViewHolder(getInflater().inflate(R.layout.wifi_optimize_header, parent, false));
        }

        @Override
        public OptimizeItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new OptimizeItemViewHolder(getInflater().inflate(R.layout.wifi_boost_list_item, parent, false));
        }

        /**
         * Returns no holder; hasFooterInSection reports no footer for any section.
         */
        @Override
        public BoostFragment.FooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        public void onBindSectionHeaderViewHolder(OptimizeHeaderViewHolder holder, int section) {
            if (itemsByType.get(section) != null) {
                // The icon and title come from the section number taken as the item type; the
                // count text is built from the section's current size.
                holder.icon.setImageResource(WifiOptimizeItem.getTypeIcon(section));
                holder.title.setText(context.getString(WifiOptimizeItem.getTypeTitle(section)));
                holder.total.setText(itemsByType.get(section).size() + "\u9879");
            }
        }

        @Override
        public void onBindItemViewHolder(OptimizeItemViewHolder holder, int section, int position) {
            if (itemsByType.get(section) != null) {
                WifiOptimizeItem item = itemsByType.get(section).get(position);
                if (item != null) {
                    holder.title.setText(item.getTitle());
                    // Items not yet marked done get the sync icon with a rotate animation loaded
                    // from the app context, so only the newest item spins.
                    if (item.status) {
                        holder.status.setImageResource(R.drawable.ic_done_black_24dp);
                    } else {
                        holder.status.setImageResource(R.drawable.ic_sync_black_24dp);
                        Animation hyperspaceJump = AnimationUtils.loadAnimation(BaseApp.getInstance(), R.anim.rotate_one);
                        holder.status.startAnimation(hyperspaceJump);
                    }
                }
            }
        }

        @Override
        public void onBindSectionFooterViewHolder(FooterViewHolder holder, int section) {

        }

        // Marks every item already shown as done, then appends the new one to its type's section.
        public void addItem(WifiOptimizeItem wifiOptimizeItem) {
            for (int type : itemsByType.keySet()) {
                List<WifiOptimizeItem> items = itemsByType.get(type);
                // Walks an array copy of each list and sets status true on every earlier item, so
                // on the next bind it shows the done icon. Example: the third tick marks the first
                // two items done and adds the third, of type 1, as the second row of section 1.
                for (WifiOptimizeItem all : items.toArray(new WifiOptimizeItem[items.size()])) {
                    all.status = true;
                }
            }
            // The first item of a type creates its section list, which also raises getSectionCount
            // by one.
            if (itemsByType.get(wifiOptimizeItem.getType()) == null) {
                itemsByType.put(wifiOptimizeItem.getType(), new ArrayList<WifiOptimizeItem>());
            }
            itemsByType.get(wifiOptimizeItem.getType()).add(wifiOptimizeItem);
            // A full refresh rebinds every header and row, so earlier items' icons and each
            // section's count update along with the new row.
            notifyDataSetChanged();
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        protected FooterViewHolder() {
            super(null);
        }
    }

    public class OptimizeHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.wifi_optimize_header_title)
        public AppCompatTextView title;

        @BindView(R.id.wifi_optimize_header_total)
        public AppCompatTextView total;

        @BindView(R.id.wifi_optimize_header_icon)
        public AppCompatImageView icon;

        public OptimizeHeaderViewHolder(View itemView) {
            super(itemView);
            // Fills title, total and icon from the header layout; onBindSectionHeaderViewHolder
            // reads these fields directly.
            ButterKnife.bind(this, itemView);
        }
    }

    public class OptimizeItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_wifi_boost_status)
        public AppCompatImageView status;

        @BindView(R.id.item_wifi_boost_title)
        public AppCompatTextView title;

        public OptimizeItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the hosting activity to react once every queued step has been shown; it is
     * called on the UI thread.
     */
    public interface BoostResultListener {
        void showBoostResult();
    }
}
