/*
 * initView reads the product and flag, sets up three lists and asks the presenter for the reserve
 * product's detail. onOrderFormDetail fills the colour and size grids; add turns the ticked
 * colours and sizes into rows in selList. The row adapter's callbacks delete a row or step or edit
 * its count, and confirm serialises selList. Colour and size taps toggle on their own, so several
 * of each can be ticked at once. Only order_form_detail is requested here; the cart, ready and
 * select callbacks stay empty.
 */
package com.galrizo.mall;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.adapter.GoodsFormColorAdapter;
import com.galrizo.mall.adapter.GoodsFormDetailAdapter;
import com.galrizo.mall.adapter.GoodsFormStyleAdapter;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.GoodsStyleBean;
import com.galrizo.mall.bean.GoodsStyleDetailBean;
import com.galrizo.mall.bean.OrderFormDetailBean;
import com.galrizo.mall.bean.OrderSearchListBean;
import com.galrizo.mall.contract.OrderFormDetailContract;
import com.galrizo.mall.model.OrderFormDetailModel;
import com.galrizo.mall.persenter.OrderFormDetailPersenter;
import com.galrizo.mall.utils.DensityUtil;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.widget.CartNumberEditDialog;
import com.galrizo.mall.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Colour-by-size picker for one half of a pair. It shows the reserve product ("bean") like
 * OrderFormDetailActivity, takes colour × size rows with counts, and instead of sending them
 * returns them to the pairing screen: result code = the "flag" extra (100 top, 101 bottom), extra
 * "jsonArray" = [{"COLOR":..,"SIZE":..,"ACOUNT":..}] as a string, the UNION of the pair entry.
 */
