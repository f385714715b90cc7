/*
 * Drives the main farm screen: the user's balances, a notice tip, and one orchard whose background
 * picture and action buttons follow its status. initData fires several presenter requests (user
 * refresh, notice, payment info, first orchard), and the presenter answers through the *Result
 * callbacks, which update the views and SPUtils storage. The current orchard lives in farmType and
 * farmId, and setPicArr must run before setGuoYuan because setGuoYuan reads the pic array that
 * setPicArr fills. The guoyuan button opens a popup list filled by chooseOrchardResult, and
 * picking an entry repeats the setPicArr and setGuoYuan pair for that entry. A music service is
 * started on init and resume and stopped on pause and stop.
 */
package com.lantarix.theframs.fragment;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantarix.theframs.R;
import com.lantarix.theframs.adapter.ChooseOrchardAdapter;
import com.lantarix.theframs.base.BaseFragment;
import com.lantarix.theframs.mvp.contarct.FramContract;
import com.lantarix.theframs.mvp.model.bean.ChangeAlipayBean;
import com.lantarix.theframs.mvp.model.bean.ChangeAlipayResultBean;
import com.lantarix.theframs.mvp.model.bean.CurrentVersionResultBean;
import com.lantarix.theframs.mvp.model.bean.InitGuoyuanBean;
import com.lantarix.theframs.mvp.model.bean.InitGuoyuanResultBean;
import com.lantarix.theframs.mvp.model.bean.NoticeBean;
import com.lantarix.theframs.mvp.model.bean.NoticeResultBean;
import com.lantarix.theframs.mvp.model.bean.OrchardDetailsBean;
import com.lantarix.theframs.mvp.model.bean.OrchardDetailsResultBean;
import com.lantarix.theframs.mvp.model.bean.RefreshBean;
import com.lantarix.theframs.mvp.model.bean.RefreshResultBean;
import com.lantarix.theframs.mvp.model.bean.TaskCollectBean;
import com.lantarix.theframs.mvp.model.bean.TaskCollectResultBean;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressBean;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressResultBean;
import com.lantarix.theframs.mvp.model.bean.TaskWormGrassBean;
import com.lantarix.theframs.mvp.model.bean.TaskWormGrassResultBean;
import com.lantarix.theframs.mvp.presenter.FramPresenter;
import com.lantarix.theframs.mvp.view.NoticeActivity;
import com.lantarix.theframs.mvp.view.TaskActivity;
import com.lantarix.theframs.mvp.view.VegetealActivity;
import com.lantarix.theframs.service.MusicServer;
import com.lantarix.theframs.updateapp.UpdateHelper;
import com.lantarix.theframs.util.Back;
import com.lantarix.theframs.util.LiWindow;
import com.lantarix.theframs.util.SPUtils;
import com.lantarix.theframs.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements the FramContract.View callbacks for the presenter built in onCreatePresenter.
 * Requests go out through mPresenter, inherited from BaseFragment, and replies return through the
 * matching *Result method.
 */
