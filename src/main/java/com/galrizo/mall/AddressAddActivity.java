/*
 * Form for adding a shipping address: a name, a phone number, a detailed address, a province, city
 * and district chosen in a picker dialog, and a default-address checkbox. selectArea shows the
 * picker and stores the three chosen names in selProvince, selCity and selDistrict, also writing
 * them into the area text. save checks the fields, turns the checkbox into "1" or "0", and sends
 * everything with the stored user id to the presenter. onAddAddress returns result code 100 and
 * closes on success.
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
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.contract.AddAddressContract;
import com.galrizo.mall.model.AddAddressModel;
import com.galrizo.mall.persenter.AddAddressPersenter;
import com.galrizo.mall.utils.SPHelper;

public class AddressAddActivity extends BaseActivity<AddAddressPersenter,AddAddressModel>
        implements AddAddressContract.View{
    private EditText edit_receiver_name;
    private EditText edit_receiver_phone;
    private EditText edit_detail_address;
    private TextView text_receiver_area;
    /**
     * Set only by the picker's onSelected; these stay null until the user picks an area.
     */
    private String selProvince;
    private String selCity;
    private String selDistrict;
    private CheckBox cb_default_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_add;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        cb_default_address = (CheckBox) findViewById(R.id.cb_default_address);
        text_receiver_area = (TextView) findViewById(R.id.text_receiver_area);
        edit_receiver_name = (EditText) findViewById(R.id.edit_receiver_name);
        edit_receiver_phone = (EditText) findViewById(R.id.edit_receiver_phone);
        edit_detail_address = (EditText) findViewById(R.id.edit_detail_address);
    }

    public void back(View view) {
        onBackPressed();
    }
    public void save(View view) {
        String name = edit_receiver_name.getText().toString();
        String phone = edit_receiver_phone.getText().toString();
        String detail = edit_detail_address.getText().toString();
        // The area text, not the sel fields, is what the placeholder check below tests.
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
        // A pick replaces this placeholder text, so the check depends on the layout's initial area
        // text being exactly this string.
        if (area.equals("请选择")) {
            ToastUtils.showShortToast(this,"请选择收货人省市区");
            return;
        }
        // Default flag is sent as "1" when checked and "0" otherwise.
        String px = "";
        if (cb_default_address.isChecked()) {
            px = "1";
        } else {
            px = "0";
        }

        mPresenter.add_address(SPHelper.getSuserId(),px,selProvince,selCity,selDistrict,detail,name,phone);
    }
    /**
     * Toggles the checkbox, so its state flips on each call.
     */
    public void setDefaultAddress(View view) {
        boolean isDefault = cb_default_address.isChecked();

        if (isDefault) {
            cb_default_address.setChecked(false);
        } else {
            cb_default_address.setChecked(true);
        }
    }
    public void selectArea(View view) {
        // A new picker is built on every call, each time preset to the province, city and district
        // given below.
        CityPickerView mPicker = new CityPickerView.Builder(this)
                .textSize(20)
                .title("所在地区")
                .backgroundPop(0)
                .titleBackgroundColor("#FB7E00")
                .titleTextColor("#ffffff")
                .confirTextColor("#ffffff")
                .cancelTextColor("#ffffff")
                .province("浙江省")
                .city("杭州市")
                .district("西湖区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        mPicker.show();
        // The listener is attached right after show(); a selection can only come from a later user
        // tap, so none is missed.
        mPicker.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                AddressAddActivity.this.selProvince = province.getName();
                AddressAddActivity.this.selCity = city.getName();
                // All three names are replaced together, so the area that is sent always comes
                // from a single pick.
                AddressAddActivity.this.selDistrict = district.getName();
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
        // Any code other than "1" shows a toast and keeps the form open, so the user can retry
        // without losing input.
        if (bean.getResultCode().equals("1")){
            ToastUtils.showShortToast(this,"添加地址成功");
            setResult(100);
            finish();
        } else {
            ToastUtils.showShortToast(this,"添加地址失败");
        }
    }

    @Override
    public void onEditAddress(BaseBean bean) {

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
