/*
 * Shows a row of images in a horizontally scrolling strip and reports taps by position through an
 * AdapterView.OnItemClickListener. Construction builds the inner LinearLayout and queues three
 * placeholder tiles; setPicUrls then starts one image load per URL. Every view change goes through
 * a handler on the main looper. The first loaded bitmap clears the placeholders once, and each
 * bitmap becomes a tile sized from the current banner height and kept in URL order, whatever order
 * the loads finish in.
 */
package feeds.market.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.ep.feeds.R;

import app.dispatch.ImageLoaderFactory;
import app.imageloader.RequestBuilder;
import app.dispatch.ImageTarget;
import base.common.support.helper.StringResources;
import app.zenderen.AppLog;
import app.util3.DensityUtils;
import app.util.CollectionUtils;

import java.util.ArrayList;

public class AutoAdapterBanner extends HorizontalScrollView implements View.OnClickListener {
    public Context context = null;
    public ArrayList<String> picUrls = null;  // 图片的url
    public LinearLayout container = null;    // 容器

    public AdapterView.OnItemClickListener itemClickListener = null;

    public AutoAdapterBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public AutoAdapterBanner(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    @Override
    public void onClick(View v) {
        // Only bitmap tiles are tagged and listened to; the listener gets a null parent, the URL's
        // index in the list given to setPicUrls as position, and id 0.
        BannerItem holder = (BannerItem) v.getTag();
        if (holder != null) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(null, v, holder.index, 0);
            }
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Plain click listeners are only logged and dropped; callers use setOnItemClickListener
        // instead.
        AppLog.info("AutoAdapterBanner", "no support onclicklistener");
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        itemClickListener = l;
    }

    /**
     * True at construction and cleared by the first reset message, so the placeholders are removed
     * once; a later setPicUrls call does not clear tiles from an earlier one.
     */
    public boolean resetPending = true;

    /**
     * bannerHeight starts at 249dp and is lowered whenever a wide image is clamped; maxWidth caps
     * each tile at 140dp.
     */
    public int bannerHeight = 0;
    public int maxWidth = 0;

    public class BannerItem {
        public String url;
        public Bitmap bitmap;
        public int index;
    }

