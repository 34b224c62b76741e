/*
 * Base class for a video player view. It stacks a black background, a preview image, a centred
 * play button and a hidden loading spinner, and leaves playback itself to subclasses: source,
 * prepare, play and position. The show methods switch which layers are visible for the preview,
 * loading, playing, paused and video states. Each posts its work to the UI thread, so it can be
 * called from any thread. Entering the playing or video state starts a 500 ms timer that reports
 * the position through OnProgressListener; paused, preview and detaching from the window cancel
 * it. setPreview loads a bitmap off the UI thread and drops results from requests that a later
 * call has replaced.
 */
package com.tencent.ep.feeds.api.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.feed.transfer.ui.FeedsLoadingView;

import app.module.core.service.api.ServiceLocator;
import app.api.sdk.service.ExposureThreadType;
import app.module.core.service.api.image.loader.ExposableItem;
import g.r.a.g.context.ServiceContext;

import java.util.Timer;
import java.util.TimerTask;

public abstract class AbsVideoView extends RelativeLayout {

	public boolean started = false;

	public View					background;

	public ImageView				previewImage;

	public ImageView				playButton;

	public FeedsLoadingView		loadingView;

	public OnStartListener			startListener;
	public OnProgressListener		progressListener;

	/**
	 * One timer per view; startProgressTimer and cancelProgressTimer replace or cancel only the
	 * task scheduled on it, not the timer.
	 */
	public final Timer				timer		= new Timer();

	// Reports the playback position in seconds while the video is playing
	public class ProgressTask extends TimerTask {

		@Override
		public void run() {
			// run is called on the Timer thread, so the check and the callback are posted to the
			// UI thread, where isPlaying and getCurrentPosition are queried. The position is
			// divided by 1000 with integer division, e.g. 12345 becomes 12.
			post(new Runnable() {
				@Override
				public void run() {
					if ( isPlaying() ) {
						if( progressListener != null ) {
							progressListener.onProgress(AbsVideoView.this, getCurrentPosition() / 1000);
						}
					}
				}
			});
		}
	}

	/**
	 * The single task currently scheduled on timer, or null when progress reporting is off.
	 */
	public TimerTask	timerTask;

	/**
	 * Incremented by every setPreview call. A loaded bitmap is applied only if the number it
	 * captured still equals this, so the most recent URL wins.
	 */
	private int			previewRequest;

