/*
 * Reporting contract that saves actions, ints, states and strings by numeric key, clears states,
 * sends named events with string parameters and submits unified report beans. The overloads with
 * an immediate flag let the caller choose immediate sending, and the others leave timing to the
 * implementation.
 */
package com.tencent.qqpimsecure.wificore.api.proxy.service.report;

import java.util.ArrayList;
import java.util.HashMap;

public interface IReportService {
    void clearState(int stateId);

    void reportRQDEventData(String eventName, HashMap<String, String> params);

    void saveAction(int actionId);

    void saveAction(int actionId, boolean immediate);

    void saveInt(int key, int value);

    void saveState(int stateId, int value);

    void saveString(int key, String value);

    void saveString(int key, String value, boolean immediate);

    void saveString(int key, ArrayList<String> values);

    void saveString(int key, ArrayList<String> values, boolean immediate);

    void unifiedReport(AbsUnifiedReportBean reportBean, boolean immediate, String... params);
}
