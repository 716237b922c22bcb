/**
 * Makes every element in this package namespace-qualified under the Renmetec namespace, as the
 * service expects.
 */
@XmlSchema(namespace = "http://Renmetec.com", elementFormDefault = XmlNsForm.QUALIFIED)
package com.renmetec.cxviewer.ws.generated.resolver;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
