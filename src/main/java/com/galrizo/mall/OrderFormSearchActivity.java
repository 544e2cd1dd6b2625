/*
 * Shows order search results as a three-column grid and pages through them by asking the presenter
 * for one page at a time with a keyword, page number and page size. onOrderFormList appends each
 * returned page to the list shared with the adapter, advances currentPage and decides whether more
 * pages exist. A search, a pull-to-refresh or clearing the search field empties the list and
 * starts again from page 1. Pull-up load-more requests the next page with the current keyword. A
 * separate button opens a small drop-down popup.
 */
package com.galrizo.mall;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.adapter.OrderSearchAdapter;
import com.galrizo.mall.bean.DicListBean;
import com.galrizo.mall.bean.OrderSearchListBean;
import com.galrizo.mall.contract.OrderFormSearchContract;
import com.galrizo.mall.model.OrderFormSearchModel;
import com.galrizo.mall.persenter.OrderFormSearchPersenter;
import com.galrizo.mall.utils.AdapterUtils;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.utils.UIResize;
import com.galrizo.mall.widget.SwipeRefreshLoadLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the View of the order search contract. It keeps the paging state here; requests go
 * through mPresenter.
 */
public class OrderFormSearchActivity extends BaseActivity<OrderFormSearchPersenter, OrderFormSearchModel> implements
        OrderFormSearchContract.View, View.OnClickListener {

    private RecyclerView recyclerview;
    /**
     * The same list object is handed to the adapter in setRecyclerView, so clearing or appending
     * here and then calling notifyDataSetChanged is how the grid is updated.
     */
    private List<OrderSearchListBean.OrderSearchBasebBean> searchList = new ArrayList<>();
    private OrderSearchAdapter adapter;
    private EditText edit_search;
    private SwipeRefreshLoadLayout swipeRefreshLayout;
    /**
     * Kept as a String because it is passed straight to the request. onOrderFormList parses it to
     * compare against the page length.
     */
    private String showCount = "15";//每页显示条数
    /**
     * This is the page the next load-more will request. It moves forward only after a full page
     * arrives, so a failed or short reply leaves it unchanged.
     */
    private int currentPage = 1;//当前页码
    /**
     * Once this is true, load-more only shows a toast until search or reset clears it.
     */
    private boolean isHasLoad = false;//是否已经加载全部数据

    private PopupWindow formWindow; //弹出框
    private View fromView;
    private ImageButton ibtn_add;
    private ImageView pic_loading;
    private Handler handler = new Handler();

    private LinearLayout layout_no_goods;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_form_search;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ibtn_add= (ImageButton) findViewById(R.id.ibtn_add);
        pic_loading = (ImageView) findViewById(R.id.pic_loading);
        layout_no_goods = (LinearLayout) findViewById(R.id.layout_no_goods);
        // After a 2 s delay the loading image fades out. startAlphaAnimation then removes it from
        // layout.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startAlphaAnimation();
            }
        }, 2000);

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        setRecyclerView(recyclerview, searchList);

        edit_search = (EditText) findViewById(R.id.edit_search);
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Clearing the field restarts the list with an empty keyword. Passing null is fine
                // because search never reads its View argument.
                if (TextUtils.isEmpty(charSequence.toString())) {//输入框为空，自动刷新列表
                    search(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //下拉刷新
        swipeRefreshLayout = (SwipeRefreshLoadLayout) findViewById(R.id.recycler_swipe);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLoadLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh keeps the typed keyword and restarts from page 1.
                reset();
            }
        });
        //上拉加载
        swipeRefreshLayout.setLoadMoreListener(new SwipeRefreshLoadLayout.LoadMoreListener() {
            @Override
            public void loadMore() {
                // A toast stands in for a request when the last page has already arrived.
                if (isHasLoad) {
                    Toast.makeText(OrderFormSearchActivity.this, "数据已全部加载", Toast.LENGTH_SHORT).show();
                } else {
                    // Load-more sends the keyword currently in the search field.
                    mPresenter.order_form_list(edit_search.getText().toString(), String.valueOf(currentPage), showCount);
                }
            }
        });

        // The first load uses an empty keyword and page 1.
        mPresenter.order_form_list("", String.valueOf(currentPage), showCount);

    }
    private void startAlphaAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0);
        alphaAnimation.setDuration(1000);
        // fillAfter keeps the image at alpha 0 between the end of the fade and the GONE in
        // onAnimationEnd.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pic_loading.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        pic_loading.startAnimation(alphaAnimation);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    //重置列表
    private void reset() {
        // This matches search: paging state is cleared before page 1 is requested again.
        isHasLoad = false;
        searchList.clear();
        // Notifying before the request empties the grid at once instead of leaving stale rows
        // until the reply arrives.
        adapter.notifyDataSetChanged();
        currentPage = 1;
        mPresenter.order_form_list(edit_search.getText().toString(), String.valueOf(currentPage), showCount);
    }

    private void setRecyclerView(RecyclerView recycler_view, List<OrderSearchListBean.OrderSearchBasebBean> searchList) {
        recycler_view.setHasFixedSize(true);
        // Results are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives the activity's list itself, not a copy made here, which is what
        // lets the notify calls elsewhere refresh it.
        adapter = new OrderSearchAdapter(this, searchList, null);
        recycler_view.setAdapter(adapter);
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }

    }
    public void my_cart_list(View view){
        initFormPopup(ibtn_add);
    }

    @Override
    public void onOrderFormList(OrderSearchListBean bean) {

        // Only resultCode "1" counts as success. Any other code shows a toast and stops both
        // indicators, leaving currentPage as it was, so the next load-more asks for the same page
        // again.
        if (bean.getResultCode().equals("1")) {
                List<OrderSearchListBean.OrderSearchBasebBean> list = bean.getResultList();
                // With showCount "15", a reply of 15 items is treated as a full page: currentPage
                // goes from 1 to 2 and more may follow. A reply of 7 is the last page: isHasLoad
                // becomes true, and if nothing came back the empty-state layout is shown.
                if (list.size() < Integer.parseInt(showCount)) {//显示数据少于当前页显示条数，表明已经加载完成全部数据
                    searchList.addAll(list);
                    adapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setLoadMore(false);
                    isHasLoad = true;
                    if (list.size() == 0) {
                        layout_no_goods.setVisibility(View.VISIBLE);
                    } else {
                        layout_no_goods.setVisibility(View.GONE);
                    }
                } else {
                    searchList.addAll(list);
                    adapter.notifyDataSetChanged();
                    // The page is advanced only here, after a full page has been appended.
                    currentPage++;
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setLoadMore(false);
                    layout_no_goods.setVisibility(View.GONE);
                }
            } else {
                ToastUtils.showShortToast(this, "获取数据失败");
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setLoadMore(false);
            }
    }

    @Override
    public void onOrderFormClassify(DicListBean bean) {

    }

    @Override
    public void onOrderFormSearchList(OrderSearchListBean bean) {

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
    /**
     * The View argument is never read; the keyword always comes from edit_search.
     */
    public void search(View view) {
        String keyword = edit_search.getText().toString();
        // Paging restarts from scratch so the new keyword's results replace rather than extend the
        // old ones.
        isHasLoad = false;
        // The list is emptied and the adapter notified before the request.
        searchList.clear();
        adapter.notifyDataSetChanged();
        currentPage = 1;
        mPresenter.order_form_list(keyword, String.valueOf(currentPage), showCount);
    }
    //创建弹出框
    private void initFormPopup(View v) {
        // The popup is inflated and sized only on first use. Later calls reuse the same window and
        // only reshow it.
        if (formWindow == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            //界面layout
            fromView = mLayoutInflater.inflate(R.layout.popup_form_add, null);
            LinearLayout layout = (LinearLayout) fromView.findViewById(R.id.layout_pop_form_add);
            // UIResize is given fixed width/height numbers for the container and each icon.
            UIResize.setLinearResizeUINew3(layout, 211, 261);
            ImageView pop_chat_add_icon = (ImageView) fromView.findViewById(R.id.pop_chat_add_icon);
            ImageView pop_chat_group_icon = (ImageView) fromView.findViewById(R.id.pop_chat_group_icon);
            ImageView pop_chat_scan_icon = (ImageView) fromView.findViewById(R.id.pop_chat_scan_icon);
            UIResize.setLinearResizeUINew3(pop_chat_add_icon, 40, 32);
            UIResize.setLinearResizeUINew3(pop_chat_group_icon, 44, 33);
            UIResize.setLinearResizeUINew3(pop_chat_scan_icon, 34, 32);
            // The window size is derived from the stored width scale rate and the fixed base
            // values passed to AdapterUtils.
            int width = (int) AdapterUtils.getImageWidth(SPHelper.getScaleRate_W(), 221);
            int height = (int) AdapterUtils.getImageHeight(SPHelper.getScaleRate_W(), 261);
            formWindow = new PopupWindow(fromView, width, height);
        }
        formWindow.setFocusable(true);
        formWindow.setOutsideTouchable(true);
        // A background drawable is set because PopupWindow needs one on older Android versions for
        // outside touches to dismiss it.
        formWindow.setBackgroundDrawable(new BitmapDrawable());
        //在锚点视图下方显示
        formWindow.showAsDropDown(v, 0, 40);
    }
}
