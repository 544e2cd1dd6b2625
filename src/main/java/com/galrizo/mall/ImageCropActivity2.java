/*
 * initView loads and crops the photo once and keeps the result in cropBitmap, which confirm writes
 * out. Both back and a failed load finish with RESULT_CANCELED; a failed save keeps the screen
 * open.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.utils.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片裁剪：读入 "PHOTO_PATH" 的图片，取中间的正方形，缩到不超过 640 像素；
 * 确定后存成 JPEG 放在缓存目录，以 "path" 返回（RESULT_OK）
 */
public class ImageCropActivity2 extends BaseActivity {

    /**
     * The same limit is passed to BitmapUtils.genBitmap as the decode bound and is used by
     * centerSquare as the largest side.
     */
    private static final int MAX_SIZE = 640;

    private ImageView crop_image;
    private Bitmap cropBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_crop;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        crop_image = (ImageView) findViewById(R.id.crop_image);

        String photoPath = getIntent().getStringExtra("PHOTO_PATH");
        Bitmap src = null;
        // An empty path or a file that does not exist ends the same way as a failed decode.
        if (!TextUtils.isEmpty(photoPath) && new File(photoPath).exists()) {
            src = BitmapUtils.genBitmap(new File(photoPath), MAX_SIZE, MAX_SIZE);
        }
        if (src == null) {
            ToastUtils.showShortToast(this, "图片读取失败");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        cropBitmap = centerSquare(src);
        crop_image.setImageBitmap(cropBitmap);
    }

    /**
     * 取中间的正方形，边长超过 MAX_SIZE 时缩小
     */
    private Bitmap centerSquare(Bitmap src) {
        // Example: an 800×1200 bitmap gives size 800 and a crop that starts at (0, 200). Because
        // 800 is above 640, the square is scaled to 640×640.
        int size = Math.min(src.getWidth(), src.getHeight());
        Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - size) / 2, (src.getHeight() - size) / 2, size, size);
        if (size > MAX_SIZE) {
            square = Bitmap.createScaledBitmap(square, MAX_SIZE, MAX_SIZE, true);
        }
        return square;
    }

    public void back(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    public void confirm(View view) {
        // The timestamp gives each confirm its own file name in the cache directory.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Saved as JPEG at quality 90.
            cropBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            ToastUtils.showShortToast(this, "图片保存失败");
            // On failure the screen stays open so the user can try again or go back; the finally
            // block still closes the stream.
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("path", file.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }
}
