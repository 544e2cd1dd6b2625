/*
 * Shows a product's comments and lets the user post a comment or question with up to nine photos.
 * Requests go out through mPresenter, and the answers come back in the on... callbacks, which
 * refill commentList for the adapter or show a toast. Picked photos pass through dealBitmap,
 * uploadListBmp and addBaseStr, which scale them into bmpList, lay them out in a nine-cell grid,
 * encode them to Base64 and upload each one. Upload answers collect server paths in pathList, and
 * comment sends those paths. Full-size viewing uses two pagers owned by the host activity: mPager
 * for comment images and mPager2 for picked ones. isShowPager lets the back key close them.
 */
package com.galrizo.mall.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.GoodsDetailNewActivity;
import com.galrizo.mall.LoginActivity;
import com.galrizo.mall.ProductCommentReplyActivity;
import com.galrizo.mall.R;
import com.galrizo.mall.adapter.CommentAdapter;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.ProductCommentListBean;
import com.galrizo.mall.bean.ProductCommentReplyListBean;
import com.galrizo.mall.bean.UploadImageBean;
import com.galrizo.mall.contract.ProductCommentListContract;
import com.galrizo.mall.model.ProductCommentListModel;
import com.galrizo.mall.persenter.ProductCommentListPersenter;
import com.galrizo.mall.utils.BitmapUtils;
import com.galrizo.mall.utils.SPHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 描述：商品-评论
 */
