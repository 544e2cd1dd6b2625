/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more. A page
 * of exactly 10 records advances currentPage for the next load, and a shorter page sets isHasLoad
 * so later load-more gestures only show a toast. Refresh clears the list and starts again from
 * page 1. The list object is shared with the adapter, so each change is followed by
 * notifyDataSetChanged.
 */
package com.galrizo.mall;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.adapter.WithdrawAdapter;
import com.galrizo.mall.bean.WithdrawListBean;
import com.galrizo.mall.contract.WithdrawListContract;
import com.galrizo.mall.model.WithdrawListModel;
import com.galrizo.mall.persenter.WithdrawListPersenter;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.widget.SwipeRefreshLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class WithdrawListActivity extends BaseActivity<WithdrawListPersenter,WithdrawListModel> implements WithdrawListContract.View,View.OnClickListener{


    private SwipeRefreshLoadLayout swipeRefreshLayout;
    private RecyclerView recyclerview;

    /**
     * The same instance is given to the adapter, so clear and addAll followed by
     * notifyDataSetChanged update the view.
     */
    private List<WithdrawListBean.WithdrawBaseBean> withdrawList = new ArrayList<>();
    private WithdrawAdapter adapter;
    /**
     * The 1-based number of the next page to request.
     */
    private int currentPage = 1;
    /**
     * Set once a short page arrives; it is cleared only by reset.
     */
    private boolean isHasLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);

        // Creates the adapter, which reset and onWithDraw rely on, so it runs before any listener
        // or request is set up.
        setRecyclerView(recyclerview,withdrawList);

        swipeRefreshLayout = (SwipeRefreshLoadLayout) findViewById(R.id.recycler_swipe);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLoadLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reset();
            }
        });

        swipeRefreshLayout.setLoadMoreListener(new SwipeRefreshLoadLayout.LoadMoreListener() {
            @Override
            public void loadMore() {
                if (isHasLoad == true){
                    Toast.makeText(WithdrawListActivity.this, "数据已全部加载", Toast.LENGTH_SHORT).show();
                } else {
                    // Requests currentPage, which onWithDraw advances only after a full page.
                    mPresenter.withdraw_list(SPHelper.getSuserId(),String.valueOf(currentPage));
                }
            }
        });

        // Initial load of page 1.
        mPresenter.withdraw_list(SPHelper.getSuserId(),String.valueOf(currentPage));
    }

    private void reset() {
        // The flag, rows and page are reset, and the cleared list is shown, before page 1 is
        // requested again.
        isHasLoad = false;
        withdrawList.clear();
        adapter.notifyDataSetChanged();
        currentPage = 1;
        mPresenter.withdraw_list(SPHelper.getSuserId(),String.valueOf(currentPage));
    }

    private void setRecyclerView(RecyclerView recycler_view, List<WithdrawListBean.WithdrawBaseBean> withdrawList) {
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new WithdrawAdapter(this, withdrawList);
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    public void back(View view){//返回
        onBackPressed();
    }

    @Override
    public void onWithDraw(WithdrawListBean bean) {
        if(bean.getResultCode().equals("1")){

            List<WithdrawListBean.WithdrawBaseBean> list = bean.getResultList();

            // A full page may mean more records exist: 10 rows move currentPage from 1 to 2, while
            // 7 rows are appended and set isHasLoad without changing the page. A final page of
            // exactly 10 needs one more request, which returns fewer rows and ends loading.
            if (list.size() == 10){
                withdrawList.addAll(list);
                adapter.notifyDataSetChanged();
                currentPage++;
                // Both the refresh and load-more indicators are stopped in every branch.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setLoadMore(false);

            } else {
                withdrawList.addAll(list);
                adapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setLoadMore(false);
                isHasLoad = true;
            }
        }else{
            // On failure currentPage is unchanged, so the next load-more asks for the same page
            // again.
            ToastUtils.showShortToast(this,"获取数据失败");
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoadMore(false);
        }
    }

}
