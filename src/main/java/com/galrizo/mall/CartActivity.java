/*
 * Shows the logged-in user's shopping cart, where items can be selected, have their quantity
 * changed, be deleted and be sent to checkout, and also shows order-status badges and a
 * free-shipping notice. initView builds the list and adapter, then asks the presenter for the cart
 * and the order counts, but only when a user id is stored. Results come back through the
 * contract's View callbacks. onGetCart refills the shared cartList, selects every item and
 * recomputes the total. Quantity changes and deletions are sent to the presenter and never applied
 * locally; a successful reply reloads the whole cart. Selection lives in each bean's sel flag,
 * which the adapter, the total calculation, the select-all checkbox and pay all read.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xusangbo.basemoudle.base.AppManager;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.adapter.CartAdapter;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.CartListBean;
import com.galrizo.mall.bean.OrderCountBean;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.contract.CartListContract;
import com.galrizo.mall.model.CartListModel;
import com.galrizo.mall.persenter.CartListPersenter;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.utils.UIResize;
import com.galrizo.mall.widget.CartNumberEditDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the View of the cart contract. initPresenter binds the presenter to this view and the
 * model, and the presenter's results arrive in onGetCart, onDelCart, onEditCart and onOrderCount.
 */
public class CartActivity extends BaseActivity<CartListPersenter, CartListModel> implements CartListContract.View, View.OnClickListener {

    private TextView text_total_price;
    private RecyclerView recyclerview;
    /**
     * setRecyclerView hands this same list object to the adapter, and onGetCart refills it in
     * place with clear and addAll. Every position the adapter reports indexes into it.
     */
    private List<CartListBean.CartListBaseBean> cartList = new ArrayList<>();
    private CartAdapter adapter;
    private TextView text_no_pay, text_no_receive, text_no_comment, text_service;
    private RelativeLayout rl_bottom;

