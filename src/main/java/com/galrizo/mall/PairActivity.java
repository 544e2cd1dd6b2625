/*
 * Shows two swipeable galleries of ready items, split by their DPBZ value, lets the user pick one
 * item in each, and submits the pair through the presenter. initView reads the "bean" and
 * "readyList" extras, splits the list into topList ("1") and bottomList ("2"), wraps each item in
 * a fragment and binds each gallery to its own adapter. Opening an item's detail screen records
 * its position; the result stores a JSON string and marks that position selected, which rebuilds
 * that gallery's pages. pair requires a selection on both sides, builds a two-entry JSON array and
 * calls form_order_add_select, whose reply onOrderFormAddSelect shows as a toast.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.HomeFomOrderListBean;
import com.galrizo.mall.bean.OrderFormDetailBean;
import com.galrizo.mall.bean.OrderFormReadyListBean;
import com.galrizo.mall.bean.OrderSearchListBean;
import com.galrizo.mall.contract.OrderFormDetailContract;
import com.galrizo.mall.fragment.PairBottomFragment;
import com.galrizo.mall.fragment.PairTopFragment;
import com.galrizo.mall.model.OrderFormDetailModel;
import com.galrizo.mall.persenter.OrderFormDetailPersenter;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.widget.DepthPageTransformer;
import com.galrizo.mall.widget.GalleryViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PairActivity extends BaseActivity<OrderFormDetailPersenter, OrderFormDetailModel> implements OrderFormDetailContract.View {

    /**
     * Items whose DPBZ is "1", filled once in initView; a fragment's index in this list is the
     * position that topToDetail and topSel take.
     */
    private List<OrderFormReadyListBean.OrderFormReadyBaseBean> topList = new ArrayList<>();
    private List<OrderFormReadyListBean.OrderFormReadyBaseBean> bottomList = new ArrayList<>();
    private GalleryViewPager mViewPagerTop;
    private GalleryViewPager mViewPagerBottom;
    /**
     * The adapter keeps the list it is handed, so topSel's replacement list reaches the pager only
     * through setFragments, not through this field.
     */
    private ArrayList<Fragment> topFragmentList = new ArrayList<>();
    private ArrayList<Fragment> bottomFragmentList = new ArrayList<>();

    private GalleryAdapter1 adapter_top;
    private GalleryAdapter2 adapter_bottom;
    /**
     * Order bean from the "bean" extra, forwarded to the detail and selected screens; pair reads
     * its ORDERMEETING_ID, so it must be non-null by then.
     */
    public HomeFomOrderListBean.HomeFomOrderBaseBean baseBean;
    public ArrayList<OrderFormReadyListBean.OrderFormReadyBaseBean> readyList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pair;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        baseBean = (HomeFomOrderListBean.HomeFomOrderBaseBean) getIntent().getSerializableExtra("bean");
        readyList = (ArrayList<OrderFormReadyListBean.OrderFormReadyBaseBean>) getIntent().getSerializableExtra("readyList");
        // With a null or empty list, both galleries end up with zero pages.
        if (readyList != null && readyList.size() > 0) {
            // Inside this loop baseBean names the list item and shadows the field of the same
            // name.
            for (OrderFormReadyListBean.OrderFormReadyBaseBean baseBean : readyList) {
                // DPBZ must be non-null here; items with any value other than "1" or "2" go into
                // neither list.
                if (baseBean.getDPBZ().equals("1")) {
                    topList.add(baseBean);
                } else if (baseBean.getDPBZ().equals("2")) {
                    bottomList.add(baseBean);
                }
            }
        }


        if (topList != null && topList.size() > 0) {
            for (int i = 0; i < topList.size(); i++) {
                OrderFormReadyListBean.OrderFormReadyBaseBean baseBean = topList.get(i);
                // i is the bean's index in topList, so fragment order matches list order.
                PairTopFragment fragment = PairTopFragment.create(baseBean, i);
                topFragmentList.add(fragment);
            }
        }

        if (bottomList != null && bottomList.size() > 0) {
            for (int i = 0; i < bottomList.size(); i++) {
                OrderFormReadyListBean.OrderFormReadyBaseBean baseBean = bottomList.get(i);
                PairBottomFragment fragment = PairBottomFragment.create(baseBean, i);
                bottomFragmentList.add(fragment);
            }
        }

        mViewPagerTop = (GalleryViewPager) findViewById(R.id.pager_top);
        // Both adapters share the same support FragmentManager.
        adapter_top = new GalleryAdapter1(getSupportFragmentManager(), topFragmentList);
        mViewPagerTop.setAdapter(adapter_top);
        // 30 px gap between pages; an offscreen limit of 2 keeps up to two pages on each side of
        // the current one attached.
        mViewPagerTop.setPageMargin(30);
        mViewPagerTop.setOffscreenPageLimit(2);
        mViewPagerTop.setCurrentItem(0);
        // true draws pages in reverse order so the depth transform layers them correctly.
        mViewPagerTop.setPageTransformer(true
                , new DepthPageTransformer());


        mViewPagerBottom = (GalleryViewPager) findViewById(R.id.pager_bottom);
        adapter_bottom = new GalleryAdapter2(getSupportFragmentManager(), bottomFragmentList);
        mViewPagerBottom.setAdapter(adapter_bottom);
        mViewPagerBottom.setPageMargin(30);
        mViewPagerBottom.setOffscreenPageLimit(2);
        mViewPagerBottom.setCurrentItem(0);
        mViewPagerBottom.setPageTransformer(true
                , new DepthPageTransformer());
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    public void back(View view) {
        finish();
    }

    /**
     * Closes this screen after launching the selected-orders screen, so Back does not return here.
     */
    public void finish_pair(View view) {
        Intent intent = new Intent(this,OrderFormSelectedActivity.class);
        intent.putExtra("bean",baseBean);
        startActivity(intent);
        finish();
    }

    @Override
    public void onOrderFormDetail(OrderFormDetailBean detailBean) {

    }

    @Override
    public void onOrderFormAddCart(BaseBean baseBean) {

    }

    @Override
    public void onOrderFormAddReady(BaseBean baseBean) {

    }

    @Override
    public void onOrderFormAddSelect(BaseBean baseBean) {
        // Only a result code of "1" counts as success; any other value shows the failure toast.
        if (baseBean.getResultCode().equals("1")) {
            ToastUtils.showShortToast(this, "已搭配成功");
        } else {
            ToastUtils.showShortToast(this, "搭配失败");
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
     * The position is kept so onActivityResult knows which top item to mark; only the ID and name
     * are copied into the search bean for the detail screen.
     */
    public void topToDetail(int position) {
        topPosition = position;
        Intent intent = new Intent(this, OrderFormDetailActivity2.class);
        intent.putExtra("baseBean", baseBean);
        OrderSearchListBean.OrderSearchBasebBean basebBean = new OrderSearchListBean.OrderSearchBasebBean();
        basebBean.setRESERVEPRODUCT_ID(topList.get(position).getRESERVEPRODUCT_ID());
        basebBean.setPNAME(topList.get(position).getPNAME());
        intent.putExtra("bean", basebBean);
        intent.putExtra("flag", 100);
        // onActivityResult branches on the result code, not this request code, so the detail
        // screen must finish with result 100 for a top item.
        startActivityForResult(intent, 100);
    }

    /**
     * Mirrors topToDetail for the bottom gallery, using 101 as flag and request code.
     */
    public void bottomToDetail(int position) {
        bottomPosition = position;
        Intent intent = new Intent(this, OrderFormDetailActivity2.class);
        intent.putExtra("baseBean", baseBean);
        OrderSearchListBean.OrderSearchBasebBean basebBean = new OrderSearchListBean.OrderSearchBasebBean();
        basebBean.setRESERVEPRODUCT_ID(bottomList.get(position).getRESERVEPRODUCT_ID());
        basebBean.setPNAME(bottomList.get(position).getPNAME());
        intent.putExtra("bean", basebBean);
        intent.putExtra("flag", 101);
        startActivityForResult(intent, 101);
    }

    /**
     * Leaves exactly one item selected when position is in range; e.g. three items and position 1
     * give false, true, false, while an out-of-range position clears all.
     */
    public void topSel(int position) {
        for (int i = 0; i < topList.size(); i++) {
            if (i == position) {
                topList.get(i).setSel(true);
            } else {
                topList.get(i).setSel(false);
            }
        }
        // Fresh fragments are built from the updated beans and handed to the adapter, which drops
        // the old ones.
        topFragmentList = new ArrayList<>();
        if (topList != null && topList.size() > 0) {
            for (int i = 0; i < topList.size(); i++) {
                OrderFormReadyListBean.OrderFormReadyBaseBean baseBean = topList.get(i);
                PairTopFragment fragment = PairTopFragment.create(baseBean, i);
                topFragmentList.add(fragment);
            }
        }
        adapter_top.setFragments(topFragmentList);
    }

    /**
     * Same selection and rebuild as topSel, applied to bottomList and its adapter.
     */
    public void bottomSel(int position) {
        for (int i = 0; i < bottomList.size(); i++) {
            if (i == position) {
                bottomList.get(i).setSel(true);
            } else {
                bottomList.get(i).setSel(false);
            }
        }
        bottomFragmentList = new ArrayList<>();
        if (bottomList != null && bottomList.size() > 0) {
            for (int i = 0; i < bottomList.size(); i++) {
                OrderFormReadyListBean.OrderFormReadyBaseBean baseBean = bottomList.get(i);
                PairBottomFragment fragment = PairBottomFragment.create(baseBean, i);
                bottomFragmentList.add(fragment);
            }
        }
        adapter_bottom.setFragments(bottomFragmentList);
    }

    /**
     * Written when a detail screen is opened and read when its result arrives; both start at 0.
     */
    private int topPosition, bottomPosition;
    /**
     * JSON strings returned by the detail screen under "jsonArray"; null until such a result
     * arrives, later sent as UNION in pair.
     */
    private String topArray, bottomArray;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check, so results 100 and 101 must carry an intent; every
        // other result code, including a cancel, changes nothing.
        if (resultCode == 100) {
            topArray = data.getStringExtra("jsonArray");
            topSel(topPosition);
        } else if (resultCode == 101) {
            bottomArray = data.getStringExtra("jsonArray");
            bottomSel(bottomPosition);
        }
    }

    /**
     * Pager adapter for the bottom gallery, behaving the same as GalleryAdapter1.
     */
    public class GalleryAdapter2 extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private FragmentManager fm;

        public GalleryAdapter2(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fm = fm;
            this.fragmentList = fragmentList;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        /**
         * POSITION_NONE makes the pager discard every current page on notifyDataSetChanged and
         * request new ones through getItem.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        /**
         * FragmentPagerAdapter finds earlier fragments by tag and reuses them instead of calling
         * getItem, so the old fragments are removed before the list is swapped.
         */
        public void setFragments(ArrayList fragments) {
            if (this.fragmentList != null) {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : this.fragmentList) {
                    ft.remove(f);
                }
                ft.commit();
                // Runs the removal at once, so it completes before notifyDataSetChanged makes the
                // pager instantiate pages again.
                fm.executePendingTransactions();
            }

            this.fragmentList = fragments;
            notifyDataSetChanged();
        }


    }

    /**
     * Pager adapter for the top gallery; setFragments replaces all pages at once.
     */
    class GalleryAdapter1 extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private FragmentManager fm;

        public GalleryAdapter1(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fm = fm;
            this.fragmentList = fragmentList;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        public void setFragments(ArrayList fragments) {
            if (this.fragmentList != null) {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : this.fragmentList) {
                    ft.remove(f);
                }
                ft.commit();
                fm.executePendingTransactions();
            }

            this.fragmentList = fragments;
            notifyDataSetChanged();
        }


    }

    /**
     * True when any top item is flagged; the loop does not stop at the first match.
     */
    private boolean isSelTop() {
        boolean isSel = false;
        for (int i = 0; i < topList.size(); i++) {
            OrderFormReadyListBean.OrderFormReadyBaseBean bean = topList.get(i);
            if (bean.isSel()) {
                isSel = true;
            }
        }
        return isSel;
    }

    private boolean isSelBottom() {
        boolean isSel = false;
        for (int i = 0; i < bottomList.size(); i++) {
            OrderFormReadyListBean.OrderFormReadyBaseBean bean = bottomList.get(i);
            if (bean.isSel()) {
                isSel = true;
            }
        }
        return isSel;
    }

    /**
     * Returns the first flagged item or null; topSel leaves at most one flagged.
     */
    private OrderFormReadyListBean.OrderFormReadyBaseBean getSelTop() {
        for (int i = 0; i < topList.size(); i++) {
            OrderFormReadyListBean.OrderFormReadyBaseBean bean = topList.get(i);
            if (bean.isSel()) {
                return bean;
            }
        }
        return null;
    }

    private OrderFormReadyListBean.OrderFormReadyBaseBean getSelBottom() {
        for (int i = 0; i < bottomList.size(); i++) {
            OrderFormReadyListBean.OrderFormReadyBaseBean bean = bottomList.get(i);
            if (bean.isSel()) {
                return bean;
            }
        }
        return null;
    }

    /**
     * The top selection is checked first, so with neither side chosen only the top warning is
     * shown.
     */
    public void pair(View view) {
        if (!isSelTop()) {
            ToastUtils.showShortToast(this, "还未选择上衣颜色规格");
        } else if (!isSelBottom()) {
            ToastUtils.showShortToast(this, "还未选择下衣颜色规格");
        } else {
            OrderFormReadyListBean.OrderFormReadyBaseBean topBean = getSelTop();
            OrderFormReadyListBean.OrderFormReadyBaseBean bottomBean = getSelBottom();
            // org.json drops a key whose value is null, so an unset topArray or bottomArray leaves
            // UNION out of that entry.
            String products = getJsonArray2(topBean, bottomBean, topArray, bottomArray);
            // User ID and name come from SPHelper; the reply arrives in onOrderFormAddSelect.
            mPresenter.form_order_add_select(SPHelper.getSuserId(), SPHelper.getName(), baseBean.getORDERMEETING_ID()
                    , products);
        }
    }

    // Each entry of the pair references the other product as its match (DPID).
    private String getJsonArray2(OrderFormReadyListBean.OrderFormReadyBaseBean topBean, OrderFormReadyListBean.OrderFormReadyBaseBean bottomBean, String topArray, String bottomArray) {
        // Example result:
        // [{"RESERVEPRODUCT_ID":top,"SFDP":"1","DPID":bottom,"UNION":topArray},{"RESERVEPRODUCT_ID":bottom,"SFDP":"1","DPID":top,"UNION":bottomArray}].
        JSONArray jsonArray = new JSONArray();
        // Separate try blocks mean a JSONException in one entry still leaves the other in the
        // array.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("RESERVEPRODUCT_ID", topBean.getRESERVEPRODUCT_ID());
            jsonObject.put("SFDP", "1");
            jsonObject.put("DPID", bottomBean.getRESERVEPRODUCT_ID());
            jsonObject.put("UNION", topArray);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("RESERVEPRODUCT_ID", bottomBean.getRESERVEPRODUCT_ID());
            jsonObject.put("SFDP", "1");
            jsonObject.put("DPID", topBean.getRESERVEPRODUCT_ID());
            jsonObject.put("UNION", bottomArray);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }
}
