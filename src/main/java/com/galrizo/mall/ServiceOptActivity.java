/*
 * Builds an after-sales request for one ordered product. initView shows the product from the
 * intent bean and pre-fills the contact fields, and commit validates the text fields before
 * calling service_apply. Picking pictures flows through add_picture and onActivityResult into
 * PictureUploads, which sends each picture as base64 through the presenter. The upload reply comes
 * back in onServiceApplyUploadImage and is handed back to PictureUploads. A successful apply
 * closes the screen; any other result code leaves the form as it is.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.OrderSingleListBean;
import com.galrizo.mall.bean.UploadImageBean;
import com.galrizo.mall.contract.ServiceApplyListContract;
import com.galrizo.mall.model.ServiceApplyModel;
import com.galrizo.mall.persenter.ServiceApplyPersenter;
import com.galrizo.mall.utils.PictureUploads;
import com.galrizo.mall.utils.SPHelper;

/**
 * 申请售后：订单里的一件商品，选退货或换货，填问题描述、联系人、电话，可附最多 9 张图
 */
public class ServiceOptActivity extends BaseActivity<ServiceApplyPersenter, ServiceApplyModel> implements ServiceApplyListContract.View {

    /**
     * Comes from the intent extra "bean" and supplies the order id, the order product id and the
     * displayed fields.
     */
    private OrderSingleListBean.OrderSingleProductBaseBean baseBean;
    private DisplayImageOptions defaultDisplayImageOptions;

    private ImageView order_goods_icon;
    private TextView goods_name;
    private TextView goods_number;
    private RadioButton rb_return;
    private EditText edit_description;
    private EditText edit_name;
    private EditText edit_phone;
    private PictureUploads pictures;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_opt;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
        baseBean = (OrderSingleListBean.OrderSingleProductBaseBean) getIntent().getSerializableExtra("bean");

        order_goods_icon = (ImageView) findViewById(R.id.order_goods_icon);
        goods_name = (TextView) findViewById(R.id.goods_name);
        goods_number = (TextView) findViewById(R.id.goods_number);
        // Only this button is read; when it is unchecked, the request goes out as the other type.
        rb_return = (RadioButton) findViewById(R.id.rb_return);
        edit_description = (EditText) findViewById(R.id.edit_description);
        edit_name = (EditText) findViewById(R.id.edit_name);
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        // The uploader forwards each encoded picture to the presenter, with the second argument
        // left empty.
        pictures = new PictureUploads(this, (LinearLayout) findViewById(R.id.layout_pics), new PictureUploads.Uploader() {
            @Override
            public void upload(String base64) {
                mPresenter.service_apply_upload_image(base64, "");
            }
        });

        ImageLoader.getInstance().displayImage("http://img.example:80/" + baseBean.getCptx(), order_goods_icon, defaultDisplayImageOptions);
        goods_name.setText(baseBean.getPRODUCTNAME());
        goods_number.setText("x " + baseBean.getSL());
        // 联系人、电话默认填登录用户的
        edit_name.setText(SPHelper.getName());
        edit_phone.setText(SPHelper.getPhone());
    }

    public void back(View view) {
        onBackPressed();
    }

    /**
     * 添加图片
     */
    public void add_picture(View view) {
        pictures.add_picture();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes on to PictureUploads; the activity does not filter by request code.
        pictures.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 提交申请；类型 "1" 退货，"2" 换货
     */
    public void commit(View view) {
        // Fields are checked in this order: description, name, phone. The first empty one stops
        // the submit with its own toast.
        String description = edit_description.getText().toString();
        String name = edit_name.getText().toString();
        String phone = edit_phone.getText().toString();
        if (TextUtils.isEmpty(description)) {
            ToastUtils.showShortToast(this, "请填写问题描述");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast(this, "请填写联系人");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(this, "请填写联系电话");
            return;
        }
        String type = rb_return.isChecked() ? "1" : "2";
        // The call reads nine entries from paths(), indices 0 to 8, in slot order.
        String[] imgs = pictures.paths();
        mPresenter.service_apply(baseBean.getORDID(), baseBean.getORDER_PRODUCT_ID(), type, description, name, phone,
                imgs[0], imgs[1], imgs[2], imgs[3], imgs[4], imgs[5], imgs[6], imgs[7], imgs[8]);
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
    public void onServiceApplyUploadImage(UploadImageBean bean) {
        // Hands every upload reply to PictureUploads; the activity keeps no picture state of its
        // own.
        pictures.onUploaded(bean);
    }

    @Override
    public void onSeriveApply(BaseBean bean) {
        if (bean.getResultCode().equals("1")) {
            ToastUtils.showShortToast(this, "申请已提交");
            // The screen closes only on success, so a failed submit keeps what the user typed.
            finish();
        } else {
            ToastUtils.showShortToast(this, "提交失败");
        }
    }
}
