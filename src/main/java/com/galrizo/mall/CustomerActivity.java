/*
 * Lets the user send a help message about one product. initView reads the product passed as the
 * "baseBean" intent extra and shows its image, name and price. It also keeps a running character
 * count below the text box. commit sends the text, the product id and the stored user id through
 * the presenter, whose reply arrives in onServiceSend. On result code "1" the screen sets result
 * 100 and closes; any other code leaves it open with a failure toast.
 */
package com.galrizo.mall;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.ProductDetailBean;
import com.galrizo.mall.contract.ServiceContract;
import com.galrizo.mall.model.ServiceModel;
import com.galrizo.mall.persenter.ServicePersenter;
import com.galrizo.mall.utils.SPHelper;

/**
 * @Description 客户留言
 */
public class CustomerActivity extends BaseActivity<ServicePersenter, ServiceModel> implements ServiceContract.View {

    /**
     * This is null when the intent has no "baseBean" extra, and then the image, name and price
     * views keep whatever the layout gives them.
     */
    private ProductDetailBean.ProductDetailBaseBean baseBean;
    private DisplayImageOptions defaultDisplayImageOptions;
    private EditText edit_feedback_content;
    private TextView text_number_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Images are decoded at full ARGB_8888 colour and cached on disk only, not in memory, and
        // the default image shows while loading.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
        baseBean = (ProductDetailBean.ProductDetailBaseBean) getIntent().getSerializableExtra("baseBean");
        ImageView goods_icon = (ImageView) findViewById(R.id.goods_icon);
        TextView goods_name = (TextView) findViewById(R.id.goods_name);
        TextView goods_price = (TextView) findViewById(R.id.goods_price);
        if (baseBean != null) {
            // The product's image path from getCPZP1 is added to a fixed base address to form the
            // full image URL.
            ImageLoader.getInstance().displayImage("http://img.shop.example:80/" + baseBean.getCPZP1(), goods_icon, defaultDisplayImageOptions);
            goods_name.setText(baseBean.getPRONAME());
            goods_price.setText(baseBean.getPRICE());
        }
        edit_feedback_content = (EditText) findViewById(R.id.edit_feedback_content);
        text_number_info = (TextView) findViewById(R.id.text_number_info);
        edit_feedback_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // By the time onTextChanged runs the edit is already in the field, so reading the
                // field gives the new text.
                String content = edit_feedback_content.getText().toString();
                // The count is the current length over 200, so 37 characters shows "37/200". The
                // 200 only appears in this label; nothing here stops longer text.
                text_number_info.setText(content.length()+"/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    public void back(View view) {
        onBackPressed();
    }


    public void commit(View view) {
        String content = edit_feedback_content.getText().toString();
        // Only an empty box is refused. A box holding just a space has length 1 and is still sent.
        if (content.length()>0){
            mPresenter.service_send(baseBean.getPRODUCT_ID(), SPHelper.getSuserId(),content);
        }else {
            ToastUtils.showShortToast(this,"请输入你需要帮助的内容");
        }
    }



    @Override
    public void onServiceSend(BaseBean bean) {
        // Success is the result code given as the string "1"; any other value counts as a failure.
        if (bean.getResultCode().equals("1")){
            ToastUtils.showShortToast(this,"提交成功");
            // Result 100 is set only on success, so a caller that started this screen for a result
            // can tell that the message went through.
            setResult(100);
            finish();
        }else {
            ToastUtils.showShortToast(this,"提交失败");
        }
    }

    /**
     * These loading and error callbacks do nothing, so no spinner or error text comes from them.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }
}
