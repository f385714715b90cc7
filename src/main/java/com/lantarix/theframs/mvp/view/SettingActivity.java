/*
 * Settings screen that shows the current version name, opens the about, login-password and
 * pay-password screens, and logs the user out. The version query runs once in initData and again
 * whenever the version row is tapped. Both calls send system type 1 and the versionCode stored in
 * preferences. Logging out overwrites the stored user values, opens the login screen, stops
 * MusicServer and finishes every activity tracked by App's activity manager.
 */
package com.lantarix.theframs.mvp.view;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantarix.theframs.App;
import com.lantarix.theframs.R;
import com.lantarix.theframs.base.BaseMainActivity;
import com.lantarix.theframs.mvp.contarct.CurrentVersionContract;
import com.lantarix.theframs.mvp.model.bean.CurrentVersionBean;
import com.lantarix.theframs.mvp.model.bean.CurrentVersionResultBean;
import com.lantarix.theframs.mvp.presenter.CurrentVersionPresenter;
import com.lantarix.theframs.service.MusicServer;
import com.lantarix.theframs.util.Back;
import com.lantarix.theframs.util.SPUtils;

//设置首页
public class SettingActivity extends BaseMainActivity<CurrentVersionContract.Presenter> implements CurrentVersionContract.View {
    @BindView(R.id.img_setting_return)
    ImageButton imgSettingReturn;
    @BindView(R.id.about_us)
    RelativeLayout aboutUs;
    @BindView(R.id.current_version)
    TextView currentVersion;

    @BindView(R.id.current_version_lay)
    RelativeLayout currentVersionLay;
    @BindView(R.id.update_login_pwd)
    RelativeLayout updateLoginPwd;
    @BindView(R.id.update_bargain_pwd)
    RelativeLayout updateBargainPwd;
    @BindView(R.id.login_out)
    Button loginOut;

    @Override
    protected CurrentVersionContract.Presenter onCreatePresenter() {
        return new CurrentVersionPresenter(this,this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    @Override
    protected void initData() {
        CurrentVersionBean currentVersionBean=new CurrentVersionBean();
        currentVersionBean.setSystemType(1);
        // The version code defaults to 0 when none has been stored.
        currentVersionBean.setVersionCode(SPUtils.getInt("versionCode",0,this));
        mPresenter.currentVersion(currentVersionBean);
    }

    @OnClick({R.id.img_setting_return, R.id.about_us,R.id.current_version,R.id.current_version_lay,R.id.update_bargain_pwd,R.id.update_login_pwd,R.id.login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_setting_return:
                Back back=new Back();
                back.onBack();
                break;
            case R.id.about_us:
                Intent about_us=new Intent(this,AboutUsActivity.class);
                startActivity(about_us);
                break;
            case R.id.current_version_lay:
                // Same request as in initData, sent again on demand. The reply updates
                // currentVersion through currentVersionResult.
                CurrentVersionBean currentVersionBean=new CurrentVersionBean();
                currentVersionBean.setSystemType(1);
                currentVersionBean.setVersionCode(SPUtils.getInt("versionCode",0,this));
                mPresenter.currentVersion(currentVersionBean);
                break;
            case R.id.update_login_pwd:
                Intent update_login_pwd=new Intent(this,ChangeLoginPwdActivity.class);
                startActivity(update_login_pwd);
                break;
            case R.id.update_bargain_pwd:
                Intent update_bargain_pwd=new Intent(this,ChangePayPwdActivity.class);
                startActivity(update_bargain_pwd);
                break;
            case R.id.login_out:
                // Each stored user field is overwritten: ints with -1, strings with null.
                SPUtils.putInt("id",-1,this);
                SPUtils.putString("nickname",null,this);
                SPUtils.putString("phone",null,this);
                SPUtils.putInt("level",-1,this);
                SPUtils.putString("goldBean",null,this);
                SPUtils.putString("sunshine",null,this);
                SPUtils.putString("todayinComeGoldBean",null,this);
                SPUtils.putInt("isReal",-1,this);
                SPUtils.putString("portrait",null,this);
                SPUtils.putString("invUser",null,this);
                SPUtils.putString("url",null,this);
                SPUtils.putString("inviteCode",null,this);
                // The login screen is launched first. Then background music is stopped and all
                // tracked activities are finished.
                Intent login_out=new Intent(this,LoginActivity.class);
                startActivity(login_out);
                Intent intent=new Intent(this,MusicServer.class);
                stopService(intent);
                App.getActivityManage().finishAll();
                break;
        }
    }

    @Override
    public void currentVersionResult(CurrentVersionResultBean currentVersionResultBean) {
        // On 200 the version name is read from the data object directly. On other codes it is
        // still shown when data is present.
        if (currentVersionResultBean.getCode()==200){

            currentVersion.setText(currentVersionResultBean.getData().getVersionName());
        }else if (currentVersionResultBean.getData()!=null){
            currentVersion.setText(currentVersionResultBean.getData().getVersionName());
        }
    }

    @Override
    public void fault() {

    }

    @Override
    protected void onDestroy() {
        // Music playback is also stopped whenever this screen is destroyed, not only on logout.
        Intent intent=new Intent(this,MusicServer.class);
        stopService(intent);
        super.onDestroy();

    }
}
