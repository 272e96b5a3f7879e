/*
 * The amount array is chosen once in the constructor and never changes. getItem returns the raw
 * amount string, while each row adds the yuan unit.
 */
package com.prinolix.qrcode.hunan.changde.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.changde.R;
import com.prinolix.qrcode.hunan.changde.net.getbean.LoadQrcodeParamBean;

/**
 * The recharge amounts, in the order CloudRechargePayFragment.updateMoney picks them by position:
 * the student array, else the city parameters' cardAmount split on '&', else the normal array.
 */
public class MoneyGridRechargeCardAdapter extends BaseAdapter {

    private final Context context;
    private final String[] amounts;

    public MoneyGridRechargeCardAdapter(Context context, boolean isStudent, LoadQrcodeParamBean loadParam) {
        this.context = context;
        // For a student, loadParam is never read and may be null; otherwise its city QR config
        // must be present.
        if (isStudent) {
            amounts = context.getResources().getStringArray(R.array.rechargecard_student_payunity_money);
        } else {
            String cardAmount = loadParam.getCityQrParamConfig().getCardAmount();
            // split drops trailing empty pieces: "10&20&" gives two amounts, while "&10" gives an
            // empty first amount that is shown as just 元.
            amounts = !TextUtils.isEmpty(cardAmount) ? cardAmount.split("&")
                    : context.getResources().getStringArray(R.array.rechargecard_payunity_money);
        }
    }

    @Override
    public int getCount() {
        return amounts.length;
    }

    @Override
    public Object getItem(int position) {
        return amounts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused rows are cast straight to TextView, so the root of the item layout must be a
        // TextView.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_money_rechargecard, parent, false));
        view.setText(amounts[position] + "元");
        return view;
    }
}
