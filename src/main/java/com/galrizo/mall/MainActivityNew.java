/*
 * Builds the tabbed main screen: a FragmentTabHost places the three fragment classes of
 * fragmentArray into the main_content container, each tab with a title and an icon. initView
 * builds the tabs from parallel arrays and opens a product detail when the screen is launched with
 * a URI. onNewIntent switches tabs when an intent is delivered again, and the tab bar is hidden in
 * landscape.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.fragment.FindFragment;
import com.galrizo.mall.fragment.HomeFragment;
import com.galrizo.mall.fragment.PersonalFragment;

public class MainActivityNew extends BaseActivity {

    private long mExitTime;
    private FragmentManager supportFragmentManager;


    @Override
    protected void getBundleExtras(Bundle extras) {

    }
    private FragmentTabHost fragmentTabHost;
    @Override
    public int getLayoutId() {
        return R.layout.activity_main_new;
    }

    /**
     * Index i ties tabHostTitile[i], fragmentArray[i] and icon case i in getView together, so both
     * arrays must stay the same length and order.
     */
    private String[] tabHostTitile = {"商城","发现","我的"};
    private Class[] fragmentArray ={HomeFragment.class, FindFragment.class,PersonalFragment.class};

    private void initStatusBar() {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //设置透明状态栏,这样才能让 ContentView 向上
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            //设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);

        }
    }



    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        fragmentTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        supportFragmentManager = getSupportFragmentManager();
        // setup must run before addTab. It gives the host the fragment manager and the container
        // that the tab fragments go into.
        fragmentTabHost.setup(this,supportFragmentManager,R.id.main_content);
        // A null divider drawable removes the separators between tab indicators.
        fragmentTabHost.getTabWidget().setDividerDrawable(null);
        for (int i = 0; i < tabHostTitile.length; i++) {
            TabHost.TabSpec textIndicator = fragmentTabHost.newTabSpec(tabHostTitile[i]).setIndicator(getView(i));
            fragmentTabHost.addTab(textIndicator,fragmentArray[i],null);
        }
        fragmentTabHost.setCurrentTab(0);
        // Same URI handling as MainActivity: a missing query parameter is passed on as null.
        Uri uri = getIntent().getData();
        if (uri != null) {

            String DYXSY = uri.getQueryParameter("DYXSY");
            String PRODUCT_ID = uri.getQueryParameter("PRODUCT_ID");
            skipToDetail(DYXSY, PRODUCT_ID);

        }

    }

    private void skipToDetail(String dyxsy, String product_id) {

        ProductListBean.ProductBaseBean bean = new ProductListBean.ProductBaseBean();
        bean.setPRODUCT_ID(product_id);
        Intent intent = new Intent(this, GoodsDetailNewActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("dyxsy", dyxsy);

        startActivity(intent);

    }

    /**
     * Inflates one tab indicator with the icon above the title. setCompoundDrawables draws with
     * the drawable's own bounds, so these are set to its minimum size first. An index outside 0 to
     * 2 leaves the icon null and shows text only.
     */
    private View getView(int i) {
        View view = View.inflate(this,R.layout.tabcontent,null);
        TextView tv = (TextView) view.findViewById(R.id.tabHost_title);
        Drawable drawable=null;
        switch (i) {
            case 0:
                drawable = ContextCompat.getDrawable(this,R.drawable.selector_home);
                break;
            case 1:
                drawable = ContextCompat.getDrawable(this,R.drawable.selector_find);
                break;
            case 2:
                drawable = ContextCompat.getDrawable(this,R.drawable.selector_personal);
                break;
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
        }
        tv.setCompoundDrawables(null, drawable, null, null);
        tv.setText(tabHostTitile[i]);
        return view;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same double-press exit as MainActivity: a second press within 2000 ms finishes the
        // screen and exits after 300 ms.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();

            } else {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        System.exit(0);
                    }
                }, 300);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents with extras switch tabs, and a missing index reads as 0, the first tab. For
        // tab 1, isJD (default false) is copied onto the activity's own intent, since getIntent
        // keeps returning the original intent unless setIntent is called.
        if (intent.getExtras() != null) {
            int index = intent.getExtras().getInt("index");
            if (index == 1) {
                getIntent().putExtra("isJD", intent.getBooleanExtra("isJD",false));
            }
            fragmentTabHost.setCurrentTab(index);
        }

    }

    /**
     * Runs only when the system hands the change to this activity instead of recreating it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏显示状态
            fragmentTabHost.setVisibility(View.VISIBLE);
        } else {
            //隐藏底部的tab
            fragmentTabHost.setVisibility(View.GONE);

        }

    }
}
