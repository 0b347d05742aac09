// Stand-in for the SMS gateway behind SmsApiHelper: a small HTTP server on 127.0.0.1 that takes
// GET /sms/push?apikey=&type=&sender=&to=&message=, keeps each message in memory for whoever started it,
// and answers {"status":"success"}, or {"status":"error"} when a field is missing or empty.
package sms.gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmsGateway {

    public static class Sms {
        public final String to;
        public final String text;

        Sms(String to, String text) {
            this.to = to;
            this.text = text;
        }
    }

    private final HttpServer server;
    public final List<Sms> messages = new CopyOnWriteArrayList<>();

    /** Starts the gateway on the given loopback port (0: a free one). */
    public SmsGateway(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/sms/push", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> params = new HashMap<>();
                String query = exchange.getRequestURI().getRawQuery();
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) {
                        params.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                    }
                }
                String status = "success";
                for (String key : new String[]{"apikey", "type", "sender", "to", "message"}) {
                    String value = params.get(key);
                    if (value == null || value.isEmpty()) {
                        status = "error";
                    }
                }
                if (status.equals("success")) {
                    messages.add(new Sms(params.get("to"), params.get("message")));
                }
                byte[] body = ("{\"status\":\"" + status + "\"}").getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