public class GoodsCommentFragment extends BaseFragment<ProductCommentListPersenter, ProductCommentListModel>
        implements ProductCommentListContract.View, View.OnClickListener, View.OnLongClickListener  {
    /**
     * Host activity, set by the cast in onAttach. It supplies productBaseBean for every request,
     * plus the two pagers mPager and mPager2 that this fragment fills, shows and hides.
     */
    public GoodsDetailNewActivity activity;
    private RecyclerView recyclerview;
    private CommentAdapter adapter;
    /**
     * Backing list shared by reference with CommentAdapter. onProductCommentList clears and
     * refills this same object, so the adapter shows the new rows after notifyDataSetChanged
     * without being rebuilt.
     */
    private List<ProductCommentListBean.ProductCommentBaseBean> commentList = new ArrayList<>();
    private EditText edit_comment_content;
    private TextView text_ask, text_comment;
    //图片
    private ImageView pic1, pic2, pic3, pic4, pic5, pic6, pic7, pic8, pic9;
    private ImageView img_camera;
    public LinearLayout layout_pic_1, layout_pic_2, layout_pic_3;
    /**
     * True while a full-size pager opened by this fragment is showing. The back-key listener
     * consumes the key only while it is set.
     */
    private boolean isShowPager = false;
    /**
     * Full-size image paths for mPager. They are rebuilt from the tapped comment's thumbnail paths
     * on each tap.
     */
    private List<String> picBigList = new ArrayList<>();
    /**
     * Like state of the last comment tapped, read before the request is sent. onProductCommentLike
     * uses it to tell whether the toggle added or removed the like; "0" means not liked yet.
     */
    private String selIsLike = "0";
    /**
     * Dislike state of the last comment tapped, read before the request. onProductCommentDislike
     * uses it the same way, with "0" meaning not disliked yet.
     */
    private String selIsDislike = "0";
    /**
     * Server paths returned by image uploads, one appended per success answer. comment sends up to
     * nine of them as separate arguments.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Request code for the image selector. onActivityResult matches it before reading the
     * selection.
     */
    private final static int REQUEST_IMAGE = 2;
    /**
     * File paths from the selector's most recent result. dealBitmap turns each one into a scaled
     * bitmap.
     */
    private ArrayList<String> mSelectPath;
    /**
     * Scaled bitmaps of the picked photos, in selection order. The grid, mPager2 and the uploads
     * all read from this list, and deletePic removes entries from it by index.
     */
    private ArrayList<Bitmap> bmpList = new ArrayList<Bitmap>();
    /**
     * Base64 JPEG strings, one for each bmpList entry in the same order. addBaseStr rebuilds the
     * whole list each time.
     */
    private ArrayList<String> bmpStrList = new ArrayList<String>();
    private DisplayImageOptions defaultDisplayImageOptions;
    /**
     * Number of picked photos at the last layout. onClick and onLongClick need it because the
     * four-photo layout skips pic3, which shifts the cell-to-index mapping.
     */
    private int pic_size = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (GoodsDetailNewActivity) context;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_goods_comment;
    }

    @Override
    public void initPresenter() {
        // Binds this view and the model to the presenter. It must run before any mPresenter
        // request, including the first list load in initView.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // Used only for mPager's network images: ARGB_8888 decoding, disk cache on, memory cache
        // off, and a placeholder shown while loading.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisk(true).cacheInMemory(false).showImageOnLoading(R.mipmap.img_default_new).build();
        recyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        // The adapter is created here around commentList, so the list request sent later in this
        // method completes into an adapter that is already attached.
        setRecyclerView(recyclerview, commentList);

        edit_comment_content = (EditText) rootView.findViewById(R.id.text_comment_content);
        text_ask = (TextView) rootView.findViewById(R.id.text_ask);
        text_comment = (TextView) rootView.findViewById(R.id.text_comment);
        text_ask.setOnClickListener(this);
        text_comment.setOnClickListener(this);

        pic1 = (ImageView) rootView.findViewById(R.id.pic1);
        pic2 = (ImageView) rootView.findViewById(R.id.pic2);
        pic3 = (ImageView) rootView.findViewById(R.id.pic3);
        pic4 = (ImageView) rootView.findViewById(R.id.pic4);
        pic5 = (ImageView) rootView.findViewById(R.id.pic5);
        pic6 = (ImageView) rootView.findViewById(R.id.pic6);
        pic7 = (ImageView) rootView.findViewById(R.id.pic7);
        pic8 = (ImageView) rootView.findViewById(R.id.pic8);
        pic9 = (ImageView) rootView.findViewById(R.id.pic9);
        layout_pic_1 = (LinearLayout) rootView.findViewById(R.id.layout_pic_1);
        layout_pic_2 = (LinearLayout) rootView.findViewById(R.id.layout_pic_2);
        layout_pic_3 = (LinearLayout) rootView.findViewById(R.id.layout_pic_3);
        pic1.setOnClickListener(this);
        pic2.setOnClickListener(this);
        pic3.setOnClickListener(this);
        pic4.setOnClickListener(this);
        pic5.setOnClickListener(this);
        pic6.setOnClickListener(this);
        pic7.setOnClickListener(this);
        pic8.setOnClickListener(this);
        pic9.setOnClickListener(this);
        pic1.setOnLongClickListener(this);
        pic2.setOnLongClickListener(this);
        pic3.setOnLongClickListener(this);
        pic4.setOnLongClickListener(this);
        pic5.setOnLongClickListener(this);
        pic6.setOnLongClickListener(this);
        pic7.setOnLongClickListener(this);
        pic8.setOnLongClickListener(this);
        pic9.setOnLongClickListener(this);

        img_camera = (ImageView) rootView.findViewById(R.id.img_camera);
        img_camera.setOnClickListener(this);

        // This dialog is shown in onActivityResult when photos come back and dismissed in
        // addBaseStr once encoding is done.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("请稍候,正在加载图片..");
        progressDialog.setCancelable(true);

        // First load of comments for this product. The user id comes from SPHelper and may be
        // empty when nobody is logged in, as the login check in onClick shows.
        mPresenter.product_comment_list(activity.productBaseBean.getPRODUCT_ID(), SPHelper.getSuserId());
        //监听手机返回键
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back closes only a pager opened here. Both pagers are hidden because the flag
                // does not record which one is open. Returning true keeps the activity from also
                // handling the key; otherwise false lets back act as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK && isShowPager) {
                    isShowPager = false;
                    activity.mPager.setVisibility(View.GONE);
                    activity.mPager2.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 大图路径List
     */
    private void addBigList(List<String> picList) {
        // Cleared first so a new tap never shows pictures left over from an earlier comment.
        picBigList.clear();
        for (String pic_big : picList) {
            // String.replace swaps every occurrence, so "p/small/a.jpg" becomes "p/big/a.jpg". A
            // path without "small" is kept unchanged.
            pic_big = pic_big.replace("small", "big");
            picBigList.add(pic_big);
        }
    }

    /**
     * 图片Viewpager
     */
    private void initViewpager(List<String> picList) {//picBigList,mPager
        addBigList(picList);
        // A new adapter is set on each tap, so the page count matches the picBigList just built.
        activity.mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return picBigList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) { //载入
                // Each page is a zoomable PhotoView. The returned view is also the page's key
                // object, which is why isViewFromObject compares by identity.
                PhotoView view = new PhotoView(getActivity());
                view.enable();
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);//显示图像整体，无裁切
                // The relative path is joined to a fixed image host and loaded asynchronously by
                // Universal Image Loader, which shows the placeholder meanwhile.
                ImageLoader.getInstance().displayImage("http://images.example:80/" + picBigList.get(position), view, defaultDisplayImageOptions);
                container.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the full-size image closes mPager and clears the flag, so back
                        // is no longer consumed.
                        isShowPager = false;
                        activity.mPager.setVisibility(View.GONE);
                    }
                });
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) { //销毁
                // Removes the view that instantiateItem added, so the pager does not keep stale
                // pages.
                container.removeView((View) object);
            }
        });
    }

    /**
     * 图片Viewpage2,用上传图片的的bmpList
     */
    private void initViewpager2(final List<Bitmap> bitmapList) {//bmpList,mPager2
        // Count and pages read the passed list directly. addBaseStr calls this after every layout
        // change, so the pages follow the current bmpList.
        activity.mPager2.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return bitmapList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) { //载入
                PhotoView view = new PhotoView(getActivity());
                view.enable();
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);//显示图像整体，无裁切
                // Shows the bitmap already scaled in dealBitmap; no network load is needed.
                view.setImageBitmap(bitmapList.get(position));
                container.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same close behaviour as mPager: a tap hides mPager2 and clears the flag.
                        isShowPager = false;
                        activity.mPager2.setVisibility(View.GONE);
                    }
                });
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) { //销毁
                container.removeView((View) object);
            }
        });
    }

    private void setRecyclerView(RecyclerView recycler_view, final List<ProductCommentListBean.ProductCommentBaseBean> commentList) {
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the same commentList object, so the click callbacks below can index it
        // with the positions the adapter reports.
        adapter = new CommentAdapter(getActivity(), commentList);

        adapter.setOnPicClickListener(new CommentAdapter.OnPicClickListener() {
            @Override
            public void onPicListener(List<String> picList, int position) {
                // The adapter passes the comment's picture list and the tapped index. That index
                // becomes the start page, set only after initViewpager has installed the new
                // adapter.
                isShowPager = true;
                initViewpager(picList);
                //设置当前页并显示
                activity.mPager.setCurrentItem(position);
                activity.mPager.setVisibility(View.VISIBLE);
            }
        });

        adapter.setOnLikeClickListener(new CommentAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(int position) {
                // The old state is saved before the request is sent, because the list is reloaded
                // after the answer and would then show the new state.
                selIsLike = commentList.get(position).getIS_LIKE();
                mPresenter.product_comment_like(commentList.get(position).getPRODUCT_COMMENT_ID(), SPHelper.getSuserId());
            }
        });
        adapter.setOnDislikeClickListener(new CommentAdapter.OnDislikeClickListener() {
            @Override
            public void onDislikeClick(int position) {
                selIsDislike = commentList.get(position).getIS_DISLIKE();
                mPresenter.product_comment_dislike(commentList.get(position).getPRODUCT_COMMENT_ID(), SPHelper.getSuserId());
            }
        });
        adapter.setOnReplyClickListener(new CommentAdapter.OnReplyClickListener() {
            @Override
            public void OnReplyClick(int position) {
                // The reply screen gets the comment and the product as extras. Request code 100 is
                // matched in onActivityResult, which reloads the list when that screen finishes
                // with result code 100.
                Intent intent = new Intent(getActivity(), ProductCommentReplyActivity.class);
                intent.putExtra("bean", commentList.get(position));
                intent.putExtra("productBean", activity.productBaseBean);
                startActivityForResult(intent, 100);
            }
        });
        recycler_view.setAdapter(adapter);
    }

    /**
     * 网络请求相关函数
     */
    @Override
    public void onProductCommentList(ProductCommentListBean bean) {
        // Result codes "1" and "3" both count as success. The list is replaced as a whole, not
        // merged.
        if (bean.getResultCode().equals("1") || bean.getResultCode().equals("3")) {
            List<ProductCommentListBean.ProductCommentBaseBean> list = bean.getResultList();
            commentList.clear();
            commentList.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortToast(getActivity(), "获取评论列表失败");
        }
    }

    @Override
    public void onProductShowCommentSend(BaseBean bean) {
    }

    @Override
    public void onProductCommentUploadImage(UploadImageBean bean) {
        // Only a "success" result adds a path. A failed upload is reported with a toast, since the
        // comment then goes out with fewer images than were shown.
        if (bean.getResult().equals("success")) {
            String path = bean.getDEVICEPHOTO();
            // Paths are appended in the order the answers arrive, and comment sends them in that
            // order.
            pathList.add(path);
        } else {
            ToastUtils.showShortToast(getActivity(), "图片上传失败");
        }
    }

    @Override
    public void onProductCommentSend(BaseBean bean) {
        // Only result code "1" counts as sent; any other code leaves text, grid and paths as they
        // were for another try.
        if (bean.getResultCode().equals("1")) {
            ToastUtils.showShortToast(getActivity(), "提交成功");
            layout_pic_1.setVisibility(View.GONE);
            layout_pic_2.setVisibility(View.GONE);
            layout_pic_3.setVisibility(View.GONE);
            // After a successful send, the text is cleared and the grid hidden before the list
            // reloads. The sent photos' paths are dropped, so the next comment does not carry them.
            edit_comment_content.setText("");
            pathList.clear();
            // Reloads so the new comment appears.
            mPresenter.product_comment_list(activity.productBaseBean.getPRODUCT_ID(), SPHelper.getSuserId());
        } else {
            ToastUtils.showShortToast(getActivity(), "提交失败");
        }
    }

    @Override
    public void onProductCommentReplyList(ProductCommentReplyListBean bean) {

    }

    @Override
    public void onProductCommentLike(BaseBean bean) {
        if (bean.getResultCode().equals("1")) {
            // Saved state "0" means the request added a like; any other value means it removed
            // one.
            if (selIsLike.equals("0")) { //点赞成功
                ToastUtils.showShortToast(getActivity(), "点赞成功");
            } else {
                ToastUtils.showShortToast(getActivity(), "已取消点赞");
            }
            // Reloads instead of updating the row locally, so counts and like state come from the
            // server.
            mPresenter.product_comment_list(activity.productBaseBean.getPRODUCT_ID(), SPHelper.getSuserId());
        } else {
            ToastUtils.showShortToast(getActivity(), "点赞失败");
        }
    }

    @Override
    public void onProductCommentDislike(BaseBean bean) {
        if (bean.getResultCode().equals("1")) {
            // Same rule as likes: saved "0" means a dislike was added, anything else means it was
            // removed.
            if (selIsDislike.equals("0")) {
                ToastUtils.showShortToast(getActivity(), "踩成功");
            } else {
                ToastUtils.showShortToast(getActivity(), "已取消踩");
            }
            mPresenter.product_comment_list(activity.productBaseBean.getPRODUCT_ID(), SPHelper.getSuserId());
        } else {
            ToastUtils.showShortToast(getActivity(), "踩失败");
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

    @Override
    public void onClick(View v) {
        // Cells pic1 to pic9 open mPager2 at their bmpList index. With four photos the layout
        // fills pic1, pic2, pic4 and pic5, so pic4 and pic5 shift down one index; with five, pic4
        // maps to index 3 and pic5 to index 4.
        switch (v.getId()) {
            case R.id.pic1:
                showViewPager(0);
                break;
            case R.id.pic2:
                showViewPager(1);
                break;
            case R.id.pic3:
                showViewPager(2);
                break;
            case R.id.pic4:
                if (pic_size == 4) { //图片数为4时，pic4显示的是第3张
                    showViewPager(2);
                } else {
                    showViewPager(3);
                }
                break;
            case R.id.pic5:
                if (pic_size == 4) { //图片数为4时，pic5显示的是第4张
                    showViewPager(3);
                } else {
                    showViewPager(4);
                }
                break;
            case R.id.pic6:
                showViewPager(5);
                break;
            case R.id.pic7:
                showViewPager(6);
                break;
            case R.id.pic8:
                showViewPager(7);
                break;
            case R.id.pic9:
                showViewPager(8);
                break;
            case R.id.img_camera:
                uploadPic();
                break;
            // text_ask sends type "1" with no login check. text_comment sends type "0" only when a
            // user id is stored; otherwise it opens the login screen with a slide-up transition.
            case R.id.text_ask:
                comment("1");
                break;
            case R.id.text_comment:
                if (!TextUtils.isEmpty(SPHelper.getSuserId())) {
                    comment("0");
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2);
                }
                break;
        }
    }

    /**
     * 显示已选图片的大图
     */
    private void showViewPager(int position) {
        // Relies on the mPager2 adapter that addBaseStr installed for the current bmpList.
        // position is a bmpList index from the cell mapping.
        isShowPager = true;

        //设置当前页并显示
        activity.mPager2.setCurrentItem(position);
        activity.mPager2.setVisibility(View.VISIBLE);
    }

    private void uploadPic() {
        selectMulti();
    }

    /**
     * 选择图片
     */
    private void selectMulti() {
        // The runtime check applies from API 16, the level where READ_EXTERNAL_STORAGE was added
        // as a permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {//SDK >= 16版本
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Returns without opening the picker. onRequestPermissionsResult calls this method
                // again once access is granted, and the check then passes.
                requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale),
                        REQUEST_STORAGE_READ_ACCESS_PERMISSION);
                return;
            }
        }
        // Camera tile shown, multi-select mode, at most nine photos. This matches the nine grid
        // cells and the nine path slots in comment.
        boolean showCamera = true;
        int maxNum = 9;
        MultiImageSelector selector = MultiImageSelector.create(getActivity());
        selector.showCamera(showCamera);
        selector.count(maxNum);
        selector.multi();
        selector.start(this, REQUEST_IMAGE);
    }

    private void requestPermission(final String permission, String rationale, final int requestCode) {
        // A rationale dialog is shown when the system reports an earlier denial. Cancel closes it
        // without requesting the permission.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Uses the fragment's requestPermissions, so the result comes back to
                            // this fragment's onRequestPermissionsResult.
                            requestPermissions(new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            requestPermissions(new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the storage code is handled here. A denial or an empty result does nothing, so the
        // picker stays closed.
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectMulti();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Each instance of this fragment holds its own dialog. It is replaced in each
     * initView with one bound to the current activity.
     */
    private ProgressDialog progressDialog;
    /**
     * Permission request code used by selectMulti and onRequestPermissionsResult. It is distinct
     * from REQUEST_IMAGE and from 100.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_IMAGE is the photo selector; 100 is the reply screen opened from a comment row.
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                // The "select_result" extra carries the picked file paths. A new pick replaces the
                // earlier selection entirely, because dealBitmap clears bmpList before filling it.
                mSelectPath = data.getStringArrayListExtra("select_result");

                // Shown before the delayed work so the user sees progress during the wait and the
                // decoding.
                progressDialog.show();

                dealBitmap();
            }
        } else if (requestCode == 100) {
            if (resultCode == 100) {
                //刷新列表
                mPresenter.product_comment_list(activity.productBaseBean.getPRODUCT_ID(), SPHelper.getSuserId());
            }
        }
    }

    //延时后按450x450重新生成所选图片的bitmap
    private void dealBitmap() {
        // The Runnable is posted to the main looper, so decoding, layout and Base64 encoding all
        // run on the UI thread, starting 1000 ms after the dialog appears.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.postDelayed(new Runnable() {
            public void run() {
                // Cleared so bmpList lines up with mSelectPath index for index.
                bmpList.clear();
                for (String filePath : mSelectPath) {
                    // Each file goes to BitmapUtils.genBitmap with 450 and 450. The results stay
                    // in selection order, and the grid, pager and uploads all follow that order.
                    Bitmap bmp = BitmapUtils.genBitmap(new File(filePath), 450, 450);
                    bmpList.add(bmp);
                }
                /**
                 * 在这里，展示已经生成bmp
                 */
                uploadListBmp();

            }
        }, 1000);
    }

    /**
     * bitmap组
     */
    private void uploadListBmp() {
        // The grid is three rows of three cells. Every branch sets every row, and every cell in
        // the rows it shows, so shrinking after a delete hides leftover cells. Zero photos hides
        // all rows.
        if (bmpList.size() == 0) {//隐藏
            layout_pic_1.setVisibility(View.GONE);
            layout_pic_2.setVisibility(View.GONE);
            layout_pic_3.setVisibility(View.GONE);
        } else if (bmpList.size() == 1) {
            layout_pic_1.setVisibility(View.VISIBLE);
            layout_pic_2.setVisibility(View.GONE);
            layout_pic_3.setVisibility(View.GONE);
            pic1.setVisibility(View.VISIBLE);
            pic2.setVisibility(View.GONE);
            pic3.setVisibility(View.GONE);
            pic1.setImageBitmap(bmpList.get(0));
        } else if (bmpList.size() == 2) {
            layout_pic_1.setVisibility(View.VISIBLE);
            layout_pic_2.setVisibility(View.GONE);
            layout_pic_3.setVisibility(View.GONE);
            pic1.setVisibility(View.VISIBLE);
            pic2.setVisibility(View.VISIBLE);
            pic3.setVisibility(View.GONE);
            pic1.setImageBitmap(bmpList.get(0));
            pic2.setImageBitmap(bmpList.get(1));

        } else if (bmpList.size() == 3) {
            layout_pic_1.setVisibility(View.VISIBLE);
            layout_pic_2.setVisibility(View.GONE);
            layout_pic_3.setVisibility(View.GONE);
            pic1.setVisibility(View.VISIBLE);
            pic2.setVisibility(View.VISIBLE);
            pic3.setVisibility(View.VISIBLE);
            pic1.setImageBitmap(bmpList.get(0));
            pic2.setImageBitmap(bmpList.get(1));
            pic3.setImageBitmap(bmpList.get(2));

        } else if (bmpList.size() == 4) {
            // Four photos form a 2x2 block: pic3 is hidden, and bmpList[2] and [3] go to pic4 and
            // pic5.
            layout_pic_1.setVisibility(View.VISIBLE);
            layout_pic_2.setVisibility(View.VISIBLE);
            layout_pic_3.setVisibility(View.GONE);
            pic1.setVisibility(View.VISIBLE);
            pic2.setVisibility(View.VISIBLE);
            pic3.setVisibility(View.GONE);
            pic4.setVisibility(View.VISIBLE);
            pic5.setVisibility(View.VISIBLE);
            pic6.setVisibility(View.GONE);
            pic1.setImageBitmap(bmpList.get(0));
            pic2.setImageBitmap(bmpList.get(1));
            pic4.setImageBitmap(bmpList.get(2));
            pic5.setImageBitmap(bmpList.get(3));

        } else if (bmpList.size() == 5) {
            layout_pic_1.setVisibility(View.VISIBLE);
            layout_pic_2.setVisibility(View.VISIBLE);
            layout_pic_3.setVisibility(View.GONE);
            pic1.setVisibility(View.VISIBLE);
            pic2.setVisibility(View.VISIBLE);
            pic3.setVisibility(View.VISIBLE);
            pic4.setVisibility(View.VISIBLE);
            pic5.setVisibility(View.VISIBLE);
            pic6.setVisibility(View.GONE);
            pic1.setImageBitmap(bmpList.get(0));
            pic2.setImageBitmap(bmpList.get(1));
            pic3.setImageBitmap(bmpList.get(2));
            pic4.setImageBitmap(bmpList.get(3));
            pic5.setImageBitmap(bmpList.get(4));
        } else if (bmpList.size() == 6) {
            layout_pic_1.setVisibility(View.VISIBLE);
            layout_pic_2.setVisibility(View.VISIBLE);
            layout_pic_3.setVisibility(View.GONE);
            pic1.setVisibility(View.VISIBLE);
            pic2.setVisibility(View.VISIBLE);
            pic3.setVisibility(View.VISIBLE);
            pic4.setVisibility(View.VISIBLE);
            pic5.setVisibility(View.VISIBLE);
            pic6.setVisibility(View.VISIBLE);
            pic1.setImageBitmap(bmpList.get(0));
            pic2.setImageBitmap(bmpList.get(1));
            pic3.setImageBitmap(bmpList.get(2));
            pic4.setImageBitmap(bmpList.get(3));
            pic5.setImageBitmap(bmpList.get(4));
            pic6.setImageBitmap(bmpList.get(5));
        } else if (bmpList.size() == 7) {
            layout_pic_1.setVisibility(View.VISIBLE);
            layout_pic_2.setVisibility(View.VISIBLE);
            layout_pic_3.setVisibility(View.VISIBLE);
            pic1.setVisibility(View.VISIBLE);
            pic2.setVisibility(View.VISIBLE);
            pic3.setVisibility(View.VISIBLE);
            pic4.setVisibility(View.VISIBLE);
            pic5.setVisibility(View.VISIBLE);
            pic6.setVisibility(View.VISIBLE);
            pic7.setVisibility(View.VISIBLE);
            pic8.setVisibility(View.GONE);
            pic9.setVisibility(View.GONE);
            pic1.setImageBitmap(bmpList.get(0));
            pic2.setImageBitmap(bmpList.get(1));
            pic3.setImageBitmap(bmpList.get(2));
            pic4.setImageBitmap(bmpList.get(3));
            pic5.setImageBitmap(bmpList.get(4));
            pic6.setImageBitmap(bmpList.get(5));
            pic7.setImageBitmap(bmpList.get(6));
        } else if (bmpList.size() == 8) {
            layout_pic_1.setVisibility(View.VISIBLE);
            layout_pic_2.setVisibility(View.VISIBLE);
            layout_pic_3.setVisibility(View.VISIBLE);
            pic1.setVisibility(View.VISIBLE);
            pic2.setVisibility(View.VISIBLE);
            pic3.setVisibility(View.VISIBLE);
            pic4.setVisibility(View.VISIBLE);
            pic5.setVisibility(View.VISIBLE);
            pic6.setVisibility(View.VISIBLE);
            pic7.setVisibility(View.VISIBLE);
            pic8.setVisibility(View.VISIBLE);
            pic9.setVisibility(View.GONE);
            pic1.setImageBitmap(bmpList.get(0));
            pic2.setImageBitmap(bmpList.get(1));
            pic3.setImageBitmap(bmpList.get(2));
            pic4.setImageBitmap(bmpList.get(3));
            pic5.setImageBitmap(bmpList.get(4));
            pic6.setImageBitmap(bmpList.get(5));
            pic7.setImageBitmap(bmpList.get(6));
            pic8.setImageBitmap(bmpList.get(7));

        } else {
            // Reached with nine photos, the selector's limit; it reads indices 0 through 8.
            layout_pic_1.setVisibility(View.VISIBLE);
            layout_pic_2.setVisibility(View.VISIBLE);
            layout_pic_3.setVisibility(View.VISIBLE);
            pic1.setVisibility(View.VISIBLE);
            pic2.setVisibility(View.VISIBLE);
            pic3.setVisibility(View.VISIBLE);
            pic4.setVisibility(View.VISIBLE);
            pic5.setVisibility(View.VISIBLE);
            pic6.setVisibility(View.VISIBLE);
            pic7.setVisibility(View.VISIBLE);
            pic8.setVisibility(View.VISIBLE);
            pic9.setVisibility(View.VISIBLE);
            pic1.setImageBitmap(bmpList.get(0));
            pic2.setImageBitmap(bmpList.get(1));
            pic3.setImageBitmap(bmpList.get(2));
            pic4.setImageBitmap(bmpList.get(3));
            pic5.setImageBitmap(bmpList.get(4));
            pic6.setImageBitmap(bmpList.get(5));
            pic7.setImageBitmap(bmpList.get(6));
            pic8.setImageBitmap(bmpList.get(7));
            pic9.setImageBitmap(bmpList.get(8));
        }
        // Every layout change, including a delete, re-encodes and re-uploads the whole current
        // set.
        addBaseStr();
    }

    /**
     * 图片转Base64后上传
     */
    private void addBaseStr() {
        // Rebuilt from scratch, so a deleted bitmap's string does not linger.
        bmpStrList.clear();
        for (Bitmap bmp : bmpList) {
            // Each image is capped at 100 KB before encoding.
            String headImg = imgToBase64(bmp, 100);
            bmpStrList.add(headImg);
        }
        // Closes the dialog shown in onActivityResult. After a delete the dialog is already
        // closed, and dismiss then has no visible effect.
        progressDialog.dismiss();
        // Stored after layout so onClick and onLongClick map cells to the right indices.
        pic_size = bmpList.size();
        // Reinstalls mPager2's adapter so its pages match the current bmpList.
        initViewpager2(bmpList);

        //上传图片
        // Answers still due for the previous set (before a delete) are dropped, so pathList only
        // takes paths of the images now shown.
        mPresenter.product_comment_upload_image_cancel();
        pathList.clear();
        for (String str : bmpStrList) {
            // One upload request per image, with an empty second argument. Each success answer
            // appends one path in onProductCommentUploadImage.
            mPresenter.product_comment_upload_image(str, "");
        }
    }

    //图片压缩后转Base64，size为KB上限
    public String imgToBase64(final Bitmap bitmap, int size) {
        // A null bitmap yields an empty string, and a limit of 0 falls back to 100 KB.
        if (bitmap == null) {
            return "";
        }
        if (size == 0) {//默认最大100KB
            size = 100;
        }
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // Starts at JPEG quality 100 and lowers it by 10 until the size in whole KB (integer
            // division) is at most the limit. For example, 150 KB at 100 and 110 KB at 90 retry,
            // while 95 KB at 80 stops. Also, 102,400 bytes counts as 100 and passes a limit of
            // 100, but 103,424 bytes counts as 101 and retries.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int options = 100;
            while (baos.toByteArray().length / 1024 > size) {
                options -= 10;//每次都减少10
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }
            // ByteArrayOutputStream.close has no effect, so toByteArray still returns the data
            // afterwards.
            baos.flush();
            baos.close();
            byte[] bitmapBytes = baos.toByteArray();
            // Base64.DEFAULT wraps the output with line breaks; the server receives the string in
            // that form.
            result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);

        } catch (Exception e) {
            // On any exception, result stays null and null is returned.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * type comes from the caller: "1" for a question, "0" for a comment. Empty text blocks the
     * send with a toast. Arguments are product id, user id, content, type and an empty fifth
     * value, then nine image slots filled from pathList in order and padded with "". For example,
     * three paths fill slots one to three and leave four to nine empty.
     */
    private void comment(String type) {
        String content = edit_comment_content.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            // Paths are read at the moment of the tap; uploads still pending are not waited for,
            // so only answers that have already arrived are sent. A pathList longer than nine
            // matches no branch and sends nothing.
            if (pathList.size() == 0) {
                mPresenter.product_comment_send(activity.productBaseBean.getPRODUCT_ID(),
                        SPHelper.getSuserId(),
                        content,
                        type,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "");
            } else if (pathList.size() == 1) {
                mPresenter.product_comment_send(activity.productBaseBean.getPRODUCT_ID(),
                        SPHelper.getSuserId(),
                        content,
                        type,
                        "",
                        pathList.get(0),
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "");
            } else if (pathList.size() == 2) {
                mPresenter.product_comment_send(activity.productBaseBean.getPRODUCT_ID(),
                        SPHelper.getSuserId(),
                        content,
                        type,
                        "",
                        pathList.get(0),
                        pathList.get(1),
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "");
            } else if (pathList.size() == 3) {
                mPresenter.product_comment_send(activity.productBaseBean.getPRODUCT_ID(),
                        SPHelper.getSuserId(),
                        content,
                        type,
                        "",
                        pathList.get(0),
                        pathList.get(1),
                        pathList.get(2),
                        "",
                        "",
                        "",
                        "",
                        "",
                        "");
            } else if (pathList.size() == 4) {
                mPresenter.product_comment_send(activity.productBaseBean.getPRODUCT_ID(),
                        SPHelper.getSuserId(),
                        content,
                        type,
                        "",
                        pathList.get(0),
                        pathList.get(1),
                        pathList.get(2),
                        pathList.get(3),
                        "",
                        "",
                        "",
                        "",
                        "");
            } else if (pathList.size() == 5) {
                mPresenter.product_comment_send(activity.productBaseBean.getPRODUCT_ID(),
                        SPHelper.getSuserId(),
                        content,
                        type,
                        "",
                        pathList.get(0),
                        pathList.get(1),
                        pathList.get(2),
                        pathList.get(3),
                        pathList.get(4),
                        "",
                        "",
                        "",
                        "");
            } else if (pathList.size() == 6) {
                mPresenter.product_comment_send(activity.productBaseBean.getPRODUCT_ID(),
                        SPHelper.getSuserId(),
                        content,
                        type,
                        "",
                        pathList.get(0),
                        pathList.get(1),
                        pathList.get(2),
                        pathList.get(3),
                        pathList.get(4),
                        pathList.get(5),
                        "",
                        "",
                        "");
            } else if (pathList.size() == 7) {
                mPresenter.product_comment_send(activity.productBaseBean.getPRODUCT_ID(),
                        SPHelper.getSuserId(),
                        content,
                        type,
                        "",
                        pathList.get(0),
                        pathList.get(1),
                        pathList.get(2),
                        pathList.get(3),
                        pathList.get(4),
                        pathList.get(5),
                        pathList.get(6),
                        "",
                        "");
            } else if (pathList.size() == 8) {
                mPresenter.product_comment_send(activity.productBaseBean.getPRODUCT_ID(),
                        SPHelper.getSuserId(),
                        content,
                        type,
                        "",
                        pathList.get(0),
                        pathList.get(1),
                        pathList.get(2),
                        pathList.get(3),
                        pathList.get(4),
                        pathList.get(5),
                        pathList.get(6),
                        pathList.get(7),
                        "");
            } else if (pathList.size() == 9) {
                mPresenter.product_comment_send(activity.productBaseBean.getPRODUCT_ID(),
                        SPHelper.getSuserId(),
                        content,
                        type,
                        "",
                        pathList.get(0),
                        pathList.get(1),
                        pathList.get(2),
                        pathList.get(3),
                        pathList.get(4),
                        pathList.get(5),
                        pathList.get(6),
                        pathList.get(7),
                        pathList.get(8));
            }
        } else {
            ToastUtils.showShortToast(getActivity(), "请输入评论或提问的内容");
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Uses the same cell-to-index mapping as onClick, but opens the delete dialog instead of
        // the pager.
        switch (v.getId()) {
            case R.id.pic1:
                showDeleteDialog(0);
                break;
            case R.id.pic2:
                showDeleteDialog(1);
                break;
            case R.id.pic3:
                showDeleteDialog(2);
                break;
            case R.id.pic4:
                if (pic_size == 4) { //图片数为4时，pic4显示的是第3张
                    showDeleteDialog(2);
                } else {
                    showDeleteDialog(3);
                }
                break;
            case R.id.pic5:
                if (pic_size == 4) { //图片数为4时，pic5显示的是第4张
                    showDeleteDialog(3);
                } else {
                    showDeleteDialog(4);
                }
                break;
            case R.id.pic6:
                showDeleteDialog(5);
                break;
            case R.id.pic7:
                showDeleteDialog(6);
                break;
            case R.id.pic8:
                showDeleteDialog(7);
                break;
            case R.id.pic9:
                showDeleteDialog(8);
                break;
        }
        // Always returns true, which consumes the long press so the click listener does not also
        // fire.
        return true;
    }

    /**
     * 弹窗
     */
    //support v7
    private void showDeleteDialog(final int position) {
        // A support v7 dialog with the app's custom style.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustomStyle);
        builder.setTitle("提示");
        builder.setMessage("是否删除该图片?");
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The dialog is closed first, then the photo at this bmpList index is removed.
                deletePic(position);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 删除图片
     */
    private void deletePic(int position) {
        // position is a bmpList index from the cell mapping. uploadListBmp then redraws the grid
        // and re-encodes and re-uploads the remaining photos; mSelectPath is left unchanged.
        bmpList.remove(position);
        uploadListBmp();
    }
}
