/*
 * Base for fragments that supply a layout id and an init hook, track RxJava subscriptions, and
 * show confirm dialogs. The lifecycle drives the order: onAttach stores the host as
 * ParentActivity, onCreateView inflates getLayoutResId(), onViewCreated hands the view to init,
 * and onDestroy disposes every tracked Disposable.
 */
package com.prinolix.qrcode.hunan.changde.parent;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinolix.qrcode.hunan.changde.callback.VoidCallback;
import com.prinolix.qrcode.hunan.changde.view.dialog.CommAlertDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment extends Fragment {

    protected int scrollTopX = 0;
    protected ParentActivity mActivity;
    /**
     * Created lazily by addDisposable and set back to null by unsubscribe.
     */
    private CompositeDisposable mCompositeDisposable;

    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a ParentActivity; the dialog
        // helpers below pass this field as the context, so they need the fragment attached.
        mActivity = (ParentActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = LayoutInflater.from(mActivity).inflate(getLayoutResId(), container, false);
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribe();
    }

    public abstract void init(View view);

    public abstract int getLayoutResId();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    public Dialog showDialogBySure(String msg) {
        return showDialogBySure(msg, null);
    }

    public Dialog showDialogBySure(String msg, VoidCallback callback) {
        return showDialogBySure(null, msg, callback);
    }

    public Dialog showDialogBySure(String title, String msg, VoidCallback callback) {
        return CommAlertDialog.showDialog(mActivity, title, msg, null, "确定", null, callback);
    }
    public Dialog showDialogByCancelSure(String msg, final VoidCallback cancelCallback,final VoidCallback callback) {
        return CommAlertDialog.showDialog(mActivity, null, msg, "取消","确定", cancelCallback,callback);
    }

    /**
     * Nulling the field matters: a disposed CompositeDisposable immediately disposes anything
     * added later, so the next addDisposable builds a fresh one. A second call does nothing.
     */
    public void unsubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }
}
