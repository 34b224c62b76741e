/*
 * Binds TaskDetail entries held in its own list into game rows showing an icon, title, message,
 * reward amount and the shared seconds value. getCount and getView both read the items field, so
 * rows always match that list. gold, goldSuffix, unit and seconds are fixed at construction and
 * apply to every row. Each row's button sends its tagged position to OnGameClickListener.
 */
package reward.task.game;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tmsecure.dksdk.R;

import app.ad.support.ImageLoader;
import app.model.TaskDetail;

import java.util.ArrayList;

public class GameAdapter extends ArrayAdapter<TaskDetail> {

    public int layoutResId;

    /**
     * Compared as text: only the exact string "0.0" hides the reward, and a null value would fail
     * at equals during binding.
     */
    public String gold;
    public String goldSuffix;
    public int seconds;
    public ArrayList<TaskDetail> items;
    public String unit;

    public GameAdapter(Context context, int resource, ArrayList<TaskDetail> itemList, String gold, String goldSuffix ,int seconds,String unit) {
        // items are kept in this adapter's own list, not in the ArrayAdapter's
        super(context, seconds, resource);
        this.layoutResId = resource;
        this.seconds = seconds;
        this.gold = gold;
        this.goldSuffix = goldSuffix;
        this.items = itemList;
        this.unit = unit;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Positions index items, the same list getCount measures; after changing it, call
        // notifyDataSetChanged on this adapter.
        final TaskDetail itemData = items.get(position);
        final GameHolder holder;

        if(convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(this.layoutResId, parent, false);
            holder = new GameHolder();
            holder.gold = (TextView) convertView.findViewById(R.id.game_list_gold);
            holder.icon = (ImageView) convertView.findViewById(R.id.img);
            holder.title = (TextView) convertView.findViewById(R.id.game_list_tx1);
            holder.time = (TextView) convertView.findViewById(R.id.game_list_time);
            holder.message = (TextView) convertView.findViewById(R.id.game_list_message);
            holder.unit = (TextView) convertView.findViewById(R.id.game_list_unit);
            holder.button = (TextView) convertView.findViewById(R.id.game_btn);
            convertView.setTag(holder);
        } else {
            holder = (GameHolder) convertView.getTag();
        }
        // The click handler reads this tag at tap time, so a recycled button reports the position
        // it was last bound to.
        holder.button.setTag(position);

        ImageLoader.getInstance().load(getContext(),itemData.getIconUrl(),holder.icon);
        holder.title.setText(itemData.getTitle());
        holder.message.setText(itemData.getMessage());

        // INVISIBLE keeps the reward's space in the layout, so rows stay aligned whether or not an
        // amount shows.
        if (gold.equals("0.0")) {
            holder.gold.setVisibility(View.INVISIBLE);
        } else {
            holder.gold.setVisibility(View.VISIBLE);
            // A non-empty suffix is appended to the amount and the unit view is cleared; otherwise
            // the unit view shows unit, and the string concatenation prints a null unit as "null".
            if (!TextUtils.isEmpty(goldSuffix)) {
                holder.gold.setText(gold + goldSuffix);
                holder.unit.setText("");
            }else {
                holder.gold.setText(gold);
                holder.unit.setText("" + unit);
            }
        }

        holder.time.setText(seconds + "秒");

        // clickListener must be set before any tap; it is used without a check.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (Integer) view.getTag();
                clickListener.onItemClick(position);
            }
        });

        return convertView;
    }

    public class GameHolder{
        public TextView gold;
        public ImageView icon;
        public TextView title;
        public TextView message;
        public TextView time;
        public TextView button;
        public TextView unit;
    }

    public interface OnGameClickListener {
        public void onItemClick(int position);
    }

    public OnGameClickListener clickListener;

    public void setClickListener(OnGameClickListener l) {
        clickListener = l;
    }
}
