/*
 * Lists the user's saved addresses and lets them pick one, add, edit, delete or mark one as
 * default. A picked address goes back to the caller with result code 100. initView wires the
 * adapter to addressList and requests the list with the SPHelper user id. Each later change clears
 * the list without notifying the adapter and asks again. onAddressList then appends the answer and
 * notifies the adapter whether the request succeeded or failed. isEditAddress makes back return
 * result 101 after a change, or 110 otherwise.
 */
package com.galrizo.mall;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.adapter.AddressListAdapter;
import com.galrizo.mall.bean.AddressListBean;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.contract.AddressListContract;
import com.galrizo.mall.model.AddressListModel;
import com.galrizo.mall.persenter.AddressListPersenter;
import com.galrizo.mall.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址列表
 */
public class AddressListActivity2 extends BaseActivity<AddressListPersenter, AddressListModel> implements AddressListContract.View, View.OnClickListener {

    private RecyclerView recyclerview;
    /**
     * The adapter shares this list by reference; it is only cleared and refilled in place, never
     * reassigned.
     */
    private List<AddressListBean.AddressBaseBean> addressList = new ArrayList<>();
    private AddressListAdapter adapter;
    //是否修改过地址
    private boolean isEditAddress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the base-class model, so its answers reach the
        // contract callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        setRecyclerView(recyclerview, addressList);
        // Initial load into the still-empty list; onAddressList appends.
        mPresenter.get_address_list(SPHelper.getSuserId());
    }

    /**
     * The parameter hides the field but is passed the same list, so adapter positions index
     * directly into the entries the listeners read.
     */
    private void setRecyclerView(RecyclerView recycler_view, final List<AddressListBean.AddressBaseBean> addressList) {
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        adapter = new AddressListAdapter(this, addressList);
        adapter.setOnItemClickListener(new AddressListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //去确认订单页
                Intent intent = new Intent(AddressListActivity2.this, OrderConfirmActivity.class);
                // The chosen bean reaches whichever activity started this one, with result 100.
                // The Intent's class only carries the extra.
                intent.putExtra("addressBean",addressList.get(position));
                setResult(100,intent);
                finish();
            }
        });
        //编辑地址回调(跳转到编辑地址页)
        adapter.setOnEditAddressListener(new AddressListAdapter.OnEditAddressListener() {
            @Override
            public void onEdit(int position) {
                Intent intent = new Intent(AddressListActivity2.this, AddressEditActivity.class);
                intent.putExtra("bean", addressList.get(position));
                // Request code 101. An editor result of 101 sets the changed flag and reloads the
                // list.
                startActivityForResult(intent, 101);
            }
        });
        //可在此处设置地址为默认选中
        adapter.setOnDefaultAddressSelectListener(new AddressListAdapter.OnDefaultAddressSelectListener() {
            @Override
            public void onDeaultSelect(int position) {
                setDefaultAddress(position);
            }
        });

        adapter.setOnDeleteAddressListener(new AddressListAdapter.OnDeleteAddressListener() {
            @Override
            public void onDelete(int position) {
                deleteAddress(position);
            }
        });
        recycler_view.setAdapter(adapter);
    }

    private void setDefaultAddress(int position) {
        AddressListBean.AddressBaseBean bean = addressList.get(position);
        // Passes the address id and the fixed string "1". The list is reloaded only after an
        // answer with result code "1".
        mPresenter.edit_address_default(bean.getADDRESS_ID(), "1");
    }

    private void deleteAddress(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertDialogCustomStyle2);
        builder.setMessage("确认要删除该地址吗?");
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The id is looked up when the user confirms, at the position captured when the
                // dialog opened.
                mPresenter.delete_address(addressList.get(position).getADDRESS_ID());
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
     * Result 101 signals changed addresses and 110 no change. The flag is cleared before
     * finishing.
     */
    public void back(View view) {
        if (isEditAddress) {
            isEditAddress = false;
            setResult(101);
            finish();
        } else {
            setResult(110);
            finish();
        }
    }

    /**
     * 拦截返回
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back-key event, like back(). Key repeats fall through to the
        // default handling, and returning true keeps the system from finishing with its own
        // result.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (isEditAddress) {
                isEditAddress = false;
                setResult(101);
                finish();
            } else {
                setResult(110);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void add_address(View view) {
        Intent intent = new Intent(this, AddressAddActivity.class);
        // Request code 100. The add screen's result code 100 triggers a reload.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches test resultCode only, not requestCode. Results other than 100 and 101 leave the
        // list untouched.
        super.onActivityResult(requestCode, resultCode, data);
        //添加地址 update
        if (resultCode == 100) {
            // Only clears; the adapter is told when the reload answers in onAddressList. Clearing
            // first matters because onAddressList appends.
            addressList.clear();
            mPresenter.get_address_list(SPHelper.getSuserId());
            //编辑地址
        } else if (resultCode == 101) {
            isEditAddress = true;
            addressList.clear();
            mPresenter.get_address_list(SPHelper.getSuserId());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
    public void onAddressList(AddressListBean bean) {
        // Appends the fetched entries to the list, which every caller has emptied beforehand.
        if (bean.getResultCode().equals("1")) {
            List<AddressListBean.AddressBaseBean> resultList = bean.getResultList();
            addressList.addAll(resultList);
            adapter.notifyDataSetChanged();
        } else {
            // Notifying on failure too makes the view show the list that callers already cleared
            // before requesting, instead of rows that are gone. A toast follows.
            adapter.notifyDataSetChanged();
            ToastUtils.showShortToast(this, "获取地址失败");
        }
    }

    @Override
    public void onDeleteAddress(BaseBean bean) {
        if (bean.getResultCode().equals("1")) {
            ToastUtils.showShortToast(this, "已删除地址");
            addressList.clear();
            mPresenter.get_address_list(SPHelper.getSuserId());
            // A successful delete makes back return result 101.
            isEditAddress = true;
        } else {
            ToastUtils.showShortToast(this, "删除地址失败");
        }
    }

    @Override
    public void onAddressEditDefault(BaseBean bean) {
        // On any result code other than "1", nothing happens and the current list is kept.
        if (bean.getResultCode().equals("1")) {
            addressList.clear();
            mPresenter.get_address_list(SPHelper.getSuserId());
        }
    }
}
