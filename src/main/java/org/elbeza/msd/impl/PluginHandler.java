/*
 * Rebuilds a Plugin from SAX events with a state machine in __state, accepting Name, then Creator,
 * then any number of Transformers elements, in that order. startElement checks each element
 * against the current state, advances it, and asks the unmarshaller handler to collect the text.
 * endElement uses the same state to store that text on the Plugin held in the inherited result
 * field. It reads the layout that PluginDriver writes.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.elbeza.msd.Plugin;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PluginHandler
  extends JMSAXElementParser
{
  /**
   * 0 means no child yet, 1 means Name has started, 2 means Creator has started, and 3 means at
   * least one Transformers has started. endElement relies on the value that startElement left.
   */
  private int __state;
  private static TypeDesc typeDesc;
  static Class handlerClass = null;
  
  static
  {
    Class handlerType = handlerClass;
    if (handlerType == null) {
      try
      {
        handlerType = Class.forName("org.elbeza.msd.impl.PluginHandler");
      }
      catch (ClassNotFoundException ex)
      {
        throw new NoClassDefFoundError(ex.getMessage());
      }
      handlerClass = handlerType;
    }
    typeDesc = new TypeDesc(handlerType);
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "PluginHandler"));
    ElementDesc elem = new ElementDesc();
    elem.setFieldName("__state");
    elem.setXmlName(new QName("", "__state"));
    elem.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "int"));
    typeDesc.addFieldDesc(elem);
  }
  
  /**
   * An element out of order returns false and leaves the state unchanged. For example, a
   * Transformers element in state 1 is refused because Creator must come first.
   */
  public boolean startElement(String namespaceURI, String localName, String qName, Attributes atts)
    throws SAXException
  {
    JMUnmarshallerHandlerImpl handler = getHandler();
    switch (this.__state)
    {
    case 0: 
      if (("http://msd.elbeza.org".equals(namespaceURI)) && ("Name".equals(localName)))
      {
        this.__state = 1;
        
        // The text of this simple element is collected by the unmarshaller and returned to
        // endElement as a String.
        handler.addSimpleAtomicState();
        




        return true;
      }
      break;
    case 1: 
      if (("http://msd.elbeza.org".equals(namespaceURI)) && ("Creator".equals(localName)))
      {
        this.__state = 2;
        
        handler.addSimpleAtomicState();
        




        return true;
      }
      break;
    case 2: 
      if (("http://msd.elbeza.org".equals(namespaceURI)) && ("Transformers".equals(localName)))
      {
        this.__state = 3;
        
        handler.addSimpleAtomicState();
        
        return true;
      }
      break;
    case 3: 
      if (("http://msd.elbeza.org".equals(namespaceURI)) && ("Transformers".equals(localName)))
      {
        // State 3 loops on itself, so every further Transformers element is accepted.
        this.__state = 3;
        
        handler.addSimpleAtomicState();
        
        return true;
      }
      break;
    default: 
      throw new IllegalStateException(new StringBuffer().append("Invalid state: ").append(this.__state).toString());
    }
    return false;
  }
  
  /**
   * A closing element whose name does not match the current state falls through and changes
   * nothing on the Plugin.
   */
  public void endElement(String namespaceURI, String localName, String qName, Object result)
    throws SAXException
  {
    Plugin obj = (Plugin)this.result;
    switch (this.__state)
    {
    case 1: 
      if (("http://msd.elbeza.org".equals(namespaceURI)) && ("Name".equals(localName)))
      {
        obj.setName((String)result);
        return;
      }
      break;
    case 2: 
      if (("http://msd.elbeza.org".equals(namespaceURI)) && ("Creator".equals(localName)))
      {
        obj.setCreator((String)result);
        return;
      }
      break;
    case 3: 
      if (("http://msd.elbeza.org".equals(namespaceURI)) && ("Transformers".equals(localName)))
      {
        // Each Transformers value is appended to the backing list, keeping document order.
        obj.getTransformers().add((String)result);
        return;
      }
      break;
    default: 
      throw new IllegalStateException(new StringBuffer().append("Illegal state: ").append(this.__state).toString());
    }
  }
  
  /**
   * Transformers is optional, so the element is complete from state 2 onward. States 0 and 1 still
   * lack Name or Creator.
   */
  public boolean isFinished()
  {
    switch (this.__state)
    {
    case 2: 
    case 3: 
      return true;
    }
    return false;
  }
  
  public static TypeDesc getTypeDesc()
  {
    return typeDesc;
  }
}
