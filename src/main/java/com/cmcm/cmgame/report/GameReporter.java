package com.cmcm.cmgame.report;

import java.util.ArrayList;

import app.stats.BaseReport;

/**
 * Reports how the game lists are used: each game shown and each game clicked, with where it stood.
 */
public class GameReporter {
    public static final GameReporter INSTANCE = new GameReporter();

    public static GameReporter getInstance() {
        return INSTANCE;
    }

    public void reportShow(String gameId, String keyword, ArrayList<String> tags, String page, String section, String version, int row, int position) {
        report("gamemoneysdk_game_show", gameId, keyword, tags, page, section, version, row, position);
    }

    public void reportClick(String gameId, String keyword, ArrayList<String> tags, String page, String section, String version, int row, int position) {
        report("gamemoneysdk_game_click", gameId, keyword, tags, page, section, version, row, position);
    }

    public void report(String name, String gameId, String keyword, ArrayList<String> tags, String page, String section, String version, int row, int position) {
        BaseReport report = new BaseReport(name);
        report.putString("gameid", gameId);
        report.putString("keyword", keyword);
        report.putString("tags", tags == null ? "" : android.text.TextUtils.join(",", tags));
        report.putString("page", page);
        report.putString("section", section);
        report.putString("version", version);
        report.putInt("row", row);
        report.putInt("position", position);
        report.send();
    }

    /**
     * Where a game was opened from: the page, the section (category) and its place there.
     */
    public static class ReportParams {
        public String page;
        public String section;
        public String version;
        public int row;
        public int position;

        public ReportParams(String page, String section, String version, int row, int position) {
            this.page = page;
            this.section = section;
            this.version = version;
            this.row = row;
            this.position = position;
        }
    }
}
