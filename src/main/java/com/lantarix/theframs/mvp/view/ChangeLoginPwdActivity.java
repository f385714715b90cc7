/*
 * Changes the login password. The old, new and repeated passwords are checked, hashed with
 * MD5Util.MD5 and sent to the presenter with the stored user id. The answer arrives in
 * changeLoginPwdResult. On code 200 it turns off auto login, opens LoginActivity and closes this
 * screen so the user signs in again with the new password. The layout comes from getLayout, and
 * initData loads nothing.
 */
package com.lantarix.theframs.mvp.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantarix.theframs.R;
import com.lantarix.theframs.base.BaseMainActivity;
import com.lantarix.theframs.mvp.contarct.ChangeLoginPwdContract;
import com.lantarix.theframs.mvp.model.bean.ChangeLoginPwdBean;
import com.lantarix.theframs.mvp.model.bean.ChangeLoginPwdResultBean;
import com.lantarix.theframs.mvp.presenter.ChangeLoginPwdPresenter;
import com.lantarix.theframs.util.Back;
import com.lantarix.theframs.util.MD5Util;
import com.lantarix.theframs.util.SPUtils;
import com.lantarix.theframs.util.ToastUtils;

public class ChangeLoginPwdActivity extends BaseMainActivity<ChangeLoginPwdContract.Presenter> implements ChangeLoginPwdContract.View {


    @BindView(R.id.img_update_login_pwd_return)
    ImageButton imgUpdateLoginPwdReturn;
    @BindView(R.id.ed_before_login_pwd)
    EditText edBeforeLoginPwd;
    @BindView(R.id.ed_new_login_pwd)
    EditText edNewLoginPwd;
    @BindView(R.id.ed_again_new_login_pwd)
    EditText edAgainNewLoginPwd;
    @BindView(R.id.update_login_pwd_sure_btn)
    Button updateLoginPwdSureBtn;

    @Override
    protected int getLayout() {
        return R.layout.activity_change_login_pwd;
    }

    @Override
    protected ChangeLoginPwdContract.Presenter onCreatePresenter() {
        return new ChangeLoginPwdPresenter(this, this);
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.img_update_login_pwd_return, R.id.update_login_pwd_sure_btn, R.id.ed_before_login_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ed_before_login_pwd:
                // The old-password field's cursor is turned on only once the field is tapped.
                edBeforeLoginPwd.setCursorVisible(true);
                break;
            case R.id.img_update_login_pwd_return:
                Back back = new Back();
                back.onBack();
                break;
            case R.id.update_login_pwd_sure_btn:
                // Empty checks run for old, new and repeated password in that order, and only the
                // first failing one is reported. The match check runs only after all three are
                // filled and compares exact text, so case and spaces count.
                if (TextUtils.isEmpty(edBeforeLoginPwd.getText().toString())) {
                    ToastUtils.showShortToast(this, getResources().getString(R.string.please_input_before_login_pwd_tip));
                } else if (TextUtils.isEmpty(edNewLoginPwd.getText().toString())) {
                    ToastUtils.showShortToast(this, getResources().getString(R.string.please_input_new_login_pwd_tip));
                } else if (TextUtils.isEmpty(edAgainNewLoginPwd.getText().toString())) {
                    ToastUtils.showShortToast(this, getResources().getString(R.string.please_again_input_new_login_pwd_tip));
                } else if (!edNewLoginPwd.getText().toString().equals(edAgainNewLoginPwd.getText().toString())) {
                    ToastUtils.showShortToast(this, getResources().getString(R.string.the_two_passwords_do_not_match));
                } else {
                    ChangeLoginPwdBean changeLoginPwdBean = new ChangeLoginPwdBean();
                    // A missing stored "id" gives 0, and the request is sent with that value.
                    int id = SPUtils.getInt("id",0,this);
                    changeLoginPwdBean.setUserId(id);
                    // Both passwords are hashed before they are put into the bean, so the raw text
                    // is never sent.
                    changeLoginPwdBean.setOldLoginPwd(MD5Util.MD5(edBeforeLoginPwd.getText().toString()));
                    // Hashes the repeated entry; the match check above guarantees it equals the
                    // new password.
                    changeLoginPwdBean.setNewLoginPwd(MD5Util.MD5(edAgainNewLoginPwd.getText().toString()));
                    // The server's answer comes back through changeLoginPwdResult.
                    mPresenter.changeLoginPwd(changeLoginPwdBean);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void changeLoginPwdResult(ChangeLoginPwdResultBean changeLoginPwdResultBean) {
        // The server message is shown on every result, including failures.
        ToastUtils.showShortToast(this, changeLoginPwdResultBean.getMsg());
        if (changeLoginPwdResultBean.getCode() == 200) {
            // Turning auto login off makes the user sign in with the new password instead of being
            // logged in with saved state.
            SPUtils.putBoolean("auto_login", false, this);
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            // Closing this screen keeps it out of the back stack, so pressing back from
            // LoginActivity does not return here.
            finish();
        }
    }

    @Override
    public void failure() {

    }
}
