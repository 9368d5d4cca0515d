package com.example.administrator.zgscsc.ercigaiban.activity.ruzhu;

/**
 * 完善店铺信息, opened after a successful entry submission (no extras): the same screen as the
 * ordinary merchant's.
 */
public class Xjsj_WsdpxxActivity extends Ptsj_WsdpxxActivity {
}
