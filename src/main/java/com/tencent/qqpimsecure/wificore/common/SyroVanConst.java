package com.tencent.qqpimsecure.wificore.common;

public class SyroVanConst {
    /** Results of a recognition round. */
    public static class RecognizeResult {
        public static final int FAILED = 0;
        public static final int SUCCESS = 1;
        public static final int SUCCESS_BY_CACHE = 2;
        public static final int NOTHING_TO_RECOGNIZE = 3;
        public static final int CANCELED = 4;

        public static String getName(int result) {
            switch (result) {
                case FAILED:
                    return "FAILED";
                case SUCCESS:
                    return "SUCCESS";
                case SUCCESS_BY_CACHE:
                    return "SUCCESS_BY_CACHE";
                case NOTHING_TO_RECOGNIZE:
                    return "NOTHING_TO_RECOGNIZE";
                case CANCELED:
                    return "CANCELED";
                default:
                    return String.valueOf(result);
            }
        }
    }
}
