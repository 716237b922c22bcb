// Stand-in for the embedded browser, newer API: a browser: loads pages over HTTP with the engine's callbacks and shows their HTML in Swing's HTML view.
package com.teamdev.jxbrowser.browser;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.BadLocationException;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import com.teamdev.jxbrowser.browser.event.ConsoleMessageReceived;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.event.Observer;
import com.teamdev.jxbrowser.frame.Frame;
import com.teamdev.jxbrowser.js.ConsoleMessage;
import com.teamdev.jxbrowser.js.ConsoleMessageLevel;
import com.teamdev.jxbrowser.navigation.Navigation;
import com.teamdev.jxbrowser.navigation.NavigationException;
import com.teamdev.jxbrowser.navigation.event.FrameLoadFinished;
import com.teamdev.jxbrowser.net.Certificate;
import com.teamdev.jxbrowser.net.HttpHeader;
import com.teamdev.jxbrowser.net.Network;
import com.teamdev.jxbrowser.net.UrlRequest;
import com.teamdev.jxbrowser.net.callback.AuthenticateCallback;
import com.teamdev.jxbrowser.net.callback.BeforeStartTransactionCallback;
import com.teamdev.jxbrowser.net.callback.BeforeUrlRequestCallback;
import com.teamdev.jxbrowser.net.callback.VerifyCertificateCallback;

/**
 * A page load asks the StartNavigationCallback first (for each redirect too), then, per request,
 * calls the BeforeUrlRequestCallback and lets the BeforeStartTransactionCallback replace the
 * headers; it sends the engine's user agent and cookies, tells the VerifyCertificateCallback of an
 * https server's certificate and asks the AuthenticateCallback on 401/407. The HTML is shown on
 * the event thread, then FrameLoadFinished is fired. A failed load is told on the console
 * (WARNING). Links clicked in the page load like any URL. data: URLs are decoded in place.
 */
public final class Browser {

    private static final int MAX_REDIRECTS = 5;
    private static final Duration BACKGROUND_TIMEOUT = Duration.ofSeconds(60);
    private static final Pattern CHARSET = Pattern.compile("charset=([^;\\s]+)", Pattern.CASE_INSENSITIVE);

    private final Engine engine;
    private final Navigation navigation = new Navigation(this);
    private final Frame mainFrame = new Frame(this);
    private final JEditorPane pane = new JEditorPane();
    private final List<Observer<ConsoleMessageReceived>> consoleObservers = new CopyOnWriteArrayList<>();

