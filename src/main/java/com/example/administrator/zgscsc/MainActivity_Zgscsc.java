package com.example.administrator.zgscsc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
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
    private static final int[] PAGE_BUTTONS = {R.id.bt_main_shouye, R.id.bt_main_fabu, R.id.bt_main_ruzhu};
    private TextView tvMainCity;
    private int currentPage;

    private final BroadcastReceiver cityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showCity(intent.getStringExtra("address"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvMainCity = findViewById(R.id.tv_main_city);
        tvMainCity.setOnClickListener(this);
        findViewById(R.id.bt_main_fenxiang).setOnClickListener(this);
        findViewById(R.id.bt_main_wdfb).setOnClickListener(this);
        showCity(ParamsConfig.mCity);
        LocalBroadcastManager.getInstance(this).registerReceiver(cityReceiver,
                new IntentFilter("android.intent.action.CART_BROADCAST"));
        for (int id : PAGE_BUTTONS) {
            View button = findViewById(id);
            button.setOnClickListener(this);
            button.setVisibility(newPage(id) == null ? View.GONE : View.VISIBLE);
        }
        for (int id : PAGE_BUTTONS) {
            if (newPage(id) != null) {
                showPage(id);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cityReceiver);
        super.onDestroy();
    }

    private void showCity(String city) {
        tvMainCity.setText(city == null || city.isEmpty() ? "选择城市" : city);
    }

    /** The fragment behind a bottom-bar button, or null while that page is not in the app. */
    private Fragment newPage(int id) {
        switch (id) {
            case R.id.bt_main_shouye:
                return new Zgscsc_ShouyeFragment();
            case R.id.bt_main_ruzhu:
                return new RuzhuFragment();
            case R.id.bt_main_fabu:
                return new FabugongyingFragment();
            default:
                return null;
        }
    }

    private void showPage(int id) {
        if (currentPage == id) {
            return;
        }
        Fragment page = newPage(id);
        if (page == null) {
            return;
        }
        currentPage = id;
        for (int buttonId : PAGE_BUTTONS) {
            findViewById(buttonId).setSelected(buttonId == id);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, page).commitNow();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_main_city) {
            startActivity(new Intent(this, XzdwActivity.class));
        } else if (id == R.id.bt_main_fenxiang) {
            startActivity(new Intent(this, FenxiangActivity.class));
        } else if (id == R.id.bt_main_wdfb) {
            startActivity(new Intent(this, WdfbActivity.class));
        } else {
            showPage(id);
        }
    }
}
