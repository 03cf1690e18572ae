/*
 * Runs the application's web directory in an embedded Jetty server on a free loopback port with
 * JSP support, and sends it requests from one HTTP client that keeps cookies and follows
 * redirects. Tests create one runner, call get and post with paths under /hostaccess, then close
 * it; all requests share the cookie store, so they fall in one servlet session, in call order.
 */
package com.ibm.hats.runtime;

import java.net.CookieManager;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/** The web application (app/src/main/webapp) in a Jetty container on loopback, and a browser-like client. */
final class WebAppRunner implements AutoCloseable {
    private final Server server;
    private final HttpClient client;
    final String base;

    WebAppRunner() throws Exception {
        // Port 0 lets the system choose a free port; base reads the real port after start.
        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        WebAppContext context = new WebAppContext("src/main/webapp", "/hostaccess");
        // With parent-first loading, the web application uses the test's own runtime classes, so
        // static state a test changes is the state the servlets see.
        context.setParentLoaderPriority(true);
        // A failure while starting servlets makes server.start() throw.
        context.setThrowUnavailableOnStartupException(true);
        // Jasper's initializer, the instance manager it expects and the starter that runs
        // initializers at context start let the JSPs compile and run.
        context.setAttribute("org.eclipse.jetty.containerInitializers",
                Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
        context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
        context.addBean(new ServletContainerInitializersStarter(context), true);
        server.setHandler(context);
        server.start();
        base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        client = HttpClient.newBuilder().cookieHandler(new CookieManager())
                .followRedirects(HttpClient.Redirect.NORMAL).build();
    }

    HttpResponse<String> get(String path) throws Exception {
        return client.send(HttpRequest.newBuilder(URI.create(base + path)).GET().build(),
                HttpResponse.BodyHandlers.ofString());
    }

    HttpResponse<String> post(String path, Map<String, String> form) throws Exception {
        // Pairs are URL-encoded in map order, so {"in_1_0": "", "COMMAND": "[pf2]"} becomes
        // "in_1_0=&COMMAND=%5Bpf2%5D".
        String body = form.entrySet().stream()
                .map(e -> URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "="
                        + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&"));
        return client.send(HttpRequest.newBuilder(URI.create(base + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
    }

    @Override public void close() throws Exception {
        server.stop();
    }
}
