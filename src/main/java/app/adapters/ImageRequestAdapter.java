package app.adapters;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import app.imageloader.ImageLoader;
import app.imageloader.RequestBuilder;
import app.module.core.service.api.image.loader.ExposableItem;

/**
 * The image request service over the app's image loader. load starts a request; the shape calls
 * (round corners, circle, border) are applied to the target view, the rest to the loader's request,
 * when into runs.
 */
public class ImageRequestAdapter implements ExposableItem {
    private final Context context;
    private Uri uri;
    private Drawable placeholder;
    private Drawable error;
    private int width;
    private int height;
    private boolean centerCrop;
    private boolean fitCenter;
    private boolean fade = true;
    private boolean circle;
    private int cornerRadius;
    private int borderWidth;
    private int borderColor;

    public ImageRequestAdapter(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public ExposableItem load(Uri uri) {
        ImageRequestAdapter request = new ImageRequestAdapter(context);
        request.uri = uri;
        return request;
    }

    @Override
    public ExposableItem placeholder(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    @Override
    public ExposableItem error(Drawable drawable) {
        error = drawable;
        return this;
    }

    @Override
    public ExposableItem resize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    @Override
    public ExposableItem centerCrop() {
        centerCrop = true;
        return this;
    }

    @Override
    public ExposableItem fitCenter() {
        fitCenter = true;
        return this;
    }

    @Override
    public ExposableItem circleCrop() {
        circle = true;
        return this;
    }

    @Override
    public ExposableItem noFade() {
        fade = false;
        return this;
    }

    @Override
    public ExposableItem crossFade() {
        fade = true;
        return this;
    }

    @Override
    public ExposableItem border(int width, int color) {
        borderWidth = width;
        borderColor = color;
        return this;
    }

    /** The flags name which corners round; the view's outline rounds all four. */
    @Override
    public ExposableItem corner(int radius, int flags) {
        cornerRadius = radius;
        return this;
    }

    @Override
    public ExposableItem roundedCorners(int radius) {
        cornerRadius = radius;
        return this;
    }

    @Override
    public void into(ImageView view) {
        if (circle || cornerRadius > 0) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View v, Outline outline) {
                    if (circle) {
                        outline.setOval(0, 0, v.getWidth(), v.getHeight());
                    } else {
                        outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), cornerRadius);
                    }
                }
            });
            view.setClipToOutline(true);
        }
        if (borderWidth > 0) {
            GradientDrawable frame = new GradientDrawable();
            frame.setShape(circle ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            frame.setCornerRadius(cornerRadius);
            frame.setStroke(borderWidth, borderColor);
            view.setForeground(frame);
        }
        RequestBuilder request = ImageLoader.getInstance(context).load(uri);
        if (placeholder != null) {
            request.placeholder(placeholder);
        }
        request.errorDrawable = error;
        if (width > 0 && height > 0) {
            request.resize(width, height);
        }
        if (centerCrop) {
            request.centerCrop();
        } else if (fitCenter) {
            request.centerInside();
        }
        request.setFadeEnabled(fade);
        request.into(view);
    }

    @Override
    public android.graphics.Bitmap get() {
        RequestBuilder request = ImageLoader.getInstance(context).load(uri);
        if (width > 0 && height > 0) {
            request.resize(width, height);
        }
        try {
            return request.getBitmap();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void fetch() {
        RequestBuilder request = ImageLoader.getInstance(context).load(uri);
        if (width > 0 && height > 0) {
            request.resize(width, height);
        }
        request.enqueueFetch();
    }
}
