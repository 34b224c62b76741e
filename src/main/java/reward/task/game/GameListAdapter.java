/*
 * Feeds a ListView whose GameItem rows fall into three sections, each with a header layout and an
 * entry layout, six layouts in all. getItemViewType maps an item's type to a layout index. getView
 * then either reuses the recycled view of that type or inflates a new one, caching its children in
 * a holder kept in the tag. Entry rows share the adapter-wide gold, goldSuffix, unit and seconds
 * values. Each entry row shows either its details or a placeholder, depending on its message, time
 * and status, and sends button taps to the listener for its own section.
 */
package reward.task.game;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tmsecure.dksdk.R;

import app.ad.support.AdCommonUtils;
import app.ad.support.DateUtils;
import app.ad.support.ImageLoader;
import app.model.GameItem;

import java.util.List;

public class GameListAdapter extends BaseAdapter {


    /**
     * Read on every getCount and getView call; the positions the list passes in index straight
     * into it, and each entry must be non-null.
     */
    public List<GameItem> items;
    /**
     * Entry rows show this divided by five; exactly 0 hides the amount instead.
     */
    public float gold;
    public String goldSuffix;
    public String unit;
    public int seconds;

    public GameListAdapter(List<GameItem> itemList, int seconds, float gold, String goldSuffix,String unit) {
        this.items = itemList;
        this.gold = gold;
        this.goldSuffix = goldSuffix;
        this.seconds = seconds;
        this.unit = unit;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Always null, and getItemId always 0, so row data can be reached only through items.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Types 0, 2, 3, 4 and 5 pass through unchanged and any other value, 1 included, becomes 1; a
     * type of 7, for example, renders as a first-section entry row.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position).getType() == 0) {
            return 0;
        } else if (items.get(position).getType() == 2) {
            return 2;
        } else if (items.get(position).getType() == 3) {
            return 3;
        } else if (items.get(position).getType() == 4) {
            return 4;
        } else if (items.get(position).getType() == 5) {
            return 5;
        } else {
            return 1;
        }
    }

    /**
     * Must exceed the largest type returned above, 5, so the list keeps a separate recycle pool
     * for each of the six layouts.
     */
    @Override
    public int getViewTypeCount() {
        return 6;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GameItem item = items.get(position);
        // The list recycles by view type, so in cases 0, 1, 2, 3 and 5 a non-null convertView was
        // inflated by that same case and its tag casts to the matching holder.
        int type = getItemViewType(position);

        switch (type) {
            case 0:
                final OneHeadHolder oneHeadHolder;
                if (convertView == null) {
                    oneHeadHolder = new OneHeadHolder();
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_fg_gamelist_one_head_layout, null);
                    oneHeadHolder.time = (TextView) convertView.findViewById(R.id.one_time);
                    convertView.setTag(oneHeadHolder);
                } else {
                    oneHeadHolder = (OneHeadHolder) convertView.getTag();
                }
                // The header shows the item's time string exactly as given.
                oneHeadHolder.time.setText(item.getOneTime());
                break;
            case 1:
                final OneHolder oneHolder;
                if (convertView == null) {
                    oneHolder = new OneHolder();
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_fg_gamelist_one_layout, null);
                    oneHolder.newButtonLayout = (LinearLayout) convertView.findViewById(R.id.one_newbtn);
                    oneHolder.emptyImage = (TextView) convertView.findViewById(R.id.one_empty_img);
                    oneHolder.gold = (TextView) convertView.findViewById(R.id.game_one_list_gold);
                    oneHolder.icon = (ImageView) convertView.findViewById(R.id.one_img);
                    oneHolder.title = (TextView) convertView.findViewById(R.id.game_one_list_tx1);
                    oneHolder.time = (TextView) convertView.findViewById(R.id.game_one_list_time);
                    oneHolder.message = (TextView) convertView.findViewById(R.id.game_one_list_message);
                    oneHolder.button = (TextView) convertView.findViewById(R.id.game_one_btn);
                    oneHolder.unit = (TextView) convertView.findViewById(R.id.game_one_list_unit);
                    convertView.setTag(oneHolder);
                } else {
                    oneHolder = (OneHolder) convertView.getTag();
                }
                // Stored for the click handler, which reads it at tap time, so a recycled button
                // reports the position it is now bound to.
                oneHolder.button.setTag(position);
                // Set before the reward block, which then clears it or writes unit again,
                // depending on goldSuffix.
                oneHolder.unit.setText("" + unit);

                if (item.getOneIcon() != null) {
                    ImageLoader.getInstance().load(parent.getContext(), item.getOneIcon(), oneHolder.icon);
                }

                //按钮金币
                if (gold == (float) 0) {
                    oneHolder.gold.setVisibility(View.INVISIBLE);
                } else {
                    oneHolder.gold.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(goldSuffix)) {
                        // Any non-zero gold is shown divided by five, e.g. gold = 2.5 passes 0.5
                        // to formatDecimal; a non-empty goldSuffix is appended and the unit view
                        // cleared, otherwise the unit view shows unit.
                        oneHolder.gold.setText(AdCommonUtils.formatDecimal(gold / 5.0f) + goldSuffix);
                        oneHolder.unit.setText("");
                    }else {
                        oneHolder.gold.setText(AdCommonUtils.formatDecimal(gold / 5.0f));
                        oneHolder.unit.setText("" + unit);
                    }
                }

                // This value only feeds the log line; the test below calls getMillisUntil again.
                int diffTime = (int) DateUtils.getMillisUntil(item.getOneTime());
                Log.e("GameListDaysFragment", "one ThisTime" + diffTime);
                // Details show when the message is empty, or when getMillisUntil for the item's
                // time returns at least -64800000, i.e. minus 18 hours in milliseconds; otherwise
                // the placeholder replaces the button layout. Each path sets both views, since a
                // recycled row may arrive with either one visible.
                if (TextUtils.isEmpty(item.getOneMessage()) || (int) DateUtils.getMillisUntil(item.getOneTime()) >= -64800000) {
                    oneHolder.newButtonLayout.setVisibility(View.VISIBLE);
                    oneHolder.emptyImage.setVisibility(View.GONE);

                    // Title, message and time are written only on this path; on the placeholder
                    // path they keep a recycled row's text, hidden inside the GONE layout.
                    oneHolder.title.setText(item.getOneTitle());
                    oneHolder.message.setText(item.getOneMessage());
                    oneHolder.time.setText(seconds + "秒");
                    // Even when the details qualify, status "0" swaps in the placeholder; the
                    // status must be non-null here, since equals is called on it.
                    if (item.getOneStatus().equals("0")) {
                        oneHolder.newButtonLayout.setVisibility(View.GONE);
                        oneHolder.emptyImage.setVisibility(View.VISIBLE);
                    }

                } else {
                    oneHolder.newButtonLayout.setVisibility(View.GONE);
                    oneHolder.emptyImage.setVisibility(View.VISIBLE);
                }

                // Sends the tagged position to oneListener, which must be set before a tap because
                // it is used without a check.
                oneHolder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = (Integer) view.getTag();
                        oneListener.onItemClick(position);
                    }
                });
                break;
            case 2:
                final ThreeHeadHolder threeHeadHolder;
                if (convertView == null) {
                    threeHeadHolder = new ThreeHeadHolder();
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_fg_gamelist_three_head_layout, null);
                    threeHeadHolder.time = (TextView) convertView.findViewById(R.id.three_time);
                    convertView.setTag(threeHeadHolder);
                } else {
                    threeHeadHolder = (ThreeHeadHolder) convertView.getTag();
                }
                // Same pattern as the first header, showing the item's second-section time string
                // as given.
                threeHeadHolder.time.setText(item.getThreeTime());
                break;
            case 3:
                final ThreeHolder threeHolder;
                if (convertView == null) {
                    threeHolder = new ThreeHolder();
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_fg_gamelist_three_layout, null);
                    threeHolder.newButtonLayout = (LinearLayout) convertView.findViewById(R.id.three_newbtn);
                    threeHolder.emptyImage = (TextView) convertView.findViewById(R.id.three_empty_img);
                    threeHolder.gold = (TextView) convertView.findViewById(R.id.game_three_list_gold);
                    threeHolder.icon = (ImageView) convertView.findViewById(R.id.three_img);
                    threeHolder.title = (TextView) convertView.findViewById(R.id.game_three_list_tx1);
                    threeHolder.time = (TextView) convertView.findViewById(R.id.game_three_list_time);
                    threeHolder.message = (TextView) convertView.findViewById(R.id.game_three_list_message);
                    threeHolder.button = (TextView) convertView.findViewById(R.id.game_three_btn);
                    threeHolder.unit = (TextView) convertView.findViewById(R.id.game_three_list_unit);
                    convertView.setTag(threeHolder);
                } else {
                    threeHolder = (ThreeHolder) convertView.getTag();
                }
                Log.i("GameListDaysFragment", "position = " + position);
                // Read back by the click handler at tap time, so recycled buttons report their
                // current position.
                threeHolder.button.setTag(position);
                threeHolder.unit.setText("" + unit);
                if (item.getThreeIcon() != null) {
                    ImageLoader.getInstance().load(parent.getContext(), item.getThreeIcon(), threeHolder.icon);
                }

                //按钮金币
                if (gold == (float) 0) {
                    threeHolder.gold.setVisibility(View.INVISIBLE);
                } else {
                    threeHolder.gold.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(goldSuffix)) {
                        // Same gold / 5 rule as the first section: with a suffix the unit view is
                        // cleared, without one it shows unit.
                        threeHolder.gold.setText(AdCommonUtils.formatDecimal(gold / 5.0f) + goldSuffix);
                        threeHolder.unit.setText("");
                    }else {
                        threeHolder.gold.setText(AdCommonUtils.formatDecimal(gold / 5.0f));
                        threeHolder.unit.setText("" + unit);
                    }
                }
                int diffTimeThree = (int) DateUtils.getMillisUntil(item.getThreeTime());
                Log.e("GameListDaysFragment", "three ThisTime" + diffTimeThree);


                // Same rule as the first section: an empty message, or getMillisUntil of at least
                // -64800000 ms for the item's time, shows the details, and anything else shows the
                // placeholder.
                if (TextUtils.isEmpty(item.getThreeMessage()) || (int) DateUtils.getMillisUntil(item.getThreeTime()) >= -64800000) {
                    threeHolder.newButtonLayout.setVisibility(View.VISIBLE);
                    threeHolder.emptyImage.setVisibility(View.GONE);

                    // Text is written only when the details show, so the placeholder path leaves
                    // these views untouched.
                    threeHolder.title.setText(item.getThreeTitle());
                    threeHolder.message.setText(item.getThreeMessage());
                    threeHolder.time.setText(seconds + "秒");
                    // Status "0" forces the placeholder even inside the window, and a null status
                    // would fail here.
                    if (item.getThreeStatus().equals("0")) {
                        threeHolder.newButtonLayout.setVisibility(View.GONE);
                        threeHolder.emptyImage.setVisibility(View.VISIBLE);
                    }

                } else {
                    threeHolder.newButtonLayout.setVisibility(View.GONE);
                    threeHolder.emptyImage.setVisibility(View.VISIBLE);
                }

                // Sends the tagged position to threeListener, which must already be set.
                threeHolder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = (Integer) view.getTag();
                        Log.i("GameListDaysFragment", "position = (Integer) =" + position);
                        threeListener.onItemClick(position);
                    }
                });
                break;
            case 4:
                // This header is inflated anew on every call, with no holder or tag, so any
                // recycled view passed in is replaced.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_fg_gamelist_seven_head_layout, null);
                TextView time = (TextView) convertView.findViewById(R.id.seven_time);
                time.setText(item.getSevenTime());
                break;
            case 5:
                final SevenHolder sevenHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_fg_gamelist_seven_layout, null);
                    sevenHolder = new SevenHolder();
                    sevenHolder.emptyImage = (TextView) convertView.findViewById(R.id.seven_empty_img);
                    sevenHolder.newButtonLayout = (LinearLayout) convertView.findViewById(R.id.seven_newbtn);
                    sevenHolder.gold = (TextView) convertView.findViewById(R.id.game_seven_list_gold);
                    sevenHolder.icon = (ImageView) convertView.findViewById(R.id.seven_img);
                    sevenHolder.title = (TextView) convertView.findViewById(R.id.game_seven_list_tx1);
                    sevenHolder.time = (TextView) convertView.findViewById(R.id.game_seven_list_time);
                    sevenHolder.message = (TextView) convertView.findViewById(R.id.game_seven_list_message);
                    sevenHolder.button = (TextView) convertView.findViewById(R.id.game_seven_btn);
                    sevenHolder.unit = (TextView) convertView.findViewById(R.id.game_seven_list_unit);
                    convertView.setTag(sevenHolder);
                } else {
                    sevenHolder = (SevenHolder) convertView.getTag();
                }
                // Read by the click handler at tap time, as in the other entry rows.
                sevenHolder.button.setTag(position);

                if (item.getSevenIcon() != null) {
                    ImageLoader.getInstance().load(parent.getContext(), item.getSevenIcon(), sevenHolder.icon);
                }

                //按钮金币
                if (gold == (float) 0) {
                    sevenHolder.gold.setVisibility(View.INVISIBLE);
                } else {
                    sevenHolder.gold.setVisibility(View.VISIBLE);
                    sevenHolder.gold.setText(AdCommonUtils.formatDecimal(gold / 5.0f) + goldSuffix);
                    if (!TextUtils.isEmpty(goldSuffix)) {
                        // Same gold / 5 rule as the other sections: the suffix is appended and the
                        // unit view cleared, or, with no suffix, the unit view shows unit.
                        sevenHolder.gold.setText(AdCommonUtils.formatDecimal(gold / 5.0f) + goldSuffix);
                        sevenHolder.unit.setText("");
                    }else {
                        sevenHolder.gold.setText(AdCommonUtils.formatDecimal(gold / 5.0f));
                        sevenHolder.unit.setText("" + unit);
                    }
                }
                int diffTimeSeven = (int) DateUtils.getMillisUntil(item.getSevenTime());
                Log.e("GameListDaysFragment", "seven ThisTime" + diffTimeSeven);


                // Same rule as the other sections, using the item's seven-prefixed message and
                // time: either test passing shows the details, otherwise the placeholder shows.
                if (TextUtils.isEmpty(item.getSevenMessage()) || (int) DateUtils.getMillisUntil(item.getSevenTime()) >= -64800000) {
                    sevenHolder.newButtonLayout.setVisibility(View.VISIBLE);
                    sevenHolder.emptyImage.setVisibility(View.GONE);

                    sevenHolder.title.setText(item.getSevenTitle());
                    sevenHolder.message.setText(item.getSevenMessage());
                    sevenHolder.time.setText(seconds + "秒");
                    // Status "0" forces the placeholder, and the status must be non-null for
                    // equals.
                    if (item.getSevenStatus().equals("0")) {
                        sevenHolder.newButtonLayout.setVisibility(View.GONE);
                        sevenHolder.emptyImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    sevenHolder.newButtonLayout.setVisibility(View.GONE);
                    sevenHolder.emptyImage.setVisibility(View.VISIBLE);
                }

                // Sends the tagged position to sevenListener, which must be set before any tap.
                sevenHolder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = (Integer) view.getTag();
                        sevenListener.onItemClick(position);
                    }
                });
                break;
        }
        return convertView;
    }

    /**
     * Views of a first-section entry row, looked up once per inflation and reused through the
     * row's tag.
     */
    public class OneHolder {
        public ImageView icon;
        public TextView title;
        public TextView time;
        public TextView button;
        public TextView gold;
        public TextView message;
        public TextView unit;

        public TextView emptyImage;
        public LinearLayout newButtonLayout;
    }

    /**
     * Holds the only dynamic view of a first-section header row.
     */
    public class OneHeadHolder {
        public TextView time;
    }

    /**
     * Holds the only dynamic view of a second-section header row.
     */
    public class ThreeHeadHolder {
        public TextView time;
    }

    /**
     * Views of a second-section entry row, with the same fields as OneHolder but bound to the
     * second section's view ids.
     */
    public class ThreeHolder {
        public ImageView icon;
        public TextView title;
        public TextView time;
        public TextView button;
        public TextView gold;
        public TextView message;
        public TextView unit;

        public TextView emptyImage;
        public LinearLayout newButtonLayout;
    }

    /**
     * Views of a third-section entry row, filled from the seven-prefixed view ids.
     */
    public class SevenHolder {
        public ImageView icon;
        public TextView title;
        public TextView time;
        public TextView button;
        public TextView gold;
        public TextView message;
        public TextView unit;

        public TextView emptyImage;
        public LinearLayout newButtonLayout;
    }

    /**
     * The three listener types have the same shape, so each section can route taps to its own
     * handler.
     */
    public interface OneClickListener {
        void onItemClick(int position);
    }

    public interface ThreeClickListener {
        void onItemClick(int position);
    }

    public interface SevenClickListener {
        void onItemClick(int position);
    }

    /**
     * Each stays null until its setter runs, and the click handlers in getView call them without a
     * check.
     */
    public GameListAdapter.OneClickListener oneListener;
    public GameListAdapter.ThreeClickListener threeListener;
    public GameListAdapter.SevenClickListener sevenListener;


    public void setOneListener(GameListAdapter.OneClickListener l) {
        oneListener = l;
    }

    public void setThreeListener(GameListAdapter.ThreeClickListener l) {
        threeListener = l;
    }

    public void setSevenListener(GameListAdapter.SevenClickListener l) {
        sevenListener = l;
    }
}
