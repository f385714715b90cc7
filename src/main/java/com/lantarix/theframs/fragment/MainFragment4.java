/*
 * Shows the signed-in user's profile page: nickname, circular portrait, gold-bean count, referrer,
 * real-name badge and star level, plus rows that open other screens. initData first fills the
 * views from values cached with SPUtils and sets up pull-to-refresh. A refresh sends the cached id
 * through the presenter; it can start from the pull gesture, from an entering animation, or from a
 * returned profile edit. The presenter answers through refreshResult or refreshfault. A successful
 * answer updates part of the views and rewrites the cache that initData reads. Taps on the rows
 * all go through one click handler, which starts the matching activity.
 */
package com.lantarix.theframs.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lantarix.theframs.R;
import com.lantarix.theframs.base.BaseFragment;
import com.lantarix.theframs.mvp.contarct.RefreshContract;
import com.lantarix.theframs.mvp.model.bean.LoginResultBean;
import com.lantarix.theframs.mvp.model.bean.RefreshBean;
import com.lantarix.theframs.mvp.model.bean.RefreshResultBean;
import com.lantarix.theframs.mvp.presenter.RefreshPresenter;
import com.lantarix.theframs.mvp.view.ChangePersonalDetailsActivity;
import com.lantarix.theframs.mvp.view.FreshClassroomActivity;
import com.lantarix.theframs.mvp.view.MyDealActivity;
import com.lantarix.theframs.mvp.view.MyGoldBeanActivity;
import com.lantarix.theframs.mvp.view.MyInvitationActivity;
import com.lantarix.theframs.mvp.view.MyTeamActivity;
import com.lantarix.theframs.mvp.view.ProblemFeedbackActivity;
import com.lantarix.theframs.mvp.view.RealNameActivity;
import com.lantarix.theframs.mvp.view.SettingActivity;
import com.lantarix.theframs.util.SPUtils;
import com.lantarix.theframs.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Acts as the view side of the refresh contract. mPresenter, which every refresh path below calls,
 * comes from BaseFragment and is built by onCreatePresenter.
 */
public class MainFragment4 extends BaseFragment<RefreshContract.Presenter> implements RefreshContract.View {

    private View view;
    Unbinder unbinder;
    private Bitmap mBitmaps;

