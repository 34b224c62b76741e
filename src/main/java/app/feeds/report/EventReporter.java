/*
 * Static wrappers that fetch ReportService from ServiceLocator on each call and forward an event
 * code with no payload, a single text or a list of strings, always passing 4 as the final
 * argument.
 */
package app.feeds.report;

import app.module.core.service.api.ServiceLocator;
import sdk.core.feeds.service.registry.api.ReportService;

import java.util.ArrayList;

public class EventReporter {

    public static void reportEvent(int eventCode) {
        ReportService reportService = ServiceLocator.get(ReportService.class);
        reportService.reportSimple(eventCode, 4);
    }

    public static void reportEventWithText(int eventCode, String text) {
        ReportService reportService = ServiceLocator.get(ReportService.class);
        reportService.reportWithTag(eventCode, text, 4);
    }

    public static void reportEventWithList(int eventCode, ArrayList<String> arrayList) {
        for (String s : arrayList) {
        }
        ReportService reportService = ServiceLocator.get(ReportService.class);
        reportService.reportWithTags(eventCode, arrayList, 4);
    }
}
