/*
 * Form for editing an existing shipping address passed in the launching intent as a serialized
 * bean under "bean". initView reads the bean, and initData copies its name, phone, area, detail
 * and default flag into the fields and seeds selProvince, selCity and selDistrict. selectArea can
 * replace the area through a picker opened at the stored values. save checks the fields in the
 * same order as the add form and sends the address id, the default flag, the user id, the area and
 * the fields to the presenter. onEditAddress returns result code 101 and closes on success.
 */
package com.galrizo.mall;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lljjcoder.city_20170724.CityPickerView;
import com.lljjcoder.city_20170724.bean.CityBean;
import com.lljjcoder.city_20170724.bean.DistrictBean;
import com.lljjcoder.city_20170724.bean.ProvinceBean;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.AddressListBean;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.contract.AddAddressContract;
import com.galrizo.mall.model.AddAddressModel;
import com.galrizo.mall.persenter.AddAddressPersenter;
import com.galrizo.mall.utils.SPHelper;

public class AddressEditActivity extends BaseActivity<AddAddressPersenter,AddAddressModel> implements AddAddressContract.View{
    private EditText edit_receiver_name;
    private EditText edit_receiver_phone;
    private EditText edit_detail_address;
    private TextView text_receiver_area;

    /**
     * Address being edited; it must be present in the intent, because initData, save and
     * selectArea all read it directly.
     */
    private AddressListBean.AddressBaseBean bean;
    private CheckBox cb_default_address;
    /**
     * Seeded from the bean in initData, so save sends the stored area unless a pick replaces it.
     */
    private String selProvince;
    private String selCity;
    private String selDistrict;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_edit;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        //获取数据
        bean = (AddressListBean.AddressBaseBean) getIntent().getSerializableExtra("bean");

        cb_default_address = (CheckBox) findViewById(R.id.cb_default_address);
        text_receiver_area = (TextView) findViewById(R.id.text_receiver_area);
        edit_receiver_name = (EditText) findViewById(R.id.edit_receiver_name);
        edit_receiver_phone = (EditText) findViewById(R.id.edit_receiver_phone);
        edit_detail_address = (EditText) findViewById(R.id.edit_detail_address);

        //初始化数据
        initData();
    }

    private void initData() {
        edit_receiver_name.setText(bean.getXM());
        // Moves the cursor to the end of the prefilled name; for example, a 3-character name gives
        // selection 3.
        String name = edit_receiver_name.getText().toString();
        int size = name.length();
        edit_receiver_name.setSelection(size);
        edit_receiver_phone.setText(bean.getSJHM());
        // The area is shown as the three stored names joined with no separator.
        text_receiver_area.setText(bean.getSF()+bean.getCS()+bean.getQY());
        // keep the stored area unless the user picks a new one
        selProvince = bean.getSF();
        selCity = bean.getCS();
        selDistrict = bean.getQY();
        edit_detail_address.setText(bean.getXXDZ());
        // Only "1" checks the box; any other value leaves it unchecked.
        if (bean.getPX().equals("1")) {
            cb_default_address.setChecked(true);
        } else {
            cb_default_address.setChecked(false);
        }

    }

    public void back(View view) {
        onBackPressed();
    }
    public void save(View view) {
        String name = edit_receiver_name.getText().toString();
        String phone = edit_receiver_phone.getText().toString();
        String detail = edit_detail_address.getText().toString();
        String area = text_receiver_area.getText().toString();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast(this,"请输入收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(this,"请输入收货人电话");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            ToastUtils.showShortToast(this,"请输入收货人详细地址");
            return;
        }
        // Because initData fills the area text from the bean, this check normally passes for an
        // existing address.
        if (area.equals("请选择")) {
            ToastUtils.showShortToast(this,"请选择收货人省市区");
            return;
        }
        String px = "";
        if (cb_default_address.isChecked()) {
            px = "1";
        } else {
            px = "0";
        }

        // The address id names the record to update; the area values are the stored ones unless
        // the picker replaced them.
        mPresenter.edit_address(bean.getADDRESS_ID(),px,SPHelper.getSuserId(),
                selProvince,selCity,selDistrict,detail,name,phone);
    }
    public void setDefaultAddress(View view) {
        boolean isDefault = cb_default_address.isChecked();

        if (isDefault) {
            cb_default_address.setChecked(false);
        } else {
            cb_default_address.setChecked(true);
        }
    }
    public void selectArea(View view) {
        // The picker always opens on the area stored in the bean, not on a pick made earlier on
        // this screen.
        CityPickerView mPicker = new CityPickerView.Builder(this)
                .textSize(20)
                .title("所在地区")
                .backgroundPop(0)
                .titleBackgroundColor("#FB7E00")
                .titleTextColor("#ffffff")
                .confirTextColor("#ffffff")
                .cancelTextColor("#ffffff")
                .province(bean.getSF())
                .city(bean.getCS())
                .district(bean.getQY())
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        mPicker.show();
        mPicker.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // All three names are replaced together, so the area that is saved comes either
                // wholly from the bean or wholly from one pick.
                AddressEditActivity.this.selProvince = province.getName();
                AddressEditActivity.this.selCity = city.getName();
                AddressEditActivity.this.selDistrict = district.getName();
                // city names from the picker already end with "市"
                text_receiver_area.setText(selProvince+selCity+selDistrict);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onAddAddress(BaseBean bean) {

    }

    @Override
    public void onEditAddress(BaseBean bean) {
        // Returns result code 101 to the starting activity on success; any other code shows a
        // toast and keeps the form open.
        if (bean.getResultCode().equals("1")){
            ToastUtils.showShortToast(this,"地址修改成功");
            setResult(101);
            finish();
        } else {
            ToastUtils.showShortToast(this,"添加修改失败");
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
}
