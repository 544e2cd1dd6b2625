/*
 * Shows order details in a list where each entry is either one product (view type 1) or a top and
 * bottom pair of products (view type 2), picked from the item's data type. Binding fills the text
 * views from the order object and loads the product image only when its key changed. It sums the
 * per-row counts into a quantity and multiplies that by the unit price for a line total. dealList,
 * isHasBean and getSameBean group the flat product rows by color, and each grouped list feeds a
 * nested RecyclerView with its own OrderFormSelectSubAdapter. getItemViewType must return the type
 * values that onCreateViewHolder and onBindViewHolder test for.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.OrderFormSelectListBean;
import com.galrizo.mall.bean.OrderFormSelectSubBean;
import com.galrizo.mall.bean.RecycleViewItemData;
import com.galrizo.mall.bean.RecycleViewItemData1;
import com.galrizo.mall.bean.RecycleViewItemData2;
import com.galrizo.mall.utils.DensityUtil;
import com.galrizo.mall.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Item data is unwrapped with getT() and cast to RecycleViewItemData1 or RecycleViewItemData2,
 * depending on which holder class was created for the position.
 */
public class OrderFormDetailListAdapter extends RecyclerView.Adapter<RecyclerView
        .ViewHolder> {

    private Context context;

    /**
     * Kept by reference, not copied, so changes the caller makes to this list affect getItemCount
     * and binding. The view only redraws after the adapter is notified.
     */
    private List<RecycleViewItemData> beanList;

    /**
     * Shared by every image load here: images are cached on disk but not in memory, decoded as
     * ARGB_8888, and show the default picture while loading.
     */
    private DisplayImageOptions defaultDisplayImageOptions;

    public OrderFormDetailListAdapter(Context context, List<RecycleViewItemData> beanList) {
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        // viewType is the value getDataType() gave in getItemViewType; 1 inflates the
        // single-product layout, 2 the two-product layout, and only these two values create a
        // holder.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.recycler_order_form_detail_item, parent, false);
            holder = new ViewHolder(view);
        } else if (viewType == 2) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_order_form_detail_item2, parent, false);
            ViewHolder2 viewHolder2 = new ViewHolder2(itemView);
            holder = viewHolder2;
        }

        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder's class picks the branch, so the cast on getT() relies on the item at this
        // position carrying RecycleViewItemData1 whenever getItemViewType returned 1 for it.
        if (holder instanceof ViewHolder) {

            RecycleViewItemData1 bean = (RecycleViewItemData1) beanList.get(position).getT();

            //加载图片
            Object tag = ((ViewHolder) holder).goods_icon.getTag();
            // The tag records which image key this ImageView last requested. A recycled view
            // rebound to the same product skips a second displayImage call, so its loaded picture
            // is not swapped back to the placeholder. A different key, or a fresh view with no
            // tag, starts a new load.
            if (tag == null || (!tag.equals(bean.getOrderObj().getCPTX()))) {
                ((ViewHolder) holder).goods_icon.setTag(bean.getOrderObj().getCPTX());
                ImageLoader.getInstance().displayImage(
                        "http://images.example:80/" + bean.getOrderObj().getCPTX(),
                        ((ViewHolder) holder).goods_icon, defaultDisplayImageOptions);
            }
            ((ViewHolder) holder).text_title.setText("名称:" + bean.getOrderObj().getPNAME());
            ((ViewHolder) holder).text_type.setText("品类:" + bean.getOrderObj().getCOS());
            ((ViewHolder) holder).text_code.setText("货号:" + bean.getOrderObj().getPNUM());

            ((ViewHolder) holder).text_price.setText("￥" + bean.getOrderObj().getPRICE());
            ((ViewHolder) holder).text_order_code.setText("单号:" + bean.getOrderObj().getDDDH());
            ((ViewHolder) holder).text_date.setText(bean.getOrderObj().getXDSJ());
            ((ViewHolder) holder).text_total.setText("总数:  " + getTotalNumber(bean) + "件");

            // PRICE must parse as a decimal number and every ACOUNT as an int, or NumberFormatException
            // ends the bind. For example, counts "2" and "3" at price "20.5" give a total of 5 and
            // "￥102.5".
            int total = getTotalNumber(bean);
            // trim() drops surrounding whitespace before parsing, and BigDecimal keeps the product
            // exact, so a price of "0.1" times 3 gives exactly 0.3 rather than a binary rounding
            // error.
            BigDecimal price = new BigDecimal(bean.getOrderObj().getPRICE().trim());
            BigDecimal totalPrice = price.multiply(BigDecimal.valueOf(total));
            ((ViewHolder) holder).text_total_price.setText("￥" + Utils.moneyText(totalPrice));

            //生成颜色列表
            List<OrderFormSelectSubBean> subList = dealList(bean.getOrdproList());
            //设置RecyclerView
            setRecyclerView(((ViewHolder) holder).recyclerview, subList);
            //设置高度
            int height = DensityUtil.dip2px(context, 44);
            ((ViewHolder) holder).recyclerview.getLayoutParams().height = subList.size() * height;

        } else if (holder instanceof ViewHolder2) {

            // A two-product item carries separate top and bottom order objects and row lists. Each
            // half is bound like a single item, but only the top half shows the order code and
            // date.
            RecycleViewItemData2 bean = (RecycleViewItemData2) beanList.get(position).getT();

            //Top加载图片
            Object tag = ((ViewHolder2) holder).goods_icon.getTag();
            // Same tag check as the single layout, kept per ImageView, so the top and bottom
            // images are tracked separately.
            if (tag == null || (!tag.equals(bean.getOrderObjTop().getCPTX()))) {
                ((ViewHolder2) holder).goods_icon.setTag(bean.getOrderObjTop().getCPTX());
                ImageLoader.getInstance().displayImage(
                        "http://images.example:80/" + bean.getOrderObjTop().getCPTX(),
                        ((ViewHolder2) holder).goods_icon, defaultDisplayImageOptions);
            }
            ((ViewHolder2) holder).text_title.setText("名称:" + bean.getOrderObjTop().getPNAME());
            ((ViewHolder2) holder).text_type.setText("品类:" + bean.getOrderObjTop().getCOS());
            ((ViewHolder2) holder).text_code.setText("货号:" + bean.getOrderObjTop().getPNUM());
            ((ViewHolder2) holder).text_price.setText("￥" + bean.getOrderObjTop().getPRICE());
            ((ViewHolder2) holder).text_order_code.setText("单号:" + bean.getOrderObjTop().getDDDH());
            ((ViewHolder2) holder).text_date.setText(bean.getOrderObjTop().getXDSJ());
            ((ViewHolder2) holder).text_total.setText("总数:  " + getTotalNumberTop(bean) + "件");
            int total = getTotalNumberTop(bean);
            // Top and bottom each multiply their own price by their own summed count, so the pair
            // shows two independent totals and no combined amount.
            BigDecimal price = new BigDecimal(bean.getOrderObjTop().getPRICE().trim());
            BigDecimal totalPrice = price.multiply(BigDecimal.valueOf(total));
            ((ViewHolder2) holder).text_total_price.setText("￥" + Utils.moneyText(totalPrice));

            //Top生成颜色列表
            List<OrderFormSelectSubBean> subList = dealList(bean.getOrdproListTop());
            //设置RecyclerView
            setRecyclerView(((ViewHolder2) holder).recyclerview, subList);
            //设置高度
            int height = DensityUtil.dip2px(context, 44);
            ((ViewHolder2) holder).recyclerview.getLayoutParams().height = subList.size() * height;

            //Bottom
            Object tag2 = ((ViewHolder2) holder).goods_icon2.getTag();
            // The bottom image uses goods_icon2's own tag, so a change in only one half's image
            // key reloads only that half.
            if (tag2 == null || (!tag2.equals(bean.getOrderObjBottom().getCPTX()))) {
                ((ViewHolder2) holder).goods_icon2.setTag(bean.getOrderObjBottom().getCPTX());
                ImageLoader.getInstance().displayImage(
                        "http://images.example:80/" + bean.getOrderObjBottom().getCPTX(),
                        ((ViewHolder2) holder).goods_icon2, defaultDisplayImageOptions);
            }
            ((ViewHolder2) holder).text_title2.setText("名称:" + bean.getOrderObjBottom().getPNAME());
            ((ViewHolder2) holder).text_type2.setText("品类:" + bean.getOrderObjBottom().getCOS());
            ((ViewHolder2) holder).text_code2.setText("货号:" + bean.getOrderObjBottom().getPNUM());
            ((ViewHolder2) holder).text_price2.setText("￥" + bean.getOrderObjBottom().getPRICE());
            ((ViewHolder2) holder).text_total2.setText("总数:  " + getTotalNumberBottom(bean) + "件");
            int total2 = getTotalNumberBottom(bean);
            // The bottom price must also parse as a decimal; a failure here comes after the top
            // half is already bound, so only the bottom views are left as they were.
            BigDecimal price2 = new BigDecimal(bean.getOrderObjBottom().getPRICE().trim());
            BigDecimal totalPrice2 = price2.multiply(BigDecimal.valueOf(total2));
            ((ViewHolder2) holder).text_total_price2.setText("￥" + Utils.moneyText(totalPrice2));

            //Bottom生成颜色列表
            List<OrderFormSelectSubBean> subList2 = dealList(bean.getOrdproListBottom());
            //设置RecyclerView
            setRecyclerView(((ViewHolder2) holder).recyclerview2, subList2);
            //设置高度
            int height2 = DensityUtil.dip2px(context, 44);
            ((ViewHolder2) holder).recyclerview2.getLayoutParams().height = subList2.size() * height2;
        }
    }


    /**
     * Adds up ACOUNT over the item's rows, parsing each as an int. For example, rows "1" and "4"
     * give 5. An empty row list gives 0, which makes the shown total price zero.
     */
    private int getTotalNumber(RecycleViewItemData1 bean) {
        int total = 0;
        List<OrderFormSelectListBean.OrderFormSelectBaseProBean> list = bean.getOrdproList();
        for (OrderFormSelectListBean.OrderFormSelectBaseProBean proBean : list) {
            int num = Integer.parseInt(proBean.getACOUNT());
            total += num;
        }
        return total;
    }

    /**
     * Same sum over the top product's rows only. getTotalNumberBottom does it for the bottom rows,
     * so each half keeps its own count.
     */
    private int getTotalNumberTop(RecycleViewItemData2 bean) {
        int total = 0;
        List<OrderFormSelectListBean.OrderFormSelectBaseProBean> list = bean.getOrdproListTop();
        for (OrderFormSelectListBean.OrderFormSelectBaseProBean proBean : list) {
            int num = Integer.parseInt(proBean.getACOUNT());
            total += num;
        }
        return total;
    }

    private int getTotalNumberBottom(RecycleViewItemData2 bean) {
        int total = 0;
        List<OrderFormSelectListBean.OrderFormSelectBaseProBean> list = bean.getOrdproListBottom();
        for (OrderFormSelectListBean.OrderFormSelectBaseProBean proBean : list) {
            int num = Integer.parseInt(proBean.getACOUNT());
            total += num;
        }
        return total;
    }

    /**
     * 处理List
     *
     * @param ordproList 原List
     * @return 目标List
     */
    private List<OrderFormSelectSubBean> dealList(List<OrderFormSelectListBean.OrderFormSelectBaseProBean> ordproList) {

        // Builds color groups in order of first appearance. For example, rows (red,S,1),
        // (blue,M,2), (red,L,3) become red:[S 1, L 3] and blue:[M 2]. Each input row gives exactly
        // one size entry, in input order within its group, so no counts are merged and ACOUNT
        // stays a string.
        List<OrderFormSelectSubBean> subList = new ArrayList<>();

        for (OrderFormSelectListBean.OrderFormSelectBaseProBean proBean : ordproList) {

            // Colors are compared with String.equals, so matching is exact and case-sensitive:
            // "Red" and "red" form two groups.
            boolean isHas = isHasBean(subList, proBean);

            if (isHas) {
                //有color

                OrderFormSelectSubBean sameSubBean = getSameBean(subList, proBean);

                // The list appended to is the one already stored in the group, so the add updates
                // the group at once; setProList stores that same list back.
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
        // Linear scan over the groups built so far, so grouping n rows into k colors takes about
        // n·k comparisons.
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
        // Inside dealList this runs only after isHasBean found a match using the same comparison,
        // so the loop returns a group before it reaches the trailing null.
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
        // A new layout manager and sub-adapter are created on every bind, replacing whatever the
        // recycled nested view showed for its previous position.
        recycler_view.setLayoutManager(linearLayoutManager);
        //create an Adapter and supply the data to be displayed
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        OrderFormSelectSubAdapter adapter = new OrderFormSelectSubAdapter(context, subList);
        // After this returns, the caller sets the nested list's height to group count × 44dp, so
        // each color row of the sub-adapter has to fit in 44dp. With that fixed height the nested
        // view does not grow with its content.
        recycler_view.setAdapter(adapter);
    }


    /**
     * 获取ViewType
     *
     * @param position Position
     */
    @Override
    public int getItemViewType(int position) {
        // Each item's stored data type is passed straight through as the view type, so it must be
        // 1 or 2 to match onCreateViewHolder.
        return beanList.get(position).getDataType();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    /**
     * Views of the single-product layout, looked up once when the holder is created so each bind
     * avoids repeated findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView text_title;
        public TextView text_type;
        public TextView text_code;
        public TextView text_price;
        public TextView text_order_code;
        public TextView text_date;
        public TextView text_total;
        public TextView text_total_price;
        public ImageView goods_icon;

        public RecyclerView recyclerview;

        public ViewHolder(View viewItem) {
            super(viewItem);
            text_title = (TextView) viewItem.findViewById(R.id.text_title);
            text_type = (TextView) viewItem.findViewById(R.id.text_type);
            text_code = (TextView) viewItem.findViewById(R.id.text_code);
            text_price = (TextView) viewItem.findViewById(R.id.text_price);
            text_order_code = (TextView) viewItem.findViewById(R.id.text_order_code);
            text_date = (TextView) viewItem.findViewById(R.id.text_date);
            text_total = (TextView) viewItem.findViewById(R.id.text_total);
            text_total_price = (TextView) viewItem.findViewById(R.id.text_total_price);
            goods_icon = (ImageView) viewItem.findViewById(R.id.goods_icon);
            recyclerview = (RecyclerView) viewItem.findViewById(R.id.recyclerview);
        }
    }

    /**
     * Both halves of the two-product layout: fields without a suffix belong to the top product and
     * fields ending in 2 to the bottom one, which has no order code or date view.
     */
    public static class ViewHolder2 extends RecyclerView.ViewHolder {

        public TextView text_title;
        public TextView text_type;
        public TextView text_code;
        public TextView text_price;
        public TextView text_order_code;
        public TextView text_date;
        public TextView text_total;
        public TextView text_total_price;
        public ImageView goods_icon;
        public RecyclerView recyclerview;

        public TextView text_title2;
        public TextView text_type2;
        public TextView text_code2;
        public TextView text_price2;
        public TextView text_total2;
        public TextView text_total_price2;
        public ImageView goods_icon2;
        public RecyclerView recyclerview2;

        public ViewHolder2(View viewItem) {
            super(viewItem);
            text_title = (TextView) viewItem.findViewById(R.id.text_title);
            text_type = (TextView) viewItem.findViewById(R.id.text_type);
            text_code = (TextView) viewItem.findViewById(R.id.text_code);
            text_price = (TextView) viewItem.findViewById(R.id.text_price);
            text_order_code = (TextView) viewItem.findViewById(R.id.text_order_code);
            text_date = (TextView) viewItem.findViewById(R.id.text_date);
            text_total = (TextView) viewItem.findViewById(R.id.text_total);
            text_total_price = (TextView) viewItem.findViewById(R.id.text_total_price);
            goods_icon = (ImageView) viewItem.findViewById(R.id.goods_icon);
            recyclerview = (RecyclerView) viewItem.findViewById(R.id.recyclerview);

            text_title2 = (TextView) viewItem.findViewById(R.id.text_title2);
            text_type2 = (TextView) viewItem.findViewById(R.id.text_type2);
            text_code2 = (TextView) viewItem.findViewById(R.id.text_code2);
            text_price2 = (TextView) viewItem.findViewById(R.id.text_price2);
            text_total2 = (TextView) viewItem.findViewById(R.id.text_total2);
            text_total_price2 = (TextView) viewItem.findViewById(R.id.text_total_price2);
            goods_icon2 = (ImageView) viewItem.findViewById(R.id.goods_icon2);
            recyclerview2 = (RecyclerView) viewItem.findViewById(R.id.recyclerview2);

        }
    }
}
