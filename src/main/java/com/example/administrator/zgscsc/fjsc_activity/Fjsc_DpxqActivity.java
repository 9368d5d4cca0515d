package com.example.administrator.zgscsc.fjsc_activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.sc_gridview.MyGridView;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

/**
 * Nearby shop detail (店铺详情) with the tabs 商品/评价/商家, written from its checked-in
 * ViewBinding: the tabs switch the panels, back closes. Opened with the shop's "shangjia_id".
 */
public class Fjsc_DpxqActivity extends AppCompatActivity {
    @BindView(R.id.tv_fjsc_dpxq_shangjianame)
    TextView tvFjscDpxqShangjianame;
    @BindView(R.id.tv_fjsc_dpxq_duration)
    TextView tvFjscDpxqDuration;
    @BindView(R.id.shangjiaService)
    RecyclerView shangjiaService;
    @BindView(R.id.tv_fjsc_dpxq_notice)
    TextView tvFjscDpxqNotice;
    @BindView(R.id.iv_fjsc_dpxq_logo)
    ImageView ivFjscDpxqLogo;
    @BindView(R.id.tv_fjsc_dpxq_top)
    TextView tvFjscDpxqTop;
    @BindView(R.id.tv_fjsc_dpxq_sp)
    TextView tvFjscDpxqSp;
    @BindView(R.id.iv_fjsc_dpxq_sp)
    ImageView ivFjscDpxqSp;
    @BindView(R.id.tv_fjsc_dpxq_pj)
    TextView tvFjscDpxqPj;
    @BindView(R.id.iv_fjsc_dpxq_pj)
    ImageView ivFjscDpxqPj;
    @BindView(R.id.tv_fjsc_dpxq_sj)
    TextView tvFjscDpxqSj;
    @BindView(R.id.iv_fjsc_dpxq_sj)
    ImageView ivFjscDpxqSj;
    @BindView(R.id.ll_pj_kong)
    LinearLayout llPjKong;
    @BindView(R.id.pull_refresh_grid_xpsq_pj)
    PullToRefreshGridView pullRefreshGridXpsqPj;
    @BindView(R.id.ll_fjsc_dpxq_pj)
    LinearLayout llFjscDpxqPj;
    @BindView(R.id.mgv_fjsc_dpxq_fjxx)
    MyGridView mgvFjscDpxqFjxx;
    @BindView(R.id.tv_fjsc_dpxq_fj_shangjianame)
    TextView tvFjscDpxqFjShangjianame;
    @BindView(R.id.tv_fjsc_dpxq_fj_type_name)
    TextView tvFjscDpxqFjTypeName;
    @BindView(R.id.tv_fjsc_dpxq_fj_address)
    TextView tvFjscDpxqFjAddress;
    @BindView(R.id.tv_fjsc_dpxq_fj_lianxiphone)
    TextView tvFjscDpxqFjLianxiphone;
    @BindView(R.id.tv_fjsc_dpxq_fj_business_hours)
    TextView tvFjscDpxqFjBusinessHours;
    @BindView(R.id.ll_fjsc_dpxq_sjfw)
    LinearLayout llFjscDpxqSjfw;
    @BindView(R.id.ll_fjsc_dpxq_aqda)
    LinearLayout llFjscDpxqAqda;
    @BindView(R.id.sv_fjsc_sj)
    ScrollView svFjscSj;
    @BindView(R.id.rec_left)
    RecyclerView recLeft;
    @BindView(R.id.rec_right)
    RecyclerView recRight;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.ll_fjsc_dpxq_back)
    LinearLayout llFjscDpxqBack;
    @BindView(R.id.tv_fjsc_dpsp_gwc_price)
    TextView tvFjscDpspGwcPrice;
    @BindView(R.id.ll_fjsc_dpsp_gwc)
    LinearLayout llFjscDpspGwc;
    @BindView(R.id.tv_fjsc_dpxp_uptosend)
    TextView tvFjscDpxpUptosend;
    @BindView(R.id.ll_fjsc_dpxq_gwc)
    LinearLayout llFjscDpxqGwc;

    private String sShangjia_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fjsc_dpxq);
        ButterKnife.bind(this);
        sShangjia_id = getIntent().getStringExtra("shangjia_id");
        tab(0);
    }

    @OnClick({R.id.tv_fjsc_dpxq_sp, R.id.tv_fjsc_dpxq_pj, R.id.tv_fjsc_dpxq_sj, R.id.ll_fjsc_dpxq_aqda,
            R.id.ll_fjsc_dpxq_back, R.id.ll_fjsc_dpsp_gwc, R.id.tv_fjsc_dpxp_uptosend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fjsc_dpxq_sp:
                tab(0);
                break;
            case R.id.tv_fjsc_dpxq_pj:
                tab(1);
                break;
            case R.id.tv_fjsc_dpxq_sj:
                tab(2);
                break;
            case R.id.ll_fjsc_dpxq_back:
                finish();
                break;
        }
    }

    /**
     * 0 商品 (goods and the cart bar), 1 评价, 2 商家: shows the tab's panel and its underline.
     */
    private void tab(int i) {
        ((View) recLeft.getParent()).setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        llFjscDpxqGwc.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        llFjscDpxqPj.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
        svFjscSj.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
        ivFjscDpxqSp.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
        ivFjscDpxqPj.setVisibility(i == 1 ? View.VISIBLE : View.INVISIBLE);
        ivFjscDpxqSj.setVisibility(i == 2 ? View.VISIBLE : View.INVISIBLE);
    }
}
