/*
 * Builds the order-detail screen under Robolectric with native graphics. It idles the main looper
 * until the loading dialog closes, then draws the window's decor view into a bitmap and writes it
 * as a PNG. The title and the latest toast are printed to standard output.
 */
package com.dalvirex.paotuiworker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dalvirex.paotuiworker.order.ShangMenOrderDetailActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the phone's part: starts the app and its order screen for -DrunDoorUid, waits for the answer and
 * saves the screen to target/order-UID.png. Run it with mvn test -Dtest=AppLauncher -DrunDoorUid=UID.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        // Without -DrunDoorUid this is null, and the file is then written as order-null.png.
        String uid = System.getProperty("runDoorUid");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShangMenOrderDetailActivity.class)
                .putExtra("runDoorUid", uid);
        Activity activity = Robolectric.buildActivity(ShangMenOrderDetailActivity.class, intent).setup().get();
        // Waits at most 50 rounds of 100 ms, about five seconds, and stops as soon as the latest
        // dialog is no longer showing.
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(100);
            // The xUtils answer is delivered on the main looper, so without idling the dialog
            // would not close.
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/order-" + uid + ".png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getTitle() + "; toast: " + ShadowToast.getTextOfLatestToast());
    }
}
