/*
 * Shows one product and lets the user favourite it, add it to the cart or buy it now. initView
 * reads the list item from the intent and asks the presenter for the detail. onProductDetail
 * stores the reply in baseBean, fills the header and, on the first good reply only, builds the
 * colour and size choices and the three tabs. add_cart and buy_now share the spec panel through
 * isBuyNow, and spec_confirm either calls the presenter's add_cart or opens OrderConfirmActivity.
 * Toggling a favourite, or coming back with login result 110, requests the detail again so the
 * header shows the new state.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.adapter.GoodsStyleAdapter;
import com.galrizo.mall.adapter.ItemTitlePagerAdapter;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.CartAddBean;
import com.galrizo.mall.bean.GoodsStyleBean;
import com.galrizo.mall.bean.ProductDetailBean;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.contract.ProductDetailContract;
import com.galrizo.mall.fragment.GoodsCommentFragment;
import com.galrizo.mall.fragment.GoodsConfigFragment;
import com.galrizo.mall.fragment.GoodsInfoWebFragment;
import com.galrizo.mall.model.ProductDetailModel;
import com.galrizo.mall.persenter.ProductDetailPersenter;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.widget.NoScrollViewPager;
import com.galrizo.mall.widget.TabLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情：顶部商品图、名称、价格、收藏，下面 商品 / 详情 / 评价 三页
 * （GoodsInfoWebFragment、GoodsConfigFragment、GoodsCommentFragment），
 * 底部 客服、加入购物车、立即购买；选颜色、规格、数量的面板两者共用。
 * mPager / mPager2 是评价页看大图用的全屏图片页（评论图 / 待上传的图）。
 */
public class GoodsDetailNewActivity extends BaseActivity<ProductDetailPersenter, ProductDetailModel> implements ProductDetailContract.View {

    // 列表页传来的商品，评价页用它的 PRODUCT_ID
    public ProductListBean.ProductBaseBean productBaseBean;
    // 商品详情，收到后三页才建立
    public ProductDetailBean.ProductDetailBaseBean baseBean;
    /**
     * Full-screen image pagers drawn over the page; onBackPressed hides whichever one is visible
     * before it lets the screen close.
     */
    public ViewPager mPager;
    public ViewPager mPager2;

    private String dyxsy;//销售人员
    private DisplayImageOptions defaultDisplayImageOptions;

    private ImageView goods_image;
    private TextView text_goods_name;
    private TextView text_goods_price;
    private TextView text_collection;
    private TabLayout indicator;
    private NoScrollViewPager vp_content;
    /**
     * Filled by initPager only; its order must match the tab titles given there.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * Set on the first good detail reply, so later replies redraw only the header and never
     * rebuild options or tabs.
     */
    private boolean isLoaded = false;

    //规格面板
    private RelativeLayout rl_spec;
    private TextView text_color;
    private TextView text_size;
    private RecyclerView recycler_color;
    private RecyclerView recycler_size;
    private TextView text_number;
    private GoodsStyleAdapter adapter_color;
    private GoodsStyleAdapter adapter_size;
    /**
     * These lists are shared with their adapters by reference, so fillStyles refills them in place
     * rather than replacing them.
     */
    private List<GoodsStyleBean> colors = new ArrayList<>();
    private List<GoodsStyleBean> sizes = new ArrayList<>();
    /**
     * Quantity for the spec panel; number_reduce keeps it at 1 or more, and it is kept between
     * openings of the panel.
     */
    private int number = 1;
    /**
     * Records which button opened the spec panel; spec_confirm reads it to choose between the cart
     * and checkout.
     */
    private boolean isBuyNow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 重建时先恢复详情，系统恢复的“详情”页在建视图时要读它
        if (savedInstanceState != null) {
            baseBean = (ProductDetailBean.ProductDetailBaseBean) savedInstanceState.getSerializable("baseBean");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // If the detail has not arrived yet, null is stored, and onCreate then restores null.
        outState.putSerializable("baseBean", baseBean);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail_new;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Images are cached on disk only, and the default picture shows while one loads.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();

        // The list item must be in the intent, because its PRODUCT_ID drives every detail request.
        productBaseBean = (ProductListBean.ProductBaseBean) getIntent().getSerializableExtra("bean");
        // The salesperson code may be missing; the cart path then sends an empty string, while
        // buy-now passes it on as it is.
        dyxsy = getIntent().getStringExtra("dyxsy");

        goods_image = (ImageView) findViewById(R.id.goods_image);
        text_goods_name = (TextView) findViewById(R.id.text_goods_name);
        text_goods_price = (TextView) findViewById(R.id.text_goods_price);
        text_collection = (TextView) findViewById(R.id.text_collection);
        indicator = (TabLayout) findViewById(R.id.indicator);
        vp_content = (NoScrollViewPager) findViewById(R.id.vp_content);
        mPager = (ViewPager) findViewById(R.id.pager);
        mPager2 = (ViewPager) findViewById(R.id.pager2);

        rl_spec = (RelativeLayout) findViewById(R.id.rl_spec);
        text_color = (TextView) findViewById(R.id.text_color);
        text_size = (TextView) findViewById(R.id.text_size);
        recycler_color = (RecyclerView) findViewById(R.id.recycler_color);
        recycler_size = (RecyclerView) findViewById(R.id.recycler_size);
        text_number = (TextView) findViewById(R.id.text_number);
        // Shows the starting quantity before the panel is first opened.
        text_number.setText(String.valueOf(number));
        // Both lists are empty at this point; onProductDetail fills them later through the same
        // list objects.
        adapter_color = setStyleRecyclerView(recycler_color, colors);
        adapter_size = setStyleRecyclerView(recycler_size, sizes);

        // The stored user id may be empty when no one is logged in; the reply comes back in
        // onProductDetail.
        mPresenter.get_product_detail(productBaseBean.getPRODUCT_ID(), SPHelper.getSuserId());
    }

