/* Stand-in for the TT (Pangle) ad SDK com.bytedance.sdk.openadsdk, which no registry serves: plain placeholder ads. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import adstub.PlaceholderAd;

/**
 * A placeholder express ad: render() gives onRenderSuccess; the view reports onAdShow once on screen and
 * onAdClicked when tapped. Its close button opens the app's dislike dialog if one was set, else answers the
 * dislike callback with the first filter word. As an interstitial it shows in a placeholder screen that its
 * close button (or the screen's) closes, giving onAdDismiss.
 */
public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private final boolean interaction;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private TTDislikeDialogAbstract dislikeDialog;
    private TTAppDownloadListener downloadListener;
    private View view;
    private Dialog screen;
    private final List<FilterWord> filterWords = new ArrayList<>();

    TTNativeExpressAd(Context context, AdSlot slot, boolean interaction) {
        this.context = context;
        this.slot = slot;
        this.interaction = interaction;
        filterWords.add(new FilterWord("1", "Not interested"));
        filterWords.add(new FilterWord("2", "Seen it"));
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        this.dislikeDialog = dialog;
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    public View getExpressAdView() {
        if (view == null) {
            view = PlaceholderAd.view(context, v -> {
                if (listener != null) {
                    listener.onAdClicked(v, getInteractionType());
                }
            }, v -> {
                if (screen != null) {
                    screen.dismiss();
                } else if (dislikeDialog != null) {
                    dislikeDialog.show();
                } else if (dislikeCallback != null) {
                    dislikeCallback.onSelected(0, filterWords.get(0).getName());
                }
            });
            final View shown = view;
            PlaceholderAd.whenShown(view, () -> {
                if (listener != null) {
                    listener.onAdShow(shown, getInteractionType());
                }
            });
        }
        return view;
    }

    public void render() {
        final View v = getExpressAdView();
        PlaceholderAd.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(v, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        View v = getExpressAdView();
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        screen = PlaceholderAd.screen(activity, v, null, () -> {
            screen = null;
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
    }

    public void destroy() {
        listener = null;
        dislikeCallback = null;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
