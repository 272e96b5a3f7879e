/*
 * Builds the personal-centre screen. init binds the header views, fills eight tab rows with an
 * icon, a title and a click listener, and pads the content below the status bar. init also
 * subscribes to AdConfigBean events, which can reveal the help tab. onStart redraws the header
 * from the stored login state each time the fragment starts. Because onStart reads phoneText and
 * avatarView, it relies on init having bound them first. rootView, context and parentActivity are
 * shared by all these methods.
 */
package com.prinolix.qrcode.hunan.changde.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.changde.R;
import com.prinolix.qrcode.hunan.changde.bigtools.DrawableUtils;
import com.prinolix.qrcode.hunan.changde.rx.RequestManager;
import com.prinolix.qrcode.hunan.changde.net.getbean.AdConfigBean;
import com.prinolix.qrcode.hunan.changde.parent.BaseFragment;
import com.prinolix.qrcode.hunan.changde.parent.ParentActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MyselfFragment extends BaseFragment {

    private View rootView;
    private TextView phoneText;
    private ImageView avatarView;
    private RelativeLayout contentLayout;
    Context context;
    ParentActivity parentActivity;

    @Override
    public int getLayoutResId() {
        return R.layout.frg_myself;
    }

    /**
     * Every tab reuses the same inner ids: iv_tab_img, tv_tab_title and rl_tab. Each lookup
     * therefore goes through the tab's container id first, so an inner id resolves inside that tab
     * only. This method runs after bindViews because it uses phoneText, avatarView and
     * contentLayout.
     */
    private void setupTabs() {
        ((ImageView) rootView.findViewById(R.id.tab_mypurse).findViewById(R.id.iv_tab_img)).setImageDrawable(getResources().getDrawable(R.drawable.frg_myself_mypurse));
        ((ImageView) rootView.findViewById(R.id.tab_deposit).findViewById(R.id.iv_tab_img)).setImageDrawable(getResources().getDrawable(R.drawable.frg_myself_deposit));
        ((ImageView) rootView.findViewById(R.id.tab_refund).findViewById(R.id.iv_tab_img)).setImageDrawable(getResources().getDrawable(R.drawable.ic_refund));
        ((ImageView) rootView.findViewById(R.id.tab_usehelp).findViewById(R.id.iv_tab_img)).setImageDrawable(getResources().getDrawable(R.drawable.frg_myself_usehelp));
        ((ImageView) rootView.findViewById(R.id.tab_cardcareful).findViewById(R.id.iv_tab_img)).setImageDrawable(getResources().getDrawable(R.drawable.frg_myself_cardcareful));
        ((ImageView) rootView.findViewById(R.id.tab_call).findViewById(R.id.iv_tab_img)).setImageDrawable(getResources().getDrawable(R.drawable.frg_myself_call));
        ((ImageView) rootView.findViewById(R.id.tab_aboutus).findViewById(R.id.iv_tab_img)).setImageDrawable(getResources().getDrawable(R.drawable.frg_myself_aboutus));
        ((ImageView) rootView.findViewById(R.id.tab_settings).findViewById(R.id.iv_tab_img)).setImageDrawable(getResources().getDrawable(R.drawable.frg_myself_settings));
        ((TextView) rootView.findViewById(R.id.tab_mypurse).findViewById(R.id.tv_tab_title)).setText(context.getString(R.string.myself_tab_mypurse));
        ((TextView) rootView.findViewById(R.id.tab_deposit).findViewById(R.id.tv_tab_title)).setText(context.getString(R.string.myself_tab_deposit));
        ((TextView) rootView.findViewById(R.id.tab_refund).findViewById(R.id.tv_tab_title)).setText(context.getString(R.string.myself_tab_refund));
        ((TextView) rootView.findViewById(R.id.tab_cardcareful).findViewById(R.id.tv_tab_title)).setText(context.getString(R.string.myself_tab_cardcareful));
        ((TextView) rootView.findViewById(R.id.tab_usehelp).findViewById(R.id.tv_tab_title)).setText(context.getString(R.string.myself_tab_usehelp));
        ((TextView) rootView.findViewById(R.id.tab_call).findViewById(R.id.tv_tab_title)).setText(context.getString(R.string.myself_tab_calls));
        ((TextView) rootView.findViewById(R.id.tab_aboutus).findViewById(R.id.tv_tab_title)).setText(context.getString(R.string.myself_tab_aboutus));
        ((TextView) rootView.findViewById(R.id.tab_settings).findViewById(R.id.tv_tab_title)).setText(context.getString(R.string.myself_tab_settings));
        // Each listener is attached to the inner rl_tab row, not to the tab container, and
        // receives this fragment.
        rootView.findViewById(R.id.tab_mypurse).findViewById(R.id.rl_tab).setOnClickListener(new MypurseTabClickListener(this));
        rootView.findViewById(R.id.tab_deposit).findViewById(R.id.rl_tab).setOnClickListener(new DepositTabClickListener(this));
        rootView.findViewById(R.id.tab_cardcareful).findViewById(R.id.rl_tab).setOnClickListener(new CardCarefulTabClickListener(this));
        rootView.findViewById(R.id.tab_refund).findViewById(R.id.rl_tab).setOnClickListener(new RefundTabClickListener(this));
        rootView.findViewById(R.id.tab_usehelp).findViewById(R.id.rl_tab).setOnClickListener(new UseHelpTabClickListener(this));
        rootView.findViewById(R.id.tab_call).findViewById(R.id.rl_tab).setOnClickListener(new CallTabClickListener(this));
        rootView.findViewById(R.id.tab_aboutus).findViewById(R.id.rl_tab).setOnClickListener(new AboutUsTabClickListener(this));
        rootView.findViewById(R.id.tab_settings).findViewById(R.id.rl_tab).setOnClickListener(new SettingsTabClickListener(this));
        // Whether this listener fires depends on the clickable flag that onStart sets from the
        // login state.
        phoneText.setOnClickListener(new PhoneClickListener(this));
        avatarView.setOnClickListener(new AvatarClickListener(this));
        applyStatusBarPadding();
    }

    @Override
    public void init(View view) {
        // rootView and context are set first because bindViews and setupTabs both read them.
        rootView = view;
        context = getContext();
        parentActivity=(ParentActivity) getActivity();
        bindViews();
        setupTabs();
        // The subscription goes through addDisposable so BaseFragment holds it. Results are
        // observed on the main thread because the handler changes view visibility.
        addDisposable(RequestManager.getInstance().toObservable(AdConfigBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean != null && bean.getHelpIcon() != null) {
                        AdConfigBean.HelpIcon helpIcon = bean.getHelpIcon();
                        // Comparing with "1".equals avoids a null dereference when the flag is
                        // missing. The help tab is only ever made visible here, never hidden, so
                        // any other flag keeps its layout visibility.
                        if (helpIcon != null && "1".equals(helpIcon.getShowFlag())) {
                            rootView.findViewById(R.id.tab_usehelp).setVisibility(View.VISIBLE);
                        }
                    }
                }));


    }

    @Override
    public void onStart() {
        super.onStart();
        // The header is refreshed on every onStart, so it picks up a login or logout made on
        // another screen.
        if (parentActivity.sharePreferenceLogin.getLoginStatus()) {
            String loginPhone = parentActivity.sharePreferenceLogin.getLoginPhone();
            // The mask keeps the first three characters and everything from index 7 on, replacing
            // indices 3 to 6 with four asterisks. For example, 13812345678 becomes 138****5678. A
            // stored phone shorter than seven characters makes substring throw.
            String phone = loginPhone.substring(0, 3) + "****" + loginPhone.substring(7, loginPhone.length());
            phoneText.setText(phone);
            avatarView.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.userhead));
            // When logged in, the phone text is not clickable. In the else branch it becomes
            // clickable, so PhoneClickListener can act on it.
            phoneText.setClickable(false);
        } else {
            phoneText.setText(getString(R.string.myself_pleaselogin));
            avatarView.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.nologin_userhead));
            phoneText.setClickable(true);
        }

    }

    private void applyStatusBarPadding() {
        // The status bar height is looked up by name among the platform dimensions. When the
        // lookup returns 0, nothing is found and the padding stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Only the top padding is set, which pushes the content below the status bar and clears
        // any left, right and bottom padding.
        contentLayout.setPadding(0, statusBarHeight, 0, 0);
    }

    /**
     * All three lookups read rootView, so init assigns it before calling this method.
     */
    private void bindViews() {
        phoneText = rootView.findViewById(R.id.tv_phone);
        avatarView = rootView.findViewById(R.id.iv_usericon);
        contentLayout = rootView.findViewById(R.id.rl_content);
    }
}
