/*
 * Shows one channel as a pull-to-refresh list that mixes feed messages from the Wuli API with
 * native express ads from the ad SDK. A refresh replaces feedItems and load-more appends to it.
 * Each successful response then requests a batch of three ads, which are rendered and inserted
 * into the same list at fixed offsets from the first new item. The inner adapter reads feedItems
 * directly and picks a row type from each item's class and layout tags, so every change to that
 * list is followed by notifyDataSetChanged. Pending requests are cleared with the view, and loaded
 * ads are destroyed with the fragment.
 */
package com.elrodex.freewifi.module.feeds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elrodex.freewifi.R;
import com.elrodex.freewifi.R2;
import com.elrodex.freewifi.api.bean.WuliFeedsChannel;
import com.elrodex.freewifi.api.bean.WuliFeedsMessage;
import com.elrodex.freewifi.api.bean.WuliResp;
import com.elrodex.freewifi.base.BaseApp;
import com.elrodex.freewifi.base.BaseNormalFragment;
import com.elrodex.freewifi.base.widgets.Divider1;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.network.AdSdkHelper;
import app.network.NetworkClient;
import app.network.ResourceUtil;
import app.network.WuliApi;
import app.util2.DislikeDialog;
import app.util2.Utils2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FeedsChannelFragment extends BaseNormalFragment {
    @BindView(R2.id.srl_feeds_channel) public SmartRefreshLayout refreshLayout;
    @BindView(R2.id.rv_feeds_channel) public RecyclerView rvFeedsChannel;

    /**
     * Both refresh and load-more call the same getMessages endpoint, passing the channel id and
     * the device id.
     */
    public WuliApi api = NetworkClient.getInstance().getApi();
    public FeedsChannelAdapter adapter;
    public TTAdNative adNative;
    /**
     * Holds the ad batch from the most recent load; each load replaces it. onDestroy destroys
     * whatever it holds at that point.
     */
    public List<TTNativeExpressAd> expressAds;
    /**
     * This is the adapter's only data. Its entries are WuliFeedsMessage or TTNativeExpressAd
     * objects, and item count, view type and binding all index into it. For that reason each
     * change here is followed by a notify on the adapter.
     */
    public List<Object> feedItems = new ArrayList<>();
    public WuliFeedsChannel channel;
    // Offsets, counted from the first newly loaded feed item, at which ads are inserted
    public static int[] adPositions = {2, 6, 10};
    /**
     * Collects the subscriptions from refresh and load-more so that onDestroyView can cancel them
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The channel travels in the arguments bundle, so it must be Serializable. initData reads it
     * back under the same key.
     */
    public static FeedsChannelFragment newInstance(WuliFeedsChannel channel) {
        FeedsChannelFragment fragment = new FeedsChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_CHANNEL", channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feeds_channel;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // Requires the arguments set by newInstance. channel.id is read by every later request.
        channel = (WuliFeedsChannel) getArguments().getSerializable("EXTRA_CHANNEL");
        adNative = AdSdkHelper.getAdManager().createAdNative(getContext());
    }

    @Override
    public void initViews() {
        super.initViews();
        rvFeedsChannel.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFeedsChannel.addItemDecoration(new Divider1(getContext(), 0, 2, 0));
        adapter = new FeedsChannelAdapter(getContext());
        rvFeedsChannel.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshFeeds();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        // Fires onRefresh, so the first page is loaded through refreshFeeds rather than a separate
        // initial call.
        refreshLayout.autoRefresh();
    }

    public final void refreshFeeds() {
        disposables.add(api.getMessages(channel.id, Utils2.DeviceUtils.getDeviceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<WuliResp<WuliFeedsMessage>>() {
                    @Override
                    public void onNext(WuliResp<WuliFeedsMessage> responseContainer) {
                        // With a non-zero code the existing items stay in place, but the list is
                        // still notified and the refresh indicator still closes.
                        if (responseContainer.code == 0) {
                            feedItems.clear();
                            feedItems.addAll(responseContainer.data);
                            int size = feedItems.size();
                            if (size > 0) {
                                // Ads are requested only after items arrive, with offsets counted
                                // from index 0. They are inserted later, when the SDK callback
                                // fires, and that insertion triggers its own notify.
                                loadExpressAds(0);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // 300 is the delay in milliseconds before the refresh header finishes.
                        refreshLayout.finishRefresh(300);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(tag, "onError");
                        // On an error the current list is kept and only the refresh animation
                        // stops.
                        refreshLayout.finishRefresh(300);
                    }

                    @Override
                    public void onComplete() {
                        Log.i(tag, "onComplete");
                    }
                }));
    }

    public final void loadMore() {
            disposables.add(api.getMessages(channel.id, Utils2.DeviceUtils.getDeviceId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<WuliResp<WuliFeedsMessage>>() {
                        @Override
                        public void onNext(WuliResp<WuliFeedsMessage> resp) {
                            // The size is read before appending, so it is the index of the first
                            // new item. With 12 items already shown, new items start at 12 and the
                            // ads target 14, 18 and 22.
                            int feedsStart = feedItems.size();
                            if (resp.code == 0) {
                                feedItems.addAll(resp.data);
                                // This is true whenever the list was non-empty before, even if
                                // this page added nothing. In that case every offset reaches past
                                // the end and no ad is inserted.
                                if (feedItems.size() > 0) {
                                    loadExpressAds(feedsStart);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            refreshLayout.finishLoadMore();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.i(tag, "onError");
                            refreshLayout.finishLoadMore();
                        }

                        @Override
                        public void onComplete() {
                            Log.i(tag, "onComplete");
                        }
                    }));
    }

    @Override
    public void onDestroyView() {
        // clear() disposes pending requests but keeps the container usable, so a recreated view
        // can add new subscriptions. Without it, late responses would reach the refresh layout and
        // adapter of a destroyed view.
        disposables.clear();
        super.onDestroyView();
    }

    public final void loadExpressAds(int feedStart) {
        // The ad width in dp is the screen width minus 30; the height is passed as 0.
        float expressWidth = Utils2.DeviceUtils.getScreenWidthDp() - 30.0F;
        // The ad count of three matches the three offsets in adPositions.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ResourceUtil.UiStrings.rateTitle)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(expressWidth, 0)
                .setAdCount(3)
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(tag, String.format("TT:onError-%d-%s", code, message));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty batch leaves both expressAds and feedItems unchanged.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                expressAds = ads;
                // Rendering starts before the ads are inserted. Each successful render calls
                // notifyDataSetChanged again, so the row can show the finished express view.
                bindExpressAds(ads);
                // The offsets apply to the list as it grows, so each insert shifts the ones after
                // it. From feedStart 0 with 10 messages, ads land at 2 (size becomes 11), 6 (size
                // 12) and 10 (size 13). With only 5 messages, only the ad at 2 is inserted,
                // because 6 is not below the new size of 6.
                for (int i = 0; i < ads.size(); i++) {
                    if (feedStart + adPositions[i] < feedItems.size()) {
                        feedItems.add(feedStart + adPositions[i], ads.get(i));
                    }

                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    public final void bindExpressAds(List<TTNativeExpressAd> ads) {
        for (final TTNativeExpressAd ad : ads) {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                }

                @Override
                public void onAdShow(View view, int type) {
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {

                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    adapter.notifyDataSetChanged();
                }
            });
            ad.render();
        }
    }

    /**
     * Keeps no list of its own and reads the fragment's feedItems. Each view type maps to one
     * holder class, and BIG and SINGLE share the single-image row.
     */
    public class FeedsChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public int viewTypeBig = 0;
        public int viewTypeSingle = 1;
        public int viewTypeThree = 2;
        /**
         * Kept apart from the message types 0 to 2, so an ad row is never reused as a message row.
         */
        public int viewTypeAd = 15;
        /**
         * Maps each ad holder to the download listener attached for it most recently. Weak keys
         * let holders that are no longer referenced drop out without an explicit removal.
         */
        public Map<NativeExpressViewHolder, TTAppDownloadListener> downloadListeners = new WeakHashMap<>();

        public FeedsChannelAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return feedItems == null ? 0 : feedItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            // All layout tags are scanned, and the priority is THREE, then SINGLE, then BIG,
            // whatever order they appear in: layouts [BIG, SINGLE] gives viewTypeSingle. A message
            // with no recognised tag, and any item of another class, falls through to
            // viewTypeSingle.
            if (feedItems.get(position) instanceof WuliFeedsMessage) {
                WuliFeedsMessage message = (WuliFeedsMessage) feedItems.get(position);
                boolean big = false;
                boolean single = false;
                boolean three = false;
                if (message.layouts != null && message.layouts.size() > 0) {
                    for (int i = 0; i < message.layouts.size(); i++) {
                        WuliFeedsMessage.Layout ll = message.layouts.get(i);
                        if ("THREE".equals(ll.layoutType)) {
                            three = true;
                        } else if ("SINGLE".equals(ll.layoutType)) {
                            single = true;
                        } else if ("BIG".equals(ll.layoutType)) {
                            big = true;
                        }
                    }
                }
                if (three) {
                    Log.i(tag, String.format("getItemViewType-%d-%d", position, viewTypeThree));
                    return viewTypeThree;
                } else if (single) {
                    Log.i(tag, String.format("getItemViewType-%d-%d", position, viewTypeSingle));
                    return viewTypeSingle;
                } else if (big) {
                    Log.i(tag, String.format("getItemViewType-%d-%d", position, viewTypeBig));
                    return viewTypeBig;
                }

            } else if (feedItems.get(position) instanceof TTNativeExpressAd) {
                return viewTypeAd;
            }
            return viewTypeSingle;
        }

        @NonNull @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = null;
            RecyclerView.ViewHolder holder = null;
            if (viewType == viewTypeThree) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_feeds_channel_three, parent, false);
                holder = new FeedsViewHolderThree(view);
            } else if (viewType == viewTypeSingle || viewType == viewTypeBig) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_feeds_channel, parent, false);
                holder = new FeedsViewHolderSingle(view);
            } else if (viewType == viewTypeAd) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.native_express_ad_item_container, parent, false);
                holder = new NativeExpressViewHolder(view);
            }
            view.setTag(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (feedItems.get(position) instanceof WuliFeedsMessage) {
                // Every message image shows the default placeholder until Glide delivers the
                // loaded image.
                BaseRequestOptions<RequestOptions> options = new RequestOptions()
                        .placeholder(R.drawable.placeholder_default);
                final WuliFeedsMessage message = (WuliFeedsMessage) feedItems.get(position);
                Log.i(tag, String.format("onBindViewHolder-feeds-%s", message.toString()));
                // The branch calls getItemViewType again, so the cast below matches the holder
                // that onCreateViewHolder built for the same type.
                if (getItemViewType(position) == viewTypeThree) {
                    FeedsViewHolderThree vh = (FeedsViewHolderThree) holder;
                    vh.title.setText(message.title);
                    vh.origin.setText(message.origin);
                    WuliFeedsMessage.Layout threeLayout = null;
                    // No null check on layouts is needed here, because viewTypeThree is returned
                    // only when layouts is non-null and contains a THREE tag. The first such
                    // layout is used.
                    for (int i = 0; i < message.layouts.size(); i++) {
                        if ("THREE".equals(message.layouts.get(i).layoutType)) {
                            threeLayout = message.layouts.get(i);
                            break;
                        }
                    }
                    if (threeLayout != null) {
                        // Image i goes into posters[i], following the id order fixed by the
                        // binding.
                        for (int i = 0; i < threeLayout.images.size(); i++) {
                            Log.i(tag, String.format("THREE-%d-%s", i, threeLayout.images.get(i).url));
                            Glide.with(BaseApp.getInstance())
                                    .load(threeLayout.images.get(i).url)
                                    .apply(options)
                                    .into(vh.posters[i]);
                        }
                    }
                } else if (getItemViewType(position) == viewTypeSingle) {
                    FeedsViewHolderSingle vs = (FeedsViewHolderSingle) holder;
                    vs.title.setText(message.title);
                    vs.origin.setText(message.origin);
                    WuliFeedsMessage.Layout singleLayout = null;
                    // SINGLE is also the fallback type, so layouts can be null here and the loop
                    // checks for it. If there is no SINGLE layout or it has no images, nothing is
                    // loaded into the poster.
                    for (int i = 0; message.layouts != null && i < message.layouts.size(); i++) {
                        if ("SINGLE".equals(message.layouts.get(i).layoutType)) {
                            singleLayout = message.layouts.get(i);
                            break;
                        }
                    }
                    if (singleLayout != null && singleLayout.images.size() > 0) {
                        Log.i(tag, String.format("SINGLE-%s", singleLayout.images.get(0).url));
                        Glide.with(BaseApp.getInstance())
                                .load(singleLayout.images.get(0).url)
                                .apply(options)
                                .into(vs.poster);
                    }
                } else if (getItemViewType(position) == viewTypeBig) {
                    FeedsViewHolderSingle vs = (FeedsViewHolderSingle) holder;
                    vs.title.setText(message.title);
                    vs.origin.setText(message.origin);
                    WuliFeedsMessage.Layout bigLayout = null;
                    // As with THREE, viewTypeBig implies that layouts is non-null and contains a
                    // BIG tag.
                    for (int i = 0; i < message.layouts.size(); i++) {
                        if ("BIG".equals(message.layouts.get(i).layoutType)) {
                            bigLayout = message.layouts.get(i);
                            break;
                        }
                    }
                    if (bigLayout != null && bigLayout.images.size() > 0) {
                        Log.i(tag, String.format("BIG-%s", bigLayout.images.get(0).url));
                        Glide.with(BaseApp.getInstance())
                                .load(bigLayout.images.get(0).url)
                                .apply(options)
                                .into(vs.poster);
                    }
                }
                // The listener is set on every bind, so a reused row opens the shareLink of the
                // message bound to it most recently.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FeedsDetailActivity.enter(getContext(), message.shareLink);
                    }
                });
            } else if (feedItems.get(position) instanceof TTNativeExpressAd) {
                NativeExpressViewHolder vh = (NativeExpressViewHolder) holder;
                TTNativeExpressAd ad = (TTNativeExpressAd) feedItems.get(position);
                bindAd(vh, ad);
                // An express view that already has a parent is left where it is, because adding a
                // view that already has a parent throws. Otherwise the frame is emptied first so
                // that it shows only this ad.
                if (vh.content != null && ad.getExpressAdView() != null && ad
                        .getExpressAdView()
                        .getParent() == null) {
                    vh.content.removeAllViews();
                    vh.content.addView(ad.getExpressAdView());
                }
            }
        }
        /**
         * Every ad bind installs the dislike handling, and download-type ads also get a fresh
         * download listener.
         */
        public final void bindAd(NativeExpressViewHolder holder, TTNativeExpressAd ad) {
            configureDislike(ad, true);
            // 4: download-type interaction
            if (ad.getInteractionType() == 4) {
                bindDownloadListener(holder, ad);

            }
        }

        /**
         * isFeedsAd chooses between a custom dialog built from the ad's filter words and the SDK's
         * own dislike callback tied to the activity. On selection, both paths remove the ad object
         * itself from feedItems and notify. When the ad has no filter words, the dialog path
         * installs nothing.
         */
        public final void configureDislike(TTNativeExpressAd ad, boolean isFeedsAd) {
            if (isFeedsAd) {
                List<FilterWord> words = ad.getFilterWords();
                if (words != null && !words.isEmpty()) {
                    final DislikeDialog dislikeDialog = new DislikeDialog(getContext(), words);
                    dislikeDialog.setListener(new DislikeDialog.OnDislikeListener() {
                        @Override
                        public void onSelected(FilterWord filterWord) {
                            feedItems.remove(ad);
                            FeedsChannelAdapter.this.notifyDataSetChanged();
                        }
                    });
                    ad.setDislikeDialog(dislikeDialog);
                }
            } else {
                ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String s) {
                        feedItems.remove(ad);
                        FeedsChannelAdapter.this.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        }

        /**
         * Each new listener replaces the holder's map entry. Callbacks from an ad whose holder has
         * since been rebound to another ad therefore fail isCurrentListener and are ignored.
         */
        public final void bindDownloadListener(NativeExpressViewHolder holder, TTNativeExpressAd ad) {
            TTAppDownloadListener appDownloadListener = new TTAppDownloadListener() {
                // Set on the first active-download callback while this listener is current, and
                // never reset.
                public boolean isListenerAttached = false;

                // Ignores callbacks once the holder has been bound to another ad's listener
                public final boolean isCurrentListener() {
                    return downloadListeners.get(holder) == this;
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                        String appName) {
                    // Callbacks from a listener that has been superseded stop here.
                    if (!isCurrentListener()) {
                        return;
                    }
                    if (!isListenerAttached) {
                        isListenerAttached = true;
                    }
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                        String appName) {
                    if (!isCurrentListener()) {
                        return;
                    }
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                        String appName) {
                    if (!isCurrentListener()) {
                        return;
                    }
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    if (!isCurrentListener()) {
                        return;
                    }
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    if (!isCurrentListener()) {
                        return;
                    }
                }

                @Override
                public void onIdle() {
                    if (!isCurrentListener()) {
                        return;
                    }
                }
            };
            ad.setDownloadListener(appDownloadListener);
            // The map entry is what makes this listener current for isCurrentListener.
            downloadListeners.put(holder, appDownloadListener);
        }
    }

    @Override
    public void onDestroy() {
        // Destroys each non-null ad in the latest batch. Ads already removed from feedItems by a
        // dislike are still destroyed, because expressAds is a separate reference.
        super.onDestroy();
        if (expressAds != null) {
            for (TTNativeExpressAd ad : expressAds) {
                if (ad != null) {
                    ad.destroy();
                }
            }
        }
    }

    /**
     * Holds ad rows; content is the frame that receives the express ad view.
     */
    public class NativeExpressViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.fl_content) public FrameLayout content;

        public NativeExpressViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class FeedsViewHolderThree extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_feeds_title) public AppCompatTextView title;
        @BindView(R2.id.tv_feeds_origin) public AppCompatTextView origin;
        @BindViews({R2.id.aciv_feeds_image_1, R2.id.aciv_feeds_image_2, R2.id.aciv_feeds_image_3}) public AppCompatImageView[] posters;

        public FeedsViewHolderThree(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Used for both SINGLE and BIG rows; the two differ only in which layout's first image goes
     * into poster.
     */
    public class FeedsViewHolderSingle extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_feeds_title) public AppCompatTextView title;
        @BindView(R2.id.aciv_feeds_poster) public AppCompatImageView poster;
        @BindView(R2.id.tv_feeds_origin) public AppCompatTextView origin;

        public FeedsViewHolderSingle(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
