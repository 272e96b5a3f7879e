/*
 * Shared screen base. onCreate builds the login and parameter preference stores before the layout
 * hooks so that every hook can use them, and subclasses override only the hooks they need. The
 * progress helpers share one lazily built ProgressDialog, and the alert helpers all go through
 * CommAlertDialog.
 */
package com.prinolix.qrcode.hunan.changde.parent;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.prinolix.qrcode.hunan.changde.R;
import com.prinolix.qrcode.hunan.changde.data.SharePreferenceLogin;
import com.prinolix.qrcode.hunan.changde.data.SharePreferenceParam;
import com.prinolix.qrcode.hunan.changde.view.dialog.CommAlertDialog;

import java.util.ArrayList;

/**
 * Base of the app's screens. onCreate runs the five layout hooks in order: beforeLayout,
 * setActivityLayout, onCreatebindView, onCreateInitView, afterLayout.
 */
public class ParentActivity extends FragmentActivity {

    public SharePreferenceLogin sharePreferenceLogin;
    public SharePreferenceParam sharePreferenceParam;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharePreferenceLogin = new SharePreferenceLogin(this);
        sharePreferenceParam = new SharePreferenceParam(this);
        beforeLayout();
        setActivityLayout();
        onCreatebindView();
        onCreateInitView();
        afterLayout();
    }

    protected void beforeLayout() {
    }

    protected void setActivityLayout() {
    }

    protected void onCreatebindView() {
    }

    protected void onCreateInitView() {
    }

    protected void afterLayout() {
    }

    public String getLocalVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, an empty version name is returned, and the request
            // heads then carry "" as appVersion.
            return "";
        }
    }

    public void transAty(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showProgress() {
        // The dialog is built once and reused, so repeated showProgress calls show the same one,
        // and back cannot close it because it is not cancelable.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.progress_loading));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void dissmissProgress() {
        // A call made before any showProgress does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showExceptionAlertDialog() {
        showExceptionAlertDialog(getString(R.string.alert_exception));
    }

    public void showExceptionAlertDialog(String msg) {
        showAlertDialog(msg, null);
    }

    public void showAlertDialog(String msg, View.OnClickListener sureListener) {
        // Passing a View.OnClickListener selects CommAlertDialog's CharSequence overload. A null
        // title and null cancel text leave only the sure button, and a null sureListener means
        // that button only closes the dialog.
        CommAlertDialog.showDialog(this, null, msg, null, "确定", null, sureListener);
    }

    public void showTwoButtonTitleAlertDialog(String title, String msg, View.OnClickListener sureListener) {
        // The cancel button has no listener, so it only closes the dialog.
        CommAlertDialog.showDialog(this, title, msg, "取消", "确定", null, sureListener);
    }

    /**
     * A reply whose code is not "01": the server's message (item 1) is shown in a dialog.
     */
    public void checkAllUpadate(String code, ArrayList<String> list) {
        // The code is ignored, and the list must hold at least two items or get(1) throws
        // IndexOutOfBoundsException.
        showExceptionAlertDialog(list.get(1));
    }

    public void loginCheckAllUpadate(String code, ArrayList<String> list) {
        // Subclasses can override this one alone, and by default it behaves exactly like
        // checkAllUpadate.
        checkAllUpadate(code, list);
    }
}
