/*
 * Gives JAX-WS clients a Service bound to the CxWSResolver service name, from which typed
 * CxWSResolverSoap proxies are obtained. A static block builds a default WSDL URL once, at class
 * load. The no-argument and features-only constructors use that default, while the other
 * constructors take a caller-supplied WSDL location and, optionally, a different service name.
 * Each getter asks the base Service for a port by QName, so the SOAP 1.1 and SOAP 1.2 getters
 * return the same interface type bound to different endpoints described in the WSDL.
 */
package com.renmetec.cxviewer.ws.generated.resolver;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "CxWSResolver", 
                  wsdlLocation = "file:/C:/CI-Slave2/workspace/Plugin-Eclipse_ByTag/CxPlugin-ent/wsdl/CxWsResolver.wsdl",
                  targetNamespace = "http://Renmetec.com") 
public class CxWSResolver extends Service {

    /**
     * Stays null when the hard-coded URL string cannot be parsed, and the failure is only logged
     * at INFO level, so constructors that rely on it then pass null to Service.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://Renmetec.com", "CxWSResolver");
    /**
     * Port names passed to getPort; they must match the port names declared in the WSDL.
     */
    public final static QName CxWSResolverSoap = new QName("http://Renmetec.com", "CxWSResolverSoap");
    public final static QName CxWSResolverSoap12 = new QName("http://Renmetec.com", "CxWSResolverSoap12");
    static {
        URL url = null;
        try {
            url = new URL("file:/C:/CI-Slave2/workspace/Plugin-Eclipse_ByTag/CxPlugin-ent/wsdl/CxWsResolver.wsdl");
        } catch (MalformedURLException e) {
            Logger.getLogger(CxWSResolver.class.getName())
                .log(Level.INFO, 
                     "Can not initialize the default wsdl from {0}", "file:/C:/CI-Slave2/workspace/Plugin-Eclipse_ByTag/CxPlugin-ent/wsdl/CxWsResolver.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public CxWSResolver(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    /**
     * Lets the caller override both the WSDL location and the service QName, unlike the
     * single-argument form, which fixes SERVICE.
     */
    public CxWSResolver(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public CxWSResolver() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    public CxWSResolver(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public CxWSResolver(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public CxWSResolver(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }    




    /**
     *
     * @return
     *     returns CxWSResolverSoap
     */
    @WebEndpoint(name = "CxWSResolverSoap")
    public CxWSResolverSoap getCxWSResolverSoap() {
        return super.getPort(CxWSResolverSoap, CxWSResolverSoap.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy. Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns CxWSResolverSoap
     */
    @WebEndpoint(name = "CxWSResolverSoap")
    public CxWSResolverSoap getCxWSResolverSoap(WebServiceFeature... features) {
        return super.getPort(CxWSResolverSoap, CxWSResolverSoap.class, features);
    }


    /**
     *
     * @return
     *     returns CxWSResolverSoap
     */
    @WebEndpoint(name = "CxWSResolverSoap12")
    public CxWSResolverSoap getCxWSResolverSoap12() {
        // Uses the SOAP 1.2 port QName but the same CxWSResolverSoap interface, so callers choose
        // the binding only by which getter they call.
        return super.getPort(CxWSResolverSoap12, CxWSResolverSoap.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy. Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns CxWSResolverSoap
     */
    @WebEndpoint(name = "CxWSResolverSoap12")
    public CxWSResolverSoap getCxWSResolverSoap12(WebServiceFeature... features) {
        return super.getPort(CxWSResolverSoap12, CxWSResolverSoap.class, features);
    }

}
