/*
 * Screen that lists the logged-in user's refund records. RefundRecordPresenter fetches them by
 * login phone and reports back through onLoadSuccess or onLoadFailed. On success the nested JSON
 * is parsed into the RecyclerView, and a failure or an empty list swaps the list for a text view.
 * Records load on every onStart and on each swipe-to-refresh.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prinolix.qrcode.hunan.changde.R;
import com.prinolix.qrcode.hunan.changde.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.changde.network.presenter.RefundRecordPresenter;
import com.prinolix.qrcode.hunan.changde.net.getbean.RefundRecordDataBean;
import com.prinolix.qrcode.hunan.changde.net.getbean.RefundRecordsListBean;
import com.prinolix.qrcode.hunan.changde.parent.NormalTitleActivity;
import com.prinolix.qrcode.hunan.changde.view.adapter.RefundRecordAdapter;

import java.util.ArrayList;

public class RefundRecordActivity extends NormalTitleActivity implements RefundRecordPresenter.RecordListener {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recordList;

    private TextView emptyView;
    private RefundRecordAdapter adapter;
    private RefundRecordPresenter presenter;

    /**
     * This finds the three views, which onCreateInitView and both callbacks use, so it must run
     * before them.
     */
    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        refreshLayout = findViewById(R.id.srl_refresh);
        recordList = findViewById(R.id.rv_record);
        emptyView = findViewById(R.id.tv_empty);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRecords();
            }
        });
        recordList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // The list starts empty, and rows arrive only through setListBeans in onLoadSuccess.
        adapter = new RefundRecordAdapter(this,new ArrayList<>());
        recordList.setAdapter(adapter);

        // The activity serves as both context and listener, so results come back to the two
        // callbacks below.
        presenter = new RefundRecordPresenter(this,this);
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_refund_record);
        setTitle("退款记录");
    }

    /**
     * Records reload each time the screen becomes visible, including on return from another
     * screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
       loadRecords();
    }

    @Override
    public void onLoadSuccess(JsonObject all) {
        // The spinner stops before parsing, so it also stops when parsing throws.
        refreshLayout.setRefreshing(false);

        Gson gson = new Gson();
        try {
            // The data field is itself a JSON string, so the response is parsed twice: first the
            // outer bean, then that string into RefundRecordsListBean.
            String data = gson.fromJson(all.toString(),RefundRecordDataBean.class).getData();

            RefundRecordsListBean bean = gson.fromJson(data,RefundRecordsListBean.class);

            // A missing list counts as a service error and leaves the current views unchanged,
            // unlike an empty list, which shows the empty message.
            if(bean.list==null)
            {
                ToastUtils.showToast(this,"服务异常");
                return;
            }
            if(!bean.list.isEmpty())
            {
                recordList.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);

                adapter.setListBeans(bean.list);
                adapter.notifyDataSetChanged();
            }else
            {
                recordList.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText(R.string.refund_record_empty);
            }
        }catch (Exception e)
        {
            // Any parse error, including a null data field that ends in a NullPointerException,
            // gives the same toast and leaves the views unchanged.
            ToastUtils.showToast(this,"服务异常");
        }
    }

    @Override
    public void onLoadFailed(String errorMsg) {
        // Hiding the refresh layout here, as in the empty case, removes pull-to-refresh until the
        // next onStart.
        refreshLayout.setRefreshing(false);
        recordList.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setText("加载失败");
    }

    /**
     * Queries with the login phone taken from sharePreferenceLogin, which is inherited from
     * NormalTitleActivity.
     */
    void loadRecords()
    {
        presenter.queryRecords(sharePreferenceLogin.getLoginPhone());
    }
}
