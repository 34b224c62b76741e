/*
 * Relays ad lifecycle events from any caller to one StyleAdListener held in a public field. A
 * single instance is created eagerly at class load and shared through getInstance. When a listener
 * is set, each notify method forwards its arguments unchanged to the matching listener method;
 * otherwise the event is dropped, not queued.
 */
package app.ad.support;

import com.tmsdk.module.ad.StyleAdEntity;

public class AdEventRelay {


    /**
     * Holds one listener at a time; assigning a new one replaces the previous one.
     */
    public StyleAdListener listener;
    public static AdEventRelay instance = new AdEventRelay();

    public static AdEventRelay getInstance() {
        return instance;
    }

    public void notifyAdStart(String key) {
        if (this.listener != null) {
            this.listener.onAdStart(key);
        }

    }

    public void notifyAdLoaded(String key) {
        if (this.listener != null) {
            this.listener.onAdLoaded(key);
        }

    }

    public void notifyAdFinished(String key) {
        if (this.listener != null) {
            this.listener.onAdFinished(key);
        }

    }

    public void notifyErrorCode(int code) {
        if (this.listener != null) {
            this.listener.onErrorCode(code);
        }
    }

    public void notifyAdCancel(String key) {
        if (this.listener != null) {
            this.listener.onAdCancel(key);
        }

    }

    public void notifyAdInstalled(String key, String value) {
        if (this.listener != null) {
            this.listener.onAdInstalled(key, value);
        }

    }

    public void notifyStyleAdLoaded(StyleAdEntity entity, String key, int value) {
        if (this.listener != null) {
            this.listener.onStyleAdLoaded(entity, key, value);
        }

    }
}
