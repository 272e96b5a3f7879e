/*
 * Keeps the list it is given and one chosen position. getView redraws each row's mark from that
 * position, so the mark follows the position once the list is redrawn.
 */
package com.prinolix.qrcode.hunan.changde.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.changde.R;
import com.prinolix.qrcode.hunan.changde.toolbean.PaytypeRechargeCardBean;

import java.util.List;

/**
 * The pay ways, one row each with its name and a mark on the chosen one (the first until
 * setPaytypePosition picks another); getPaytypeCode is the chosen pay way's code.
 */
public class RechargeCardPaytypeLvAdapter extends BaseAdapter {

    private final Context context;
    private final List<PaytypeRechargeCardBean> paytypes;
    private int paytypePosition = 0;

    public RechargeCardPaytypeLvAdapter(Context context, List<PaytypeRechargeCardBean> paytypes) {
        this.context = context;
        this.paytypes = paytypes;
    }

    public void setPaytypePosition(int paytypePosition) {
        // Nothing is redrawn here and no range check is made, so the caller must call
        // notifyDataSetChanged for the mark to move.
        this.paytypePosition = paytypePosition;
    }

    public String getPaytypeCode() {
        // Throws if the list is empty or the position lies outside it, for example position 3 in a
        // two-item list.
        return paytypes.get(paytypePosition).getPayWayCode();
    }

    @Override
    public int getCount() {
        return paytypes.size();
    }

    @Override
    public Object getItem(int position) {
        return paytypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused rows get both their name and their check state set again, so a recycled row never
        // keeps an old mark.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_paytype_rechargecard, parent, false);
        ((TextView) view.findViewById(R.id.tv_paytype_name)).setText(paytypes.get(position).getPayWayName());
        ((RadioButton) view.findViewById(R.id.rb_paytype)).setChecked(position == paytypePosition);
        return view;
    }
}
