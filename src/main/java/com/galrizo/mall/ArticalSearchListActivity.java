/*
 * Shows a paged list of article search results for the keyword passed in the launching intent,
 * with pull-to-refresh and load-more. The first request, the refresh and load-more listeners, and
 * onSearchArticalList all share currentPage, isHasLoad and articalList. Each response appends rows
 * and then either advances the page or marks the end. Refresh resets that state and starts again
 * from page 1. Tapping a row opens the article detail screen with that row's bean.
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
import com.galrizo.mall.bean.MiniListBean;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.bean.SearchListBean;
import com.galrizo.mall.contract.SearchListContract;
import com.galrizo.mall.model.SearchListModel;
import com.galrizo.mall.persenter.SearchListPersenter;
import com.galrizo.mall.widget.SwipeRefreshLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class ArticalSearchListActivity extends BaseActivity<SearchListPersenter, SearchListModel> implements SearchListContract.View, View.OnClickListener {

    /**
     * Read once in initView and reused unchanged for every page request.
     */
    private String keyword;
    private List<MiniListBean.MiniBaseBean> articalList = new ArrayList<>();
    private RecyclerView recyclerview;
    private SwipeRefreshLoadLayout swipeRefreshLayout;
    /**
     * Set only by a "3" response and cleared only by reset; while it is true, load-more shows a
     * toast instead of sending a request.
     */
    private boolean isHasLoad = false;
    /**
     * The page number sent with the next request, starting at 1. It advances only after a "1"
     * response, so a failed request is sent again later with the same page.
     */
    private int currentPage = 1;
    /**
     * The page size, sent as a string with every request.
     */
    private String showCount = "10";
    private SearchArticalMoreListAdapter adapter_artical;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_articals_search;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        keyword=getIntent().getStringExtra("keyword");
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // The adapter is created here, before the first request below, so every response has an
        // adapter to notify.
        setRecyclerView(recyclerview, articalList);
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
                // Worked example: page 1 returns "1" and currentPage becomes 2. Load-more then
                // requests page 2, which returns "3": its rows are appended, currentPage stays 2
                // and isHasLoad becomes true. After that, load-more only shows a toast until a
                // refresh.
                if (isHasLoad)
                    ToastUtils.showShortToast(ArticalSearchListActivity.this, "已加载全部数据");
                else
                    mPresenter.search_mini_article_list(keyword, String.valueOf(currentPage), showCount);
            }
        });
        // The first load, for page 1.
        mPresenter.search_mini_article_list(keyword, String.valueOf(currentPage), showCount);
    }


    /**
     * The list is cleared and the adapter notified before the request is sent.
     */
    private void reset() {
        isHasLoad = false;
        articalList.clear();
        adapter_artical.notifyDataSetChanged();
        // If the page number were not reset, the refresh would request whatever page load-more had
        // reached.
        currentPage = 1;
        mPresenter.search_mini_article_list(keyword, String.valueOf(currentPage), showCount);
    }

    /**
     * articalList is the same instance the adapter holds, so a clicked position indexes the rows
     * on screen.
     */
    private void setRecyclerView(RecyclerView recycler_view, final List<MiniListBean.MiniBaseBean> articalList) {
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter_artical = new SearchArticalMoreListAdapter(this, articalList);
        adapter_artical.setOnItemClickListener(new SearchArticalMoreListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(ArticalSearchListActivity.this, MiniDetailActivity.class);
                intent.putExtra("bean", articalList.get(position));
                startActivity(intent);
            }
        });
        recycler_view.setAdapter(adapter_artical);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void back(View view) {
        finish();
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
    public void onClick(View v) {

    }

    @Override
    public void onSearchList(SearchListBean bean) {

    }

    @Override
    public void onSearchProductList(ProductListBean bean) {

    }

    @Override
    public void onSearchArticalList(MiniListBean bean) {
        // "1": append the page and advance. "3": append the final page without advancing and stop
        // further loading. Any other code shows a toast and stops the indicators.
        if(bean.getResultCode().equals("1")){
            List<MiniListBean.MiniBaseBean> list=bean.getResultList();
            // Rows are appended, not replaced. Only reset clears the list, so after a refresh the
            // list holds only the pages fetched since.
            articalList.addAll(list);
            adapter_artical.notifyDataSetChanged();
            currentPage += 1;
            // Both indicators are cleared on every outcome, whichever gesture started the request.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoadMore(false);
        }else if(bean.getResultCode().equals("3")){
            List<MiniListBean.MiniBaseBean> list=bean.getResultList();
            articalList.addAll(list);
            adapter_artical.notifyDataSetChanged();
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoadMore(false);
            isHasLoad = true;
        }else {
            ToastUtils.showShortToast(ArticalSearchListActivity.this,"获取微刊列表失败");
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoadMore(false);
        }

    }
}
