/*
 * Binds TaskDetail items into rows that show a Glide-loaded icon, a title, a subtitle built from
 * the shared seconds value and a button, and reports button taps through OnTaskClickListener.
 * getView reuses recycled rows through a TaskButtonHolder kept in each row's tag. refreshItem
 * records one position as selected and asks the list to rebind, after which isEnabled treats that
 * row as not clickable.
 */
package reward.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tmsecure.dksdk.R;

import app.ad.support.AdCommonUtils;
import app.model.TaskDetail;
import com.bumptech.glide.Glide;

import java.util.List;

public class TaskAdapter extends ArrayAdapter<TaskDetail> {

    /**
     * Defaults to 0, so the first row counts as selected, and is disabled, until
     * setSelectedPosition or refreshItem picks another position.
     */
    public int selectedPosition;
    public int layoutResId;

    /**
     * One value shared by every row and spliced into each subtitle.
     */
    public int seconds;

    public OnTaskClickListener clickListener;

    public TaskAdapter(Context context, int resource, List<TaskDetail> objects, int seconds) {
        super(context, resource, objects);
        this.layoutResId = resource;
        this.seconds = seconds;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final TaskDetail itemData = getItem(position);
        final TaskButtonHolder holder;

        // A freshly inflated row gets its children looked up once and cached in the tag; a
        // recycled row reaches the else branch only if it was inflated here, so its tag is a
        // TaskButtonHolder.
        if(convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(this.layoutResId, parent, false);
            holder = new TaskButtonHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.img);
            holder.title = (TextView) convertView.findViewById(R.id.task_list_tx1);
            holder.subtitle = (TextView) convertView.findViewById(R.id.task_list_tx2);
            holder.button = (Button) convertView.findViewById(R.id.btn);
            convertView.setTag(holder);
        } else {
            holder = (TaskButtonHolder) convertView.getTag();
        }

        Glide.with(convertView.getContext()).load(itemData.getIconUrl()).into(holder.icon);
        holder.title.setText(itemData.getTitle());

        // The text before the number is seven characters long, so the digits start at index 7, and
        // start ends one past the digits plus the 秒 that follows them; for seconds = 30 it is 7 +
        // 2 + 1 = 10.
        String message = "要求：注册试玩" + seconds + "秒方可获取奖励";
        int start = 7 + ("" + seconds).length() + 1;
        Context ctx = convertView.getContext();
        AdCommonUtils.setHighlightText(ctx, holder.subtitle, message, 7, start, 0xffff0000, 1.1f);

        // 设置button的点击事件模拟 ListView 中的 item 点击事件
        holder.button.setTag(position);
        // A new listener is attached on every bind, so a recycled button reports the position it
        // now shows; whichBtn is always 0, and clickListener must be set before any tap because it
        // is used without a check.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onTaskClick(position, 0);
            }
        });

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        if (selectedPosition == position) {
            // the selected item is not clickable
            return false;
        }
        return super.isEnabled(position);
    }

    /**
     * The selection has to be stored before notifyDataSetChanged, so the rebind and isEnabled see
     * the new position.
     */
    public void refreshItem(int pos) {
        setSelectedPosition(pos);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    public class TaskButtonHolder {
        public ImageView icon;
        public TextView title;
        public TextView subtitle;
        public Button button;
    }

    public interface OnTaskClickListener {
        public void onTaskClick(int whichTask, int whichBtn);
    }

    public void setClickListener(OnTaskClickListener l) {
        clickListener = l;
    }
}
