/*
 * Stand-in for the embedded browser, older API (com.teamdev.jxbrowser.chromium): a browser is a
 * renderer, so this one shows pages in Swing's own HTML view (JEditorPane). loadHTML shows the
 * given HTML; loadURL fetches the address over HTTP(S) with the extra request headers, following
 * redirects itself so the LoadHandler is asked about every address.
 */
package com.teamdev.jxbrowser.chromium;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLException;
import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Loads pages and shows them in its pane. Loads run on a thread of their own; the page of the
 * latest load is the one shown.
 */
public class Browser {

	/**
	 * Gives up after 10 redirects; Chromium follows up to 20.
	 */
	private static final int MAX_REDIRECTS = 10;

	private final JEditorPane pane = new JEditorPane();
	private final AtomicInteger latestLoad = new AtomicInteger();
	private volatile LoadHandler loadHandler;

	public Browser() {
		this(BrowserType.LIGHTWEIGHT);
	}

	/**
	 * @param type the kind of browser; every kind renders in Swing's HTML view here
	 */
	public Browser(BrowserType type) {
		pane.setEditable(false);
		pane.setContentType("text/html");
	}

	/**
	 * The Swing view showing the page, for {@link com.teamdev.jxbrowser.chromium.swing.BrowserView}.
	 */
	public JEditorPane getPane() {
		return pane;
	}

	public void setLoadHandler(LoadHandler handler) {
		loadHandler = handler;
	}

	/**
	 * Releases the browser: a load still running shows nothing any more.
	 */
	public void dispose() {
		latestLoad.incrementAndGet();
	}

	public void loadHTML(String html) {
		show(latestLoad.incrementAndGet(), html, null);
	}

	/**
	 * Fetches the address in the background and shows the answer. The load stops where the
	 * LoadHandler cancels it, or at an untrusted certificate it does not accept.
	 */
	public void loadURL(LoadURLParams params) {
		final int load = latestLoad.incrementAndGet();
		Thread loader = new Thread(() -> {
			String address = params.getURL();
			try {
				String post = params.getPostData();
				for (int hop = 0; hop <= MAX_REDIRECTS; hop++) {
					LoadHandler handler = loadHandler;
					if (handler != null && handler.onLoad(new LoadParams(address))) {
						return;
					}
					HttpURLConnection connection = connect(address, params.getExtraHeaders(), post);
					if (connection == null) {
						return;
					}
					String location = connection.getHeaderField("Location");
					int status = connection.getResponseCode();
					if (status / 100 == 3 && location != null) {
						address = new URL(new URL(address), location).toString();
						post = null;
						connection.disconnect();
						continue;
					}
					show(load, read(connection, status), new URL(address));
					return;
				}
				throw new IOException("Too many redirects");
			} catch (IOException e) {
				show(load, "<html><body>Unable to load " + address + ": " + e.getMessage() + "</body></html>", null);
			}
		}, "Browser loader");
		loader.setDaemon(true);
		loader.start();
	}

	/**
	 * Sends the request and waits for the answer's status. Returns null when the server's certificate
	 * is not trusted: the LoadHandler is told, and the load stops whatever it answers, as the
	 * stand-in keeps to the JDK's trust store.
	 */
	private HttpURLConnection connect(String address, String extraHeaders, String post) throws IOException {
		URLConnection opened = new URL(address).openConnection();
		// Only http and https load here; Chromium also opens file: and other schemes.
		if (!(opened instanceof HttpURLConnection)) {
			throw new IOException("Not an HTTP address");
		}
		HttpURLConnection connection = (HttpURLConnection) opened;
		connection.setInstanceFollowRedirects(false);
		for (String header : extraHeaders == null ? new String[0] : extraHeaders.split("\r?\n")) {
			int colon = header.indexOf(':');
			if (colon > 0) {
				connection.setRequestProperty(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
			}
		}
		try {
			if (post != null && !post.isEmpty()) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				try (OutputStream out = connection.getOutputStream()) {
					out.write(post.getBytes(StandardCharsets.UTF_8));
				}
			}
			connection.getResponseCode();
			return connection;
		} catch (SSLException e) {
			LoadHandler handler = loadHandler;
			if (handler != null) {
				handler.onCertificateError(new CertificateErrorParams(address));
			}
			return null;
		}
	}

	private static String read(HttpURLConnection connection, int status) throws IOException {
		Charset charset = StandardCharsets.UTF_8;
		String type = connection.getContentType();
		int at = type == null ? -1 : type.toLowerCase().indexOf("charset=");
		if (at >= 0) {
			charset = Charset.forName(type.substring(at + 8).replace("\"", "").trim());
		}
		try (InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
			return in == null ? "" : new String(in.readAllBytes(), charset);
		}
	}

	/**
	 * Shows the HTML on Swing's thread, unless a later load has begun; base resolves relative
	 * addresses in the page.
	 */
	private void show(int load, String html, URL base) {
		SwingUtilities.invokeLater(() -> {
			if (load != latestLoad.get()) {
				return;
			}
			HTMLEditorKit kit = (HTMLEditorKit) pane.getEditorKit();
			HTMLDocument document = (HTMLDocument) kit.createDefaultDocument();
			document.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
			document.setBase(base);
			try {
				// Swing's view runs no JavaScript and renders only HTML 3.2 with basic CSS, unlike
				// Chromium.
				kit.read(new StringReader(html), document, 0);
			} catch (IOException | javax.swing.text.BadLocationException e) {
				return;
			}
			pane.setDocument(document);
		});
	}
}
