/*
 * Shows a read-only attribute table for the product held by the host GoodsDetailNewActivity.
 * onCreateView reads activity.baseBean, turns each non-empty field into a labelled row and hands
 * the rows to a ListView adapter. The host must already be attached, with its baseBean set, when
 * the view is created.
 */
package com.galrizo.mall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galrizo.mall.GoodsDetailNewActivity;
import com.galrizo.mall.R;
import com.galrizo.mall.adapter.GoodsConfigAdapter;
import com.galrizo.mall.bean.GoodsConfigBean;
import com.galrizo.mall.bean.ProductDetailBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsConfigFragment extends Fragment {

    public ListView lv_config;
    public GoodsDetailNewActivity activity;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be GoodsDetailNewActivity; onCreateView reads baseBean
        // from it.
        activity = (GoodsDetailNewActivity) context;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_item_config, null);
        lv_config = (ListView) view.findViewById(R.id.lv_config);
        lv_config.setFocusable(false);

        ProductDetailBean.ProductDetailBaseBean baseBean = activity.baseBean;

        // Rows appear in fixed order: brand, name, spec, colour, company, type. A null or empty
        // field is left out, so a product with every field empty yields an empty list.
        List<GoodsConfigBean> data = new ArrayList<>();
        if (!TextUtils.isEmpty(baseBean.getCPPP()))
            data.add(new GoodsConfigBean("品牌", baseBean.getCPPP()));
        if (!TextUtils.isEmpty(baseBean.getPRONAME()))
            data.add(new GoodsConfigBean("名称", baseBean.getPRONAME()));
        if (!TextUtils.isEmpty(baseBean.getCPGG()))
            data.add(new GoodsConfigBean("规格", baseBean.getCPGG()));
        if (!TextUtils.isEmpty(baseBean.getYS()))
            data.add(new GoodsConfigBean("颜色", baseBean.getYS()));
        if (!TextUtils.isEmpty(baseBean.getSSGS()))
            data.add(new GoodsConfigBean("公司", baseBean.getSSGS()));
        if (!TextUtils.isEmpty(baseBean.getCPLX()))
            data.add(new GoodsConfigBean("类型", baseBean.getCPLX()));

        lv_config.setAdapter(new GoodsConfigAdapter(activity, data));
        return view;
    }
}
