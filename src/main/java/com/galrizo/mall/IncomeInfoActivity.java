/*
 * Shows a seller's income screen: the total income, the withdrawable balance and a list of seller
 * orders, fetched through AccountPersenter and delivered back to onAccountInfo and
 * onGetSellerOrderList. initView binds the views and wires the adapter to the shared
 * sellerOrderList. onResume then decides what to show from SPHelper.getSfxsry(), so it relies on
 * initView having already assigned every view it touches. The balance text opens
 * BalanceInfoActivity, and the back, apply and pay_center handlers are view click targets.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.adapter.IncomeGoodsListAdapter;
import com.galrizo.mall.bean.AccountBean;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.SellerOrderListBean;
import com.galrizo.mall.contract.AccountContract;
import com.galrizo.mall.model.AccountModel;
import com.galrizo.mall.persenter.AccountPersenter;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.utils.UIResize;
import com.galrizo.mall.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class IncomeInfoActivity extends BaseActivity<AccountPersenter, AccountModel> implements AccountContract.View, View.OnClickListener {
    private TextView text_total_income;
    private TextView text_balance;
    private RecyclerView recyclerview;
    /**
     * The same list instance is handed to the adapter in setRecyclerView, so results must be
     * copied into it in place; assigning a new list here would leave the adapter showing the old
     * one.
     */
    private List<SellerOrderListBean.SellerOrderListBaseBean> sellerOrderList = new ArrayList<>();
    private IncomeGoodsListAdapter adapter;
    private LinearLayout layout_no_income;
    private LinearLayout layout_no_income_order;
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_income;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        ImageView no_wallet = (ImageView)findViewById(R.id.no_wallet);
        UIResize.setLinearResizeUINew3(no_wallet,158,128);
        ImageView no_income_order = (ImageView)findViewById(R.id.no_income_order);
        UIResize.setLinearResizeUINew3(no_income_order,64,64);
        layout_no_income_order = (LinearLayout)findViewById(R.id.layout_no_income_order);
        layout_no_income = (LinearLayout)findViewById(R.id.layout_no_income);
        text_total_income = (TextView)findViewById(R.id.text_total_income);
        text_balance = (TextView)findViewById(R.id.text_balance);
        text_balance.setOnClickListener(this);
        recyclerview = (RecyclerView)findViewById(R.id.recyclerview);
        // Creates the adapter with an empty list. Rows only appear after onGetSellerOrderList
        // fills the list and notifies the adapter.
        setRecyclerView(recyclerview,sellerOrderList);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both server requests are made only when the stored flag is exactly "1". They run on
        // every resume, so the figures and the list refresh whenever the user comes back to this
        // screen.
        if (SPHelper.getSfxsry().equals("1")){
            layout_no_income.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
            text_balance.setEnabled(true);
            mPresenter.get_account_info(SPHelper.getSuserId());
            mPresenter.get_seller_order_list(SPHelper.getSuserId());
        }else{
            text_total_income.setText("0.00");
            text_balance.setText("0.00");
            layout_no_income.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            // Disabling the balance view stops onClick from opening BalanceInfoActivity while only
            // the placeholder zeros are shown.
            text_balance.setEnabled(false);
        }
    }

    private void setRecyclerView(RecyclerView recycler_view, List<SellerOrderListBean.SellerOrderListBaseBean> sellerOrderList) {
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new IncomeGoodsListAdapter(this,sellerOrderList);
        recycler_view.setAdapter(adapter);
    }

    public void back(View view) {
        onBackPressed();
    }

    public void apply(View view) {
        Intent intent = new Intent(this,ApplyActivity.class);
        startActivity(intent);
    }

    public void pay_center(View view) {
        Intent intent = new Intent(this,PayCenterActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.text_balance:
                skipToMyBalance();
                break;
        }
    }
    public void skipToMyBalance() {
        Intent intent = new Intent(IncomeInfoActivity.this,BalanceInfoActivity.class);
        startActivity(intent);
    }
    @Override
    public void onAccountInfo(AccountBean bean) {
        // A message of "1" counts as success. Each amount string is parsed with BigDecimal before
        // formatting, for example "12.5" is passed to Utils.moneyText as 12.5. An empty or null
        // string falls back to the literal "0.00".
        if (bean.getMessage().equals("1")){
            if (!TextUtils.isEmpty(bean.getZTCJE())){
                text_total_income.setText(Utils.moneyText(new BigDecimal(bean.getZTCJE())));
            }else{
                text_total_income.setText("0.00");
            }
            if (!TextUtils.isEmpty(bean.getTCJE())){
                text_balance.setText(Utils.moneyText(new BigDecimal(bean.getTCJE())));
            }else{
                text_balance.setText("0.00");
            }
            // Saves the password state from the account response into SPHelper so other screens
            // can read it later.
            SPHelper.setHasPassword(bean.getHasPasswd());
        }else{
            ToastUtils.showShortToast(this,"获取账户余额失败");
        }

    }

    @Override
    public void onGetSellerOrderList(SellerOrderListBean bean) {
        if (bean.getResultCode().equals("1")){
            // Clears and refills the list in place, then notifies the adapter. When the result
            // code is not "1", the earlier rows stay on screen unchanged.
            sellerOrderList.clear();
            sellerOrderList.addAll(bean.getResultList());
            adapter.notifyDataSetChanged();
            // The empty-order placeholder depends on the refreshed size, so an empty result list
            // shows it and any rows hide it.
            if (sellerOrderList.size() == 0){
                layout_no_income_order.setVisibility(View.VISIBLE);
            }else{
                layout_no_income_order.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onApplyWithdraw(BaseBean bean) {

    }

    @Override
    public void onEditAliAccount(BaseBean bean) {

    }

    @Override
    public void onWithdrawPwdVerify(BaseBean bean) {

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
