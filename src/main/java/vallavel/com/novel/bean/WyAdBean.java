package vallavel.com.novel.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

/**
 * An ad of the novel page: how it opens (0 a link, 1 a download or deep link), its tracking URLs and
 * where and when it was clicked.
 */
public class WyAdBean {
    public int adShowType;
    public String deepLink;
    public List<String> impTrack;
    public List<String> clkTrack;
    public List<String> dpTrackers;
    public String touchX;
    public String touchY;
    public String clickTimes;

    public static WyAdBean fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, WyAdBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
