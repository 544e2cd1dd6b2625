/*
 * Binds orders awaiting receipt into RecyclerView rows with the order id, product count, order
 * time and a payable total from getTrueTotalPrice. Single-product orders use a fixed block, and
 * any other count uses a nested horizontal list from OrderBaseNopayListAdapter. The order's DDZT
 * decides the row's status text and whether btn_confirm_receive cancels or confirms. Three
 * listeners (cancel, confirm, buy again) each receive the bind-time row position, and the one a
 * button calls must be set before it is clicked. Row taps and nested item taps open
 * OrderDetailActivity with the order bean.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrizo.mall.OrderDetailActivity;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.OrderSingleListBean;
import com.galrizo.mall.utils.SPHelper;

import java.math.BigDecimal;
import java.util.List;

public class OrderNoreceiveListAdapter extends RecyclerView.Adapter<OrderNoreceiveListAdapter.ViewHolder> {

    private Context context;
    /**
     * Row i binds orderList.get(i); the list must be non-null and each entry needs getOrderObj()
     * and getOrdproList().
     */
    private List<OrderSingleListBean.OrderSingleBaseBean> orderList;
    private DisplayImageOptions defaultDisplayImageOptions;//默认图片


    public OrderNoreceiveListAdapter(Context context, List<OrderSingleListBean.OrderSingleBaseBean> orderList) {
        this.context = context;
        this.orderList = orderList;
        // Shared by all rows: images are decoded as ARGB_8888 and cached on disk only, with
        // img_default_new shown until loaded.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisk(true).cacheInMemory(false).
                showImageOnLoading(R.mipmap.img_default_new).build();
    }

    @Override
    public OrderNoreceiveListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item root keeps the parent's
        // layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_order_noreceive_item, parent, false);
        OrderNoreceiveListAdapter.ViewHolder viewHolder = new OrderNoreceiveListAdapter.ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The cancel, confirm and buy-again listeners all capture this value, fixed at bind time.
        final int currentPosition = position;
        //获取当前的对象
        final OrderSingleListBean.OrderSingleBaseBean bean = orderList.get(position);

        //获取当前订单的商品数量
        int size = bean.getOrdproList().size();
        holder.order_number.setText("订单编号:" + bean.getOrderObj().getORDER_ID());
        holder.order_goods_number.setText(String.valueOf(size));
        // The float total is shown via String.valueOf, so a total of 38 appears as "38.0".
        holder.text_pay.setText(String.valueOf(getTrueTotalPrice(bean.getOrdproList())));
        holder.text_time.setText(bean.getOrderObj().getXDSJ());

        // Exactly one product shows the fixed block; 0 or 2+ products show the nested list. Both
        // branches set both visibilities because holders are recycled. The colour/spec text has
        // four cases. YS "red" with CPGG "XL" shows both parts. Either one alone shows just that
        // part. Neither shows "", which clears the old text of a recycled row.
        if (bean.getOrdproList().size() == 1) {
            holder.rl_goods_info.setVisibility(View.VISIBLE);
            holder.recyclerview.setVisibility(View.GONE);
            //单个商品的情况
            OrderSingleListBean.OrderSingleProductBaseBean firstBean = bean.getOrdproList().get(0);
            //商品图片
            ImageLoader.getInstance().displayImage("http://img.shop.example:80/" + firstBean.getCptx(), holder.order_goods_icon, defaultDisplayImageOptions);
            //金额
            holder.goods_price.setText(firstBean.getDJ());
            //商品名称
            holder.goods_name.setText(firstBean.getPRODUCTNAME());
            //若颜色和规格均存在，显示组合格式
            if (!TextUtils.isEmpty(firstBean.getCPGG()) && !TextUtils.isEmpty(firstBean.getYS()))
                holder.goods_info.setText("颜色：" + firstBean.getYS() + "   规格：" + firstBean.getCPGG());
            else if (!TextUtils.isEmpty(firstBean.getYS()))
                holder.goods_info.setText("颜色：" + firstBean.getYS());
            else if (!TextUtils.isEmpty(firstBean.getCPGG()))
                holder.goods_info.setText("规格：" + firstBean.getCPGG());
            else
                holder.goods_info.setText("");

        } else {
            // The nested list is rebuilt with a fresh adapter on every bind.
            holder.rl_goods_info.setVisibility(View.GONE);
            holder.recyclerview.setVisibility(View.VISIBLE);
            //其他情况，显示水平列表
            setRecyclerView(holder.recyclerview, bean.getOrdproList(), bean);
        }

        //列表点击
        holder.rl_order_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order bean must be Serializable or Parcelable for this putExtra overload;
                // OrderDetailActivity reads it under "bean".
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("bean", bean);
                context.startActivity(intent);
            }
        });
        //订单状态为2时可取消订单，否则可确认收货
        if (Integer.parseInt(bean.getOrderObj().getDDZT()) == 2) {
            // DDZT is parsed with Integer.parseInt, so a non-numeric status throws. For DDZT 2,
            // the row shows "正在出库", hides buy-again and makes btn_confirm_receive call the cancel
            // listener. Any other value shows "待收心愿", shows buy-again and makes the same button
            // call the confirm listener. Each branch sets text, visibility and listener, so a
            // recycled row never keeps the other state.
            holder.order_status.setText("正在出库");
            holder.btn_confirm_receive.setText("取消订单");
            holder.btn_buy_again.setVisibility(View.GONE);
            holder.btn_confirm_receive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取消订单
                    onOrderCancelListener.onOrderCancel(currentPosition);
                }
            });
        } else {
            holder.order_status.setText("待收心愿");
            holder.btn_confirm_receive.setText("确认收货");
            holder.btn_buy_again.setVisibility(View.VISIBLE);
            holder.btn_confirm_receive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //确认收货
                    onOrderConfirmListener.onOrderConfirm(currentPosition);
                }
            });
        }

        //再次购买点击
        holder.btn_buy_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //再次购买
                onBuyAgainClickListener.onBuyAgainClick(currentPosition);
            }
        });
    }

    /**
     * 计算商品总价（不含运费）
     */
    private float getTotalPrice(List<OrderSingleListBean.OrderSingleProductBaseBean> ordproList) {
        // Adds DJ × SL for each product in float. DJ "12.5" with SL "2" gives 25.0. A non-numeric
        // DJ or SL throws NumberFormatException.
        float total_price = 0;

        for (OrderSingleListBean.OrderSingleProductBaseBean bean : ordproList) {
            /**
             * 单价处理//目前转换成float类型
             */
            float price = Float.parseFloat(bean.getDJ());
            int number = Integer.parseInt(bean.getSL());
            float current_price = price * number;
            //累加
            total_price += current_price;
        }
        return total_price;
    }

    /**
     * 计算商品总价---满多少金额不加运费，不满加运费
     */
    private float getTrueTotalPrice(List<OrderSingleListBean.OrderSingleProductBaseBean> ordproList) {
        // Sums in BigDecimal so decimal DJ strings add without binary rounding. For example, DJ "
        // 19.90 " trimmed with SL "3" gives 59.70. The sum is then compared as a float with the
        // getMryf() threshold, and below it the integer getJcyf() fee is added. With Mryf "99" and
        // Jcyf "10", 59.70 becomes 69.70. An empty list gives 0, which gets the fee whenever the
        // threshold is positive.
        BigDecimal total_price = BigDecimal.ZERO;

        for (OrderSingleListBean.OrderSingleProductBaseBean bean : ordproList) {
            /**
             * 单价处理//目前转换成BigDecimal类型
             */
            BigDecimal price = new BigDecimal(bean.getDJ().trim());
            int number = Integer.parseInt(bean.getSL());
            BigDecimal current_price = price.multiply(BigDecimal.valueOf(number));
            //累加
            total_price = total_price.add(current_price);
        }
        //满多少金额之上不加运费，之下需要加上运费
        if (total_price.floatValue() < Float.parseFloat(SPHelper.getMryf())) {
            // The fee must be a whole-number string, since Integer.parseInt rejects "10.5".
            total_price = total_price.add(BigDecimal.valueOf(Integer.parseInt(SPHelper.getJcyf())));
        }
        // The exact sum is narrowed to float only here, for display.
        return total_price.floatValue();
    }

    /**
     * orderList here is the product list of one order and shadows the field. Every nested item tap
     * opens the enclosing order's detail screen, whatever position was tapped.
     */
    private void setRecyclerView(RecyclerView recycler_view, List<OrderSingleListBean.OrderSingleProductBaseBean> orderList, final OrderSingleListBean.OrderSingleBaseBean bean) {
        //多条数据情况
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);//布局管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置横向布局
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());//设置动画
        OrderBaseNopayListAdapter adapter = new OrderBaseNopayListAdapter(context, orderList);
        //点击监听
        adapter.setOnItemSelectListener(new OrderBaseNopayListAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                //点击后跳转订单详情
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("bean", bean);
                context.startActivity(intent);
            }
        });
        recycler_view.setAdapter(adapter);
    }


    /**
     * 取消订单接口回调
     */
    private OnOrderCancelListener onOrderCancelListener;

    /**
     * Keeps a single listener, replaced by later calls; it is invoked only for rows with DDZT 2.
     */
    public void setOnOrderCancelListener(OnOrderCancelListener onOrderCancelListener) {
        this.onOrderCancelListener = onOrderCancelListener;
    }

    public interface OnOrderCancelListener {
        void onOrderCancel(int position);
    }

    /**
     * 确认收货接口回调
     */
    private OnOrderConfirmListener onOrderConfirmListener;

    /**
     * Keeps a single listener; it is invoked only for rows whose DDZT is not 2.
     */
    public void setOnOrderConfirmListener(OnOrderConfirmListener onOrderConfirmListener) {
        this.onOrderConfirmListener = onOrderConfirmListener;
    }

    public interface OnOrderConfirmListener {
        void onOrderConfirm(int position);
    }

    /**
     * 再次购买接口回调
     */
    private OnBuyAgainClickListener onBuyAgainClickListener;

    /**
     * Keeps a single listener; btn_buy_again is visible only on rows whose DDZT is not 2.
     */
    public void setOnBuyAgainClickListener(OnBuyAgainClickListener onBuyAgainClickListener) {
        this.onBuyAgainClickListener = onBuyAgainClickListener;
    }

    public interface OnBuyAgainClickListener {
        void onBuyAgainClick(int position);
    }

    @Override
    public int getItemCount() {
        // Follows the shared list directly, so the list's owner must notify the adapter after
        // changing it.
        return orderList.size();
    }

    /**
     * Child views are found once per holder; a view absent from recycler_order_noreceive_item
     * leaves its field null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerview;//水平列表
        public LinearLayout rl_order_info;//订单相关信息
        public RelativeLayout rl_top;//标题部分
        public RelativeLayout rl_bottom_pay;//支付部分
        public TextView order_goods_number;//普通商品数量
        public TextView order_number;//订单编号
        public TextView order_status;//订单状态
        public TextView text_pay;//支付金额
        /**
         * A single button whose text and click target are switched per bind by DDZT.
         */
        public Button btn_confirm_receive;//取消订单 和 确认收货
        public Button btn_buy_again;//再次购买
        public RelativeLayout rl_goods_info;//单个商品信息
        public ImageView order_goods_icon;//商品图标
        public TextView goods_price;//商品价格
        public TextView goods_number;//商品数量
        public TextView goods_name;//商品名称
        public TextView goods_info;//商品颜色及规格
        public TextView text_time;

        public ViewHolder(View viewItem) {
            super(viewItem);
            recyclerview = (RecyclerView) viewItem.findViewById(R.id.recyclerview);
            rl_order_info = (LinearLayout) viewItem.findViewById(R.id.rl_order_info);
            rl_top = (RelativeLayout) viewItem.findViewById(R.id.rl_top);
            rl_bottom_pay = (RelativeLayout) viewItem.findViewById(R.id.rl_bottom_pay);
            order_goods_number = (TextView) viewItem.findViewById(R.id.order_goods_number);
            order_number = (TextView) viewItem.findViewById(R.id.order_number);
            order_status = (TextView) viewItem.findViewById(R.id.order_status);
            text_pay = (TextView) viewItem.findViewById(R.id.text_pay);
            btn_confirm_receive = (Button) viewItem.findViewById(R.id.btn_confirm_receive);
            btn_buy_again = (Button) viewItem.findViewById(R.id.btn_buy_again);
            rl_goods_info = (RelativeLayout) viewItem.findViewById(R.id.rl_goods_info);
            order_goods_icon = (ImageView) viewItem.findViewById(R.id.order_goods_icon);
            goods_price = (TextView) viewItem.findViewById(R.id.goods_price);
            goods_number = (TextView) viewItem.findViewById(R.id.goods_number);
            goods_name = (TextView) viewItem.findViewById(R.id.goods_name);
            goods_info = (TextView) viewItem.findViewById(R.id.goods_info);
            text_time = (TextView) viewItem.findViewById(R.id.text_time);
        }
    }
}
