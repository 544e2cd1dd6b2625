/*
 * Hosts PersonalFragment in fl_content as a standalone screen. All content and behaviour come from
 * the fragment, and the activity only supplies the container layout.
 */
package com.galrizo.mall;

import android.os.Bundle;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.galrizo.mall.fragment.PersonalFragment;

/**
 * 个人中心（旧首页的“我的”入口）：页面内容就是底部“我的”标签页的 PersonalFragment
 */
public class PersonalInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_container;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // 重建时 FragmentManager 已恢复原来的页面，不再重复添加
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            // The transaction is committed asynchronously, so the fragment attaches after initView
            // returns.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, new PersonalFragment())
                    .commit();
        }
    }
}
