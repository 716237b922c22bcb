/*
 * Declares the SOAP operation that takes a client type and an API version and returns a discovery
 * response. JAX-WS builds a proxy from these annotations: it wraps the two parameters in a
 * GetWebServiceUrl element and reads the result from GetWebServiceUrlResponse.
 */
package com.renmetec.cxviewer.ws.generated.resolver;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://Renmetec.com", name = "CxWSResolverSoap")
@XmlSeeAlso({ObjectFactory.class})
public interface CxWSResolverSoap {

    // The operation name, action and namespaces must stay matched to the service contract, or
    // requests will not reach this operation.
    @WebResult(name = "GetWebServiceUrlResult", targetNamespace = "http://Renmetec.com")
    @RequestWrapper(localName = "GetWebServiceUrl", targetNamespace = "http://Renmetec.com", className = "com.renmetec.cxviewer.ws.generated.resolver.GetWebServiceUrl")
    @WebMethod(operationName = "GetWebServiceUrl", action = "http://Renmetec.com/GetWebServiceUrl")
    @ResponseWrapper(localName = "GetWebServiceUrlResponse", targetNamespace = "http://Renmetec.com", className = "com.renmetec.cxviewer.ws.generated.resolver.GetWebServiceUrlResponse")
    public CxWSResponseDiscovery getWebServiceUrl(
        @WebParam(name = "ClientType", targetNamespace = "http://Renmetec.com")
        CxClientType clientType,
        @WebParam(name = "APIVersion", targetNamespace = "http://Renmetec.com")
        int apiVersion
    );
}
