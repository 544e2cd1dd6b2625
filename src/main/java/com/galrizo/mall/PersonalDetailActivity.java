/*
 * Personal profile screen that shows the signed-in user's avatar, name and phone number and lets
 * them replace the avatar. Each onResume asks the presenter for user info by the stored user id.
 * onGetUserInfo then fills the views and keeps the returned record in baseBean for the edit
 * screens. Changing the avatar runs as a chain of activity results. A gallery pick (request 2) or
 * a camera capture (request 1) yields a file path, and the crop screen (request 3) returns a
 * cropped path. The resized bitmap is then shown, stored in ConfigManager.BMP and uploaded as
 * Base64, and a successful upload triggers another info fetch.
 */
package com.galrizo.mall;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.UserInfoBean;
import com.galrizo.mall.constant.ConfigManager;
import com.galrizo.mall.contract.PersonalInfoContract;
import com.galrizo.mall.model.PersonalInfoModel;
import com.galrizo.mall.persenter.PersonalInfoPersenter;
import com.galrizo.mall.utils.ImageUtil;
import com.galrizo.mall.utils.SPHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * 个人详情
 */

public class PersonalDetailActivity extends BaseActivity<PersonalInfoPersenter, PersonalInfoModel> implements PersonalInfoContract.View{

    // 读取存储权限请求码
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;

    // 用户基本信息
    private UserInfoBean.UserInfoBaseBean baseBean;

    private ImageView header_icon;
    private TextView text_name;
    private TextView text_telphone;

    // 图片加载配置
    private DisplayImageOptions defaultDisplayImageOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        // Caches on disk only, with no memory cache, and shows the placeholder image while the
        // avatar loads.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();


