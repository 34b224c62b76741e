package com.tencent.tmsecure.dksdk.ad.gameday;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.tmsecure.dksdk.R;

import app.model.GameItem;
import reward.task.game.GameListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Page 2 of GameDayActivity: the retention tasks ("list") grouped by day 1, 3 and 7.
 */
public class GameListDaysFragment extends Fragment {
    public ListView listView;
    public List<GameItem> items;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reward_fragment_game_list, container, false);
        Bundle b = getArguments() != null ? getArguments() : new Bundle();
        items = (ArrayList<GameItem>) b.getSerializable("list");
        if (items == null) {
            items = new ArrayList<>();
        }
        float gold = 0;
        try {
            gold = Float.parseFloat(b.getString("mShowCoin"));
        } catch (Exception e) {
            // no coin figure: rows show none
        }
        GameListAdapter adapter = new GameListAdapter(items, b.getInt("mSwtime"), gold, "", b.getString("unit"));
        adapter.setOneListener(new GameListAdapter.OneClickListener() {
            @Override
            public void onItemClick(int position) {
                remind(items.get(position).getOneTitle());
            }
        });
        adapter.setThreeListener(new GameListAdapter.ThreeClickListener() {
            @Override
            public void onItemClick(int position) {
                remind(items.get(position).getThreeTitle());
            }
        });
        adapter.setSevenListener(new GameListAdapter.SevenClickListener() {
            @Override
            public void onItemClick(int position) {
                remind(items.get(position).getSevenTitle());
            }
        });
        listView = view.findViewById(R.id.reward_game_list);
        listView.setAdapter(adapter);
        return view;
    }

    private void remind(String title) {
        Toast.makeText(getActivity(), "请打开" + title + "继续试玩", Toast.LENGTH_SHORT).show();
    }
}
