package com.elrodex.freewifi.module.setting;

import android.content.Intent;
import android.view.View;

import com.elrodex.freewifi.R;
import com.elrodex.freewifi.base.BaseNormalActivity;

/**
 * The message centre: a tap on a message answers the home screen (request 226) with ACTION_TYPE,
 * the tab to show (1 feeds, 2 novel).
 */
public class MessageActivity extends BaseNormalActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(R.string.message_center);
        findViewById(R.id.message_feeds).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(1);
            }
        });
        findViewById(R.id.message_novel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(2);
            }
        });
    }

    public void answer(int actionType) {
        setResult(RESULT_OK, new Intent().putExtra("ACTION_TYPE", actionType));
        finish();
    }
}