    /**
     * Stand-in internal: engines build their browsers.
     */
    public Browser(Engine engine) {
        this.engine = engine;
        pane.setEditable(false);
        pane.setEditorKit(new HTMLEditorKit());
        pane.addHyperlinkListener(e -> {
            if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null) {
                loadInBackground(e.getURL().toString(), List.of());
            }
        });
    }

    public boolean isClosed() {
        // Always false in this stub, unlike JxBrowser, where it turns true once the browser is
        // closed.
        return false;
    }

    public Engine engine() {
        return engine;
    }

    public Navigation navigation() {
        return navigation;
    }

    public Optional<Frame> mainFrame() {
        // Always present in this stub; JxBrowser gives an empty Optional while the main frame is
        // not available.
        return Optional.of(mainFrame);
    }

    public void on(Class<ConsoleMessageReceived> eventType, Observer<ConsoleMessageReceived> observer) {
        // The event type is not checked: every observer is kept and told of console messages only.
        consoleObservers.add(observer);
    }

    /**
     * Stand-in internal: the view showing the pages.
     */
    public JEditorPane pane() {
        return pane;
    }

    /**
     * Stand-in internal: loads on a worker thread, the extra headers going with the first request; a
     * data: URL at once.
     */
    public void loadInBackground(String url, List<HttpHeader> extraHeaders) {
        if (url.startsWith("data:")) {
            load(url, extraHeaders, BACKGROUND_TIMEOUT);
            return;
        }
        Thread loader = new Thread(() -> {
            try {
                load(url, extraHeaders, BACKGROUND_TIMEOUT);
            } catch (NavigationException e) {
                // already told on the console
            }
        }, "Browser " + url);
        loader.setDaemon(true);
        loader.start();
    }

    /**
     * Stand-in internal: loads the URL on the calling thread, following redirects; the extra headers
     * go with the first request only.
     *
     * @throws NavigationException when the page cannot be loaded
     */
    public void load(String url, List<HttpHeader> extraHeaders, Duration timeout) {
        List<HttpHeader> headers = extraHeaders;
        for (int redirects = 0; redirects <= MAX_REDIRECTS; redirects++) {
            if (!navigation.mayStart(url)) {
                return;
            }
            try {
                if (url.startsWith("data:")) {
                    show(decodeDataUrl(url), null, url);
                    return;
                }
                HttpURLConnection connection = request(url, headers, (int) timeout.toMillis());
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                if (code / 100 == 3 && location != null) {
                    url = URI.create(url).resolve(location).toString();
                    headers = List.of();
                    continue;
                }
                if (code >= HttpURLConnection.HTTP_BAD_REQUEST) {
                    throw new IOException("the server answered HTTP " + code);
                }
                show(readBody(connection), new URL(url), url);
                return;
            } catch (IOException | IllegalArgumentException e) {
                String message = "Failed to load " + url + ": " + e.getMessage();
                ConsoleMessageReceived event = new ConsoleMessageReceived(
                        new ConsoleMessage(ConsoleMessageLevel.WARNING, message, url, 0));
                consoleObservers.forEach(observer -> observer.on(event));
                throw new NavigationException(message, e);
            }
        }
        throw new NavigationException("Too many redirects from " + url, null);
    }

    /**
     * Stand-in internal: shows the HTML on the event thread, links and images resolved against the
     * base (when not null), then fires FrameLoadFinished.
     */
    public void show(String html, URL base, String url) {
        Runnable show = () -> {
            HTMLEditorKit kit = (HTMLEditorKit) pane.getEditorKit();
            HTMLDocument document = (HTMLDocument) kit.createDefaultDocument();
            document.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
            if (base != null) {
                document.setBase(base);
            }
            try {
                kit.read(new StringReader(html), document, 0);
            } catch (IOException | BadLocationException e) {
                throw new IllegalStateException(e);
            }
            pane.setDocument(document);
            navigation.fireLoadFinished(new FrameLoadFinished(mainFrame, url));
        };
        if (SwingUtilities.isEventDispatchThread()) {
            show.run();
        } else {
            SwingUtilities.invokeLater(show);
        }
    }

    /**
     * Sends the request (once more with credentials when the AuthenticateCallback gives them on
     * 401/407) and returns the connection with its answer.
     */
    private HttpURLConnection request(String url, List<HttpHeader> extraHeaders, int timeoutMillis) throws IOException {
        Network network = engine.network();
        BeforeUrlRequestCallback beforeUrlRequest = network.callback(BeforeUrlRequestCallback.class);
        if (beforeUrlRequest != null) {
            // The callback's answer is dropped, so it cannot cancel or redirect the request as it
            // can in JxBrowser.
            beforeUrlRequest.on(new BeforeUrlRequestCallback.Params());
        }
        List<HttpHeader> headers = new ArrayList<>(extraHeaders);
        if (engine.options().userAgent() != null) {
            headers.add(HttpHeader.of("User-Agent", engine.options().userAgent()));
        }
        BeforeStartTransactionCallback beforeStart = network.callback(BeforeStartTransactionCallback.class);
        if (beforeStart != null) {
            List<HttpHeader> replaced = beforeStart.on(new BeforeStartTransactionCallback.Params(new UrlRequest(url), headers)).headers();
            headers = replaced != null ? replaced : headers;
        }
        URI uri = URI.create(url);
        CookieManager cookies = engine.cookieManager();
        String[] credentials = null;
        while (true) {
            HttpURLConnection connection = (HttpURLConnection) uri.toURL().openConnection();
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            for (HttpHeader header : headers) {
                connection.setRequestProperty(header.name(), header.value());
            }
            for (Map.Entry<String, List<String>> cookie : cookies.get(uri, Map.of()).entrySet()) {
                for (String value : cookie.getValue()) {
                    connection.addRequestProperty(cookie.getKey(), value);
                }
            }
            if (credentials != null) {
                connection.setRequestProperty(credentials[0], credentials[1]);
            }
            int code = connection.getResponseCode();
            cookies.put(uri, connection.getHeaderFields());
            VerifyCertificateCallback verify = network.callback(VerifyCertificateCallback.class);
            if (verify != null && connection instanceof HttpsURLConnection) {
                java.security.cert.Certificate[] chain = ((HttpsURLConnection) connection).getServerCertificates();
                X509Certificate first = chain.length > 0 && chain[0] instanceof X509Certificate ? (X509Certificate) chain[0] : null;
                // Asked only after the JDK has accepted the chain and the answer has come, and its
                // response is ignored, so unlike JxBrowser it can neither reject a certificate nor
                // accept one the JDK refuses; a refused chain fails the load earlier with an SSL
                // error.
                verify.on(new VerifyCertificateCallback.Params(new Certificate(first)));
            }
            AuthenticateCallback authenticate = network.callback(AuthenticateCallback.class);
            boolean proxy = code == HttpURLConnection.HTTP_PROXY_AUTH;
            if (credentials == null && authenticate != null && (proxy || code == HttpURLConnection.HTTP_UNAUTHORIZED)) {
                AuthenticateCallback.Action tell = new AuthenticateCallback.Action();
                authenticate.on(new AuthenticateCallback.Params(proxy), tell);
                if (tell.credentials() != null) {
                    credentials = new String[] { proxy ? "Proxy-Authorization" : "Authorization",
                            "Basic " + Base64.getEncoder().encodeToString(tell.credentials().getBytes(StandardCharsets.UTF_8)) };
                    continue;
                }
            }
            return connection;
        }
    }

    private static String readBody(HttpURLConnection connection) throws IOException {
        Matcher charset = CHARSET.matcher(String.valueOf(connection.getContentType()));
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), charset.find() ? Charset.forName(charset.group(1)) : StandardCharsets.UTF_8);
        }
    }

    /**
     * data:[type][;charset=x][;base64],data
     */
    private static String decodeDataUrl(String url) {
        int comma = url.indexOf(',');
        if (comma < 0) {
            throw new IllegalArgumentException("no ',' in the data: URL");
        }
        String header = url.substring(5, comma);
        Matcher charset = CHARSET.matcher(header);
        Charset cs = charset.find() ? Charset.forName(charset.group(1)) : StandardCharsets.UTF_8;
        String data = url.substring(comma + 1);
        return header.endsWith(";base64") ? new String(Base64.getDecoder().decode(data), cs) : URLDecoder.decode(data, cs);
    }
}
