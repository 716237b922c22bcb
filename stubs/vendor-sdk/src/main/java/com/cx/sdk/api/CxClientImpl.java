// Stand-in for the scanning server maker's SDK: the client, over HTTP against the stand-in server
// (stubs/server). login() takes no credentials from its caller, so it asks for them in a small
// modal Swing window of its own; when the system properties cx.sdk.user and cx.sdk.password are
// both set (tests, scripted runs) it uses them instead and shows no window.
package com.cx.sdk.api;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import com.cx.sdk.api.dtos.SessionDTO;
import com.cx.sdk.domain.entities.ProxyParams;
import com.cx.sdk.domain.exceptions.SdkException;

/**
 * SDK client. Paths under /cxrestapi of the configured server:
 * <ul>
 * <li>POST auth/identity/connect/token: form grant_type=password (username, password) or
 * grant_type=refresh_token (refresh_token), with client_id; answers a flat JSON object with
 * access_token, refresh_token, expires_in (seconds), session_id, is_scanner,
 * allowed_to_modify_result_details, allowed_to_change_not_exploitable</li>
 * <li>POST auth/logout with the Bearer access token</li>
 * <li>GET system/version: 200 when the service is available</li>
 * </ul>
 */
public class CxClientImpl implements CxClient {

	private static final String USER_PROPERTY = "cx.sdk.user";
	private static final String PASSWORD_PROPERTY = "cx.sdk.password";

	private static final String TOKEN_PATH = "/cxrestapi/auth/identity/connect/token";
	private static final String LOGOUT_PATH = "/cxrestapi/auth/logout";
	private static final String VERSION_PATH = "/cxrestapi/system/version";

	/** A "key": value pair of a flat JSON object; the value is a string or a bare word/number. */
	private static final Pattern JSON_PAIR = Pattern.compile("\"([^\"]+)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[^,}\\s]+)");

	private final SdkConfiguration configuration;
	private final String baseUrl;
	/** Access token of the last sign-in or renewal, for logout(). */
	private String accessToken;

	private CxClientImpl(SdkConfiguration configuration) {
		this.configuration = configuration;
		String url = configuration.getServerUrl().toString();
		this.baseUrl = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
	}

	public static CxClient createNewInstance(SdkConfiguration configuration) {
		return new CxClientImpl(configuration);
	}

	@Override
	public SessionDTO login() throws SdkException {
		String user = System.getProperty(USER_PROPERTY);
		String password = System.getProperty(PASSWORD_PROPERTY);
		if (user == null || password == null) {
			String[] credentials = askCredentials();
			user = credentials[0];
			password = credentials[1];
		}
		return requestToken("grant_type=password&username=" + encode(user) + "&password=" + encode(password),
				"Login failed", "wrong user name or password");
	}

	@Override
	public void logout() throws SdkException {
		if (accessToken == null) {
			return;
		}
		String token = accessToken;
		accessToken = null;
		try {
			HttpURLConnection connection = open(LOGOUT_PATH);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Authorization", "Bearer " + token);
			connection.setDoOutput(true);
			connection.getOutputStream().close();
			int code = connection.getResponseCode();
			readBody(connection, code);
			if (code != HttpURLConnection.HTTP_OK) {
				throw new SdkException("Logout failed: the server answered HTTP " + code);
			}
		} catch (IOException e) {
			throw new SdkException("Logout failed: cannot connect to " + baseUrl + " (" + e + ")", e);
		}
	}

	@Override
	public boolean isCxWebServiceAvailable() throws SdkException {
		try {
			HttpURLConnection connection = open(VERSION_PATH);
			int code = connection.getResponseCode();
			readBody(connection, code);
			return code == HttpURLConnection.HTTP_OK;
		} catch (IOException e) {
			throw new SdkException("Failed to validate server connectivity with " + baseUrl + " (" + e + ")", e);
		}
	}

	@Override
	public boolean isTokenExpired(long expirationTime) {
		return System.currentTimeMillis() >= expirationTime;
	}

	@Override
	public SessionDTO getAccessTokenFromRefreshToken(String refreshToken) throws SdkException {
		return requestToken("grant_type=refresh_token&refresh_token=" + encode(refreshToken),
				"Token renewal failed", "the session has ended, sign in again");
	}

