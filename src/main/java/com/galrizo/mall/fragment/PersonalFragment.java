/*
 * Personal-centre screen. It shows the signed-in user's background wall, avatar, name, seller tag,
 * sex icon and VIP label, and routes taps to account-related screens. Whether a user counts as
 * signed in depends only on the user id stored in SPHelper. initPersonInfo switches between the
 * login prompt and the profile block and, when an id exists, asks the presenter for user info; the
 * reply arrives in onGetUserInfo. Most navigation checks the same id first and opens LoginActivity
 * when it is empty, and screens that return a matching result code trigger a refresh through
 * onActivityResult.
 */
package com.galrizo.mall.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.CareingActivity;
import com.galrizo.mall.CartActivity;
import com.galrizo.mall.CartFormActivity;
import com.galrizo.mall.CollectionActivity;
import com.galrizo.mall.IncomeInfoActivity;
import com.galrizo.mall.LoadingActivity;
import com.galrizo.mall.LoginActivity;
import com.galrizo.mall.PersonalDetailActivity;
import com.galrizo.mall.R;
import com.galrizo.mall.SettingActivity;
import com.galrizo.mall.UpdateWallActivity;
import com.galrizo.mall.VipApplyFirstActivity;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.UserInfoBean;
import com.galrizo.mall.contract.PersonalInfoContract;
import com.galrizo.mall.model.PersonalInfoModel;
import com.galrizo.mall.persenter.PersonalInfoPersenter;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.utils.UIResize;

/**
 * Acts as the View side of PersonalInfoContract. Of the presenter callbacks, only onGetUserInfo
 * updates the screen; the others are left empty.
 */
public class PersonalFragment extends BaseFragment<PersonalInfoPersenter, PersonalInfoModel> implements PersonalInfoContract.View, View.OnClickListener {

    private RelativeLayout rl_wall_update;//修改背景墙按钮
    private RelativeLayout rl_picture_wall;//个人墙
    private ImageView personal_wall;//个人背景墙
    private ImageView personal_header;//个人头像
    private TextView text_go_login;//前往登录
    private LinearLayout layout_has_logined;//登录后显示
    private TextView text_name;//姓名
    private TextView user_is_seller;//是否是销售人员
    private TextView text_id;//id
    private RelativeLayout rl_cart;//购物车RelativeLayout
    private RelativeLayout rl_share_top;
    private RelativeLayout rl_personal_name;//名字布局
    private TextView text_vip_info;
    private ImageView image_sex;
    private RelativeLayout rl_wallet;//收入信息按钮
    private RelativeLayout rl_dhd;//订货单按钮
    private RelativeLayout rl_collection;//收藏
    private RelativeLayout rl_careing;//关注
    private RelativeLayout rl_vip;//vip
    private RelativeLayout rl_setting;//设置
    private RelativeLayout rl_cancel;//取消屏蔽墙的按钮

    /**
     * Hint shown when the user has no background wall; it is hidden once a wall image is set or
     * after returning from the wall editor.
     */
    private TextView text_set_wall;

