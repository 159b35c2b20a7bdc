/*
 * Stand-in for the app's order server behind Utils.BaseUrl, which cannot be had here: it holds door-service
 * and delivery orders loaded from a JSON data file (stubs/orders.json), answers the app's form posts from
 * them and changes them as the calls say. Sign-in is not rebuilt: access_id is passed through unchecked.
 */
package orderserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Each request body is parsed as a URL-encoded form, routed by path in answer, and sent back as
 * JSON with status 200; handle is synchronized, so requests change the shared Data one at a time.
 * Door orders change deliveryState only by fixed steps: refuse 1→5, accept 1→2, confirm 4→3, and
 * deletion only from 3 or 5. List pages are filtered by orderState, with pageNumber counted from
 * 1.
 */
public class OrderServer {
    private static final String RUN_DOOR = "/api/delivery/runDoor/";
    private final Gson gson = new Gson();
    private final HttpServer server;
    public final Data data;

    public static class Data {
        public Map<String, Map<String, String>> doorOrders;
        public List<Map<String, String>> deliveryOrders;
    }

    /** Serves on localhost:port (0 for a free one) until stopped. */
    public OrderServer(int port, String dataFile) throws IOException {
        try (Reader reader = new FileReader(dataFile, UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new OrderServer(Integer.parseInt(args[0]), args[1]);
        System.out.println("order server on http://localhost:" + args[0] + "/ with " + args[1]);
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) form.put(URLDecoder.decode(keyValue[0], UTF_8), URLDecoder.decode(keyValue[1], UTF_8));
        }
        byte[] body = gson.toJson(answer(exchange.getRequestURI().getPath(), form)).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private Map<String, Object> answer(String path, Map<String, String> form) {
        if (path.equals("/api/delivery/order/getMyOrderList")) {
            int size = Integer.parseInt(form.get("pageSize"));
            List<Map<String, String>> page = data.deliveryOrders.stream()
                    .filter(order -> order.get("orderState").equals(form.get("orderState")))
                    .skip((Integer.parseInt(form.get("pageNumber")) - 1L) * size).limit(size)
                    .collect(Collectors.toList());
            return ok(Map.of("orderList", page));
        }
        if (!path.startsWith(RUN_DOOR)) return fail("未知接口：" + path);
        String uid = form.get("runDoorUid");
        Map<String, String> order = data.doorOrders.get(uid);
        if (order == null) return fail("订单不存在：" + uid);
        String state = order.get("deliveryState");
        switch (path.substring(RUN_DOOR.length())) {
            case "getOrderDetail":
                return ok(order);
            case "refuseOrder":
                return move(order, "1", "5");
            case "acceptOrder":
                return move(order, "1", "2");
            case "confirmOrder":
                return move(order, "4", "3");
            case "deleteOrder":
                if (!state.equals("3") && !state.equals("5")) return fail("订单状态" + state + "不能删除");
                data.doorOrders.remove(uid);
                return ok(null);
            default:
                return fail("未知接口：" + path);
        }
    }

    private Map<String, Object> move(Map<String, String> order, String from, String to) {
        if (!order.get("deliveryState").equals(from)) return fail("订单状态" + order.get("deliveryState") + "不能这样处理");
        order.put("deliveryState", to);
        return ok(null);
    }

    private static Map<String, Object> ok(Object result) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("success", true);
        answer.put("result", result);
        return answer;
    }

    private static Map<String, Object> fail(String message) {
        return Map.of("success", false, "message", message);
    }
}
