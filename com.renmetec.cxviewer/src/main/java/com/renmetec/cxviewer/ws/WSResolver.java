package com.renmetec.cxviewer.ws;

import com.renmetec.cxviewer.ws.generated.resolver.CxWSResolverSoap;

/**
 * Holds the port of the resolver web service, made once and dropped when the web service is
 * set up again.
 */
public class WSResolver {

	/**
	 * Shared by all managers; setting it to null makes the next resolve build a new port.
	 */
	public static CxWSResolverSoap wService;
}