	/**
	 * Children are drawn in the order they are added, so the play button and spinner sit above the
	 * preview image, which sits above the black background.
	 */
	public AbsVideoView(Context context) {
		super(context);
		background = new View(context);
		background.setBackgroundColor(0xff000000);
		addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		previewImage = new ImageView(context);
		addView(previewImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		LayoutParams playerLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		playerLayoutParams.addRule(CENTER_IN_PARENT);
		playButton = new ImageView(context);
		playButton.setImageDrawable(ServiceContext.getInstance().getAppContext().getResources().getDrawable(R.drawable.tmps_feed_ic_video_play));
		addView(playButton, playerLayoutParams);
		LayoutParams lodingLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lodingLayoutParams.addRule(CENTER_IN_PARENT);
		loadingView = new FeedsLoadingView(context, 5);
		loadingView.setVisibility(View.GONE);
		addView(loadingView, lodingLayoutParams);
	}

	public abstract void destroy();

	public abstract long getCurrentPosition();

	public abstract boolean isPlaying();

	public abstract void pause2();

	public abstract void play();

	public abstract void prepare( final OnCompleteListener listener, boolean isDynamicFeed );

	public abstract void release();

	public abstract void reset();

	public abstract void setAutoLoop( boolean loop );

	public abstract void setPivot( float pivotX, float pivotY );

	public abstract void setScale( float scale );
	
	public abstract void setSourceFile(String filePath);

	public abstract void setSourceUrl( String sourceUrl );
	
    public abstract void setSourceVid( String vid );
    
    public abstract void stop2();

	/**
	 * Calling this with no task scheduled does nothing.
	 */
	public final void cancelProgressTimer() {
		if ( this.timerTask != null ) {
			this.timerTask.cancel();
			this.timerTask = null;
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops progress callbacks once the view leaves the window; otherwise the timer would keep
		// posting to it.
		cancelProgressTimer();
	}

	public void setOnPlayListener( OnClickListener l ) {
		playButton.setOnClickListener(l);
	}

	public void setOnProgressListener( OnProgressListener l ) {
		progressListener = l;
	}

	public void setOnStartListener( OnStartListener l ) {
		startListener = l;
	}

	public void setPreview( final String url ) {
		// The request number is captured before any async work, so a later call can mark this one
		// stale.
		final int request = ++previewRequest;
		previewImage.setImageDrawable(null);
		if ( playButton.getVisibility() != View.VISIBLE ) {
			playButton.setVisibility(View.VISIBLE);
		}
		ServiceLocator.get(ExposureThreadType.class).addUrgentTask(new Runnable() {
			@Override
			public void run() {
				// Runs on the exposure task thread; a null bitmap leaves the preview cleared.
				final Bitmap bitmap = ServiceLocator.get(ExposableItem.class).load(Uri.parse(url)).resize(-1, -1).get();
				if ( bitmap == null ) {
					return;
				}
				post(new Runnable() {
					@Override
					public void run() {
						// A newer setPreview has run since this one started, so this bitmap is
						// discarded.
						if ( request != previewRequest ) {
							return;
						}
						// Landscape bitmaps are fitted whole: 1280x720 gets FIT_CENTER. Square and
						// portrait ones are cropped to fill: 720x1280 or 500x500 gets CENTER_CROP.
						if ( bitmap.getHeight() < bitmap.getWidth() ) {
							previewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
						} else {
							previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
						}
						previewImage.setImageDrawable(new BitmapDrawable(bitmap));
					}
				});
			}
		}, "loadBitmap");
	}

	/**
	 * Unlike setPreview, this passes the target size and crop straight to the loader and is not
	 * tracked by previewRequest.
	 */
	public void loadImage( String url, int width, int height ) {
		previewImage.setImageDrawable(null);
		if ( playButton.getVisibility() != View.VISIBLE ) {
			playButton.setVisibility(View.VISIBLE);
		}
		ServiceLocator.get(ExposableItem.class).load(Uri.parse(url)).resize(width, height).centerCrop().crossFade().into(previewImage);
	}

	public void showLoading() {
		post(new Runnable() {
			@Override
			public void run() {
				if ( playButton.getVisibility() != View.GONE ) {
					playButton.setVisibility(View.GONE);
				}
				// The spinner starts only on the change to visible. This keeps startSpinning
				// paired with the stopSpinning calls in the other show methods, which likewise
				// stop it only when it was visible.
				if ( loadingView.getVisibility() != View.VISIBLE ) {
					loadingView.setVisibility(View.VISIBLE);
					loadingView.startSpinning();
				}
			}
		});
	}

	public void showPaused() {
		post(new Runnable() {
			@Override
			public void run() {
				if ( playButton.getVisibility() != View.VISIBLE ) {
					playButton.setVisibility(View.VISIBLE);
				}
				if ( loadingView.getVisibility() != View.GONE ) {
					loadingView.setVisibility(View.GONE);
					loadingView.stopSpinning();
				}
				// Pausing stops progress reports; showPlaying or showVideo restarts them.
				cancelProgressTimer();
			}
		});
	}

	public void showPlaying() {
		post(new Runnable() {
			@Override
			public void run() {
				if ( playButton.getVisibility() != View.GONE ) {
					playButton.setVisibility(View.GONE);
				}
				startProgressTimer();
			}
		});
	}

	public void showPreview( final boolean enablePlayButton ) {
		post(new Runnable() {
			@Override
			public void run() {
				if ( previewImage.getVisibility() != View.VISIBLE ) {
					previewImage.setVisibility(View.VISIBLE);
				}
				// When false, the play button keeps whatever visibility it already had.
				if ( enablePlayButton ) {
					if ( playButton.getVisibility() != View.VISIBLE ) {
						playButton.setVisibility(View.VISIBLE);
					}
				}
				if ( loadingView.getVisibility() != View.GONE ) {
					loadingView.setVisibility(View.GONE);
					loadingView.stopSpinning();
				}
				cancelProgressTimer();
			}
		});
	}

	public void showVideo() {
		post(new Runnable() {
			@Override
			public void run() {
				if ( previewImage.getVisibility() != View.GONE ) {
					previewImage.setVisibility(View.GONE);
				}
				if ( playButton.getVisibility() != View.GONE ) {
					playButton.setVisibility(View.GONE);
				}
				if ( loadingView.getVisibility() != View.GONE ) {
					loadingView.setVisibility(View.GONE);
					loadingView.stopSpinning();
				}
				// Every layer created by the constructor is hidden before startListener is
				// notified and progress reporting begins.
				if ( background.getVisibility() != View.GONE ) {
					background.setVisibility(View.GONE);
				}
				if ( startListener != null ) {
					startListener.onStart();
				}
				startProgressTimer();
			}
		});
	}

	public final void startProgressTimer() {
		// The old task is cancelled first so that two ProgressTasks never run at once. A fresh
		// instance is needed because a TimerTask cannot be scheduled twice.
		cancelProgressTimer();
		timerTask = new ProgressTask();
		// The first report comes at once (delay 0), then every 500 ms.
		timer.schedule(timerTask, 0, 500);
	}

	public interface OnCompleteListener {
		public void onComplete();
	}

	public interface OnProgressListener {
		public void onProgress( View view, long second );
	}

	public interface OnStartListener {
		public void onStart();
	}
}
