// Stand-in for the app's content servers: a small JDK-only HTTPS server answering every host from a data folder.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers {@code https://HOST/PATH?QUERY} with the file {@code <data>/<HOST>/<PATH>}.
 *
 * <ul>
 *   <li>Query variants: for each query parameter, in request order, the file
 *       {@code <data>/<HOST>/<PATH>@<name>=<value>} is tried first; the first one that exists wins,
 *       else the plain file. Values that are not a plain word (letters, digits, {@code _ . - space},
 *       e.g. a signed/encoded {@code token}) are skipped.</li>
 *   <li>A path ending in {@code /} is answered with {@code index.html} in that folder.</li>
 *   <li>Missing file: 404. Content-Type from the extension of the plain path ({@code .php} is JSON).</li>
 *   <li>Every POST, and every request to {@code script.google.com} or {@code docs.google.com}
 *       (score and feedback submissions), is kept: one line
 *       {@code METHOD<TAB>PATH<TAB>QUERY<TAB>BODY} (query and form body url-decoded, newlines escaped)
 *       appended to {@code <data>/received/<HOST>.log}, and answered 200 (the data file if one exists,
 *       else a short body).</li>
 * </ul>
 *
 * Key: {@code stubs/server/keystore.jks} (password {@code changeit}), looked up from the working
 * directory and its parents; {@code -Dstubserver.keystore=FILE} overrides it.
 *
 * Command line: {@code java stubs/server/src/stubserver/ContentServer.java <dataDir> [port]}.
 */
public final class ContentServer {

    public static final int DEFAULT_PORT = 443;
    public static final String KEYSTORE_PASSWORD = "changeit";
    private static final String KEYSTORE_RELATIVE = "stubs/server/keystore.jks";
    private static final Pattern PLAIN_WORD = Pattern.compile("[\\p{L}\\p{N}_\\-][\\p{L}\\p{N}_.\\- ]{0,99}");

    private static ContentServer running;

    private final HttpsServer server;
    private final ExecutorService executor;
    private final int port;
    private volatile Path dataDir;

