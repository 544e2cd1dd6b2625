package com.xusangbo.basemoudle.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of every screen: lays out getLayoutId(), creates the presenter and the model named by the
 * type arguments, lets the subclass join them (initPresenter), then builds the view (initView).
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {
    public T mPresenter;
    public E mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        mPresenter = TypeUtil.getT(this, 0);
        mModel = TypeUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        getBundleExtras(getIntent().getExtras());
        initPresenter();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }

    protected abstract void getBundleExtras(Bundle extras);

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();
}
