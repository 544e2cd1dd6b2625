/*
 * Lets the user pick a replacement item from a list passed in by the caller, then returns the
 * chosen position as the activity result. initView reads the "list" and "flag" extras, fills a
 * three-column grid and sets the title from flag. A tap, handled by the listener set in
 * setRecyclerView, sends the position back under a result code equal to flag and closes the
 * screen.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.galrizo.mall.adapter.OrderExchangeAdapter;
import com.galrizo.mall.bean.OrderFormReadyListBean;

import java.util.ArrayList;
import java.util.List;

public class OrderFormExchangeActivity extends BaseActivity {

    private TextView text_title;
    private RecyclerView recyclerview;
    private OrderExchangeAdapter adapter;
    private ArrayList<OrderFormReadyListBean.OrderFormReadyBaseBean> list;
    private int flag;
    private List<OrderFormReadyListBean.OrderFormReadyBaseBean> searchList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_form_exchange;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ArrayList<OrderFormReadyListBean.OrderFormReadyBaseBean> list = (ArrayList<OrderFormReadyListBean.OrderFormReadyBaseBean>) getIntent().getSerializableExtra("list");
        // Only 102 and 103 are handled: they pick the title here and the result code on click. Any
        // other value, including the default 0, leaves the title unchanged and sets no result.
        flag = getIntent().getIntExtra("flag", 0);
        text_title = (TextView) findViewById(R.id.text_title);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        setRecyclerView(recyclerview, searchList);
        // The rows are added after the adapter is created, so notifyDataSetChanged is needed for
        // them to appear.
        searchList.addAll(list);
        adapter.notifyDataSetChanged();
        if (flag == 102) {
            text_title.setText("更换上衣");
        } else if (flag == 103) {
            text_title.setText("更换下衣");
        }
    }

    private void setRecyclerView(RecyclerView recycler_view, List<OrderFormReadyListBean.OrderFormReadyBaseBean> searchList) {
        recycler_view.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new OrderExchangeAdapter(this, searchList);
        adapter.setHasStableIds(true);
        adapter.setOnItemClickListener(new OrderExchangeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The reply carries only the "position" extra, an index into searchList, which
                // holds the received list in its original order; for example, tapping the fourth
                // cell returns 3.
                Intent intent = new Intent(OrderFormExchangeActivity.this, PairActivity2.class);
                intent.putExtra("position", position);
                if (flag == 102) {
                    setResult(102, intent);
                } else if (flag == 103) {
                    setResult(103, intent);
                }
                finish();
            }
        });
        recycler_view.setAdapter(adapter);
    }

    public void back(View view) {
        onBackPressed();
    }
}