public class MainFragment1 extends BaseFragment<FramContract.Presenter> implements FramContract.View {
    /**
     * Shared instance handed out by getFragment1 and cleared again in onDestroy.
     */
    private static MainFragment1 mainFragment1;
    @BindView(R.id.fram_new_msg_tip)
    TextView framNewMsgTip;
    @BindView(R.id.fram_msg_open)
    RelativeLayout framMsgOpen;
    @BindView(R.id.tx_fram_title)
    RelativeLayout txFramTitle;
    @BindView(R.id.vineyard_exchange)
    RelativeLayout vineyardExchange;
    @BindView(R.id.chucao_gif)
    GifImageView chucaoGif;
    @BindView(R.id.chuchong_gif)
    GifImageView chuchongGif;
    @BindView(R.id.shouhuo_gif)
    GifImageView shouhuoGif;
    @BindView(R.id.sunshine_num)
    TextView sunshineNum;
    @BindView(R.id.fruits_bean_num)
    TextView fruitsBeanNum;
    @BindView(R.id.today_fruits_bean_sum)
    TextView todayFruitsBeanSum;
    @BindView(R.id.guoyuan)
    LinearLayout guoyuan;
    @BindView(R.id.task)
    LinearLayout task;
    @BindView(R.id.chucao)
    LinearLayout chucao;
    @BindView(R.id.shouhuo)
    LinearLayout shouhuo;
    @BindView(R.id.toucai)
    LinearLayout toucai;
    @BindView(R.id.chuchong)
    LinearLayout chuchong;
    /**
     * Popup content inflated once in initData and reused on every guoyuan tap; the RecyclerView,
     * refresh layout and close button are all looked up inside it.
     */
    private View chooseOrchard;
    private ImageButton closeChooseOrchard;
    Unbinder unbinder;
    private ChooseOrchardAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout refresh;
    /**
     * One player shared by every action handler: each handler releases the previous player before
     * creating a new one, so at most one is held at a time.
     */
    private static MediaPlayer mp;
    /**
     * Rows shown by mAdapter; chooseOrchardResult clears and refills this same list and then
     * notifies the adapter.
     */
    List<TaskInProgressResultBean.DataBean> list = new ArrayList<>();
    List<TaskInProgressResultBean.DataBean> dataBeans;
    List<OrchardDetailsResultBean.DataBean> orchardDetails = new ArrayList<>();
    /**
     * Used only to post runnable two seconds after an action tap, so each gif stays visible for
     * about that long.
     */
    Handler handler = new Handler();

    /**
     * Hides all three gif views at once, whichever one was started; any exception is printed and
     * ignored.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            try {
                chucaoGif.setVisibility(View.GONE);
                chuchongGif.setVisibility(View.GONE);
                shouhuoGif.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    };
    /**
     * Set by the first successful chooseOrchardResult, so only that first reply picks an orchard;
     * later list refreshes only update the rows and leave the user's choice alone.
     */
    boolean isInit = false;

    /**
     * Makes an entering animation trigger at most one user refresh; onPause and non-entering
     * animations clear it so the next entry refreshes again.
     */
    private boolean isGetData = false;
    /**
     * Seven resource ids filled by setPicArr: 0 and 1 for statuses 1 and 2, 2 for status 3 with no
     * task (also the picture after an action), 3 for status 4, 4 for the harvest gif, 5 for status
     * 3 with chong set, 6 for status 3 with cao set. All entries stay zero until setPicArr is
     * called with a type from 1 to 6.
     */
    int[] pic  = new int[7];
    /**
     * Defaults hold until a result or a list pick sets them; farmId is read by the action handlers
     * when they are tapped, not when they are attached.
     */
    int farmType = 1;
    int farmId = 0;
    /**
     * Created lazily on the first call; later calls return the same static instance until it is
     * destroyed with its activity.
     */
    public static MainFragment1 getFragment1() {
        if (mainFragment1 == null) {
            mainFragment1 = new MainFragment1();
        }
        return mainFragment1;
    }

