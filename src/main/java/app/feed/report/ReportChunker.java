/*
 * Splits a report list into slices of up to 100 records and sends each slice separately, passing
 * the same callback to every send.
 */
package app.feed.report;

import app.news.convert.AdReportSender;
import app.profile.MediaSample;

import java.util.ArrayList;
import java.util.List;

public class ReportChunker {
    // Sends the reports in slices of at most 100 entries.
    public static void sendInChunks(int reportId, int trigger, ArrayList<MediaSample> allReports, ResultCallback callback) {
        final int batchSize = 100;
        // An empty list sends nothing.
        if (allReports.isEmpty())
            return;
        final int size = allReports.size();
        // For example, 250 records are sent as slices 0–100, 100–200 and 200–250.
        for (int index = 0; index < size; index += batchSize) {
            int batchEnd = index + batchSize;
            if (batchEnd > size) {
                batchEnd = size;
            }
            ArrayList<MediaSample> batch = new ArrayList<>(allReports.subList(index, batchEnd));
            AdReportSender.sendReports(reportId, trigger, batch, callback);
        }
    }

    public interface ResultCallback {
        void onResult(int type, List<MediaSample> allReports);
    }
}
