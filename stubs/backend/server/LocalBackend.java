// Stand-in for the app's backend servers (the data-core cloud of moments, user settings and push
// registrations, the consent service, the insurer and partner APIs, identity token exchange and the
// voice-assistant skill and pairing service, the e-commerce service, the general config, the
// content delivery service, product registration and product data, and Amazon's replenishment
// service (DRS) with its token service), which can't be had here. One
// small HTTPS server on a free loopback port, in this process: it keeps what the app sends in
// memory and answers from that and from the data files under data/ beside it.
// Sign-in is a plain stand-in (any bearer token is taken as given, tokens it hands out are random),
// and payment never takes money: an order stays unpaid.
//
// start() publishes the base URL as the system property backend.url; the settings files of the
// AppInfra stand-in (service discovery, app configuration) name the services as ${backend.url}/...,
// so the app reaches this server through its own settings. It also sets config.url, where the app's
// general config files are fetched (APIClient.BASE_URL_CONFIG), and drs.url and amazon.api.url, the
// two bases of Amazon's replenishment calls (DrsClient). The code uses HTTPS connections
// (DataSender casts to HttpsURLConnection), so the server has a self-signed certificate for
// localhost made at start, and start() makes this process trust it.
package backend.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class LocalBackend {
    /** The system property that holds the base URL while the server runs. */
    public static final String URL_PROPERTY = "backend.url";
    private static final String HOST = "localhost";

    private static LocalBackend running;
    /**
     * The certificate (PEM) and port, kept for the whole process (in system properties, which every
     * test sandbox's copy of this class shares): a server started again answers at the same address
     * with the same certificate, which the process trusts already.
     */
    private static final String CERTIFICATE_PROPERTY = "backend.certificate";
    private static final String PORT_PROPERTY = "backend.port";

    private final HttpsServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private final List<Route> routes = new ArrayList<>();

    /** Starts the server unless it runs already; returns its base URL, such as https://localhost:41234. */
    public static synchronized String start() {
        if (running == null) {
            try {
                running = new LocalBackend();
            } catch (IOException | GeneralSecurityException e) {
                throw new IllegalStateException("local backend could not start", e);
            }
        }
        // Set again on each call: a test sandbox's copy of this class may have stopped its own server
        // and cleared them while this one runs on.
        System.setProperty(URL_PROPERTY, running.baseUrl);
        System.setProperty("config.url", running.baseUrl + "/config/");
        System.setProperty("drs.url", running.baseUrl);
        System.setProperty("amazon.api.url", running.baseUrl);
        return running.baseUrl;
    }

    /**
     * Stops the server and forgets everything it kept but its port, which a restart takes again: the app
     * looked the server up there once (another sandbox's copy of this class may have moved the port property).
     */
    public static synchronized void stop() {
        if (running != null) {
            System.setProperty(PORT_PROPERTY, String.valueOf(running.server.getAddress().getPort()));
            running.server.stop(0);
            running.executor.shutdownNow();
            running = null;
            System.clearProperty(URL_PROPERTY);
        }
    }

    /** The base URL of the running server, or null. */
    public static synchronized String baseUrl() {
        return running == null ? null : running.baseUrl;
    }

    private LocalBackend() throws IOException, GeneralSecurityException {
        if (System.getProperty(CERTIFICATE_PROPERTY) == null) {
            HeldCertificate made = new HeldCertificate.Builder()
                    .commonName(HOST)
                    .addSubjectAlternativeName(HOST)
                    .build();
            System.setProperty(CERTIFICATE_PROPERTY, made.certificatePem() + made.privateKeyPkcs8Pem());
        }
        HeldCertificate certificate = HeldCertificate.decode(System.getProperty(CERTIFICATE_PROPERTY));
        HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder()
                .heldCertificate(certificate)
                .build();
        InetAddress address = InetAddress.getByName(HOST);
        HttpsServer created;
        try {
            created = HttpsServer.create(new InetSocketAddress(address, Integer.getInteger(PORT_PROPERTY, 0)), 0);
        } catch (BindException e) {
            created = HttpsServer.create(new InetSocketAddress(address, 0), 0);
        }
        server = created;
        System.setProperty(PORT_PROPERTY, String.valueOf(server.getAddress().getPort()));
        server.setHttpsConfigurator(new HttpsConfigurator(serverCertificates.sslContext()));
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "local-backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        baseUrl = "https://" + HOST + ":" + server.getAddress().getPort();
        trust(certificate);

        new DataCoreService().register(this);
        new ConsentService().register(this);
        new InsuranceService().register(this);
        new IdentityService(baseUrl).register(this);
        new CommerceService().register(this);
        new ConfigService().register(this);
        new ContentService().register(this);
        new ProductRegistrationService().register(this);
        new ProductDataService().register(this);
        new SessionService().register(this);
        new DrsService().register(this);

        server.createContext("/", this::dispatch);
        server.start();
    }

    /**
     * Adds a route: the method and a pattern that the end of the request path must match. The
     * services' paths sit under whatever base path the settings give them, so only the end counts.
     */
    void on(String method, String pathEnd, Handler handler) {
        routes.add(new Route(method, Pattern.compile("(?:.*)" + pathEnd), handler));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = answer(exchange);
        } catch (RuntimeException e) {
            reply = Reply.error(400, e.getMessage() == null ? e.toString() : e.getMessage());
        }
        byte[] body = reply.bytes != null ? reply.bytes
                : reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        if (reply.body != null || reply.bytes != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        }
        boolean noBody = reply.status == 204 || "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.status, noBody ? -1 : body.length);
        if (!noBody) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private Reply answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(path);
            if (!matcher.matches()) {
                continue;
            }
            pathKnown = true;
            if (route.method.equals(exchange.getRequestMethod())) {
                return route.handler.handle(new Call(exchange, matcher));
            }
        }
        return pathKnown ? Reply.error(405, "method not allowed") : Reply.error(404, "no such resource: " + path);
    }

    /**
     * Makes this process trust the certificate: HttpsURLConnection and SSLContext.getDefault() at
     * once, and OkHttp (which reads the default trust store) through a trust store file.
     */
    private static void trust(HeldCertificate certificate) throws IOException, GeneralSecurityException {
        HandshakeCertificates clientCertificates = new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate())
                .build();
        SSLContext context = clientCertificates.sslContext();
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        context.getSocketFactory().createSocket().close();

        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry(HOST, certificate.certificate());
        File file = File.createTempFile("local-backend", ".p12");
        file.deleteOnExit();
        char[] password = "local-backend".toCharArray();
        try (FileOutputStream out = new FileOutputStream(file)) {
            store.store(out, password);
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", new String(password));
    }

    interface Handler {
        Reply handle(Call call) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }
}
