/*
 * Lists order products for selection with one layout per product. Binding loads the image, fills
 * name, category, code and retail price, and picks a single or double icon from SFDP. It also
 * groups the product's size rows by color for a nested RecyclerView. dealList, isHasBean and
 * getSameBean do the grouping, and setRecyclerView attaches an OrderFormSelectSubAdapter to the
 * nested list. That list's height is set to 44dp per color group.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.OrderFormSelectListBean;
import com.galrizo.mall.bean.OrderFormSelectSubBean;
import com.galrizo.mall.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderFormSelectAdapter extends RecyclerView.Adapter<OrderFormSelectAdapter.ViewHolder> {

    private Context context;
    private List<OrderFormSelectListBean.OrderFormSelectBaseBean> beanList;

    /**
     * Shared by every image load: disk cache on, memory cache off, ARGB_8888 decoding, and the
     * default picture shown while loading.
     */
    private DisplayImageOptions defaultDisplayImageOptions;

    public OrderFormSelectAdapter(Context context, List<OrderFormSelectListBean.OrderFormSelectBaseBean> beanList) {
        this.context = context;
        this.beanList = beanList;

        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every position uses this one layout, since getItemViewType is not overridden here and
        // viewType is ignored.
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_order_form_select_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Unlike the detail adapter, the image is requested on every bind with no tag check, so a
        // rebound view can briefly show the placeholder again while the image reloads.
        OrderFormSelectListBean.OrderFormSelectBaseBean bean = beanList.get(position);

        //加载图片
        ImageLoader.getInstance().displayImage(
                "http://images.example:80/" + bean.getOrderObj().getCPTX(),
                holder.goods_icon, defaultDisplayImageOptions);

        holder.goods_name.setText(bean.getOrderObj().getPNAME());
        holder.goods_type.setText("(" + bean.getOrderObj().getCOS() + ")");
        holder.goods_code.setText(bean.getOrderObj().getPNUM());
        holder.goods_price.setText("零售价:  ￥" + bean.getOrderObj().getPRICE());

        //设置图标
        if (bean.getOrderObj().getSFDP().equals("2")) {
            // Only an SFDP of exactly "2" selects the single_pro background; every other value
            // selects double_pro.
            holder.pro_type.setBackgroundResource(R.mipmap.single_pro);
        } else {
            holder.pro_type.setBackgroundResource(R.mipmap.double_pro);
        }

        //生成颜色列表
        List<OrderFormSelectSubBean> subList = dealList(bean.getOrdproList());

        //设置RecyclerView
        setRecyclerView(holder.recyclerview, subList);

        //设置高度
        int height = DensityUtil.dip2px(context, 44);
        // One nested row per color group at 44dp each, so three colors give the nested list three
        // times the 44dp pixel height.
        holder.recyclerview.getLayoutParams().height = subList.size() * height;
    }

    /**
     * 处理List
     *
     * @param ordproList 原List
     * @return 目标List
     */
    private List<OrderFormSelectSubBean> dealList(List<OrderFormSelectListBean.OrderFormSelectBaseProBean> ordproList) {

        // Groups rows by color in order of first appearance, one size entry per input row, the
        // same way as the detail adapter's dealList. For example, (red,S), (red,M), (blue,S) give
        // red:[S, M] and blue:[S].
        List<OrderFormSelectSubBean> subList = new ArrayList<>();

        for (OrderFormSelectListBean.OrderFormSelectBaseProBean proBean : ordproList) {

            // Exact, case-sensitive color match; a color not seen before starts a new group at the
            // end of the list.
            boolean isHas = isHasBean(subList, proBean);

            if (isHas) {
                //有color

                OrderFormSelectSubBean sameSubBean = getSameBean(subList, proBean);

                // The group's stored list is appended in place, so setProList below stores the
                // same list back.
                List<OrderFormSelectSubBean.OrderFormSelectProBean> subProBeanList = sameSubBean.getProList();

                OrderFormSelectSubBean.OrderFormSelectProBean subProBean = new OrderFormSelectSubBean.OrderFormSelectProBean();
                subProBean.setACOUNT(proBean.getACOUNT());
                subProBean.setSIZE(proBean.getSIZE());
                subProBeanList.add(subProBean);
                sameSubBean.setProList(subProBeanList);

            } else {
                //没有color
                OrderFormSelectSubBean subBean = new OrderFormSelectSubBean();
                subBean.setCOLOR(proBean.getCOLOR());

                List<OrderFormSelectSubBean.OrderFormSelectProBean> subProBeanList = new ArrayList<>();
                OrderFormSelectSubBean.OrderFormSelectProBean subProBean = new OrderFormSelectSubBean.OrderFormSelectProBean();
                subProBean.setACOUNT(proBean.getACOUNT());
                subProBean.setSIZE(proBean.getSIZE());
                subProBeanList.add(subProBean);
                subBean.setProList(subProBeanList);

                subList.add(subBean);
            }

        }

        return subList;
    }

    /**
     * 判断是否已经含有这个子类
     *
     * @param subList 总Sub
     * @param proBean 要插入的Pro
     * @return 存在这个子类
     */
    private boolean isHasBean(List<OrderFormSelectSubBean> subList, OrderFormSelectListBean.OrderFormSelectBaseProBean proBean) {
        // Scans the groups built so far, stopping at the first one whose color equals the row's
        // color.
        boolean isHas = false;
        for (int i = 0; i < subList.size(); i++) {
            OrderFormSelectSubBean subBean = subList.get(i);
            if (subBean.getCOLOR().equals(proBean.getCOLOR())) {
                isHas = true;
                break;
            }
        }
        return isHas;
    }

    /**
     * 获取相同颜色的子类
     *
     * @param subList 总List
     * @param proBean 要添加的Pro
     * @return 子类
     */
    private OrderFormSelectSubBean getSameBean(List<OrderFormSelectSubBean> subList, OrderFormSelectListBean.OrderFormSelectBaseProBean proBean) {
        // Reached from dealList only after isHasBean found a match, so this returns a group before
        // the trailing null.
        OrderFormSelectSubBean bean;
        for (int i = 0; i < subList.size(); i++) {
            bean = subList.get(i);
            if (bean.getCOLOR().equals(proBean.getCOLOR())) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 设置RecyclerView
     *
     * @param recycler_view view
     * @param subList       子类List
     */
    private void setRecyclerView(RecyclerView recycler_view, List<OrderFormSelectSubBean> subList) {
        //use this setting can improve performance if know changes in content do not change the size of the RecyclerView
        recycler_view.setHasFixedSize(true);
        //create a LinearLayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // A new layout manager and sub-adapter are created on every bind, so a recycled nested
        // view drops the previous position's groups.
        recycler_view.setLayoutManager(linearLayoutManager);
        //create an Adapter and supply the data to be displayed
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        OrderFormSelectSubAdapter adapter = new OrderFormSelectSubAdapter(context, subList);
        recycler_view.setAdapter(adapter);
    }


    @Override
    public int getItemCount() {
        // One list row per base bean; the nested color rows are not counted here.
        return beanList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up in the holder but not bound in onBindViewHolder here.
         */
        public RelativeLayout rl_cb_cart;//checkbox的空心
        public CheckBox cb_cart;
        public TextView goods_name;
        public TextView goods_type;
        public TextView goods_code;
        public TextView goods_price;
        public ImageView goods_icon;
        /**
         * Its background is set on each bind from SFDP.
         */
        public ImageView pro_type;//图标

        public RecyclerView recyclerview;

        public ViewHolder(View viewItem) {
            super(viewItem);
            rl_cb_cart = (RelativeLayout) viewItem.findViewById(R.id.rl_cb_cart);
            cb_cart = (CheckBox) viewItem.findViewById(R.id.cb_cart);
            goods_name = (TextView) viewItem.findViewById(R.id.goods_name);
            goods_type = (TextView) viewItem.findViewById(R.id.goods_type);
            goods_code = (TextView) viewItem.findViewById(R.id.goods_code);
            goods_price = (TextView) viewItem.findViewById(R.id.goods_price);
            goods_icon = (ImageView) viewItem.findViewById(R.id.goods_icon);
            pro_type = (ImageView) viewItem.findViewById(R.id.pro_type);
            recyclerview = (RecyclerView) viewItem.findViewById(R.id.recyclerview);
        }
    }
}
