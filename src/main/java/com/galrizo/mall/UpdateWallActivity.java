/*
 * Lets the user pick a picture from the gallery, previews it, and uploads it as Base64 JPEG text
 * for the stored user id. select_picture starts the pick. onActivityResult decodes the returned
 * Uri through decodeUri and keeps the scaled-down bitmap in wallBitmap; upload refuses to run
 * until that field is set, then calls the presenter. onBackgroundUpload handles the reply: message
 * "1" sets result 100 and closes the screen, anything else only shows a failure toast. Of the
 * contract's view callbacks, only that one does anything here.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.UserInfoBean;
import com.galrizo.mall.contract.PersonalInfoContract;
import com.galrizo.mall.model.PersonalInfoModel;
import com.galrizo.mall.persenter.PersonalInfoPersenter;
import com.galrizo.mall.utils.SPHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 更换个人页背景墙：从相册选一张图，预览后上传；上传成功返回 100
 */
public class UpdateWallActivity extends BaseActivity<PersonalInfoPersenter, PersonalInfoModel> implements PersonalInfoContract.View {

    /**
     * Request code checked in onActivityResult, so only this pick is handled.
     */
    private static final int REQUEST_PICK = 2;
    /**
     * Width threshold used by decodeUri when choosing the sample size.
     */
    private static final int MAX_WIDTH = 1080;

    private ImageView wall_image;
    /**
     * Last picture that decoded successfully; it stays null until a pick succeeds, and a later
     * failed pick leaves it unchanged.
     */
    private Bitmap wallBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_wall;
    }

    @Override
    public void initPresenter() {
        // Binds this view and the model to the presenter, which upload later calls.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The preview's height is derived from the screen width: a width of 1080 gives (int)
        // 607.68 = 607 pixels, so every picture previews in a fixed ratio.
        wall_image = (ImageView) findViewById(R.id.wall_image);
        // 与个人页背景墙同比例
        wall_image.getLayoutParams().height = (int) (LoadingActivity.screenWidth * 0.56266665f);
    }

    public void back(View view) {
        onBackPressed();
    }

    /**
     * 从相册选择
     */
    public void select_picture(View view) {
        Intent getImage = new Intent(Intent.ACTION_PICK, null);
        getImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(getImage, REQUEST_PICK);
    }

    /**
     * 上传背景
     */
    public void upload(View view) {
        if (wallBitmap == null) {
            ToastUtils.showShortToast(this, "请先选择图片");
            return;
        }
        // The whole bitmap is re-encoded to JPEG and Base64 synchronously in this click handler
        // before the request is made; the reply arrives in onBackgroundUpload.
        mPresenter.background_upload(SPHelper.getSuserId(), imgToBase64(wallBitmap));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and results without a Uri are ignored; a failed
        // decode only toasts and keeps any earlier picture.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Bitmap bitmap = decodeUri(data.getData());
            if (bitmap != null) {
                wallBitmap = bitmap;
                wall_image.setImageBitmap(wallBitmap);
            } else {
                ToastUtils.showShortToast(this, "图片选择失败");
            }
        }
    }

    /**
     * 按宽度不超过 MAX_WIDTH 采样读入
     */
    private Bitmap decodeUri(Uri uri) {
        InputStream in = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size into options.outWidth without allocating pixels;
            // that stream is then used up, so it is closed and the Uri is reopened for the real
            // decode.
            options.inJustDecodeBounds = true;
            in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // The sample doubles while one more halving still leaves at least MAX_WIDTH: a width
            // of 4000 gives 2 (4000/4 = 1000 < 1080), 2160 gives 2, and 1000 gives 1. If the
            // bounds pass could not read the size, outWidth is -1 and the sample stays 1.
            while (options.outWidth / (sample * 2) >= MAX_WIDTH) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        } finally {
            // Closes the second stream, whether decoding returned or threw; the first stream was
            // closed above.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String imgToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 80 JPEG; NO_WRAP keeps the Base64 text on one line with no line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The loading and error hooks of the contract view are no-ops on this screen.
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

    @Override
    public void onBackgroundUpload(BaseBean bean) {
        // Success is recognised only by the message text "1"; result code 100 is returned to the
        // starting activity only in that case.
        if ("1".equals(bean.getMessage())) {
            ToastUtils.showShortToast(this, "背景上传成功");
            setResult(100);
            finish();
        } else {
            ToastUtils.showShortToast(this, "背景上传失败");
        }
    }

    /**
     * The remaining contract callbacks belong to other personal-info actions and do nothing here.
     */
    @Override
    public void onGetUserInfo(UserInfoBean bean) {

    }

    @Override
    public void onEditUserInfo(BaseBean bean) {

    }

    @Override
    public void onEditUserSex(BaseBean bean) {

    }

    @Override
    public void onEditUserEmail(BaseBean bean) {

    }

    @Override
    public void onEditUserWork(BaseBean bean) {

    }

    @Override
    public void onEditUserAddress(BaseBean bean) {

    }

    @Override
    public void onAvatarUpload(BaseBean bean) {

    }
}
