/*
 * Shows a paged article list in a RecyclerView inside a SwipeRefreshLoadLayout, fetched through
 * the presenter's mini_article_list with an empty keyword and a page size of 10. findList is the
 * one list shared by the adapter, the item click and the response handler. Pull-to-refresh and the
 * first load both go through reset, which empties the list and asks for page 1, while load-more
 * asks for currentPage unless isHasLoad is set. onMiniArticleList appends each accepted page,
 * moves currentPage on and stops both spinners.
 */
package com.galrizo.mall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.MiniDetailActivity;
import com.galrizo.mall.R;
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

/**
 * The Discover tab: all articles, newest first, ten a page; a tap opens the article.
 */
public class FindFragment extends BaseFragment<MiniArticleListPersenter, MiniArticleListModel> implements MiniArticleListContract.View {
    private SearchArticalMoreListAdapter adapter;
    /**
     * The same object is handed to the adapter and indexed by the item click, so it is cleared and
     * appended in place and never replaced.
     */
    private List<MiniListBean.MiniBaseBean> findList = new ArrayList<>();
    private SwipeRefreshLoadLayout swipeRefreshLayout;
    /**
     * Kept as a string because mini_article_list takes string arguments.
     */
    private String showCount = "10";
    /**
     * Next page to ask for, starting at 1: after pages 1 and 2 have arrived it holds 3.
     */
    private int currentPage = 1;
    /**
     * Set by a response with result code 3; while it is true, load-more sends nothing until reset
     * clears it.
     */
    private boolean isHasLoad = false;

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_find;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        RecyclerView recyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SearchArticalMoreListAdapter(getActivity(), findList);
        adapter.setOnItemClickListener(new SearchArticalMoreListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), MiniDetailActivity.class);
                // position indexes findList directly, so the list must hold what the adapter
                // shows; putExtra needs the item to be Serializable or Parcelable.
                intent.putExtra("bean", findList.get(position));
                startActivity(intent);
            }
        });
        recyclerview.setAdapter(adapter);
        swipeRefreshLayout = (SwipeRefreshLoadLayout) rootView.findViewById(R.id.recycler_swipe);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLoadLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reset();
            }
        });
        swipeRefreshLayout.setLoadMoreListener(new SwipeRefreshLoadLayout.LoadMoreListener() {
            @Override
            public void loadMore() {
                if (!isHasLoad) {
                    mPresenter.mini_article_list("", String.valueOf(currentPage), showCount);
                }
            }
        });
        reset();
    }

    /**
     * The clear must come before the request: onMiniArticleList only appends, so without it a
     * refresh would show the old rows followed by page 1 again.
     */
    private void reset() {
        isHasLoad = false;
        findList.clear();
        adapter.notifyDataSetChanged();
        currentPage = 1;
        mPresenter.mini_article_list("", String.valueOf(currentPage), showCount);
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
        // Codes 1 and 3 both carry a page. Any other code leaves currentPage alone, so after a
        // failed load of page 2 the next load-more asks for page 2 again.
        if (bean.getResultCode().equals("1") || bean.getResultCode().equals("3")) {
            findList.addAll(bean.getResultList());
            adapter.notifyDataSetChanged();
            currentPage++;
            isHasLoad = bean.getResultCode().equals("3");
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoadMore(false);
        } else {
            ToastUtils.showShortToast(getActivity(), "获取数据失败");
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoadMore(false);
        }
    }

    @Override
    public void onMiniArticleDetail(MiniDetailBean bean) {

    }

    @Override
    public void onMiniArticleLike(BaseBean publicBean) {

    }

    @Override
    public void onArticleCollectionOpt(BaseBean publicBean) {

    }

    @Override
    public void onMiniArticleCommentList(MiniCommentListBean bean) {

    }

    @Override
    public void onMiniArticleCommentAdd(BaseBean publicBean) {

    }

    @Override
    public void onActorCareingOpt(BaseBean publicBean) {

    }
}
