/*
 * Keeps one controller per scene number, created on demand by getInstance, that registers one-shot
 * callbacks on that scene's monitor from MonitorRegistry and passes option values to listeners.
 * The constructor calls init, which registers the finish callback, and then starts building three
 * text layouts in GoldTextLayouts from the monitor's hint texts 0, 1 and 2. initRunning and
 * syncRunning are set before each registration and cleared only when the monitor calls onFinish or
 * onDone, so calls to init or startSync in between return at once.
 */
package feeds.gold;

import android.content.Context;

import base.common.AppContextProvider;
import app.registry.MonitorRegistry;
import app.feedback.hint.HintProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class GoldController {

    /**
     * Maps each scene to its controller; entries are only added inside getInstance, under the
     * class lock.
     */
    public static Map<Integer, GoldController> instances = new HashMap<>();

    public int scene;
    public Options options;

    /**
     * Copy-on-write list, so each add or remove copies the backing array.
     */
    public List<StateListener> listeners;
    public AtomicBoolean initRunning = new AtomicBoolean(false);
    public AtomicBoolean syncRunning = new AtomicBoolean(false);

    public GoldController(int scene) {
        // Defaults are type 0, enabled and no badge; addListener sends these values to each new
        // listener.
        options = new Options(0, true, false);
        listeners = new CopyOnWriteArrayList<>();
        this.scene = scene;
        init();
        // Hint texts 0, 1 and 2 end up as the alternate, current and last layouts, built at
        // whatever cachedWidth holds when each step runs.
        GoldTextLayouts.prepareLayouts(AppContextProvider.getAppContext(), MonitorRegistry.getMonitor(scene).getHintText(0),
                MonitorRegistry.getMonitor(scene).getHintText(1), MonitorRegistry.getMonitor(scene).getHintText(2));
    }

    /**
     * 回调触发前只注册一次，回调触发后标记复位
     */
    public void init() {
        if (initRunning.get()) {
            return;
        }
        initRunning.set(true);
        registerInitCallback();
    }

    public final void registerInitCallback() {
        // The callback clears initRunning, so the next init after onFinish registers a new
        // callback.
        MonitorRegistry.getMonitor(scene).setOnFinishListener(new HintProvider.FinishListener() {
            @Override
            public void onFinish() {
                initRunning.set(false);
            }
        });
    }

    /**
     * Synchronized on the class, so two callers asking for the same scene get the same instance.
     */
    public static synchronized GoldController getInstance(int scene) {
        GoldController ctrl = instances.get(scene);
        if (ctrl == null) {
            ctrl = new GoldController(scene);
            instances.put(scene, ctrl);
        }
        return ctrl;
    }

    public void addListener(StateListener listener) {
        // A listener already in the list is ignored; a new one first receives the current options,
        // then is added.
        if (listeners.contains(listener)) {
            return;
        }
        if (listener != null) {
            listener.onChanged(options.type, options.enabled, options.showBadge);
            listeners.add(listener);
        }
    }

    public void startSync() {
        if (syncRunning.get()) {
            return;
        }
        syncRunning.set(true);
        registerSyncCallback();
    }

    public void removeListener(StateListener listener) {
        if (!listeners.contains(listener)) {
            return;
        }
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void attachContext(Context context) {
        MonitorRegistry.getMonitor(scene).prefetch(context);
    }

    public final void registerSyncCallback() {
        // Clearing syncRunning here lets the next startSync after onDone register again.
        MonitorRegistry.getMonitor(scene).setOnDoneListener(new HintProvider.DoneListener() {
            @Override
            public void onDone() {
                syncRunning.set(false);
            }
        });
    }

    public String getText(int type) {
        return MonitorRegistry.getMonitor(scene).getHintText(type);
    }

    public interface StateListener {
        void onChanged(int type, boolean enabled, boolean showBadge);
    }

    public class Options {
        public int type;
        public boolean enabled;
        public boolean showBadge;

        public Options(int type, boolean enabled, boolean showBadge) {
            this.type = type;
            this.enabled = enabled;
            this.showBadge = showBadge;
        }
    }
}