        header_icon = (ImageView) findViewById(R.id.header_icon);
        text_name = (TextView) findViewById(R.id.text_name);
        text_telphone = (TextView) findViewById(R.id.text_telphone);
    }

    @Override
    protected void onResume() {
        // Info is requested on every resume, not only at creation, so changes made in the
        // nickname, account or more-details screens show up on return.
        super.onResume();

        // 获取用户个人信息
        mPresenter.get_user_info(SPHelper.getSuserId());
    }

    /**
     * 返回
     * @param view
     */
    public void back(View view){
        // Result code 120 is handed to the caller both here and for the hardware back key in
        // onKeyDown.
        setResult(120);
        finish();
    }

    // 按下系统回退按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets the same 120 result and finishes before the default key handling runs.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            setResult(120);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 修改昵称
     * @param view
     */
    public void update_nickname(View view){
        Intent intent = new Intent(this, UpdateNicknameActivity.class);
        // baseBean stays null until the first successful onGetUserInfo, so tapping before the
        // fetch returns passes a null extra.
        intent.putExtra("baseBean", baseBean);
        startActivity(intent);
    }

    /**
     * 修改账号
     * @param view
     */
    public void update_account(View view){
        Intent intent = new Intent(this, UpdateAccountActivity.class);
        intent.putExtra("baseBean", baseBean);
        // Flag "3" goes to the shared UpdateAccountActivity; PersonalMoreDetailActivity also
        // passes "3", for its email editor.
        intent.putExtra("flag", "3");
        startActivity(intent);
    }

    /**
     * 修改密码
     * @param view
     */
    public void update_pwd(View view){

        Intent intent = new Intent(this, PwdSettingActivity.class);
        startActivity(intent);

    }

    /**
     * 更多
     * @param view
     */
    public void more(View view){
        Intent intent = new Intent(this, PersonalMoreDetailActivity.class);
        startActivity(intent);
    }

    /**
     * 选取照片
     * @param view
     */
    public void selectPicture(View view) {
        //系统版本不低于16且未授予读取存储权限时，先动态请求权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
            //动态请求权限
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.mis_permission_rationale),
                    REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {

            // Runs when the permission is already granted or the platform is older. The negative
            // button offers the gallery and the positive button the camera. The gallery uses
            // request code 2, which onActivityResult routes to the pick branch.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                    .setTitle("选择头像")
                    .setNegativeButton("相册", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            final int REQUEST_CODE = 2;
                            Intent getImage = new Intent(Intent.ACTION_PICK, null);
                            getImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(getImage, REQUEST_CODE);
                        }
                    })
                    .setPositiveButton("相机", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            takePhoto();
                        }
                    });
            dialog.show();

        }
    }

    /**
     * Shows an explanatory dialog before asking only when the platform says a rationale should be
     * shown, and otherwise asks directly. Cancelling that dialog sends no request. Any answer
     * arrives in onRequestPermissionsResult with requestCode.
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new android.support.v7.app.AlertDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(PersonalDetailActivity.this, new String[]{permission}, requestCode);

                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            // On grant, selectPicture runs again with a null view, which it does not read, so the
            // source dialog now opens; on denial nothing further happens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectPicture(null);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Shared between takePhoto and onActivityResult. The camera writes to the URI created before
     * launch, and filePath holds the resolved path passed to the crop screen.
     */
    private Uri selectedImagerUri;
    private String filePath;
    private void takePhoto(){

        // Capture needs mounted external storage because an empty row is inserted into the
        // external images store. That row's URI is given to the camera as EXTRA_OUTPUT, and
        // request code 1 routes the result to the camera branch.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){//检查是否有存储卡
            //调用系统相机
            Intent i2=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values =new ContentValues();
            selectedImagerUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
            i2.putExtra(MediaStore.EXTRA_OUTPUT, selectedImagerUri);
            startActivityForResult(i2, 1);
        }else{
            ToastUtils.showShortToast(this,"内存卡不存在");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is a gallery pick, 1 is a camera capture and 3 is the crop screen's
        // result. The gallery and camera branches both end by launching ImageCropActivity2 with
        // the file path under PHOTO_PATH.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK && data != null) {
                selectedImagerUri = data.getData();
                filePath = uriToFilePath(selectedImagerUri);
                if (filePath != null) {
                    Intent intent = new Intent(this,ImageCropActivity2.class);
                    intent.putExtra("PHOTO_PATH",filePath);
                    startActivityForResult(intent, 3);
                } else {
                    ToastUtils.showShortToast(this,"图片选择失败");
                }
            }
        }else if(requestCode == 1){
            // The path comes from the URI saved in takePhoto, not from the returned Intent, and is
            // read through the MediaStore DATA column.
            if (resultCode == RESULT_OK ) {
                String[] pojo = { MediaStore.Images.Media.DATA };
                Cursor cursor = managedQuery(selectedImagerUri, pojo, null, null,null);
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndexOrThrow(pojo[0]);
                    cursor.moveToFirst();
                    filePath = cursor.getString(columnIndex);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        cursor.close();
                    }
                }
                if (filePath != null){
                    selectedImagerUri = Uri.fromFile(new File(filePath));
                    Intent intent = new Intent(this,ImageCropActivity2.class);
                    intent.putExtra("PHOTO_PATH",filePath);
                    startActivityForResult(intent, 3);
                }else {
                    ToastUtils.showShortToast(this,"图片选择失败");
                }

            }
        }else if(requestCode == 3){
            if(resultCode == RESULT_OK && data !=null){
                // The crop screen returns its output path under "path"; an empty or missing path
                // leaves the avatar unchanged.
                String srcPath = data.getStringExtra("path");
                if (!TextUtils.isEmpty(srcPath)){
                    File f = new File(srcPath);
                    // The resized bitmap is used three ways: shown at once in header_icon before
                    // any upload reply, kept in the static ConfigManager.BMP, and sent to the
                    // server.
                    Bitmap bitmap1 = ImageUtil.getResizedImage(f.getAbsolutePath(),null, 500, true, 0);
                    header_icon.setImageBitmap(bitmap1);
                    ConfigManager.BMP = bitmap1;
                    uploadBmp(bitmap1);
                }
            }
        }
    }

    // 上传头像图片
    private void uploadBmp(Bitmap bitImage){
        // Sends the Base64 text with the stored user id; the reply arrives in onAvatarUpload.
        String headImg = imgToBase64(bitImage);
        mPresenter.avatar_upload(SPHelper.getSuserId(), headImg);
    }

    /******图片类型转换成字符串*****/
    public String imgToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out=null;
        try {
            out = new ByteArrayOutputStream();
            // Encodes as JPEG at quality 100, then as Base64 with NO_WRAP, so the string has no
            // line breaks. Any exception makes the method return null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            byte[] imgBytes = out.toByteArray();
            return Base64.encodeToString(imgBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }finally {
            try {
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the file path for a content URI through the DATA column. Returns null when the
     * query gives no cursor, the column is absent or the cursor is empty, and onActivityResult
     * then shows a failure toast.
     */
    private String uriToFilePath(Uri uri){
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = managedQuery(uri, proj, null, null,null);
        if (cursor == null) {
            return null;
        }
        int image_index = cursor.getColumnIndex(proj[0]);
        if (image_index < 0 || !cursor.moveToFirst()) {
            return null;
        }
        return cursor.getString(image_index);
    }

    /**
     * The loading and error callbacks from the contract are empty, so request failures show
     * nothing here.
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
    public void onGetUserInfo(UserInfoBean bean) {
        // Result code "1" counts as success; any other value leaves the views unchanged and shows
        // a failure toast.
        if(bean.getResultCode().equals("1")){
            UserInfoBean.UserInfoBaseBean baseBean = bean.getResult();
            // Kept for the nickname and account editors, which receive it as the baseBean extra.
            // The avatar path from the record is appended to a fixed server base address and
            // loaded with the options from initView.
            this.baseBean = baseBean;

            // 加载图片
            ImageLoader.getInstance().displayImage("http://mall.example:80/" + baseBean.getAVATAR(),
                    header_icon, defaultDisplayImageOptions);

            text_name.setText(baseBean.getNAME());
            text_telphone.setText(baseBean.getTELPHONE());

        }else {
            ToastUtils.showShortToast(this, "获取数据失败");
        }
    }

    /**
     * Callbacks for edits made on other screens are not used by this screen.
     */
    @Override
    public void onEditUserInfo(BaseBean bean) {

    }

    @Override
    public void onAvatarUpload(BaseBean bean) {
        // Upload success is judged by the message field equalling "1", unlike onGetUserInfo, which
        // checks the result code. On success the profile is fetched again so the header shows the
        // avatar stored on the server.
        if(bean.getMessage().equals("1")){
            ToastUtils.showShortToast(this, "头像上传成功");
            // 从新调用接口，获取信息
            mPresenter.get_user_info(SPHelper.getSuserId());
        }else {
            ToastUtils.showShortToast(this, "头像上传失败");
        }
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
}