    /**
     * Rebuilt on each pay call from the selected beans. It is declared as ArrayList rather than
     * List because the whole list is passed to Intent.putExtra.
     */
    private ArrayList<CartListBean.CartListBaseBean> cartSelList = new ArrayList<>();
    private LinearLayout rl_top;
    private CheckBox cb_all;
    private TextView text_qcd;
    private TextView text_notice;
    private RelativeLayout rl_notice;
    private LinearLayout layout_no_cart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cart;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        rl_notice = (RelativeLayout) findViewById(R.id.rl_notice);
        text_qcd = (TextView) findViewById(R.id.text_qcd);
        // Clears the activity stack through AppManager before it opens the main screen. The
        // empty-cart layout below does the same.
        text_qcd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishAllActivity();
                Intent intent = new Intent(CartActivity.this, MainActivityNew.class);
                startActivity(intent);
            }
        });
        text_notice = (TextView) findViewById(R.id.text_notice);

        UIResize.setLinearResizeUINew3((ImageView) findViewById(R.id.no_cart), 124, 112);

        layout_no_cart = (LinearLayout) findViewById(R.id.layout_no_cart);
        layout_no_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishAllActivity();
                Intent intent = new Intent(CartActivity.this, MainActivityNew.class);
                startActivity(intent);
            }
        });

        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        rl_top = (LinearLayout) findViewById(R.id.rl_top);
        cb_all = (CheckBox) findViewById(R.id.cb_all);
        text_total_price = (TextView) findViewById(R.id.text_total_price);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // The adapter must exist before the requests further down, because onGetCart calls
        // adapter.notifyDataSetChanged.
        setRecyclerView(recyclerview, cartList);

        text_no_receive = (TextView) findViewById(R.id.text_no_receive);
        text_no_pay = (TextView) findViewById(R.id.text_no_pay);
        text_no_comment = (TextView) findViewById(R.id.text_no_comment);
        text_service = (TextView) findViewById(R.id.text_service);

        // With no stored user id, no request is made and set_total_price never runs. The
        // empty-cart view is shown, and the bottom bar and all four order badges are hidden.
        if (!TextUtils.isEmpty(SPHelper.getSuserId())) {
            mPresenter.get_cart(SPHelper.getSuserId());
            mPresenter.order_count(SPHelper.getSuserId());
        } else {
            layout_no_cart.setVisibility(View.VISIBLE);
            rl_bottom.setVisibility(View.GONE);
            text_no_receive.setVisibility(View.GONE);
            text_no_pay.setVisibility(View.GONE);
            text_no_comment.setVisibility(View.GONE);
            text_service.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up a vertical linear list. Each adapter callback passes a row position, and the handler
     * below uses it to index cartList. Tap opens the product, the checkbox toggles selection,
     * plus, minus and edit change the quantity, and a long press asks to delete the item.
     */
    private void setRecyclerView(RecyclerView recycler_view, List<CartListBean.CartListBaseBean> cartList) {
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        recycler_view.setLayoutManager(linearLayoutManager);// 创建布局管理

        recycler_view.setItemAnimator(new DefaultItemAnimator());// 设置Item增加、移除动画

        adapter = new CartAdapter(this, cartList);
        adapter.setOnItemClickListener(new CartAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onCartItemClick(position);
            }
        });
        adapter.setOnItemSelectListener(new CartAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                onSelect(position);
            }
        });
        adapter.setOnNumberAddListener(new CartAdapter.OnNumberAddListener() {
            @Override
            public void onNumberAdd(int position) {
                add(position);
            }
        });
        adapter.setOnNumberReduceListener(new CartAdapter.OnNumberReduceListener() {
            @Override
            public void onNumberReduce(int position) {
                reduce(position);
            }
        });
        adapter.setOnNumberEditListener(new CartAdapter.OnNumberEditListener() {
            @Override
            public void onNumberEdit(int position) {
                edit(position);
            }
        });
        adapter.setOnItemLongClickListener(new CartAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position) {
                delCart(position);
            }
        });
        recycler_view.setAdapter(adapter);
    }

    /**
     * Opens the product detail screen with a new ProductBaseBean that carries only the product id
     * taken from the cart row.
     */
    private void onCartItemClick(int position) {
        CartListBean.CartListBaseBean bean = cartList.get(position);
        ProductListBean.ProductBaseBean productBaseBean = new ProductListBean.ProductBaseBean();
        productBaseBean.setPRODUCT_ID(bean.getPRODUCTID());
        Intent intent = new Intent(this, GoodsDetailNewActivity.class);
        intent.putExtra("bean", productBaseBean);
        startActivity(intent);
    }

    /**
     * Confirms before deleting. The position is read again when the positive button is pressed,
     * and onDelCart reloads the cart on success.
     */
    private void delCart(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
        builder.setMessage("确定要删除该商品吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mPresenter.del_cart(cartList.get(position).getCART_ID());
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
     * 全选
     *
     * @param view
     */
    public void select_all(View view) {
        boolean isCheck = cb_all.isChecked();
        cb_all.setChecked(!isCheck);
        for (CartListBean.CartListBaseBean bean : cartList) {
            bean.setSel(!isCheck);
        }
        adapter.notifyDataSetChanged();
        set_total_price();
    }

    /**
     * Adds up unit price DJ times quantity SL over the selected beans only. An empty SL counts as
     * 1. For example, DJ "12.5" with SL "3" adds 37.5. A DJ that is not a decimal, or a
     * non-integer SL, throws NumberFormatException.
     */
    private void set_total_price() {
        BigDecimal price = BigDecimal.ZERO;
        for (CartListBean.CartListBaseBean bean : cartList) {
            if (bean.isSel()) {
                BigDecimal single_price = new BigDecimal(bean.getDJ());
                int number = 1;
                if (!TextUtils.isEmpty(bean.getSL())) {
                    number = Integer.parseInt(bean.getSL());
                }
                BigDecimal current_price = single_price.multiply(BigDecimal.valueOf(number));
                price = price.add(current_price);
            }
        }

        // doubleValue drops trailing zeros of the BigDecimal sum, so a sum of 37.50 is shown as
        // 37.5.
        text_total_price.setText("合计: ￥" + price.doubleValue());

        // The threshold from SPHelper.getMryf() must parse as a decimal number. With a threshold of 99 and
        // a total of 37.5, the notice reads 还差61.5元免运费. With nothing selected, it reads
        // 购满99.0元免运费.
        BigDecimal mryf = new BigDecimal(SPHelper.getMryf());
        if (price.compareTo(mryf) < 0) {
            BigDecimal s = mryf.subtract(price);
            text_qcd.setText("去凑单");
            // A zero total means nothing is selected or everything costs 0, so the full threshold
            // is shown instead of the remaining amount.
            if (price.signum() == 0) {
                text_notice.setText("购满" + s.doubleValue() + "元免运费");
            } else {
                text_notice.setText("还差" + s.doubleValue() + "元免运费");
            }

        } else {
            // At or above the threshold, the "去凑单" prompt is emptied rather than hidden.
            text_qcd.setText("");
            text_notice.setText("你可以免运费了");
        }

    }

    /**
     * Opens CartNumberEditDialog preloaded with the current SL. The string it returns is sent
     * unchanged, together with the row's YS and GG. The bean is fetched again inside the callback
     * using the same position.
     */
    private void edit(final int position) {
        CartListBean.CartListBaseBean baseBean = cartList.get(position);
        CartNumberEditDialog dialog = new CartNumberEditDialog(this, baseBean.getSL(), R.style.CustomDialog);
        dialog.setOnNumberEditListener(new CartNumberEditDialog.OnNumberEditListener() {
            @Override
            public void onNumberEdit(String s) {
                CartListBean.CartListBaseBean bean = cartList.get(position);
                mPresenter.edit_cart(bean.getCART_ID(), bean.getYS(), bean.getGG(), String.valueOf(s));
            }
        });
        dialog.show();
    }

    /**
     * Lowers the quantity by one, down to a floor of 1. At 1, nothing is sent, so an item can only
     * be removed through the long-press delete. For example, SL "3" sends "2".
     */
    private void reduce(int position) {
        CartListBean.CartListBaseBean bean = cartList.get(position);
        int number = 1;
        if (!TextUtils.isEmpty(bean.getSL())) {
            number = Integer.parseInt(bean.getSL());
        }
        if (number > 1) {
            number--;

            // The bean's SL is left as it is. The new number shows up only after onEditCart
            // succeeds and the cart is reloaded.
            mPresenter.edit_cart(bean.getCART_ID(), bean.getYS(), bean.getGG(), String.valueOf(number));
        }
    }

    /**
     * Raises the quantity by one. An empty SL counts as 1, so the first press sends "2".
     */
    private void add(int position) {
        CartListBean.CartListBaseBean bean = cartList.get(position);
        int number = 1;
        if (!TextUtils.isEmpty(bean.getSL())) {
            number = Integer.parseInt(bean.getSL());
        }
        // Stops at Integer.MAX_VALUE so the increment cannot wrap around to a negative number.
        if (number == Integer.MAX_VALUE) {
            return;
        }
        number++;

        mPresenter.edit_cart(bean.getCART_ID(), bean.getYS(), bean.getGG(), String.valueOf(number));
    }

    /**
     * Toggles one row, redraws the list, recomputes the total, and then syncs cb_all with the new
     * selection.
     */
    private void onSelect(int position) {
        CartListBean.CartListBaseBean bean = cartList.get(position);
        boolean isCheck = bean.isSel();
        bean.setSel(!isCheck);
        adapter.notifyDataSetChanged();
        set_total_price();
        isAllSelected();
    }

    /**
     * Checks cb_all only when every bean is selected. An empty cart passes the loop, so the box
     * ends up checked.
     */
    private void isAllSelected() {
        boolean isAllSel = true;
        for (CartListBean.CartListBaseBean bean : cartList) {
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

    /**
     * Called from a layout view, so it takes a View argument it does not use.
     */
    public void back(View view) {
        onBackPressed();
    }

    public void add_address(View view) {
        Intent intent = new Intent(this, AddressAddActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * A result code of "1" means success. Each successful load marks every item as selected, so
     * any manual selection is lost on every reload, including the reloads after quantity changes
     * and deletions.
     */
    @Override
    public void onGetCart(CartListBean bean) {
        if (bean.getResultCode().equals("1")) {
            cartList.clear();
            cartList.addAll(bean.getResultList());
            for (CartListBean.CartListBaseBean bean1 : cartList) {
                bean1.setSel(true);
            }
            adapter.notifyDataSetChanged();
            set_total_price();
            isAllSelected();
            // Switches between the empty-cart view and the bottom checkout bar based on the
            // refreshed list size.
            if (cartList.size() == 0) {
                layout_no_cart.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.GONE);
            } else {
                layout_no_cart.setVisibility(View.GONE);
                rl_bottom.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showShortToast(this, "获取心愿单失败");
        }
    }

    @Override
    public void onDelCart(BaseBean bean) {
        // After a successful delete, the cart is fetched again instead of removing the row
        // locally.
        if (bean.getResultCode().equals("1")) {
            ToastUtils.showShortToast(this, "该商品已删除");
            mPresenter.get_cart(SPHelper.getSuserId());
        } else {
            ToastUtils.showShortToast(this, "删除商品失败");
        }
    }

    /**
     * A failed edit is silent: the bean keeps its old SL and nothing is reloaded.
     */
    @Override
    public void onEditCart(BaseBean bean) {
        if (bean.getResultCode().equals("1")) {
            mPresenter.get_cart(SPHelper.getSuserId());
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

    /**
     * Uses only the first entry of the result list. Each badge is shown with its count only when
     * that string is non-empty. A failed call or an empty or null list hides all four badges.
     */
    @Override
    public void onOrderCount(OrderCountBean bean) {
        if (bean.getResultCode().equals("1")) {
            if (bean.getResultList() != null && bean.getResultList().size() > 0) {
                OrderCountBean.OrderCountBaseBean baseBean = bean.getResultList().get(0);

                // Mapping of fields to badges: DSH fills text_no_receive, DFK fills text_no_pay,
                // DPJ fills text_no_comment, and SHTHH fills text_service.
                if (!TextUtils.isEmpty(baseBean.getDSH())) {
                    text_no_receive.setText(baseBean.getDSH());
                    text_no_receive.setVisibility(View.VISIBLE);
                } else {
                    text_no_receive.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(baseBean.getDFK())) {
                    text_no_pay.setText(baseBean.getDFK());
                    text_no_pay.setVisibility(View.VISIBLE);
                } else {
                    text_no_pay.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(baseBean.getDPJ())) {
                    text_no_comment.setText(baseBean.getDPJ());
                    text_no_comment.setVisibility(View.VISIBLE);
                } else {
                    text_no_comment.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(baseBean.getSHTHH())) {
                    text_service.setText(baseBean.getSHTHH());
                    text_service.setVisibility(View.VISIBLE);
                } else {
                    text_service.setVisibility(View.GONE);
                }
            } else {
                text_no_receive.setVisibility(View.GONE);
                text_no_pay.setVisibility(View.GONE);
                text_no_comment.setVisibility(View.GONE);
                text_service.setVisibility(View.GONE);
            }
        } else {
            text_no_receive.setVisibility(View.GONE);
            text_no_pay.setVisibility(View.GONE);
            text_no_comment.setVisibility(View.GONE);
            text_service.setVisibility(View.GONE);
        }
    }

    /**
     * 结算
     *
     * @param view
     */
    public void pay(View view) {
        cartSelList.clear();
        for (CartListBean.CartListBaseBean bean : cartList) {
            if (bean.isSel()) {
                cartSelList.add(bean);
            }
        }

        Intent intent = new Intent(this, OrderConfirmListActivity.class);
        intent.putExtra("list", cartSelList);
        startActivity(intent);
    }

    /**
     * 去待付款
     *
     * @param view
     */
    public void skipToNopay(View view) {
        if (!TextUtils.isEmpty(SPHelper.getSuserId())) {
            Intent intent = new Intent(this, OrderNoPayListActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 110);
            overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2);
        }
    }

    /**
     * 去待接收
     *
     * @param view
     */
    public void skipToNoreceive(View view) {
        if (!TextUtils.isEmpty(SPHelper.getSuserId())) {
            Intent intent = new Intent(this, OrderNoReceiveListActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 110);
            overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2);
        }
    }

    /**
     * 去待评论
     *
     * @param view
     */
    public void skipToNocomment(View view) {
        if (!TextUtils.isEmpty(SPHelper.getSuserId())) {
            Intent intent = new Intent(this, OrderNoCommentListActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 110);
            overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2);
        }
    }

    /**
     * 去待售后
     *
     * @param view
     */
    public void skipToService(View view) {
        if (!TextUtils.isEmpty(SPHelper.getSuserId())) {
            Intent intent = new Intent(this, OrderServiceListActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 110);
            overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2);
        }
    }

    /**
     * 去我的全部订单
     *
     * @param view
     */
    public void skipToAllOrder(View view) {
        if (!TextUtils.isEmpty(SPHelper.getSuserId())) {
            Intent intent = new Intent(this, OrderListNewActivity.class);
            startActivityForResult(intent, 100);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 110);
            overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2);
        }
    }

    /**
     * The message list opens without any login check, unlike the order shortcuts above.
     */
    public void skipToMsgList(View view) {
        Intent intent = new Intent(this, MessageListActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on result code 100 whatever the request code was, and on the login screen's
        // 110.
        if (resultCode == 100 || resultCode == 110) {
            mPresenter.get_cart(SPHelper.getSuserId());
            mPresenter.order_count(SPHelper.getSuserId());
        }
    }
}
