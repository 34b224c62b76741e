/*
 * Picks the highest-priority recognize type from a comma-separated list of integers, ignoring
 * blank entries, non-numbers and values outside 1 to 11, and returns 1 when no ranked type is
 * present.
 */
package com.tencent.qqpimsecure.wificore.recognize;

import android.text.TextUtils;

import java.util.Arrays;

public class RecognizeTypeParser {
    /**
     * A null string throws from split(); an empty string yields 1.
     */
    public static int pickPriorityType(String recognizeTypes) {
        String[] recognizeTypeStrArray = recognizeTypes.split(",");
        if (recognizeTypeStrArray == null || recognizeTypeStrArray.length <= 0) {
            return 1;
        }
        boolean[] recognizeTypeArray = new boolean[12];
        Arrays.fill(recognizeTypeArray, false);
        for (String recognizeTypeStr : recognizeTypeStrArray) {
            if (TextUtils.isEmpty(recognizeTypeStr)) continue;
            try {
                int type = Integer.parseInt(recognizeTypeStr);
                if (type <= 0 || type >= 12) continue;
                recognizeTypeArray[type] = true;
            }
            catch (Exception e) {}
        }
        // Priority runs 2, 6, 4, 10, 3, 8, 9, 7: for example "3,7,10" gives 10, and "5,11" gives 1
        // because neither 5 nor 11 is ranked.
        if (recognizeTypeArray[2]) {
            return 2;
        }
        if (recognizeTypeArray[6]) {
            return 6;
        }
        if (recognizeTypeArray[4]) {
            return 4;
        }
        if (recognizeTypeArray[10]) {
            return 10;
        }
        if (recognizeTypeArray[3]) {
            return 3;
        }
        if (recognizeTypeArray[8]) {
            return 8;
        }
        if (recognizeTypeArray[9]) {
            return 9;
        }
        if (recognizeTypeArray[7]) {
            return 7;
        }
        return 1;
    }
}
