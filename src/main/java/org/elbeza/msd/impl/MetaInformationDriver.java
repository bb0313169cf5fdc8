package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.util.List;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.MetaInformation;
import org.elbeza.msd.Param;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class MetaInformationDriver
  implements JMSAXDriver
{
  // The class$0 name is referenced by the field descriptor below.
  static Class class$0;
  static Class paramClass;
  private static TypeDesc typeDesc;
    
  static {
	  	Class c = class$0;
        if (c == null)
      {
        try
        {
          c = Class.forName("org.elbeza.msd.impl.MetaInformationDriver");
        }
        catch (ClassNotFoundException x)
        {
          throw new NoClassDefFoundError(x.getMessage());
        }
        class$0 = c;
      }
      typeDesc = new TypeDesc(c);
      typeDesc.setXmlType(new QName("urn:MSDClientAPIService","MetaInformationDriver"));
      ElementDesc elt;
      elt = new ElementDesc();
      elt.setFieldName("class$0");
      elt.setXmlName(new QName("","class$0"));
      elt.setXmlType(new QName("urn:MSDClientAPIService","Class"));
      typeDesc.addFieldDesc(elt);
  }

  public AttributesImpl getAttributes(JMSAXDriverController pController, Object pObject)
    throws SAXException
  {
    AttributesImpl attrs = new AttributesImpl();
    return attrs;
  }

  /**
   * Null is treated as the empty string, which, like every URI other than the msd namespace, gets
   * null.
   */
  public String getPreferredPrefix(String pURI) {
    if (pURI == null) {
      pURI = "";
    }
    if (pURI.equals("http://msd.elbeza.org")) {
      return "xmsd";
    }
    return null;
  }

  /**
   * Entries are written in list order, and an empty list writes no children. An entry that is not
   * a Param fails the cast with ClassCastException.
   */
  public void marshalChilds(JMSAXDriverController pController, ContentHandler pHandler, Object pObject)
    throws SAXException
  {
    List content = ((MetaInformation)pObject).getParams();
    for (int i = 0; i < content.size(); i++) {
      JAXBContextImpl context = (JAXBContextImpl)pController.getJMMarshaller().getJAXBContextImpl();
      // paramClass caches the Class after the first lookup, and a missing class surfaces as
      // NoClassDefFoundError.
      if (paramClass == null) {
        try {
          paramClass = Class.forName("org.elbeza.msd.Param");
        } catch (ClassNotFoundException x) {
          throw new NoClassDefFoundError(x.getMessage());
        }
      }
      Class cl = paramClass;

      JMManager manager = (JMManager)context.getManagerS(cl);
      JMSAXDriver driver = manager.getDriver();
      pController.marshal(driver, "http://msd.elbeza.org", "Params", (Param)content.get(i));
    }
  }

  public static TypeDesc getTypeDesc() {
    return typeDesc;
  }
}
