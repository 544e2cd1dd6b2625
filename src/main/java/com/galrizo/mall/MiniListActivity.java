/*
 * Shows a paged, pull-to-refresh list of mini articles, optionally filtered by an id from the
 * launching Intent, and opens a detail screen when a row is tapped. initView wires up the
 * RecyclerView and the swipe layout. onResume and pull-to-refresh both go through reset, which
 * empties the shared list and asks the presenter for page 1. Each successful reply appends to
 * findList, the same list the adapter reads, and advances currentPage, so the next load-more asks
 * for the following page. Result code 3 marks the last page and blocks load-more until the next
 * reset.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.adapter.SearchArticalMoreListAdapter;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.MiniCommentListBean;
import com.galrizo.mall.bean.MiniDetailBean;
import com.galrizo.mall.bean.MiniListBean;
import com.galrizo.mall.contract.MiniArticleListContract;
import com.galrizo.mall.model.MiniArticleListModel;
import com.galrizo.mall.persenter.MiniArticleListPersenter;
import com.galrizo.mall.widget.SwipeRefreshLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class MiniListActivity extends BaseActivity<MiniArticleListPersenter,MiniArticleListModel> implements MiniArticleListContract.View{

    private RecyclerView recyclerview;
    private SearchArticalMoreListAdapter adapter;
    /**
     * Shared by reference with the adapter: rows are appended or cleared here and
     * notifyDataSetChanged then redraws them.
     */
    private List<MiniListBean.MiniBaseBean> findList = new ArrayList<MiniListBean.MiniBaseBean>();
    private SwipeRefreshLoadLayout swipeRefreshLayout;
    /**
     * Page size, sent to the presenter as a string.
     */
    private String showCount = "10";
    /**
     * 1-based page number for the next request; only a result code of 1 advances it.
     */
    private int currentPage = 1;
    /**
     * Set once the last page (result code 3) has arrived; load-more does nothing while it is true.
     */
    private boolean isHasLoad = false;
    private TextView text_title;
    private String zzid = "";
    private String zzname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mini_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        // Either extra may be missing and come back null; TextUtils.isEmpty treats null like an
        // empty string in the checks below, so a missing id is sent as "".
        zzid = getIntent().getStringExtra("zzid");
        zzname = getIntent().getStringExtra("zzname");
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        setRecyclerView(recyclerview, findList);
        swipeRefreshLayout = (SwipeRefreshLoadLayout) findViewById(R.id.recycler_swipe);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLoadLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reset();
            }
        });
        // Load-more reuses currentPage as it stands, so after page 1 arrives and currentPage
        // becomes 2, the next swipe fetches page 2.
        swipeRefreshLayout.setLoadMoreListener(new SwipeRefreshLoadLayout.LoadMoreListener() {
            @Override
            public void loadMore() {
                if(!isHasLoad){
                    if(TextUtils.isEmpty(zzid)){
                        mPresenter.mini_article_list("",String.valueOf(currentPage),showCount);
                    }else{
                        mPresenter.mini_article_list(zzid,String.valueOf(currentPage),showCount);
                    }
                }
            }
        });
        text_title = (TextView) findViewById(R.id.text_title);
        // Without a name, the title keeps the text it already has.
        if(!TextUtils.isEmpty(zzname)){
            text_title.setText(zzname);
        }
    }

    /**
     * Restarts paging: it clears the rows first so the page-1 reply is not appended after old
     * ones, and it lifts the last-page block.
     */
    private void reset(){
        isHasLoad = false;
        findList.clear();
        adapter.notifyDataSetChanged();
        currentPage = 1;
        if(TextUtils.isEmpty(zzid)){
            mPresenter.mini_article_list("",String.valueOf(currentPage),showCount);
        }else{
            mPresenter.mini_article_list(zzid,String.valueOf(currentPage),showCount);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, for example after returning from the
        // detail screen, so the list is fetched again from page 1.
        reset();
    }

    private void setRecyclerView(RecyclerView recycler_view, List<MiniListBean.MiniBaseBean> findList){
        recycler_view.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        adapter = new SearchArticalMoreListAdapter(this, findList);
        adapter.setOnItemClickListener(new SearchArticalMoreListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(MiniListActivity.this,MiniDetailActivity.class);
                // Passes the tapped item itself as the "bean" extra; for putExtra to accept it,
                // the item must be serializable or parcelable.
                intent.putExtra("bean", findList.get(position));
                startActivity(intent);
            }
        });
        recycler_view.setAdapter(adapter);
    }

    public void back(View view) {
        onBackPressed();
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

    @Override
    public void onMiniArticleList(MiniListBean bean) {
        // Code 1 is a normal page: rows are appended and the page counter moves on, so after page
        // 1 currentPage becomes 2.
        if(bean.getResultCode().equals("1")){
            List<MiniListBean.MiniBaseBean> list = bean.getResultList();
            findList.addAll(list);
            adapter.notifyDataSetChanged();
            currentPage++;
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoadMore(false);
        }else if(bean.getResultCode().equals("3")){
            List<MiniListBean.MiniBaseBean> list = bean.getResultList();
            findList.addAll(list);
            adapter.notifyDataSetChanged();
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoadMore(false);
            isHasLoad = true;
        }else{
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoadMore(false);
            ToastUtils.showShortToast(this,"获取数据失败");
        }
    }

    @Override
    public void onMiniArticleDetail(MiniDetailBean bean) {

    }

    @Override
    public void onMiniArticleCommentList(MiniCommentListBean bean) {

    }

    @Override
    public void onMiniArticleCommentAdd(BaseBean bean) {

    }

    @Override
    public void onMiniArticleLike(BaseBean bean) {

    }

    @Override
    public void onArticleCollectionOpt(BaseBean bean) {

    }

    @Override
    public void onActorCareingOpt(BaseBean bean) {

    }
}
