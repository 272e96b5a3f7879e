/*
 * Runs the annual review screen. On creation it asks CardCarefulHelper for the user's review
 * records and shows the last one's type and status; the submit button sends a new review through
 * CardCareful. Query answers come through CardCarefulCallback and submit answers through
 * CardCarefulListener. Both read a reply list whose item 0 is the result code ("01" is success),
 * item 1 the text shown in alerts and item 2 the JSON data. A failed query ends in a dialog
 * carrying CarefulExitClickListener, while a failed submit only shows an exception alert.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinolix.qrcode.hunan.changde.R;
import com.prinolix.qrcode.hunan.changde.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.changde.network.CardCareful;
import com.prinolix.qrcode.hunan.changde.network.CardCarefulHelper;
import com.prinolix.qrcode.hunan.changde.parent.NormalTitleActivity;

import java.util.ArrayList;

/**
 * Annual card review: shows the state of the user's last review and submits a new one.
 */
public class ActivityCareful extends NormalTitleActivity implements CardCarefulHelper.CardCarefulCallback, CardCareful.CardCarefulListener {
    private TextView stateView;
    private Spinner typeSpinner;
    private EditText nameInput, idCardInput, cardNoInput;

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_careful);
        setTitle("年审");
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        stateView = findViewById(R.id.tv_state);
        typeSpinner = findViewById(R.id.sp_type);
        nameInput = findViewById(R.id.et_name);
        idCardInput = findViewById(R.id.et_idcard);
        cardNoInput = findViewById(R.id.et_cardno);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        findViewById(R.id.bt_submit).setOnClickListener(v -> submit());
        // The query is sent once per creation, and its answer arrives in onCardCarefulSuccess or
        // onCardCarefulError.
        new CardCarefulHelper(this, this).queryCardCareful();
    }

    void submit() {
        String name = nameInput.getText().toString().trim();
        String idCard = idCardInput.getText().toString().trim();
        String cardNo = cardNoInput.getText().toString().trim();
        // All three fields must be non-empty after trimming. A blank one only shows a toast and
        // sends nothing, so no progress is left open.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard) || TextUtils.isEmpty(cardNo)) {
            ToastUtils.showToast(this, "请填写完整信息");
            return;
        }
        showProgress();
        // The spinner's selected item text is sent as the review type, together with the stored
        // login phone. The progress shown above is dismissed in onCardCarefulLoaded or
        // onCardCarefulFailed.
        new CardCareful(this, this).submitCardCareful(typeSpinner.getSelectedItem().toString(), name, idCard, cardNo,
                sharePreferenceLogin.getLoginPhone());
    }

    @Override
    public void onCardCarefulSuccess(ArrayList<String> sresp) {
        if (sresp == null || !sresp.get(0).equals("01")) {
            // Without the review state the screen is of no use: the dialog closes it.
            showAlertDialog(sresp == null ? getString(R.string.alert_exception) : sresp.get(1), new CarefulExitClickListener(this));
            return;
        }
        // Item 2 is parsed as a JSON object whose "list" array holds the review records. A missing
        // "list" key gives null and counts the same as an empty list, meaning no review yet.
        JsonArray list = JsonParser.parseString(sresp.get(2)).getAsJsonObject().getAsJsonArray("list");
        if (list == null || list.size() == 0) {
            stateView.setText("未申请年审");
        } else {
            // The last element is taken as the current record. For example, with three records the
            // third one's type and reviewStatus are shown, joined by a full-width colon.
            JsonObject last = list.get(list.size() - 1).getAsJsonObject();
            stateView.setText(last.get("type").getAsString() + "：" + last.get("reviewStatus").getAsString());
        }
    }

    @Override
    public void onCardCarefulError(String resp) {
        showAlertDialog(resp, new CarefulExitClickListener(this));
    }

    @Override
    public void onCardCarefulLoaded(ArrayList<String> strInfoList) {
        dissmissProgress();
        // Only code "01" counts as submitted. A null reply shows the generic exception text, and
        // any other code shows item 1.
        if (strInfoList != null && strInfoList.get(0).equals("01")) {
            showAlertDialog("年审申请已提交，请按时到网点办理", new CarefulFinishClickListener(this));
        } else {
            showExceptionAlertDialog(strInfoList == null ? getString(R.string.alert_exception) : strInfoList.get(1));
        }
    }

    @Override
    public void onCardCarefulFailed(String error) {
        dissmissProgress();
        showExceptionAlertDialog(error);
    }
}
