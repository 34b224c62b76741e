/*
 * Turns each media sample into report items keyed by an item id, hands them to RecommendManager,
 * then asks it to submit once for the whole list. sendReports takes the id from the decoded
 * payload or else the title, and builds the items with buildReportItems, which switches on the
 * sample's kind to choose stat ids, values and params. The final report call is made only if at
 * least one sample was queued. Its error path returns the error code together with the original
 * sample list to the caller's callback, and success is ignored.
 */
package app.news.convert;

import android.text.TextUtils;
import android.util.Base64;

import app.profile.MediaSample;
import g.r.a.g.recommend.RecommendManager;
import app.news.callback.ActionCallback;
import app.feed.report.ReportChunker;
import news.client.sdk.rcmd.ReportItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上报工具：为每个样本生成上报条目并提交；提交失败时通过回调返回错误码及原列表。
 */
public class AdReportSender {

    /**
     * Samples with an empty id are skipped; an empty list, or one where every id is empty, makes
     * no report call and never invokes the callback.
     */
    public static void sendReports(int reportType, int index, ArrayList<MediaSample> adList, ReportChunker.ResultCallback callback) {
        boolean reported = false;
        for (MediaSample sample : adList) {
            String itemId = sample.title;
            // payload 存在时优先使用其 Base64 解码结果
            if (sample.payload != null && sample.payload.length != 0) {
                // If decoding throws, the exception is swallowed and the title stays as the id.
                try {
                    itemId = new String(Base64.decode(sample.payload, Base64.NO_WRAP));
                } catch (Exception ignored) {
                }
            }
            if (TextUtils.isEmpty(itemId)) {
                continue;
            }
            List<ReportItem> items = buildReportItems(sample);
            RecommendManager.getInstance().reportItems(itemId, items);
            reported = true;
        }
        if (!reported) {
            return;
        }
        // reportType is passed through unchanged; because onSuccess is empty, the caller hears
        // back only on failure, receiving the same adList it passed in.
        RecommendManager.getInstance().report(reportType, new ActionCallback() {
            @Override
            public void onSuccess() {}
            @Override
            public void onError(int errCode) {
                callback.onResult(errCode, adList);
            }
        });
    }

    /**
     * Builds zero, one or two items from ad.kind, each with flag false; a kind not handled below
     * yields an empty list, which sendReports still passes to reportItems.
     */
    public static List<ReportItem> buildReportItems(MediaSample ad) {
        List<ReportItem> items = new ArrayList<>();
        int kind = ad.kind;
        if (kind == 1) {
            Map<String, String> params = new HashMap<>();
            params.put("CLIENT_LIST_POS", String.valueOf(ad.retries));
            ReportItem item = new ReportItem();
            // ad.count of 2 selects 10001020 and any other count 10001019; the list position param
            // is taken from ad.retries.
            item.statId = ad.count == 2 ? 10001020 : 10001019;
            item.value = 1;
            item.params = params;
            item.flag = false;
            items.add(item);
        } else if (kind == 4 || kind == 6) {
            // 一条固定条目，再加一条按 rank 区分的条目
            ReportItem click = new ReportItem();
            click.statId = 11000002;
            click.value = 1;
            click.flag = false;
            ReportItem rank = new ReportItem();
            rank.value = 1;
            rank.flag = false;
            // Ranks 1 to 8 map in order to 11001001 through 11001008, so rank 3 gives 11001003.
            switch (ad.rank) {
                case 1: rank.statId = 11001001; break;
                case 2: rank.statId = 11001002; break;
                case 3: rank.statId = 11001003; break;
                case 4: rank.statId = 11001004; break;
                case 5: rank.statId = 11001005; break;
                case 6: rank.statId = 11001006; break;
                case 7: rank.statId = 11001007; break;
                case 8: rank.statId = 11001008; break;
                default: break;
            }
            items.add(click);
            items.add(rank);
        } else if (kind == 5) {
            ReportItem p = new ReportItem();
            p.statId = 11000001;
            p.value = 1;
            p.flag = false;
            items.add(p);
        } else if (kind == 2) {
            ReportItem item = new ReportItem();
            item.statId = 10001030;
            item.value = 1;
            Map<String, String> params = new HashMap<>();
            params.put("CLIENT_LIST_POS", String.valueOf(ad.retries));
            item.params = params;
            item.flag = false;
            items.add(item);
        } else if (kind == 3) {
            // This kind carries measured values instead of a count: the first item holds ad.endMs,
            // the second ad.ratio cast to long, which truncates, so 87.6 becomes 87.
            ReportItem p1 = new ReportItem();
            p1.statId = 10007010;
            p1.value = ad.endMs;
            p1.flag = false;
            ReportItem p2 = new ReportItem();
            p2.statId = 10007020;
            p2.value = (long) ad.ratio;
            p2.flag = false;
            items.add(p1);
            items.add(p2);
        } else if (kind == 7) {
            ReportItem p = new ReportItem();
            p.statId = 10007010;
            // Same stat id and value as the first item of kind 3, without the ratio item.
            p.value = ad.endMs;
            p.flag = false;
            items.add(p);
        } else if (kind == 16) {
            ReportItem p = new ReportItem();
            p.statId = 10005090;
            p.value = 1;
            p.flag = false;
            items.add(p);
        } else if (kind == 17) {
            ReportItem p = new ReportItem();
            p.statId = 10008001;
            p.value = 1;
            p.flag = false;
            items.add(p);
        } else if (kind == 10) {
            ReportItem p = new ReportItem();
            p.statId = 10008002;
            p.value = 1;
            p.flag = false;
            items.add(p);
        } else if (kind == 11) {
            ReportItem p = new ReportItem();
            p.statId = 10008003;
            p.value = 1;
            Map<String, String> params = new HashMap<>();
            // The first two params are fixed at 0 and 1, the third is ad.endMs, and the last is 1
            // only when ad.ratio equals exactly 100.0f, so 99.9 yields 0.
            params.put("AD_VIDEO_DISPLAY_INFO_BT", String.valueOf(0));
            params.put("AD_VIDEO_DISPLAY_INFO_BF", String.valueOf(1));
            params.put("AD_VIDEO_DISPLAY_INFO_ET", String.valueOf(ad.endMs));
            params.put("AD_VIDEO_DISPLAY_INFO_EF", String.valueOf(ad.ratio == 100.0f ? 1 : 0));
            p.params = params;
            p.flag = false;
            items.add(p);
        } else if (kind == 8) {
            ReportItem p = new ReportItem();
            p.statId = 10004010;
            p.value = 1;
            p.flag = false;
            items.add(p);
        } else if (kind == 9) {
            ReportItem p = new ReportItem();
            p.statId = 10004090;
            p.value = 1;
            p.flag = false;
            items.add(p);
        } else if (kind == 18) {
            ReportItem p = new ReportItem();
            p.statId = 10001015;
            p.value = 1;
            p.flag = false;
            items.add(p);
        }
        return items;
    }
}
