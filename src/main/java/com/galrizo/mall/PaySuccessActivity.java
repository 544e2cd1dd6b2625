/*
 * Shows a payment confirmation screen. It reads the payment type and two amount strings from the
 * launching Intent, shows the type, and shows the sum of the two amounts after a yuan sign. Its
 * buttons go back, close the screen, or open the order list.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.xusangbo.basemoudle.base.BaseActivity;

import java.math.BigDecimal;

public class PaySuccessActivity extends BaseActivity {

    private String account;
    private String yf;
    private String pay_type;

    private TextView text_pay_type;
    private TextView text_account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        account = getIntent().getStringExtra("account");
        yf = getIntent().getStringExtra("yf");
        pay_type = getIntent().getStringExtra("pay_type");

        text_pay_type = (TextView) findViewById(R.id.text_pay_type);
        text_account = (TextView) findViewById(R.id.text_account);

        text_pay_type.setText(pay_type);

        // Both extras must be present numeric strings or the BigDecimal constructor throws. The
        // sum is turned into a double before printing, e.g. "10" and "5" give 15.0, shown as
        // "￥15.0".
        double pay_total = new BigDecimal(account).add(new BigDecimal(yf)).doubleValue();
        text_account.setText("￥" + pay_total);

    }

    public void back(View view){
        onBackPressed();
    }

    public void finish(View view){
        finish();
    }

    public void skipToOrderList(View view){
        Intent intent = new Intent(this, OrderListActivity.class);
        startActivity(intent);
    }
}
