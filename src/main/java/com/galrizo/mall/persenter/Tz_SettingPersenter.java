/*
 * Reads and changes two per-user settings. tz_setting fetches the current values as a TzListBean,
 * while fhtz and sytz each send a KEY_VALUE and return a BaseBean to their own callback. The
 * presenter caches nothing, so after a change the view must call tz_setting again if it needs
 * fresh values. All errors only produce a toast.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.TzListBean;
import com.galrizo.mall.contract.TzSettingContract;

public class Tz_SettingPersenter extends TzSettingContract.Presenter {
    @Override
    public void fhtz(String USER_ID, String KEY_VALUE) {
        // fhtz and sytz are mirror calls; keep each model method paired with its own view
        // callback. Both return a bare BaseBean, which cannot tell which setting it answers.
        mModel.fhtz(USER_ID, KEY_VALUE).subscribe(new RxSubscriber<BaseBean>(mContext, false) {
            @Override
            protected void _onNext(BaseBean baseBean) {
                mView.onFhtz(baseBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void sytz(String USER_ID, String KEY_VALUE) {
        mModel.sytz(USER_ID, KEY_VALUE).subscribe(new RxSubscriber<BaseBean>(mContext, false) {
            @Override
            protected void _onNext(BaseBean baseBean) {
                mView.onSytz(baseBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void tz_setting(String USER_ID) {
        // Only this read returns the settings themselves; the two change calls return just a
        // BaseBean.
        mModel.tz_setting(USER_ID).subscribe(new RxSubscriber<TzListBean>(mContext, false) {
            @Override
            protected void _onNext(TzListBean tzListBean) {
                mView.onTz_setting(tzListBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }
}
