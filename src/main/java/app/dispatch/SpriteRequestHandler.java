package app.dispatch;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import app.imageloader.ImageRequest;
import app.imageloader.RequestAction;
import app.imageloader.Utils2;
import app.imageloader.MarkableInputStream;

public class SpriteRequestHandler extends Hunter {
  public final Downloader downloader;
  public SpriteRequestHandler( RequestAction action) {
    super( action);
    // The downloader is created in the constructor, so each handler has its own instance.
    downloader = new NetworkDownloader(requestContext.context, requestContext.stats);
  }


  @Override public Bitmap decode(ImageRequest data) throws IOException {
    Bitmap bitmap = loadBitmap(data);
    if (data.centerCrop && needsCropAndScale(bitmap)) {
      bitmap =    cropAndScale(bitmap);
    }
    return bitmap;
  }

  @Override public List<Bitmap> decodeList(ImageRequest data) throws Exception {
    Log.i("JOHNDOE","decodeSpritBitmap");
    List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    Bitmap bitmap = loadBitmap(data);
    if (bitmap == null)
      return null;
    //每个sprit的高
    int spritHeight = bitmap.getHeight() / count;
    for (int i = 0; i < count; i++) {
      int startY = i * spritHeight;
      Bitmap sprit=null ;
        if(isLongImage(bitmap)) {
          int realW=bitmap.getWidth();
          // data.ratio is treated as height over width. For example, a width of 200 at ratio 0.5
          // wants a 100 px tall sprite.
          double expectedHeight=data.ratio*realW;
          // If the sprite is taller than needed, keep its top part at full width.
          if( expectedHeight < spritHeight){//该图比较长，竖向裁剪掉图片底部
            int cutHeight= (int) expectedHeight;
            sprit = Bitmap.createBitmap(bitmap, 0, startY, realW, cutHeight );
              Log.e("Picasso","该图较长，纵向裁剪掉图片下部");
              Log.e("Picasso","cutHeight="+cutHeight+",cutWidth="+realW+" .realH="+spritHeight+",realW="+realW+" .tarH="+data.targetHeight+",tarW="+data.targetWidth);
          }else {
            // Otherwise trim equal margins on both sides. Example: width 300, spritHeight 100,
            // ratio 0.5: the target width is 200, so 50 px is trimmed from each side.
            int decreaseWidth=(int)(realW -   (spritHeight /data.ratio));
            decreaseWidth/=2;//裁剪两边，取中
            sprit = Bitmap.createBitmap(bitmap, 0+decreaseWidth, startY, realW-decreaseWidth*2, spritHeight);
              Log.e("Picasso","该图较宽，横向裁剪掉两边");
              Log.e("Picasso","cutHeight="+spritHeight+",cutWidth="+(realW-decreaseWidth*2)+" .realH="+spritHeight+",realW="+realW+" .tarH="+data.targetHeight+",tarW="+data.targetWidth);
          }
        }else{
          sprit = Bitmap.createBitmap(bitmap, 0, startY, bitmap.getWidth(), spritHeight);
        }
      if (data.centerCrop && needsCropAndScale(sprit)) {
        sprit =    cropAndScale(sprit);
      }
      if(sprit!=null) {
        if(!sprit.isRecycled()) {
          bitmaps.add(sprit);
        }
      }
    }
    // The source is recycled after the sprites are cut, so it must not be reused. A sprite that
    // createBitmap returns as the same object as the source is kept, so the source is not
    // recycled then.
    if (!bitmaps.contains(bitmap)) {
      bitmap.recycle();
    }
    return bitmaps;
  }

