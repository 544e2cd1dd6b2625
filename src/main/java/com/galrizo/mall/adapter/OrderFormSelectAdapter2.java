/*
 * Adapts a list of order entries to a RecyclerView in which each row is one of two kinds, chosen
 * by the entry's data type: kind 1 shows one product and kind 2 shows a top and a bottom product
 * in one row. Binding copies each product's fields into the holder's views and loads its icon
 * through ImageLoader. It also regroups the product's entries by COLOR with dealList and shows
 * those groups in a nested RecyclerView sized at 44dp per group. Taps, long presses and
 * checkbox-area taps are passed on by adapter position to listeners set through the setters, and
 * the handlers call those listeners without checking, so they should be set before rows can be
 * touched.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Holders are created by view type, and onBindViewHolder tells them apart with instanceof, so each
 * data type must map to the holder class whose layout matches the bean it carries.
 */
public class OrderFormSelectAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, so changes made by the caller show up here once it notifies the adapter.
     * The payload of each entry is cast by type: type 1 to RecycleViewItemData1, type 2 to
     * RecycleViewItemData2.
     */
    private List<RecycleViewItemData> beanList;
    private Context context;

    private DisplayImageOptions defaultDisplayImageOptions;

    /**
     * Each of these six listeners is called directly from a view handler built in
     * onBindViewHolder, and each receives the adapter position captured at bind time.
     */
    private OnSingleItemLongClickListener onSingleItemLongClickListener;

    private OnDoubleItemLongClickListener onDoubleItemLongClickListener;

    private OnSingleClickListener onSingleClickListener;

    private OnDoubleClickListener onDoubleClickListener;

    private OnSingleSelectListener onSingleSelectListener;

    private OnDoubleSelectListener onDoubleSelectListener;

    public OrderFormSelectAdapter2(Context context, List<RecycleViewItemData> beanList) {
        this.context = context;
        this.beanList = beanList;
        // Built once and shared by every icon load: images are cached on disk but not in memory,
        // decoded as ARGB_8888, and img_default_new is shown while loading.
        this.defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    // 创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type other than 1 or 2 leaves this null, and null is what gets returned.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.recycler_order_form_select_item, parent, false);
            holder = new ViewHolder(view);
        } else if (viewType == 2) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_order_form_select_item2, parent, false);
            holder = new ViewHolder2(itemView);
        }
        return holder;
    }

    // 填充onCreateViewHolder方法返回的holder中的控件
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Both branches follow the same steps, icon, text fields, badge, checkbox, listeners and
        // nested list, but type 2 repeats the product part for a second product.
        if (holder instanceof ViewHolder) {
            RecycleViewItemData1 bean = (RecycleViewItemData1) beanList.get(position).getT();
            // The icon's tag records the CPTX path last requested for this ImageView. A reused
            // holder that last showed "a.jpg" and is bound again to "a.jpg" skips the reload;
            // bound to "b.jpg", it updates the tag and starts a new load.
            Object tag = ((ViewHolder) holder).goods_icon.getTag();
            if (tag == null || !tag.equals(bean.getOrderObj().getCPTX())) {
                ((ViewHolder) holder).goods_icon.setTag(bean.getOrderObj().getCPTX());
                ImageLoader.getInstance().displayImage("http://images.example:80/" + bean.getOrderObj().getCPTX(), ((ViewHolder) holder).goods_icon, defaultDisplayImageOptions);
            }
            ((ViewHolder) holder).goods_name.setText(bean.getOrderObj().getPNAME());
            ((ViewHolder) holder).goods_type.setText("(" + bean.getOrderObj().getCOS() + ")");
            ((ViewHolder) holder).goods_code.setText(bean.getOrderObj().getPNUM());
            ((ViewHolder) holder).goods_price.setText("零售价:  ￥" + bean.getOrderObj().getPRICE());
            // Only the exact string "2" picks the single_pro badge; any other value gets
            // double_pro.
            if (bean.getOrderObj().getSFDP().equals("2")) {
                ((ViewHolder) holder).pro_type.setBackgroundResource(R.mipmap.single_pro);
            } else {
                ((ViewHolder) holder).pro_type.setBackgroundResource(R.mipmap.double_pro);
            }
            // Set on every bind because holders are reused; this replaces the checked state the
            // holder constructor starts with.
            if (bean.getOrderObj().isSel()) {
                ((ViewHolder) holder).cb_cart.setChecked(true);
            } else {
                ((ViewHolder) holder).cb_cart.setChecked(false);
            }

            ((ViewHolder) holder).rl_cb_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler sits on the rl_cb_cart layout, not on the CheckBox. It reports
                    // the position fixed when this row was bound, and the checkbox state itself
                    // comes only from isSel on the next bind.
                    onSingleSelectListener.onSingleSelect(position);
                }
            });

            ((ViewHolder) holder).layout_item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onSingleItemLongClickListener.onSingleItemLongClick(position);
                    // Returning true consumes the long press, so the click listener on the same
                    // layout_item does not also fire when the finger lifts.
                    return true;
                }
            });

            ((ViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSingleClickListener.onSingleClick(position);
                }
            });

            // Rows are grouped by color here, so the nested list shows one line per color, not one
            // per raw entry.
            List<OrderFormSelectSubBean> subList = dealList(bean.getOrdproList());
            setRecyclerView(((ViewHolder) holder).recyclerview, subList);
            // The nested list's height is the number of color groups times 44dp in pixels. If
            // dip2px returns 88, three groups give 264 pixels, and an empty product list gives
            // height 0.
            int height = DensityUtil.dip2px(context, 44.0F);
            ((ViewHolder) holder).recyclerview.getLayoutParams().height = subList.size() * height;
        } else if (holder instanceof ViewHolder2) {
            // The type 2 payload holds two products, a top one and a bottom one, each with its own
            // list of entries.
            RecycleViewItemData2 bean = (RecycleViewItemData2) beanList.get(position).getT();

            Object tag = ((ViewHolder2) holder).goods_icon.getTag();
            if (tag == null || !tag.equals(bean.getOrderObjTop().getCPTX())) {
                ((ViewHolder2) holder).goods_icon.setTag(bean.getOrderObjTop().getCPTX());
                ImageLoader.getInstance().displayImage("http://images.example:80/" + bean.getOrderObjTop().getCPTX(), ((ViewHolder2) holder).goods_icon, defaultDisplayImageOptions);
            }
            ((ViewHolder2) holder).goods_name.setText(bean.getOrderObjTop().getPNAME());
            ((ViewHolder2) holder).goods_type.setText("(" + bean.getOrderObjTop().getCOS() + ")");
            ((ViewHolder2) holder).goods_code.setText(bean.getOrderObjTop().getPNUM());
            ((ViewHolder2) holder).goods_price.setText("零售价:  ￥" + bean.getOrderObjTop().getPRICE());
            // The top product uses the same "2"-only rule as type 1 to choose its badge.
            if (bean.getOrderObjTop().getSFDP().equals("2")) {
                ((ViewHolder2) holder).pro_type.setBackgroundResource(R.mipmap.single_pro);
            } else {
                ((ViewHolder2) holder).pro_type.setBackgroundResource(R.mipmap.double_pro);
            }
            if (bean.getOrderObjTop().isSel()) {
                ((ViewHolder2) holder).cb_cart.setChecked(true);
            } else {
                ((ViewHolder2) holder).cb_cart.setChecked(false);
            }

            ((ViewHolder2) holder).rl_cb_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This row has a single checkbox, and it follows only the top product's isSel;
                    // the bottom product has no checkbox of its own.
                    onDoubleSelectListener.onDoubleSelect(position);
                }
            });

            List<OrderFormSelectSubBean> subList = dealList(bean.getOrdproListTop());
            setRecyclerView(((ViewHolder2) holder).recyclerview, subList);
            int height = DensityUtil.dip2px(context, 44.0F);
            ((ViewHolder2) holder).recyclerview.getLayoutParams().height = subList.size() * height;


            // The bottom icon keeps its own tag, so each of the two images skips or reloads its
            // path separately.
            Object tag2 = ((ViewHolder2) holder).goods_icon2.getTag();
            if (tag2 == null || !tag2.equals(bean.getOrderObjBottom().getCPTX())) {
                ((ViewHolder2) holder).goods_icon2.setTag(bean.getOrderObjBottom().getCPTX());
                ImageLoader.getInstance().displayImage("http://images.example:80/" + bean.getOrderObjBottom().getCPTX(), ((ViewHolder2) holder).goods_icon2, defaultDisplayImageOptions);
            }
            ((ViewHolder2) holder).goods_name2.setText(bean.getOrderObjBottom().getPNAME());
            ((ViewHolder2) holder).goods_type2.setText("(" + bean.getOrderObjBottom().getCOS() + ")");
            ((ViewHolder2) holder).goods_code2.setText(bean.getOrderObjBottom().getPNUM());
            ((ViewHolder2) holder).goods_price2.setText("零售价:  ￥" + bean.getOrderObjBottom().getPRICE());
            // The bottom product gets its own badge from the same "2"-only rule.
            if (bean.getOrderObjBottom().getSFDP().equals("2")) {
                ((ViewHolder2) holder).pro_type2.setBackgroundResource(R.mipmap.single_pro);
            } else {
                ((ViewHolder2) holder).pro_type2.setBackgroundResource(R.mipmap.double_pro);
            }

            // Unlike the top list, the bottom list's height is set only after the listeners are
            // attached, but it uses the same 44dp per color group.
            List<OrderFormSelectSubBean> subList2 = dealList(bean.getOrdproListBottom());
            setRecyclerView(((ViewHolder2) holder).recyclerview2, subList2);

            ((ViewHolder2) holder).layout_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere on the combined row reports one position for the pair of
                    // products.
                    onDoubleClickListener.onDoubleClick(position);
                }
            });
            ((ViewHolder2) holder).layout_item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onDoubleItemLongClickListener.onDoubleItemLongClick(position);
                    // Consumed for the same reason as the type 1 long press: it keeps the click
                    // from firing too.
                    return true;
                }
            });

            int height2 = DensityUtil.dip2px(context, 44.0F);
            ((ViewHolder2) holder).recyclerview2.getLayoutParams().height = subList2.size() * height2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The data decides the row kind, so it must return 1 or 2 to match the cases handled in
        // onCreateViewHolder.
        return beanList.get(position).getDataType();
    }

    public void setOnDoubleItemLongClickListener(OnDoubleItemLongClickListener onDoubleItemLongClickListener) {
        this.onDoubleItemLongClickListener = onDoubleItemLongClickListener;
    }

    public void setOnSingleItemLongClickListener(OnSingleItemLongClickListener onSingleItemLongClickListener) {
        this.onSingleItemLongClickListener = onSingleItemLongClickListener;
    }

    public void setOnSingleClickListener(OnSingleClickListener onSingleClickListener) {
        this.onSingleClickListener = onSingleClickListener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        this.onDoubleClickListener = onDoubleClickListener;
    }

    public void setOnSingleSelectListener(OnSingleSelectListener onSingleSelectListener) {
        this.onSingleSelectListener = onSingleSelectListener;
    }

    public void setOnDoubleSelectListener(OnDoubleSelectListener onDoubleSelectListener) {
        this.onDoubleSelectListener = onDoubleSelectListener;
    }

    public interface OnDoubleItemLongClickListener {
        void onDoubleItemLongClick(int position);
    }

    public interface OnSingleItemLongClickListener {
        void onSingleItemLongClick(int position);
    }

    public interface OnSingleClickListener {
        void onSingleClick(int position);
    }

    public interface OnDoubleClickListener {
        void onDoubleClick(int position);
    }

    public interface OnSingleSelectListener {
        void onSingleSelect(int position);
    }

    public interface OnDoubleSelectListener {
        void onDoubleSelect(int position);
    }

    /**
     * Groups entries by COLOR in the order each color first appears, and keeps each entry's ACOUNT
     * and SIZE in input order inside its group. For red/S/1, blue/M/2, red/L/3 it gives [red:
     * (1,S), (3,L)] and [blue: (2,M)]. An empty input list gives an empty result.
     */
    private List<OrderFormSelectSubBean> dealList(List<OrderFormSelectListBean.OrderFormSelectBaseProBean> ordproList) {
        List<OrderFormSelectSubBean> subList = new ArrayList<>();
        for (OrderFormSelectListBean.OrderFormSelectBaseProBean proBean : ordproList) {
            // Each entry scans the groups built so far, so the work grows with entries times
            // distinct colors.
            boolean isHas = isHasBean(subList, proBean);
            if (isHas) {
                // It cannot be null here, because isHasBean just found a group with the same
                // color.
                OrderFormSelectSubBean sameSubBean = getSameBean(subList, proBean);
                List<OrderFormSelectSubBean.OrderFormSelectProBean> subProBeanList = sameSubBean.getProList();
                OrderFormSelectSubBean.OrderFormSelectProBean subProBean = new OrderFormSelectSubBean.OrderFormSelectProBean();
                subProBean.setACOUNT(proBean.getACOUNT());
                subProBean.setSIZE(proBean.getSIZE());
                subProBeanList.add(subProBean);
                sameSubBean.setProList(subProBeanList);
            } else {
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
     * Returns true once a group's COLOR equals the entry's COLOR, compared with equals, so a
     * difference in case or spacing starts a new group.
     */
    private boolean isHasBean(List<OrderFormSelectSubBean> subList, OrderFormSelectListBean.OrderFormSelectBaseProBean proBean) {
        boolean result = false;
        for (int i = 0; i < subList.size(); i++) {
            OrderFormSelectSubBean subBean = subList.get(i);
            if (subBean.getCOLOR().equals(proBean.getCOLOR())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Returns the first group whose color matches, or null if none does; callers only reach it
     * after isHasBean has confirmed a match.
     */
    private OrderFormSelectSubBean getSameBean(List<OrderFormSelectSubBean> subList, OrderFormSelectListBean.OrderFormSelectBaseProBean proBean) {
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
     * Called on every bind, so each bind gives the nested list a new layout manager, animator and
     * OrderFormSelectSubAdapter over the freshly grouped list.
     */
    private void setRecyclerView(RecyclerView recycler_view, List<OrderFormSelectSubBean> subList) {
        // Fixed size fits here because the nested list's height is set from outside by
        // onBindViewHolder, not by its own contents.
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        OrderFormSelectSubAdapter adapter = new OrderFormSelectSubAdapter(context, subList);
        recycler_view.setAdapter(adapter);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever items before it are
        // inserted or removed.
        return position;
    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        // The row count reads the list live, so it changes along with the caller's list.
        return beanList.size();
    }


    /**
     * Holds the views of the one-product layout, recycler_order_form_select_item, used for view
     * type 1.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_cb_cart;
        public CheckBox cb_cart;
        public LinearLayout layout_item;
        public TextView goods_name, goods_type, goods_code, goods_price;
        public ImageView goods_icon;
        public ImageView pro_type;
        public RecyclerView recyclerview;

        public ViewHolder(View viewItem) {
            super(viewItem);
            rl_cb_cart = (RelativeLayout) viewItem.findViewById(R.id.rl_cb_cart);
            cb_cart = (CheckBox) viewItem.findViewById(R.id.cb_select);
            // The checkbox starts checked, but onBindViewHolder always overwrites this from isSel.
            cb_cart.setChecked(true);

            goods_name = (TextView) viewItem.findViewById(R.id.goods_name);
            goods_type = (TextView) viewItem.findViewById(R.id.goods_type);
            goods_code = (TextView) viewItem.findViewById(R.id.goods_code);
            goods_price = (TextView) viewItem.findViewById(R.id.goods_price);
            goods_icon = (ImageView) viewItem.findViewById(R.id.goods_icon);
            pro_type = (ImageView) viewItem.findViewById(R.id.pro_type);
            recyclerview = (RecyclerView) viewItem.findViewById(R.id.recyclerview);
            layout_item = (LinearLayout) viewItem.findViewById(R.id.layout_item);
        }
    }

    /**
     * Holds the views of the two-product layout, recycler_order_form_select_item2, used for view
     * type 2. The fields without a suffix belong to the top product and those ending in 2 to the
     * bottom one, while layout_item and the checkbox are shared by the whole row.
     */
    public static class ViewHolder2 extends RecyclerView.ViewHolder {
        public RelativeLayout rl_cb_cart;
        public CheckBox cb_cart;
        public LinearLayout layout_item;
        public TextView goods_name, goods_type, goods_code, goods_price;
        public ImageView goods_icon;
        public ImageView pro_type;
        public RecyclerView recyclerview;

        public TextView goods_name2, goods_type2, goods_code2, goods_price2;
        public ImageView goods_icon2;
        public ImageView pro_type2;
        public RecyclerView recyclerview2;

        public ViewHolder2(View viewItem) {
            super(viewItem);

            layout_item = (LinearLayout) viewItem.findViewById(R.id.layout_item);
            rl_cb_cart = (RelativeLayout) viewItem.findViewById(R.id.rl_cb_cart);
            cb_cart = (CheckBox) viewItem.findViewById(R.id.cb_select);
            // As in the type 1 holder, this starting state is replaced on bind by the top
            // product's isSel.
            cb_cart.setChecked(true);
            goods_name = (TextView) viewItem.findViewById(R.id.goods_name);
            goods_type = (TextView) viewItem.findViewById(R.id.goods_type);
            goods_code = (TextView) viewItem.findViewById(R.id.goods_code);
            goods_price = (TextView) viewItem.findViewById(R.id.goods_price);
            goods_icon = (ImageView) viewItem.findViewById(R.id.goods_icon);
            pro_type = (ImageView) viewItem.findViewById(R.id.pro_type);
            recyclerview = (RecyclerView) viewItem.findViewById(R.id.recyclerview);

            goods_name2 = (TextView) viewItem.findViewById(R.id.goods_name2);
            goods_type2 = (TextView) viewItem.findViewById(R.id.goods_type2);
            goods_code2 = (TextView) viewItem.findViewById(R.id.goods_code2);
            goods_price2 = (TextView) viewItem.findViewById(R.id.goods_price2);
            goods_icon2 = (ImageView) viewItem.findViewById(R.id.goods_icon2);
            pro_type2 = (ImageView) viewItem.findViewById(R.id.pro_type2);
            recyclerview2 = (RecyclerView) viewItem.findViewById(R.id.recyclerview2);
        }
    }

}
