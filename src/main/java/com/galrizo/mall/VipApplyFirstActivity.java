/*
 * VIP home screen. It shows a member card or a non-member prompt based on the isvip flag stored in
 * SPHelper, where "2" counts as a member. It loads the privileges intro text and the privileges
 * list, which fills a 4-column grid. On every resume it asks for fresh user info, which may redraw
 * the card, and for the newest VIP message. Buttons open the apply flow, the privilege info, the
 * gift list and chat, and forward the intro text where they pass extras. Leaving through the back
 * button or the back key sets result 112 before finishing.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.adapter.VipEqAdapter;
import com.galrizo.mall.bean.UserInfoBean;
import com.galrizo.mall.bean.VipEqIntroBean;
import com.galrizo.mall.bean.VipEqListBean;
import com.galrizo.mall.bean.VipMsgBean;
import com.galrizo.mall.contract.VipEqContract;
import com.galrizo.mall.model.VipEqModel;
import com.galrizo.mall.persenter.VipEqPersenter;
import com.galrizo.mall.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class VipApplyFirstActivity extends BaseActivity<VipEqPersenter, VipEqModel> implements VipEqContract.View {

    private TextView text_vip_apply;
    private TextView text_vip_notify;
    private RecyclerView recyclerview;
    private VipEqAdapter adapter;
    /**
     * Shared with the adapter and replaced in place by onVipEqList.
     */
    private List<VipEqListBean.VipEqListBaseBean> eqList = new ArrayList<>();
    /**
     * Filled asynchronously by onVipEqIntro. Until that reply arrives, every screen opened from
     * here gets a null "content" extra.
     */
    private String eqIntro;
    private RelativeLayout rl_vip_msg;
    private RelativeLayout rl_vip_card;
    public ImageView user_icon;
    public ImageView img_sex;
    public TextView text_name;
    public TextView text_chat_content;
    public TextView text_time;
    private DisplayImageOptions defaultDisplayImageOptions;
    private TextView text_gift;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_apply_first;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Images are cached on disk but not in memory, and a default image shows while loading.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();

        text_gift = (TextView) findViewById(R.id.text_gift);
        user_icon = (ImageView) findViewById(R.id.user_icon);
        img_sex = (ImageView) findViewById(R.id.img_sex);
        text_name = (TextView) findViewById(R.id.text_name);
        text_chat_content = (TextView) findViewById(R.id.text_chat_content);
        text_time = (TextView) findViewById(R.id.text_time);
        rl_vip_msg = (RelativeLayout) findViewById(R.id.rl_vip_msg);
        rl_vip_card = (RelativeLayout) findViewById(R.id.rl_vip_card);
        text_vip_notify = (TextView) findViewById(R.id.text_vip_notify);
        text_vip_apply = (TextView) findViewById(R.id.text_vip_apply);
        // Draws the card from stored values before any server reply. onGetUserInfo repeats this
        // same branch after a refresh, so the two must stay in step.
        if(SPHelper.getIsvip().equals("2")){
            text_vip_notify.setText("欢迎你，" + SPHelper.getVip_code());
            text_vip_apply.setText(SPHelper.getVip_card_id());
            rl_vip_msg.setVisibility(View.VISIBLE);
            rl_vip_card.setBackgroundResource(R.mipmap.vip_level_1);
            text_gift.setTextColor(Color.WHITE);
        }else{
            text_vip_notify.setText(SPHelper.getName() + " 您还不是VIP会员");
            text_vip_apply.setText("点我申请会员");
            rl_vip_msg.setVisibility(View.GONE);
            rl_vip_card.setBackgroundResource(R.mipmap.vip_first);
            text_gift.setTextColor(0xff1C36FE);
        }

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        setRecyclerView(recyclerview, eqList);
        // These two requests run once per creation; their results arrive in onVipEqIntro and
        // onVipEqList.
        mPresenter.vip_eq_intro("");
        mPresenter.vip_eq_list("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first start and the return from the apply flow, so a
        // status changed elsewhere is shown again.
        mPresenter.get_user_info(SPHelper.getSuserId());
        mPresenter.vip_msg_new("");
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
     * @param recycler_view
     */
    private void setRecyclerView(RecyclerView recycler_view, final List<VipEqListBean.VipEqListBaseBean> eqList) {
        recycler_view.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());//设置Item增加、移除动画
        adapter = new VipEqAdapter(VipApplyFirstActivity.this, eqList);
        adapter.setOnItemClickListener(new VipEqAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The id comes from the tapped item; VipInfoActivity receives both that id and the
                // intro text.
                String id = eqList.get(position).getVIP_PRIVILEGE_ID();
                Intent intent = new Intent(VipApplyFirstActivity.this, VipInfoActivity.class);
                intent.putExtra("content", eqIntro);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        //设置适配器
        recycler_view.setAdapter(adapter);
    }

    public void back(View view){
        // Same result code as the back-key path, so the caller gets the same outcome either way.
        setResult(112);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        // Only the first press is handled here. Auto-repeats of a held key and all other keys go
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getRepeatCount() == 0) {
            setResult(112);
            finish();
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    public void apply_vip(View view){
        // For members this tap does nothing; only non-members enter the application flow.
        if(!SPHelper.getIsvip().equals("2")){
            Intent intent = new Intent(VipApplyFirstActivity.this, VipApplyActivity.class);
            intent.putExtra("content", eqIntro);
            startActivity(intent);
        }
    }

    public void vip_chat(View view){
        Intent intent = new Intent(VipApplyFirstActivity.this, VipChatActivity.class);
        startActivity(intent);
    }

    public void vip_eq_intro(View view){
        Intent intent = new Intent(VipApplyFirstActivity.this, VipInfoActivity.class);
        intent.putExtra("content", eqIntro);
        startActivity(intent);
    }

    public void vip_gift_list(View view){
        Intent intent = new Intent(VipApplyFirstActivity.this, VipGiftListActivity.class);
        intent.putExtra("content", eqIntro);
        startActivity(intent);
    }

    @Override
    public void onGetUserInfo(UserInfoBean bean) {
        // Stored flags are overwritten only when the code is "1" and a result is present. The card
        // is then redrawn from SPHelper. The card id text still comes from getVip_card_id, which
        // this method does not update.
        if(bean.getResultCode().equals("1")){
            if(bean.getResult() != null){
                UserInfoBean.UserInfoBaseBean baseBean = bean.getResult();
                SPHelper.setVip(baseBean.getVIP());
                SPHelper.setIsvip(baseBean.getISVIP());
                SPHelper.setVip_code(baseBean.getVIP_CODE());
                SPHelper.setVip_id(baseBean.getVIP_ID());

                if(SPHelper.getIsvip().equals("2")){
                    text_vip_notify.setText("欢迎你，" + SPHelper.getVip_code());
                    text_vip_apply.setText(SPHelper.getVip_card_id());
                    rl_vip_msg.setVisibility(View.VISIBLE);
                    rl_vip_card.setBackgroundResource(R.mipmap.vip_level_1);
                    text_gift.setTextColor(Color.WHITE);
                }else {
                    text_vip_notify.setText(SPHelper.getName() + " 您还不是VIP会员");
                    text_vip_apply.setText("点我申请会员");
                    rl_vip_msg.setVisibility(View.GONE);
                    rl_vip_card.setBackgroundResource(R.mipmap.vip_first);
                    text_gift.setTextColor(0xff1C36FE);
                }
            }
        }
    }

    @Override
    public void onVipEqIntro(VipEqIntroBean bean) {
        if(bean.getResultCode().equals("1")){
            // The intro text is kept only on code "1"; otherwise the earlier value, possibly null,
            // stays.
            eqIntro = bean.getResult().getWZNR();
        }
    }

    @Override
    public void onVipEqList(VipEqListBean bean) {
        if(bean.getResultCode().equals("1")){
            List<VipEqListBean.VipEqListBaseBean> resultList = bean.getResultList();
            // Clearing and refilling the same list instance the adapter holds is what lets
            // notifyDataSetChanged show the new items.
            eqList.clear();
            eqList.addAll(resultList);
            adapter.notifyDataSetChanged();
        }else{
            ToastUtils.showShortToast(VipApplyFirstActivity.this, "获取VIP权益列表失败");
        }
    }

    @Override
    public void onVipMsgNew(VipMsgBean bean) {
        if(bean.getResultCode().equals("1")){
            VipMsgBean.VipMsgBaseBean baseBean = bean.getResult();
            // The stored image path is appended to a fixed server address prefix.
            ImageLoader.getInstance().displayImage("http://b.shop.example:80/" + baseBean.getLYYH_IMG(), user_icon, defaultDisplayImageOptions);
            // Sex "1" shows the man icon and any other non-null value the woman icon; null also
            // falls back to the man icon.
            if(baseBean.getLYYH_SEX() != null){
                if(baseBean.getLYYH_SEX().equals("1")){
                    img_sex.setBackgroundResource(R.mipmap.man_icon);
                }else{
                    img_sex.setBackgroundResource(R.mipmap.woman_icon);
                }
            }else{
                img_sex.setBackgroundResource(R.mipmap.man_icon);
            }

            text_name.setText(baseBean.getLYYH_NAME());
            text_chat_content.setText(baseBean.getLYNR());
            text_time.setText(baseBean.getCJSJ());
        }
    }
}
