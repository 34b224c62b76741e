/*
 * Manages one inflated view that holds the loading, error and empty panels for a feed's first
 * load, and attaches it to the parent the caller passes on first use. The show methods switch
 * which panel is visible. Tapping the shown result panel switches to loading and notifies
 * OnRetryListener. remove detaches the view and clears the references, so the next show call
 * inflates it again.
 */
package feed.emptystate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.ep.feeds.R;

import g.r.a.g.context.ServiceContext;

/**
 * 首次加载的加载中、失败、空内容视图，点击后重试
 */
public class EmptyStateController {
    /**
     * Null until ensureInflated runs and again after a successful remove; the three panel fields
     * follow the same lifecycle.
     */
    public View rootView;
    public View errorStateView;
    public View emptyStateView;
    public View loadingStateView;
    public EmptyStateController.OnRetryListener listener;

    public EmptyStateController(EmptyStateController.OnRetryListener listener) {
        this.listener = listener;
    }

    public void showErrorState(Context context, ViewGroup parent) {
        if (context != null) {
            if (parent != null) {
                // Must come first, because the panel fields are null until inflation.
                this.ensureInflated(context, parent);
                this.loadingStateView.setVisibility(View.GONE);
                this.errorStateView.setVisibility(View.GONE);
                this.emptyStateView.setVisibility(View.VISIBLE);
                // Each call installs a new click listener that replaces the previous one; the
                // retry goes through showLoadingState with the same context and parent.
                this.emptyStateView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        EmptyStateController.this.showLoadingState(context, parent);
                        if (listener != null) {
                            listener.onRetry();
                        }

                    }
                });
            }
        }
    }

    public void showEmptyState(Context context, ViewGroup parent) {
        if (context != null) {
            if (parent != null) {
                this.ensureInflated(context, parent);
                this.loadingStateView.setVisibility(View.GONE);
                this.emptyStateView.setVisibility(View.GONE);
                this.errorStateView.setVisibility(View.VISIBLE);
                this.errorStateView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        EmptyStateController.this.showLoadingState(context, parent);
                        if (listener != null) {
                            listener.onRetry();
                        }

                    }
                });
            }
        }
    }

    public void showLoadingState(Context context, ViewGroup parent) {
        // Unlike the other show methods it does not check context or parent, so a null parent
        // throws when nothing is inflated yet.
        this.ensureInflated(context, parent);
        if (this.errorStateView != null && this.loadingStateView != null) {
            this.errorStateView.setVisibility(View.GONE);
            this.emptyStateView.setVisibility(View.GONE);
            this.loadingStateView.setVisibility(View.VISIBLE);
        }
    }

    public void remove() {
        if (this.rootView != null) {
            ViewParent parent = this.rootView.getParent();
            // If the view is not attached to a ViewGroup, the fields stay set and ensureInflated
            // will not add it again.
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this.rootView);
                this.rootView = null;
                this.errorStateView = null;
                this.emptyStateView = null;
                this.loadingStateView = null;
            }

        }
    }

    public final void ensureInflated(Context context, ViewGroup parent) {
        if (this.rootView == null) {
            // Inflates with the application context from ServiceContext and a null root, so
            // addView gives the view the parent's default layout params.
            View root = LayoutInflater.from(ServiceContext.getInstance().getAppContext()).inflate(
                    R.layout.tmps_feed_layout_first_load_empty, (ViewGroup) null);
            this.errorStateView = root.findViewById(R.id.layout_error_state);
            this.emptyStateView = root.findViewById(R.id.layout_empty_state);
            this.loadingStateView = root.findViewById(R.id.layout_loading_state);
            this.rootView = root;
            // Happens once per inflation, so repeated show calls never add a second copy.
            parent.addView(this.rootView);
        }
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
