package brilefen;

import android.content.Context;
import android.widget.ImageView;

/**
 * The host app's image loader that the game SDK draws icons with.
 */
public interface ImageLoader {
    void loadImage(Context context, String url, ImageView imageView, int resId);
}
