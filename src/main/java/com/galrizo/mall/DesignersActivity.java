/*
 * Shows one designer list in two horizontal rows. In the top row, tapping a card opens
 * DesignerIntroActivity for that designer, and CardScaleHelper drives the scrolling. Tapping a
 * card in the bottom row scrolls the top row to the same position. initView builds both rows first
 * and then asks the presenter for designers. onDesignerList copies the same response into both
 * backing lists, so the positions in the two rows line up. The other contract callbacks and the
 * loading hooks have empty bodies here.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.view.jameson.library.CardScaleHelper;
import com.view.jameson.library.SpeedRecyclerView;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.adapter.DesignerCardAdapter;
import com.galrizo.mall.adapter.DesignerCardAdapter2;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.DesignerCommentListBean;
import com.galrizo.mall.bean.DesignerInfoBean;
import com.galrizo.mall.bean.DesignerListBean;
import com.galrizo.mall.contract.DesignerListContract;
import com.galrizo.mall.model.DesignerListModel;
import com.galrizo.mall.persenter.DesignerListPersenter;

import java.util.ArrayList;
import java.util.List;

public class DesignersActivity extends BaseActivity<DesignerListPersenter, DesignerListModel> implements DesignerListContract.View {

    private SpeedRecyclerView mViewPagerTop;
    private RecyclerView mViewPagerBottom;

    private DesignerCardAdapter adapterTop;
    private DesignerCardAdapter2 adapterBottom;

    /**
     * Both lists are refilled from the same response in the same order, so an index in the bottom
     * row names the same designer as that index in the top row.
     */
    private List<DesignerListBean.DesignerBaseBean> designerTopList = new ArrayList<>();
    private List<DesignerListBean.DesignerBaseBean> designerBottomList = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_designer;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        mViewPagerTop = (SpeedRecyclerView)findViewById(R.id.pager_top);
        mViewPagerBottom = (RecyclerView)findViewById(R.id.pager_bottom);
        // The adapters are created before the request on the next line goes out, so they already
        // exist when onDesignerList refreshes them.
        setTopRecycler();
        setBottomRecycler();

        // The reply arrives through onDesignerList, which fills both rows.
        mPresenter.designer_list("","","1","100");
    }

    private void setTopRecycler() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mViewPagerTop.setLayoutManager(linearLayoutManager);
        adapterTop = new DesignerCardAdapter(designerTopList);
        adapterTop.setOnItemClickListener(new DesignerCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(DesignersActivity.this,DesignerIntroActivity.class);
                // The position indexes designerTopList, the list this adapter was built with, so
                // the tapped card's DESIGNER_ID is sent as the "id" extra.
                intent.putExtra("id",designerTopList.get(position).getDESIGNER_ID());
                startActivity(intent);
            }
        });

        mViewPagerTop.setAdapter(adapterTop);

        // The helper is attached to the top row only and starts at item 0; it is a local, so
        // nothing else in this class refers to it afterwards.
        CardScaleHelper mCardScaleHelper = new CardScaleHelper();
        mCardScaleHelper.setCurrentItemPos(0);
        mCardScaleHelper.attachToRecyclerView(mViewPagerTop);

    }

    private void setBottomRecycler(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mViewPagerBottom.setLayoutManager(linearLayoutManager);
        adapterBottom = new DesignerCardAdapter2(designerBottomList);
        adapterBottom.setOnItemClickListener(new DesignerCardAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The bottom position can be reused directly in the top row because both lists
                // hold the same designers in the same order.
                mViewPagerTop.scrollToPosition(position);
            }
        });
        mViewPagerBottom.setAdapter(adapterBottom);
    }

    @Override
    public void onDesignerList(DesignerListBean bean) {
        // Result codes "1" and "3" are both treated as success; any other code shows a failure
        // toast and leaves the rows unchanged.
        if (bean.getResultCode().equals("1") || bean.getResultCode().equals("3")) {
            List<DesignerListBean.DesignerBaseBean> list = bean.getResultList();
            // A null or empty list leaves whatever the rows showed before and shows no message.
            if (list != null && list.size() != 0) {
                // Clearing before addAll makes a repeated response replace the rows instead of
                // appending duplicates.
                designerTopList.clear();
                designerTopList.addAll(list);
                adapterTop.notifyDataSetChanged();

                designerBottomList.clear();
                designerBottomList.addAll(list);
                adapterBottom.notifyDataSetChanged();
            }

        }else {
            ToastUtils.showShortToast(this,"获取设计师列表失败");
        }
    }

    @Override
    public void onGetDesignerInfo(DesignerInfoBean bean) {

    }

    @Override
    public void onDesignerLike(BaseBean bean) {

    }

    @Override
    public void onDesignerCare(BaseBean bean) {

    }

    @Override
    public void onDesignerComments(DesignerCommentListBean bean) {

    }

    @Override
    public void onDesignerSendComment(BaseBean bean) {

    }

    public void back(View view) {
        onBackPressed();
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
