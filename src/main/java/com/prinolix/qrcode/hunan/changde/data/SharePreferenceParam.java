/*
 * Keeps the city parameter JSON under a single key in the private "param" preferences file. The
 * main screen writes it, and screens such as the top-up read it.
 */
package com.prinolix.qrcode.hunan.changde.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The city parameters as the server sent them (JSON); null until they are first saved.
 */
public class SharePreferenceParam {

    private final SharedPreferences sp;

    public SharePreferenceParam(Context context) {
        sp = context.getSharedPreferences("param", Context.MODE_PRIVATE);
    }

    public String getParamInfos() {
        return sp.getString("paramInfos", null);
    }

    public void saveParamInfos(String paramInfos) {
        sp.edit().putString("paramInfos", paramInfos).apply();
    }
}
