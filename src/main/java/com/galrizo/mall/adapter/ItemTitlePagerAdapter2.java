package com.galrizo.mall.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * ItemTitlePagerAdapter whose pages are known by the ids of their tabs (the dictionary keys), so
 * a page's fragment stays tied to its key rather than to its position.
 */
public class ItemTitlePagerAdapter2 extends ItemTitlePagerAdapter {

    private String[] ids;

    public ItemTitlePagerAdapter2(Context context, FragmentManager fm, List<Fragment> fragmentList, String[] titles, String[] ids) {
        super(context, fm, fragmentList, titles);
        this.ids = ids;
    }

    /**
     * The same key always gives the same id, e.g. "" (全部) gives 0.
     */
    @Override
    public long getItemId(int position) {
        return ids[position] == null ? position : ids[position].hashCode();
    }
}
