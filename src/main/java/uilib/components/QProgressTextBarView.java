/*
 * Shows a QProgressBar inside an inflated QFrameLayout, with a centred TextView laid over it, in
 * one of two styles that set the drawable, the minimum size and the text style. Progress arrives
 * through setProgress, setModel or the same 2 ms stepping Handler that QProgressBarView uses. When
 * correctProgress is on, onLayout derives scale and offset from the measured width and the screen
 * density and sets ready. After that, updateProgressBar remaps every value before it reaches the
 * bar; until then the raw value is shown. initView turns correction off, so a caller must switch
 * it on with setmCorrectProgress.
 */
package uilib.components;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.uilib.R;

import app.menu.CountState;
import app.list.ui.ItemStyleConfig;
import app.page.UiUtils;
import app.util3.DensityUtils;
import app.util3.TextViewFactory;

public class QProgressTextBarView extends QLinearLayout {
    public Handler progressHandler = null;
    public QProgressBar progressBar = null;
    public int currentProgress = 0;
    public int pendingProgress = 0;
    // 矫正水平滚动条的起点
    public int offset = 0;
    // 矫正水平滚动条的倍数
    public int scale = 0;
    /**
     * Width from the last corrected layout. It stays 0 until then, which makes updateProgressBar
     * return without doing anything.
     */
    public int width = 0;
    
    /**
     * Set once onLayout has computed scale and offset; setProgress remaps values only after this.
     */
    public boolean ready = false;
    private static final int kChanged  = 1;
    private static final int kAnim = 2;
    private static final int kStyle1 = 1;
    private static final int kStyle2 = 2;


    public int targetProgress = 0;
    /**
     * Starts at 0, so the first setProgressTexBarType call with either style is always applied.
     */
    public int progressType;
    public Context context;
    /**
     * 进度好值
     */
    public TextView progressText;
    public QFrameLayout progressContainer;

    public QProgressTextBarView(Context context) {
        super(context);
        this.context = context;
        initView(kStyle1);
        initHandler();
    }

