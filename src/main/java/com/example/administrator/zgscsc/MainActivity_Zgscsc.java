/*
 * Runs the launcher screen. It keeps one instance of each of three pages and switches between them
 * by hiding and showing, so each page is added to the fragment manager only once. The city label
 * starts from ParamsConfig.mCity. It then follows local broadcasts whose "address" extra names a
 * newly chosen city. After the activity is recreated, savedPage takes back the fragments the
 * manager already holds before anything is shown. This lets the page that was visible stay the
 * current one. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.example.administrator.zgscsc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.administrator.zgscsc.ercigaiban.FenxiangActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.dingwei.XzdwActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.fabu.WdfbActivity;
import com.example.administrator.zgscsc.ercigaiban.fragment.FabugongyingFragment;
import com.example.administrator.zgscsc.ercigaiban.fragment.RuzhuFragment;
import com.example.administrator.zgscsc.fragment.Zgscsc_ShouyeFragment;

/**
 * The launcher: hosts the app's pages behind a bottom bar, shows the chosen city and opens the
 * screens that have no other entry.
 */
public class MainActivity_Zgscsc extends AppCompatActivity implements View.OnClickListener {
    private TextView tv_main_city;
    private Button bt_main_shouye;
    private Button bt_main_fabu;
    private Button bt_main_ruzhu;
    /**
     * These are fresh instances. onCreate replaces each one with the manager's copy when a copy
     * with the same tag already exists, so a recreated activity never adds a second copy.
     */
    private Zgscsc_ShouyeFragment shouyeFragment = new Zgscsc_ShouyeFragment();
    private FabugongyingFragment fabugongyingFragment = new FabugongyingFragment();
    private RuzhuFragment ruzhuFragment = new RuzhuFragment();
    /**
     * Stays null until savedPage finds a visible page or showFragment commits one. showFragment
     * hides this page and compares the requested page against it.
     */
    private Fragment currentFragment;

    /**
     * A null or missing "address" extra reaches showCity as null and shows the placeholder text.
     */
    private BroadcastReceiver cityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //选择城市后显示城市名
            showCity(intent.getStringExtra("address"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tv_main_city = (TextView) findViewById(R.id.tv_main_city);
        tv_main_city.setOnClickListener(this);
        findViewById(R.id.bt_main_fenxiang).setOnClickListener(this);
        findViewById(R.id.bt_main_wdfb).setOnClickListener(this);
        bt_main_shouye = (Button) findViewById(R.id.bt_main_shouye);
        bt_main_shouye.setOnClickListener(this);
        bt_main_fabu = (Button) findViewById(R.id.bt_main_fabu);
        bt_main_fabu.setOnClickListener(this);
        bt_main_ruzhu = (Button) findViewById(R.id.bt_main_ruzhu);
        bt_main_ruzhu.setOnClickListener(this);
        // This must run after tv_main_city is found. The default "" of mCity shows "选择城市".
        showCity(ParamsConfig.mCity);
        // The action string must match the one the sender uses, or the label is never updated.
        LocalBroadcastManager.getInstance(this).registerReceiver(cityReceiver,
                new IntentFilter("android.intent.action.CART_BROADCAST"));
        // These three lookups must come before the null check below, because savedPage is what
        // sets currentFragment. Example: the activity is rotated while 发布 is showing. Its saved
        // copy is not hidden, so it becomes current, bt_main_fabu is selected, and the home page
        // is not forced back.
        shouyeFragment = (Zgscsc_ShouyeFragment) savedPage(shouyeFragment, bt_main_shouye);
        fabugongyingFragment = (FabugongyingFragment) savedPage(fabugongyingFragment, bt_main_fabu);
        ruzhuFragment = (RuzhuFragment) savedPage(ruzhuFragment, bt_main_ruzhu);
        if (currentFragment == null) {
            //首页
            showFragment(shouyeFragment, bt_main_shouye);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops the broadcast manager from holding a receiver that refers to a
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cityReceiver);
        super.onDestroy();
    }

    private void showCity(String city) {
        // Null and empty both count as "no city chosen".
        if (city == null || city.equals("")) {
            tv_main_city.setText("选择城市");
        } else {
            tv_main_city.setText(city);
        }
    }

    /**
     * 转屏重建时取回保存的页面，不再新建；原先显示的页面仍为当前页
     */
    private Fragment savedPage(Fragment fragment, Button button) {
        // The tag is the class name. It must match the tag given in showFragment's add call, or
        // saved pages are never found and duplicates get added.
        Fragment saved = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName());
        if (saved == null) {
            return fragment;
        }
        // A hidden saved page is still returned so a later tap shows it, but only the page that is
        // not hidden becomes current.
        if (!saved.isHidden()) {
            currentFragment = saved;
            button.setSelected(true);
        }
        return saved;
    }

    /**
     * 每个页面只添加一次，切换时隐藏当前页、显示所选页，页面的请求返回时视图仍在
     */
    private void showFragment(Fragment fragment, Button button) {
        // A tap on the tab that is already selected does nothing.
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // The first visit adds the page under its class-name tag. Later visits only show it, so
        // the page keeps its views and state.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_main, fragment, fragment.getClass().getName());
        }
        // commitNow runs the transaction at once, so isAdded is already true when the next tap
        // checks it.
        transaction.commitNow();
        currentFragment = fragment;
        // All three buttons are cleared before one is selected, so exactly one tab looks selected.
        bt_main_shouye.setSelected(false);
        bt_main_fabu.setSelected(false);
        bt_main_ruzhu.setSelected(false);
        button.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        // The city label and the two extra buttons open separate screens. The three tab buttons
        // only switch pages inside this activity.
        switch (v.getId()) {
            case R.id.tv_main_city:
                startActivity(new Intent(this, XzdwActivity.class));
                break;
            case R.id.bt_main_fenxiang:
                startActivity(new Intent(this, FenxiangActivity.class));
                break;
            case R.id.bt_main_wdfb:
                startActivity(new Intent(this, WdfbActivity.class));
                break;
            case R.id.bt_main_shouye:
                showFragment(shouyeFragment, bt_main_shouye);
                break;
            case R.id.bt_main_fabu:
                showFragment(fabugongyingFragment, bt_main_fabu);
                break;
            case R.id.bt_main_ruzhu:
                showFragment(ruzhuFragment, bt_main_ruzhu);
                break;
        }
    }
}
