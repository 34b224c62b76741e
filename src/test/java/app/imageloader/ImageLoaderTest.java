package app.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dispatch.ImageTarget;

/**
 * The joined image loader (app/imageloader front end, app/dispatch back end) loading files.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        ImageLoader.getInstance(context).release();
    }

    File writePng(String name, int w, int h) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(context.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    static Bitmap shown(ImageView view) {
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    static Bitmap await(ImageView view) throws InterruptedException {
        for (int i = 0; i < 400 && shown(view) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return shown(view);
    }

    @Test
    public void loadsAnImageFileIntoAnImageView() throws Exception {
        File file = writePng("photo.png", 80, 60);
        ImageView view = new ImageView(Robolectric.setupActivity(Activity.class));

        ImageLoader.getInstance(context).load(Uri.fromFile(file)).resize(40, 30).into(view);

        Bitmap bitmap = await(view);
        assertNotNull(bitmap);
        assertEquals(40, bitmap.getWidth());
        assertEquals(30, bitmap.getHeight());
    }

    @Test
    public void theSameRequestIsServedFromMemoryAndAnotherSizeIsNot() throws Exception {
        File file = writePng("icon.png", 64, 64);
        Activity activity = Robolectric.setupActivity(Activity.class);
        ImageLoader loader = ImageLoader.getInstance(context);
        ImageView first = new ImageView(activity);
        loader.load(Uri.fromFile(file)).resize(32, 32).into(first);
        Bitmap loaded = await(first);
        assertNotNull(loaded);
        int hits = loader.stats.hitCount;

        // A hit is shown at once, before any thread runs.
        ImageView second = new ImageView(activity);
        loader.load(Uri.fromFile(file)).resize(32, 32).into(second);
        assertSame(loaded, shown(second));
        assertEquals(hits + 1, loader.stats.hitCount);

        ImageView third = new ImageView(activity);
        int misses = loader.stats.missCount;
        loader.load(Uri.fromFile(file)).resize(16, 16).into(third);
        assertNull(shown(third));
        assertTrue(loader.stats.missCount > misses);
        assertEquals(16, await(third).getWidth());
    }

    static class Target implements ImageTarget {
        Bitmap bitmap;
        boolean failed;
        Drawable prepared;

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            failed = true;
        }

        @Override
        public void onPrepareLoad(Drawable placeholder) {
            prepared = placeholder;
        }
    }

    @Test
    public void aTargetGetsTheBitmapOrTheFailureAndACancelledLoadNeverLands() throws Exception {
        File file = writePng("target.png", 30, 30);
        Activity activity = Robolectric.setupActivity(Activity.class);
        ImageLoader loader = ImageLoader.getInstance(context);
        ColorDrawable placeholder = new ColorDrawable(Color.GRAY);
        Target loaded = new Target();
        Target failing = new Target();
        loader.load(Uri.fromFile(file)).resize(15, 15).into(loaded, true);
        loader.load(Uri.parse("res:no-such-id")).placeholder(placeholder).into(failing, true);
        assertSame(placeholder, failing.prepared);

        ImageView cancelled = new ImageView(activity);
        loader.load(Uri.fromFile(file)).resize(10, 10).into(cancelled);
        loader.cancelRequest(cancelled);

        for (int i = 0; i < 400 && (loaded.bitmap == null || !failing.failed); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(15, loaded.bitmap.getWidth());
        assertTrue(failing.failed);
        assertNull(failing.bitmap);
        assertNull(shown(cancelled));
    }
}