  public Bitmap loadBitmap(ImageRequest data) throws IOException {
      // The action timestamp carries the builder timeout, used as the disk-cache max age.
      long maxAge=this.startTime;


    Downloader.Response2 response2 = downloader.load(data.uri,maxAge);
    if (response2 == null) {
      return null;
    }

    InputStream inputStream = response2.getStream();
    if (inputStream == null) {
      return null;
    }

    try {
      Bitmap bitmap = decodeStream(inputStream, data);

      // A stream that decodes to null is evicted so that a bad cached file is not served again.
      if (bitmap == null) {
        // Drop the cached entry so it is not reused.
        if (downloader instanceof NetworkDownloader) {
          ((NetworkDownloader) downloader).evict(data.uri);
        }
      }

      return bitmap;
    } catch (Exception ignored) {
      // The network stream could have been replaced with our markable version which can throw any of
      // the exceptions thrown from BitmapFactory.decodeStream (e.g. IllegalStateException,
      // NegativeArraySizeException), so we terminate the request gracefully.
      if (downloader instanceof NetworkDownloader) {
        ((NetworkDownloader) downloader).evict(data.uri);
      }
      throw new IOException("Failed to decode stream.");
    } finally {
      // Closes the cache snapshot stream after both success and failure.
      Utils2.closeQuietly(inputStream);
    }
  }
  /**
   * Whether the sprites are cut to data.ratio (height over width).
   */
  public boolean isLongImage(Bitmap bitmap) {
    return data.ratio > 0;
  }

  /**
   * A bitmap needs cropping and scaling when a target size is set and it has another size.
   */
  public boolean needsCropAndScale(Bitmap bitmap) {
    return bitmap != null && data.hasSize()
        && (bitmap.getWidth() != data.targetWidth || bitmap.getHeight() != data.targetHeight);
  }

  public Bitmap cropAndScale(Bitmap bitmap) {//缩放切割已请求图片
    int inWidth = bitmap.getWidth();
    int inHeight = bitmap.getHeight();

    int drawX = 0;
    int drawY = 0;
    int drawWidth = inWidth;
    int drawHeight = inHeight;

    int idealWidth = (int) (data.targetWidth);
    int idealHeight = (int) (data.targetHeight);

    // If the destination aspect ratio is smaller than this view's aspect
    // ratio, then crop the left and right edges.
    int a = idealWidth * drawHeight;

    int b = drawWidth * idealHeight;

    if (a < b) {
      int newDrawWidth = a / idealHeight;
      drawX += (drawWidth - newDrawWidth) / 2;
      drawWidth = newDrawWidth;
    } else if (a > b) {
      int newDrawHeight = b / idealWidth;
      drawY += (drawHeight - newDrawHeight) / 2;
      drawHeight = newDrawHeight;
    }

    //自动裁剪
    float scaleWidth = idealWidth * 1.0f / drawWidth;
    float scaleHeight = idealHeight * 1.0f / drawHeight;
    Matrix m = null;
    // Only downscaling is applied. When both scales are 1 or more, the crop is kept at its source
    // size.
    if (scaleWidth < 1 || scaleHeight < 1) {
      m = new Matrix();
      m.preScale(scaleWidth, scaleHeight);
    }
    Bitmap bm = Bitmap.createBitmap(bitmap, drawX, drawY, drawWidth,
            drawHeight, m, true);
    // createBitmap can return the same object when nothing changes; recycling it then would
    // destroy the result.
    if (bm != bitmap) {
      bitmap.recycle();
    }

    return bm;

  }

  public Bitmap decodeStream(InputStream stream, ImageRequest data) throws IOException {
    MarkableInputStream markStream = new MarkableInputStream(stream);
    stream = markStream;

    BitmapFactory.Options options = createOptions(data);
    if (data.hasSize()) {
      markStream.allowMarks(false);
      // Marks the first 64 KB so the stream can rewind after the bounds-only pass. The header must
      // fit in that window, or reset fails.
      long minHeaderMark = markStream.savePosition(1024 * 64);
      //确定是否是解析bounds
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeStream(stream, null, options);

      //图片缩放比例
      // A batched sheet holds count sprites stacked, so its target height is count times taller.
      if(batched){
         calculateSampleSizeScaled(data,options,count);
      }else {
        calculateSampleSize(data, options);
      }
      markStream.reset(minHeaderMark);
      markStream.allowMarks(true);
    }
    Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
    if (bitmap == null) {
      // Treat null as an IO exception.
      throw new IOException("Failed to decode stream.");
    }
    return bitmap;
  }



}
