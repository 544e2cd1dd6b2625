/*
 * Shows a server-supplied list of selected orders for one order meeting, lets the user tick, open,
 * delete and submit them, and keeps a piece total and an all-selected checkbox on the host screen
 * in step. initView reads the id argument and asks the presenter for the list.
 * onOrderFormSelectList rebuilds dataList through dealList, refreshes the adapter, then recomputes
 * the checkbox and the total. Adapter callbacks toggle flags, open dialogs or open detail screens.
 * A successful delete or commit, or a detail screen returning result code 100, reloads the list.
 * dataList is shared by the adapter and all handlers, so positions the adapter reports index
 * straight into it.
 */
package com.galrizo.mall.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.OrderFormSelectItemActivity;
import com.galrizo.mall.OrderFormSelectedActivity;
import com.galrizo.mall.R;
import com.galrizo.mall.adapter.OrderFormSelectAdapter2;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.OrderFormSelectListBean;
import com.galrizo.mall.bean.RecycleViewItemData;
import com.galrizo.mall.bean.RecycleViewItemData1;
import com.galrizo.mall.bean.RecycleViewItemData2;
import com.galrizo.mall.contract.OrderFormSelectListContract;
import com.galrizo.mall.model.OrderFormSelectListModel;
import com.galrizo.mall.persenter.OrderFormSelectListPersenter;
import com.galrizo.mall.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the View side of the presenter contract: the base fragment supplies mPresenter and
 * mModel, and the on... callbacks receive the presenter's results.
 */
public class FormSelectFragment extends BaseFragment<OrderFormSelectListPersenter, OrderFormSelectListModel> implements OrderFormSelectListContract.View {

    private RecyclerView recyclerview;
    private OrderFormSelectAdapter2 adapter;
    /**
     * Backing list handed to the adapter by reference; each entry wraps either a single order
     * (view type 1) or a paired order (view type 2), and it is cleared and refilled in place so
     * the adapter keeps seeing the same list.
     */
    private List<RecycleViewItemData> dataList = new ArrayList<>();

    /**
     * Value from the fragment arguments, sent as the third argument of every list request.
     */
    private String id;

    /**
     * Empty-state view, shown when the server returns no entries.
     */
    private LinearLayout layout_no_goods;