    @Override
    protected FramContract.Presenter onCreatePresenter() {
        // The presenter gets the host activity and this view, and calls back into the *Result
        // methods below.
        return new FramPresenter(getActivity(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_fragment1;
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    @Override
    protected void initData() {
        // Storage permission is requested first, and the update check runs only if it is granted;
        // a refusal shows a short toast instead.
        new RxPermissions(getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean){
                        new UpdateHelper(getActivity(),true).update();
                    }else {
                        ToastUtils.showShortToast(getActivity(),"权限未开启");
                    }

                });
        // Values cached by an earlier refreshResult are shown right away, and refreshUser replaces
        // them once its reply arrives; an absent key gives null.
        refreshUser();

        // Asks for the first page of ten notices; noticeResult uses only the first title.
        NoticeBean noticeBean = new NoticeBean();
        noticeBean.setPage(1);
        noticeBean.setPageSize(10);
        mPresenter.notice(noticeBean);
        String sunshine_sum = SPUtils.getString("sunshine", null, getActivity());
        sunshineNum.setText(sunshine_sum);
        String fruits_num = SPUtils.getString("goldBean", null, getActivity());
        fruitsBeanNum.setText(fruits_num);
        String today_fruits_bean_num = SPUtils.getString("todayinComeGoldBean", null, getActivity());
        todayFruitsBeanSum.setText(today_fruits_bean_num);
        // A missing "isReal" key reads as 0, so a user with no stored value also sees the toast.
        int isRealName = SPUtils.getInt("isReal", 0, getActivity());
        if (isRealName == 0) {
            ToastUtils.showShortToast(getActivity(), "您当前还未进行实名认证");
        }

        // onResume starts the service again and onPause and onStop stop it, so it runs only while
        // the fragment is resumed.
        Intent intent = new Intent(getActivity(), MusicServer.class);
        getActivity().startService(intent);
        // The reply is stored as a boolean "alipayInfo" flag in alipayInfoResult.
        ChangeAlipayBean changeAlipayBean = new ChangeAlipayBean();
        changeAlipayBean.setUserId(SPUtils.getInt("id", 0, getActivity()));
        mPresenter.alipayInfo(changeAlipayBean);
        // Inflated with no parent because LiWindow shows it later as popup content.
        chooseOrchard = LayoutInflater.from(getActivity()).inflate(R.layout.activity_choose__orchard, null);
        mRecyclerView = chooseOrchard.findViewById(R.id.orchard_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new ChooseOrchardAdapter(R.layout.activity_choose__orchard_item, list);
        mRecyclerView.setAdapter(mAdapter);

        refresh = chooseOrchard.findViewById(R.id.refresh);
        // Pull-to-refresh reloads the list; chooseOrchardResult ends the refresh animation.
        refresh.setOnRefreshListener(refreshLayout -> refreshOrchard());
        // Starts a chain: initOrchardOneResult takes the first orchard id and asks for its
        // details, and orchardDetailResult then sets the pictures and buttons.
        InitGuoyuanBean initGuoyuanBean = new InitGuoyuanBean();
        initGuoyuanBean.setUserId(SPUtils.getInt("id", 0, getActivity()));
        mPresenter.initOrchardOne(initGuoyuanBean);
    }

    /**
     * 刷新用户信息
     */
    private void refreshUser() {
        RefreshBean refreshBean = new RefreshBean();
        refreshBean.setUserId(SPUtils.getInt("id", 0, getActivity()));
        mPresenter.refresh(refreshBean);
    }

    /**
     * 刷新果园列表
     */
    private void refreshOrchard(){
        // Stops the adapter's timers before a new list is requested; chooseOrchardResult then
        // replaces the rows.
        mAdapter.cancelAllTimers();
        TaskInProgressBean taskInProgressBean = new TaskInProgressBean();
        taskInProgressBean.setUserId(SPUtils.getInt("id", 0, getActivity()));
        mPresenter.chooseOrchard(taskInProgressBean);
    }

    @OnClick({R.id.fram_msg_open, R.id.guoyuan, R.id.task, R.id.toucai,R.id.shouhuo,R.id.chucao,R.id.chuchong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fram_msg_open:
                Intent notice = new Intent(getActivity(), NoticeActivity.class);
                startActivity(notice);
                break;
            case R.id.chuchong:
                break;
            case R.id.chucao:
                break;
            case R.id.guoyuan:
                // The list is requested before the popup opens, so the rows fill in when the reply
                // arrives; the item listener is registered again on every tap.
                refreshOrchard();
                LiWindow liWindow = new LiWindow(getActivity());
                liWindow.showCenterPopupWindow(chooseOrchard);
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (view.getId() == R.id.orchard_item) {
                            // With no rows a tap does nothing; otherwise the picked row becomes
                            // the current orchard, with setPicArr run before setGuoYuan.
                            if(list.size() > 0) {
                                TaskInProgressResultBean.DataBean bean = list.get(position);
                                farmType = bean.getType();
                                farmId= bean.getId();
                                setPicArr(farmType);
                                setGuoYuan(bean.getHasInsect(), bean.getHasGrass(), bean.getStatus());
                                // The popup is closed through Back.onBack, the same call the close
                                // button makes.
                                Back back = new Back();
                                back.onBack();
                            }
                        }
                    }
                });
                closeChooseOrchard = chooseOrchard.findViewById(R.id.close_select_orchard);
                closeChooseOrchard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Back back = new Back();
                        back.onBack();
                    }
                });
                break;
            case R.id.task:
                Intent taskIntent = new Intent(getActivity(), TaskActivity.class);
                startActivity(taskIntent);
                break;


            case R.id.toucai:
                Intent toucai = new Intent(getActivity(), VegetealActivity.class);
                startActivity(toucai);
                break;
        }
    }

    @Override
    public void chooseOrchardResult(TaskInProgressResultBean taskInProgressResultBean) {
        // Called before the code check so the refresh animation stops even when the request fails.
        refresh.finishRefresh();
        if (taskInProgressResultBean.getCode() == 200) {
            list.clear();
            dataBeans = taskInProgressResultBean.getData();
            list.addAll(dataBeans);
            mAdapter.notifyDataSetChanged();

            // Example: the first successful reply with three rows applies row 0; an empty first
            // reply shows the vineyard_1 background. Either way isInit becomes true, so later
            // replies never override a choice.
            if(!isInit){
                if(list.size() > 0) {
                    TaskInProgressResultBean.DataBean bean = list.get(0);
                    farmType = bean.getType();
                    farmId = bean.getId();
                    setPicArr(farmType);
                    setGuoYuan(bean.getHasInsect(), bean.getHasGrass(), bean.getStatus());
                }else {
                    vineyardExchange.setBackgroundResource(R.mipmap.vineyard_1);
                }
                isInit = true;
            }

        }

    }

    @Override
    public void initOrchardOneResult(InitGuoyuanResultBean initGuoyuanResultBean) {
        if (initGuoyuanResultBean.getCode() == 200) {
            farmId = initGuoyuanResultBean.getData().get(0).getId();
            Log.e("userFramsId", farmId + "");
            OrchardDetailsBean orchardDetailsBean = new OrchardDetailsBean();
            orchardDetailsBean.setFarmsId(farmId);
            mPresenter.orchardDetail(orchardDetailsBean);
        }
    }

    @Override
    public void orchardDetailResult(OrchardDetailsResultBean orchardDetailsResultBean) {
        if (orchardDetailsResultBean.getCode() == 200) {
            farmId = orchardDetailsResultBean.getData().getId();
            farmType = orchardDetailsResultBean.getData().getType();
            setPicArr(farmType);
            setGuoYuan(orchardDetailsResultBean.getData().getHasInsect(), orchardDetailsResultBean.getData().getHasGrass(), orchardDetailsResultBean.getData().getStatus());
        } else {
            ToastUtils.showShortToast(getActivity(), orchardDetailsResultBean.getMsg());
        }
    }

    @Override
    public void taskWormGrassResult(TaskWormGrassResultBean taskWormGrassResultBean) {
        if (taskWormGrassResultBean.getCode() == 200) {
            chucao.setVisibility(View.GONE);
            chuchong.setVisibility(View.GONE);
            refreshUser();
        } else {
            ToastUtils.showShortToast(getActivity(), taskWormGrassResultBean.getMsg());
        }
    }
    @Override
    public void taskCollectResult(TaskCollectResultBean taskCollectResultBean) {
        if (taskCollectResultBean.getCode() == 200) {
            ToastUtils.showShortToast(getActivity(), "收获成功");
            shouhuo.setVisibility(View.GONE);
            refreshUser();
        } else {
            ToastUtils.showShortToast(getActivity(), taskCollectResultBean.getMsg());
        }
    }

    @Override
    public void alipayInfoResult(ChangeAlipayResultBean changeAlipayResultBean) {
        if (changeAlipayResultBean.getCode() == 200) {
            String alipay = changeAlipayResultBean.getData().getAliPay();
            if (alipay == null || alipay.equals("")) {
                SPUtils.putBoolean("alipayInfo", false, getActivity());
            } else {
                SPUtils.putBoolean("alipayInfo", true, getActivity());
            }
        } else {
            ToastUtils.showShortToast(getActivity(), changeAlipayResultBean.getMsg());
        }
    }


    @Override
    public void noticeResult(NoticeResultBean noticeResultBean) {
        if (noticeResultBean.getCode() == 200) {
            // Only the first notice title is shown, with trailing spaces appended; with no notice
            // the tip keeps its hint.
            if (!noticeResultBean.getData().getContent().isEmpty()) {
                framNewMsgTip.setText(noticeResultBean.getData().getContent().get(0).getTitle() + "                                             ");
            }
        } else {
            ToastUtils.showShortToast(getActivity(), noticeResultBean.getMsg());
        }

    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter && !isGetData) {
            isGetData = true;
            refreshUser();
        } else {
            isGetData = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void refreshResult(RefreshResultBean refreshResultBean) {
        if (refreshResultBean.getCode() == 200) {
            sunshineNum.setText(refreshResultBean.getData().getSunshine());
            fruitsBeanNum.setText(refreshResultBean.getData().getGoldBean());
            todayFruitsBeanSum.setText(refreshResultBean.getData().getTodayinComeGoldBean());
            SPUtils.putInt("id", refreshResultBean.getData().getId(), getActivity());
            SPUtils.putString("nickname", refreshResultBean.getData().getNickname(), getActivity());
            SPUtils.putString("phone", refreshResultBean.getData().getPhone(), getActivity());
            SPUtils.putInt("level", refreshResultBean.getData().getLevel(), getActivity());
            SPUtils.putString("goldBean", refreshResultBean.getData().getGoldBean(), getActivity());
            SPUtils.putString("sunshine", refreshResultBean.getData().getSunshine(), getActivity());
            SPUtils.putString("todayinComeGoldBean", refreshResultBean.getData().getTodayinComeGoldBean(), getActivity());
            SPUtils.putInt("isReal", refreshResultBean.getData().getIsReal(), getActivity());
            SPUtils.putString("portrait", refreshResultBean.getData().getPortrait(), getActivity());
            SPUtils.putString("invUser", refreshResultBean.getData().getInvUser(), getActivity());
            SPUtils.putString("url", refreshResultBean.getData().getUrl(), getActivity());
            SPUtils.putString("inviteCode", refreshResultBean.getData().getInviteCode(), getActivity());

        }

    }

    @Override
    public void updateVersionResult(CurrentVersionResultBean currentVersionResultBean) {
        if (currentVersionResultBean.getCode() != 200){
            ToastUtils.showShortToast(getActivity(),currentVersionResultBean.getMsg());
        }
    }

    /**
     * chong and cao count as set when equal to 1; status picks the picture and the single visible
     * button. Statuses outside 1 to 4 change nothing. Because setPicArr puts the same resource at
     * pic[0] and pic[1], statuses 1 and 2 look alike.
     */
    public void setGuoYuan(int chong, int cao, int status) {
        switch (status) {
            case 1:
                vineyardExchange.setBackgroundResource(pic[0]);
                chucao.setVisibility(View.GONE);
                chuchong.setVisibility(View.GONE);
                shouhuo.setVisibility(View.GONE);
                break;
            case 2:
                vineyardExchange.setBackgroundResource(pic[1]);
                chucao.setVisibility(View.GONE);
                chuchong.setVisibility(View.GONE);
                shouhuo.setVisibility(View.GONE);
                break;
            case 3:
                vineyardExchange.setBackgroundResource(pic[2]);
                // Example: status 3 with chong 1 and cao 1 shows only chuchong with pic[5]; the
                // break skips the cao branch, so cao is offered only once chong is no longer 1.
                if (chong == 1) {
                    chucao.setVisibility(View.GONE);
                    chuchong.setVisibility(View.VISIBLE);
                    shouhuo.setVisibility(View.GONE);
                    vineyardExchange.setBackgroundResource(pic[5]);
                    // Sends a type 2 request for the current farmId, plays its sound, shows
                    // chuchongGif for about two seconds, and at once switches to the plain status
                    // 3 picture without waiting for the reply.
                    chuchong.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TaskWormGrassBean chu_chong = new TaskWormGrassBean();
                            chu_chong.setFarmsId(farmId);
                            chu_chong.setType(2);
                            mPresenter.taskWormGrass(chu_chong);
                            if (mp != null) {
                                mp.release();
                            }
                            mp = MediaPlayer.create(getActivity(), R.raw.chuchong_music);
                            mp.start();
                            chuchongGif.setVisibility(View.VISIBLE);
                            handler.postDelayed(runnable, 2000);
                            vineyardExchange.setBackgroundResource(pic[2]);
                        }
                    });
                    break;
                }

                // Reached only when chong is not 1; the same sequence with type 1, chucao_music
                // and chucaoGif.
                if (cao == 1) {
                    chucao.setVisibility(View.VISIBLE);
                    chuchong.setVisibility(View.GONE);
                    shouhuo.setVisibility(View.GONE);
                    vineyardExchange.setBackgroundResource(pic[6]);
                    chucao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TaskWormGrassBean chu_cao = new TaskWormGrassBean();
                            chu_cao.setFarmsId(farmId);
                            chu_cao.setType(1);
                            mPresenter.taskWormGrass(chu_cao);
                            if (mp != null) {
                                mp.release();
                            }
                            mp = MediaPlayer.create(getActivity(), R.raw.chucao_music);
                            mp.start();
                            chucaoGif.setVisibility(View.VISIBLE);
                            handler.postDelayed(runnable, 2000);
                            vineyardExchange.setBackgroundResource(pic[2]);
                        }
                    });
                    break;
                }

                // Status 3 with neither flag set: all three buttons hidden and the pic[2]
                // background set above.
                chucao.setVisibility(View.GONE);
                chuchong.setVisibility(View.GONE);
                shouhuo.setVisibility(View.GONE);
                break;
            case 4:
                vineyardExchange.setBackgroundResource(pic[3]);
                shouhuo.setVisibility(View.VISIBLE);
                chucao.setVisibility(View.GONE);
                chuchong.setVisibility(View.GONE);
                // Sends the stored user id and the current farmId, shows the harvest gif from
                // pic[4], switches to the pic[0] background and hides the button at once;
                // taskCollectResult hides it again on success.
                shouhuo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TaskCollectBean taskCollectBean = new TaskCollectBean();
                        taskCollectBean.setUserId(SPUtils.getInt("id", 0, getActivity()));
                        taskCollectBean.setFarmsId(farmId);
                        mPresenter.taskCollect(taskCollectBean);
                        if (mp != null) {
                            mp.release();
                        }
                        mp = MediaPlayer.create(getActivity(), R.raw.music_bg);
                        mp.start();
                        shouhuoGif.setImageResource(pic[4]);
                        shouhuoGif.setVisibility(View.VISIBLE);
                        handler.postDelayed(runnable, 2000);
                        vineyardExchange.setBackgroundResource(pic[0]);
                        shouhuo.setVisibility(View.GONE);
                    }
                });
                break;
            default:
                break;
        }
    }
    /**
     * Types 1 to 6 each fill all seven slots; any other type leaves pic unchanged, still all zeros
     * if no earlier call set it. Only type 1 uses a drawable for its gif slot, and the other types
     * use mipmap resources.
     */
    public void setPicArr(int farmType){
        switch (farmType){
            case 1:
                pic[0] = R.mipmap.vineyard_1;
                pic[1] = R.mipmap.vineyard_1;
                pic[2] = R.mipmap.vineyard_4;
                pic[3] = R.mipmap.vineyard_6;
                pic[4] = R.drawable.putaogif;
                pic[5] = R.mipmap.vineyard_3;
                pic[6] = R.mipmap.vineyard_2;
                break;
            case 2:
                pic[0] = R.mipmap.lizhi_1;
                pic[1] = R.mipmap.lizhi_1;
                pic[2] = R.mipmap.lizhi_4;
                pic[3] = R.mipmap.lizhi_6;
                pic[4] = R.mipmap.lizhigif;
                pic[5] = R.mipmap.lizhi_3;
                pic[6] = R.mipmap.lizhi_2;
                break;
            case 3:
                pic[0] = R.mipmap.lingzhi_1;
                pic[1] = R.mipmap.lingzhi_1;
                pic[2] = R.mipmap.lingzhi_4;
                pic[3] = R.mipmap.lingzhi_6;
                pic[4] = R.mipmap.lingzhigif;
                pic[5] = R.mipmap.lingzhi_3;
                pic[6] = R.mipmap.lingzhi_2;
                break;
            case 4:
                pic[0] = R.mipmap.renshenguo_1;
                pic[1] = R.mipmap.renshenguo_1;
                pic[2] = R.mipmap.renshenguo_4;
                pic[3] = R.mipmap.renshenguo_6;
                pic[4] = R.mipmap.renshenguogif;
                pic[5] = R.mipmap.renshenguo_3;
                pic[6] = R.mipmap.renshenguo_2;
                break;
            case 5:
                pic[0] = R.mipmap.pantao_1;
                pic[1] = R.mipmap.pantao_1;
                pic[2] = R.mipmap.pantao_4;
                pic[3] = R.mipmap.pantao_6;
                pic[4] = R.mipmap.pantaogif;
                pic[5] = R.mipmap.pantao_3;
                pic[6] = R.mipmap.pantao_2;
                break;
            case 6:
                pic[0] = R.mipmap.tianshanxuelian_1;
                pic[1] = R.mipmap.tianshanxuelian_1;
                pic[2] = R.mipmap.tianshanxuelian_4;
                pic[3] = R.mipmap.tianshanxuelian_6;
                pic[4] = R.mipmap.tianshanxueliangif;
                pic[5] = R.mipmap.tianshanxuelian_3;
                pic[6] = R.mipmap.tianshanxuelian_2;
                break;
        }
    }
    @Override
    public void fualt() {

    }

    @Override
    public void onResume() {
        // The service is started before super.onResume; starting one that already runs does not
        // start a second copy.
        Intent intent = new Intent(getActivity(), MusicServer.class);
        getActivity().startService(intent);
        super.onResume();
    }

    @Override
    public void onPause() {
        // Cleared so that coming back triggers a user refresh in onCreateAnimation.
        isGetData = false;
        Intent intent = new Intent(getActivity(), MusicServer.class);
        getActivity().stopService(intent);
        super.onPause();
    }

    @Override
    public void onStop() {
        // Stops the service again after onPause has stopped it; stopping a service that is not
        // running has no effect.
        Intent intent = new Intent(getActivity(), MusicServer.class);
        getActivity().stopService(intent);
        super.onStop();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // A later activity gets a new instance instead of this destroyed one.
        if (mainFragment1 == this) {
            mainFragment1 = null;
        }
    }
}
