/*
 * Feeds a RecyclerView with a flat list of games, in which entries of show type 100 act as section
 * titles and all other entries are game rows. updateData replaces the whole list together with the
 * search keyword. onBindViewHolder turns each game into an icon, name, joined tags and slogan, and
 * builds report parameters for it. These parameters hold the nearest title above the row as its
 * section, and a position counted without that title. They go with each impression report, with
 * each click report when a keyword is set, and with the game launch. A null keyword marks the list
 * as the favorites page rather than search.
 */
package com.cmcm.cmgame.cases;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameReporter;

import app.util.GameLauncher;
import g.f.a.image.GameImageLoader;

import java.util.ArrayList;

public class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Told about each game-row click before the click is reported and the game launched; may be
     * null.
     */
    public GameClickListener listener;

    /**
     * Passed through to reports; null switches the page name to "favorite_page" and suppresses
     * click reports, while impressions are still sent.
     */
    public String keyword = "";
    public ArrayList<GameInfo> items = new ArrayList<>();

    /**
     * true selects cmgame_sdk_search_title_layout for title rows, false the
     * cmgame_sdk_search_title_layout2 variant.
     */
    public boolean titleLayoutAlt = false;

    public GameListAdapter(boolean titleLayoutAlt, GameClickListener listener) {
        this.listener = listener;
        this.titleLayoutAlt = titleLayoutAlt;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The show type doubles as the view type, so onCreateViewHolder sees 100 for titles and
        // any other value for games.
        return items.get(position).getShowType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;
        // Any view type other than 100, including unknown ones, gets the game row layout.
        switch (viewType) {
            case 0:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cmgame_sdk_search_item_layout, null);
                return new GameViewHolder(itemView);
            case 100:
                itemView = LayoutInflater.from(parent.getContext()).inflate(titleLayoutAlt?R.layout.cmgame_sdk_search_title_layout:R.layout.cmgame_sdk_search_title_layout2, null);
                return new TitleViewHolder(itemView);
            default:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cmgame_sdk_search_item_layout, null);
                return new GameViewHolder(itemView);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final GameInfo gameInfo = items.get(position);
        if (viewHolder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) viewHolder;
            titleViewHolder.getTitleText().setText(gameInfo.getName());
        } else if (viewHolder instanceof GameViewHolder) {
            GameViewHolder gameViewHolder = (GameViewHolder) viewHolder;
            GameImageLoader.load(gameViewHolder.getIconImage().getContext(), gameInfo.getIconUrlSquare(), gameViewHolder.getIconImage());
            gameViewHolder.getTitleText().setText(gameInfo.getName());
            StringBuilder tmpTags = new StringBuilder();
            // Tags are joined with " | ", e.g. ["Puzzle","Casual"] becomes "Puzzle | Casual"; an
            // empty tag list gives empty text.
            for (int i = 0; i < gameInfo.getTypeTagList().size(); i++) {
                tmpTags.append(gameInfo.getTypeTagList().get(i));
                if (i < gameInfo.getTypeTagList().size() - 1) {
                    tmpTags.append(" | ");
                }
            }

            // Example: for [title "Hot", game, game] the last game has adapter position 2,
            // getTitleBefore finds "Hot", and the row reports section "Hot" at position 1; with no
            // title above, the section is "" and the position is unchanged.
            int tagPos = viewHolder.getAdapterPosition();
            // title before this item: the reported position is shifted back by one
            String groupName = getTitleBefore(tagPos);
            if (!TextUtils.isEmpty(groupName)) {
                tagPos -= 1;
            }

            // row is fixed at 0 and version at "v2"; the click listener captures this params
            // object, so a click reports the values from the latest bind.
            final GameReporter.ReportParams params = new GameReporter.ReportParams(keyword == null ? "favorite_page" : "search_page", groupName, "v2", 0, tagPos);

            gameViewHolder.getTagText().setText(tmpTags);
            gameViewHolder.getDescText().setText(gameInfo.getSlogan());

            gameViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onGameClick(gameInfo);
                    }
                    // On the favorites page the click report is skipped, but the game still
                    // launches.
                    if (keyword != null) {
                        GameReporter.getInstance().reportClick(gameInfo.getGameId(), keyword, gameInfo.getTypeTagList(), params.page, params.section, params.version, params.row, params.position);
                    }
                    GameLauncher.launchGame(gameInfo, params);
                }
            });

            // report impression
            GameReporter.getInstance().reportShow(gameInfo.getGameId(), keyword, gameInfo.getTypeTagList(), params.page, params.section, params.version, params.row, params.position);
        }
    }

    /**
     * Replaces rather than appends: the new entries are copied into the adapter's own list, so
     * later changes to the passed list are not seen until the next call; list must be non-null.
     */
    public void updateData(ArrayList<GameInfo> list, String keyword) {
        this.keyword = keyword;
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Walks backward from position, inclusive, and returns the name of the first title entry, or
     * "" when there is none; a position of -1 skips the loop, and position must be below
     * items.size().
     */
    public final String getTitleBefore(int position) {
        for (int i = position; i >= 0; i--) {
            if (items.get(i).getShowType() == 100) {
                return items.get(i).getName();
            }
        }

        return "";
    }


    /**
     * Holds one game row; the click listener is set on rootView, so the whole row is the touch
     * target.
     */
    public static class GameViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconImage;
        public TextView titleText;
        public TextView tagText;
        public TextView descText;
        public TextView playButton;

        public View rootView;

        public GameViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            iconImage = itemView.findViewById(R.id.game_icon_img);
            titleText = itemView.findViewById(R.id.game_title_tv);
            tagText = itemView.findViewById(R.id.game_tag_tv);
            descText = itemView.findViewById(R.id.game_desc_tv);
            playButton = itemView.findViewById(R.id.play_btn);
        }

        ImageView getIconImage() {
            return iconImage;
        }

        TextView getTagText() {
            return tagText;
        }

        TextView getTitleText() {
            return titleText;
        }

        TextView getDescText() {
            return descText;
        }

        View getRootView() {
            return rootView;
        }
    }


    /**
     * Holds a section title row, bound with the name of the title entry.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.cmgame_sdk_tvTitle);
        }

        public TextView getTitleText() {
            return titleText;
        }
    }


    public interface GameClickListener {
        void onGameClick(GameInfo info);
    }

}
