/*
 * Shows the confirmation screen after a VIP application by reading two serialized beans from the
 * launching intent and binding them into the layout. The member code, order number and card ID
 * come from the VIP bean, and the gift's image, name and original price come from the gift bean.
 * initView looks up the views first and only then calls initVipInfo, which reads both beans.
 */
package com.galrizo.mall;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.galrizo.mall.bean.VipBaseBean;
import com.galrizo.mall.bean.VipGiftListBean;

public class VipApplySuccessActivity extends BaseActivity{

	private DisplayImageOptions defaultDisplayImageOptions;
	private TextView text_vip_info;
	private TextView text_vip_name;
	private ImageView gift_icon;
	private TextView text_price;
	private TextView text_name;
	private TextView text_card1;
	private TextView text_card2;
	private VipBaseBean.VipInfoBaseBean vipBaseBean;
	private VipGiftListBean.GiftBaseBean giftBaseBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void getBundleExtras(Bundle extras) {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_vip_apply_success;
	}

	@Override
	public void initPresenter() {

	}

	@Override
	public void initView() {
		// Caches the gift image on disk only, not in memory, and shows a placeholder drawable
		// while it loads.
		defaultDisplayImageOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.cacheOnDisk(true)
				.cacheInMemory(false)
				.showImageOnLoading(R.mipmap.img_default_new)
				.build();

		// Both extras are required: a missing extra leaves the field null, and initVipInfo then
		// throws NullPointerException.
		vipBaseBean = (VipBaseBean.VipInfoBaseBean) getIntent().getSerializableExtra("vipBaseBean");
		giftBaseBean = (VipGiftListBean.GiftBaseBean) getIntent().getSerializableExtra("giftBaseBean");
		text_vip_info = (TextView) findViewById(R.id.text_vip_info);
		text_vip_name = (TextView) findViewById(R.id.text_vip_name);
		gift_icon = (ImageView) findViewById(R.id.gift_icon);
		text_price = (TextView) findViewById(R.id.text_price);
		text_name = (TextView) findViewById(R.id.text_name);
		text_card1 = (TextView) findViewById(R.id.text_card1);
		text_card2 = (TextView) findViewById(R.id.text_card2);

		initVipInfo();
	}

	private void initVipInfo() {
		// The member code is joined straight onto the congratulation text with no separator, and
		// the VIP order number is embedded in the middle.
		text_vip_info.setText(vipBaseBean.getVIP_CODE()+ "恭喜您成为星河第 " + vipBaseBean.getVIP_ORDER() + " 位VIP用户");

		text_vip_name.setText(vipBaseBean.getVIP_CODE());
		// The gift's CPZP path is appended to a fixed server prefix to form the image URL.
		ImageLoader.getInstance().displayImage("http://b.shop.example:80/" + giftBaseBean.getCPZP(),gift_icon, defaultDisplayImageOptions);
		text_price.setText("原价： ￥" + giftBaseBean.getPRICE());
		text_name.setText(giftBaseBean.getPRONAME());
		// The same card ID fills both card text views.
		text_card1.setText(vipBaseBean.getVIP_CARD_ID());
		text_card2.setText(vipBaseBean.getVIP_CARD_ID());
	}

	public void back(View view){
		onBackPressed();
	}

	public void finish(View view){
		// Calls the framework's no-argument finish(), so this View-taking overload lets a click
		// close the screen.
		finish();
	}
}
