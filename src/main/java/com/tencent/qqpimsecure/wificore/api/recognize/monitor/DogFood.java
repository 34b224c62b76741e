package com.tencent.qqpimsecure.wificore.api.recognize.monitor;

/** One stage reached by a watched task, stamped with the time it was reached. */
public class DogFood {
    public String mDogKey;
    public String stage;
    public long time;

    public DogFood(String dogKey, String stage) {
        this.mDogKey = dogKey;
        this.stage = stage;
        this.time = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return "DogFood{stage=" + stage + ", time=" + time + '}';
    }
}
