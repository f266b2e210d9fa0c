// Stand-in for the report server and the log server: one local HTTP server on 127.0.0.1 that answers
// the report requests (/report/*) from what it was sent, records LogModel's uploads (/log/*) and
// records every request for tests. Orders are never paid by it; only markPaid pays one.
package com.qc.stub;

import android.content.Context;

import com.sdk.reported.util.ChannelMetaData;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class LocalServer {

    /**
     * One request as the server received it: form (POST) or query (GET) parameters, decoded.
     */
    public static class Received {
        public final String method;
        public final String path;
        public final Map<String, String> params;

        Received(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }
    }

    private static LocalServer instance;

    private final List<Received> records = new ArrayList<>();
    /** openid -> rid, kept so the same openid always gets the same rid. */
    private final Map<String, String> rids = new HashMap<>();
    /** cno -> order {cno, price, productName, status}; status 1 unpaid, 2 paid. */
    private final Map<String, JSONObject> orders = new HashMap<>();

    /**
     * Starts the server once per process and returns it. The port is the system property
     * local.server.port, else the port of OK_REPORT_URL.
     */
    public static synchronized LocalServer start(Context context) {
        if (instance == null) {
            int port = Integer.getInteger("local.server.port",
                    URI.create(ChannelMetaData.getOkReportUrl(context)).getPort());
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                final LocalServer localServer = new LocalServer();
                server.createContext("/", localServer::handle);
                server.start();
                instance = localServer;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    public static LocalServer get() {
        return instance;
    }

    /**
     * What was recorded for exactly this path, in the order it arrived.
     */
    public List<Received> received(String path) {
        synchronized (records) {
            List<Received> result = new ArrayList<>();
            for (Received r : records) {
                if (r.path.equals(path)) result.add(r);
            }
            return result;
        }
    }

    /**
     * Waits until at least count requests were recorded for the path or the timeout passes, then
     * returns what was recorded for it (fewer than count on timeout).
     */
    public List<Received> await(String path, int count, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (records) {
            long left = timeoutMs;
            while (received(path).size() < count && left > 0) {
                try {
                    records.wait(left);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
                left = end - System.currentTimeMillis();
            }
            return received(path);
        }
    }

    /**
     * Marks the order paid (status 2); an unknown cno changes nothing.
     */
    public synchronized void markPaid(String cno) {
        JSONObject order = orders.get(cno);
        if (order != null) {
            try {
                order.put("status", 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handle(HttpExchange exchange) {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String raw = "GET".equals(method) ? exchange.getRequestURI().getRawQuery() : readBody(exchange.getRequestBody());
            Map<String, String> params = parseParams(raw);
            synchronized (records) {
                records.add(new Received(method, path, params));
                records.notifyAll();
            }
            JSONObject answer = answer(path, params);
            System.out.println("LocalServer " + method + " " + path + " " + params + " -> " + answer);
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    /**
     * The {"code","msg","data"} answer for one request, computed from its parameters.
     */
    private synchronized JSONObject answer(String path, Map<String, String> params) throws Exception {
        JSONObject data = new JSONObject();
        if ("/report/login".equals(path)) {
            String openid = "";
            try {
                openid = new JSONObject(params.getOrDefault("tp_data", "")).optString("openid");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (openid.isEmpty()) return envelope(1, "openid missing", null);
            String rid = rids.get(openid);
            boolean isNew = rid == null;
            if (isNew) {
                rid = String.valueOf(10001 + rids.size());
                rids.put(openid, rid);
            }
            data.put("rid", rid).put("isnew", isNew ? "1" : "0").put("token", UUID.randomUUID().toString());
        } else if ("/report/pay".equals(path)) {
            String cno = "C" + (100001 + orders.size());
            String price = params.getOrDefault("price", "");
            String productName = params.getOrDefault("product_name", "");
            orders.put(cno, new JSONObject().put("cno", cno).put("price", price)
                    .put("productName", productName).put("status", 1));
            data.put("cno", cno).put("price", price).put("productName", productName);
        } else if ("/report/order".equals(path)) {
            JSONObject order = orders.get(params.get("cno"));
            if (order == null) return envelope(1, "unknown cno", null);
            data.put("cno", order.get("cno")).put("status", order.get("status")).put("price", order.get("price"));
        } else if (!"/report/role".equals(path) && !"/report/activate".equals(path) && !path.startsWith("/log/")) {
            return envelope(404, "unknown path " + path, null);
        }
        return envelope(0, "ok", data);
    }

    private static JSONObject envelope(int code, String msg, JSONObject data) throws Exception {
        return new JSONObject().put("code", code).put("msg", msg).put("data", data == null ? new JSONObject() : data);
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) > 0) {
            body.write(buffer, 0, len);
        }
        return new String(body.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Decodes "a=1&b=x%20y" into {a=1, b=x y}, keeping the order; null or "" gives an empty map.
     */
    private static Map<String, String> parseParams(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return params;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }
}
