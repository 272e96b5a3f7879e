/*
 * Opens ActivityNewsWeb from the use-help row. The page title is the row's own label string, so
 * the web screen's title matches the tab, and the fixed help address is sent as the page to load.
 */
package com.prinolix.qrcode.hunan.changde.mine;

import android.content.Intent;
import android.view.View;

import com.prinolix.qrcode.hunan.changde.R;
import com.prinolix.qrcode.hunan.changde.activity.ActivityNewsWeb;

class UseHelpTabClickListener implements View.OnClickListener {
    final MyselfFragment owner;

    UseHelpTabClickListener(MyselfFragment myselfFragment) {
        owner = myselfFragment;
    }

    @Override
    public void onClick(View view) {
        // Opens the help page in ActivityNewsWeb, passing the page title and URL as the webtitle
        // and weburl extras.
        owner.startActivity(new Intent(owner.context, ActivityNewsWeb.class).putExtra("webtitle", owner.getString(R.string.myself_tab_usehelp)).putExtra("weburl", "http://qrcode-manager.example:8080/AppServerManage/toHelpPage.do?appId=YOUR_APP_ID"));
    }
}
