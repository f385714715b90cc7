/*
 * Checks for a newer build. It reads the installed version from the package manager, saves its
 * code to preferences, and posts that code as JSON to the current-version endpoint. The callback
 * then compares the server's code with the installed one. A higher server code opens a dialog
 * naming both versions. An equal or lower code shows a toast, but only for a manual check. The
 * constructor's context is kept for the dialog and toast, so it should be an Activity that is
 * still alive when the answer arrives.
 */
package com.lantarix.theframs.updateapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.lantarix.theframs.api.AppApi;
import com.lantarix.theframs.mvp.model.bean.CurrentVersionBean;
import com.lantarix.theframs.mvp.model.bean.CurrentVersionResultBean;
import com.lantarix.theframs.util.SPUtils;
import com.lantarix.theframs.util.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 版本检查：记下已安装的版本号（SP "versionCode"，设置页用它查询），向服务器查询当前发布的版本，
 * 服务器的版本号大于已安装的版本号时提示用户有新版本
 */
public class UpdateHelper {

    private Context mContext;
    // true：自动检查（如进入首页），已是最新版时不提示
    private boolean isAuto;

    public UpdateHelper(Context context, boolean isAuto) {
        mContext = context;
        this.isAuto = isAuto;
    }

    public void update() {
        PackageInfo packageInfo;
        try {
            packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the lookup of the app's own package fails, there is no version to compare, so
            // nothing is stored or sent.
            return;
        }
        final String installedName = packageInfo.versionName;
        final int installedCode = packageInfo.versionCode;
        // Saved before the request, so the stored code is the installed one even when the server
        // never answers.
        SPUtils.putInt("versionCode", installedCode, mContext);

        CurrentVersionBean currentVersionBean = new CurrentVersionBean();
        currentVersionBean.setSystemType(1);
        currentVersionBean.setVersionCode(installedCode);
        String jsonStr = new Gson().toJson(currentVersionBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        AppApi.getInstance().apiService.currentVersion1(body).enqueue(new Callback<CurrentVersionResultBean>() {
            @Override
            public void onResponse(Call<CurrentVersionResultBean> call, Response<CurrentVersionResultBean> response) {
                CurrentVersionResultBean result = response.body();
                // An answer is dropped with nothing shown when it has no body, a code other than
                // 200, or no data. It is also dropped when it arrives after the activity began
                // finishing, which keeps a dialog from opening over a closing window.
                if (result == null || result.getCode() != 200 || result.getData() == null
                        || (mContext instanceof Activity && ((Activity) mContext).isFinishing())) {
                    return;
                }
                String newName = result.getData().getVersionName();
                // Only versionCode decides, never the name. Example: installed 5 and server 6
                // shows the dialog; server 5 or 4 falls to the branch below.
                if (result.getData().getVersionCode() > installedCode) {
                    new AlertDialog.Builder(mContext)
                            .setTitle("发现新版本")
                            .setMessage("最新版本：" + newName + "\n当前版本：" + installedName + "\n请下载安装新版本")
                            .setPositiveButton("知道了", null)
                            .show();
                } else if (!isAuto) {
                    ToastUtils.showShortToast(mContext, "当前已是最新版本");
                }
            }

            @Override
            public void onFailure(Call<CurrentVersionResultBean> call, Throwable t) {
            }
        });
    }
}
