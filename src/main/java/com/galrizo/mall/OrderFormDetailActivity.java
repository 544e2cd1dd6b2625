/*
 * Shows the detail screen for one reserved product and lets the user build a list of
 * color-and-size entries to submit. initView reads two serialized beans from the launching intent,
 * wires the three lists and asks the presenter for the product detail. onOrderFormDetail then
 * fills the banner, the text fields and the color and size grids. The user may toggle several
 * colors and sizes; add() turns every selected pair into an entry of selList, and insert()
 * serializes selList to JSON for the presenter. The colors, sizes and selList lists are shared by
 * reference with their adapters, so each change here is followed by notifyDataSetChanged on the
 * matching adapter.
 */
package com.galrizo.mall;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.galrizo.mall.adapter.GoodsFormColorAdapter;
import com.galrizo.mall.adapter.GoodsFormDetailAdapter;
import com.galrizo.mall.adapter.GoodsFormStyleAdapter;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.GoodsStyleBean;
import com.galrizo.mall.bean.GoodsStyleDetailBean;
import com.galrizo.mall.bean.HomeFomOrderListBean;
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

public class OrderFormDetailActivity extends BaseActivity<OrderFormDetailPersenter, OrderFormDetailModel> implements OrderFormDetailContract.View, View.OnClickListener {
    /**
     * Shared by the banner, the color card and the full-screen pager: disk cache on, memory cache
     * off, full ARGB_8888 quality, so a repeated display reloads from the disk cache rather than
     * memory.
     */
    private DisplayImageOptions defaultDisplayImageOptions;
    private Banner banner;
    /**
     * Read from the "baseBean" extra; supplies ORDERMEETING_ID to insert() and is passed on under
     * "bean" to OrderFormSelectedActivity after a successful submit.
     */
    private HomeFomOrderListBean.HomeFomOrderBaseBean baseBean;
    private GoodsFormColorAdapter adapter_color;
    private GoodsFormStyleAdapter adapter_type;
    private RecyclerView recyclerview_color;
    private RecyclerView recyclerview_size;
    /**
     * Backing lists for the two grids, handed to their adapters by reference; filled once in
     * onOrderFormDetail, and each bean's sel flag is flipped on tap.
     */
    private List<GoodsStyleBean> colors = new ArrayList<>();
    private List<GoodsStyleBean> sizes = new ArrayList<>();
    private GoodsFormDetailAdapter adapter_sel;
    private RecyclerView recyclerview_sel;
    /**
     * One entry per distinct color-size pair, with its count held as a decimal string; the same
     * list object drives adapter_sel, the row height and the JSON sent by insert().
     */
    private List<GoodsStyleDetailBean> selList = new ArrayList<>();
    private ScrollView scroll_view;
    private TextView text_color;
    private TextView text_size;
    private TextView text_name;
    private TextView text_code;
    private TextView text_type;
    private TextView text_material;
    private TextView text_color_detail;
    private TextView text_price;
    private TextView text_title;
    private TextView text_number;
    private TextView text_usp;
    private TextView text_put;
    private ImageView img_color_card;
    /**
     * Read from the "bean" extra; its RESERVEPRODUCT_ID is used by the detail request, add_ready
     * and both JSON builders.
     */
    private OrderSearchListBean.OrderSearchBasebBean basebBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_form_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // No placeholder resource is set for loading (0); the banner relies on the background set
        // in createImageView instead.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true).cacheInMemory(false)
                .showImageOnLoading(0)
                .build();

