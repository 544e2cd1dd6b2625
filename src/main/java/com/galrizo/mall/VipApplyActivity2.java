/*
 * Second step of the VIP application. It shows a 4-column grid of predefined hobbies that toggle
 * on tap, plus a free-text hobby field. It also shows two yes/no checkbox pairs, one for a
 * birthday gift and one for a free lecture, and a date picker for the birthday, whose row is
 * visible only while gift is "yes". commit turns each pair into a "1"/"2" flag and joins the
 * hobbies into a comma-separated string. It sends these with the VIP id saved by step one and the
 * user id. A successful reply saves the order number and opens VipPayActivity.
 */
package com.galrizo.mall;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.adapter.VipHobbyAdapter;
import com.galrizo.mall.bean.AddressListBean;
import com.galrizo.mall.bean.AliPayBean;
import com.galrizo.mall.bean.VipBaseBean;
import com.galrizo.mall.bean.VipGiftListBean;
import com.galrizo.mall.bean.VipHobbyBean;
import com.galrizo.mall.bean.WxPayBean;
import com.galrizo.mall.contract.VipApplyContract;
import com.galrizo.mall.model.VipApplyModel;
import com.galrizo.mall.persenter.VipApplyPersenter;
import com.galrizo.mall.utils.SPHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class VipApplyActivity2 extends BaseActivity<VipApplyPersenter, VipApplyModel> implements VipApplyContract.View {

    /**
     * Fixed hobby labels, 32 in all, shown in this order. Each array index matches the adapter
     * position and the hobbyList index. Selected labels are sent exactly as written here.
     */
    public static final String[] HOBBY_ARRAY={"音乐","绘画","运动","阅读","户外","摄影","电影","旅游","写作","骑行","武术","文学","赚钱","科技","喝茶","聊天","发呆","创业","聚会","网游",
                                            "西藏","爬山","设计","化妆","乐器","跑会","网购","泡吧","舞蹈","古典","烹饪","诗词"};

    /**
     * Backing list shared with the adapter. It is filled once in initView, and each bean's sel
     * flag holds its selection state.
     */
    private List<VipHobbyBean> hobbyList = new ArrayList<>();

    private RecyclerView recyclerview;
    private VipHobbyAdapter adapter;
    private LinearLayout layout_birthday;
    private CheckBox cb_speech_y;
    private CheckBox cb_speech_n;
    private TextView text_birthday;
    private EditText edit_other_hobby;
    private String eqIntro;

    private CheckBox cb_gift_y;

    private CheckBox cb_gift_n;

    /**
     * Holds the last picked birthday. It starts at the current date, so the picker first opens on
     * today and later on the last date chosen.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);

    /**
     * Format for the shown and submitted birthday, e.g. 7 May 1990 becomes "1990-05-07".
     */
    DateFormat fmtDate = new SimpleDateFormat("yyyy-MM-dd");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_apply;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        eqIntro = getIntent().getStringExtra("content");

        layout_birthday = (LinearLayout) findViewById(R.id.layout_birthday);
        text_birthday = (TextView) findViewById(R.id.text_birthday);
        edit_other_hobby = (EditText) findViewById(R.id.edit_other_hobby);
        cb_gift_y = (CheckBox) findViewById(R.id.cb_gift_y);
        cb_gift_n = (CheckBox) findViewById(R.id.cb_gift_n);
        cb_speech_y = (CheckBox) findViewById(R.id.cb_speech_y);
        cb_speech_n = (CheckBox) findViewById(R.id.cb_speech_n);


        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // setRecyclerView must run before addHobbyData, because addHobbyData calls
        // adapter.notifyDataSetChanged() and adapter is created only in setRecyclerView.
        setRecyclerView(recyclerview, hobbyList);

        addHobbyData();
    }

    /**
     * Appends all 32 labels, unselected, on every call. It is called only from initView, so the
     * list holds each label once.
     */
    private void addHobbyData(){
        for(String hobby : HOBBY_ARRAY){
            VipHobbyBean bean = new VipHobbyBean();
            bean.setHobby(hobby);
            bean.setSel(false);
            hobbyList.add(bean);
        }
        adapter.notifyDataSetChanged();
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
     * 设置RecyclerView
     *
     * @param recycler_view
     */
    private void setRecyclerView(RecyclerView recycler_view, final List<VipHobbyBean> hobbyList) {
        recycler_view.setHasFixedSize(true);
        // 4 spans per row, so the 32 hobbies fill 8 rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());//设置Item增加、移除动画
        adapter = new VipHobbyAdapter(VipApplyActivity2.this, hobbyList);
        adapter.setOnItemClickListener(new VipHobbyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter position indexes straight into hobbyList, because the adapter was
                // built on that same list.
                hobby_select(position);
            }
        });
        //设置适配器
        recycler_view.setAdapter(adapter);
    }


    /**
     * Flips the sel flag, so a second tap on the same item clears it. The whole grid is then
     * redrawn.
     */
    public void hobby_select(int position){
        VipHobbyBean bean = hobbyList.get(position);
        boolean isSel = bean.isSel();
        bean.setSel(!isSel);
        adapter.notifyDataSetChanged();
    }

    /**
     * Acts only when the yes box is unchecked: it checks yes and clears no, so the pair behaves
     * like a single choice.
     */
    public void speech_y(View view){
        if(!cb_speech_y.isChecked()){
            cb_speech_y.setChecked(true);
            cb_speech_n.setChecked(false);
        }
    }

    public void speech_n(View view){
        if(!cb_speech_n.isChecked()){
            cb_speech_n.setChecked(true);
            cb_speech_y.setChecked(false);
        }
    }

    /**
     * Besides switching the pair, this shows the birthday row so a date can be picked.
     */
    public void gift_y(View view){
        if(!cb_gift_y.isChecked()){
            cb_gift_y.setChecked(true);
            cb_gift_n.setChecked(false);
            layout_birthday.setVisibility(View.VISIBLE);
        }
    }

    public void select_birthday(View view){
        // The dialog opens on the calendar's current fields. Calendar.MONTH and the picker both
        // use zero-based months, so the value is passed as is.
        DatePickerDialog dateDlg = new DatePickerDialog(this, R.style.MyDatePickerDialogTheme, dateSetListener,
                calendar.get(Calendar.YEAR) , calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dateDlg.show();
    }

    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear is zero-based like Calendar.MONTH, so no +1 is needed: May arrives as 4
            // and is formatted as "05".
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            upDateDate();
        }
    };

    private void upDateDate(){
        // Writes into text_birthday, which commit reads back as the birthday value.
        text_birthday.setText(fmtDate.format(calendar.getTime()));
    }

    public void gift_n(View view){
        if(!cb_gift_n.isChecked()){
            cb_gift_n.setChecked(true);
            cb_gift_y.setChecked(false);
            // Hides the birthday row. Any date already picked stays in the text, but commit
            // ignores it while gift is "no".
            layout_birthday.setVisibility(View.GONE);
        }
    }

    public void back(View view){
        onBackPressed();
    }

    /**
     * 提交
     * @param view
     */
    public void commit(View view){
        // Flags are "2" when the yes box is checked and "1" otherwise, which also covers neither
        // box being checked.
        String has_birthday;
        if(cb_gift_y.isChecked()){
            has_birthday = "2";
        }else{
            has_birthday = "1";
        }

        String free_lecture;
        if(cb_speech_y.isChecked()){
            free_lecture = "2";
        }else{
            free_lecture = "1";
        }
        if(cb_gift_y.isChecked()){
            String bithday = text_birthday.getText().toString();
            // If the label still holds the literal "请选择", no date has been picked: a toast asks
            // for a birthday and no request is sent.
            if(bithday.equals("请选择")){
                ToastUtils.showShortToast(VipApplyActivity2.this, "请选择生日");
                return;
            }
            mPresenter.vip_apply_2(SPHelper.getVip_id(), has_birthday, bithday, free_lecture, getHobbies(), SPHelper.getSuserId());
        }else{
            // With the gift declined, the birthday is sent as an empty string.
            mPresenter.vip_apply_2(SPHelper.getVip_id(), has_birthday, "", free_lecture, getHobbies(), SPHelper.getSuserId());
        }
    }


    /**
     * 获取选择的爱好
     * @return
     */
    private String getHobbies(){
        // Keeps selected beans in grid order, so the joined string follows HOBBY_ARRAY order
        // rather than tap order.
        List<VipHobbyBean> hobbySelList = new ArrayList<>();
        for(VipHobbyBean bean : hobbyList){
            if(bean.isSel()){
                hobbySelList.add(bean);
            }
        }

        StringBuffer sb = new StringBuffer();
        for(int i=0 ; i<hobbySelList.size() ; i++){
            VipHobbyBean bean = hobbySelList.get(i);
            // A comma follows every label except the last. For example, selecting 音乐 and 摄影 gives
            // "音乐,摄影"; with no selection the buffer stays empty.
            if(i == (hobbySelList.size() - 1)){
                sb.append(bean.getHobby());
            }else{
                sb.append(bean.getHobby() + ",");
            }
        }

        String other_hobby = edit_other_hobby.getText().toString();
        // Free text is added after a comma only when the buffer already has labels. "音乐" plus
        // "abc" gives "音乐,abc", and "abc" alone stays "abc". The text is not trimmed or split.
        if(!TextUtils.isEmpty(other_hobby)){
            if(sb.length() > 0){
                sb.append(",");
            }
            sb.append(other_hobby);
        }

        return sb.toString();
    }

    public void vip_info(View view){
        Intent intent = new Intent(VipApplyActivity2.this, VipInfoActivity.class);
        // Passes on the intro text received from step one.
        intent.putExtra("content", eqIntro);
        startActivity(intent);
    }

    @Override
    public void onVipApply1(VipBaseBean bean) {

    }

    @Override
    public void onVipApply2(VipBaseBean bean) {
        // Code "1" saves the returned order number in SPHelper for the payment screen, then
        // finishes so this step is left off the back stack.
        if(bean.getResultCode().equals("1")){
            SPHelper.setVip_order(bean.getResult().getVIP_ORDER());
            Intent intent = new Intent(VipApplyActivity2.this, VipPayActivity.class);
            startActivity(intent);
            finish();
        }else{
            ToastUtils.showShortToast(VipApplyActivity2.this, "VIP申请失败");
        }
    }

    @Override
    public void onVipApply3(VipBaseBean bean) {

    }

    @Override
    public void onVipApply4(VipBaseBean bean) {

    }

    @Override
    public void onVipInfo(VipBaseBean bean) {

    }

    @Override
    public void onVipGiftList(VipGiftListBean bean) {

    }

    @Override
    public void onVipAliPay(AliPayBean bean) {

    }

    @Override
    public void onVipWxPay(WxPayBean bean) {

    }

    @Override
    public void onAddressList(AddressListBean bean) {

    }

    @Override
    public void onVipGift(VipGiftListBean bean) {

    }
}