    /**
     * 颜色、规格都是单选
     */
    private GoodsStyleAdapter setStyleRecyclerView(RecyclerView recycler_view, final List<GoodsStyleBean> styleList) {
        // Four options per row.
        recycler_view.setLayoutManager(new GridLayoutManager(this, 4));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        final GoodsStyleAdapter adapter = new GoodsStyleAdapter(this, styleList);
        // Single choice: a tap marks the tapped option and unmarks all others. For example,
        // tapping index 2 of four leaves only index 2 selected, and tapping the selected one again
        // keeps it selected.
        adapter.setOnItemSelectListener(new GoodsStyleAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                for (int i = 0; i < styleList.size(); i++) {
                    styleList.get(i).setSel(i == position);
                }
                adapter.notifyDataSetChanged();
            }
        });
        recycler_view.setAdapter(adapter);
        return adapter;
    }

    /**
     * 逗号分隔的值拆成可选项
     */
    private void fillStyles(String str, List<GoodsStyleBean> styleList, TextView label, RecyclerView recycler_view, GoodsStyleAdapter adapter) {
        // The list is cleared first, so filling it again never duplicates options.
        styleList.clear();
        if (!TextUtils.isEmpty(str)) {
            // Example: "S, M,,L" splits into "S", " M", "" and "L"; the blank piece is dropped and
            // the rest are trimmed, giving S, M and L.
            for (String value : str.split(",")) {
                if (!TextUtils.isEmpty(value.trim())) {
                    GoodsStyleBean styleBean = new GoodsStyleBean();
                    styleBean.setSel(false);
                    styleBean.setValue(value.trim());
                    styleList.add(styleBean);
                }
            }
        }
        // 只有一个可选值时直接选中
        if (styleList.size() == 1) {
            styleList.get(0).setSel(true);
        }
        // With no options the label and grid are hidden, and spec_confirm then does not ask for a
        // choice from that list.
        int visibility = styleList.size() == 0 ? View.GONE : View.VISIBLE;
        label.setVisibility(visibility);
        recycler_view.setVisibility(visibility);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the first selected option, or null when none is selected; single choice means there
     * is at most one.
     */
    private GoodsStyleBean getSelected(List<GoodsStyleBean> styleList) {
        for (GoodsStyleBean styleBean : styleList) {
            if (styleBean.isSel()) {
                return styleBean;
            }
        }
        return null;
    }

    /**
     * Runs only behind the isLoaded guard in onProductDetail; running it again would add three
     * more fragments to fragmentList.
     */
    private void initPager() {
        // Only the first page gets the detail bean directly.
        fragmentList.add(GoodsInfoWebFragment.newInstance(baseBean));
        fragmentList.add(new GoodsConfigFragment());
        fragmentList.add(new GoodsCommentFragment());
        ItemTitlePagerAdapter itemTitlePagerAdapter = new ItemTitlePagerAdapter(this, getSupportFragmentManager(), fragmentList, new String[]{"商品", "详情", "评价"});
        // A limit of 2 keeps all three pages alive, so switching tabs does not rebuild them.
        vp_content.setOffscreenPageLimit(2);
        vp_content.setAdapter(itemTitlePagerAdapter);
        indicator.setTabMode(1);//均分
        indicator.setupWithViewPager(vp_content);
    }

    private void showProduct() {
        // CPZP1 is a path relative to the image host; the image loader fetches it in the
        // background.
        ImageLoader.getInstance().displayImage("http://images.example:80/" + baseBean.getCPZP1(), goods_image, defaultDisplayImageOptions);
        text_goods_name.setText(baseBean.getPRONAME());
        text_goods_price.setText("￥" + getShowPrice());
        // Only an IS_MEMORY of "1" counts as favourited; any other value, null included, shows the
        // plain label.
        if ("1".equals(baseBean.getIS_MEMORY())) {//已收藏
            text_collection.setText("已收藏");
            text_collection.setTextColor(0xFFF30C36);
        } else {
            text_collection.setText("收藏");
            text_collection.setTextColor(0xFF666666);
        }
    }

    /**
     * 有活动价（不是 "0.0"）用活动价，否则用原价
     */
    private String getShowPrice() {
        String activityPrice = baseBean.getACTICITYPRICE();
        // The test compares text: only an empty value or exactly "0.0" falls back to PRICE, so an
        // activity price of "59.0" is shown as it is.
        if (TextUtils.isEmpty(activityPrice) || activityPrice.equals("0.0")) {
            return baseBean.getPRICE();
        }
        return activityPrice;
    }

    /**
     * 加入购物车的单价：VIP 会员（"2"）再打 VIPZK 折（百分数），算到分
     */
    private String getCartPrice() {
        String price = getShowPrice();
        // The discount applies only when the stored VIP flag is "2" and the product has a VIPZK
        // value; otherwise the shown price is used.
        if ("2".equals(SPHelper.getIsvip()) && !TextUtils.isEmpty(baseBean.getVIPZK())) {
            return vipPrice(price, baseBean.getVIPZK());
        }
        return price;
    }

    /** A VIP's unit price: the price at VIPZK percent, to the cent (the cart and buy-now both use it). */
    public static String vipPrice(String price, String vipzk) {
        // Example: "199.0" at "85" gives 16915.0, and dividing by 100 to two places, half-up,
        // gives 169.15. "100" at "90" gives 90.00, which stripTrailingZeros and toPlainString turn
        // into "90". Text that is not a number makes BigDecimal throw NumberFormatException.
        return new BigDecimal(price).multiply(new BigDecimal(vipzk))
                .divide(new BigDecimal(100), 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * 未登录时去登录（返回 110 后刷新详情）
     */
    private boolean checkLogin() {
        // An empty stored user id counts as logged out; callers stop when this returns false.
        if (TextUtils.isEmpty(SPHelper.getSuserId())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 110);
            // The login screen slides in from the bottom.
            overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2);
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new reply goes through onProductDetail, where isLoaded is already set, so only the
        // header is redrawn.
        if (resultCode == 110) {
            //登录成功，按新用户刷新收藏状态
            mPresenter.get_product_detail(productBaseBean.getPRODUCT_ID(), SPHelper.getSuserId());
        }
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back closes the overlays one at a time in this order: the spec panel, then mPager, then
        // mPager2. The screen itself closes only when none of them is visible.
        if (rl_spec.getVisibility() == View.VISIBLE) {
            rl_spec.setVisibility(View.GONE);
        } else if (mPager.getVisibility() == View.VISIBLE) {
            mPager.setVisibility(View.GONE);
        } else if (mPager2.getVisibility() == View.VISIBLE) {
            mPager2.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 购物车
     */
    public void cart(View view) {
        // The cart needs no product data, so this works before the detail arrives.
        if (checkLogin()) {
            Intent intent = new Intent(this, CartActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 收藏 / 取消收藏
     */
    public void collection(View view) {
        // Does nothing until the detail has loaded, since the toggle needs its PRODUCT_ID.
        if (baseBean == null) {
            return;
        }
        if (checkLogin()) {
            // The outcome comes back in onGoodsCollectionOpt.
            mPresenter.goods_collection_opt(SPHelper.getSuserId(), baseBean.getPRODUCT_ID());
        }
    }

    /**
     * 客服留言
     */
    public void customer(View view) {
        if (baseBean == null) {
            return;
        }
        if (checkLogin()) {
            Intent intent = new Intent(this, CustomerActivity.class);
            // The whole detail bean is passed on to the customer-service screen.
            intent.putExtra("baseBean", baseBean);
            startActivityForResult(intent, 100);
        }
    }

    public void add_cart(View view) {
        showSpec(false);
    }

    public void buy_now(View view) {
        showSpec(true);
    }

    private void showSpec(boolean buyNow) {
        // Does nothing until the detail has loaded, because the option lists are empty before
        // then.
        if (baseBean == null) {
            return;
        }
        if (checkLogin()) {
            // Set before the panel is shown, so spec_confirm knows which button opened it.
            isBuyNow = buyNow;
            rl_spec.setVisibility(View.VISIBLE);
        }
    }

    public void hide_spec(View view) {
        rl_spec.setVisibility(View.GONE);
    }

    public void number_reduce(View view) {
        // The quantity never goes below 1.
        if (number > 1) {
            number--;
            text_number.setText(String.valueOf(number));
        }
    }

    public void number_add(View view) {
        number++;
        text_number.setText(String.valueOf(number));
    }

    /**
     * 规格面板的确定：加入购物车，或带着所选去确认订单
     */
    public void spec_confirm(View view) {
        GoodsStyleBean colorBean = getSelected(colors);
        GoodsStyleBean typeBean = getSelected(sizes);
        // A choice is demanded only when the list has options; a product without colours passes
        // with colorBean null.
        if (colors.size() > 0 && colorBean == null) {
            ToastUtils.showShortToast(this, "请选择颜色");
            return;
        }
        if (sizes.size() > 0 && typeBean == null) {
            ToastUtils.showShortToast(this, "请选择规格");
            return;
        }
        // The panel is hidden only after both checks pass, so a failed check leaves it open for
        // the user to fix.
        rl_spec.setVisibility(View.GONE);
        // Buy-now passes the option beans themselves (null where there was no choice) and the
        // quantity as text. The cart path sends plain strings, with empty ones for missing
        // choices, and the VIP-adjusted unit price.
        if (isBuyNow) {
            Intent intent = new Intent(this, OrderConfirmActivity.class);
            intent.putExtra("bean", baseBean);
            intent.putExtra("colorBean", colorBean);
            intent.putExtra("typeBean", typeBean);
            intent.putExtra("number", String.valueOf(number));
            intent.putExtra("dyxsy", dyxsy);
            startActivity(intent);
        } else {
            mPresenter.add_cart(SPHelper.getSuserId(),
                    dyxsy == null ? "" : dyxsy,
                    baseBean.getPRODUCT_ID(),
                    baseBean.getPRONAME(),
                    baseBean.getSSGS(),
                    colorBean == null ? "" : colorBean.getValue(),
                    typeBean == null ? "" : typeBean.getValue(),
                    String.valueOf(number),
                    getCartPrice(),
                    baseBean.getCPZP1());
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

    @Override
    public void onProductDetail(ProductDetailBean bean) {
        // A reply counts only with result code "1" and a non-null result; otherwise the previous
        // baseBean stays and only a toast appears.
        if (bean.getResultCode().equals("1") && bean.getResult() != null) {
            baseBean = bean.getResult();
            showProduct();
            // 只在第一次收到时建立规格和三页，之后（收藏、登录后）只刷新顶部
            if (!isLoaded) {
                isLoaded = true;
                fillStyles(baseBean.getYS(), colors, text_color, recycler_color, adapter_color);
                fillStyles(baseBean.getCPGG(), sizes, text_size, recycler_size, adapter_size);
                initPager();
            }
        } else {
            ToastUtils.showShortToast(this, "获取商品详情失败");
        }
    }

    @Override
    public void onAddCart(CartAddBean bean) {
        // Only a result code of "1" counts as added.
        if (bean.getResultCode().equals("1")) {
            ToastUtils.showShortToast(this, "已加入购物车");
        } else {
            ToastUtils.showShortToast(this, "加入购物车失败");
        }
    }

    @Override
    public void onGoodsCollectionOpt(BaseBean bean) {
        if (bean.getResultCode().equals("1")) {
            // IS_MEMORY 还是操作前的状态
            if ("1".equals(baseBean.getIS_MEMORY())) {
                ToastUtils.showShortToast(this, "已取消收藏");
            } else {
                ToastUtils.showShortToast(this, "收藏成功");
            }
            // The detail is fetched again to learn the new favourite state, and showProduct then
            // updates the label.
            mPresenter.get_product_detail(productBaseBean.getPRODUCT_ID(), SPHelper.getSuserId());
        } else {
            ToastUtils.showShortToast(this, "收藏失败");
        }
    }
}