        basebBean = (OrderSearchListBean.OrderSearchBasebBean) getIntent().getSerializableExtra("bean");
        baseBean = (HomeFomOrderListBean.HomeFomOrderBaseBean) getIntent().getSerializableExtra("baseBean");
        recyclerview_color = (RecyclerView) findViewById(R.id.recyclerview_color);
        recyclerview_size = (RecyclerView) findViewById(R.id.recyclerview_size);
        // The adapters must exist before the detail request returns, because onOrderFormDetail
        // calls notifyDataSetChanged on adapter_color and adapter_type.
        setRecyclerViewColor(recyclerview_color, colors);
        setRecyclerViewType(recyclerview_size, sizes);
        recyclerview_sel = (RecyclerView) findViewById(R.id.recyclerview_sel);
        setRecyclerViewSel(recyclerview_sel, selList);
        scroll_view = (ScrollView) findViewById(R.id.scroll_view);
        text_color = (TextView) findViewById(R.id.text_color);
        text_size = (TextView) findViewById(R.id.text_size);
        text_name = (TextView) findViewById(R.id.text_name);
        text_code = (TextView) findViewById(R.id.text_code);
        text_type = (TextView) findViewById(R.id.text_type);
        text_material = (TextView) findViewById(R.id.text_material);
        text_color_detail = (TextView) findViewById(R.id.text_color_detail);
        text_price = (TextView) findViewById(R.id.text_price);
        text_title = (TextView) findViewById(R.id.text_title);
        text_number = (TextView) findViewById(R.id.text_number);
        text_usp = (TextView) findViewById(R.id.text_usp);
        text_put = (TextView) findViewById(R.id.text_put);
        img_color_card = (ImageView) findViewById(R.id.img_color_card);
        if (basebBean!=null){
            text_title.setText(basebBean.getPNAME());
        }
        mPager = (ViewPager) findViewById(R.id.pager);
        // Page gap of 15dp converted to pixels by screen density, e.g. density 3.0 gives 45 px.
        mPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));

        // Issued last, after every view is found, because the callback writes straight into these
        // fields.
        mPresenter.order_form_detail(SPHelper.getSuserId(), basebBean.getRESERVEPRODUCT_ID());
    }

    /**
     * Builds the vertical list of chosen entries and routes the adapter's four row callbacks, each
     * by row position, to del, add_sel, reduce and edit.
     */
    private void setRecyclerViewSel(RecyclerView recycler_view, List<GoodsStyleDetailBean> selList) {
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter_sel = new GoodsFormDetailAdapter(this, selList);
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
     * Sets the list height to 50dp per entry so it grows with selList; e.g. 3 entries at density
     * 2.0 give 100 px × 3 = 300 px. Every mutation of selList calls this after notifying the
     * adapter.
     */
    private void setRecycerHeight() {
        int height = DensityUtil.dip2px(this, 50);
        int size = selList.size();
        recyclerview_sel.getLayoutParams().height = height * size;
    }

    /**
     * Removal happens only in the positive button handler, using the position captured when the
     * dialog was built; cancel just dismisses.
     */
    private void del(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
        builder.setMessage("确定要删除该条吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                selList.remove(position);
                adapter_sel.notifyDataSetChanged();
                setRecycerHeight();
                // Keeps the count text in step with selList after a delete, as add() does after an
                // insert.
                text_number.setText("已选了"+selList.size()+"条");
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
     * Opens the number dialog seeded with the current count; the string the dialog returns is
     * stored as is, and the bean is looked up again by position when the callback fires.
     */
    private void edit(final int position) {
        GoodsStyleDetailBean detailBean = selList.get(position);
        CartNumberEditDialog dialog = new CartNumberEditDialog(this, detailBean.getNumber(), R.style.CustomDialog);
        dialog.setOnNumberEditListener(new CartNumberEditDialog.OnNumberEditListener() {
            @Override
            public void onNumberEdit(String number) {
                GoodsStyleDetailBean bean = selList.get(position);
                bean.setNumber(number);
                adapter_sel.notifyDataSetChanged();
                setRecycerHeight();
            }
        });
        dialog.show();
    }

    /**
     * An empty count is treated as 1. Counts stop at 1: "3" becomes "2", while "1" is left
     * unchanged and no refresh is made.
     */
    private void reduce(int position) {
        GoodsStyleDetailBean bean = selList.get(position);
        int number = 1;
        if (!TextUtils.isEmpty(bean.getNumber())) {
            number = Integer.parseInt(bean.getNumber());
        }
        if (number > 1) {
            number--;
            bean.setNumber(String.valueOf(number));
            adapter_sel.notifyDataSetChanged();
            setRecycerHeight();
        }
    }


    /**
     * An empty count is treated as 1, so the first tap gives "2". Returning at Integer.MAX_VALUE
     * keeps number++ from wrapping to a negative value.
     */
    private void add_sel(int position) {
        GoodsStyleDetailBean bean = selList.get(position);
        int number = 1;
        if (!TextUtils.isEmpty(bean.getNumber())) {
            number = Integer.parseInt(bean.getNumber());
        }
        if (number == Integer.MAX_VALUE) {
            return;
        }
        number++;
        bean.setNumber(String.valueOf(number));
        adapter_sel.notifyDataSetChanged();
        setRecycerHeight();
    }

    /**
     * Five-column grid of color chips; a tap toggles that chip via colorSelect.
     */
    private void setRecyclerViewColor(RecyclerView recycler_view, List<GoodsStyleBean> colors) {
        recycler_view.setHasFixedSize(true);
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 5);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter_color = new GoodsFormColorAdapter(this, colors);
        adapter_color.setOnItemSelectListener(new GoodsFormColorAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                colorSelect(position);
            }
        });

        recycler_view.setAdapter(adapter_color);
    }

    /**
     * Same five-column layout for the size chips, with taps toggling via sizeSelect.
     */
    private void setRecyclerViewType(RecyclerView recycler_view, List<GoodsStyleBean> sizes) {
        recycler_view.setHasFixedSize(true);
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 5);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter_type = new GoodsFormStyleAdapter(this, sizes);
        adapter_type.setOnItemSelectListener(new GoodsFormStyleAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                sizeSelect(position);
            }
        });
        recycler_view.setAdapter(adapter_type);
    }

    /**
     * Toggles rather than sets, so any number of colors can be selected at once; addItem relies on
     * this to combine them with every selected size.
     */
    private void colorSelect(int position) {
        GoodsStyleBean bean = colors.get(position);
        boolean isSel = bean.isSel();
        bean.setSel(!isSel);
        adapter_color.notifyDataSetChanged();
    }

    private void sizeSelect(int position) {
        GoodsStyleBean bean = sizes.get(position);
        boolean isSel = bean.isSel();
        bean.setSel(!isSel);
        adapter_type.notifyDataSetChanged();
    }

    /**
     * Same rule as the back key: an open image viewer is closed first, and only otherwise does the
     * activity finish.
     */
    public void back(View v) {
        if (isShowPager) {
            isShowPager = false;
            mPager.setVisibility(View.GONE);
        } else {
            this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Absolute image URLs built in onOrderFormDetail; the banner and the full-screen pager both
     * read this list.
     */
    private List<String> images = new ArrayList<>();

    /**
     * Must run after images is filled. The banner is made square, with both sides set to
     * LoadingActivity.screenWidth, and a click opens the pager at the tapped index.
     */
    private void initBanner() {
        banner = (Banner) findViewById(R.id.banner);
        banner.getLayoutParams().width = LoadingActivity.screenWidth;
        banner.getLayoutParams().height = LoadingActivity.screenWidth;
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                isShowPager = true;
                // The pager adapter is rebuilt on each click so it reflects the current images
                // list before setCurrentItem is applied.
                initViewpager(images);
                mPager.setCurrentItem(position);
                mPager.setVisibility(View.VISIBLE);
            }
        });
        banner.start();
    }

    /**
     * Banner loader that delegates to the Universal Image Loader singleton with the shared
     * options; the banner's path objects are cast to String.
     */
    public class GlideImageLoader extends com.youth.banner.loader.ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            ImageLoader.getInstance().displayImage((String) path, imageView, defaultDisplayImageOptions);
        }

        @Override
        public ImageView createImageView(Context context) {
            ImageView imageView = new ImageView(context);
            // The default image shows behind the loading picture, and FIT_XY stretches it to fill
            // the square banner.
            imageView.setBackgroundResource(R.mipmap.img_default_new);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }
    }

    /**
     * True while the full-screen pager is visible; set by a banner click and cleared by back(),
     * onKeyDown or a tap on a page.
     */
    private boolean isShowPager = false;

    /**
     * With the pager open, the back key hides it and returns true so the activity stays. Otherwise
     * finish() is called and the event still reaches super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isShowPager) {
                isShowPager = false;
                mPager.setVisibility(View.GONE);
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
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
        // Result code "1" means success; any other code only shows a failure toast and leaves the
        // screen empty.
        if (bean.getResultCode().equals("1")) {
            OrderFormDetailBean.OrderFormDetailBaseBean result = bean.getResult();
            // Up to five image fields are checked in order, and empty ones are skipped; e.g. with
            // only CPZP1 and CPZP3 set, images holds two URLs in that order.
            if (!TextUtils.isEmpty(result.getCPZP1())) {
                images.add("http://mall.example:80/" + result.getCPZP1());
            }
            if (!TextUtils.isEmpty(result.getCPZP2())) {
                images.add("http://mall.example:80/" + result.getCPZP2());
            }
            if (!TextUtils.isEmpty(result.getCPZP3())) {
                images.add("http://mall.example:80/" + result.getCPZP3());
            }
            if (!TextUtils.isEmpty(result.getCPZP4())) {
                images.add("http://mall.example:80/" + result.getCPZP4());
            }
            if (!TextUtils.isEmpty(result.getCPZP5())) {
                images.add("http://mall.example:80/" + result.getCPZP5());
            }
            // Started only now, because the banner copies images when it is set up.
            initBanner();

            String colorStr = result.getCOLOR();
            if (!TextUtils.isEmpty(colorStr)) {
                // COLOR is comma-separated, and each part is trimmed: "Red, Blue" gives "Red" and
                // "Blue". The size check below covers input made only of commas: ",".split(",")
                // returns an empty array, so the heading is hidden.
                String[] color_arr = colorStr.split(",");
                for (String color : color_arr) {
                    GoodsStyleBean colorBean = new GoodsStyleBean();
                    colorBean.setSel(false);
                    colorBean.setValue(color.trim());
                    colors.add(colorBean);
                }
                if (colors.size() == 0) {
                    text_color.setVisibility(View.GONE);
                }
                adapter_color.notifyDataSetChanged();
            } else {
                text_color.setVisibility(View.GONE);
            }

            // Parsed exactly like COLOR; an empty or all-comma ASIZE hides the size heading.
            String sizeStr = result.getASIZE();
            if (!TextUtils.isEmpty(sizeStr)) {
                String[] gg_arr = sizeStr.split(",");
                for (String gg : gg_arr) {
                    GoodsStyleBean ggBean = new GoodsStyleBean();
                    ggBean.setSel(false);
                    ggBean.setValue(gg.trim());
                    sizes.add(ggBean);
                }
                if (sizes.size() == 0) {
                    text_size.setVisibility(View.GONE);
                }
                adapter_type.notifyDataSetChanged();
            } else {
                text_size.setVisibility(View.GONE);
            }

            text_name.setText(result.getPNAME());
            text_code.setText(result.getPNUM());
            text_type.setText(result.getCOS());
            text_material.setText(result.getCSLIN());
            // Shows the raw COLOR string, untrimmed and with its commas.
            text_color_detail.setText(result.getCOLOR());
            text_price.setText("￥" + result.getPRICE());
            text_usp.setText(result.getUSP());
            ImageLoader.getInstance().displayImage("http://mall.example:80/" + result.getCOLORPIC(), img_color_card, defaultDisplayImageOptions);

            // A product already marked as a favorite gets a disabled button, matching the state
            // onOrderFormAddReady sets after a successful add.
            if (result.getISFAV().equals("1")) {
                text_put.setText("已放入备选");
                text_put.setEnabled(false);
                text_put.setClickable(false);
            } else {
                text_put.setText("放入备选");
                text_put.setEnabled(true);
                text_put.setClickable(true);
            }


        } else {
            ToastUtils.showShortToast(this, "获取详情失败");
        }
    }

    /**
     * On success, opens CartFormActivity and closes this screen; on failure, stays and only
     * toasts.
     */
    @Override
    public void onOrderFormAddCart(BaseBean bean) {
        if (bean.getResultCode().equals("1")) {
            ToastUtils.showShortToast(this, "已放入订货单");
            Intent intent = new Intent(this, CartFormActivity.class);
            startActivity(intent);
            this.finish();
        } else {
            ToastUtils.showShortToast(this, "放入订货单失败");
        }
    }

    /**
     * Code "1" disables the button as in onOrderFormDetail. Code "-6" shows the same success toast
     * but leaves the button enabled.
     */
    @Override
    public void onOrderFormAddReady(BaseBean bean) {
        if (bean.getResultCode().equals("1")) {
            ToastUtils.showShortToast(this, "已放入备选订单");
            text_put.setText("已放入备选");
            text_put.setEnabled(false);
            text_put.setClickable(false);
        }
        else if (bean.getResultCode().equals("-6")) {
            ToastUtils.showShortToast(this, "已放入备选订单");
        }
        else {
            ToastUtils.showShortToast(this, "放入备选订单失败");
        }
    }

    /**
     * On success, opens OrderFormSelectedActivity carrying baseBean under "bean" and finishes this
     * screen.
     */
    @Override
    public void onOrderFormAddSelect(BaseBean bean) {
        if (bean.getResultCode().equals("1")) {
            ToastUtils.showShortToast(this, "已放入已选订单");
            Intent intent=new Intent(this, OrderFormSelectedActivity.class);
            intent.putExtra("bean",baseBean);
            startActivity(intent);
            this.finish();
        } else {
            ToastUtils.showShortToast(this, "放入已选订单失败");
        }
    }

    /**
     * Stops at the first selected color; an empty list yields false.
     */
    private boolean isColorSelected() {
        boolean isSelected = false;
        for (GoodsStyleBean bean : colors) {
            if (bean.isSel()) {
                isSelected = true;
                break;
            }
        }
        return isSelected;
    }

    /**
     * Same test for sizes; add() needs both to be true before building entries.
     */
    private boolean isSizeSelected() {
        boolean isSelected = false;
        for (GoodsStyleBean bean : sizes) {
            if (bean.isSel()) {
                isSelected = true;
                break;
            }
        }
        return isSelected;
    }

    /**
     * Requires at least one color and one size. It then builds the entries, clears both grids so
     * the next pick starts fresh, scrolls down and refreshes the count text.
     */
    public void add(View v) {
        if (!isColorSelected()) {
            ToastUtils.showShortToast(this, "请选择颜色");
        } else if (!isSizeSelected()) {
            ToastUtils.showShortToast(this, "请选择尺寸");
        } else {
            addItem();
            colorClear();
            sizeClear();
            // Posting defers the scroll to a later pass of the main loop, after the height change
            // from setRecycerHeight has been laid out, so the scroll reaches the new bottom.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    scroll_view.fullScroll(ScrollView.FOCUS_DOWN);

                }
            });
            text_number.setText("已选了"+selList.size()+"条");
        }
    }

    /**
     * Forms every pairing of selected colors with selected sizes; e.g. 2 colors × 3 sizes give 6
     * candidates, each with count "1". A pair already in selList is not appended, and
     * isHaveSameGood raises its count by one instead.
     */
    private void addItem() {
        List<GoodsStyleBean> sel_colors = new ArrayList<>();
        List<GoodsStyleBean> sel_sizes = new ArrayList<>();
        for (GoodsStyleBean colorBean : colors) {
            if (colorBean.isSel()) {
                sel_colors.add(colorBean);
            }
        }
        for (GoodsStyleBean sizeBean : sizes) {
            if (sizeBean.isSel()) {
                sel_sizes.add(sizeBean);
            }
        }

        for (GoodsStyleBean colorBean : sel_colors) {
            for (GoodsStyleBean sizeBean : sel_sizes) {
                GoodsStyleDetailBean bean = new GoodsStyleDetailBean();
                bean.setColor(colorBean.getValue());
                bean.setSize(sizeBean.getValue());
                bean.setNumber("1");
                if (!isHaveSameGood(bean)) {
                    selList.add(bean);
                }
            }
        }
        adapter_sel.notifyDataSetChanged();
        setRecycerHeight();
    }


    // Also increments the count of a matching entry that is already selected
    private boolean isHaveSameGood(GoodsStyleDetailBean bean) {
        boolean isHaved = false;
        for (GoodsStyleDetailBean selBean : selList) {
            // Matching compares color and size strings exactly, so "Red" and "red" count as
            // different entries.
            if (selBean.getColor().equals(bean.getColor())
                    && selBean.getSize().equals(bean.getSize())) {
                isHaved = true;
                int number = Integer.parseInt(selBean.getNumber());
                selBean.setNumber(String.valueOf(number + 1));
                break;
            }
        }
        return isHaved;
    }


    /**
     * Clears every color flag and refreshes the grid.
     */
    private void colorClear() {
        for (int i = 0; i < colors.size(); i++) {
            colors.get(i).setSel(false);
        }
        adapter_color.notifyDataSetChanged();
    }

    /**
     * Clears every size flag in the same way.
     */
    private void sizeClear() {
        for (int i = 0; i < sizes.size(); i++) {
            sizes.get(i).setSel(false);
        }
        adapter_type.notifyDataSetChanged();
    }


    /**
     * Refuses an empty selection. Otherwise it sends the user id, the name, the meeting id from
     * baseBean and the JSON from getJsonArray2.
     */
    public void insert(View v) {
        if (selList.size() > 0) {
            String products = getJsonArray2();
            mPresenter.form_order_add_select(SPHelper.getSuserId(), SPHelper.getName(), baseBean.getORDERMEETING_ID(), products);
        } else {
            ToastUtils.showShortToast(this, "还没有选择商品");
        }
    }

    public void add_ready(View v) {
        // Sends only the product id, with no color or size data; the reply arrives in
        // onOrderFormAddReady.
        mPresenter.form_order_add_ready(SPHelper.getSuserId(),SPHelper.getName(),basebBean.getRESERVEPRODUCT_ID());
    }


    /**
     * Builds a one-element array, since the loop runs once for i = 0, holding the product id, SFDP
     * "2", an empty DPID and UNION. UNION is the per-entry array serialized to a string rather
     * than nested; e.g. one entry Red/M/2 gives UNION =
     * "[{\"COLOR\":\"Red\",\"SIZE\":\"M\",\"ACOUNT\":\"2\"}]".
     */
    private String getJsonArray2() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < 1; i++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                JSONArray jsonArray2 = null;
                jsonObject.put("RESERVEPRODUCT_ID", basebBean.getRESERVEPRODUCT_ID());
                jsonObject.put("SFDP", "2");
                jsonObject.put("DPID", "");
                jsonArray2 = new JSONArray();
                for (GoodsStyleDetailBean detailBean : selList) {
                    JSONObject jsonObject2 = new JSONObject();
                    try {
                        jsonObject2.put("COLOR", detailBean.getColor());
                        jsonObject2.put("SIZE", detailBean.getSize());
                        jsonObject2.put("ACOUNT", detailBean.getNumber());
                        jsonArray2.put(jsonObject2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                jsonObject.put("UNION", jsonArray2.toString());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray.toString();
    }


    /**
     * Flat variant: one object per entry with the product id repeated in each, and the size under
     * ASIZE instead of SIZE.
     */
    private String getJsonArray() {

        JSONArray jsonArray = new JSONArray();
        for (GoodsStyleDetailBean detailBean : selList) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("COLOR", detailBean.getColor());
                jsonObject.put("ASIZE", detailBean.getSize());
                jsonObject.put("ACOUNT", detailBean.getNumber());
                jsonObject.put("RESERVEPRODUCT_ID", basebBean.getRESERVEPRODUCT_ID());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray.toString();
    }


    public ViewPager mPager;

    /**
     * The adapter reads the same images list passed in. Each page is a zoom-enabled PhotoView
     * added to the container, and a tap on any page hides the viewer and clears isShowPager.
     */
    private void initViewpager(final List<String> images) {
        mPager.setAdapter(new PagerAdapter() {


            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Identity check works because instantiateItem returns the page view itself as its
                // key object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {


                final PhotoView view = new PhotoView(OrderFormDetailActivity.this);
                view.enable();
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader.getInstance().displayImage(images.get(position), view, defaultDisplayImageOptions);

                container.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isShowPager = false;
                        mPager.setVisibility(View.GONE);
                    }
                });
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view that instantiateItem added, so pages swiped out of range do not
                // pile up in the container.
                container.removeView((View) object);
            }
        });
    }
}
