/*
 * Tests the share page that the main screen's share button opens, each test with a fresh server.
 * It covers user "1", who has invitees, user "2", who has none, and no signed-in user.
 * openFromMain checks that the main screen starts FenxiangActivity and builds the page from that
 * same intent. qrCode reads the shown image's pixels and decodes them with ZXing, which works only
 * because the class draws with native graphics.
 */
package com.example.administrator.zgscsc.ercigaiban;

import static com.example.administrator.zgscsc.ercigaiban.FenleiKit.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.example.administrator.zgscsc.MainActivity_Zgscsc;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.server.Host;
import com.example.administrator.zgscsc.server.StandInServer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The share page; drawn in native graphics, so that the QR code it shows has its real pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FenxiangActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private FenxiangActivity openFromMain() {
        MainActivity_Zgscsc main = Robolectric.buildActivity(MainActivity_Zgscsc.class).setup().get();
        main.findViewById(R.id.bt_main_fenxiang).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, and building the page
        // from it passes on whatever extras the main screen set.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FenxiangActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FenxiangActivity.class, next).setup().get();
    }

    @Test
    public void theMainScreensShareEntryShowsTheInvitationAndTheInvitedUsers() {
        Host.signIn("1");
        FenxiangActivity screen = openFromMain();
        View root = screen.getWindow().getDecorView();
        // Waits for a name that comes with the reply, so the next two checks read a filled screen
        // and not an empty one.
        assertTrue(Host.idleUntil(() -> Host.screenText(root).contains("海鲜小王")));
        assertTrue(Host.screenText(root).contains("渔友老张\n邀请码：ZG0001"));
        // The newline-joined text pins the order of the invitee list, each name followed by its
        // date.
        assertTrue(Host.screenText(root).contains("塘主李姐\n2026-12-01\n海鲜小王\n2026-11-20")); // newest first

        click(screen.findViewById(R.id.iv_fx));
        // The share tap must start a chooser that wraps the real send intent in EXTRA_INTENT, and
        // that intent's text must carry the invite code.
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("ZG0001"));
    }

    /** The text of the QR code the screen shows, or null while there is none. */
    private static String qrCode(ImageView view) {
        // Until the code is drawn, the image holds no BitmapDrawable, and the null return tells
        // the caller to keep waiting.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The array holds one int per pixel, row by row, with a stride equal to the width, as
        // RGBLuminanceSource expects; a 300×300 bitmap gives 90000 entries.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            // HybridBinarizer turns luminance into black and white, and QRCodeReader throws
            // ReaderException when it finds no code, for example on a half-drawn image.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (ReaderException e) {
            // A failed decode counts as no code yet rather than as a failure, so idleUntil keeps
            // retrying.
            return null;
        }
    }

    @Test
    public void aUserWithoutInviteesSeesTheirCodeAndAQrCodeOfTheSharedLink() {
        Host.signIn("2");
        FenxiangActivity screen = openFromMain();
        String[] code = new String[1];
        // The array lets the lambda hand back the decoded text, and the wait ends at the first
        // successful decode.
        assertTrue(Host.idleUntil(() -> (code[0] = qrCode(screen.findViewById(R.id.iv_fx_code))) != null));
        assertTrue(Host.screenText(screen.getWindow().getDecorView()).contains("海鲜小王\n邀请码：ZG0002\n"));
        click(screen.findViewById(R.id.iv_fx_code));
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must be the prefix with the code and a space, followed by exactly the
        // link the QR code holds.
        assertEquals("我的邀请码：ZG0002 " + code[0], share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withNoUserSignedInTheServersRefusalIsShownAndNothingIsShared() {
        // An empty id signs nobody in, so the server's refusal must show in a dialog.
        Host.signIn("");
        FenxiangActivity screen = openFromMain();
        assertTrue(Host.idleUntil(() -> FenleiKit.dialog().contains("请先登录")));
        click(screen.findViewById(R.id.iv_fx_code));
        // With no invitation loaded, tapping the code image starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