    /**
     * Host screen; read for the meeting id in baseBean and written through cb_all and
     * text_total_price.
     */
    public OrderFormSelectedActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be OrderFormSelectedActivity; any other host throws
        // ClassCastException here.
        activity = ((OrderFormSelectedActivity) context);
    }

    /**
     * Stores id in the fragment arguments as a Serializable; initView reads it back with
     * getString, which works because the value is a String.
     */
    public static FormSelectFragment newInstance(String id) {
        FormSelectFragment goodsDetailFragment = new FormSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", id);
        goodsDetailFragment.setArguments(bundle);
        return goodsDetailFragment;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_form_ready;
    }

    @Override
    public void initPresenter() {
        // Wires the presenter to this view and the model; this must happen before any presenter
        // call, such as the one in initView.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {

        // getArguments() is only non-null when the fragment was built through newInstance.
        id = getArguments().getString("id");

        layout_no_goods = ((LinearLayout) rootView.findViewById(R.id.layout_no_goods));

        recyclerview = ((RecyclerView) rootView.findViewById(R.id.recyclerview));
        // The adapter must exist before the list request goes out, since the response handler
        // calls notifyDataSetChanged on it.
        setRecyclerView(recyclerview, dataList);

        mPresenter.order_form_select_list(SPHelper.getSuserId(), activity.baseBean.getORDERMEETING_ID(), id);
    }


    /**
     * Public reload entry for the host; it does nothing while mPresenter is null.
     */
    public void refresh() {
        if (mPresenter != null)
            mPresenter.order_form_select_list(SPHelper.getSuserId(), activity.baseBean.getORDERMEETING_ID(), id);
    }

    /**
     * Sets up a vertical list and routes each adapter callback to the matching handler here;
     * positions arrive as indexes into dataList.
     */
    private void setRecyclerView(RecyclerView recycler_view, List<RecycleViewItemData> dataList) {

        recycler_view.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(linearLayoutManager);

        //设置动画
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        adapter = new OrderFormSelectAdapter2(getActivity(), dataList);
        adapter.setHasStableIds(true);

        adapter.setOnDoubleSelectListener(new OrderFormSelectAdapter2.OnDoubleSelectListener() {
            @Override
            public void onDoubleSelect(int position) {
                doubleCbSel(position);
            }
        });

        adapter.setOnSingleSelectListener(new OrderFormSelectAdapter2.OnSingleSelectListener() {
            @Override
            public void onSingleSelect(int position) {
                singleCbSel(position);
            }
        });

        adapter.setOnSingleClickListener(new OrderFormSelectAdapter2.OnSingleClickListener() {
            @Override
            public void onSingleClick(int position) {
                singleClick(position);
            }
        });

        adapter.setOnDoubleClickListener(new OrderFormSelectAdapter2.OnDoubleClickListener() {
            @Override
            public void onDoubleClick(int position) {
                doubleClick(position);
            }
        });

        adapter.setOnSingleItemLongClickListener(new OrderFormSelectAdapter2.OnSingleItemLongClickListener() {
            @Override
            public void onSingleItemLongClick(int position) {
                delSingleCart(position);
            }
        });
        adapter.setOnDoubleItemLongClickListener(new OrderFormSelectAdapter2.OnDoubleItemLongClickListener() {
            @Override
            public void onDoubleItemLongClick(int position) {
                delDoubleCart(position);
            }
        });

        recycler_view.setAdapter(adapter);
    }


    /**
     * Asks for confirmation before deleting one single order; position is captured now and read
     * from dataList only when the user confirms.
     */
    private void delSingleCart(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustomStyle2);
        builder.setMessage("确定要删除该已选单吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The entry at position must wrap RecycleViewItemData1, otherwise the cast throws
                // ClassCastException.
                RecycleViewItemData1 data = (RecycleViewItemData1) dataList.get(position).getT();
                mPresenter.form_order_delete_select(data.getOrderObj().getSELECTEDORDER_ID());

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
     * Deletes both halves of a paired entry in one request.
     */
    private void delDoubleCart(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustomStyle2);
        builder.setMessage("确定要删除该已选单吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                RecycleViewItemData2 data = (RecycleViewItemData2) dataList.get(position).getT();
                // Sends the two ids comma-joined, top first, so ids 11 and 12 become "11,12"; the
                // list reload comes later from onOrderFormDeleteSelect.
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(data.getOrderObjTop().getSELECTEDORDER_ID());
                stringBuffer.append(",");
                stringBuffer.append(data.getOrderObjBottom().getSELECTEDORDER_ID());
                mPresenter.form_order_delete_select(stringBuffer.toString());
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
     * Opens the detail screen with the entry under extra key data1; the paired variant below uses
     * data2 instead.
     */
    private void singleClick(int position) {
        RecycleViewItemData1 data = (RecycleViewItemData1) dataList.get(position).getT();
        Intent intent = new Intent(getActivity(), OrderFormSelectItemActivity.class);
        intent.putExtra("data1", data);
        // Request code 100; the result is handled in onActivityResult.
        startActivityForResult(intent, 100);
    }

    private void doubleClick(int position) {
        RecycleViewItemData2 data = (RecycleViewItemData2) dataList.get(position).getT();
        Intent intent = new Intent(getActivity(), OrderFormSelectItemActivity.class);
        intent.putExtra("data2", data);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the detail screen returns result code 100; the request code is not
        // checked.
        if (resultCode == 100) {
            mPresenter.order_form_select_list(SPHelper.getSuserId(), activity.baseBean.getORDERMEETING_ID(), id);
        }
    }

    /**
     * Toggles selection of a paired entry; only the top order's flag is flipped, and every check
     * in this class reads the top flag only.
     */
    private void doubleCbSel(int position) {
        RecycleViewItemData2 data = (RecycleViewItemData2) dataList.get(position).getT();
        boolean sel = data.getOrderObjTop().isSel();
        data.getOrderObjTop().setSel(!sel);
        // notifyDataSetChanged redraws the whole list, then the checkbox and total are recomputed
        // from the new flags.
        adapter.notifyDataSetChanged();

        isAllSelected();
        setTotalNumber();
    }

    private void singleCbSel(int position) {
        RecycleViewItemData1 data = (RecycleViewItemData1) dataList.get(position).getT();
        boolean sel = data.getOrderObj().isSel();
        data.getOrderObj().setSel(!sel);
        adapter.notifyDataSetChanged();

        isAllSelected();
        setTotalNumber();
    }


    /**
     * Receives the host checkbox's state and sets each entry's flag to the opposite of isCheck, so
     * isCheck true clears every flag. It does not call isAllSelected, so the host checkbox keeps
     * whatever state the caller left.
     */
    public void select_all(boolean isCheck) {
        for (RecycleViewItemData data : dataList) {
            if (data.getT() instanceof RecycleViewItemData1) {
                RecycleViewItemData1 data1 = (RecycleViewItemData1) data.getT();
                data1.getOrderObj().setSel(!isCheck);
            } else if (data.getT() instanceof RecycleViewItemData2) {
                RecycleViewItemData2 data2 = (RecycleViewItemData2) data.getT();
                data2.getOrderObjTop().setSel(!isCheck);
            }
        }
        adapter.notifyDataSetChanged();

        setTotalNumber();
    }


    /**
     * Ticks the host checkbox when no single entry and no paired top is unselected; the loop stops
     * at the first unselected one. An empty list leaves isAllSel true, so the box ends up checked.
     */
    public void isAllSelected() {
        boolean isAllSel = true;
        for (RecycleViewItemData data : dataList) {
            if (data.getT() instanceof RecycleViewItemData1) {
                RecycleViewItemData1 data1 = (RecycleViewItemData1) data.getT();
                if (!data1.getOrderObj().isSel()) {
                    isAllSel = false;
                    break;
                }
            } else if (data.getT() instanceof RecycleViewItemData2) {
                RecycleViewItemData2 data2 = (RecycleViewItemData2) data.getT();
                if (!data2.getOrderObjTop().isSel()) {
                    isAllSel = false;
                    break;
                }
            }
        }
        if (isAllSel) {
            activity.cb_all.setChecked(true);
        } else {
            activity.cb_all.setChecked(false);
        }
    }


    /**
     * Sums piece counts over selected entries only and shows the result on the host, e.g. one
     * selected single with counts 3 and 2 plus an unselected pair gives "合计: 5件".
     */
    public void setTotalNumber() {
        int total = 0;
        for (RecycleViewItemData data : dataList) {
            if (data.getT() instanceof RecycleViewItemData1) {
                RecycleViewItemData1 data1 = (RecycleViewItemData1) data.getT();
                if (data1.getOrderObj().isSel()) {
                    int num = getSingleTotal(data1);
                    total += num;
                }
            } else if (data.getT() instanceof RecycleViewItemData2) {
                RecycleViewItemData2 data2 = (RecycleViewItemData2) data.getT();
                if (data2.getOrderObjTop().isSel()) {
                    int num = getDoubleTotal(data2);
                    total += num;
                }
            }
        }
        activity.text_total_price.setText("合计: " + total + "件");
    }


    /**
     * Adds up the ACOUNT strings of a single entry's products; Integer.parseInt throws
     * NumberFormatException on a non-numeric count.
     */
    private int getSingleTotal(RecycleViewItemData1 data) {
        int total = 0;
        List<OrderFormSelectListBean.OrderFormSelectBaseProBean> ordproList = data.getOrdproList();
        for (OrderFormSelectListBean.OrderFormSelectBaseProBean bean : ordproList) {
            int num = Integer.parseInt(bean.getACOUNT());
            total = total + num;
        }
        return total;
    }

    /**
     * Same sum over both halves of a pair, top products then bottom products, so top counts 1 and
     * 4 with bottom count 2 yield 7.
     */
    private int getDoubleTotal(RecycleViewItemData2 data) {
        int total = 0;
        List<OrderFormSelectListBean.OrderFormSelectBaseProBean> ordproListT = data.getOrdproListTop();
        for (OrderFormSelectListBean.OrderFormSelectBaseProBean bean : ordproListT) {
            int num = Integer.parseInt(bean.getACOUNT());
            total = total + num;
        }
        List<OrderFormSelectListBean.OrderFormSelectBaseProBean> ordproListB = data.getOrdproListBottom();
        for (OrderFormSelectListBean.OrderFormSelectBaseProBean bean : ordproListB) {
            int num = Integer.parseInt(bean.getACOUNT());
            total = total + num;
        }
        return total;
    }


    @Override
    public void onOrderFormSelectList(OrderFormSelectListBean bean) {
        // Only result code "1" counts as success; any other code leaves the current rows untouched
        // and shows a failure toast.
        if (bean.getResultCode().equals("1")) {
            List<OrderFormSelectListBean.OrderFormSelectBaseBean> list = bean.getResultList();
            // Cleared before rebuilding so a reload replaces the rows instead of appending to
            // them.
            dataList.clear();
            dealList(list);

            adapter.notifyDataSetChanged();

            isAllSelected();

            setTotalNumber();

            // The empty-state check uses the raw server list, so entries that dealList drops do
            // not make the list count as empty.
            if (list.size() == 0) {
                layout_no_goods.setVisibility(View.VISIBLE);
            } else {
                layout_no_goods.setVisibility(View.GONE);
            }

        } else {
            ToastUtils.showShortToast(getActivity(), "获取数据失败");
        }
    }


    /**
     * Turns server entries into adapter rows. SFDP "2" entries become single rows first, in server
     * order. SFDP "1" entries are then paired by DDDH, in order of each pair's first appearance.
     * Entries with any other SFDP are dropped, and every new row starts selected.
     */
    private void dealList(List<OrderFormSelectListBean.OrderFormSelectBaseBean> list) {
        for (OrderFormSelectListBean.OrderFormSelectBaseBean bean : list) {
            if (bean.getOrderObj().getSFDP().equals("2")) {
                RecycleViewItemData1 data1 = new RecycleViewItemData1();

                OrderFormSelectListBean.OrderFormSelectBaseInfoBean baseInfoBean = bean.getOrderObj();
                baseInfoBean.setSel(true);
                data1.setOrderObj(baseInfoBean);
                data1.setOrdproList(bean.getOrdproList());

                RecycleViewItemData data = new RecycleViewItemData(data1, 1);
                dataList.add(data);
            }
        }

        // Collects the paired-type entries before grouping them.
        List<OrderFormSelectListBean.OrderFormSelectBaseBean> list1 = new ArrayList<>();
        for (OrderFormSelectListBean.OrderFormSelectBaseBean bean : list) {
            if (bean.getOrderObj().getSFDP().equals("1")) {
                list1.add(bean);
            }
        }

        List<RecycleViewItemData2> data2List = new ArrayList<>();

        for (OrderFormSelectListBean.OrderFormSelectBaseBean bean1 : list1) {

            // The first entry with a given DDDH becomes the top half and carries the selection
            // flag; a later one fills the bottom, and a third would overwrite it. E.g. A (DDDH 7),
            // B (DDDH 8), C (DDDH 7) give A over C, then B with no bottom.
            if (isHas(data2List, bean1)) {
                RecycleViewItemData2 data2 = getSameBean(data2List, bean1);
                data2.setOrderObjBottom(bean1.getOrderObj());
                data2.setOrdproListBottom(bean1.getOrdproList());
            } else {
                RecycleViewItemData2 data2 = new RecycleViewItemData2();

                OrderFormSelectListBean.OrderFormSelectBaseInfoBean baseInfoBean = bean1.getOrderObj();
                baseInfoBean.setSel(true);
                data2.setOrderObjTop(baseInfoBean);
                data2.setOrdproListTop(bean1.getOrdproList());

                data2List.add(data2);
            }
        }

        // Paired rows are appended after all single rows and tagged with view type 2.
        for (RecycleViewItemData2 data2 : data2List) {
            RecycleViewItemData data = new RecycleViewItemData(data2, 2);
            dataList.add(data);
        }
    }


    /**
     * True when some row's top order already has this entry's DDDH, compared by string equality.
     */
    private boolean isHas(List<RecycleViewItemData2> data2List, OrderFormSelectListBean.OrderFormSelectBaseBean bean1) {
        boolean isHas = false;
        for (RecycleViewItemData2 data2 : data2List) {
            if (data2.getOrderObjTop() != null && data2.getOrderObjTop().getDDDH().equals(bean1.getOrderObj().getDDDH())) {
                isHas = true;
                break;
            }
        }
        return isHas;
    }


    /**
     * Returns the first row whose top DDDH matches, or null; dealList calls it only after isHas
     * has found a match.
     */
    private RecycleViewItemData2 getSameBean(List<RecycleViewItemData2> data2List, OrderFormSelectListBean.OrderFormSelectBaseBean bean1) {
        RecycleViewItemData2 data2 = null;
        for (RecycleViewItemData2 data : data2List) {
            if (data.getOrderObjTop() != null && data.getOrderObjTop().getDDDH().equals(bean1.getOrderObj().getDDDH())) {
                data2 = data;
                break;
            }
        }
        return data2;
    }

    /**
     * Gathers the SELECTEDORDER_IDs of selected entries in list order, two per selected pair (top
     * then bottom), and sends them comma-joined, e.g. 11, 12 and 13 become "11,12,13"; with
     * nothing selected an empty string is sent.
     */
    public void commit() {
        List<String> ids = new ArrayList<>();


        for (RecycleViewItemData data : dataList) {
            if (data.getT() instanceof RecycleViewItemData1) {
                RecycleViewItemData1 data1 = (RecycleViewItemData1) data.getT();
                if (data1.getOrderObj().isSel()) {
                    ids.add(data1.getOrderObj().getSELECTEDORDER_ID());

                }
            } else if (data.getT() instanceof RecycleViewItemData2) {
                RecycleViewItemData2 data2 = (RecycleViewItemData2) data.getT();
                if (data2.getOrderObjTop().isSel()) {
                    ids.add(data2.getOrderObjTop().getSELECTEDORDER_ID());
                    ids.add(data2.getOrderObjBottom().getSELECTEDORDER_ID());
                }
            }
        }


        StringBuffer sb = new StringBuffer();
        // The last id is appended without a trailing comma.
        for (int i = 0; i < ids.size(); i++) {
            if (i == ids.size() - 1)
                sb.append(ids.get(i));
            else
                sb.append(ids.get(i) + ",");
        }

        mPresenter.form_order_select_commit(sb.toString());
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
    public void onOrderFormDeleteSelect(BaseBean bean) {
        if (bean.getResultCode().equals("1")) {
            ToastUtils.showShortToast(getActivity(), "删除成功");
            // Reloading also recomputes the checkbox and the total through onOrderFormSelectList.
            mPresenter.order_form_select_list(SPHelper.getSuserId(), activity.baseBean.getORDERMEETING_ID(), id);
        } else {
            ToastUtils.showShortToast(getActivity(), "删除失败");
        }
    }

    @Override
    public void onOrderFormSelectCommit(BaseBean bean) {
        if (bean.getResultCode().equals("1")) {
            ToastUtils.showShortToast(getActivity(), "下单成功");
            // After a successful submit the list is reloaded from the server.
            mPresenter.order_form_select_list(SPHelper.getSuserId(), activity.baseBean.getORDERMEETING_ID(), id);
        } else {
                  ToastUtils.showShortToast(getActivity(), "下单失败");
              }
    }
}
