/*
 * Subclasses supply only initDetail. initView binds the back arrow to finish, looks up the three
 * views, hides the action button and only then calls initDetail, so the fields are set before any
 * subclass code runs. A subclass that wants a button calls showAction from initDetail or later,
 * which sets the text, shows the button and attaches the listener.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vr9.cv62.tvl.base.BaseActivity;

/**
 * A plain screen with a back button, a title, a text and, where the screen has one, an action.
 */
public abstract class DetailActivity extends BaseActivity {
    public TextView tv_title;
    public TextView tv_content;
    public Button btn_action;

    @Override
    public int getLayout() {
        return R.layout.activity_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        btn_action = findViewById(R.id.btn_action);
        // Hidden by default, so screens that never call showAction show no button.
        btn_action.setVisibility(View.GONE);
        initDetail();
    }

    public abstract void initDetail();

    public void showAction(int textId, View.OnClickListener listener) {
        btn_action.setText(textId);
        btn_action.setVisibility(View.VISIBLE);
        btn_action.setOnClickListener(listener);
    }
}
