package app.imageloader;

import android.content.res.Resources;
import android.net.Uri;

/**
 * What one load asks for: the source uri and how the decoded bitmap is sized and shaped. Built by
 * RequestBuilder; the hunters read it.
 */
public class ImageRequest {
    public final Resources resources;
    public final Uri uri;
    /**
     * 0 or less on either side means the bitmap keeps its decoded size.
     */
    public final int targetWidth;
    public final int targetHeight;
    public final int resourceId;
    public final int pivotX;
    public final int pivotY;
    public final boolean centerInside;
    public final boolean skipMemoryCache;

    public boolean centerCrop;
    /**
     * Skip scaling when the bitmap already has the target's aspect ratio.
     */
    public boolean skipScaleOnSameRatio;
    public boolean transformEnabled;
    public double scale = 1.0;
    public int cornerRadius;
    public int borderWidth;
    public int borderColor;
    /**
     * Height over width of each sprite of a sprite sheet; 0 leaves sprites uncropped.
     */
    public double ratio;

    public ImageRequest(Resources resources, Uri uri, int targetWidth, int targetHeight, int resourceId,
                        int pivotX, int pivotY, boolean centerInside, boolean skipMemoryCache) {
        this.resources = resources;
        this.uri = uri;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.resourceId = resourceId;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.centerInside = centerInside;
        this.skipMemoryCache = skipMemoryCache;
    }

    public boolean hasSize() {
        return targetWidth > 0 && targetHeight > 0;
    }
}
