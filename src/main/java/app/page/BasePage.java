/*
 * Base for pages whose lifecycle runs through one main-looper Handler keyed on negative message
 * codes: -1 loads data on a background task, -3 delivers it, -2 pauses, -4 marks first show and -5
 * ends page-controller init. The page view's first draw calls onDrawn, which schedules -4,
 * schedules -5 for type 1 states, and reports the time since startTime. Handler work and the
 * background completion both lock the page, so loading and paused are read and written
 * consistently across threads. Subclasses override loadData, prepare, onDataReady, onFirstShow and
 * onMessage.
 */
package app.page;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.pagecontrol.PageController;
import app.timing.PerfTracker;
import uilib.templates.PageView;

/**
 * 页面基类
 * <p/>
 * 耗时统计
 */
public abstract class BasePage implements PageView.DrawCallback {

    public boolean loading;

    public boolean paused;

    public boolean destroyed;
    public boolean initialized;

    public Handler handler;
    /**
     * 主要为了标记耗时
     */
    public long startTime;
    public View rootView;
    public Context context;
    public PageType state;

    public View getRootView() {
        return rootView;
    }

    /**
     * Lazily creates the handler on the main looper of context, so context must be set before the
     * first call; later calls return the same handler.
     */
    public final Handler obtainHandler() {
        if (handler == null) {
            handler = new Handler(context.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // The timing tag is the posted Runnable's class when the message carries one,
                    // else the concrete page class.
                    String tag = msg.getCallback() != null ? msg.getCallback().getClass().getName() : getClass().getName();
                    long start = PerfTracker.now();

                    // Holds the page lock so paused and loading cannot change while the background
                    // load checks them on completion.
                    synchronized (BasePage.this) {
                        switch (msg.what) {
                            case -5: // page controller init done
                                // state must be set before this message arrives, or reading its
                                // type fails; type 1 is treated as a PageController.
                                if (state.type == 1) {
                                    ((PageController) state).markPageInitDone();
                                    // Drops any other queued -5 messages so the init-done mark
                                    // runs once for what is already queued.
                                    obtainHandler().removeMessages(-5);
                                }
                                break;
                            case -4: // first show
                                onFirstShow();
                                obtainHandler().removeMessages(-4);
                                break;
                            case -3: // data ready
                                // Data arriving after pause or destroy is discarded, together with
                                // any other queued deliveries.
                                if (destroyed || paused) {
                                    handler.removeMessages(-3);
                                    return;
                                }

                                // prepare runs once, just before the first onDataReady, under the
                                // page lock.
                                if (!initialized) {
                                    // prepare before first data show
                                    prepare();
                                    initialized = true;
                                }
                                onDataReady(msg.obj);
                                return;
                            case -2: // page pause
                                // Cancelling queued -3 messages keeps data from reaching a paused
                                // page; a later -1 clears paused again.
                                paused = true;
                                handler.removeMessages(-3);
                                return;
                            case -1: // load data asynchronously
                                // A load already in flight makes repeated load requests no-ops,
                                // but it still delivers its data to the page that asked again.
                                paused = false;
                                if (loading) {
                                    return;
                                }

                                loading = true;

                                // loadData runs on the host's background thread and outside the
                                // lock, so a slow load does not block the main thread.
                                UiUtils.postTask(new Runnable() {
                                    @Override
                                    public void run() {
                                        Object data = loadData();
                                        // loading is cleared even when the result is dropped, so
                                        // the next -1 starts a fresh load.
                                        synchronized (BasePage.this) {
                                            loading = false;
                                            // 查看状态是否发生变化
                                            if (paused) {
                                                handler.removeMessages(-3);
                                                return;
                                            }
                                        }

                                        // Delivery goes back through the handler so onDataReady
                                        // runs on the main thread after paused and destroyed are
                                        // checked again.
                                        Message msg = Message.obtain();
                                        msg.what = -3;
                                        msg.obj = data;
                                        handler.sendMessage(msg);
                                    }
                                }, "asyncTask");

                                return;
                        }
                    }

                    // Only -5, -4 and unknown codes reach here; -3, -2 and -1 return early,
                    // skipping both onMessage and the timing record.
                    onMessage(msg);

                    // 加上这个统计
                    PerfTracker.recordIfSlow(tag, msg.what == -4 ? "onPageFirstShow()" : "onHandlerMessage(),msg: " + msg.what, start, false, 1);
                }
            };
        }
        return handler;
    }

    public void onMessage(Message msg) {

    }


    public BasePage() {

    }

    /**
     * 数据加载线程中执行, 比如联网请求
     */
    public Object loadData() {
        return null;
    }

    /**
     * 第一次返回数据后,框架加锁调用
     */
    public void prepare() {

    }

    /**
     * 请求数据or后台DB查询返回了
     */
    public void onDataReady(Object data) {

    }

    /**
     * 第一次显示,  一般不需要特殊操作
     */
    public void onFirstShow() {

    }

    @Override
    public void onDrawn() {
        // 给界面一点时间显示完毕
        obtainHandler().sendEmptyMessageDelayed(-4, 10);
        // 统计跳转到 过画完毕的耗时
        if (startTime > 0) {
            // Example: startTime 1000 and now 1350 reports 350 ms; resetting startTime to 0 makes
            // it report once per start.
            long cost = System.currentTimeMillis() - startTime;
            startTime = 0;
            UiUtils.reportDuration(BasePage.class.getName(), cost);
        }
        // Type 1 pages are marked init pending now and receive -5 about 500 ms later, when the
        // handler marks init done.
        if (state.type == 1) {
            ((PageController) state).markPageInitPending();
            obtainHandler().sendEmptyMessageDelayed(-5, 500);
        }
    }
}