	/**
	 * Posts the grant to the token path and reads the session from the answer.
	 *
	 * @param refused what the message says after failure on a 400 or 401 answer
	 */
	private SessionDTO requestToken(String grant, String failure, String refused) throws SdkException {
		Map<String, String> json;
		try {
			HttpURLConnection connection = open(TOKEN_PATH);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write((grant + "&client_id=" + encode(configuration.getClientId())).getBytes(StandardCharsets.UTF_8));
			}
			int code = connection.getResponseCode();
			json = parseJson(readBody(connection, code));
			if (code != HttpURLConnection.HTTP_OK) {
				String message = failure + ": " + (code == HttpURLConnection.HTTP_BAD_REQUEST
						|| code == HttpURLConnection.HTTP_UNAUTHORIZED ? refused : "the server answered HTTP " + code);
				String description = json.get("error_description");
				throw new SdkException(description == null ? message : message + " (" + description + ")");
			}
		} catch (IOException e) {
			throw new SdkException(failure + ": cannot connect to " + baseUrl + " (" + e + ")", e);
		}
		String token = json.get("access_token");
		if (token == null || json.get("expires_in") == null) {
			throw new SdkException(failure + ": the server's answer holds no access token");
		}
		long expiration = System.currentTimeMillis() + Long.parseLong(json.get("expires_in")) * 1000;
		accessToken = token;
		return new SessionDTO(json.get("session_id"), token, json.get("refresh_token"), expiration,
				Boolean.parseBoolean(json.get("is_scanner")),
				Boolean.parseBoolean(json.get("allowed_to_modify_result_details")),
				Boolean.valueOf(json.get("allowed_to_change_not_exploitable")));
	}

	/**
	 * Opens a connection to the path through the configured proxy, trusting every certificate and
	 * host name on https when the configuration says so.
	 */
	private HttpURLConnection open(String path) throws IOException {
		URL url = new URL(baseUrl + path);
		ProxyParams proxyParams = configuration.getProxyParams();
		Proxy proxy = null;
		if (proxyParams != null && proxyParams.getType() != null && proxyParams.getServer() != null
				&& !"DIRECT".equalsIgnoreCase(proxyParams.getType())) {
			Proxy.Type type = "SOCKS".equalsIgnoreCase(proxyParams.getType()) ? Proxy.Type.SOCKS : Proxy.Type.HTTP;
			proxy = new Proxy(type, new InetSocketAddress(proxyParams.getServer(), proxyParams.getPort()));
		}
		HttpURLConnection connection = (HttpURLConnection) (proxy == null ? url.openConnection() : url.openConnection(proxy));
		if (proxy != null && proxy.type() == Proxy.Type.HTTP && proxyParams.getUsername() != null) {
			String pair = proxyParams.getUsername() + ":" + (proxyParams.getPassword() == null ? "" : proxyParams.getPassword());
			connection.setRequestProperty("Proxy-Authorization",
					"Basic " + Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8)));
		}
		if (connection instanceof HttpsURLConnection && configuration.isTrustAllCertificates()) {
			HttpsURLConnection https = (HttpsURLConnection) connection;
			https.setSSLSocketFactory(trustAllContext().getSocketFactory());
			https.setHostnameVerifier((hostname, session) -> true);
		}
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(30000);
		return connection;
	}

	private static SSLContext trustAllContext() throws IOException {
		TrustManager trustAll = new X509TrustManager() {
			@Override
			public void checkClientTrusted(X509Certificate[] chain, String authType) {
			}

			@Override
			public void checkServerTrusted(X509Certificate[] chain, String authType) {
			}

			@Override
			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		};
		try {
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(null, new TrustManager[] { trustAll }, null);
			return context;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	/**
	 * The answer's body, from the error stream for error codes; empty when there is none.
	 */
	private static String readBody(HttpURLConnection connection, int code) throws IOException {
		try (InputStream in = code < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream()) {
			return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * Reads the pairs of a flat JSON object; string values are unescaped, other values kept as
	 * written (numbers, true, false, null).
	 */
	private static Map<String, String> parseJson(String body) {
		Map<String, String> values = new HashMap<String, String>();
		Matcher matcher = JSON_PAIR.matcher(body);
		while (matcher.find()) {
			values.put(matcher.group(1), matcher.group(3) == null ? matcher.group(2) : unescape(matcher.group(3)));
		}
		return values;
	}

	private static String unescape(String text) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\\' && i + 1 < text.length()) {
				c = text.charAt(++i);
				if (c == 'u' && i + 4 < text.length()) {
					c = (char) Integer.parseInt(text.substring(i + 1, i + 5), 16);
					i += 4;
				} else if (c == 'n') {
					c = '\n';
				} else if (c == 't') {
					c = '\t';
				}
			}
			result.append(c);
		}
		return result.toString();
	}

	private static String encode(String value) {
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}

	/**
	 * Asks for user name and password in a modal window on the Swing event thread, waiting for the
	 * answer when called from another thread.
	 *
	 * @return user name and password
	 * @throws SdkException on Cancel, or when the window cannot be shown
	 */
	private String[] askCredentials() throws SdkException {
		final String[] credentials = new String[2];
		Runnable ask = () -> {
			JDialog dialog = new JDialog((Frame) null, "Sign in to " + baseUrl, true);
			JTextField userField = new JTextField(20);
			JPasswordField passwordField = new JPasswordField(20);
			JButton ok = new JButton("OK");
			ok.addActionListener(event -> {
				credentials[0] = userField.getText();
				credentials[1] = new String(passwordField.getPassword());
				dialog.dispose();
			});
			JButton cancel = new JButton("Cancel");
			cancel.addActionListener(event -> dialog.dispose());
			JPanel fields = new JPanel(new GridLayout(2, 2, 5, 5));
			fields.add(new JLabel("User name:"));
			fields.add(userField);
			fields.add(new JLabel("Password:"));
			fields.add(passwordField);
			JPanel buttons = new JPanel();
			buttons.add(ok);
			buttons.add(cancel);
			JPanel content = new JPanel(new BorderLayout(5, 5));
			content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			content.add(fields, BorderLayout.CENTER);
			content.add(buttons, BorderLayout.SOUTH);
			dialog.setContentPane(content);
			dialog.getRootPane().setDefaultButton(ok);
			dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			dialog.pack();
			dialog.setLocationRelativeTo(null);
			dialog.setAlwaysOnTop(true);
			// modal: returns when OK, Cancel or the close box disposed the window
			dialog.setVisible(true);
		};
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				ask.run();
			} else {
				SwingUtilities.invokeAndWait(ask);
			}
		} catch (InterruptedException | InvocationTargetException | RuntimeException e) {
			Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
			throw new SdkException("Login failed: cannot show the sign-in window (" + cause + ")", cause);
		}
		if (credentials[0] == null) {
			throw new SdkException("Login canceled");
		}
		return credentials;
	}
}
