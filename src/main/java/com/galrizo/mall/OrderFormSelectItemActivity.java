/*
 * Lets the user adjust the color, size and count lines of one selected order (data1) or a pair of
 * them (data2), then submit the changes. Lines passed in the intent are flattened into cartList
 * rows for the RecyclerView. Each add, reduce, edit or long-press delete changes a row, copies the
 * change back into the matching line of the source lists by SELECTEDORDER_UNION_ID, and recomputes
 * the total. modify builds the request JSON from those source lists, not from cartList, so the two
 * must stay in step. A BaseBean with result code "1" sets result 100 and closes the screen.
 */
package com.galrizo.mall;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.adapter.CartFormAdapter2;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.CartFormListBean;
import com.galrizo.mall.bean.OrderFormSelectListBean;
import com.galrizo.mall.bean.RecycleViewItemData1;
import com.galrizo.mall.bean.RecycleViewItemData2;
import com.galrizo.mall.contract.OrderFormEditontract;
import com.galrizo.mall.model.OrderFormEditModel;
import com.galrizo.mall.persenter.OrderFormEditPersenter;
import com.galrizo.mall.widget.CartNumberEditDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderFormSelectItemActivity extends BaseActivity<OrderFormEditPersenter, OrderFormEditModel> implements OrderFormEditontract.View, View.OnClickListener {


    /**
     * Source data for the single-order case; initView uses it first when present, and every later
     * branch checks it before data2.
     */
    private RecycleViewItemData1 data1;
    /**
     * Source data for the two-order case, holding a top and a bottom order, each with its own info
     * object and line list; only used when data1 is null.
     */
    private RecycleViewItemData2 data2;
    /**
     * Flattened rows shown in the list, one per order line. Each change to it is followed by
     * notifyDataSetChanged and set_total_size.
     */
    private List<CartFormListBean.CartListBaseBean> cartList = new ArrayList<>();
    private RecyclerView recyclerview;
    private CartFormAdapter2 adapter;
    private TextView text_total_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_form_select_item;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Both extras are read, but only one is processed: data1 wins if both are present, and
        // with neither the list stays empty.
        data1 = (RecycleViewItemData1) getIntent().getSerializableExtra("data1");
        data2 = (RecycleViewItemData2) getIntent().getSerializableExtra("data2");
        text_total_price = (TextView) findViewById(R.id.text_total_price);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // The adapter must exist before dealData1 or dealData2 call notifyDataSetChanged, and
        // text_total_price must be found before they call set_total_size, so this order matters.
        setRecyclerView(recyclerview, cartList);
        if (data1 != null) {
            dealData1(data1);
        } else if (data2 != null) {
            dealData2(data2);
        }
    }

    /**
     * Builds one row per line in ordproList. Order-level fields (PNAME, PNUM, COS, PRICE, CPTX)
     * are repeated on every row from the one orderObj, while color, size, count and the union id
     * come from each line, so two lines of the same order give two rows with the same price.
     */
    private void dealData1(RecycleViewItemData1 data1) {
        OrderFormSelectListBean.OrderFormSelectBaseInfoBean orderObj = data1.getOrderObj();
        List<OrderFormSelectListBean.OrderFormSelectBaseProBean> ordproList = data1.getOrdproList();
        for (OrderFormSelectListBean.OrderFormSelectBaseProBean baseBean : ordproList) {
            CartFormListBean.CartListBaseBean cartBean = new CartFormListBean.CartListBaseBean();
            cartBean.setPNAME(orderObj.getPNAME());
            cartBean.setPNUM(orderObj.getPNUM());
            cartBean.setCOS(orderObj.getCOS());
            cartBean.setPRICE(orderObj.getPRICE());
            cartBean.setCPTX(orderObj.getCPTX());
            cartBean.setCOLOR(baseBean.getCOLOR());
            cartBean.setASIZE(baseBean.getSIZE());
            cartBean.setACOUNT(baseBean.getACOUNT());
            cartBean.setSELECTEDORDER_UNION_ID(baseBean.getSELECTEDORDER_UNION_ID());
            cartList.add(cartBean);
        }
        adapter.notifyDataSetChanged();
        set_total_size();
    }

    /**
     * Same flattening as dealData1, done for the top order and then the bottom order, so top rows
     * always come before bottom rows in cartList.
     */
    private void dealData2(RecycleViewItemData2 data2) {
        OrderFormSelectListBean.OrderFormSelectBaseInfoBean orderObjTop = data2.getOrderObjTop();
        List<OrderFormSelectListBean.OrderFormSelectBaseProBean> ordproListTop = data2.getOrdproListTop();
        OrderFormSelectListBean.OrderFormSelectBaseInfoBean orderObjBottom = data2.getOrderObjBottom();
        List<OrderFormSelectListBean.OrderFormSelectBaseProBean> ordproListBottom = data2.getOrdproListBottom();


        for (OrderFormSelectListBean.OrderFormSelectBaseProBean baseBean : ordproListTop) {
            CartFormListBean.CartListBaseBean cartBean = new CartFormListBean.CartListBaseBean();
            cartBean.setPNAME(orderObjTop.getPNAME());
            cartBean.setPNUM(orderObjTop.getPNUM());
            cartBean.setCOS(orderObjTop.getCOS());
            cartBean.setPRICE(orderObjTop.getPRICE());
            cartBean.setCPTX(orderObjTop.getCPTX());
            cartBean.setCOLOR(baseBean.getCOLOR());
            cartBean.setASIZE(baseBean.getSIZE());
            cartBean.setACOUNT(baseBean.getACOUNT());
            cartBean.setSELECTEDORDER_UNION_ID(baseBean.getSELECTEDORDER_UNION_ID());
            cartList.add(cartBean);
        }


        for (OrderFormSelectListBean.OrderFormSelectBaseProBean baseBean : ordproListBottom) {
            CartFormListBean.CartListBaseBean cartBean = new CartFormListBean.CartListBaseBean();
            cartBean.setPNAME(orderObjBottom.getPNAME());
            cartBean.setPNUM(orderObjBottom.getPNUM());
            cartBean.setCOS(orderObjBottom.getCOS());
            cartBean.setPRICE(orderObjBottom.getPRICE());
            cartBean.setCPTX(orderObjBottom.getCPTX());
            cartBean.setCOLOR(baseBean.getCOLOR());
            cartBean.setASIZE(baseBean.getSIZE());
            cartBean.setACOUNT(baseBean.getACOUNT());
            cartBean.setSELECTEDORDER_UNION_ID(baseBean.getSELECTEDORDER_UNION_ID());
            cartList.add(cartBean);
        }
        adapter.notifyDataSetChanged();
        set_total_size();
    }

    /**
     * Sets up a vertical list and connects the adapter's four row callbacks to add, reduce, edit
     * and delCart, each given the row position.
     */
    private void setRecyclerView(RecyclerView recycler_view, List<CartFormListBean.CartListBaseBean> cartList) {
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new CartFormAdapter2(this, cartList);
        adapter.setHasStableIds(true);
        adapter.setOnNumberAddListener(new CartFormAdapter2.OnNumberAddListener() {
            @Override
            public void onNumberAdd(int position) {
                add(position);
            }
        });
        adapter.setOnNumberReduceListener(new CartFormAdapter2.OnNumberReduceListener() {
            @Override
            public void onNumberReduce(int position) {
                reduce(position);
            }
        });
        adapter.setOnNumberEditListener(new CartFormAdapter2.OnNumberEditListener() {
            @Override
            public void onNumberEdit(int position) {
                edit(position);
            }
        });
        adapter.setOnItemLongClickListener(new CartFormAdapter2.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position) {
               delCart(position);
            }
        });
        recycler_view.setAdapter(adapter);
    }

    /**
     * Asks for confirmation before removing the row at position; nothing changes if the user picks
     * the negative button.
     */
    private void delCart(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(OrderFormSelectItemActivity.this,R.style.AlertDialogCustomStyle2);
        builder.setMessage("确定要删除该商品吗?");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The bean is read before cartList.remove so its union id can still be used to
                // find and drop the matching source line; reversing these steps would remove the
                // wrong data or none.
                CartFormListBean.CartListBaseBean baseBean = cartList.get(position);
                deleteRecycleViewItemData(baseBean);//删除RecycleView数据
                cartList.remove(position);
                adapter.notifyDataSetChanged();
                set_total_size();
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
     * Removes the source line whose SELECTEDORDER_UNION_ID equals the row's. Only the first match
     * in each list is removed, and the removal happens after the search loop ends, so the list is
     * not changed while it is being iterated.
     */
    private void deleteRecycleViewItemData(CartFormListBean.CartListBaseBean baseBean) {
        if (data1!=null){
            List<OrderFormSelectListBean.OrderFormSelectBaseProBean> ordproList = data1.getOrdproList();
            OrderFormSelectListBean.OrderFormSelectBaseProBean sameBean = null;
            for (OrderFormSelectListBean.OrderFormSelectBaseProBean bean : ordproList) {
                if (bean.getSELECTEDORDER_UNION_ID().equals(baseBean.getSELECTEDORDER_UNION_ID())){
                    sameBean = bean;
                    break;
                }
            }
            if (sameBean!=null){
                ordproList.remove(sameBean);
            }
        }else if (data2!=null){
             // In the two-order case both lists are searched, and a match in each is removed, so a
             // union id shared by a top and a bottom line drops both.
             List<OrderFormSelectListBean.OrderFormSelectBaseProBean> ordproListTop = data2.getOrdproListTop();
             OrderFormSelectListBean.OrderFormSelectBaseProBean sameBean1 = null,sameBean2 = null;
            for (OrderFormSelectListBean.OrderFormSelectBaseProBean bean : ordproListTop) {
                if (bean.getSELECTEDORDER_UNION_ID().equals(baseBean.getSELECTEDORDER_UNION_ID())){
                    sameBean1 = bean;
                    break;
                }
            }
            List<OrderFormSelectListBean.OrderFormSelectBaseProBean> ordproListBottom = data2.getOrdproListBottom();
            for (OrderFormSelectListBean.OrderFormSelectBaseProBean bean : ordproListBottom) {
                if (bean.getSELECTEDORDER_UNION_ID().equals(baseBean.getSELECTEDORDER_UNION_ID())){
                    sameBean2 = bean;
                    break;
                }
            }
            if (sameBean1!=null){
                ordproListTop.remove(sameBean1);
            }
            if (sameBean2!=null){
                ordproListBottom.remove(sameBean2);
            }
        }
    }


    /**
     * Copies the row's current ACOUNT into every source line with the same union id (the loops
     * don't break), so the JSON built by getJsonArray carries the edited counts.
     */
    private void dealRecycleViewItemData(CartFormListBean.CartListBaseBean baseBean) {
        if (data1!=null){
            List<OrderFormSelectListBean.OrderFormSelectBaseProBean> ordproList = data1.getOrdproList();
            for (OrderFormSelectListBean.OrderFormSelectBaseProBean bean : ordproList) {
                if (bean.getSELECTEDORDER_UNION_ID().equals(baseBean.getSELECTEDORDER_UNION_ID())){
                    bean.setACOUNT(baseBean.getACOUNT());
                }
            }
        }else if (data2!=null){
            List<OrderFormSelectListBean.OrderFormSelectBaseProBean> ordproListTop = data2.getOrdproListTop();
            for (OrderFormSelectListBean.OrderFormSelectBaseProBean bean : ordproListTop) {
                if (bean.getSELECTEDORDER_UNION_ID().equals(baseBean.getSELECTEDORDER_UNION_ID())){
                    bean.setACOUNT(baseBean.getACOUNT());
                }
            }

            List<OrderFormSelectListBean.OrderFormSelectBaseProBean> ordproListBottom = data2.getOrdproListBottom();
            for (OrderFormSelectListBean.OrderFormSelectBaseProBean bean : ordproListBottom) {
                if (bean.getSELECTEDORDER_UNION_ID().equals(baseBean.getSELECTEDORDER_UNION_ID())){
                    bean.setACOUNT(baseBean.getACOUNT());
                }
            }
        }
    }

    /**
     * Opens a number dialog seeded with the row's current count. The value it returns is stored as
     * given, then the total is recomputed and the count is mirrored into the source lists.
     */
    private void edit(final int position) {
        CartFormListBean.CartListBaseBean baseBean = cartList.get(position);
        CartNumberEditDialog dialog = new CartNumberEditDialog(OrderFormSelectItemActivity.this, baseBean.getACOUNT(), R.style.CustomDialog);
        dialog.setOnNumberEditListener(new CartNumberEditDialog.OnNumberEditListener() {
            @Override
            public void onNumberEdit(String number) {
                cartList.get(position).setACOUNT(number);
                adapter.notifyDataSetChanged();
                set_total_size();
                // The row is read from cartList again after setACOUNT, so the mirrored value is
                // the new one.
                dealRecycleViewItemData(cartList.get(position));
            }
        });

        dialog.show();
    }

    /**
     * Lowers the count by one but never below 1; an empty count counts as 1, so pressing reduce on
     * it changes nothing and skips the refresh.
     */
    private void reduce(int position) {
        CartFormListBean.CartListBaseBean bean = cartList.get(position);
        int number = 1;
        if (!TextUtils.isEmpty(bean.getACOUNT())) {
            number = Integer.parseInt(bean.getACOUNT());
        }
        if (number > 1) {
            number--;
            cartList.get(position).setACOUNT(String.valueOf(number));
            adapter.notifyDataSetChanged();
            set_total_size();
            dealRecycleViewItemData(cartList.get(position));
        }

    }

    /**
     * Raises the count by one; an empty count counts as 1, so the first press stores "2".
     */
    private void add(int position) {
        CartFormListBean.CartListBaseBean bean = cartList.get(position);
        int number = 1;
        if (!TextUtils.isEmpty(bean.getACOUNT())) {
            number = Integer.parseInt(bean.getACOUNT());
        }
        // Stops at Integer.MAX_VALUE so number++ cannot wrap to a negative value.
        if (number == Integer.MAX_VALUE) {
            return;
        }
        number++;
        cartList.get(position).setACOUNT(String.valueOf(number));
        adapter.notifyDataSetChanged();
        set_total_size();

        dealRecycleViewItemData(cartList.get(position));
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
     * Takes a View so it matches the signature of a click handler; it simply does a normal back
     * navigation.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {
            default:
                break;
        }
    }

    /**
     * Sends the JSON string from getJsonArray to the presenter's form_order_select_edit;
     * onOrderFormEdit is the view callback that reacts to a BaseBean result.
     */
    public void modify(View view) {
        mPresenter.form_order_select_edit(getJsonArray());
    }

    /**
     * Returns "[]" when neither data1 nor data2 is set; otherwise it returns an array with one
     * object per order (one for data1, top then bottom for data2).
     */
    private String getJsonArray() {
        String s = "[]";
        if (data1!=null){
            JSONArray jsonArray = new JSONArray();
             JSONObject jsonObject = new JSONObject(),jsonOb = null;
            List<OrderFormSelectListBean.OrderFormSelectBaseProBean> ordproList = data1.getOrdproList();
            // An order with no lines left is sent with isdelall "1" and UNION "[]"; any remaining
            // lines give isdelall "2".
            if (ordproList.size()==0){
                try {
                    jsonObject.put("SELECTEDORDER_ID",data1.getOrderObj().getSELECTEDORDER_ID());
                    jsonObject.put("isdelall","1");
                    // UNION is put as a string, so it travels as quoted text rather than a nested
                    // JSON array.
                    jsonObject.put("UNION","[]");
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                try {
                    jsonObject.put("SELECTEDORDER_ID",data1.getOrderObj().getSELECTEDORDER_ID());
                    jsonObject.put("isdelall","2");
                    // Each remaining line becomes an object with COLOR, SIZE and ACOUNT only. For
                    // one line red, M, 2, UNION holds the text of
                    // [{"COLOR":"red","SIZE":"M","ACOUNT":"2"}].
                    JSONArray jsonArray2 = new JSONArray();
                    for (OrderFormSelectListBean.OrderFormSelectBaseProBean bean : ordproList) {
                        jsonOb = new JSONObject();
                        jsonOb.put("COLOR",bean.getCOLOR());
                        jsonOb.put("SIZE",bean.getSIZE());
                        jsonOb.put("ACOUNT",bean.getACOUNT());

                        jsonArray2.put(jsonOb);
                    }

                    // The inner array is converted with toString before it is put, matching the
                    // "[]" string used in the empty branch.
                    jsonObject.put("UNION",jsonArray2.toString());
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            s = jsonArray.toString();
        }
        else if (data2!=null){
             JSONArray jsonArray = new JSONArray();
             JSONObject jsonObject = null,jsonOb = null;
            // The loop runs exactly twice: pass 0 builds the top order's object and pass 1 the
            // bottom's, so the array always holds two entries in that order unless a put throws.
            for (int i = 0; i < 2; i++) {
                if (i==0){
                    // A fresh JSONObject per pass keeps the top and bottom entries separate even
                    // though the variable is shared.
                    jsonObject = new JSONObject();
                    List<OrderFormSelectListBean.OrderFormSelectBaseProBean> ordproListTop = data2.getOrdproListTop();
                    if (ordproListTop.size()==0){
                        try {
                            jsonObject.put("SELECTEDORDER_ID",data2.getOrderObjTop().getSELECTEDORDER_ID());
                            jsonObject.put("isdelall","1");
                            jsonObject.put("UNION","[]");
                            // If a put throws, the error is only printed and that order's object
                            // is not added to the array.
                            jsonArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        try {
                            jsonObject.put("SELECTEDORDER_ID",data2.getOrderObjTop().getSELECTEDORDER_ID());
                            jsonObject.put("isdelall","2");
                            JSONArray jsonArray2 = new JSONArray();
                            for (OrderFormSelectListBean.OrderFormSelectBaseProBean bean : ordproListTop) {
                                jsonOb = new JSONObject();
                                jsonOb.put("COLOR",bean.getCOLOR());
                                jsonOb.put("SIZE",bean.getSIZE());
                                jsonOb.put("ACOUNT",bean.getACOUNT());

                                jsonArray2.put(jsonOb);
                            }

                            jsonObject.put("UNION",jsonArray2.toString());
                            jsonArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (i==1){
                    jsonObject = new JSONObject();
                    List<OrderFormSelectListBean.OrderFormSelectBaseProBean> ordproListBottom = data2.getOrdproListBottom();
                    if (ordproListBottom.size()==0){
                        try {
                            jsonObject.put("SELECTEDORDER_ID",data2.getOrderObjBottom().getSELECTEDORDER_ID());
                            jsonObject.put("isdelall","1");
                            jsonObject.put("UNION","[]");
                            jsonArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        try {
                            jsonObject.put("SELECTEDORDER_ID",data2.getOrderObjBottom().getSELECTEDORDER_ID());
                            jsonObject.put("isdelall","2");
                            JSONArray jsonArray2 = new JSONArray();
                            for (OrderFormSelectListBean.OrderFormSelectBaseProBean bean : ordproListBottom) {
                                jsonOb = new JSONObject();
                                jsonOb.put("COLOR",bean.getCOLOR());
                                jsonOb.put("SIZE",bean.getSIZE());
                                jsonOb.put("ACOUNT",bean.getACOUNT());

                                jsonArray2.put(jsonOb);
                            }

                            jsonObject.put("UNION",jsonArray2.toString());
                            jsonArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }

            s = jsonArray.toString();
        }
        return s;
    }

    @Override
    public void onOrderFormEdit(BaseBean bean) {
        // Only result code "1" counts as success; then result code 100 is set for the screen that
        // opened this one, and the activity finishes. Any other code shows a toast and leaves the
        // screen open.
        if (bean.getResultCode().equals("1")){//修改成功，回到上一个页面
            ToastUtils.showShortToast(this,"已修改成功");
           setResult(100);
            finish();
        }else {
            ToastUtils.showShortToast(this,"修改失败");
        }
    }

    /**
     * 计算件数和价格
     */
    private void set_total_size() {
        // Counts pieces over rows where isSel() is true only; an empty ACOUNT counts as 1.
        int total = 0;
        for (CartFormListBean.CartListBaseBean bean : cartList) {
            if (bean.isSel()) {
                int number = 1;
                if (!TextUtils.isEmpty(bean.getACOUNT())){
                    number = Integer.parseInt(bean.getACOUNT());
                }
                total+=number;
            }
        }

        // Price total over the same selected rows: count times PRICE, both parsed as int, so PRICE
        // must hold a whole-number string or parseInt throws.
        int total_price = 0;
        for (CartFormListBean.CartListBaseBean bean : cartList) {
            if (bean.isSel()) {
                int number = 1;
                if (!TextUtils.isEmpty(bean.getACOUNT())){
                    number = Integer.parseInt(bean.getACOUNT());
                }
                int price = Integer.parseInt(bean.getPRICE());
                // Example: selected rows with ACOUNT "2" and PRICE "30", plus ACOUNT "" and PRICE
                // "10", give 3 pieces and 2*30 + 1*10 = 70.
                total_price += number * price;
            }
        }

        // For that example the label reads "合计: 3件  ￥70".
        text_total_price.setText("合计: "+total+"件  ￥"+total_price);
    }
}
