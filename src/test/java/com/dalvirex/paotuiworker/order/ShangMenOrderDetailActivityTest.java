/*
 * Tests the door-service order detail screen against a local order server loaded from
 * stubs/orders.json. Each test opens the screen for an order uid and waits until the answer fills
 * tv_type. It then checks the rows and bottom bar per order type, or clicks a bottom button and
 * checks the order's state in the server's data. The server allows these moves: refusing needs
 * state 1 and leads to 5, accepting needs 1 and leads to 2, confirming needs 4 and leads to 3, and
 * deleting needs 3 or 5.
 */
package com.dalvirex.paotuiworker.order;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dalvirex.paotuiworker.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ShangMenOrderDetailActivityTest extends ServerTestBase {
    @Before
    public void start() throws Exception {
        // Each test gets a fresh server reloaded from the file, so state changes and deletions
        // from one test never reach the next.
        startServer("stubs/orders.json");
    }

    private static Activity open(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShangMenOrderDetailActivity.class)
                .putExtra("runDoorUid", uid);
        // setup() takes the activity through create, start and resume, and the detail answer
        // arrives later on the main looper.
        return Robolectric.buildActivity(ShangMenOrderDetailActivity.class, intent).setup().get();
    }

    private static Activity loaded(String uid) throws InterruptedException {
        Activity activity = open(uid);
        // tv_type stays empty until the answer has been applied. If the answer fails, it never
        // fills and waitFor fails after five seconds.
        waitFor(() -> !text(activity, R.id.tv_type).isEmpty());
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String state(String uid) {
        // Reads the server's in-memory data rather than the screen, so it sees what the click's
        // request changed.
        return server.data.doorOrders.get(uid).get("deliveryState");
    }

    /** Clicks a button of the loaded order and waits until the screen closes on the given toast. */
    private void tap(String uid, int button, String toast) throws InterruptedException {
        Activity activity = loaded(uid);
        activity.findViewById(button).performClick();
        // The exact toast text shows which server answer arrived. isFinishing then shows that the
        // screen closed itself after that answer.
        waitFor(() -> ShadowToast.showedToast(toast));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsEachTypeAndTheBottomBarOfItsState() throws Exception {
        // 1001 is in state 1, as the refuse and accept tests show, so both lt_bottom1 and the
        // accept label are shown.
        Activity express = loaded("1001");
        assertEquals("快递详情", express.getTitle().toString());
        assertEquals("13800000001", text(express, R.id.tv_fhtel));
        assertEquals("合同", text(express, R.id.tv_spname));
        assertEquals(VISIBLE, visibility(express, R.id.lt_bottom1));
        assertEquals("接单", text(express, R.id.tv_bottom2));

        // 1002 is in state 4, the only state confirmOrder accepts, so lt_bottom1 is hidden and
        // tv_bottom2 offers confirmation.
        Activity driving = loaded("1002");
        assertEquals("代驾详情", driving.getTitle().toString());
        assertEquals("出发地", text(driving, R.id.tv_fhtitle));
        assertEquals("大众朗逸", text(driving, R.id.tv_spname));
        assertEquals(GONE, visibility(driving, R.id.lt_fhname));
        assertEquals(GONE, visibility(driving, R.id.lt_bottom1));
        assertEquals("确认完成", text(driving, R.id.tv_bottom2));

        Activity purchase = loaded("1003");
        assertEquals("代购详情", purchase.getTitle().toString());
        assertEquals("西湖区某超市", text(purchase, R.id.tv_fhaddr));
        assertEquals("要全脂的", text(purchase, R.id.tv_gmyqiu));
        assertEquals(VISIBLE, visibility(purchase, R.id.lt_gmyqiu));
        assertEquals(GONE, visibility(purchase, R.id.lt_spmcheng));
        assertEquals("删除", text(purchase, R.id.tv_bottom2));

        Activity service = loaded("1004");
        assertEquals("服务详情", service.getTitle().toString());
        assertEquals("打扫两居室", text(service, R.id.tv_spname));
        assertEquals("服务要求：", text(service, R.id.tv_gmyqiutitle));
        assertEquals(GONE, visibility(service, R.id.lt_2));
        assertEquals(GONE, visibility(service, R.id.rt_bottom));
    }

    @Test
    public void refusesAnOrder() throws Exception {
        // Refusing needs state 1 and moves 1001 to 5.
        tap("1001", R.id.lt_bottom1, "拒绝接单成功");
        assertEquals("5", state("1001"));
    }

    @Test
    public void acceptsAnOrder() throws Exception {
        tap("1001", R.id.lt_bottom2, "成功");
        assertEquals("2", state("1001"));
    }

    @Test
    public void confirmsCompletion() throws Exception {
        tap("1002", R.id.lt_bottom2, "成功");
        assertEquals("3", state("1002"));
    }

    @Test
    public void deletesAnOrder() throws Exception {
        // 1005 is in state 3 or 5, the only states deleteOrder accepts. Afterwards the server's
        // map no longer holds the uid.
        tap("1005", R.id.lt_bottom2, "成功");
        assertNull(server.data.doorOrders.get("1005"));
    }

    @Test
    public void showsTheServersMessageForAnUnknownOrder() throws Exception {
        // The server's failure message names the uid. The failure only shows a toast, so the
        // screen stays open with its default title.
        Activity activity = open("9999");
        waitFor(() -> ShadowToast.showedToast("订单不存在：9999"));
        assertFalse(activity.isFinishing());
        assertEquals("订单详情", activity.getTitle().toString());
    }
}
