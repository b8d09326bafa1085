package com.lanvazo.server;

/*
 * Stand-in for the app's server, on 127.0.0.1 port 80: keeps and prints each device registration;
 * answers 200 when app_id and device_registeration_id are posted, else 400. Runs alone too.
 */

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.*;
import java.util.*;

public class RegisterServer implements HttpHandler {
    public static final List<Map<String, String>> registrations = new Vector<Map<String, String>>();

    public static void main(String[] args) throws IOException {
        start();
    }

    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/android_device_register.php", new RegisterServer());
        server.start();
        return server;
    }

    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String field : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
            String[] pair = field.split("=", 2);
            if (pair.length == 2) {
                form.put(URLDecoder.decode(pair[0], "UTF-8"), URLDecoder.decode(pair[1], "UTF-8"));
            }
        }
        boolean complete = form.containsKey("app_id") && form.containsKey("device_registeration_id");
        if (complete) {
            registrations.add(form);
        }
        System.out.println(form + (complete ? " registered" : " refused"));
        exchange.sendResponseHeaders(complete ? 200 : 400, -1);
        exchange.close();
    }
}
