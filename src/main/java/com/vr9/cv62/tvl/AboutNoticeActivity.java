/*
 * Fills the shared detail screen with the notice's title and text and adds no action button.
 */
package com.vr9.cv62.tvl;

/**
 * The notice about the app.
 */
public class AboutNoticeActivity extends DetailActivity {
    @Override
    public void initDetail() {
        tv_title.setText(R.string.notice);
        tv_content.setText(R.string.notice_content);
    }
}
