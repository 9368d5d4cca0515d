package com.example.administrator.zgscsc.ercigaiban.activity.shuihuoyunshu;

import static com.example.administrator.zgscsc.ercigaiban.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ScrollView;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.activity.Screens;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShysLxgdsjActivityTest {
    private StandInServer server;
    private ShysLxgdsjActivity contacted;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn("1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open(String shown) {
        contacted = Robolectric.buildActivity(ShysLxgdsjActivity.class).setup().get();
        assertTrue(Host.idleUntil(() -> text(contacted).contains(shown)));
    }

    private void contact(String name, String phone) {
        Screens.item(contacted.getWindow().getDecorView(), name).findViewById(R.id.ll_sijixinxi_lxsj).performClick();
        Screens.expectDialog(phone);
        Screens.click(Screens.latestDialog().getWindow().getDecorView(), phone);
    }

    @Test
    public void contactingADriverAgainDialsAndMovesItToTheTop() {
        open("赵师傅");
        assertTrue(text(contacted).indexOf("钱师傅") < text(contacted).indexOf("赵师傅"));
        assertFalse(text(contacted).contains("孙师傅"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        contact("赵师傅", "13900000011");
        assertTrue(Host.idleUntil(() -> shadowOf(contacted).peekNextStartedActivity() != null));
        Intent call = shadowOf(contacted).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000011", call.getDataString());
        open("赵师傅");
        assertTrue(text(contacted).indexOf("赵师傅") < text(contacted).indexOf("钱师傅"));
    }

    @Test
    public void withoutThePhonePermissionItIsAskedForAndNothingIsDialled() {
        open("钱师傅");
        contact("钱师傅", "13900000012");
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(contacted).getLastRequestedPermission().requestedPermissions[0]);
        Host.idleUntil(() -> true);
        assertFalse(Intent.ACTION_CALL.equals(shadowOf(contacted).getNextStartedActivity().getAction())); // the request
        assertNull(shadowOf(contacted).getNextStartedActivity());
        assertEquals(2, server.table("driver_links").size());
    }

    @Test
    public void loadMoreAsksForTheNextPageOfContactedDrivers() {
        for (int i = 1; i <= 9; i++) {
            JsonObject d = server.byId("drivers", "3").deepCopy();
            d.addProperty("id", "30" + i);
            d.addProperty("name", "司机" + i);
            server.table("drivers").add(d);
            JsonObject link = new JsonObject();
            link.addProperty("user_id", "1");
            link.addProperty("driver_id", "30" + i);
            link.addProperty("type", "1");
            server.table("driver_links").add(link);
        }
        open("司机1\n");
        assertFalse(text(contacted).contains("赵师傅"));
        Screens.pull(contacted.findViewById(R.id.srl_control), (ScrollView) contacted.findViewById(R.id.mgv_shys_lxgdsj).getParent(), -400);
        assertTrue(Host.idleUntil(() -> text(contacted).contains("赵师傅")));
        assertEquals(1, text(contacted).split("司机9\n", -1).length - 1);
    }
}
