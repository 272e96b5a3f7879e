/*
 * Wraps each screen's layout in the title bar layout. setContentView must run before setTitle,
 * because titleText is only looked up there.
 */
package com.prinolix.qrcode.hunan.changde.parent;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.changde.R;

/**
 * A screen under a title bar: the layout given to setContentView goes below the bar, and
 * setTitle(String) writes the bar's text.
 */
public class NormalTitleActivity extends ParentActivity {

    private TextView titleText;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_normal_title);
        titleText = findViewById(R.id.tv_title);
        LayoutInflater.from(this).inflate(layoutResID, findViewById(R.id.fl_title_content), true);
    }

    /**
     * A String argument picks this overload, while a CharSequence or a resource id still reaches
     * Activity's own setTitle.
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }
}