    private ContentServer(Path dataDir, int port) throws IOException {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        this.port = port;
        SSLContext ssl = sslContext();
        // It binds the loopback address only, so unlike the hosts it answers for, it can be
        // reached only from this machine.
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl) {
            @Override
            public void configure(HttpsParameters params) {
                params.setSSLParameters(getSSLContext().getDefaultSSLParameters());
            }
        });
        AtomicInteger n = new AtomicInteger();
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stubserver-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    // ------------------------------------------------------------------ public API

    /** Starts the server on port 443, or re-points the running one at {@code dataDir}. */
    public static ContentServer start(Path dataDir) {
        return start(dataDir, DEFAULT_PORT);
    }

    /**
     * Starts the server on {@code port}; if one already runs in this JVM on that port it is reused and
     * re-pointed at {@code dataDir} (one on another port is stopped first).
     */
    public static synchronized ContentServer start(Path dataDir, int port) {
        if (running != null) {
            if (running.port == port) {
                running.dataDir = dataDir.toAbsolutePath().normalize();
                return running;
            }
            running.stop();
        }
        try {
            running = new ContentServer(dataDir, port);
        } catch (IOException e) {
            throw new IllegalStateException("content server could not start on 127.0.0.1:" + port, e);
        }
        return running;
    }

    /** The log file that keeps what was posted or submitted to {@code host}. */
    public Path received(String host) {
        return dataDir.resolve("received").resolve(host.toLowerCase(Locale.ROOT) + ".log");
    }

    public Path dataDir() {
        return dataDir;
    }

    public int port() {
        return port;
    }

    public void stop() {
        synchronized (ContentServer.class) {
            if (running == this) {
                running = null;
            }
        }
        server.stop(0);
        executor.shutdownNow();
        try {
            executor.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1 || args.length > 2) {
            System.err.println("usage: java stubs/server/src/stubserver/ContentServer.java <dataDir> [port]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        ContentServer s = start(Paths.get(args[0]), port);
        System.out.println("content server on https://127.0.0.1:" + port + "/ serving " + s.dataDir);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ request handling

    private void handle(HttpExchange exchange) throws IOException {
        try (HttpExchange ex = exchange) {
            Path data = dataDir;
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String host = host(ex);
            URI uri = ex.getRequestURI();
            String path = uri.getPath() == null ? "/" : uri.getPath();
            String rawQuery = uri.getRawQuery();
            byte[] body = readAll(ex.getRequestBody());

            boolean submission = method.equals("POST")
                    || host.equals("script.google.com") || host.equals("docs.google.com");
            if (submission) {
                keep(data, host, method, path, rawQuery, body,
                        ex.getRequestHeaders().getFirst("Content-Type"));
            }

            Path file;
            try {
                file = find(data, host, path, rawQuery);
            } catch (java.nio.file.InvalidPathException e) {
                file = null;
            }
            if (file == null) {
                if (submission) {
                    send(ex, method, 200, "text/plain; charset=utf-8", "OK\n".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, method, 404, "text/plain; charset=utf-8",
                            ("no file for " + host + path + "\n").getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            byte[] content = Files.readAllBytes(file);
            send(ex, method, 200, contentType(lastSegment(path.endsWith("/") ? path + "index.html" : path), content),
                    content);
        }
    }

    private static String host(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Host");
        if (h == null || h.isEmpty()) {
            return "localhost";
        }
        h = h.trim().toLowerCase(Locale.ROOT);
        if (h.startsWith("[")) { // IPv6 literal
            int end = h.indexOf(']');
            return end > 0 ? h.substring(0, end + 1) : h;
        }
        int colon = h.indexOf(':');
        return colon >= 0 ? h.substring(0, colon) : h;
    }

    /** The variant file or the plain file for host + path, or null. Never leaves the host folder. */
    private static Path find(Path data, String host, String path, String rawQuery) {
        if (host.isEmpty() || host.contains("/") || host.contains("\\") || host.startsWith(".")) {
            return null;
        }
        Path hostDir = data.resolve(host).normalize();
        String rel = path.startsWith("/") ? path.substring(1) : path;
        if (rel.isEmpty() || rel.endsWith("/")) {
            rel = rel + "index.html";
        }
        Path plain = hostDir.resolve(rel).normalize();
        if (!plain.startsWith(hostDir) || plain.equals(hostDir)) {
            return null;
        }
        for (String[] p : params(rawQuery)) {
            if (!PLAIN_WORD.matcher(p[0]).matches() || !PLAIN_WORD.matcher(p[1]).matches()) {
                continue;
            }
            Path variant = plain.resolveSibling(plain.getFileName() + "@" + p[0] + "=" + p[1]);
            if (Files.isRegularFile(variant)) {
                return variant;
            }
        }
        return Files.isRegularFile(plain) ? plain : null;
    }

    private static List<String[]> params(String rawQuery) {
        List<String[]> out = new ArrayList<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return out;
        }
        for (String part : rawQuery.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String name = eq >= 0 ? part.substring(0, eq) : part;
            String value = eq >= 0 ? part.substring(eq + 1) : "";
            out.add(new String[] {decode(name), decode(value)});
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private void keep(Path data, String host, String method, String path, String rawQuery, byte[] body,
                      String contentType) throws IOException {
        String text = new String(body, StandardCharsets.UTF_8);
        boolean form = contentType == null
                || contentType.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded");
        String line = method + "\t" + path + "\t" + oneLine(rawQuery == null ? "" : decode(rawQuery)) + "\t"
                + oneLine(form ? decode(text) : text) + "\n";
        Path log = data.resolve("received").resolve(host + ".log");
        synchronized (ContentServer.class) {
            Files.createDirectories(log.getParent());
            Files.write(log, line.getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND, StandardOpenOption.WRITE);
        }
    }

    private static String oneLine(String s) {
        return s.replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n").replace("\t", "\\t");
    }

    private static void send(HttpExchange ex, String method, int status, String type, byte[] body)
            throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = method.equals("HEAD");
        if (head) {
            ex.getResponseHeaders().set("Content-Length", Integer.toString(body.length));
        }
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            return input.readAllBytes();
        }
    }

    private static String lastSegment(String path) {
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    /** By the extension of the requested name; a name without one is sniffed (PNG, JPEG, JSON). */
    static String contentType(String name, byte[] content) {
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        switch (ext) {
            case "json":
            case "php":
                return "application/json; charset=utf-8";
            case "png":
                return "image/png";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            case "mp3":
                return "audio/mpeg";
            case "ogg":
                return "audio/ogg";
            case "wav":
                return "audio/wav";
            case "html":
            case "htm":
                return "text/html; charset=utf-8";
            case "txt":
                return "text/plain; charset=utf-8";
            case "":
                return sniff(content);
            default:
                return "application/octet-stream";
        }
    }

    private static String sniff(byte[] c) {
        if (c.length >= 8 && (c[0] & 0xff) == 0x89 && c[1] == 'P' && c[2] == 'N' && c[3] == 'G') {
            return "image/png";
        }
        if (c.length >= 3 && (c[0] & 0xff) == 0xff && (c[1] & 0xff) == 0xd8 && (c[2] & 0xff) == 0xff) {
            return "image/jpeg";
        }
        for (byte b : c) {
            if (b == ' ' || b == '\n' || b == '\r' || b == '\t') {
                continue;
            }
            return b == '{' || b == '[' ? "application/json; charset=utf-8" : "application/octet-stream";
        }
        return "application/octet-stream";
    }

    // ------------------------------------------------------------------ TLS

    private static SSLContext sslContext() throws IOException {
        Path ks = keystorePath();
        try (InputStream in = Files.newInputStream(ks)) {
            KeyStore store = KeyStore.getInstance("JKS");
            store.load(in, KEYSTORE_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, KEYSTORE_PASSWORD.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("cannot load key store " + ks, e);
        }
    }

    /** {@code -Dstubserver.keystore}, else stubs/server/keystore.jks under the working directory or a parent. */
    private static Path keystorePath() throws IOException {
        String prop = System.getProperty("stubserver.keystore");
        if (prop != null && !prop.isEmpty()) {
            return Paths.get(prop);
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve(KEYSTORE_RELATIVE);
            if (Files.isRegularFile(candidate)) {
                return candidate;
            }
        }
        throw new IOException(KEYSTORE_RELATIVE + " not found from " + Paths.get("").toAbsolutePath()
                + " (set -Dstubserver.keystore=FILE)");
    }
}
