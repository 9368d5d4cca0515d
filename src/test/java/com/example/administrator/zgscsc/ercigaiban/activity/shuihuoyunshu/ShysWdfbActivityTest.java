package com.example.administrator.zgscsc.ercigaiban.activity.shuihuoyunshu;

import static org.junit.Assert.*;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.activity.ScreenTest;
import com.example.administrator.zgscsc.server.Host;

import org.junit.Test;

public class ShysWdfbActivityTest extends ScreenTest {

    @Test
    public void closingASourceAfterThePromptTakesItOffTheList() {
        ShysWdfbActivity mine = open(ShysWdfbActivity.class, "大连湾码头");
        assertTrue(text(mine).contains("舟山市沈家门渔港"));
        assertFalse(text(mine).contains("广州黄沙水产市场")); // another user's
        assertTrue(text(mine).contains("运费价格：2500"));

        clickInRow(mine, "大连湾码头", R.id.tv_scys_wdfb_zdcl);
        expectDialog("确认关闭货源？");
        click(latestDialog(), "否");
        assertEquals("1", server.byId("cargo", "2").get("status").getAsString());
        clickInRow(mine, "大连湾码头", R.id.tv_scys_wdfb_zdcl);
        expectDialog("关闭后，该条货源将不再货源列表中展示");
        click(latestDialog(), "是");
        expectDialog("货源已关闭");
        assertTrue(Host.idleUntil(() -> !text(mine).contains("大连湾码头") && text(mine).contains("舟山市沈家门渔港")));
        assertEquals("2", server.byId("cargo", "2").get("status").getAsString());
    }
}
