/*
 * Builds a JAX-WS client for the CxEclipseWebService service. A static block parses the fixed WSDL
 * file URL once, at class load. The constructor hands a caller-supplied WSDL location and service
 * name to Service. Two getters return ports for the Soap and Soap12 endpoints, and both are typed
 * as the CxEclipseWebServiceSoap interface.
 */
package com.renmetec.cxviewer.ws.generated.eclipsews;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "CxEclipseWebService", 
                  wsdlLocation = "file:/C:/CI-Slave2/workspace/Plugin-Eclipse_ByTag/CxPlugin-ent/wsdl/CxEclipseWebService.wsdl",
                  targetNamespace = "http://Renmetec.com/v7") 
public class CxEclipseWebService extends Service {

    /**
     * Stays null if the fixed URL fails to parse; that failure is only logged at INFO, so class
     * loading still succeeds.
     */
    public final static URL WSDL_LOCATION;

    /**
     * Port names in the service namespace; getPort uses them to choose the endpoint.
     */
    public final static QName CxEclipseWebServiceSoap = new QName("http://Renmetec.com/v7", "CxEclipseWebServiceSoap");
    public final static QName CxEclipseWebServiceSoap12 = new QName("http://Renmetec.com/v7", "CxEclipseWebServiceSoap12");
    static {
        URL url = null;
        try {
            url = new URL("file:/C:/CI-Slave2/workspace/Plugin-Eclipse_ByTag/CxPlugin-ent/wsdl/CxEclipseWebService.wsdl");
        } catch (MalformedURLException e) {
            Logger.getLogger(CxEclipseWebService.class.getName())
                .log(Level.INFO, 
                     "Can not initialize the default wsdl from {0}", "file:/C:/CI-Slave2/workspace/Plugin-Eclipse_ByTag/CxPlugin-ent/wsdl/CxEclipseWebService.wsdl");
        }
        WSDL_LOCATION = url;
    }

    /**
     * Both arguments go straight to Service, which reads the WSDL at that location.
     */
    public CxEclipseWebService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     *
     * @return
     *     returns CxEclipseWebServiceSoap
     */
    @WebEndpoint(name = "CxEclipseWebServiceSoap")
    public CxEclipseWebServiceSoap getCxEclipseWebServiceSoap() {
        return super.getPort(CxEclipseWebServiceSoap, CxEclipseWebServiceSoap.class);
    }

    /**
     *
     * @return
     *     returns CxEclipseWebServiceSoap
     */
    @WebEndpoint(name = "CxEclipseWebServiceSoap12")
    public CxEclipseWebServiceSoap getCxEclipseWebServiceSoap12() {
        // Uses the same interface as the Soap port; only the port QName differs.
        return super.getPort(CxEclipseWebServiceSoap12, CxEclipseWebServiceSoap.class);
    }

}
