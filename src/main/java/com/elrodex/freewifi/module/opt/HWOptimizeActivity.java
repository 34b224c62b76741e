package com.elrodex.freewifi.module.opt;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.elrodex.freewifi.R;
import com.elrodex.freewifi.base.BaseNormalActivity;

/**
 * The hardware optimisation: its four steps one after the other, then OptimizeResultFragment.
 */
public class HWOptimizeActivity extends BaseNormalActivity {
    public static final long STEP_MILLIS = 800;
    public static final int[] STEPS = {R.string.hw_op_step_0, R.string.hw_op_step_1, R.string.hw_op_step_2,
            R.string.hw_op_step_3};

    public TextView stepView;
    public Handler handler = new Handler(Looper.getMainLooper());
    public int step = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hw_optimize;
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(R.string.hardware_optimize);
        stepView = findViewById(R.id.hw_op_step);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (step < STEPS.length) {
                    stepView.setText(STEPS[step++]);
                    handler.postDelayed(this, STEP_MILLIS);
                } else {
                    stepView.setText(R.string.hardware_optimize_done);
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.hw_op_container, new OptimizeResultFragment())
                            .commitAllowingStateLoss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