public class OrderFormDetailActivity2 extends BaseActivity<OrderFormDetailPersenter, OrderFormDetailModel> implements OrderFormDetailContract.View {
    private DisplayImageOptions defaultDisplayImageOptions;
    private GoodsFormColorAdapter adapter_color;
    private GoodsFormStyleAdapter adapter_type;
    private RecyclerView recyclerview_color;
    private RecyclerView recyclerview_size;
    /**
     * Grid data shared with the adapters; the tick state is stored on the beans themselves.
     */
    private List<GoodsStyleBean> colors = new ArrayList<>();
    private List<GoodsStyleBean> sizes = new ArrayList<>();
    private GoodsFormDetailAdapter adapter_sel;
    private RecyclerView recyclerview_sel;
    /**
     * Chosen colour-size rows, with counts held as strings; the list height, the count label and
     * confirm all read it.
     */
    private List<GoodsStyleDetailBean> selList = new ArrayList<>();
    private ScrollView scroll_view;
    private ImageView img_goods;
    private TextView text_color;
    private TextView text_size;
    private TextView text_name;
    private TextView text_code;
    private TextView text_type;
    private TextView text_price;
    private TextView text_title;
    private TextView text_number;
    private OrderSearchListBean.OrderSearchBasebBean basebBean;
    /**
     * Result code that confirm hands back; it is 100 when the extra is missing.
     */
    private int flag;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_form_detail2;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true).cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();

        // The product must be in the intent: its name titles the page and its RESERVEPRODUCT_ID
        // drives the request.
        basebBean = (OrderSearchListBean.OrderSearchBasebBean) getIntent().getSerializableExtra("bean");
        flag = getIntent().getIntExtra("flag", 100);
        recyclerview_color = (RecyclerView) findViewById(R.id.recyclerview_color);
        recyclerview_size = (RecyclerView) findViewById(R.id.recyclerview_size);
        setRecyclerViewColor(recyclerview_color, colors);
        setRecyclerViewType(recyclerview_size, sizes);
        recyclerview_sel = (RecyclerView) findViewById(R.id.recyclerview_sel);
        setRecyclerViewSel(recyclerview_sel, selList);
        scroll_view = (ScrollView) findViewById(R.id.scroll_view);
        img_goods = (ImageView) findViewById(R.id.img_goods);
        text_color = (TextView) findViewById(R.id.text_color);
        text_size = (TextView) findViewById(R.id.text_size);
        text_name = (TextView) findViewById(R.id.text_name);
        text_code = (TextView) findViewById(R.id.text_code);
        text_type = (TextView) findViewById(R.id.text_type);
        text_price = (TextView) findViewById(R.id.text_price);
        text_title = (TextView) findViewById(R.id.text_title);
        text_number = (TextView) findViewById(R.id.text_number);
        text_title.setText(basebBean.getPNAME());

        mPresenter.order_form_detail(SPHelper.getSuserId(), basebBean.getRESERVEPRODUCT_ID());
    }

    private void setRecyclerViewSel(RecyclerView recycler_view, List<GoodsStyleDetailBean> selList) {
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter_sel = new GoodsFormDetailAdapter(this, selList);
        // Each row callback passes the adapter position and routes it to del, add_sel, reduce or
        // edit.
        adapter_sel.setOnItemSelectListener(new GoodsFormDetailAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                del(position);
            }
        });
        adapter_sel.setOnNumberAddListener(new GoodsFormDetailAdapter.OnNumberAddListener() {
            @Override
            public void onNumberAdd(int position) {
                add_sel(position);
            }
        });
        adapter_sel.setOnNumberReduceListener(new GoodsFormDetailAdapter.OnNumberReduceListener() {
            @Override
            public void onNumberReduce(int position) {
                reduce(position);
            }
        });
        adapter_sel.setOnNumberEditListener(new GoodsFormDetailAdapter.OnNumberEditListener() {
            @Override
            public void onNumberEdit(int position) {
                edit(position);
            }
        });
        recycler_view.setAdapter(adapter_sel);
    }

    /**
     * Each selected row is 50dp high, so the list shows every row inside the ScrollView.
     */
    private void setRecycerHeight() {
        int height = DensityUtil.dip2px(this, 50);
        // Example: at a density of 2, three rows give 100 × 3 = 300 px.
        recyclerview_sel.getLayoutParams().height = height * selList.size();
        recyclerview_sel.requestLayout();
    }

    /**
     * The position is fixed when the dialog is built, so the removal uses the index as it was at
     * that moment.
     */
    private void del(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
        builder.setMessage("确定要删除该条吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // After a removal the list height and the count label are refreshed, as add does.
                selList.remove(position);
                adapter_sel.notifyDataSetChanged();
                setRecycerHeight();
                text_number.setText("已选了" + selList.size() + "条");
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

    private void edit(final int position) {
        GoodsStyleDetailBean detailBean = selList.get(position);
        // The dialog opens with the row's current count, and its callback writes the new text back
        // to the same row.
        CartNumberEditDialog dialog = new CartNumberEditDialog(this, detailBean.getNumber(), R.style.CustomDialog);
        dialog.setOnNumberEditListener(new CartNumberEditDialog.OnNumberEditListener() {
            @Override
            public void onNumberEdit(String number) {
                GoodsStyleDetailBean bean = selList.get(position);
                bean.setNumber(number);
                adapter_sel.notifyDataSetChanged();
            }
        });
        dialog.show();
    }

    /**
     * A row's count never drops below 1.
     */
    private void reduce(int position) {
        GoodsStyleDetailBean bean = selList.get(position);
        int number = 1;
        // An empty count is read as 1, so it stays as it is.
        if (!TextUtils.isEmpty(bean.getNumber())) {
            number = Integer.parseInt(bean.getNumber());
        }
        if (number > 1) {
            number--;
            bean.setNumber(String.valueOf(number));
            adapter_sel.notifyDataSetChanged();
        }
    }

    private void add_sel(int position) {
        GoodsStyleDetailBean bean = selList.get(position);
        // An empty count is read as 1 and becomes 2.
        int number = 1;
        if (!TextUtils.isEmpty(bean.getNumber())) {
            number = Integer.parseInt(bean.getNumber());
        }
        // Stopping at Integer.MAX_VALUE keeps the increment from wrapping round to a negative
        // count.
        if (number == Integer.MAX_VALUE) {
            return;
        }
        number++;
        bean.setNumber(String.valueOf(number));
        adapter_sel.notifyDataSetChanged();
    }

    private void setRecyclerViewColor(RecyclerView recycler_view, List<GoodsStyleBean> colors) {
        recycler_view.setHasFixedSize(true);
        // Five options per row.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 5);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter_color = new GoodsFormColorAdapter(this, colors);
        // Multi-select: a tap flips only the tapped colour and leaves the others as they are.
        adapter_color.setOnItemSelectListener(new GoodsFormColorAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                GoodsStyleBean bean = OrderFormDetailActivity2.this.colors.get(position);
                bean.setSel(!bean.isSel());
                adapter_color.notifyDataSetChanged();
            }
        });
        recycler_view.setAdapter(adapter_color);
    }

    private void setRecyclerViewType(RecyclerView recycler_view, List<GoodsStyleBean> sizes) {
        recycler_view.setHasFixedSize(true);
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 5);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter_type = new GoodsFormStyleAdapter(this, sizes);
        // Same toggle rule as colours: each size is ticked or unticked on its own.
        adapter_type.setOnItemSelectListener(new GoodsFormStyleAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                GoodsStyleBean bean = OrderFormDetailActivity2.this.sizes.get(position);
                bean.setSel(!bean.isSel());
                adapter_type.notifyDataSetChanged();
            }
        });
        recycler_view.setAdapter(adapter_type);
    }

    /**
     * Closes without setting a result.
     */
    public void back(View v) {
        finish();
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
    public void onOrderFormDetail(OrderFormDetailBean bean) {
        // Only result code "1" fills the screen; any other code shows just a toast.
        if (bean.getResultCode().equals("1")) {
            OrderFormDetailBean.OrderFormDetailBaseBean result = bean.getResult();
            if (!TextUtils.isEmpty(result.getCPZP1())) {
                // CPZP1 is a relative image path; with none, no load is started.
                ImageLoader.getInstance().displayImage("http://mall.example:80/" + result.getCPZP1(), img_goods, defaultDisplayImageOptions);
            }

            // Colours and sizes are comma-separated lists, e.g. "红, 蓝" gives "红" and "蓝".
            addValues(result.getCOLOR(), colors, text_color);
            // The adapter holds this same list, so a notify is enough to show the new options.
            adapter_color.notifyDataSetChanged();
            addValues(result.getASIZE(), sizes, text_size);
            adapter_type.notifyDataSetChanged();

            text_name.setText(result.getPNAME());
            text_code.setText(result.getPNUM());
            text_type.setText(result.getCOS());
            text_price.setText("￥" + result.getPRICE());
        } else {
            ToastUtils.showShortToast(this, "获取详情失败");
        }
    }

    /**
     * Appends to the list without clearing it first; blank pieces are dropped and the rest are
     * trimmed. When there are no values only the label is hidden.
     */
    private void addValues(String str, List<GoodsStyleBean> values, TextView label) {
        if (!TextUtils.isEmpty(str)) {
            for (String value : str.split(",")) {
                if (!TextUtils.isEmpty(value.trim())) {
                    GoodsStyleBean styleBean = new GoodsStyleBean();
                    styleBean.setSel(false);
                    styleBean.setValue(value.trim());
                    values.add(styleBean);
                }
            }
        }
        if (values.size() == 0) {
            label.setVisibility(View.GONE);
        }
    }

    @Override
    public void onOrderFormAddCart(BaseBean bean) {

    }

    @Override
    public void onOrderFormAddReady(BaseBean bean) {

    }

    @Override
    public void onOrderFormAddSelect(BaseBean bean) {

    }

    /**
     * True when at least one option is ticked.
     */
    private boolean isSelected(List<GoodsStyleBean> values) {
        for (GoodsStyleBean bean : values) {
            if (bean.isSel()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every selected colour is combined with every selected size; a row already chosen gets its
     * count raised by 1. Both selections are then cleared.
     */
    public void add(View v) {
        // A colour and a size must both be ticked before any row is made.
        if (!isSelected(colors)) {
            ToastUtils.showShortToast(this, "请选择颜色");
        } else if (!isSelected(sizes)) {
            ToastUtils.showShortToast(this, "请选择尺寸");
        } else {
            for (GoodsStyleBean colorBean : colors) {
                if (!colorBean.isSel()) {
                    continue;
                }
                for (GoodsStyleBean sizeBean : sizes) {
                    // isHaveSameGood both tests and updates: for a pair already in the list it
                    // raises that row's count and returns true, so no second row is added.
                    // Example: ticking 2 colours and 3 sizes gives 6 pairs.
                    if (sizeBean.isSel() && !isHaveSameGood(colorBean.getValue(), sizeBean.getValue())) {
                        GoodsStyleDetailBean bean = new GoodsStyleDetailBean();
                        bean.setColor(colorBean.getValue());
                        bean.setSize(sizeBean.getValue());
                        bean.setNumber("1");
                        selList.add(bean);
                    }
                }
            }
            // Clearing the ticks lets the next add start from nothing.
            for (GoodsStyleBean colorBean : colors) {
                colorBean.setSel(false);
            }
            for (GoodsStyleBean sizeBean : sizes) {
                sizeBean.setSel(false);
            }
            adapter_color.notifyDataSetChanged();
            adapter_type.notifyDataSetChanged();
            adapter_sel.notifyDataSetChanged();
            setRecycerHeight();
            // The scroll is posted so it runs after the resized list has been laid out; scrolling
            // at once would stop short of the new rows.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    scroll_view.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
            text_number.setText("已选了" + selList.size() + "条");
        }
    }

    /**
     * Colour and size must both match exactly as strings; the count is parsed as an integer and
     * stored back as text.
     */
    private boolean isHaveSameGood(String color, String size) {
        for (GoodsStyleDetailBean selBean : selList) {
            if (selBean.getColor().equals(color) && selBean.getSize().equals(size)) {
                int number = Integer.parseInt(selBean.getNumber());
                selBean.setNumber(String.valueOf(number + 1));
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the chosen rows to the pairing screen; nothing chosen is refused.
     */
    public void confirm(View v) {
        if (selList.size() == 0) {
            ToastUtils.showShortToast(this, "还没有选择商品");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("jsonArray", getJsonArray());
        // The caller tells the halves apart by this result code, so RESULT_OK is not used here.
        setResult(flag, intent);
        finish();
    }

    /**
     * Builds one object per row, in list order; ACOUNT carries the row's count string, e.g.
     * [{"COLOR":"A","SIZE":"M","ACOUNT":"2"}]. A row whose put throws is left out and the rest are
     * still sent.
     */
    private String getJsonArray() {
        JSONArray jsonArray = new JSONArray();
        for (GoodsStyleDetailBean detailBean : selList) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("COLOR", detailBean.getColor());
                jsonObject.put("SIZE", detailBean.getSize());
                jsonObject.put("ACOUNT", detailBean.getNumber());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray.toString();
    }
}
