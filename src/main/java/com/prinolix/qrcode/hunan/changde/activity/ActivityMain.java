package com.prinolix.qrcode.hunan.changde.activity;

import com.prinolix.qrcode.hunan.changde.R;
import com.prinolix.qrcode.hunan.changde.parent.ParentActivity;

/**
 * The main screen that ActivityFirst opens.
 */
public class ActivityMain extends ParentActivity {

    @Override
    protected void setActivityLayout() {
        setContentView(R.layout.activity_main);
    }
}
