/*
 * Takes a card recharge payment inside an ActivityCloudRechargeCard host. The user picks the
 * normal or student tab, an amount from the money grid and a prepay pay type, and the fragment
 * then places a unified order and passes the returned parameters to the UnionPay, Alipay or WeChat
 * launcher. The isStudent flag is the shared state: it decides which amounts the grid offers,
 * whether the name and ID fields show, and which values go into the order. Control runs from the
 * CardCareful callback onCardCarefulLoaded to startPayment, then through onUnifiedOrderSuccess and
 * handlePayResponse to dispatchPayResult. Each network callback hides the loading indicator that
 * startPayment shows.
 */
package com.prinolix.qrcode.hunan.changde.cloudrecharge.pay;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valteren.whpe.qrcode.bean.ack.ContentList;
import com.valteren.whpe.qrcode.bean.ack.QueryNewsListItem;
import com.prinolix.qrcode.hunan.changde.R;
import com.prinolix.qrcode.hunan.changde.activity.ActivityCloudRechargeCard;
import com.prinolix.qrcode.hunan.changde.bigtools.NewsLoader;
import com.prinolix.qrcode.hunan.changde.bigtools.PayLauncher;
import com.prinolix.qrcode.hunan.changde.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.changde.network.UnifiedOrderHelper;
import com.prinolix.qrcode.hunan.changde.network.CardCareful;
import com.prinolix.qrcode.hunan.changde.data.JsonUtil;
import com.prinolix.qrcode.hunan.changde.net.getbean.CardCarefulBean;
import com.prinolix.qrcode.hunan.changde.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.changde.net.getbean.payunity.AlipayBean;
import com.prinolix.qrcode.hunan.changde.net.getbean.payunity.UnionBean;
import com.prinolix.qrcode.hunan.changde.net.getbean.payunity.WeichatBean;
import com.prinolix.qrcode.hunan.changde.toolbean.PaytypeRechargeCardBean;
import com.prinolix.qrcode.hunan.changde.utils.ActivityHelper;
import com.prinolix.qrcode.hunan.changde.utils.DateUtils;
import com.prinolix.qrcode.hunan.changde.view.MyGridView;
import com.prinolix.qrcode.hunan.changde.view.adapter.MoneyGridRechargeCardAdapter;
import com.prinolix.qrcode.hunan.changde.view.adapter.RechargeCardPaytypeLvAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CloudRechargePayFragment extends Fragment
    implements UnifiedOrderHelper.UnifiedOrderCallback, View.OnClickListener, CardCareful.CardCarefulListener {

  Context context;

  private View rootView;
  private View normalView;
  private View studentView;
  private View separatorView1;
  private View separatorView2;

  private MyGridView gridMoney;
  private Button submitButton;
  private ListView payTypeList;
  private LinearLayout normalLayout;
  private LinearLayout studentLayout;
  private TextView normalTab;
  private TextView studentTab;
  private TextView nameTitle;
  private TextView idCardTitle;
  private TextView messageText;
  private TextView rechargeNoteText;

  MoneyGridRechargeCardAdapter moneyAdapter;
  RechargeCardPaytypeLvAdapter payTypeAdapter;
  /**
   * Host activity, cast in onViewCreated. It supplies the order parameters, the login phone, the
   * loading indicator, the dialogs and the fields that record the order reference and pay status.
   */
  ActivityCloudRechargeCard activity;

  private ArrayList<PaytypeRechargeCardBean> payTypes = new ArrayList<>();
  /**
   * Replaced by the host's qrcodeParam in onViewCreated. Its city config gives the pay ways and,
   * in normal mode, the amount list.
   */
  private LoadQrcodeParamBean loadParam = new LoadQrcodeParamBean();

  EditText cardNoAgainEdit;
  EditText cardNoEdit;
  EditText nameEdit;
  EditText idCardEdit;

  /**
   * Amount as the grid shows it. It is null until an item is picked and is reset to null each time
   * the grid is rebuilt.
   */
  String money;
  String name;
  String idCard;
  String cardNo;
  String cardNoAgain;
  /**
   * Taken from the CardCareful response just before startPayment runs.
   */
  private String plateOrderId;

  /**
   * Defaults to false. setStudent must change it before the view is created if the first mode, the
   * visible fields and the news loading are to follow it.
   */
  boolean isStudent = false;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return LayoutInflater.from(getContext())
        .inflate(R.layout.frg_cloudrechargecard_topay, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    rootView = view;
    // Context, host and params are set before findViews and initViews because the mode switch
    // inside initViews builds the money grid adapter from context and loadParam.
    context = getContext();
    // Throws ClassCastException if the host is any other activity.
    activity = (ActivityCloudRechargeCard) getActivity();
    loadParam = activity.qrcodeParam;
    findViews();
    initViews();
    // News is fetched only when the fragment starts in student mode; switching tabs later does not
    // fetch it. Only the first item of each space is used: space "33" fills the recharge note, and
    // "32" replaces the message that switchToStudentMode set, though a later tab tap puts the
    // default message back.
    if (isStudent) {
      NewsLoader.loadNews(activity, "rechargePage",
          list -> {
            if (ActivityHelper.isNotEmpty(list)) {
              for (ContentList contentList : list) {
                String spaceId = contentList.getSpaceId();
                // A space with no news is skipped.
                QueryNewsListItem newsItem = ActivityHelper.isNotEmpty(contentList.getNewsList())
                    ? contentList.getNewsList().get(0) : null;
                if (newsItem != null && !TextUtils.isEmpty(newsItem.getContentDesc())) {
                  if ("33".equals(spaceId)) {
                    rechargeNoteText.setText(newsItem.getContentDesc());
                  } else if ("32".equals(spaceId)) {
                    messageText.setText(newsItem.getContentDesc());
                  }
                }
              }
            }
          });
    }
  }

  private void setupMoneyGrid() {
    // The rebuilt grid has no pick, so the earlier amount is dropped.
    money = null;
    // The adapter is built from isStudent and loadParam, so updateMoney must read the amounts from
    // the same sources in the same order for a position to match what was shown.
    moneyAdapter = new MoneyGridRechargeCardAdapter(context,isStudent, loadParam);
    gridMoney.setAdapter(moneyAdapter);
    gridMoney.setOnItemClickListener(new SelectItemClickListener(this));
  }

  private void setupPayTypeList() {
    loadPayTypes();
    payTypeAdapter = new RechargeCardPaytypeLvAdapter(context, payTypes);
    payTypeList.setAdapter(payTypeAdapter);
    // startPayment and dispatchPayResult read the pay type code back from payTypeAdapter.
    payTypeList.setOnItemClickListener(new PayTypeItemClickListener(this));
  }

  private void loadPayTypes() {
    // Only "prepay" entries become pay types. A recreated view builds the list afresh.
    payTypes.clear();
    // The city config and its payWay list must be non-null, and an entry with a null type throws
    // at the equals call. Matching entries keep their configured order.
    List<LoadQrcodeParamBean.CityQrParamConfigBean.PayWayBean> payWay = loadParam.getCityQrParamConfig().getPayWay();
    for (int i = 0; i < payWay.size() ; i++){
      if (payWay.get(i).getPayWayType().equals("prepay")){
        PaytypeRechargeCardBean bean = new PaytypeRechargeCardBean();
        bean.setPayWayCode(payWay.get(i).getPayWayCode());
        bean.setPayWayName(payWay.get(i).getPayWayName());
        payTypes.add(bean);
      }
    }
  }

  private void setupSubmitButton() {
    submitButton.setOnClickListener(new SubmitClickListener(this));
  }

  private void initViews() {
    // bindClickListeners already applies the current mode, which builds the money grid once;
    // setupMoneyGrid right after builds it a second time with the same settings.
    bindClickListeners();
    setupMoneyGrid();
    setupPayTypeList();
    setupSubmitButton();
    updateStudentFieldVisibility();
  }

  final void startPayment() {
    // The indicator stays up until onUnifiedOrderSuccess or onUnifiedOrderError hides it.
    activity.showLoading();
    UnifiedOrderHelper unifiedOrderHelper = new UnifiedOrderHelper(activity, this);
    // This throws if no amount has been picked, because money is then null. The grid shows yuan;
    // the order carries hundredths of a yuan.
    Integer moneyValue = Integer.parseInt(money) * 100;
    if (isStudent) {
      // Student orders send the name, the ID card and "05"; normal orders send empty strings and
      // "02". Both send the last 16 characters of cardNo, so cardNo must be at least 16 long; for
      // a 19-character number, characters 3 to 18 (zero-based) are sent. An amount of "50" is sent
      // as 5000.
      unifiedOrderHelper.unifiedOrder(
          name,
          idCard,
          moneyValue,
          "05",
          cardNo.substring(cardNo.length() - 16, cardNo.length()),
          payTypeAdapter.getPaytypeCode(),
          activity.sharePreferenceLogin.getLoginPhone(),
          "0105",
          "01",
          "0");
    } else {
      unifiedOrderHelper.unifiedOrder(
          "",
          "",
          moneyValue,
          "02",
          cardNo.substring(cardNo.length() - 16, cardNo.length()),
          payTypeAdapter.getPaytypeCode(),
          activity.sharePreferenceLogin.getLoginPhone(),
          "0105",
          "01",
          "0");
    }
  }

  /**
   * INVISIBLE rather than GONE keeps the student marker view's layout space while it is hidden.
   */
  private void switchToNormalMode() {
    isStudent = false;
    normalTab.setTextColor(getResources().getColor(R.color.app_theme));
    studentTab.setTextColor(getResources().getColor(R.color.comon_text_black_most));
    rechargeNoteText.setVisibility(View.GONE);
    normalView.setVisibility(View.VISIBLE);
    studentView.setVisibility(View.INVISIBLE);
    messageText.setText(getResources().getString(R.string.cloudrecharge_normal_message));
    // The adapter is built from isStudent, so the grid is rebuilt on every mode switch, with no
    // amount picked.
    setupMoneyGrid();
  }

  /**
   * Mirrors switchToNormalMode: the colors, note and marker views swap, and the grid is rebuilt
   * from the student amounts.
   */
  private void switchToStudentMode() {
    isStudent = true;
    normalTab.setTextColor(getResources().getColor(R.color.comon_text_black_most));
    studentTab.setTextColor(getResources().getColor(R.color.app_theme));
    rechargeNoteText.setVisibility(View.VISIBLE);
    normalView.setVisibility(View.INVISIBLE);
    studentView.setVisibility(View.VISIBLE);
    messageText.setText(getResources().getString(R.string.cloudrecharge_student_message));
    setupMoneyGrid();
  }

  // Lets the money grid's item listener pick an amount by position.
  static void selectMoney(CloudRechargePayFragment fragment, int position) {
    fragment.updateMoney(position);
  }

  private void findViews() {
    gridMoney = rootView.findViewById(R.id.gvmoney);
    submitButton = rootView.findViewById(R.id.btn_submit);
    payTypeList = rootView.findViewById(R.id.lv_paytype);
    cardNoAgainEdit = rootView.findViewById(R.id.et_cardnoagain);
    cardNoEdit = rootView.findViewById(R.id.et_cardno);
    nameEdit = rootView.findViewById(R.id.et_name);
    idCardEdit = rootView.findViewById(R.id.et_idcard);
    normalLayout = rootView.findViewById(R.id.ll_normal);
    studentLayout = rootView.findViewById(R.id.ll_student);
    normalTab = rootView.findViewById(R.id.tv_normal);
    studentTab = rootView.findViewById(R.id.tv_student);
    messageText = rootView.findViewById(R.id.tv_msg);
    nameTitle = rootView.findViewById(R.id.title_name);
    idCardTitle = rootView.findViewById(R.id.title_idcard);
    rechargeNoteText = rootView.findViewById(R.id.tv_recharge_note);
    separatorView1 = rootView.findViewById(R.id.view_1);
    separatorView2 = rootView.findViewById(R.id.view_2);
    normalView = rootView.findViewById(R.id.v_normal);
    studentView = rootView.findViewById(R.id.v_student);
  }

  /**
   * Applying the current isStudent here makes the tabs, the message text and the money grid match
   * the mode before the user touches anything.
   */
  private void bindClickListeners() {
    normalLayout.setOnClickListener(this);
    studentLayout.setOnClickListener(this);
    if (!isStudent) {
      switchToNormalMode();
    } else {
      switchToStudentMode();
    }
  }

  @Override
  public void onClick(View view) {
    // The switch methods do not change field visibility, so each tab tap needs both calls.
    switch (view.getId()) {
      case R.id.ll_normal:
        switchToNormalMode();
        updateStudentFieldVisibility();
        break;
      case R.id.ll_student:
        switchToStudentMode();
        updateStudentFieldVisibility();
        break;
      default:
        break;
    }
  }

  /**
   * In normal mode the name and ID fields, their titles and both separators are GONE and take no
   * space; in student mode all six show.
   */
  private void updateStudentFieldVisibility() {
    if (isStudent) {
      nameEdit.setVisibility(View.VISIBLE);
      idCardEdit.setVisibility(View.VISIBLE);
      nameTitle.setVisibility(View.VISIBLE);
      idCardTitle.setVisibility(View.VISIBLE);
      separatorView1.setVisibility(View.VISIBLE);
      separatorView2.setVisibility(View.VISIBLE);
    } else {
      nameEdit.setVisibility(View.GONE);
      idCardEdit.setVisibility(View.GONE);
      nameTitle.setVisibility(View.GONE);
      idCardTitle.setVisibility(View.GONE);
      separatorView1.setVisibility(View.GONE);
      separatorView2.setVisibility(View.GONE);
    }
  }

  private void dispatchPayResult(ArrayList<String> list) {
    // The code from payTypeAdapter decides how list.get(2) is parsed: "21" as UnionBean, "22" as
    // AlipayBean and "20" as WeichatBean. The UnionPay and Alipay branches store the merchant
    // order number in activity.orderRef; the WeChat branch does not set it. Any other code shows
    // the app_function_notopen message.
    if (payTypeAdapter.getPaytypeCode().equals("21") ) {
      UnionBean bean = (UnionBean) JsonUtil.fromJsonLike(list.get(2), new UnionBean());
      activity.orderRef = bean.getMerchantOderNo();
      PayLauncher.startUnionPay(activity, bean.getPayParam().getTn());
    } else if (payTypeAdapter.getPaytypeCode().equals("22")) {
      AlipayBean bean = (AlipayBean) JsonUtil.fromJsonLike(list.get(2), new AlipayBean());
      activity.orderRef = bean.getMerchantOderNo();
      PayLauncher.startAlipay(activity, bean.getPayParam().getOrderStr(), activity.handler);
    } else if (payTypeAdapter.getPaytypeCode().equals("20")) {
      WeichatBean bean = (WeichatBean) JsonUtil.fromJsonLike(list.get(2), new WeichatBean());
      PayLauncher.startWechatPay(activity, bean);
    } else {
      activity.showExceptionAlertDialog(getString(R.string.app_function_notopen));
    }
  }

  @Override
  public void onUnifiedOrderError(String message) {
    // Hides the indicator from startPayment before the dialog shows the message.
    activity.hideLoading();
    activity.showExceptionAlertDialog(message);
  }

  // Up to the 15th: last day of this month; after the 15th: the 15th of next month.
  public String getRechargeDate() {
    // Example: on the 20th of April, the calendar moves one month ahead and is set to the 15th,
    // giving "5月15日". On the 10th it stays in the current month with the day set to DateUtils'
    // daysInMonth. On the 31st, add clamps the day first, and set then still gives the 15th.
    Date currentDate = new Date();
    int year = DateUtils.getYear(currentDate);
    int month = DateUtils.getMonth(currentDate);
    int day = DateUtils.getDay(currentDate);
    int daysInMonth = DateUtils.getDaysInMonth(year, month);
    Calendar calendar = Calendar.getInstance();
    if (day > 15) {
      calendar.add(Calendar.MONTH, 1);
      calendar.set(Calendar.DAY_OF_MONTH, 15);
    } else {
      calendar.set(Calendar.DAY_OF_MONTH, daysInMonth);
    }
    return DateUtils.format(calendar.getTime(), "M月dd日");
  }

  /**
   * list holds the result code at 0, a second code at 1 and a JSON body at 2. On "01",
   * activity.payStatus is set to the cloudrecharge_havepay_yes string before dispatchPayResult
   * launches the payment. Otherwise a second code of "0013" shows a fixed toast, and any other
   * result goes to activity.checkAllUpadate. A list that is too short, or any exception from
   * parsing or launching, ends in the generic exception dialog.
   */
  private void handlePayResponse(ArrayList<String> list) {
    try {
      String resultCode = list.get(0);
      if (resultCode.equals("01")) {
        activity.payStatus = getString(R.string.cloudrecharge_havepay_yes);
        dispatchPayResult(list);
      } else if (list.get(1).equals("0013")) {
        ToastUtils.showToast(activity, "此卡已充值 ");
      } else {
        activity.checkAllUpadate(resultCode, list);
      }
    } catch (Exception e) {
      activity.showExceptionAlertDialog();
    }
  }

  @Override
  public void onCardCarefulLoaded(ArrayList<String> list) {
    // The indicator is hidden first, and startPayment shows it again for the order request. On
    // "01", list.get(2) is parsed for plateOrderId and the order starts. Other codes go to
    // checkAllUpadate, and any exception shows the generic dialog.
    activity.hideLoading();
    try {
      String resultCode = list.get(0);
      if (resultCode.equals("01")) {
        CardCarefulBean bean = new CardCarefulBean();
        bean = (CardCarefulBean) JsonUtil.fromJsonLike(list.get(2), bean);
        plateOrderId = bean.getPlateOrderId();
        startPayment();
      } else {
        activity.checkAllUpadate(resultCode, list);
      }
    } catch (Exception e) {
      activity.showExceptionAlertDialog();
    }
  }

  /**
   * Only sets the flag and leaves built views unchanged, so it takes full effect only when called
   * before onViewCreated.
   */
  public void setStudent(boolean student){
    isStudent = student;
  }

  /**
   * Normal amounts come from the config's cardAmount split on "&", so "20&50&100" with position 1
   * gives "50". An empty cardAmount falls back to the rechargecard_payunity_money array, and a
   * position past the end of the list throws.
   */
  private void updateMoney(int position){
    String[] moneyOptions;
    if (isStudent){
      moneyOptions = getResources().getStringArray(R.array.rechargecard_student_payunity_money);
    }else{
      String cardAmount = loadParam.getCityQrParamConfig().getCardAmount();
      if (!TextUtils.isEmpty(cardAmount)){
        moneyOptions = cardAmount.split("&");
      }else {
        moneyOptions = activity.getResources().getStringArray(R.array.rechargecard_payunity_money);
      }
    }
    money = moneyOptions[position];
  }

  @Override
  public void onCardCarefulFailed(String message) {
    activity.hideLoading();
    activity.showExceptionAlertDialog(message);
  }

  @Override
  public void onUnifiedOrderSuccess(ArrayList<String> list) {
    // The indicator is hidden before parsing, so it is gone whatever handlePayResponse does.
    activity.hideLoading();
    handlePayResponse(list);
  }
}
