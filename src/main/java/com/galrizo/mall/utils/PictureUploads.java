/*
 * Links one form's pictures to its host Activity and presenter. The Activity calls add_picture to
 * open the selector and must pass its own onActivityResult on to this class. Each decoded picture
 * then gets a thumbnail in layout_pics and is handed to Uploader as Base64. The presenter's reply
 * must come back through onUploaded, which appends the returned path, so pathList is in the order
 * that successful replies arrive. paths() is read at submit time.
 */
package com.galrizo.mall.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.UploadImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 表单里的图片（晒单评价、申请售后）：从图片选择器选，最多 9 张，缩略图排在 layout_pics 里，
 * 每张图单独上传，返回的路径按顺序收下，提交时填进表单的 9 个图片字段
 */
public class PictureUploads {

    /** 把一张图（Base64）交给页面的 presenter 上传 */
    public interface Uploader {
        void upload(String base64);
    }

    /**
     * onActivityResult only acts on this request code, so the host must not use 2 for another
     * startActivityForResult.
     */
    private final static int REQUEST_IMAGE = 2;
    private final static int MAX_PIC = 9;

    private final Activity activity;
    private final LinearLayout layout_pics;
    private final Uploader uploader;

    /**
     * picCount limits how many pictures are taken, while pathList holds only the paths the server
     * returned.
     */
    private int picCount = 0;
    private List<String> pathList = new ArrayList<>();

    public PictureUploads(Activity activity, LinearLayout layout_pics, Uploader uploader) {
        this.activity = activity;
        this.layout_pics = layout_pics;
        this.uploader = uploader;
    }

    /**
     * 添加图片
     */
    public void add_picture() {
        // This check is made before the selector opens. The selector is started with no limit of
        // its own, so onActivityResult checks the count again for each picture.
        if (picCount >= MAX_PIC) {
            ToastUtils.showShortToast(activity, "最多上传" + MAX_PIC + "张图片");
            return;
        }
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        activity.startActivityForResult(intent, REQUEST_IMAGE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> selectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            if (selectPath == null) {
                return;
            }
            for (String filePath : selectPath) {
                if (picCount >= MAX_PIC) {
                    ToastUtils.showShortToast(activity, "最多上传" + MAX_PIC + "张图片");
                    break;
                }
                // The picture is decoded at a power-of-two sample near 450×450. A file that fails
                // to decode is skipped and does not count.
                Bitmap bmp = BitmapUtils.genBitmap(new File(filePath), 450, 450);
                if (bmp == null) {
                    continue;
                }
                // Counted before the upload starts, so a picture whose upload later fails still
                // uses one of the nine slots. toBase64 lowers JPEG quality toward 100 KB.
                picCount++;
                addThumb(bmp);
                // 每张图单独上传，返回的路径在 onUploaded 里收下
                uploader.upload(BitmapUtils.toBase64(bmp, 100));
            }
        }
    }

    private void addThumb(Bitmap bmp) {
        ImageView imageView = new ImageView(activity);
        // 64dp square thumbnails with an 8dp gap, cropped to fill. At density 3 that is 192px with
        // a 24px margin.
        int size = DensityUtil.dip2px(activity, 64);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = DensityUtil.dip2px(activity, 8);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bmp);
        layout_pics.addView(imageView);
    }

    /**
     * Only a result of exactly "success" stores a path. A failure shows a toast and leaves no gap,
     * so the paths that follow move up in paths().
     */
    public void onUploaded(UploadImageBean bean) {
        if ("success".equals(bean.getResult())) {
            pathList.add(bean.getDEVICEPHOTO());
        } else {
            ToastUtils.showShortToast(activity, "图片上传失败");
        }
    }

    /**
     * 表单的 9 个图片字段：已上传的路径按顺序，其余为空
     */
    public String[] paths() {
        // With two successful uploads, entries 0 and 1 hold paths and entries 2 to 8 are empty
        // strings.
        String[] paths = new String[MAX_PIC];
        for (int i = 0; i < MAX_PIC; i++) {
            paths[i] = i < pathList.size() ? pathList.get(i) : "";
        }
        return paths;
    }
}
