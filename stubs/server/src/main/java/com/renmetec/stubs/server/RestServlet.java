// Stand-in for the scanning server: its REST paths (sign-in, renewal, logout, version, and those of ScanRest) and its web
// pages (the query description page, and those of ViewerPages).
package com.renmetec.stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Serves the REST paths over the {@link Store}. Each path is one {@link Route} in a table keyed by
 * "METHOD path", where a number in the path matches <code>{id}</code>; more paths are added to that
 * table. Bodies are flat JSON objects.
 */
public class RestServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	/** One REST path. */
	protected interface Route {
		void handle(HttpServletRequest req, HttpServletResponse resp) throws IOException;
	}

	protected final transient Store store;
	protected final transient Map<String, Route> routes = new HashMap<String, Route>();

	public RestServlet(Store store) {
		this.store = store;
		routes.put("POST /cxrestapi/auth/identity/connect/token", this::token);
		routes.put("POST /cxrestapi/auth/logout", this::logout);
		routes.put("GET /cxrestapi/system/version", (req, resp) -> send(resp, 200, json("version", "1.0 (stand-in)")));
		routes.put("GET /CxWebClient/ScanQueryDescription.aspx", this::queryDescription);
		new ScanRest(store).addTo(routes);
		new ViewerPages(store).addTo(routes);
	}

	@Override
	protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		Route route = routes.get(req.getMethod() + " " + req.getRequestURI().replaceAll("/\\d+(?=/|$)", "/{id}"));
		if (route == null) {
			send(resp, 404, json("error", "not_found", "error_description", "No such path: " + req.getRequestURI()));
		} else {
			route.handle(req, resp);
		}
	}

	/**
	 * Sign-in (grant_type password) or renewal (grant_type refresh_token) from a form.
	 */
	private void token(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		String grant = req.getParameter("grant_type");
		Store.Session session;
		if ("password".equals(grant)) {
			session = store.login(req.getParameter("username"), req.getParameter("password"));
		} else if ("refresh_token".equals(grant)) {
			session = store.refresh(req.getParameter("refresh_token"));
		} else {
			send(resp, 400, json("error", "unsupported_grant_type", "error_description", "Unknown grant_type " + grant));
			return;
		}
		if (session == null) {
			send(resp, 400, json("error", "invalid_grant", "error_description",
					"password".equals(grant) ? "Wrong user name or password" : "Unknown refresh token"));
			return;
		}
		send(resp, 200, json("access_token", session.accessToken, "refresh_token", session.refreshToken, "expires_in",
				(session.expires - System.currentTimeMillis() + 500) / 1000, "token_type", "Bearer", "session_id",
				session.id, "is_scanner", true, "allowed_to_modify_result_details", true,
				"allowed_to_change_not_exploitable", true));
	}

	private void logout(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		String token = bearer(req);
		if (token != null && store.logout(token)) {
			send(resp, 200, json());
		} else {
			send(resp, 401, json("error", "invalid_token", "error_description", "Unknown access token"));
		}
	}

	/**
	 * The query's HTML description; needs a valid Bearer token.
	 */
	private void queryDescription(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		if (store.sessionByToken(bearer(req)) == null) {
			send(resp, 401, "text/html", "<html><body>Not signed in</body></html>");
		} else if (!String.valueOf(Scanner.QUERY_ID).equals(req.getParameter("queryID"))) {
			send(resp, 404, "text/html", "<html><body>Unknown query</body></html>");
		} else {
			send(resp, 200, "text/html", Scanner.QUERY_DESCRIPTION);
		}
	}

	/**
	 * @return the token of the request's "Authorization: Bearer" header, or null
	 */
	protected static String bearer(HttpServletRequest req) {
		String auth = req.getHeader("Authorization");
		return auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
	}

	protected static void send(HttpServletResponse resp, int status, String json) throws IOException {
		send(resp, status, "application/json", json);
	}

	protected static void send(HttpServletResponse resp, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		resp.setStatus(status);
		resp.setContentType(type + ";charset=UTF-8");
		resp.setContentLength(bytes.length);
		resp.getOutputStream().write(bytes);
	}

	/**
	 * A flat JSON object from keys and values (strings, numbers, booleans).
	 */
	protected static String json(Object... keysAndValues) {
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < keysAndValues.length; i += 2) {
			sb.append(i > 0 ? "," : "").append(quote(keysAndValues[i].toString())).append(':');
			Object value = keysAndValues[i + 1];
			sb.append(value instanceof Number || value instanceof Boolean ? value.toString() : quote(String.valueOf(value)));
		}
		return sb.append('}').toString();
	}

	private static String quote(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.append('"').toString();
	}
}
