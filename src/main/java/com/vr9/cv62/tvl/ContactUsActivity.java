/*
 * Fills the shared detail screen with the contact title and text; no action button is shown.
 */
package com.vr9.cv62.tvl;

/**
 * How to reach the app's makers.
 */
public class ContactUsActivity extends DetailActivity {
    @Override
    public void initDetail() {
        tv_title.setText(R.string.contact_us);
        tv_content.setText(R.string.contact_us_content);
    }
}
