/*
 * Shows the current user's messages. initView sets up a vertical RecyclerView over messageList and
 * asks the presenter for the messages of the stored user id. onMsgList then fills the list from
 * the response and refreshes the adapter.
 */
package com.galrizo.mall;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.adapter.MsgListAdapter;
import com.galrizo.mall.bean.MsgBean;
import com.galrizo.mall.contract.MsgListContract;
import com.galrizo.mall.model.MsgListModel;
import com.galrizo.mall.persenter.MsgListPersenter;
import com.galrizo.mall.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity<MsgListPersenter, MsgListModel> implements MsgListContract.View, View.OnClickListener {


    private RecyclerView recyclerview;
    private List<MsgBean.MsgBaseBean> messageList = new ArrayList<>();
    private MsgListAdapter adapter;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // The adapter must exist before the request goes out, because onMsgList notifies it.
        setRecyclerView(recyclerview,messageList);

        // No login check is made here; the stored user id is passed as it is.
        mPresenter.msg_list(SPHelper.getSuserId());

    }

    private void setRecyclerView(RecyclerView recycler_view, List<MsgBean.MsgBaseBean> messageList) {

        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new MsgListAdapter(this, messageList);
        recycler_view.setAdapter(adapter);
    }

    /**
     * Has the same effect as pressing back.
     */
    public void back(View view) {

        onBackPressed();
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onMsgList(MsgBean bean) {
        // Result codes 1 and 3 both count as success. Items are appended to messageList, the list
        // given to MsgListAdapter, so a repeated response would add them a second time.
        if(bean.getResultCode().equals("1") || bean.getResultCode().equals("3")){
            List<MsgBean.MsgBaseBean> list = bean.getResultList();
            messageList.addAll(list);
            adapter.notifyDataSetChanged();

        }else {
            ToastUtils.showShortToast(MessageListActivity.this,"获取消息列表失败");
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
}