    private void initHandler() {
        progressHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                int temp = -1;
                synchronized(QProgressTextBarView.this) {
                    switch (msg.what) {
                        case kChanged:
                            temp = getProgress();
                            if (targetProgress == temp) {
                                break;
                            }
                            if (targetProgress > temp) {
                                temp += 2;
                                temp = temp > targetProgress ? targetProgress : temp;
                            } else {
                                temp -= 2;
                            }
                            setProgress(temp < 0 ? 0 : temp);
                            progressHandler.sendEmptyMessage(kChanged);
                            break;
                        case kAnim:
                            if(currentProgress< pendingProgress){
                                setProgress(currentProgress+1);
                                progressHandler.sendEmptyMessageDelayed(kAnim, 2);
                            }
                            break;
                    }
                }
            }};;
    }

    public QProgressTextBarView(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        // Reads the integer progresstype attribute from that namespace, falling back to kStyle1
        // when it is absent.
        int type = attrs.getAttributeIntValue("com.tencent.qqpimsecure", "progresstype", kStyle1);
        initView(type);
        initHandler();
    }

    public int getProgress() {
        return currentProgress;
    }
    
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Without correction, layout is left to the parent, and scale, offset and ready stay
        // unchanged.
        if(!correctProgress)
        {  
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        width = right-left;
        float density = context.getResources().getDisplayMetrics().density; 
        
        if(progressType == kStyle2)
        {
            // Both constants are scaled by density/1.5, so at density 1.5 they apply as written. A
            // style-2 bar 300 px wide gets scale 280 and offset 1000; a style-1 bar of the same
            // width gets scale 296 and offset 200.
            scale = width - (int)( 20 * density / 1.5f );
            offset = (int)(1000 * density / 1.5f);
        }
        else if(progressType== kStyle1)
        {
            scale = width - (int)( 4 * density / 1.5f);
            offset = (int)(200 * density/1.5f);
        }
        ready = true;
        
        // Applies the current value again now that the mapping matches the new width.
        updateProgressBar();
        super.onLayout(changed, left, top, right, bottom);
    }
    public void setModel(CountState model)
    {
    	// Shows the model's badge count as the progress value.
    	setProgress(model.getBadgeCount());
    }

    public synchronized void setProgress(final int progressValue) {
        if(progressBar == null)return;
        if (progressValue >= 0) {
            progressBar.setProgress(progressValue);
        } else {
            progressBar.setProgress(100);
        }
        currentProgress = progressValue;
        
        // Replaces the raw value just set with the mapped one, once layout has supplied scale and
        // offset.
        if(ready && correctProgress){
            updateProgressBar();
        }
    }
    

    
    
    public void setProgressTexBarType(int type){
        
        // Skipping an unchanged type avoids reloading the drawable. A value other than the two
        // styles is stored but changes nothing else.
        if(  progressType == type )
            return;
        progressType = type;
        if( progressType == kStyle2 )
        {
            progressBar.setProgressDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_progressbar_style));
            int height = DensityUtils.dpToPx(context, 42.0F);
            int width = DensityUtils.dpToPx(context, 90.0F);
            progressContainer.setMinimumHeight(height);
            progressContainer.setMinimumWidth(width);
        }
        else if( progressType==kStyle1 )
        {
            int height = DensityUtils.dpToPx(context, 28.0F);
            int width =  ItemStyleConfig.getInstance().getDefaultWidth();
            progressContainer.setMinimumHeight(height);
            progressContainer.setMinimumWidth(width);
            
            progressBar.setProgressDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_progressbar_style));
        }
    }
    public boolean correctProgress = false;
    public synchronized void setProgressWithAnim(int step) {
        pendingProgress = step;
        if (currentProgress > step) {
            setProgress(step);
        } else if (currentProgress == step) {
            // ignore
        } else {
            progressHandler.sendEmptyMessageDelayed(kAnim, 2);
        }
    }

    public void setProgressText(String text)
    {
        progressText.setText(text);
    }
    
    public void setProgressTextVisible(int visibility)
    {
        progressText.setVisibility(visibility);
    }
    
    public void setProgressText(int textId)
    {
        progressText.setText(UiUtils.getStringRes(context, textId));
    }
    public void setmCorrectProgress(boolean corProgress)
    {
        correctProgress = corProgress;        
    }
    /**
     * 进度条
     */

    public final void initView(int type){
        // Correction starts off, so onLayout stays plain until setmCorrectProgress(true) is
        // called.
        setmCorrectProgress(false);
        this.setOrientation(QLinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        
        progressContainer = (QFrameLayout)UiUtils.inflateAppView(R.layout.tmps_layout_progress_text,null);
        progressBar = (QProgressBar)progressContainer.findViewById(R.id.progressbar);
        
        // The match-parent, centred text lies over the bar inside the frame, so the label sits in
        // the middle of the bar.
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,Gravity.CENTER);

        if( type==kStyle2)
            progressText = TextViewFactory.createTextViewWithText("c_white");
        else
            progressText = TextViewFactory.createTextViewWithText("d_white");
        progressText.setGravity(Gravity.CENTER);

        progressContainer.addView(progressText, textParams);

        LayoutParams progressParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(progressContainer, progressParams);

        // Runs last because it sets the minimum size on progressContainer, which must already be
        // inflated.
        setProgressTexBarType(type);
    }
    
    // Maps the progress onto the bar using the offset and scale measured in onLayout.
    public void updateProgressBar(){
        
        // Guards the division below; only a corrected layout sets width.
        if(width==0)return;
        // With width 300, scale 296 and offset 200, progress 50 gives y = 15000, and 15000/300 + 1
        // = 51. Progress 0 gives 200/300 = 0, so zero maps to an empty bar.
        int y = currentProgress*scale+offset;
        int kI = 0;
        if( currentProgress != 0 )
        {
            kI = y/width+1;
        }
        else{
            kI = y/width;
        }
        progressBar.setProgress( kI );
        
    }
    
}
