/*
 * Shows a paged article list for the id passed in the launching intent under "zzid", fetched
 * through the presenter ten rows at a time. initView builds the list and the swipe layout, then
 * calls reset to load page 1. Pull-to-refresh calls reset again, and load-more asks for
 * currentPage until a result code of "3" sets isHasLoad. Each page arrives in onMiniArticleList
 * and is appended to findList, the list handed to the adapter. Tapping a row opens
 * MiniDetailActivity with that row's bean.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

public class ActorArticalsListActivity extends BaseActivity<MiniArticleListPersenter,MiniArticleListModel> implements MiniArticleListContract.View,View.OnClickListener{
    private RecyclerView recyclerview;
    /**
     * Passed to the adapter when it is built; this class only clears and appends to it in place
     * and never reassigns it.
     */
    private List<MiniListBean.MiniBaseBean> findList = new ArrayList<>();
    private SearchArticalMoreListAdapter adapter;
    private SwipeRefreshLoadLayout swipeRefreshLayout;
    /**
     * Page size, sent as a string with every request.
     */
    private String showCount="10";
    /**
     * Page number for the next request, starting at 1; reset sets it back to 1 and each "1" result
     * moves it up by one.
     */
    private int currentPage = 1;
    /**
     * Set when the server answers "3"; while it is true, load-more sends nothing. Only reset
     * clears it.
     */
    private boolean isHasLoad = false;
    private String zzid="";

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

        // Null if the intent lacks the extra; the value is passed as is to every list request.
        zzid = getIntent().getStringExtra("zzid");

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);

        // Must run before reset below, because reset calls notifyDataSetChanged on the adapter
        // that this creates.
        setRecyclerView(recyclerview, findList);

        swipeRefreshLayout = (SwipeRefreshLoadLayout) findViewById(R.id.recycler_swipe);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLoadLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reset();
            }
        });
        swipeRefreshLayout.setLoadMoreListener(new SwipeRefreshLoadLayout.LoadMoreListener() {
            @Override public void loadMore() {
                // Once the last page has been seen, load-more gestures send no request.
                if (!isHasLoad) {
                    mPresenter.mini_article_list(zzid,String.valueOf(currentPage),showCount);
                }

            }
        });

        // Initial load of page 1.
        reset();
    }

    /**
     * Empties the shown rows before requesting page 1, so a refresh never mixes old pages with new
     * ones.
     */
    private void reset() {
        isHasLoad = false;
        findList.clear();
        adapter.notifyDataSetChanged();
        currentPage = 1;
        mPresenter.mini_article_list(zzid,String.valueOf(currentPage),showCount);

    }

    /**
     * The findList parameter hides the field of the same name; at its only call site it is the
     * field, so clicks index the same list the adapter shows.
     */
    private void setRecyclerView(RecyclerView recycler_view, final List<MiniListBean.MiniBaseBean> findList) {
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new SearchArticalMoreListAdapter(this, findList);
        adapter.setOnItemClickListener(new SearchArticalMoreListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(ActorArticalsListActivity.this,MiniDetailActivity.class);
                // position indexes findList, which holds rows in the order the pages were
                // appended.
                MiniListBean.MiniBaseBean bean = findList.get(position);
                intent.putExtra("bean",bean);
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
        // "1" appends a page and advances; "3" appends the last page and stops loading more. Any
        // other code shows a toast and stops the refresh indicators, leaving the list and
        // currentPage as they were. Example: after pages 1 and 2 both return "1", currentPage is 3.
        if (bean.getResultCode().equals("1")) {
            List<MiniListBean.MiniBaseBean> list = bean.getResultList();
            findList.addAll(list);
            adapter.notifyDataSetChanged();
            currentPage++;
            // Both the refresh and load-more indicators are cleared, whichever gesture started the
            // request.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoadMore(false);
        } else if (bean.getResultCode().equals("3")){
            List<MiniListBean.MiniBaseBean> list = bean.getResultList();
            findList.addAll(list);
            adapter.notifyDataSetChanged();
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoadMore(false);
            isHasLoad = true;
        } else {
            ToastUtils.showShortToast(this,"获取数据失败");
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoadMore(false);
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

    @Override
    public void onClick(View v) {

    }
}
