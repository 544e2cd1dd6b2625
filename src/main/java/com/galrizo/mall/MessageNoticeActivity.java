/*
 * Lets the user turn two notification settings, keyed sytz and fhtz, on or off with two switches,
 * through a presenter backed by the model. initView wires both switches and then asks for the
 * current settings. onTz_setting copies the reply into the switches, and a successful change
 * reported to onSytz or onFhtz asks for the settings again. The incomeStored and sendStored fields
 * hold the last known state of each setting and are shared by the listeners and the reply handler,
 * so a toggle is sent only when it differs from that state.
 */
package com.galrizo.mall;

import android.os.Bundle;
import android.view.View;

import com.suke.widget.SwitchButton;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.TzListBean;
import com.galrizo.mall.contract.TzSettingContract;
import com.galrizo.mall.model.TzSettingModel;
import com.galrizo.mall.persenter.Tz_SettingPersenter;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.utils.UIResize;

import java.util.List;

public class MessageNoticeActivity extends BaseActivity<Tz_SettingPersenter, TzSettingModel> implements TzSettingContract.View {
    private SwitchButton img_income_switch;
    private SwitchButton img_send_switch;
    /**
     * Last known state of the sytz setting, null until the first reply or toggle; sendStored plays
     * the same role for fhtz.
     */
    private Boolean incomeStored;
    private Boolean sendStored;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_notice;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        img_income_switch = findViewById(R.id.img_income_switch);
        UIResize.setRelativeResizeUINew3(img_income_switch,70,48);
        img_income_switch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Returns when the new state equals the stored one, which is the case when
                // onTz_setting stores a value before calling setChecked. While incomeStored is
                // still null, equals is false, so a toggle before the first reply is still sent.
                if (Boolean.valueOf(isChecked).equals(incomeStored)) {
                    return;
                }
                // Stored before the request so that a repeat of the same state is ignored. The
                // value stays even when the reply is not successful, because onSytz reloads only
                // on a result code of "1".
                incomeStored = isChecked;
                if (isChecked){
                    mPresenter.sytz(SPHelper.getSuserId(),"1");
                }else {
                    mPresenter.sytz(SPHelper.getSuserId(),"0");
                }
            }
        });

        img_send_switch = findViewById(R.id.img_send_switch);
        UIResize.setRelativeResizeUINew3(img_send_switch,70,48);
        img_send_switch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (Boolean.valueOf(isChecked).equals(sendStored)) {
                    return;
                }
                sendStored = isChecked;
                if (isChecked){
                    mPresenter.fhtz(SPHelper.getSuserId(),"1");
                }else {
                    mPresenter.fhtz(SPHelper.getSuserId(),"0");
                }
            }
        });
        // Loads the saved states only after both listeners exist, so the reply goes through the
        // stored-flag checks.
        mPresenter.tz_setting(SPHelper.getSuserId());
    }

    public void back(View view) {onBackPressed();}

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
    public void onFhtz(BaseBean bean) {
        // Only a result code of "1" reloads the settings, which then re-syncs both switches and
        // both stored flags.
        if (bean.getResultCode().equals("1")){
            mPresenter.tz_setting(SPHelper.getSuserId());
        }
    }

    @Override
    public void onSytz(BaseBean bean) {
        if (bean.getResultCode().equals("1")){
            mPresenter.tz_setting(SPHelper.getSuserId());
        }
    }

    @Override
    public void onTz_setting(TzListBean bean) {
        if (bean.getResultCode().equals("1")){
            List<TzListBean.TzBaseBean> list = bean.getResultList();
            if (list!=null&&list.size()>0){
                for (TzListBean.TzBaseBean base:list){
                    String key = base.getKEY_NAME();
                    // Keys other than fhtz and sytz are ignored. Any value other than "0" counts
                    // as on, so "1" checks the switch and stores true, while "0" clears it and
                    // stores false.
                    if (key.equals("fhtz")){
                        // The flag is set before setChecked so the listener's equality check stops
                        // this change from being sent back to the server.
                        sendStored = !base.getKEY_VALUE().equals("0");
                        if (base.getKEY_VALUE().equals("0")){
                            img_send_switch.setChecked(false);
                        }else {
                            img_send_switch.setChecked(true);
                        }
                    }else if (key.equals("sytz")){
                        incomeStored = !base.getKEY_VALUE().equals("0");
                        if (base.getKEY_VALUE().equals("0")){
                            img_income_switch.setChecked(false);
                        }else {
                            img_income_switch.setChecked(true);
                        }
                    }
                }
            }else {
                // A null or empty list is treated as nothing saved, so both settings are shown as
                // on.
                incomeStored = true;
                sendStored = true;
                img_income_switch.setChecked(true);
                img_send_switch.setChecked(true);
            }
        }
    }
}
