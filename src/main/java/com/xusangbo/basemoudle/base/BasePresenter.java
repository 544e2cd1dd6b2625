package com.xusangbo.basemoudle.base;

import android.content.Context;

/**
 * A contract's presenter: asks its model and hands the answers to its view.
 */
public abstract class BasePresenter<T, E> {
    public Context mContext;
    public E mModel;
    public T mView;

    public void setVM(T view, E model) {
        this.mView = view;
        this.mModel = model;
    }
}
