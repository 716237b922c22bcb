// Stand-in for the scanning server: the runnable program (Jetty with CXF's servlet and the REST servlet on one port).
package com.renmetec.stubs.server;

import org.apache.cxf.jaxws.EndpointImpl;
import org.apache.cxf.transport.servlet.CXFNonSpringServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * Starts the stand-in scanning server: the SOAP resolver and main service under
 * {@value #SOAP_PREFIX}, the REST paths and the query description page beside them, all on the
 * host and port of the {@link Settings}.
 */
public class StubServer {

	/** Where CXF's servlet is mapped; the SOAP paths below are relative to it. */
	public static final String SOAP_PREFIX = "/CxWebInterface";
	public static final String RESOLVER_PATH = "/CxWSResolver.asmx";
	public static final String SERVICE_PATH = "/Portal/CxWebService.asmx";

	private final Settings settings;
	private final Store store;
	private Server jetty;

	public StubServer(Settings settings) {
		this.settings = settings;
		this.store = new Store(settings);
	}

	public static void main(String[] args) throws Exception {
		StubServer server = new StubServer(Settings.load());
		server.start();
		System.out.println("Stand-in scanning server: " + server.getBaseUrl() + " (users: "
				+ String.join(", ", server.store.getUsers()) + ")");
		server.jetty.join();
	}

	public void start() throws Exception {
		jetty = new Server();
		ServerConnector connector = new ServerConnector(jetty);
		connector.setHost(settings.getHost());
		connector.setPort(settings.getPort());
		jetty.addConnector(connector);

		ServletContextHandler context = new ServletContextHandler();
		context.setContextPath("/");
		CXFNonSpringServlet cxf = new CXFNonSpringServlet();
		context.addServlet(new ServletHolder(cxf), SOAP_PREFIX + "/*");
		context.addServlet(new ServletHolder(new RestServlet(store)), "/");
		jetty.setHandler(context);
		jetty.start();

		new EndpointImpl(cxf.getBus(), new ResolverService(this)).publish(RESOLVER_PATH);
		new EndpointImpl(cxf.getBus(), new EclipseService(store)).publish(SERVICE_PATH);
	}

	public void stop() throws Exception {
		jetty.stop();
	}

	/**
	 * @return http://host:port, with the port actually listened on
	 */
	public String getBaseUrl() {
		return "http://" + settings.getHost() + ":" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
	}

	/**
	 * @return the URL of the main SOAP service, which the resolver hands out
	 */
	public String getServiceUrl() {
		return getBaseUrl() + SOAP_PREFIX + SERVICE_PATH;
	}

	public Store getStore() {
		return store;
	}
}
