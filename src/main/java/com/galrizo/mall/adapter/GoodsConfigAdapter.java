/*
 * Fills a ListView with one row per GoodsConfigBean, showing a name beside its value, and reuses
 * recycled rows through a holder kept in the view's tag.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrizo.mall.R;
import com.galrizo.mall.bean.GoodsConfigBean;

import java.util.List;

/**
 * 商品参数：每行一个名称和它的值（ListView 用）
 */
public class GoodsConfigAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsConfigBean> configList;

    public GoodsConfigAdapter(Context context, List<GoodsConfigBean> configList) {
        this.context = context;
        this.configList = configList;
    }

    @Override
    public int getCount() {
        // The list is read live, so the owner must call notifyDataSetChanged after changing it.
        return configList.size();
    }

    @Override
    public Object getItem(int position) {
        return configList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated, and its two text views stored in the tag, only when there is no view
        // to recycle. A recycled row reuses its tag holder, so both texts are overwritten on every
        // call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_goods_config_item, parent, false);
            holder = new ViewHolder();
            holder.text_name = (TextView) convertView.findViewById(R.id.text_name);
            holder.text_value = (TextView) convertView.findViewById(R.id.text_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsConfigBean bean = configList.get(position);
        holder.text_name.setText(bean.getName());
        holder.text_value.setText(bean.getValue());
        return convertView;
    }

    /**
     * Caches the two views so that getView skips findViewById on recycled rows.
     */
    static class ViewHolder {
        TextView text_name;
        TextView text_value;
    }
}
