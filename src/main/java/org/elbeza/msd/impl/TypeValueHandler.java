package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.apache.ws.jaxme.impl.JMUnmarshallerImpl;
import org.elbeza.msd.TypeValue;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The parser for a class of type <code>TypeValue</code>.
 **/
public class TypeValueHandler
  extends JMSAXElementParser
{
  /**
   * True once any choice child has started; it is also the isFinished result.
   */
  public boolean __state;
  /**
   * Index of the chosen child: 0 Str, 1 Bool, 2 Int, 3 Time. endElement switches on it, so
   * startElement must set it before the matching end event.
   */
  public int __childNum;

  public boolean startElement( String pNamespaceURI,
                               String pLocalName,
                               String pQName,
                               Attributes pAttr)
    throws SAXException
  {
    JMUnmarshallerHandlerImpl handler = getHandler();
    if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Str".equals(pLocalName))
    {
      // A second child start is reported, not rejected. A different child gets the mixed-particle
      // event and the same child again gets the already-defined event. Either way, the state below
      // is overwritten with the new child, as in the three blocks that follow.
      if (__state)
      {
        if (__childNum != 0)
        {
          getHandler().validationEvent(0, "Multiple different particles present in a choive group.", "JM_EVENT_CHOICE_GROUP_REUSE", null);
        } else
        {
          getHandler().validationEvent(0, "The element {http://msd.elbeza.org}Str has already been defined.", "JM_EVENT_CHOICE_GROUP_REUSE", null);
        }
      }
      __state = true;
      __childNum = 0;
      // Registers the child as simple atomic content; endElement casts the value it receives for
      // each of the four children to String.
      handler.addSimpleAtomicState();
      return true;
    }
    if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Bool".equals(pLocalName))
    {
      if (__state)
      {
        if (__childNum != 1)
        {
          getHandler().validationEvent(0, "Multiple different particles present in a choive group.", "JM_EVENT_CHOICE_GROUP_REUSE", null);
        } else
        {
          getHandler().validationEvent(0, "The element {http://msd.elbeza.org}Bool has already been defined.", "JM_EVENT_CHOICE_GROUP_REUSE", null);
        }
      }
      __state = true;
      __childNum = 1;
      handler.addSimpleAtomicState();
      return true;
    }
    if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Int".equals(pLocalName))
    {
      if (__state)
      {
        if (__childNum != 2)
        {
          getHandler().validationEvent(0, "Multiple different particles present in a choive group.", "JM_EVENT_CHOICE_GROUP_REUSE", null);
        } else
        {
          getHandler().validationEvent(0, "The element {http://msd.elbeza.org}Int has already been defined.", "JM_EVENT_CHOICE_GROUP_REUSE", null);
        }
      }
      __state = true;
      __childNum = 2;
      handler.addSimpleAtomicState();
      return true;
    }
    if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Time".equals(pLocalName))
    {
      if (__state)
      {
        if (__childNum != 3)
        {
          getHandler().validationEvent(0, "Multiple different particles present in a choive group.", "JM_EVENT_CHOICE_GROUP_REUSE", null);
        } else
        {
          getHandler().validationEvent(0, "The element {http://msd.elbeza.org}Time has already been defined.", "JM_EVENT_CHOICE_GROUP_REUSE", null);
        }
      }
      __state = true;
      __childNum = 3;
      handler.addSimpleAtomicState();
      return true;
    }

    // An element outside the namespace, or not among the four names, is not accepted here.
    return false;
  }

  public void endElement( String pNamespaceURI,
                          String pLocalName,
                          String pQName,
                          Object pResult)
    throws SAXException
  {
    final TypeValue result = (TypeValue) super.result;
    switch (__childNum)
    {
      case 0:
        // A mismatched end element breaks out of the switch and is ignored, leaving result
        // unchanged.
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Str".equals(pLocalName))
        {
          result.setStr((java.lang.String) pResult);
          return;
        }
        break;
      case 1:
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Bool".equals(pLocalName))
        {
          try
          {
            // Bool is stored as a BigInteger from the datatype converter's integer parse, so text
            // 1 becomes BigInteger 1.
            result.setBool(getHandler().getDatatypeConverter().parseInteger((java.lang.String) pResult));
          } catch (Exception e)
          {
            // Conversion failures are reported through the handler instead of thrown, and the
            // setter is never called, so the field keeps its previous value.
            getHandler().parseConversionEvent("Failed to convert value of {http://msd.elbeza.org}Bool: " + pResult, e);
          }
          return;
        }
        break;
      case 2:
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Int".equals(pLocalName))
        {
          try
          {
            result.setInt(getHandler().getDatatypeConverter().parseInteger((java.lang.String) pResult));
          } catch (Exception e)
          {
            getHandler().parseConversionEvent("Failed to convert value of {http://msd.elbeza.org}Int: " + pResult, e);
          }
          return;
        }
        break;
      case 3:
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Time".equals(pLocalName))
        {
          try
          {
            Object obj;
            String str = (java.lang.String) pResult;
            // parseObject returns null on failure and sets the error index in pos; the message
            // below uses that index to show the unparsed tail of the text.
            ParsePosition pos = new ParsePosition(0);
            final JMUnmarshallerImpl um = (JMUnmarshallerImpl) getHandler().getJMUnmarshaller();
            obj = um.getTimeFormat().parseObject(str, pos);
            if (obj == null) {
              throw new IllegalArgumentException("Failed to parse dateTime " + str + " at: " + str.substring(pos.getErrorIndex()));
            }
            Calendar cal;
            // The unmarshaller's time format may yield a Calendar directly or a Date. A Date is
            // wrapped in a Calendar from Calendar.getInstance, which uses the default time zone
            // and locale.
            if (obj instanceof Calendar)
            {
              cal = (Calendar) obj;
            } else
            {
              cal = Calendar.getInstance();
              cal.setTime((Date) obj);
            }
            result.setTime(cal);
          } catch (Exception e)
          {
            getHandler().parseConversionEvent("Failed to convert value of {http://msd.elbeza.org}Time: " + pResult, e);
          }
          return;
        }
        break;
      default:
        throw new IllegalStateException("Illegal state: " + __childNum);
    }
  }

  /**
   * Stays false while no child has started, so an empty TypeValue element does not count as
   * finished.
   */
  public boolean isFinished()
  {
    return __state;
  }

  private static TypeDesc typeDesc;
  static Class typeClass;

  static {
    Class c;
    c = typeClass;
    // typeClass is a package-visible static that this block fills when it is null. A Class.forName
    // failure is rethrown as NoClassDefFoundError.
    if (c == null) {
      try {
        c = Class.forName("org.elbeza.msd.impl.TypeValueHandler");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      typeClass = c;
    }
    // Describes __state as xsd boolean and __childNum as xsd int under the type name
    // TypeValueHandler in urn:MSDClientAPIService.
    typeDesc = new TypeDesc(c);
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "TypeValueHandler"));
    ElementDesc elemField = new ElementDesc();
    elemField.setFieldName("__state");
    elemField.setXmlName(new QName("", "__state"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "boolean"));
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
    elemField.setFieldName("__childNum");
    elemField.setXmlName(new QName("", "__childNum"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "int"));
    typeDesc.addFieldDesc(elemField);
  }

  /**
   * Returns the single TypeDesc built once in the static block.
   */
  public static TypeDesc getTypeDesc() {
    return typeDesc;
  }
}
