/*
 * Handles the string response of the card-info request issued by QrcodeStatusQueryTask. Each
 * emitted string is logged under tag YC and given to UserInfoSuccessRunnable, while an error goes
 * to UserInfoErrorRunnable. Both run on the UI thread of the QrcodeStatusQuery activity.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UserInfoObserver implements Observer<String> {

    final QrcodeStatusQueryTask owner;
    UserInfoObserver(QrcodeStatusQueryTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String userInfo) {
        Log.e("YC","查询二维码用户信息=" + userInfo);
        // The response is posted to the main thread because the subscription was made on a worker
        // thread and the runnables may update the UI.
        owner.owner.activity.runOnUiThread(new UserInfoSuccessRunnable(this, userInfo));

    }

    @Override
    public void onError(Throwable e) {
        owner.owner.activity.runOnUiThread(new UserInfoErrorRunnable(this, e));

    }

    @Override
    public void onComplete() {
    }
}
