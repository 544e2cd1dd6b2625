/*
 * Inflates the layout once and caches it in rootView. On the first onViewCreated only, it creates
 * the presenter and model from the subclass's type arguments and gives the presenter the activity
 * as its context. It then reads the arguments and runs initPresenter followed by initView.
 */
package com.xusangbo.basemoudle.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of every fragment: inflates getLayoutResource() into rootView, creates the presenter and the
 * model named by the type arguments, and once the view exists calls initPresenter, then initView.
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {
    public T mPresenter;
    public E mModel;
    protected View rootView;
    protected boolean hasViewInited;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached view is returned again when the fragment's view is recreated, so widgets keep
        // their state.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skips setup on later view creations, which reuse the same rootView; presenter and
        // listeners are built only once.
        if (hasViewInited) {
            return;
        }
        // Either of these may be null when the subclass's type arguments cannot be instantiated.
        mPresenter = TypeUtil.getT(this, 0);
        mModel = TypeUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = getActivity();
        }
        getBundleExtras(getArguments());
        initPresenter();
        initView();
        hasViewInited = true;
    }

    protected abstract void getBundleExtras(Bundle bundle);

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView();
}
