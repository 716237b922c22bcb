// Stand-in for the scanning server: the SOAP resolver service, which hands out the main service's URL.
package com.renmetec.stubs.server;

import javax.jws.WebService;

import com.renmetec.cxviewer.ws.generated.resolver.CxClientType;
import com.renmetec.cxviewer.ws.generated.resolver.CxWSResolverSoap;
import com.renmetec.cxviewer.ws.generated.resolver.CxWSResponseDiscovery;

/**
 * GetWebServiceUrl answers the absolute URL of the main SOAP service, for any client type and
 * API version.
 */
@WebService(endpointInterface = "com.renmetec.cxviewer.ws.generated.resolver.CxWSResolverSoap", targetNamespace = "http://Renmetec.com", serviceName = "CxWSResolver", portName = "CxWSResolverSoap")
public class ResolverService implements CxWSResolverSoap {

	private final StubServer server;

	public ResolverService(StubServer server) {
		this.server = server;
	}

	@Override
	public CxWSResponseDiscovery getWebServiceUrl(CxClientType clientType, int apiVersion) {
		CxWSResponseDiscovery response = new CxWSResponseDiscovery();
		response.setIsSuccesfull(true);
		response.setServiceURL(server.getServiceUrl());
		return response;
	}
}
