/*
 * Lets the user pick a tip amount for the MiniListBean.MiniBaseBean passed in the "bean" extra,
 * then passes both to GivePayActivity. Eight option texts sit in viewList in display order.
 * Tapping one highlights it, greys the others and sets giveNumber. The last option instead opens a
 * dialog for a custom amount. pay starts the payment screen with request code 100, and a returned
 * result code of 100 closes this screen as well.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.galrizo.mall.bean.MiniListBean;
import com.galrizo.mall.widget.GiveMoneyNumberEditDialog;

import java.util.ArrayList;
import java.util.List;

public class GiveMoneyActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Read in initView; the launching intent must carry a "bean" extra, since getZZ is called on
     * it right away.
     */
    private MiniListBean.MiniBaseBean bean;

    private TextView text_actor_name,text_give;
    private TextView text_1,text_2,text_5,text_10,text_20,text_50,text_100,text_other;

    /**
     * Order matters: selectMoneyNumber uses indexes into this list, and it treats the last entry
     * as the custom-amount option.
     */
    private List<TextView> viewList = new ArrayList<>();

    /**
     * Kept as text because the custom dialog returns a String; preset amounts are converted with
     * String.valueOf. The default "1" matches the amount text set in initView.
     */
    private String giveNumber = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_give_money;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        bean = (MiniListBean.MiniBaseBean) getIntent().getSerializableExtra("bean");

        text_actor_name = (TextView)findViewById(R.id.text_actor_name);
        text_actor_name.setText("给"+bean.getZZ() + "打赏");
        text_give = (TextView)findViewById(R.id.text_give);
        // This sets the label for the default amount of 1, but no option is highlighted until the
        // user taps one.
        text_give.setText("金额"+"    "+"￥"+"  1");

        text_1 = (TextView)findViewById(R.id.text_1);
        text_2 = (TextView)findViewById(R.id.text_2);
        text_5 = (TextView)findViewById(R.id.text_5);
        text_10 = (TextView)findViewById(R.id.text_10);
        text_20 = (TextView)findViewById(R.id.text_20);
        text_50 = (TextView)findViewById(R.id.text_50);
        text_100 = (TextView)findViewById(R.id.text_100);
        text_other = (TextView)findViewById(R.id.text_other);

        viewList.add(text_1);
        viewList.add(text_2);
        viewList.add(text_5);
        viewList.add(text_10);
        viewList.add(text_20);
        viewList.add(text_50);
        viewList.add(text_100);
        viewList.add(text_other);

        text_1.setOnClickListener(this);
        text_2.setOnClickListener(this);
        text_5.setOnClickListener(this);
        text_10.setOnClickListener(this);
        text_20.setOnClickListener(this);
        text_50.setOnClickListener(this);
        text_100.setOnClickListener(this);
        text_other.setOnClickListener(this);
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_1:
                // The first argument is the position in viewList and the second the amount;
                // text_other passes 0, which is never shown because index 7 takes the dialog
                // branch.
                selectMoneyNumber(0,1);
                break;
            case R.id.text_2:
                selectMoneyNumber(1,2);
                break;
            case R.id.text_5:
                selectMoneyNumber(2,5);
                break;
            case R.id.text_10:
                selectMoneyNumber(3,10);
                break;
            case R.id.text_20:
                selectMoneyNumber(4,20);
                break;
            case R.id.text_50:
                selectMoneyNumber(5,50);
                break;
            case R.id.text_100:
                selectMoneyNumber(6,100);
                break;
            case R.id.text_other:
                selectMoneyNumber(7,0);
                break;
        }
    }

    private void selectMoneyNumber(int index,int number) {

        // Exactly one option gets the highlight colour and every other one is reset to grey, so
        // earlier selections don't stay highlighted.
        for (int i=0;i<viewList.size();i++) {
            if (i == index) {
                viewList.get(i).setBackgroundColor(0xffff9900);
            } else {
                viewList.get(i).setBackgroundColor(0xff999999);
            }
        }

        // With eight entries, indexes 0 to 6 are presets and 7 is the custom option:
        // selectMoneyNumber(3,10) sets giveNumber to "10" and the label to end in "10".
        if (index!=viewList.size()-1) {
            giveNumber = String.valueOf(number);
            text_give.setText("金额" + "    " + "￥" + "  " + number);
        } else {
            // 最后一项为自定义金额，弹出输入框
            final GiveMoneyNumberEditDialog dialog = new GiveMoneyNumberEditDialog(this,"1",R.style.CustomDialog);
            // giveNumber and the label change only when this listener fires, which also dismisses
            // the dialog.
            dialog.setOnNumberEditListener(new GiveMoneyNumberEditDialog.OnNumberEditListener() {
                @Override
                public void onNumberEdit(String number) {
                    giveNumber = number;
                    text_give.setText("金额" + "    " + "￥" + "  " + number);
                    dialog.dismiss();
                }
            });
            // Taps outside the dialog don't close it, so the custom amount is normally confirmed
            // through the listener.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    public void pay(View view) {
        Intent intent = new Intent(this,GivePayActivity.class);
        intent.putExtra("bean",bean);
        intent.putExtra("giveNumber",giveNumber);
        // The payment screen's outcome comes back through onActivityResult.
        startActivityForResult(intent,100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code: a result of 100 closes this
        // screen, and any other result leaves the user here to choose again.
        if (resultCode == 100) {
            finish();
        }
    }
}
