package com.tencent.qqpimsecure.wificore.api.recognize.monitor;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;

/**
 * Times the stages of a task: a dog is born when it starts, fed at each stage and shown (reported)
 * at its end. Walkers override the forms they keep.
 */
public abstract class IWatchDogWalker {
    public void bornDog(AccessPoint ap, long startTime) {
    }

    public void bornDog(long dogId, int type, long time) {
    }

    public void feedDog(DogFood food) {
    }

    public void feedDog(long dogId, DogFood food) {
    }

    public void showDogs(String dogKey) {
    }

    public void showDog(long dogId, int code) {
    }
}
