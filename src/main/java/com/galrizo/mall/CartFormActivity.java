/*
 * Shows the signed-in user's cart, lets them filter it by PNUM, select items, change quantities
 * and delete entries, and hands the selected items to the order-confirm screen. onResume asks the
 * presenter for the cart, and onOrderFormCartList fills both the visible list and an unfiltered
 * copy. Quantity edits and deletes only send requests; their success callbacks reload the whole
 * cart, so the screen is always rebuilt from the server's answer. Selection lives in each bean's
 * sel flag, and set_total_size recomputes the count and price footer from the visible list after
 * every change.
 */
package com.galrizo.mall;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.adapter.CartFormAdapter;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.CartFormListBean;
import com.galrizo.mall.bean.HomeFomOrderListBean;
import com.galrizo.mall.bean.OrderSearchListBean;
import com.galrizo.mall.contract.OrderFormCartListContract;
import com.galrizo.mall.model.OrderFormCartListModel;
import com.galrizo.mall.persenter.OrderFormCartListPersenter;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.widget.CartNumberEditDialog;

import java.util.ArrayList;
import java.util.List;

public class CartFormActivity extends BaseActivity<OrderFormCartListPersenter, OrderFormCartListModel> implements OrderFormCartListContract.View, View.OnClickListener {

    private LinearLayout layout_no_order;
    private RecyclerView recyclerview;
    private CartFormAdapter adapter;
    /**
     * Visible rows. The adapter is built over this same list object, so it must only be changed in
     * place with clear/addAll; assigning a new list would leave the adapter showing stale data.
     */
    private List<CartFormListBean.CartListBaseBean> cartList = new ArrayList<>();
    private CheckBox cb_all;
    private TextView text_total_price;
    private RelativeLayout rl_bottom;
    private EditText edit_search;
    /**
     * Unfiltered copy of the last server result, which search filters from so that repeated
     * searches never narrow an already narrowed list.
     */
    private List<CartFormListBean.CartListBaseBean> cartSearchList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cart_form;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        layout_no_order = findViewById(R.id.layout_no_order);
        rl_bottom = findViewById(R.id.rl_bottom);
        cb_all = findViewById(R.id.cb_all);
        text_total_price = findViewById(R.id.text_total_price);
        recyclerview = findViewById(R.id.recyclerview);
        // Creates the adapter and wires its row callbacks, so this must run before any list
        // callback calls adapter.notifyDataSetChanged.
        setRecyclerView(recyclerview, cartList);
        edit_search = findViewById(R.id.edit_search);
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the search box reloads the full cart from the server instead of
                // restoring cartSearchList, which also replaces the beans and their selection
                // flags with fresh ones.
                if (TextUtils.isEmpty(s.toString())) {
                    mPresenter.order_form_cart_list(SPHelper.getSuserId());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Filters with a case-insensitive substring match on PNUM. For example, keyword "ab" matches
     * "XAB12". An empty keyword matches every item, because indexOf of an empty string is 0.
     */
    public void search(View view) {
        String keyword = edit_search.getText().toString();
        List<CartFormListBean.CartListBaseBean> cartNewList = new ArrayList<>();
        for (int i = 0; i < cartSearchList.size(); i++) {
            String pnum = cartSearchList.get(i).getPNUM();
            if (pnum.toUpperCase().indexOf(keyword.toUpperCase()) != -1) {
                cartNewList.add(cartSearchList.get(i));
            }
        }
        cartList.clear();
        cartList.addAll(cartNewList);
        adapter.notifyDataSetChanged();
        // Totals are recomputed because they only count selected items that are still visible
        // after filtering.
        set_total_size();

        if (cartList.size() == 0)
            ToastUtils.showShortToast(this, "没有查询到相关订货单");
    }

    @Override
    public void onOrderFormCartList(CartFormListBean bean) {
        // Result code "1" means success. Any other code only shows a toast and leaves the current
        // list on screen.
        if (bean.getResultCode().equals("1")) {
            List<CartFormListBean.CartListBaseBean> list = bean.getResultList();
            cartList.clear();
            cartList.addAll(list);
            cartSearchList.clear();
            cartSearchList.addAll(list);
            adapter.notifyDataSetChanged();
            set_total_size();
            // An empty cart shows the placeholder layout and hides the bottom bar that holds
            // select-all, the total and the pay action.
            if (cartList.size() == 0) {
                layout_no_order.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.GONE);
            } else {
                layout_no_order.setVisibility(View.GONE);
                rl_bottom.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showShortToast(this, "获取购物车列表失败");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, for example after the detail or
        // confirm screen, so quantities changed elsewhere appear here.
        mPresenter.order_form_cart_list(SPHelper.getSuserId());
    }

    /**
     * Every adapter callback passes a position into cartList, the filtered visible list, not into
     * cartSearchList.
     */
    private void setRecyclerView(RecyclerView recycler_view, List<CartFormListBean.CartListBaseBean> cartList) {
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new CartFormAdapter(this, cartList);
        adapter.setHasStableIds(true);
        adapter.setOnItemClickListener(new CartFormAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onCartItemClick(position);
            }
        });

        adapter.setOnItemSelectListener(new CartFormAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                onSelect(position);
            }
        });

        adapter.setOnNumberAddListener(new CartFormAdapter.OnNumberAddListener() {
            @Override
            public void onNumberAdd(int position) {
                add(position);
            }
        });

        adapter.setOnNumberReduceListener(new CartFormAdapter.OnNumberReduceListener() {
            @Override
            public void onNumberReduce(int position) {
                reduce(position);
            }
        });

        adapter.setOnNumberEditListener(new CartFormAdapter.OnNumberEditListener() {
            @Override
            public void onNumberEdit(int position) {
                edit(position);
            }
        });

        adapter.setOnItemLongClickListener(new CartFormAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position) {
                delCart(position);
            }
        });

        recycler_view.setAdapter(adapter);
    }

    private void onCartItemClick(int position) {
        CartFormListBean.CartListBaseBean baseBean = cartList.get(position);
        // The detail screen receives two beans that carry only the reserve-product id and the
        // order-meeting id copied from the cart row.
        OrderSearchListBean.OrderSearchBasebBean bean = new OrderSearchListBean.OrderSearchBasebBean();
        bean.setRESERVEPRODUCT_ID(baseBean.getRESERVEPRODUCT_ID());
        HomeFomOrderListBean.HomeFomOrderBaseBean meeting = new HomeFomOrderListBean().new HomeFomOrderBaseBean();
        meeting.setORDERMEETING_ID(baseBean.getORDERMEETING_ID());
        Intent intent = new Intent(this, OrderFormDetailActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("baseBean", meeting);
        startActivity(intent);
    }

    /**
     * Asks for confirmation first. The positive button deletes by RCART_ID, and onOrderFormCartDel
     * reloads the cart on success.
     */
    private void delCart(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
        builder.setMessage("确定要删除该商品吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mPresenter.order_form_cart_del(cartList.get(position).getRCART_ID());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Reads the checkbox before flipping it itself, then gives every visible item the new state.
     * For example, if it is unchecked, all rows become selected and the box becomes checked.
     */
    public void select_all(View view) {
        boolean isCheck = cb_all.isChecked();
        cb_all.setChecked(!isCheck);
        for (CartFormListBean.CartListBaseBean bean : cartList) {
            bean.setSel(!isCheck);
        }
        adapter.notifyDataSetChanged();
        set_total_size();
    }

    private void edit(int position) {
        CartFormListBean.CartListBaseBean baseBean = cartList.get(position);
        // The dialog opens with the current ACOUNT. Whatever number it returns is sent unchanged
        // as the new quantity.
        CartNumberEditDialog dialog = new CartNumberEditDialog(this, baseBean.getACOUNT(), R.style.CustomDialog);
        dialog.setOnNumberEditListener(new CartNumberEditDialog.OnNumberEditListener() {
            @Override
            public void onNumberEdit(String number) {
                CartFormListBean.CartListBaseBean bean = cartList.get(position);
                mPresenter.order_form_cart_edit(bean.getRCART_ID(), number);
            }
        });
        dialog.show();
    }

    /**
     * An empty ACOUNT counts as 1. Quantities never go below 1: a count of 1 sends nothing, and 3
     * sends "2". The local bean is not changed, so the row updates only after onOrderFormCartEdit
     * reloads the cart.
     */
    private void reduce(int position) {
        CartFormListBean.CartListBaseBean bean = cartList.get(position);
        int number = 1;
        if (!TextUtils.isEmpty(bean.getACOUNT())) {
            number = Integer.parseInt(bean.getACOUNT());
        }
        if (number > 1) {
            number--;
            mPresenter.order_form_cart_edit(bean.getRCART_ID(), String.valueOf(number));
        }
    }

    private void add(int position) {
        CartFormListBean.CartListBaseBean bean = cartList.get(position);
        int number = 1;
        if (!TextUtils.isEmpty(bean.getACOUNT())) {
            number = Integer.parseInt(bean.getACOUNT());
        }
        // Stops at Integer.MAX_VALUE so the increment cannot wrap to a negative number. Otherwise
        // 5 sends "6", and an empty ACOUNT sends "2".
        if (number == Integer.MAX_VALUE) {
            return;
        }
        number ++;
        mPresenter.order_form_cart_edit(bean.getRCART_ID(), String.valueOf(number));
    }

    private void onSelect(int position) {
        CartFormListBean.CartListBaseBean bean = cartList.get(position);
        boolean isCheck = bean.isSel();
        bean.setSel(!isCheck);
        adapter.notifyDataSetChanged();
        set_total_size();
        // Keeps the select-all checkbox in step with the row flags after each single toggle.
        isAllSelected();
    }

    /**
     * Checks the box only when every visible item is selected. An empty list also checks it,
     * because the loop never clears the flag.
     */
    private void isAllSelected() {
        boolean isAllSel = true;
        for (CartFormListBean.CartListBaseBean bean : cartList) {
            if (!bean.isSel()) {
                isAllSel = false;
                break;
            }
        }
        if (isAllSel) {
            cb_all.setChecked(true);
        } else {
            cb_all.setChecked(false);
        }
    }

    public void back(View view) {
        onBackPressed();
    }

    public void add_address(View view) {
        Intent intent = new Intent(this, AddressAddActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    public void pay(View view) {
        Intent intent = new Intent(this, OrderFormConfirmActivity.class);
        // Sends only the selected visible items. With nothing selected, the confirm screen still
        // opens, with an empty list.
        intent.putExtra("selList", getSelectedList());
        startActivity(intent);
    }

    private ArrayList<CartFormListBean.CartListBaseBean> getSelectedList() {
        ArrayList<CartFormListBean.CartListBaseBean> selList = new ArrayList<>();
        for (CartFormListBean.CartListBaseBean bean : cartList) {
            if (bean.isSel()) {
                selList.add(bean);
            }
        }
        return selList;
    }

    public void confirm(View view) {
        Intent intent = new Intent(this, OrderListFormNewActivity.class);
        startActivity(intent);
    }

    @Override
    public void onOrderFormCartDel(BaseBean bean) {
        if (bean.getResultCode().equals("1")) {
            ToastUtils.showShortToast(this, "该商品已删除");
            mPresenter.order_form_cart_list(SPHelper.getSuserId());
        } else {
            ToastUtils.showShortToast(this, "删除商品失败");
        }
    }

    @Override
    public void onOrderFormCartEdit(BaseBean bean) {
        // A failed edit is silent: nothing reloads, and the row keeps its old quantity.
        if (bean.getResultCode().equals("1")) {
            mPresenter.order_form_cart_list(SPHelper.getSuserId());
        }
    }

    @Override
    public void onOrderFormCartConfirm(BaseBean bean) {
        if (bean.getResultCode().equals("1")) {
            ToastUtils.showShortToast(this, "订单已提交");
            // After a successful submit, the user is sent to the order list screen.
            Intent intent = new Intent(this, OrderListFormNewActivity.class);
            startActivity(intent);
        } else {
            ToastUtils.showShortToast(this, "提交订单失败");
        }
    }

    /**
     * Makes two passes over the selected visible items: one sums the quantities, the other sums
     * quantity times price, with an empty ACOUNT counting as 1 and PRICE parsed as a whole number.
     * For example, selected rows (ACOUNT "2", PRICE "30") and (ACOUNT "", PRICE "15") give 3 items
     * and a total of 75.
     */
    private void set_total_size() {
        int total = 0;
        for (CartFormListBean.CartListBaseBean bean : cartList) {
            if (bean.isSel()) {
                int number = 1;
                if (!TextUtils.isEmpty(bean.getACOUNT())) {
                    number = Integer.parseInt(bean.getACOUNT());
                }
                total += number;
            }
        }

        int total_price = 0;
        for (CartFormListBean.CartListBaseBean bean : cartList) {
            if (bean.isSel()) {
                int number = 1;
                if (!TextUtils.isEmpty(bean.getACOUNT())) {
                    number = Integer.parseInt(bean.getACOUNT());
                }
                int price = Integer.parseInt(bean.getPRICE());
                total_price += (number*price);
            }
        }
        text_total_price.setText("合计: " + total + "件  ￥" + total_price);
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
}
