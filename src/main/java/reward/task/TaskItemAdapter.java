/*
 * Shows TaskInfo items as rows with a Glide-loaded icon, a title and a subtitle that highlights
 * the shared seconds value. Recycled rows keep their child views in an ItemHolder stored in the
 * view tag.
 */
package reward.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tmsecure.dksdk.R;

import app.ad.support.AdCommonUtils;
import app.model.TaskInfo;
import com.bumptech.glide.Glide;

import java.util.List;

public class TaskItemAdapter extends ArrayAdapter<TaskInfo> {

    public int layoutResId;

    public int seconds;

    public TaskItemAdapter(Context context, int resource, List<TaskInfo> objects, int seconds) {
        super(context, resource, objects);
        this.layoutResId = resource;
        this.seconds = seconds;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TaskInfo itemData = getItem(position);
        final ItemHolder holder;

        // Child lookups run only when a row is inflated; a recycled row brings its ItemHolder back
        // through the tag.
        if(convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(this.layoutResId, parent, false);
            holder = new ItemHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.img);
            holder.title = (TextView) convertView.findViewById(R.id.task_list_tx1);
            holder.subtitle = (TextView) convertView.findViewById(R.id.task_list_tx2);
            holder.button = (TextView) convertView.findViewById(R.id.btn);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        Glide.with(convertView.getContext()).load(itemData.getIconUrl()).into(holder.icon);
        holder.title.setText(itemData.getTitle());
        // Seven characters come before the digits, so the highlighted range starts at index 7 and
        // ends at 7 + digit count + 1, which also takes in the 秒 after the number; for seconds = 5
        // that is 7 to 9.
        String message = "要求：注册试玩" + seconds + "秒方可获取奖励";
        int start = 7 + ("" + seconds).length() + 1;
        Context ctx = convertView.getContext();
        AdCommonUtils.setHighlightText(ctx, holder.subtitle, message, 7, start, 0xffff0000, 1.1f);

        return convertView;
    }

    public class ItemHolder {
        public ImageView icon;
        public TextView title;
        public TextView subtitle;
        /**
         * Typed as TextView, so the btn view in this layout may be any TextView subclass, a Button
         * included.
         */
        public TextView button;
    }
}
