package com.galrizo.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.galrizo.mall.bean.HomeFomOrderListBean;
import com.galrizo.mall.fragment.FormSelectFragment;

/**
 * The selected orders (已选订单) of one order meeting, listed by FormSelectFragment. The fragment
 * reads baseBean and drives cb_all and text_total_price; this screen owns select-all and commit.
 */
public class OrderFormSelectedActivity extends BaseActivity {

    public HomeFomOrderListBean.HomeFomOrderBaseBean baseBean;
    public CheckBox cb_all;
    public TextView text_total_price;
    private FormSelectFragment fragment;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_form_selected;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The fields are set before the fragment is added, since its initView reads them.
        baseBean = (HomeFomOrderListBean.HomeFomOrderBaseBean) getIntent().getSerializableExtra("bean");
        cb_all = (CheckBox) findViewById(R.id.cb_all);
        text_total_price = (TextView) findViewById(R.id.text_total_price);
        // A recreated screen gets its fragment back from the manager. An empty id lists single
        // and paired orders together.
        fragment = (FormSelectFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (fragment == null) {
            fragment = FormSelectFragment.newInstance("");
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
        }
    }

    public void back(View view) {
        finish();
    }

    /**
     * FormSelectFragment.select_all(true) clears every row and (false) selects every row, so it
     * gets the state before the tap; the checkbox is then flipped here.
     */
    public void select_all(View view) {
        boolean isCheck = cb_all.isChecked();
        fragment.select_all(isCheck);
        cb_all.setChecked(!isCheck);
    }

    public void commit(View view) {
        fragment.commit();
    }
}
