/*
 * Checks that app start sets TrackWorkTask's tracking from the delivery order list the server
 * returns. A list with an order starts tracking, an empty list stops it, and a failed answer
 * leaves the flag as it was. TrackWorkTask's static fields persist across tests, so some tests
 * reset them first.
 */
package com.dalvirex.paotuiworker.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dalvirex.utils.Utils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class TrackWorkTaskTest extends ServerTestBase {
    /** The app's start sets the tracking going. */
    private static void startApp() {
        // Robolectric has already run onCreate once before the test body, so calling it again
        // sends the list request to this test's server.
        RuntimeEnvironment.getApplication().onCreate();
    }

    @Test
    public void startsWithAnOrderInDeliveryAndStopsWithNone() throws Exception {
        startServer("stubs/orders.json");
        startApp();
        waitFor(() -> TrackWorkTask.isTraceStart);

        // Replaces the server with one that has no orders, so the next start sees an empty list.
        server.stop();
        File none = File.createTempFile("orders", ".json");
        Files.writeString(none.toPath(), "{\"doorOrders\": {}, \"deliveryOrders\": []}");
        startServer(none.getPath());
        startApp();
        waitFor(() -> !TrackWorkTask.isTraceStart);
    }

    @Test
    public void tracesUnderTheSignedInWorker() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putString("access_id", "w42").commit();
        // Cleared so that the start builds a new trace. The test expects the stored access_id w42
        // to yield the entity name d_w42.
        TrackWorkTask.trace = null;
        startServer("stubs/orders.json");
        startApp();
        waitFor(() -> TrackWorkTask.isTraceStart);
        assertEquals("d_w42", TrackWorkTask.entityName);
    }

    @Test
    public void aFailedAnswerLeavesTheTraceAsItWas() throws Exception {
        startServer("stubs/orders.json");
        // Set false first, so that a true left over from another test cannot pass the final check.
        TrackWorkTask.isTraceStart = false;
        // The extra missing/ segment sends the list request to a path the server does not know,
        // and the server fails it with a message naming that path.
        Utils.BaseUrl = server.url() + "missing/";
        startApp();
        waitFor(() -> ShadowToast.showedToast("未知接口：/missing/api/delivery/order/getMyOrderList"));
        assertFalse(TrackWorkTask.isTraceStart);
    }
}
