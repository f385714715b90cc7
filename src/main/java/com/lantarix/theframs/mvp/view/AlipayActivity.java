/*
 * Lets the user view, add or replace the Alipay payout details linked to the user id stored under
 * "id" in SPUtils. initData sends a query for that id, and the presenter answers through
 * changeAlipayResult, which fills the read-only text views and then shows either the add form or
 * the query/update layout. Submitting the form checks the three inputs in order and sends an
 * AliPayBean through addAlipay. addAlipayResult caches the returned fields in preferences and
 * closes the screen on code 200. The update button only swaps the read-only layout for the add
 * form, so replacing details goes through the same addAlipay path.
 */
package com.lantarix.theframs.mvp.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantarix.theframs.R;
import com.lantarix.theframs.base.BaseMainActivity;
import com.lantarix.theframs.mvp.contarct.AlipayContract;
import com.lantarix.theframs.mvp.model.bean.AliPayBean;
import com.lantarix.theframs.mvp.model.bean.AlipayResultBean;
import com.lantarix.theframs.mvp.model.bean.ChangeAlipayBean;
import com.lantarix.theframs.mvp.model.bean.ChangeAlipayResultBean;
import com.lantarix.theframs.mvp.presenter.AlipayPresenter;
import com.lantarix.theframs.util.SPUtils;
import com.lantarix.theframs.util.ToastUtils;

/**
 * 填写支付宝账号
 *
 */
public class AlipayActivity extends BaseMainActivity<AlipayContract.Presenter> implements AlipayContract.View {
    @BindView(R.id.img_about_us_return)
    ImageButton imgAboutUsReturn;
    @BindView(R.id.ed_name_input)
    EditText edNameInput;
    @BindView(R.id.ed_phone_input)
    EditText edPhoneInput;
    @BindView(R.id.ed_alipay_account_input)
    EditText edAlipayAccountInput;
    @BindView(R.id.submit_alipay_info)
    Button submitAlipayInfo;
    @BindView(R.id.submit_alipay_info_update)
    Button submitAlipayInfoUpdate;
    @BindView(R.id.tx_name_info)
    TextView txNameInfo;
    @BindView(R.id.tx_phone_info)
    TextView txPhoneInfo;
    @BindView(R.id.tx_alipay_info)
    TextView txAlipayInfo;
    @BindView(R.id.update_or_query_alipay_lay)
    RelativeLayout updateOrQueryAlipayLay;
    @BindView(R.id.add_alipay_lay)
    RelativeLayout addAlipayLay;

    @Override
    protected int getLayout() {
        return R.layout.activity_alipay;
    }

    @Override
    protected AlipayContract.Presenter onCreatePresenter() {
        return new AlipayPresenter(this, this);
    }

    @Override
    protected void initData() {
        ChangeAlipayBean changeAlipayBean = new ChangeAlipayBean();
        // With no stored "id" this falls back to 0, and the query is still sent with user id 0.
        int id = SPUtils.getInt("id", 0, this);
        changeAlipayBean.setUserId(id);
        mPresenter.queryAlipay(changeAlipayBean);
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_about_us_return, R.id.submit_alipay_info, R.id.submit_alipay_info_update, R.id.ed_name_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ed_name_input:
                // The name field's cursor is turned on only once the field is tapped.
                edNameInput.setCursorVisible(true);
                break;
            case R.id.img_about_us_return:
                finish();
                break;
            case R.id.submit_alipay_info_update:
                // Only swaps which layout is visible; nothing is sent until the form's submit
                // button is pressed.
                updateOrQueryAlipayLay.setVisibility(View.GONE);
                addAlipayLay.setVisibility(View.VISIBLE);
                break;
            case R.id.submit_alipay_info:
                // Checks run in order name, phone, account, and the first empty one shows its
                // prompt and stops. If both name and phone are empty, only the name prompt
                // appears. TextUtils.isEmpty rejects only empty text, so an input of spaces
                // passes.
                if (TextUtils.isEmpty(edNameInput.getText().toString())) {
                    ToastUtils.showShortToast(this, getResources().getString(R.string.please_input_username));
                } else if (TextUtils.isEmpty(edPhoneInput.getText().toString())) {
                    ToastUtils.showShortToast(this, getResources().getString(R.string.please_input_userphone));
                } else if (TextUtils.isEmpty(edAlipayAccountInput.getText().toString())) {
                    ToastUtils.showShortToast(this, getResources().getString(R.string.please_input_alipay_account));
                } else {
                    AliPayBean aliPayBean = new AliPayBean();
                    int id = SPUtils.getInt("id", 0, this);
                    aliPayBean.setUserId(id);
                    aliPayBean.setUsername(edNameInput.getText().toString());
                    aliPayBean.setPhone(edPhoneInput.getText().toString());
                    aliPayBean.setAliPay(edAlipayAccountInput.getText().toString());
                    // The server's answer comes back through addAlipayResult.
                    mPresenter.addAlipay(aliPayBean);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void addAlipayResult(AlipayResultBean alipayResultBean) {
        // The server message is shown on every result, failures included; on code 200 the success
        // toast follows it.
        ToastUtils.showShortToast(this, alipayResultBean.getMsg());
        if (alipayResultBean.getCode() == 200) {
            SPUtils.putBoolean("alipayInfo", true, this);
            ToastUtils.showShortToast(this, getResources().getString(R.string.add_alipay_success));
            // Overwrites the cached user id with the one the server returned, together with the
            // name, phone and account stored below.
            SPUtils.putInt("id", alipayResultBean.getData().getUserId(), this);
            SPUtils.putString("username", alipayResultBean.getData().getUsername(), this);
            SPUtils.putString("alipayPhone", alipayResultBean.getData().getPhone(), this);
            SPUtils.putString("aliPay", alipayResultBean.getData().getAliPay(), this);
            // The screen closes only on success; on any other code the form stays open so the user
            // can correct it and resubmit.
            finish();
        }

    }

    @Override
    public void changeAlipayResult(ChangeAlipayResultBean changeAlipayResultBean) {
        // Code 200 means the query succeeded. The text views are filled before the layout choice,
        // so empty or null values are shown as they arrive.
        if (changeAlipayResultBean.getCode() == 200) {
            txNameInfo.setText(changeAlipayResultBean.getData().getUsername());
            txPhoneInfo.setText(changeAlipayResultBean.getData().getPhone());
            txAlipayInfo.setText(changeAlipayResultBean.getData().getAliPay());
            String alipay_info = changeAlipayResultBean.getData().getAliPay();
            // A null or empty aliPay means no account is linked yet, so the add form is shown; any
            // other value shows the read-only layout with its update button. Neither layout is
            // hidden here, so the other one keeps its layout-defined visibility.
            if (alipay_info == null || alipay_info.equals("")) {
                ToastUtils.showShortToast(this, "请添加支付宝信息");
                addAlipayLay.setVisibility(View.VISIBLE);
            } else {
                updateOrQueryAlipayLay.setVisibility(View.VISIBLE);
            }
        } else {
            // On a non-200 query the server message is shown and neither layout is made visible.
            ToastUtils.showShortToast(this, changeAlipayResultBean.getMsg());
        }
    }

    @Override
    public void failure() {

    }
}
