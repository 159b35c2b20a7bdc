package com.dalvirex.paotuiworker.order;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalvirex.utils.Utils;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import orderserver.OrderServer;

/** Runs the order server stand-in on a free port and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected OrderServer server;

    protected void startServer(String dataFile) throws IOException {
        server = new OrderServer(0, dataFile);
        Utils.BaseUrl = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** xUtils answers on the main looper: idle it until done, for five seconds at most. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
