/*
 * Stores the login in the private "login" preferences file: a status flag, phone, uid and token.
 * Each is saved with apply and read back with a default of false or an empty string. The screens
 * send the phone with their requests.
 */
package com.prinolix.qrcode.hunan.changde.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored login: status, phone, uid and token.
 */
public class SharePreferenceLogin {

    private final SharedPreferences sp;

    public SharePreferenceLogin(Context context) {
        sp = context.getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    public boolean getLoginStatus() {
        return sp.getBoolean("loginStatus", false);
    }

    public void saveLoginStatus(boolean loginStatus) {
        // apply returns at once, and a read right after it already sees the new value.
        sp.edit().putBoolean("loginStatus", loginStatus).apply();
    }

    public String getLoginPhone() {
        return sp.getString("loginPhone", "");
    }

    public void saveLoginPhone(String loginPhone) {
        sp.edit().putString("loginPhone", loginPhone).apply();
    }

    public String getUid() {
        return sp.getString("uid", "");
    }

    public void saveUid(String uid) {
        sp.edit().putString("uid", uid).apply();
    }

    public String getToken() {
        return sp.getString("token", "");
    }

    public void saveToken(String token) {
        sp.edit().putString("token", token).apply();
    }
}
