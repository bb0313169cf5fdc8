package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.util.List;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.ControlMessage;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.MessageContent;
import org.elbeza.msd.ServiceAccess;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class MessageContentDriver
  implements JMSAXDriver
{
  // The class$N names are referenced by the field descriptors below.
  static Class class$0;
  static Class class$1;
  static Class class$2;
  static Class class$3;
  static Class svcAccessClass;
  private static TypeDesc typeDesc;
  
  static {
	  // class$0 is null on first load, so Class.forName resolves the class by name. A static
	  // initializer cannot throw the checked ClassNotFoundException, so a missing class is
	  // rethrown as NoClassDefFoundError.
	  Class c = class$0;
	  if (c == null)
	  {
		  try
		  {
			  c = Class.forName("org.elbeza.msd.impl.MessageContentDriver");
		  }
		  catch (ClassNotFoundException x)
		  {
			  throw new NoClassDefFoundError(x.getMessage());
		  }
		  class$0 = c;
		}
		// Each ElementDesc added below pairs a field name with an unprefixed XML element name of
		// the same text and the XML type Class in urn:MSDClientAPIService.
		typeDesc = new TypeDesc(c);
		typeDesc.setXmlType(new QName("urn:MSDClientAPIService","MessageContentDriver"));
		ElementDesc elt;
		elt = new ElementDesc();
		elt.setFieldName("class$0");
		elt.setXmlName(new QName("","class$0"));
		elt.setXmlType(new QName("urn:MSDClientAPIService","Class"));
		typeDesc.addFieldDesc(elt);
		
		elt = new ElementDesc();
		elt.setFieldName("class$1");
		elt.setXmlName(new QName("","class$1"));
		elt.setXmlType(new QName("urn:MSDClientAPIService","Class"));
		typeDesc.addFieldDesc(elt);
		
		elt = new ElementDesc();
		elt.setFieldName("class$2");
		elt.setXmlName(new QName("","class$2"));
		elt.setXmlType(new QName("urn:MSDClientAPIService","Class"));
		typeDesc.addFieldDesc(elt);
		
		elt = new ElementDesc();
		elt.setFieldName("class$3");
		elt.setXmlName(new QName("","class$3"));
		elt.setXmlType(new QName("urn:MSDClientAPIService","Class"));
		typeDesc.addFieldDesc(elt);
  }

  /**
   * Returns a new empty attribute set, so the element for a MessageContent is written with no
   * attributes.
   */
  public AttributesImpl getAttributes(JMSAXDriverController pController, Object pObject)
    throws SAXException
  {
      AttributesImpl attrs = new AttributesImpl();
      return attrs;
    }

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
   * Writes children in a fixed order: Request, Desc, Control, SvcAccess, then one Results element
   * per list entry. A null single child is skipped, so content with only a Desc and two results is
   * written as Desc, Results, Results. pObject must be a MessageContent or the first cast fails.
   */
  public void marshalChilds(JMSAXDriverController pController, ContentHandler pHandler, Object pObject)
    throws SAXException
  {
      {
        MSDRequest request = ((MessageContent)pObject).getRequest();

        if (request != null) {
          JAXBContextImpl context = (JAXBContextImpl)pController.getJMMarshaller().getJAXBContextImpl();
          if (class$1 == null) {
            try {
              class$1 = Class.forName("org.elbeza.msd.MSDRequest");
            } catch (ClassNotFoundException x) {
              throw new NoClassDefFoundError(x.getMessage());
            }
          }
          Class cl = class$1;

          // The JAXB context maps the child's class to its JaxMe manager. That manager's driver,
          // not this one, writes the child's own content under the namespace and local name given
          // here.
          JMManager manager = (JMManager)context.getManagerS(cl);
          JMSAXDriver driver = manager.getDriver();
          pController.marshal(driver, "http://msd.elbeza.org", "Request", (MSDRequest)((MessageContent)pObject).getRequest());
        }
      }

      {
        MSDDescription desc = ((MessageContent)pObject).getDesc();

        if (desc != null) {
          JAXBContextImpl context = (JAXBContextImpl)pController.getJMMarshaller().getJAXBContextImpl();
          if (class$2 == null) {
            try {
              class$2 = Class.forName("org.elbeza.msd.MSDDescription");
            }
            catch (ClassNotFoundException x) {
              throw new NoClassDefFoundError(x.getMessage());
            }
          }
          Class cl = class$2;

          JMManager manager = (JMManager)context.getManagerS(cl);
          JMSAXDriver driver = manager.getDriver();
          pController.marshal(driver, "http://msd.elbeza.org", "Desc", (MSDDescription)((MessageContent)pObject).getDesc());
        }
      }

      {
        ControlMessage control = ((MessageContent)pObject).getControl();

        if (control != null) {
          JAXBContextImpl context = (JAXBContextImpl)pController.getJMMarshaller().getJAXBContextImpl();
          if (class$3 == null) {
            try {
              class$3 = Class.forName("org.elbeza.msd.ControlMessage");
            }
            catch (ClassNotFoundException x) {
              throw new NoClassDefFoundError(x.getMessage());
            }
          }
          Class cl = class$3;

          JMManager manager = (JMManager)context.getManagerS(cl);
          JMSAXDriver driver = manager.getDriver();
          pController.marshal(driver, "http://msd.elbeza.org", "Control", (ControlMessage)((MessageContent)pObject).getControl());
        }
      }

      {
        ServiceAccess svcAccess = ((MessageContent)pObject).getSvcAccess();

        if (svcAccess != null) {
          JAXBContextImpl context = (JAXBContextImpl)pController.getJMMarshaller().getJAXBContextImpl();
          if (svcAccessClass == null) {
            try {
              svcAccessClass = Class.forName("org.elbeza.msd.ServiceAccess");
            }
            catch (ClassNotFoundException x) {
              throw new NoClassDefFoundError(x.getMessage());
            }
          }
          Class cl = svcAccessClass;

          JMManager manager = (JMManager)context.getManagerS(cl);
          JMSAXDriver driver = manager.getDriver();
          pController.marshal(driver, "http://msd.elbeza.org", "SvcAccess", (ServiceAccess)((MessageContent)pObject).getSvcAccess());
        }
      }

      {
        // Every entry of the results list is written as a Results element through the
        // MSDDescription driver. An entry that is not an MSDDescription fails the cast with
        // ClassCastException, and an empty list writes nothing.
        List content = ((MessageContent)pObject).getResults();
        for (int i = 0; i < content.size(); i++) {
          JAXBContextImpl context = (JAXBContextImpl)pController.getJMMarshaller().getJAXBContextImpl();
          // Shares the class$2 cache with the Desc branch above, so whichever branch runs first
          // fills it.
          if (class$2 == null) {
            try {
              class$2 = Class.forName("org.elbeza.msd.MSDDescription");
            }
            catch (ClassNotFoundException x) {
              throw new NoClassDefFoundError(x.getMessage());
            }
          }
          Class cl = class$2;

          JMManager manager = (JMManager)context.getManagerS(cl);
          JMSAXDriver driver = manager.getDriver();
          pController.marshal(driver, "http://msd.elbeza.org", "Results", (MSDDescription)content.get(i));
        }
      }
    }

  /**
   * Returns the descriptor built once in the static block, so every call gets the same instance.
   */
  public static TypeDesc getTypeDesc() {
    return typeDesc;
  }
}