    public void setPicUrls(ArrayList<String> picUrls) {
        // A null or empty list returns early and leaves the tiles already showing.
        if (CollectionUtils.isEmpty(picUrls)) {
            return;
        }


        this.picUrls = new ArrayList<String>();
        this.picUrls.addAll(picUrls);

        final int len = this.picUrls.size();
        for (int i = 0; i < len; i++) {
            final String url = this.picUrls.get(i);
            final BannerItem item = new BannerItem();
            // The index is the URL's position, counted even for empty URLs that are skipped, so it
            // sets both the tile order and the click position.
            item.index = i;
            item.url = url;
            if (!TextUtils.isEmpty(url)) {
                RequestBuilder imageRequest = ImageLoaderFactory.getInstance().createLoader(11, context)
                        .load(Uri.parse(url));
                imageRequest.resize(-1, -1);
                ImageTarget imageTarget = new ImageTarget() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        // The reset is queued before the bitmap on the same handler, so the
                        // placeholders are gone before the first real tile is added.
                        handler.obtainMessage(MSG_ADD_ONE_RESET).sendToTarget();
                        Message msgBitmap = handler.obtainMessage(MSG_ADD_ONE_BITMAP);
                        item.bitmap = bitmap;
                        msgBitmap.obj = item;
                        msgBitmap.sendToTarget();
                    }

                    // A failed load adds nothing, so if every load fails the placeholders stay.
                    @Override
                    public void onBitmapFailed(Drawable drawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable drawable) {

                    }


                };
                imageRequest.into(imageTarget, true);
            }
        }
    }

    private static final int MSG_ADD_ONE_RESET = 2;
    private static final int MSG_ADD_ONE_BITMAP = 1;
    private static final int MSG_ADD_ONE_DRAWABLE = 3;

    /**
     * Bound to the main looper, so all container edits run on the UI thread whatever thread the
     * image callbacks use.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ADD_ONE_BITMAP: {
                    BannerItem holder = (BannerItem) msg.obj;
                    Bitmap bitmap = holder.bitmap;

                    int tmpHeight = bannerHeight;
                    // Width follows the aspect ratio at the current height. With bannerHeight 747
                    // px and maxWidth 420 px, a 1080x1920 bitmap gives 1080*747/1920 = 420 and is
                    // kept; a 1920x1080 bitmap gives 1328, so it is clamped to 420 wide and
                    // 1080*420/1920 = 236 high.
                    int tmpWidth = (int) (bitmap.getWidth() * tmpHeight * 1.0 / bitmap.getHeight());
                    // Clamp to the maximum width and shrink the height to keep the aspect ratio
                    if (tmpWidth > maxWidth) {
                        tmpWidth = maxWidth;
                        tmpHeight = (int) (bitmap.getHeight() * tmpWidth * 1.0 / bitmap.getWidth());
                    }

                    ViewGroup.LayoutParams params = getLayoutParams();
                    params.height = tmpHeight;
                    // The shrunk height is stored, so the strip and every later tile start from
                    // it.
                    bannerHeight = tmpHeight;
                    setLayoutParams(params);

                    AppLog.debug("AutoAdapterBanner", "::imgHeight=" + tmpHeight + " imgWidth=" + tmpWidth);

                    ImageView img = new ImageView(context);
                    img.setScaleType(ImageView.ScaleType.FIT_XY);
                    img.setImageBitmap(bitmap);
                    img.setTag(holder);
                    img.setOnClickListener(AutoAdapterBanner.this);

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(tmpWidth, tmpHeight);
                    lp.setMargins(0, 0, DensityUtils.dpToPx(context, 5.0F), 0);
                    int insertIndex = -1;
                    int mCount = container.getChildCount();
                    // Finds the first tagged child with a higher index and inserts before it,
                    // skipping untagged placeholders; if no child is higher, the tile is appended.
                    // Loads finishing in the order 2, 0, 1 still end up as 0, 1, 2.
                    for (int j = 0; j < mCount; j++) {
                        Object tmpImg = container.getChildAt(j).getTag();
                        BannerItem tmpHolder = (BannerItem) tmpImg;
                        if (tmpHolder != null) {
                            AppLog.verbose("AutoAdapterBanner", "xmq:tmpHolder.index=" + tmpHolder.index + " j=" + j);
                            if (holder.index < tmpHolder.index) {
                                insertIndex = j;
                                break;
                            }
                        }
                    }
                    AppLog.verbose("AutoAdapterBanner", "xmd:holder.index=" + holder.index
                            + " targetIndex=" + insertIndex
                            + " holder.url=" + holder.url);
                    if (insertIndex >= 0 && insertIndex < mCount) {
                        container.addView(img, insertIndex, lp);
                    } else {
                        container.addView(img, lp);
                    }
                    break;
                }
                case MSG_ADD_ONE_RESET: {
                    if (resetPending) {
                        container.removeAllViews();
                        resetPending = false;
                    }
                    break;
                }
                case MSG_ADD_ONE_DRAWABLE: {
                    Drawable drawable = (Drawable) msg.obj;
                    ImageView img = new ImageView(context);
                    img.setScaleType(ImageView.ScaleType.FIT_XY);
                    img.setImageDrawable(drawable);

                    // Placeholders take the full maxWidth and whatever bannerHeight is when the
                    // message is handled, and are centred vertically.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(maxWidth, bannerHeight);
                    lp.setMargins(0, 0, DensityUtils.dpToPx(context, 5.0F), 0);
                    lp.gravity = Gravity.CENTER_VERTICAL;
                    container.addView(img, lp);
                    break;
                }
            }

        }
    };

    // 初始化
    public final void init(Context context) {
        // Uses this.context, which both constructors assign before calling init.
        bannerHeight = DensityUtils.dpToPx(this.context, 249.0F);
        maxWidth = DensityUtils.dpToPx(this.context, 140.0F);

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                bannerHeight);
        addView(container, layoutparams);
        Drawable defDrawable = StringResources.getInstance().getDrawable(
                R.color.tmps_default_icon_bg);
        // The placeholders are queued rather than added, so they appear only when the main looper
        // handles the messages.
        for (int i = 0; i < 3; i++) {
            Message msgBitmap = handler.obtainMessage(MSG_ADD_ONE_DRAWABLE);
            msgBitmap.obj = defDrawable;
            msgBitmap.sendToTarget();
        }
        this.setHorizontalScrollBarEnabled(false);
    }

}
