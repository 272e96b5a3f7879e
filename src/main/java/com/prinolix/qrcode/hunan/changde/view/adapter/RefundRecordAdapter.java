/*
 * Shows the refund list it is given. The holder looks up the four text views once per row view,
 * and onBindViewHolder fills them from the bean at that position.
 */
package com.prinolix.qrcode.hunan.changde.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.changde.R;
import com.prinolix.qrcode.hunan.changde.net.getbean.RefundRecordsListBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * One row per refund application: amount in yuan, status, apply time and reason.
 */
public class RefundRecordAdapter extends RecyclerView.Adapter<RefundRecordAdapter.RecordHolder> {
    private Context context;
    /**
     * Must not be null, because getItemCount reads its size.
     */
    private List<RefundRecordsListBean.ListBean> listBeans;

    public RefundRecordAdapter(Context context, List<RefundRecordsListBean.ListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    public void setListBeans(List<RefundRecordsListBean.ListBean> listBeans) {
        // Only swaps the reference, so the caller must call notifyDataSetChanged for the rows to
        // redraw.
        this.listBeans = listBeans;
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordHolder(LayoutInflater.from(context).inflate(R.layout.item_refund_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        RefundRecordsListBean.ListBean bean = listBeans.get(position);
        // The amount is moved two places left and printed in plain form, so 1250 becomes 12.50元
        // and 5 becomes 0.05元, and toPlainString keeps the result out of exponent notation.
        holder.amountText.setText(new BigDecimal(bean.getAmount()).movePointLeft(2).toPlainString() + "元");
        holder.statusText.setText(bean.getRefundStatus());
        holder.timeText.setText(bean.getApplyTime());
        holder.reasonText.setText(bean.getReason());
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    static class RecordHolder extends RecyclerView.ViewHolder {
        TextView amountText, statusText, timeText, reasonText;

        RecordHolder(View itemView) {
            super(itemView);
            amountText = itemView.findViewById(R.id.tv_amount);
            statusText = itemView.findViewById(R.id.tv_status);
            timeText = itemView.findViewById(R.id.tv_time);
            reasonText = itemView.findViewById(R.id.tv_reason);
        }
    }
}
