/*
 * Combined search screen that shows up to three product matches and up to three article matches
 * for the text typed in the search box. Pressing search or Enter, or clearing the box, sends the
 * box text to the presenter's search_list. onSearchList copies the results into the two lists
 * backing the adapters, hides a section that came back empty, shows that section's "more" row when
 * there are three or more results, and sizes each RecyclerView at 70dp per row. The "more" rows
 * open the full product or article search screens with the last searched keyword.
 */
package com.galrizo.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.galrizo.mall.adapter.SearchArticalListAdapter;
import com.galrizo.mall.adapter.SearchProductListAdapter;
import com.galrizo.mall.bean.MiniListBean;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.bean.SearchListBean;
import com.galrizo.mall.contract.SearchListContract;
import com.galrizo.mall.model.SearchListModel;
import com.galrizo.mall.persenter.SearchListPersenter;
import com.galrizo.mall.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsArticalSearchActivity extends BaseActivity<SearchListPersenter, SearchListModel> implements SearchListContract.View,View.OnClickListener {

    private LinearLayout layout_goods_list,layout_articals_list,layout_no_goods;

    private EditText edit_search;

    private RecyclerView recyclerview_product,recyclerview_artical;
    private SearchProductListAdapter adapter_product;
    private SearchArticalListAdapter adapter_artical;
    /**
     * Both lists are shared with their adapters and are changed only in place with clear and add,
     * so the adapters see the new rows; each holds at most three entries.
     */
    private List<SearchListBean.ProductBaseBean> productList = new ArrayList<>();
    private List<SearchListBean.ArticalBaseBean> articleList = new ArrayList<>();
    private RelativeLayout rl_product_more,rl_artical_more;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Holds the text of the last search sent, which the "more" screens receive; it stays null
     * until the first search.
     */
    private String keyword;
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_artical_search;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        layout_goods_list = (LinearLayout) findViewById(R.id.layout_goods_list);
        layout_articals_list = (LinearLayout) findViewById(R.id.layout_articals_list);
        rl_product_more = (RelativeLayout) findViewById(R.id.rl_product_more);
        rl_artical_more = (RelativeLayout) findViewById(R.id.rl_artical_more);

        edit_search = (EditText) findViewById(R.id.edit_search);
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's search action and a hardware Enter key; event can be
                // null for keyboard actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                    search(v);
                    return true;
                }
                return false;
            }
        });
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box also searches; search ignores its view argument and reads the
                // box, so an empty string is sent to the presenter.
                if (TextUtils.isEmpty(s.toString())) {
                    search(null);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        recyclerview_product = (RecyclerView) findViewById(R.id.recyclerview_product);

        setProductRecyclerView(recyclerview_product,productList);
        recyclerview_artical = (RecyclerView) findViewById(R.id.recyclerview_artical);
        setArticalRecyclerView(recyclerview_artical,articleList);
    }

    private void setProductRecyclerView(RecyclerView recycler_view, final List<SearchListBean.ProductBaseBean> productList) {
        // Height is set by setRecyclerviewHeight, not by the content, so the view shows exactly as
        // many 70dp rows as there are items.
        recycler_view.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter_product = new SearchProductListAdapter(this,productList);
        adapter_product.setOnItemClickListener(new SearchProductListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The detail screen takes a ProductListBean.ProductBaseBean, so a new one is built
                // carrying only PRODUCT_ID from the search result.
                ProductListBean.ProductBaseBean productBaseBean = new ProductListBean.ProductBaseBean();
                productBaseBean.setPRODUCT_ID(productList.get(position).getPRODUCT_ID());
                Intent intent = new Intent(GoodsArticalSearchActivity.this, GoodsDetailNewActivity.class);
                intent.putExtra("bean",productBaseBean);
                startActivity(intent);
            }
        });
        recycler_view.setAdapter(adapter_product);
        // Called while the list is still empty, so the view starts at zero height until results
        // arrive.
        setRecyclerviewHeight(recycler_view,productList.size());
    }

    private void setArticalRecyclerView(RecyclerView recycler_view, final List<SearchListBean.ArticalBaseBean> articleList) {
        recycler_view.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter_artical = new SearchArticalListAdapter(this,articleList);
        adapter_artical.setOnItemClickListener(new SearchArticalListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The article result is copied field by field into the MiniBaseBean type that
                // MiniDetailActivity reads from "bean".
                MiniListBean.MiniBaseBean baseBean = new MiniListBean.MiniBaseBean();
                SearchListBean.ArticalBaseBean bean = articleList.get(position);
                baseBean.setARTICLE_ID(bean.getARTICLE_ID());
                baseBean.setBT(bean.getBT());
                baseBean.setZZ(bean.getZZ());
                baseBean.setLX(bean.getLX());
                baseBean.setZZZC(bean.getZZZC());
                baseBean.setCJSJ(bean.getCJSJ());
                baseBean.setISMSF(bean.getISMSF());
                Intent intent = new Intent(GoodsArticalSearchActivity.this, MiniDetailActivity.class);
                intent.putExtra("bean",baseBean);
                startActivity(intent);
            }
        });
        recycler_view.setAdapter(adapter_artical);
        setRecyclerviewHeight(recycler_view,articleList.size());
    }
    private void setRecyclerviewHeight(RecyclerView recycler_view,int size){
        // Height is 70dp converted to pixels times the row count; for example, 3 rows give the
        // pixel size of 210dp and an empty list gives 0.
        int height = DensityUtil.dip2px(this,70);
        // Writes straight into the view's existing LayoutParams object, so every call must pass
        // the current size of the list.
        recycler_view.getLayoutParams().height = height*size;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void back(View view){
        finish();
    }

    @Override
    public void onClick(View view) {

    }

    public void search(View view){
        keyword = edit_search.getText().toString();
        mPresenter.search_list(keyword);
    }
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }
    @Override
    public void onSearchList(SearchListBean bean) {
        // Only resultCode "1" updates the screen; any other code leaves the lists, the sections
        // and the keyboard as they were.
        if (bean.getResultCode().equals("1")){
            List<SearchListBean.ProductBaseBean> products =  bean.getProducts();
            List<SearchListBean.ArticalBaseBean> articles = bean.getArticles();
            // For example, 2 products show both rows with "more" hidden and a 140dp list, 0
            // products hide the whole section, and 5 products show the first three with "more"
            // visible.
            if (products.size() < 3){//小于3个
                if (products.size() > 0){
                    layout_goods_list.setVisibility(View.VISIBLE);
                    productList.clear();
                    productList.addAll(products);
                    adapter_product.notifyDataSetChanged();
                    rl_product_more.setVisibility(View.GONE);
                    setRecyclerviewHeight(recyclerview_product,productList.size());
                }else {
                    layout_goods_list.setVisibility(View.GONE);
                }
            }else {//大于等于3个
                layout_goods_list.setVisibility(View.VISIBLE);
                productList.clear();
                for (int i=0;i<3;i++){
                    SearchListBean.ProductBaseBean baseBean = products.get(i);
                    productList.add(baseBean);
                }

                adapter_product.notifyDataSetChanged();
                rl_product_more.setVisibility(View.VISIBLE);
                setRecyclerviewHeight(recyclerview_product,productList.size());
            }

            // Articles follow the same three-way rule as products, with their own section, adapter
            // and "more" row.
            if (articles.size() < 3){//小于3个
                if (articles.size() > 0){
                    layout_articals_list.setVisibility(View.VISIBLE);
                    articleList.clear();
                    articleList.addAll(articles);
                    adapter_artical.notifyDataSetChanged();
                    rl_artical_more.setVisibility(View.GONE);
                    setRecyclerviewHeight(recyclerview_artical,articleList.size());
                }else {
                    layout_articals_list.setVisibility(View.GONE);
                }
            }else {//大于等于3个
                layout_articals_list.setVisibility(View.VISIBLE);
                articleList.clear();
                for (int i=0;i<3;i++){
                    SearchListBean.ArticalBaseBean baseBean = articles.get(i);
                    articleList.add(baseBean);
                }
                adapter_artical.notifyDataSetChanged();
                rl_artical_more.setVisibility(View.VISIBLE);
                setRecyclerviewHeight(recyclerview_artical,articleList.size());
            }
            //动态隐藏键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null ) {              imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);            }
        }
    }

    @Override
    public void onSearchProductList(ProductListBean bean) {

    }

    @Override
    public void onSearchArticalList(MiniListBean bean) {

    }




    /**
     * Passes the last searched keyword, not the current box text, so the full list matches what is
     * on screen.
     */
    public void skipToProductMore(View view){
        Intent intent = new Intent(GoodsArticalSearchActivity.this,GoodsSearchListActivity.class);
        intent.putExtra("keyword",keyword);
        startActivity(intent);
    }
    public void skipToArticalMore(View view){
        Intent intent = new Intent(GoodsArticalSearchActivity.this,ArticalSearchListActivity.class);
        intent.putExtra("keyword",keyword);
        startActivity(intent);
    }

    @Override
    public void showErrorTip(String msg) {

    }

}
