/*
 * Splits the ready list passed in the launching intent into two horizontal card carousels, putting
 * items whose DPBZ is "1" on top and "2" on the bottom, and lets the user choose one item in each.
 * Tapping a card opens OrderFormDetailActivity2 for that item. When it returns with result code
 * 100 or 101, the JSON string it sends back is kept and the tapped card becomes the only selected
 * one in its list. The exchange buttons open OrderFormExchangeActivity, and the position it
 * returns scrolls the matching carousel. pair() requires a selection in both lists and sends the
 * two items, each pointing at the other, through the presenter; onOrderFormAddSelect reports the
 * outcome with a toast.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.view.jameson.library.CardScaleHelper;
import com.view.jameson.library.SpeedRecyclerView;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.adapter.Pair1CardAdapter;
import com.galrizo.mall.adapter.Pair2CardAdapter;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.HomeFomOrderListBean;
import com.galrizo.mall.bean.OrderFormDetailBean;
import com.galrizo.mall.bean.OrderFormReadyListBean;
import com.galrizo.mall.bean.OrderSearchListBean;
import com.galrizo.mall.contract.OrderFormDetailContract;
import com.galrizo.mall.model.OrderFormDetailModel;
import com.galrizo.mall.persenter.OrderFormDetailPersenter;
import com.galrizo.mall.utils.SPHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PairActivity2 extends BaseActivity<OrderFormDetailPersenter, OrderFormDetailModel>
        implements OrderFormDetailContract.View {

    private SpeedRecyclerView mViewPagerTop,mViewPagerBottom;
    private Pair1CardAdapter adapter_top;
    private Pair2CardAdapter adapter_bottom;
    /**
     * These lists are handed to the two adapters when they are built; topSel/bottomSel change the
     * sel flags of their items and then notify the adapter to redraw.
     */
    private ArrayList<OrderFormReadyListBean.OrderFormReadyBaseBean> topList = new ArrayList<>();
    private ArrayList<OrderFormReadyListBean.OrderFormReadyBaseBean> bottomList = new ArrayList<>();
    /**
     * Forwarded to the detail screen and to OrderFormSelectedActivity, and its ORDERMEETING_ID
     * goes into the pairing request.
     */
    public HomeFomOrderListBean.HomeFomOrderBaseBean baseBean;
    public ArrayList<OrderFormReadyListBean.OrderFormReadyBaseBean> readyList;

    private int topPosition,bottomPosition;//上半区/下半区预售商品下标
    /**
     * Each stays null until the detail screen returns result code 100 or 101, and is then sent as
     * the UNION of the matching item in pair().
     */
    private String topArray,bottomArray;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pair2;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        baseBean = (HomeFomOrderListBean.HomeFomOrderBaseBean)getIntent().getSerializableExtra("bean");
        readyList = (ArrayList<OrderFormReadyListBean.OrderFormReadyBaseBean>)getIntent().getSerializableExtra("readyList");

        // A null or empty list leaves both carousels empty, and items with any DPBZ other than "1"
        // or "2" are shown in neither.
        if (readyList != null && readyList.size() > 0){
            for (OrderFormReadyListBean.OrderFormReadyBaseBean readyBaseBean : readyList){
                if (readyBaseBean.getDPBZ().equals("1")){
                    topList.add(readyBaseBean);
                }else if (readyBaseBean.getDPBZ().equals("2")){
                    bottomList.add(readyBaseBean);
                }
            }
        }

        mViewPagerTop = (SpeedRecyclerView) findViewById(R.id.pager_top);
        // Horizontal orientation makes the cards page sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mViewPagerTop.setLayoutManager(linearLayoutManager);
        adapter_top = new Pair1CardAdapter(topList);
        adapter_top.setOnItemClickListener(new Pair1CardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                topToDetail(position);
            }
        });
        adapter_top.setOnExchangeClickListener(new Pair1CardAdapter.OnExchangeClickListener() {
            @Override
            public void onExchangeClick(int position) {
                topToExchange();
            }
        });
        mViewPagerTop.setAdapter(adapter_top);
        // The helper is attached after the adapter is set and starts the carousel at item 0.
        CardScaleHelper mCardScaleHelper = new CardScaleHelper();
        mCardScaleHelper.setCurrentItemPos(0);
        mCardScaleHelper.attachToRecyclerView(mViewPagerTop);

        mViewPagerBottom = (SpeedRecyclerView) findViewById(R.id.pager_bottom);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mViewPagerBottom.setLayoutManager(linearLayoutManager2);
        adapter_bottom = new Pair2CardAdapter(bottomList);
        adapter_bottom.setOnItemClickListener(new Pair2CardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                bottomToDetail(position);
            }
        });
        adapter_bottom.setOnExchangeClickListener(new Pair1CardAdapter.OnExchangeClickListener() {
            @Override
            public void onExchangeClick(int position) {
                bottomExchange();
            }
        });
        mViewPagerBottom.setAdapter(adapter_bottom);
        CardScaleHelper mCardScaleHelper2 = new CardScaleHelper();
        mCardScaleHelper2.setCurrentItemPos(0);
        mCardScaleHelper2.attachToRecyclerView(mViewPagerBottom);
    }

    /**
     * Takes a View so it can be bound as a click handler; it only closes this screen.
     */
    public void back(View v){
        finish();
    }

    public void topToExchange(){//上半区转换
        Intent intent = new Intent(this,OrderFormExchangeActivity.class);
        // The whole top list is sent, and onActivityResult acts on result code 102 from the
        // exchange screen, not on the request code.
        intent.putExtra("list",topList);
        intent.putExtra("flag",102);
        startActivityForResult(intent,102);
    }

    public void bottomExchange(){//下半区转换
        Intent intent = new Intent(this,OrderFormExchangeActivity.class);
        intent.putExtra("list",bottomList);
        intent.putExtra("flag",103);
        startActivityForResult(intent,103);
    }

    public void finish_pair(View v){
        // Moves on with the same order bean and closes this screen; no selection from either
        // carousel is passed along.
        Intent intent =new Intent(this,OrderFormSelectedActivity.class);
        intent.putExtra("bean",baseBean);
        startActivity(intent);
        finish();
    }

    @Override
    public void onOrderFormDetail(OrderFormDetailBean bean) {

    }

    @Override
    public void onOrderFormAddCart(BaseBean bean) {

    }

    @Override
    public void onOrderFormAddReady(BaseBean bean) {

    }

    @Override
    public void onOrderFormAddSelect(BaseBean bean) {
        // Only the result code "1" counts as success; any other value shows the failure toast.
        if(bean.getResultCode().equals("1")){
            ToastUtils.showShortToast(PairActivity2.this,"已搭配成功");
        }else{
            ToastUtils.showShortToast(PairActivity2.this,"搭配失败");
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

    public void topToDetail(int position){
        // The raw adapter position is stored before it is reduced, and topSel reduces it the same
        // way later: with 3 items, position 7 opens index 1, and topSel(7) selects index 1.
        topPosition = position;
        position %= topList.size();
        Intent intent = new Intent(this,OrderFormDetailActivity2.class);
        intent.putExtra("baseBean",baseBean);
        // The detail screen gets a new search bean that carries only the item's ID and name.
        OrderSearchListBean.OrderSearchBasebBean basebBean = new OrderSearchListBean.OrderSearchBasebBean();
        basebBean.setRESERVEPRODUCT_ID(topList.get(position).getRESERVEPRODUCT_ID());
        basebBean.setPNAME(topList.get(position).getPNAME());
        intent.putExtra("bean",basebBean);
        intent.putExtra("flag",100);
        // Request code and flag 100 here, but the selection only happens when the detail screen
        // replies with result code 100.
        startActivityForResult(intent,100);
    }

    public void bottomToDetail(int position){
        // Same flow as topToDetail for the bottom list, with code 101.
        bottomPosition = position;
        position %= bottomList.size();
        Intent intent = new Intent(this,OrderFormDetailActivity2.class);
        intent.putExtra("baseBean",baseBean);
        OrderSearchListBean.OrderSearchBasebBean basebBean = new OrderSearchListBean.OrderSearchBasebBean();
        basebBean.setRESERVEPRODUCT_ID(bottomList.get(position).getRESERVEPRODUCT_ID());
        basebBean.setPNAME(bottomList.get(position).getPNAME());
        intent.putExtra("bean",basebBean);
        intent.putExtra("flag",101);
        startActivityForResult(intent,101);
    }

    public void topSel(int position){
        // For a non-negative position this leaves exactly one item flagged, so a new choice
        // replaces the previous one.
        position %= topList.size();
        for (int i = 0;i < topList.size();i++){
            if (i == position){
                topList.get(i).setSel(true);
            }else{
                topList.get(i).setSel(false);
            }
        }
        adapter_top.notifyDataSetChanged();
    }

    public void bottomSel(int position){
        position %= bottomList.size();
        for (int i = 0;i < bottomList.size();i++){
            if (i == position){
                bottomList.get(i).setSel(true);
            }else{
                bottomList.get(i).setSel(false);
            }
        }
        adapter_bottom.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is picked by resultCode; RESULT_CANCELED (0) or any other code leaves the
        // JSON strings, the flags and the scroll position unchanged.
        if (resultCode == 100){
            topArray = data.getStringExtra("jsonArray");
            topSel(topPosition);
        }else if (resultCode == 101){
            bottomArray = data.getStringExtra("jsonArray");
            bottomSel(bottomPosition);
        }else if (resultCode == 102){
            // Defaults to 0 when no position extra is present; scrolling does not change which
            // item is selected.
            int position = data.getIntExtra("position",0);
            mViewPagerTop.smoothScrollToPosition(position);
        }else if (resultCode == 103){
            int position = data.getIntExtra("position",0);
            mViewPagerBottom.smoothScrollToPosition(position);
        }
    }

    /**
     * Scans the whole list and is true if any item is flagged.
     */
    private boolean isSelTop(){
        boolean isSel = false;
        for (int i = 0;i < topList.size();i++){
            OrderFormReadyListBean.OrderFormReadyBaseBean readyBaseBean = topList.get(i);
            if (readyBaseBean.isSel()){
                isSel = true;
            }
        }
        return isSel;
    }

    private boolean isSelBottom(){
        boolean isSel = false;
        for (int i = 0;i < bottomList.size();i++){
            OrderFormReadyListBean.OrderFormReadyBaseBean readyBaseBean = bottomList.get(i);
            if (readyBaseBean.isSel()){
                isSel = true;
            }
        }
        return isSel;
    }

    /**
     * Returns the first flagged item, or null; pair() calls it only after isSelTop() has returned
     * true.
     */
    private OrderFormReadyListBean.OrderFormReadyBaseBean getSelTop(){
        for (int i = 0;i < topList.size();i++){
            OrderFormReadyListBean.OrderFormReadyBaseBean readyBaseBean = topList.get(i);
            if (readyBaseBean.isSel()){
                return  readyBaseBean;
            }
        }
        return null;
    }

    private OrderFormReadyListBean.OrderFormReadyBaseBean getSelBottom(){
        for (int i = 0;i < bottomList.size();i++){
            OrderFormReadyListBean.OrderFormReadyBaseBean readyBaseBean = bottomList.get(i);
            if (readyBaseBean.isSel()){
                return  readyBaseBean;
            }
        }
        return null;
    }

    public void pair(View v){
        // The top list is checked first, so when both sides are missing only the top toast is
        // shown.
        if (!isSelTop()){
            ToastUtils.showShortToast(PairActivity2.this,"还未选择上衣颜色规格");
            return;
        }

        if (!isSelBottom()){
            ToastUtils.showShortToast(PairActivity2.this,"还未选择下衣颜色规格");
            return;
        }

        OrderFormReadyListBean.OrderFormReadyBaseBean topBean = getSelTop();
        OrderFormReadyListBean.OrderFormReadyBaseBean bottomBean = getSelBottom();
        String products = getJsonArray2(topBean,bottomBean,topArray,bottomArray);
        // User ID and name come from SPHelper; the reply arrives in onOrderFormAddSelect.
        mPresenter.form_order_add_select(SPHelper.getSuserId(),SPHelper.getName(),
                baseBean.getORDERMEETING_ID(),products);

    }

    /**
     * Builds a two-element array with the top item first. With top ID A and bottom ID B it yields
     * [{RESERVEPRODUCT_ID:A,SFDP:"1",DPID:B,UNION:topUnion},{RESERVEPRODUCT_ID:B,SFDP:"1",DPID:A,UNION:bottomUnion}].
     * UNION is stored as a string, not parsed, and org.json drops the key when the value is null.
     */
    private String getJsonArray2(OrderFormReadyListBean.OrderFormReadyBaseBean topBean,
                                 OrderFormReadyListBean.OrderFormReadyBaseBean bottomBean,
                                 String topUnion,String bottomUnion){
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("RESERVEPRODUCT_ID",topBean.getRESERVEPRODUCT_ID());
            jsonObject.put("SFDP","1");
            jsonObject.put("DPID",bottomBean.getRESERVEPRODUCT_ID());
            jsonObject.put("UNION",topUnion);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each object is built in its own try block, so a JSONException only drops that one
        // object.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("RESERVEPRODUCT_ID",bottomBean.getRESERVEPRODUCT_ID());
            jsonObject.put("SFDP","1");
            jsonObject.put("DPID",topBean.getRESERVEPRODUCT_ID());
            jsonObject.put("UNION",bottomUnion);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray.toString();
    }
}