    @BindView(R.id.one_lay)
    RelativeLayout oneLay;
    @BindView(R.id.two_lay)
    RelativeLayout twoLay;
    @BindView(R.id.three_lay)
    RelativeLayout threeLay;
    @BindView(R.id.my_referrer)
    RelativeLayout myReferrer;
    @BindView(R.id.my_invite)
    RelativeLayout myInvite;
    @BindView(R.id.my_team)
    RelativeLayout myTeam;
    @BindView(R.id.fresh_classroom)
    RelativeLayout freshClassroom;
    @BindView(R.id.feedback)
    RelativeLayout feedback;
    @BindView(R.id.setting)
    RelativeLayout setting;
    @BindView(R.id.user_header)
    ImageView userHeader;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.user_level_tx)
    TextView userLevelTx;
    @BindView(R.id.one_star)
    ImageView oneStar;
    @BindView(R.id.two_star)
    ImageView twoStar;
    @BindView(R.id.three_star)
    ImageView threeStar;
    @BindView(R.id.four_star)
    ImageView fourStar;
    @BindView(R.id.five_star)
    ImageView fiveStar;
    @BindView(R.id.gold_bean_num)
    TextView goldBeanNum;
    @BindView(R.id.real_name_state_yes)
    TextView realNameStateYes;
    @BindView(R.id.real_name_state_no)
    TextView realNameStateNo;
    @BindView(R.id.my_referrer_info)
    TextView myReferrerInfo;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private static MainFragment4 mainFragment4;

    LoginResultBean mLoginResultBean;

    /**
     * Creates the fragment on the first call and returns that same object on every later call. All
     * callers therefore share one fragment and its state, including isGetData.
     */
    public static MainFragment4 getFragment4() {
        if (mainFragment4 == null) {
            mainFragment4 = new MainFragment4();
        }
        return mainFragment4;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_fragment4;
    }

    @Override
    protected RefreshContract.Presenter onCreatePresenter() {
        // Passes this fragment as the view, so the presenter's answers come back into
        // refreshResult or refreshfault.
        return new RefreshPresenter(getActivity(), this);
    }

    @Override
    public void refreshResult(RefreshResultBean refreshResultBean) {
        // Stops the spinner before the code is checked, so a pull ends even when the server
        // answers with a code other than 200.
        refresh.finishRefresh();
        // Only code 200 changes anything; for any other code the views and the cache stay as they
        // were. The level stars, referrer text and real-name badge are not redrawn here; they are
        // set from the cache in initData.
        if (refreshResultBean.getCode() == 200) {
            nickName.setText(refreshResultBean.getData().getNickname());

            // Circle-crops the portrait and turns off both disk and memory caching, so each load
            // fetches the image from its source instead of reusing an earlier copy.
            RequestOptions mRequestOptions = RequestOptions.circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true);
            Glide.with(getActivity())
                    .load(refreshResultBean.getData().getPortrait())
                    .apply(mRequestOptions)
                    .into(userHeader);

            goldBeanNum.setText(refreshResultBean.getData().getGoldBean());
            // Writes the fresh profile into the SPUtils store under the same keys that initData
            // and the refresh paths read. For example, id is sent with each refresh request and
            // level drives initLevel.
            SPUtils.putInt("id", refreshResultBean.getData().getId(), getActivity());
            SPUtils.putString("nickname", refreshResultBean.getData().getNickname(), getActivity());
            SPUtils.putString("phone", refreshResultBean.getData().getPhone(), getActivity());
            SPUtils.putInt("level", refreshResultBean.getData().getLevel(), getActivity());
            SPUtils.putString("goldBean", refreshResultBean.getData().getGoldBean(), getActivity());
            SPUtils.putString("sunshine", refreshResultBean.getData().getSunshine(), getActivity());
            SPUtils.putString("todayinComeGoldBean", refreshResultBean.getData().getGoldBean(), getActivity());
            SPUtils.putInt("isReal", refreshResultBean.getData().getIsReal(), getActivity());
            SPUtils.putString("portrait", refreshResultBean.getData().getPortrait(), getActivity());
            SPUtils.putString("invUser", refreshResultBean.getData().getInvUser(), getActivity());
            SPUtils.putString("url", refreshResultBean.getData().getUrl(), getActivity());
            SPUtils.putString("inviteCode", refreshResultBean.getData().getInviteCode(), getActivity());
        }

    }

    /**
     * Ends the pull-to-refresh spinner and leaves both the views and the cached values unchanged.
     */
    @Override
    public void refreshfault() {
        refresh.finishRefresh();
    }

    /**
     * Handles message codes. 110 shows the verified label and disables the real-name row, as
     * initData does for isReal 1. 130, 140, 150 and 160 each show a toast and request a refresh
     * for the cached id.
     */
    class mHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 110:
                    realNameStateYes.setVisibility(View.VISIBLE);
                    realNameStateNo.setVisibility(View.GONE);
                    twoLay.setEnabled(false);
                    break;
                case 130:
                case 140:
                case 150:
                case 160:
                    ToastUtils.showShortToast(getActivity(), "11111111");
                    RefreshBean refreshBean = new RefreshBean();
                    refreshBean.setUserId(SPUtils.getInt("id", 0, getActivity()));
                    mPresenter.refresh(refreshBean);
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        // Reads the cached portrait with null as the fallback, so before any successful refresh
        // Glide is given a null model.
        String portrait = SPUtils.getString("portrait", null, getActivity());
        RequestOptions mRequestOptions = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        Glide.with(getActivity())
                .load(portrait)
                .apply(mRequestOptions)
                .into(userHeader);
        // Each text view gets the cached string, or null when nothing has been stored yet.
        String nickname = SPUtils.getString("nickname", null, getActivity());
        nickName.setText(nickname);
        String goldsum = SPUtils.getString("goldBean", null, getActivity());
        goldBeanNum.setText(goldsum);
        myReferrerInfo.setText(SPUtils.getString("invUser", null, getActivity()));
        // A value of 0 shows the not-verified label. A value of 1 shows the verified label and
        // disables the real-name row so it no longer takes clicks. Any other value keeps the
        // layout's own visibility.
        int isReal = SPUtils.getInt("isReal", 0, getActivity());
        if (isReal == 0) {
            realNameStateYes.setVisibility(View.GONE);
            realNameStateNo.setVisibility(View.VISIBLE);
        } else if (isReal == 1) {
            realNameStateYes.setVisibility(View.VISIBLE);
            realNameStateNo.setVisibility(View.GONE);
            twoLay.setEnabled(false);
        }
        initLevel();
        // The pull gesture sends the cached id, or 0 when none is stored. refreshResult or
        // refreshfault later stops the spinner.
        refresh.setOnRefreshListener((refreshLayout) -> {
            RefreshBean refreshBean = new RefreshBean();
            refreshBean.setUserId(SPUtils.getInt("id", 0, getActivity()));
            mPresenter.refresh(refreshBean);
        });
    }
    /**
     * True once an entering animation has started a refresh. It is cleared on exit and in onPause,
     * so the next entry refreshes again.
     */
    private boolean isGetData = false;

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Trace: the first entry finds the flag false, refreshes and sets it true. If onPause then
        // clears it, the next entry refreshes again. An entry that finds the flag still true only
        // clears it, so two entries in a row without a pause or exit give one refresh, and a third
        // entry gives another.
        if (enter && !isGetData) {
            isGetData = true;
            RefreshBean refreshBean = new RefreshBean();
            refreshBean.setUserId(SPUtils.getInt("id", 0, getActivity()));
            mPresenter.refresh(refreshBean);
        } else {
            isGetData = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onPause() {
        super.onPause();
        isGetData = false;
    }


    /**
     * Each row opens one activity. my_referrer is listed in the annotation but has no case, so its
     * click does nothing. The portrait starts ChangePersonalDetailsActivity for a result, with
     * request code 667.
     */
    @OnClick({R.id.user_header, R.id.one_lay, R.id.two_lay, R.id.three_lay, R.id.my_referrer, R.id.my_invite, R.id.my_team, R.id.fresh_classroom, R.id.feedback, R.id.setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.one_lay:
                Intent my_jindou = new Intent(getActivity(), MyGoldBeanActivity.class);
                startActivity(my_jindou);
                break;
            case R.id.two_lay:
                Intent real_name = new Intent(getActivity(), RealNameActivity.class);
                startActivity(real_name);
                break;
            case R.id.three_lay:
                Intent my_deal = new Intent(getActivity(), MyDealActivity.class);
                startActivity(my_deal);
                break;
            case R.id.my_team:
                Intent my_team = new Intent(getActivity(), MyTeamActivity.class);
                startActivity(my_team);
                break;
            case R.id.my_invite:
                Intent my_invite = new Intent(getActivity(), MyInvitationActivity.class);
                startActivity(my_invite);
                break;
            case R.id.fresh_classroom:
                Intent fresh_classroom = new Intent(getActivity(), FreshClassroomActivity.class);
                startActivity(fresh_classroom);
                break;
            case R.id.feedback:
                Intent feedback = new Intent(getActivity(), ProblemFeedbackActivity.class);
                startActivity(feedback);
                break;
            case R.id.setting:
                Intent setting = new Intent(getActivity(), SettingActivity.class);
                startActivity(setting);
                break;
            case R.id.user_header:
                Intent change_name_and_head = new Intent(getActivity(), ChangePersonalDetailsActivity.class);
                startActivityForResult(change_name_and_head, 667);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Branches on resultCode. A result code of 667 with the modifyPersonResult extra true
        // sends a refresh, so the edited name and portrait appear. Any other result code is
        // ignored.
        switch (resultCode) {
            case 667:
                boolean isMotify = data.getBooleanExtra("modifyPersonResult", false);
                if (isMotify) {
                    RefreshBean refreshBean = new RefreshBean();
                    refreshBean.setUserId(SPUtils.getInt("id", 0, getActivity()));
                    mPresenter.refresh(refreshBean);
                }
                break;

        }
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    /**
     * Maps the cached level to a label and a row of stars: level n shows the first n stars and
     * hides the rest. For example, level 3 shows stars one to three and hides four and five. A
     * level missing from the cache reads as 0 and shows no stars. A value outside 0 to 5 leaves
     * the label and stars unchanged.
     */
    private void initLevel() {
        int levelState = SPUtils.getInt("level", 0, getActivity());
        if (levelState == 0) {
            userLevelTx.setText(getResources().getString(R.string.none_star));
            oneStar.setVisibility(View.GONE);
            twoStar.setVisibility(View.GONE);
            threeStar.setVisibility(View.GONE);
            fourStar.setVisibility(View.GONE);
            fiveStar.setVisibility(View.GONE);
        } else if (levelState == 1) {
            userLevelTx.setText(getResources().getString(R.string.one_star));
            oneStar.setVisibility(View.VISIBLE);
            twoStar.setVisibility(View.GONE);
            threeStar.setVisibility(View.GONE);
            fourStar.setVisibility(View.GONE);
            fiveStar.setVisibility(View.GONE);
        } else if (levelState == 2) {
            userLevelTx.setText(getResources().getString(R.string.two_star));
            oneStar.setVisibility(View.VISIBLE);
            twoStar.setVisibility(View.VISIBLE);
            threeStar.setVisibility(View.GONE);
            fourStar.setVisibility(View.GONE);
            fiveStar.setVisibility(View.GONE);
        } else if (levelState == 3) {
            userLevelTx.setText(getResources().getString(R.string.three_star));
            oneStar.setVisibility(View.VISIBLE);
            twoStar.setVisibility(View.VISIBLE);
            threeStar.setVisibility(View.VISIBLE);
            fourStar.setVisibility(View.GONE);
            fiveStar.setVisibility(View.GONE);
        } else if (levelState == 4) {
            userLevelTx.setText(getResources().getString(R.string.four_star));
            oneStar.setVisibility(View.VISIBLE);
            twoStar.setVisibility(View.VISIBLE);
            threeStar.setVisibility(View.VISIBLE);
            fourStar.setVisibility(View.VISIBLE);
            fiveStar.setVisibility(View.GONE);
        } else if (levelState == 5) {
            userLevelTx.setText(getResources().getString(R.string.five_star));
            oneStar.setVisibility(View.VISIBLE);
            twoStar.setVisibility(View.VISIBLE);
            threeStar.setVisibility(View.VISIBLE);
            fourStar.setVisibility(View.VISIBLE);
            fiveStar.setVisibility(View.VISIBLE);
        }
    }


}