    /**
     * Image options shared by the wall and avatar loads, built once in initView.
     */
    private DisplayImageOptions defaultDisplayImageOptions;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_personal_info;
    }

    /**
     * Hands this view and the model to the presenter, so presenter calls such as get_user_info
     * report back through the callbacks below.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {

        // Unlike the pair fragments, this passes 0 as the loading image instead of a placeholder
        // drawable.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(0)
                .build();

        rl_cancel = (RelativeLayout) rootView.findViewById(R.id.rl_cancel);
        // Each clickable view registers this fragment as its listener, and onClick dispatches on
        // the view id.
        rl_cancel.setOnClickListener(this);

        rl_share_top = (RelativeLayout) rootView.findViewById(R.id.rl_share_top);
        rl_share_top.setOnClickListener(this);
        rl_wall_update = (RelativeLayout) rootView.findViewById(R.id.rl_wall_update);
        rl_wall_update.setOnClickListener(this);

        rl_cart = (RelativeLayout) rootView.findViewById(R.id.rl_cart);
        rl_cart.setOnClickListener(this);
        rl_setting = (RelativeLayout) rootView.findViewById(R.id.rl_setting);
        rl_setting.setOnClickListener(this);
        rl_personal_name = (RelativeLayout) rootView.findViewById(R.id.rl_personal_name);
        rl_personal_name.setOnClickListener(this);

        rl_wallet = (RelativeLayout) rootView.findViewById(R.id.rl_wallet);
        rl_wallet.setOnClickListener(this);
        rl_dhd = (RelativeLayout) rootView.findViewById(R.id.rl_dhd);
        rl_dhd.setOnClickListener(this);
        rl_collection = (RelativeLayout) rootView.findViewById(R.id.rl_collection);
        rl_collection.setOnClickListener(this);
        rl_careing = (RelativeLayout) rootView.findViewById(R.id.rl_careing);
        rl_careing.setOnClickListener(this);
        rl_vip = (RelativeLayout) rootView.findViewById(R.id.rl_vip);
        rl_vip.setOnClickListener(this);
        rl_picture_wall = (RelativeLayout) rootView.findViewById(R.id.rl_picture_wall);
        personal_wall = (ImageView) rootView.findViewById(R.id.personal_wall);
        // The wall height follows the screen width. For example, a width of 1080 gives 1080 ×
        // 0.56266665 ≈ 607.68, which the int cast truncates to 607.
        personal_wall.getLayoutParams().height = (int) (LoadingActivity.screenWidth * 0.56266665f);
        personal_wall.setOnClickListener(this);
        personal_header = (ImageView) rootView.findViewById(R.id.personal_header);
        personal_header.setOnClickListener(this);
        UIResize.setRelativeResizeUINew3(personal_header, 164, 164);
        text_go_login = (TextView) rootView.findViewById(R.id.text_go_login);
        text_set_wall = (TextView) rootView.findViewById(R.id.text_set_wall);
        text_name = (TextView) rootView.findViewById(R.id.text_name);
        user_is_seller = (TextView) rootView.findViewById(R.id.user_is_seller);
        text_id = (TextView) rootView.findViewById(R.id.text_id);
        layout_has_logined = (LinearLayout) rootView.findViewById(R.id.layout_has_logined);
        image_sex = (ImageView) rootView.findViewById(R.id.image_sex);
        text_vip_info = (TextView) rootView.findViewById(R.id.text_vip_info);

        // Must run after all views are found, because it toggles their visibility and may start
        // the user-info request.
        initPersonInfo();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Refreshes the sign-in-dependent parts of the screen. It is called on first display and again
     * after each handled activity result.
     */
    private void initPersonInfo() {
        // An empty or missing stored user id means signed out, and no network request is made.
        if (TextUtils.isEmpty(SPHelper.getSuserId())) {
            text_go_login.setVisibility(View.VISIBLE);
            layout_has_logined.setVisibility(View.GONE);
        } else {
            text_go_login.setVisibility(View.GONE);
            layout_has_logined.setVisibility(View.VISIBLE);
            // This is asynchronous: name, images and VIP fields are filled in only when
            // onGetUserInfo is called back.
            mPresenter.get_user_info(SPHelper.getSuserId());
        }
        // Reads the VIP flag cached in SPHelper, which onGetUserInfo refreshes from the server
        // reply.
        if (SPHelper.getIsvip().equals("2")) {
            text_vip_info.setText("VIP");
        } else {
            text_vip_info.setText("VIP");
        }
    }

    /**
     * Clicks on the share header and on the cancel button both hide the enlarged wall. Tapping the
     * name and tapping the avatar both lead to skipToLogin.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_share_top:
                wall_dismiss();
                break;
            case R.id.personal_wall:
                // Tapping the wall image opens the full wall overlay; wall_dismiss closes it
                // again.
                rl_picture_wall.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_personal_name:
                skipToLogin();
                break;
            case R.id.personal_header:
                skipToLogin();
                break;
            case R.id.rl_wallet:
                skipToWallet();
                break;
            case R.id.rl_cart:
                skipToCart();
                break;
            case R.id.rl_vip:
                skipToVip();
                break;
            case R.id.rl_dhd:
                order_form();
                break;
            case R.id.rl_collection:
                skipToCollection();
                break;
            case R.id.rl_careing:
                skipToCareing();
                break;
            case R.id.rl_setting:
                skipToSetting();
                break;
            case R.id.rl_wall_update:
                wall_update();
                break;
            case R.id.rl_cancel:
                wall_dismiss();
                break;
        }
    }

    /**
     * Signed-out users go to LoginActivity with request code 110. Signed-in users open the VIP
     * application with request code 112.
     */
    private void skipToVip() {
        if (TextUtils.isEmpty(SPHelper.getSuserId())) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 110);
            // The transition must be overridden immediately after starting the activity for the
            // bottom slide animation to apply.
            getActivity().overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2);
        } else {
            Intent intent = new Intent(getActivity(), VipApplyFirstActivity.class);
            startActivityForResult(intent, 112);
        }
    }

    private void skipToCollection() {
        if (TextUtils.isEmpty(SPHelper.getSuserId())) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 110);
            getActivity().overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2);
        } else {
            Intent intent = new Intent(getActivity(), CollectionActivity.class);
            startActivity(intent);
        }
    }

    private void skipToCareing() {
        if (TextUtils.isEmpty(SPHelper.getSuserId())) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 110);
            getActivity().overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2);
        } else {
            Intent intent = new Intent(getActivity(), CareingActivity.class);
            startActivity(intent);
        }
    }

    private void wall_dismiss() {
        rl_picture_wall.setVisibility(View.GONE);
    }

    /**
     * Opens the order form without checking for a signed-in user, and the same holds for cart,
     * settings and wall editing.
     */
    private void order_form() {
        Intent intent = new Intent(getActivity(), CartFormActivity.class);
        startActivity(intent);
    }

    /**
     * Started for a result so that returning with result code 100 can hide the overlay and reload
     * the profile.
     */
    private void wall_update() {
        Intent intent = new Intent(getActivity(), UpdateWallActivity.class);
        startActivityForResult(intent, 100);
    }

    private void skipToCart() {
        Intent intent = new Intent(getActivity(), CartActivity.class);
        startActivity(intent);
    }

    private void skipToSetting() {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    /**
     * Reached from both the name row and the avatar. It opens login when signed out, otherwise the
     * profile editor with request code 120.
     */
    private void skipToLogin() {
        if (TextUtils.isEmpty(SPHelper.getSuserId())) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 110);
            getActivity().overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2);
        } else {
            Intent intent = new Intent(getActivity(), PersonalDetailActivity.class);
            startActivityForResult(intent, 120);
        }
    }

    /**
     * Same sign-in gate as the other skipTo methods, with the branches in the opposite order: the
     * income screen opens only when a user id is stored.
     */
    private void skipToWallet() {
        if (!TextUtils.isEmpty(SPHelper.getSuserId())) {
            Intent intent = new Intent(getActivity(), IncomeInfoActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 110);
            getActivity().overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2);
        }
    }


    /**
     * Branches on resultCode, not requestCode, so a refresh happens only if the returning screen
     * sets one of 110, 100, 120 or 112 as its result. Any other code, such as the standard OK (-1)
     * or cancelled (0), changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 110) {
            //登录成功
            initPersonInfo();
        } else if (resultCode == 100) {
            //修改背景墙
            rl_picture_wall.setVisibility(View.GONE);
            // INVISIBLE keeps the hint's layout space, so the surrounding views do not shift.
            // onGetUserInfo may show the hint again if the reloaded profile has no background.
            text_set_wall.setVisibility(View.INVISIBLE);
            initPersonInfo();

        } else if (resultCode == 120) {
            //修改个人信息
            initPersonInfo();
        } else if (resultCode == 112) {
            //VIP申请
            initPersonInfo();
        }

    }

    /**
     * Applies the server's user info. Only the result code "1" counts as success; on success with
     * a null result nothing changes and no toast appears.
     */
    @Override
    public void onGetUserInfo(UserInfoBean bean) {
        if (bean.getResultCode().equals("1")) {
            if (bean.getResult() != null) {
                UserInfoBean.UserInfoBaseBean baseBean = bean.getResult();
                // A non-empty background path hides the hint and loads the wall image; an empty
                // path shows the hint instead.
                if (!TextUtils.isEmpty(baseBean.getBackground())) {
                    text_set_wall.setVisibility(View.INVISIBLE);
                    ImageLoader.getInstance().displayImage("http://img.example:80/" + baseBean.getBackground(), personal_wall, defaultDisplayImageOptions, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // The loaded bitmap is moved from image source to view background. The
                            // background drawable is then drawn to the view's bounds, which were
                            // sized from the screen width in initView.
                            personal_wall.setImageBitmap(null);
                            personal_wall.setBackground(new BitmapDrawable(loadedImage));
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });

                } else {
                    text_set_wall.setVisibility(View.VISIBLE);
                }
                // The avatar is requested even when the AVATAR path is empty, in which case only
                // the base address is fetched.
                ImageLoader.getInstance().displayImage("http://img.example:80/" + baseBean.getAVATAR(), personal_header, defaultDisplayImageOptions);

                text_name.setText(baseBean.getNAME());
                // The seller tag is shown only for "1" and hidden for any other non-empty value.
                // An empty value leaves its current visibility unchanged.
                if (!TextUtils.isEmpty(baseBean.getSFXSRY())) {
                    if (baseBean.getSFXSRY().equals("1")) {
                        user_is_seller.setVisibility(View.VISIBLE);
                    } else {
                        user_is_seller.setVisibility(View.GONE);
                    }
                }
                // "1" picks the man icon and any other non-empty value the woman icon. An empty
                // value keeps whatever icon was set before.
                if (!TextUtils.isEmpty(baseBean.getSEX())) {
                    if (baseBean.getSEX().equals("1")) {
                        image_sex.setBackgroundResource(R.mipmap.man_icon);
                    } else {
                        image_sex.setBackgroundResource(R.mipmap.woman_icon);
                    }
                }
                text_id.setText("Id:");
                text_id.setVisibility(View.INVISIBLE);
                // The VIP fields are cached in SPHelper, so initPersonInfo and other screens read
                // the refreshed values without another request.
                SPHelper.setVip(baseBean.getVIP());
                SPHelper.setIsvip(baseBean.getISVIP());
                SPHelper.setVip_code(baseBean.getVIP_CODE());
                if (SPHelper.getIsvip().equals("2")) {
                    text_vip_info.setText("VIP");
                } else {
                    text_vip_info.setText("VIP");
                }

            }
        } else {
            // Shown for any result code other than "1".
            ToastUtils.showShortToast(getActivity(), "获取数据失败");
        }
    }

    @Override
    public void onAvatarUpload(BaseBean bean) {

    }

    @Override
    public void onEditUserInfo(BaseBean bean) {

    }

    @Override
    public void onBackgroundUpload(BaseBean bean) {

    }

    @Override
    public void onEditUserSex(BaseBean bean) {

    }

    @Override
    public void onEditUserWork(BaseBean bean) {

    }

    @Override
    public void onEditUserAddress(BaseBean bean) {

    }

    @Override
    public void onEditUserEmail(BaseBean bean) {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }
}
