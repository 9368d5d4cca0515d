package com.example.administrator.zgscsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.example.administrator.zgscsc.ercigaiban.activity.dingwei.XzdwActivity;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_ZgscscTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn("1");
        ParamsConfig.mCity = "";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startShowsTheMainScreenAndItsCityLabelOpensTheCityChooser() {
        assertSame(RuntimeEnvironment.getApplication(), AppApplication.getApp());
        MainActivity_Zgscsc main = Robolectric.buildActivity(MainActivity_Zgscsc.class).setup().get();
        TextView city = main.findViewById(R.id.tv_main_city);
        assertEquals("选择城市", city.getText().toString());

        city.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(XzdwActivity.class.getName(), next.getComponent().getClassName());
    }
}
