/*
 * Shows a paged list of notices with pull-to-refresh and load-more, and opens a popup with a
 * notice's title, body and time when an item is tapped. Each request sends the current pageNo and
 * a page size of 10 to the presenter, which answers through noticeResult or fualt. Those two
 * methods end the refresh animations and decide whether more pages may be loaded. The field list
 * backs the adapter, so it is changed in place and the adapter is then told to redraw.
 */
package com.lantarix.theframs.mvp.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantarix.theframs.R;
import com.lantarix.theframs.adapter.NoticeAdapter;
import com.lantarix.theframs.base.BaseMainActivity;
import com.lantarix.theframs.mvp.contarct.NoticeContract;
import com.lantarix.theframs.mvp.model.bean.NoticeBean;
import com.lantarix.theframs.mvp.model.bean.NoticeResultBean;
import com.lantarix.theframs.mvp.presenter.NoticePresenter;
import com.lantarix.theframs.util.Back;
import com.lantarix.theframs.util.LiWindow;
import com.lantarix.theframs.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseMainActivity<NoticeContract.Presenter> implements NoticeContract.View {
    @BindView(R.id.notice_return)
    ImageButton noticeReturn;
    private RecyclerView mRecyclerView;
    private NoticeAdapter noticeAdapter;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    List<NoticeResultBean.DataBean.ContentBean> contentBeans;
    /**
     * Page of the latest request. It starts at 1, is reset by pull-to-refresh, is raised by
     * load-more and is lowered again when that load fails.
     */
    int pageNo = 1;
    private int size = 10;
    // 弹框中新添加的控件
    private TextView topTitle,leftTitle,centerContent,rightCreateTime;
    private ImageButton noticeInfoReturn;


    /**
     * Same list object the adapter was built with, so clearing or appending here is what the
     * adapter shows. Popup taps also read from it by position.
     */
    List<NoticeResultBean.DataBean.ContentBean> list = new ArrayList<NoticeResultBean.DataBean.ContentBean>();

    @Override
    protected int getLayout() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initData() {
        NoticeBean bean = new NoticeBean();
        bean.setPage(pageNo);  // 页码
        bean.setPageSize(size); // 条数
        mPresenter.notice(bean);

        mRecyclerView = findViewById(R.id.notice_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        noticeAdapter = new NoticeAdapter(R.layout.activity_notice_item, list);
        mRecyclerView.setAdapter(noticeAdapter);

        noticeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the child view with id notice_item open the popup; other child
                // clicks are ignored.
                if (view.getId() == R.id.notice_item) {
                    // 进入公告内容
                    LiWindow li_window = new LiWindow(NoticeActivity.this);
                    View notice_content = LayoutInflater.from(NoticeActivity.this).inflate(R.layout.notice_content, null);
                    li_window.showCenterMatchParent(notice_content);
                    topTitle = notice_content.findViewById(R.id.top_title);
                    leftTitle = notice_content.findViewById(R.id.left_title);
                    centerContent = notice_content.findViewById(R.id.notice_content_info);
                    rightCreateTime = notice_content.findViewById(R.id.right_bottom_creattime);
                    noticeInfoReturn = notice_content.findViewById(R.id.notice_info_return);

                    topTitle.setText(list.get(position).getTitle());
                    leftTitle.setText(list.get(position).getTitle());
                    centerContent.setText(list.get(position).getContent());
                    rightCreateTime.setText(list.get(position).getCreateTime());

                    noticeInfoReturn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Back back = new Back();
                            back.onBack();
                        }
                    });

                }
            }
        });

        //下拉刷新
        refresh.setOnRefreshListener(refreshLayout -> {
            // Starting again from page 1 makes noticeResult clear the list before it adds the
            // fresh results.
            pageNo = 1;
            initNotice();
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            // Moves to the next page before the request; if that request fails, noticeResult or
            // fualt steps pageNo back.
            pageNo += 1;
            bean.setPage(pageNo);
            initNotice();
        });
    }

    private void initNotice() {
        NoticeBean bean = new NoticeBean();
        bean.setPage(pageNo);
        bean.setPageSize(size);
        mPresenter.notice(bean);
    }

    @Override
    protected NoticeContract.Presenter onCreatePresenter() {
        return new NoticePresenter(this, this);
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    @Override
    public void noticeResult(NoticeResultBean noticeResultBean) {
        // Both finish calls run whatever the outcome, so neither the refresh nor the load-more
        // spinner is left running.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (noticeResultBean.getCode() == 200) {
            // Only a first-page result replaces the list; later pages append to it.
            if (pageNo == 1) {
                list.clear();
            }

            contentBeans = noticeResultBean.getData().getContent();
            if (contentBeans != null) {
                list.addAll(contentBeans);
            }
            noticeAdapter.notifyDataSetChanged();
            // Load-more stays on only when a full page came back. With size 10, a page of 10 items
            // enables it, while a page of 7 or an empty page turns it off.
            if (contentBeans != null && contentBeans.size() == size) {
                refresh.setEnableLoadMore(true);
            } else {
                refresh.setEnableLoadMore(false);
            }
        } else {
            // A failed load-more gives its page back, so the next one asks for it again.
            if (pageNo > 1) {
                pageNo--;
            }
            ToastUtils.showShortToast(this, noticeResultBean.getMsg());
        }
    }

    @Override
    public void fualt() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // Same page roll-back as a failed result, so a later load-more asks for the failed page
        // again; page 1 is never lowered.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @OnClick(R.id.notice_return)
    public void onViewClicked() {
        finish();
    }
}
