/*
 * The host's stand-in, not a test: Robolectric hosts the app here. It starts the stand-in server,
 * leaves a signed-in user, launches MainActivity_Zgscsc as a device would and prints the text on
 * the screen. Run it with the README's start command.
 */
package com.example.administrator.zgscsc.server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.administrator.zgscsc.MainActivity_Zgscsc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        StandInServer server = Host.startServer();
        Host.signIn(System.getProperty("user_id", "1"));
        MainActivity_Zgscsc activity = Robolectric.buildActivity(MainActivity_Zgscsc.class).setup().get();
        long settle = System.currentTimeMillis() + 3000;
        Host.idleUntil(() -> System.currentTimeMillis() > settle);
        // the app's own clock moves only when told to: one second on, as the screen would have ticked
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("---- screen ----");
        System.out.print(Host.screenText(activity.getWindow().getDecorView()));
        System.out.println("----------------");
        server.stop();
    }
}
