/*
 * Binds unpaid orders into RecyclerView rows, each showing the order id, its product count and
 * getXDSJ(). An order with exactly one product fills a fixed block with image, DJ, name and a
 * colour/spec line. Any other product count hands the product list to a nested horizontal
 * RecyclerView backed by OrderBaseNopayListAdapter. Tapping the row or any nested item opens
 * OrderDetailActivity with the whole order bean as extra "bean". The pay button forwards the row
 * position to the listener given to setOnOrderPayListener, which must be set before any pay button
 * is clicked.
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

import java.util.List;

public class OrderNopayListAdapter extends RecyclerView.Adapter<OrderNopayListAdapter.ViewHolder> {

    private Context context;
    /**
     * Row i binds orderList.get(i) and getItemCount returns its size, so this list must be
     * non-null and its entries must have non-null getOrderObj() and getOrdproList().
     */
    private List<OrderSingleListBean.OrderSingleBaseBean> orderList;
    private DisplayImageOptions defaultDisplayImageOptions;//默认图片


    public OrderNopayListAdapter(Context context, List<OrderSingleListBean.OrderSingleBaseBean> orderList) {
        this.context = context;
        this.orderList = orderList;
        // One options object is shared by every row: images are decoded as ARGB_8888, cached on
        // disk but not in memory, and img_default_new is shown while a download runs.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisk(true).cacheInMemory(false).
                showImageOnLoading(R.mipmap.img_default_new).build();
    }

    @Override
    public OrderNopayListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params to the
        // item root but leaves attaching the view to the RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_order_nopay_item, parent, false);
        OrderNopayListAdapter.ViewHolder viewHolder = new OrderNopayListAdapter.ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The pay listener captures this bind-time index, so it reports the position the row had
        // when it was last bound.
        final int currentPosition = position;
        //获取当前的对象
        final OrderSingleListBean.OrderSingleBaseBean bean = orderList.get(position);

        //获取当前订单的商品数量
        int size = bean.getOrdproList().size();
        // The "订单编号:" prefix is joined directly to the id, so id "1024" shows as "订单编号:1024".
        holder.order_number.setText("订单编号:" + bean.getOrderObj().getORDER_ID());
        holder.order_goods_number.setText(String.valueOf(size));
        holder.text_time.setText(bean.getOrderObj().getXDSJ());

        // Holders are recycled, so each bind replaces the previous order's pay listener instead of
        // adding a second one.
        holder.btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //支付点击监听
                onOrderPayListener.onOrderPay(currentPosition);
            }
        });

        // Visibility is set in both branches because a recycled holder may still show the other
        // layout from its previous order. The colour/spec line below has four cases. YS "red" with
        // CPGG empty gives "颜色：red"; CPGG "XL" alone gives "规格：XL". Both present gives the
        // combined text. Both empty sets "" so a recycled row loses its old text. An order with 0
        // products also takes the else branch and shows an empty nested list.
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
            // Orders with two or more products, or none, hide the single-product block and rebuild
            // the nested list on every bind.
            holder.rl_goods_info.setVisibility(View.GONE);
            holder.recyclerview.setVisibility(View.VISIBLE);
            //其他情况，显示水平列表
            setRecyclerView(holder.recyclerview, bean.getOrdproList(), bean);
        }

        //列表点击
        holder.rl_order_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // putExtra with the bean compiles only because the order bean type is Serializable
                // or Parcelable; the detail screen reads it back under the key "bean".
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("bean", bean);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 计算商品总价（不含运费）
     */
    private float getTotalPrice(List<OrderSingleListBean.OrderSingleProductBaseBean> ordproList) {
        // Multiplies each product's DJ by its SL and adds the results in float. For example, DJ
        // "12.5" with SL "2" plus DJ "3" with SL "1" gives 28.0. A non-numeric DJ or SL throws
        // NumberFormatException.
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
        // Computes the same DJ × SL float sum, then compares it with the SPHelper.getMryf()
        // threshold. With Mryf "99" and Jcyf "10", a sum of 28 returns 38, while 120 returns 120.
        // An empty list sums to 0, so the fee is added whenever the threshold is positive.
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
        //满多少金额之上不加运费，之下需要加上运费
        if (total_price < Float.parseFloat(SPHelper.getMryf())) {
            // The fee is parsed with Integer.parseInt, so a Jcyf string with a decimal point
            // throws NumberFormatException.
            total_price += Integer.parseInt(SPHelper.getJcyf());
        }
        return total_price;
    }

    /**
     * The orderList parameter is the product list of one order and shadows the field of the same
     * name. A new layout manager and adapter are installed on each call, so no nested state is
     * carried over from a recycled row.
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
                // The clicked position is not used: every nested item opens the same detail screen
                // for the enclosing order bean.
                intent.putExtra("bean", bean);
                context.startActivity(intent);
            }
        });
        recycler_view.setAdapter(adapter);
    }

    /**
     * 付款接口回调
     */
    private OnOrderPayListener onOrderPayListener;

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnOrderPayListener(OnOrderPayListener onOrderPayListener) {
        this.onOrderPayListener = onOrderPayListener;
    }

    public interface OnOrderPayListener {
        /**
         * position is the index into the list given to the constructor at the time the row was
         * bound.
         */
        void onOrderPay(int position);
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list directly, so the list's owner must notify the
        // adapter after changing it.
        return orderList.size();
    }

    /**
     * All child views are looked up once per holder, so binding does no findViewById calls. A view
     * missing from recycler_order_nopay_item leaves its field null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerview;//水平列表
        public LinearLayout rl_order_info;//订单相关信息
        public RelativeLayout rl_top;//标题部分
        public RelativeLayout rl_bottom_pay;//支付部分
        public TextView order_goods_number;//普通商品数量
        public TextView order_number;//订单编号
        public TextView order_status;//订单状态
        public Button btn_pay;//支付
        public RelativeLayout rl_goods_info;//单个商品信息
        public ImageView order_goods_icon;//商品图标
        public TextView goods_price;//商品价格
        public TextView goods_number;//商品数量
        public TextView goods_name;//商品名称
        public TextView goods_info;//商品颜色及规格
        /**
         * Filled with the order's getXDSJ() string on each bind.
         */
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
            btn_pay = (Button) viewItem.findViewById(R.id.btn_pay);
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
