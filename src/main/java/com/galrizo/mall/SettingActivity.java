/*
 * Settings screen that shows the cache size, clears the cache on a worker thread, opens the about,
 * notification and withdrawal-password screens, and logs the user out. Clearing runs in the
 * clearCache runnable, which reports back through handler: message 0 means success and 1 means
 * failure. Both outcomes dismiss the progress dialog; success also refreshes the size label.
 * Logout asks for confirmation, blanks the stored SPHelper values, finishes all activities and
 * starts MainActivityNew.
 */
package com.galrizo.mall;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.xusangbo.basemoudle.base.AppManager;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.galrizo.mall.utils.CacheDataManager;
import com.galrizo.mall.utils.SPHelper;

public class SettingActivity extends BaseActivity {
    private TextView text_clear_cache;
    /**
     * Built once in initView and shown by clear_cache, so clear_cache relies on initView having
     * run; handler dismisses it in both outcomes.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在清除缓存...");
        progressDialog.setCancelable(true);

        text_clear_cache = (TextView) findViewById(R.id.text_clear_cache);

        // Reading the size can throw; in that case the exception is printed and the label is left
        // unchanged.
        try {
            text_clear_cache.setText("清除缓存(" + CacheDataManager.getTotalCacheSize(this) + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clear_cache(View view) {
        progressDialog.show();
        new Thread(new clearCache()).start();
    }

    public void back(View view) {
        onBackPressed();
    }

    public void about_us(View view) {
        Intent intent = new Intent(this, AboutUsActivity.class);
        startActivity(intent);
    }

    public void message_notice(View view) {
        Intent intent = new Intent(this, MessageNoticeActivity.class);
        startActivity(intent);
    }

    public void withdraw_pwd_setting(View view) {
        Intent intent = new Intent(this, WithdrawPwdVerifyActivity.class);
        startActivity(intent);
    }

    public void logout(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
        builder.setMessage("确定要退出登录吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Each stored value is overwritten with an empty string rather than removed. Then
                // every activity tracked by AppManager is finished and the main screen is started
                // fresh.
                dialogInterface.dismiss();

                SPHelper.setSuserId("");
                SPHelper.setUsername("");
                SPHelper.setPassword("");
                SPHelper.setSfxsry("");
                SPHelper.setZhbxm("");
                SPHelper.setZhbzh("");
                SPHelper.setName("");
                SPHelper.setIsreserve("");
                SPHelper.setVip_id("");
                SPHelper.setVip_order("");
                SPHelper.setGratuity_order_id("");
                SPHelper.setVip_card_id("");
                SPHelper.setIsvip("");
                SPHelper.setVip("");
                SPHelper.setVip_code("");

                AppManager.getAppManager().finishAllActivity();
                Intent intent = new Intent(SettingActivity.this, MainActivityNew.class);
                startActivity(intent);

            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Created while the activity is constructed on the main thread, so this no-argument Handler is
     * bound to the main looper. That is what lets handleMessage touch views when the worker thread
     * sends it messages.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    progressDialog.dismiss();

                    Toast.makeText(SettingActivity.this, "清理完成", Toast.LENGTH_SHORT).show();

                    try {
                        text_clear_cache.setText("清除缓存(" + CacheDataManager.getTotalCacheSize(SettingActivity.this) + ")");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 1:
                    progressDialog.dismiss();

                    Toast.makeText(SettingActivity.this, "清理失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    class clearCache implements Runnable {
        @Override
        public void run() {
            try {
                CacheDataManager.clearAllCache(SettingActivity.this);

                // Keeps the dialog up for three more seconds after clearing returns, so the user
                // sees it for at least that long.
                Thread.sleep(3000);

                handler.sendEmptyMessage(0);
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(1);
            }
        }
    }
}
