/**
 * Gives this package's JAXB classes one default XML namespace and namespace-qualified element
 * names.
 */
@XmlSchema(namespace = "http://Renmetec.com/v7", elementFormDefault = XmlNsForm.QUALIFIED)
package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
