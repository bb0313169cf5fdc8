package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.elbeza.msd.ControlMessage;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.MessageContent;
import org.elbeza.msd.ServiceAccess;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MessageContentHandler
  extends JMSAXElementParser
{
  /**
   * True once any choice child has started. Nothing here resets it, so a second child within the
   * same MessageContent triggers a validation event.
   */
  public boolean __state;
  /**
   * Index of the branch last started: 0 Request, 1 Desc, 2 Control, 3 SvcAccess, 4 Results.
   * endElement dispatches on this value.
   */
  public int __childNum;
  // The class$N names are referenced by the field descriptors below.
  static Class class$0;
  static Class class$1;
  static Class class$2;
  static Class class$3;
  static Class svcAccessClass;
  private static TypeDesc typeDesc;
  
  static {
	  	 Class c = class$0;
	     if (c == null) {
	       try {
	         c = Class.forName("org.elbeza.msd.impl.MessageContentHandler");
	       }
	       catch (ClassNotFoundException x) {
	         throw new NoClassDefFoundError(x.getMessage());
	       }
	       class$0 = c;
	     }
	     typeDesc = new TypeDesc(c);

	     typeDesc.setXmlType(new QName("urn:MSDClientAPIService","MessageContentHandler"));
	     
	     ElementDesc elt;
	     elt = new ElementDesc();
	     // The two state fields are described with the XML Schema types boolean and int. The
	     // class$N entries below use the type Class in urn:MSDClientAPIService.
	     elt.setFieldName("__state");
	     elt.setXmlName(new QName("","__state"));
	     elt.setXmlType(new QName("http://www.w3.org/2001/XMLSchema","boolean"));
	     typeDesc.addFieldDesc(elt);

	     elt = new ElementDesc();
	     elt.setFieldName("__childNum");
	     elt.setXmlName(new QName("","__childNum"));
	     elt.setXmlType(new QName("http://www.w3.org/2001/XMLSchema","int"));
	     typeDesc.addFieldDesc(elt);
	     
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
   * Returns true when the element is one of the five children and a child parser was installed. It
   * returns false for any other name or namespace. The literals are on the left of each equals, so
   * a null argument simply fails to match.
   */
  public boolean startElement(String pNamespaceURI, String pLocalName, String pQName, Attributes pAttr)
    throws SAXException
  {
      JMUnmarshallerHandlerImpl h = getHandler();
      if (("http://msd.elbeza.org".equals(pNamespaceURI)) && ("Request".equals(pLocalName))) {
        // If a child was already seen, Request raises a validation event with severity 0. The
        // message depends on the earlier branch: one text when a different branch was taken
        // (__childNum not 0), another when Request itself repeats.
        if (__state) {
          if (__childNum != 0) {
            getHandler().validationEvent(0, "Multiple different particles present in a choive group.", "JM_EVENT_CHOICE_GROUP_REUSE", null);
          } else {
            getHandler().validationEvent(0, "The element {http://msd.elbeza.org}Request has already been defined.", "JM_EVENT_CHOICE_GROUP_REUSE", null);
          }
        }
        // State is updated even after a reported conflict, so endElement will still store this
        // Request. A Desc stored earlier under branch 1 stays on the object.
        __state = true;
        __childNum = 0;

        JAXBContextImpl context = (JAXBContextImpl)getHandler().getJMUnmarshaller().getJAXBContextImpl();
        Class cl = class$1;
        if (cl == null) {
          try {
            cl = Class.forName("org.elbeza.msd.MSDRequest");
          } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
          }
          class$1 = cl;
        }
        // The JaxMe manager for MSDRequest supplies the target object and a parser. init binds the
        // parser to the shared unmarshaller handler at the current nesting level, and
        // addElementParser registers it with the handler for this child element.
        JMManager manager = (JMManager)context.getManagerS(cl);
        Object result = manager.getElementS();
        JMSAXElementParser parser = (JMSAXElementParser)manager.getHandler();
        parser.init((JMUnmarshallerHandlerImpl)h, result, "http://msd.elbeza.org", "Request", h.getLevel());
        parser.setAttributes(pAttr);
        h.addElementParser(parser);
        return true;
      }if (("http://msd.elbeza.org".equals(pNamespaceURI)) && ("Desc".equals(pLocalName))) {
        if (__state) {
          if (__childNum != 1) {
            getHandler().validationEvent(0, "Multiple different particles present in a choive group.", "JM_EVENT_CHOICE_GROUP_REUSE", null);
          } else {
            getHandler().validationEvent(0, "The element {http://msd.elbeza.org}Desc has already been defined.", "JM_EVENT_CHOICE_GROUP_REUSE", null);
          }
        }
        __state = true;
        __childNum = 1;

        JAXBContextImpl context = (JAXBContextImpl)getHandler().getJMUnmarshaller().getJAXBContextImpl();
        Class cl = class$2;
        if (cl == null) {
          try {
            cl = Class.forName("org.elbeza.msd.MSDDescription");
          } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
          }
          class$2 = cl;
        }
        JMManager manager = (JMManager)context.getManagerS(cl);
        Object result = manager.getElementS();
        JMSAXElementParser parser = (JMSAXElementParser)manager.getHandler();
        parser.init((JMUnmarshallerHandlerImpl)h, result, "http://msd.elbeza.org", "Desc", h.getLevel());
        parser.setAttributes(pAttr);
        h.addElementParser(parser);
        return true;
      }if (("http://msd.elbeza.org".equals(pNamespaceURI)) && ("Control".equals(pLocalName))) {
        if (__state) {
          if (__childNum != 2) {
            getHandler().validationEvent(0, "Multiple different particles present in a choive group.", "JM_EVENT_CHOICE_GROUP_REUSE", null);
          } else {
            getHandler().validationEvent(0, "The element {http://msd.elbeza.org}Control has already been defined.", "JM_EVENT_CHOICE_GROUP_REUSE", null);
          }
        }
        __state = true;
        __childNum = 2;

        JAXBContextImpl context = (JAXBContextImpl)getHandler().getJMUnmarshaller().getJAXBContextImpl();
        Class cl = class$3;
        if (cl == null) {
          try {
            cl = Class.forName("org.elbeza.msd.ControlMessage");
          } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
          }
          class$3 = cl;
        }
        JMManager manager = (JMManager)context.getManagerS(cl);
        Object result = manager.getElementS();
        JMSAXElementParser parser = (JMSAXElementParser)manager.getHandler();
        parser.init((JMUnmarshallerHandlerImpl)h, result, "http://msd.elbeza.org", "Control", h.getLevel());
        parser.setAttributes(pAttr);
        h.addElementParser(parser);
        return true;
      }if (("http://msd.elbeza.org".equals(pNamespaceURI)) && ("SvcAccess".equals(pLocalName))) {
        if (__state) {
          if (__childNum != 3) {
            getHandler().validationEvent(0, "Multiple different particles present in a choive group.", "JM_EVENT_CHOICE_GROUP_REUSE", null);
          } else {
            getHandler().validationEvent(0, "The element {http://msd.elbeza.org}SvcAccess has already been defined.", "JM_EVENT_CHOICE_GROUP_REUSE", null);
          }
        }
        __state = true;
        __childNum = 3;

        JAXBContextImpl context = (JAXBContextImpl)getHandler().getJMUnmarshaller().getJAXBContextImpl();
        Class cl = svcAccessClass;
        if (cl == null) {
          try {
            cl = Class.forName("org.elbeza.msd.ServiceAccess");
          } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
          }
          svcAccessClass = cl;
        }
        JMManager manager = (JMManager)context.getManagerS(cl);
        Object result = manager.getElementS();
        JMSAXElementParser parser = (JMSAXElementParser)manager.getHandler();
        parser.init((JMUnmarshallerHandlerImpl)h, result, "http://msd.elbeza.org", "SvcAccess", h.getLevel());
        parser.setAttributes(pAttr);
        h.addElementParser(parser);
        return true;
      }if (("http://msd.elbeza.org".equals(pNamespaceURI)) && ("Results".equals(pLocalName))) {
        // Results may repeat. Unlike the single-valued branches, a second Results raises no event;
        // only a switch from another branch does. Three Results elements therefore add three list
        // entries.
        if (__state) {
          if (__childNum != 4) {
          getHandler().validationEvent(0, "Multiple different particles present in a choive group.", "JM_EVENT_CHOICE_GROUP_REUSE", null);
          }
        }
        __state = true;
        __childNum = 4;

        JAXBContextImpl context = (JAXBContextImpl)getHandler().getJMUnmarshaller().getJAXBContextImpl();
        // Results entries are parsed with the MSDDescription manager, sharing the class$2 cache
        // with the Desc branch.
        Class cl = class$2;
        if (cl == null) {
          try {
            cl = Class.forName("org.elbeza.msd.MSDDescription");
          } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
          }
          class$2 = cl;
        }
        JMManager manager = (JMManager)context.getManagerS(cl);
        Object result = manager.getElementS();
        JMSAXElementParser parser = (JMSAXElementParser)manager.getHandler();
        parser.init((JMUnmarshallerHandlerImpl)h, result, "http://msd.elbeza.org", "Results", h.getLevel());
        parser.setAttributes(pAttr);
        h.addElementParser(parser);
        return true;
      }
      return false;
    }

  /**
   * Stores the object built by the child parser. The branch comes from __childNum as set by the
   * matching startElement, and the element name is checked again. On a name mismatch nothing is
   * stored and the method returns without error. A __childNum outside 0 to 4 raises
   * IllegalStateException.
   */
  public void endElement(String pNamespaceURI, String pLocalName, String pQName, Object pResult)
    throws SAXException
  {
    // result is the target object this parser was initialised with, and it must be a
    // MessageContent.
    MessageContent mc = (MessageContent)result;
    switch (__childNum) {
    case 0:
      if (("http://msd.elbeza.org".equals(pNamespaceURI)) && ("Request".equals(pLocalName))) {
        mc.setRequest((MSDRequest)pResult);
        return;
      }
      break;
    case 1:
      if (("http://msd.elbeza.org".equals(pNamespaceURI)) && ("Desc".equals(pLocalName))) {
        mc.setDesc((MSDDescription)pResult);
        return;
      }
      break;
    case 2:
      if (("http://msd.elbeza.org".equals(pNamespaceURI)) && ("Control".equals(pLocalName))) {
        mc.setControl((ControlMessage)pResult);
        return;
      }
      break;
    case 3:
      if (("http://msd.elbeza.org".equals(pNamespaceURI)) && ("SvcAccess".equals(pLocalName))) {
        mc.setSvcAccess((ServiceAccess)pResult);
        return;
      }
      break;
    case 4:
      if (("http://msd.elbeza.org".equals(pNamespaceURI)) && ("Results".equals(pLocalName))) {
        // Results are appended rather than set, so getResults must return a non-null, modifiable
        // list. MessageContentImpl supplies an ArrayList.
        mc.getResults().add(pResult);
        return;
      }
      break;
    default:
      throw new IllegalStateException("Illegal state: " + __childNum);
    }
  }

  /**
   * True once any child has started, so a MessageContent with no children yet is reported as
   * unfinished.
   */
  public boolean isFinished() {
    return __state;
  }

  /**
   * Returns the descriptor built once in the static block.
   */
  public static TypeDesc getTypeDesc() {
    return typeDesc;
  }
}
