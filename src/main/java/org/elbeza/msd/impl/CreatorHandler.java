/*
 * Rebuilds a Creator from SAX events as a small state machine over its three child elements NetID,
 * MgrID and DvcID, which must arrive in that order. startElement advances the state and hands each
 * child to a UbisecID parser obtained from the JAXB context. endElement stores the nested parser's
 * result into the Creator held in the inherited result field. isFinished reports whether the
 * required children have been seen. A static TypeDesc for the handler is built at class
 * initialization.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.elbeza.msd.Creator;
import org.elbeza.msd.UbisecID;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/***
 * SAX parser that unmarshals a {@link Creator}.
 */
public class CreatorHandler extends JMSAXElementParser
{
	/**
	 * Counts the children accepted so far: 0 before NetID, 1 after NetID, 2 after MgrID and 3
	 * after DvcID. Both element callbacks read it, and startElement moves it forward.
	 */
	private int __state;

	/**
	 * Returns true only when the element is the next expected child. For example, MgrID arriving
	 * in state 0 matches nothing, breaks out of the switch and yields false. In state 3 every
	 * element is refused.
	 */
	public boolean startElement( String pNamespaceURI, String pLocalName,
		String pQName, Attributes pAttr ) throws SAXException
	{
	    JMUnmarshallerHandlerImpl handler = getHandler();
	    switch ( __state )
	    {
	    case 0: {
	        if ("http://msd.elbeza.org".equals(pNamespaceURI) 
	                && "NetID".equals(pLocalName)) 
	        {
	            // The state moves before the nested parser is pushed, so the matching endElement
	            // finds state 1 and stores the NetID.
	            __state = 1;
	            JMManager manager = handler.getJMUnmarshaller().
	                    getJAXBContextImpl().getManagerS(UbisecID.class);
	            Object obj = manager.getElementS();
	            JMSAXElementParser parser = manager.getHandler();
	            // The nested parser starts at the handler's current nesting level and receives
	            // this element's attributes before it is registered to take the events that
	            // follow.
	            parser.init( handler, obj, "http://msd.elbeza.org", "NetID", 
	                    handler.getLevel() );
	            parser.setAttributes( pAttr );
	            handler.addElementParser( parser );
	            return true;
	        }
	        break;
	    }
	    case 1: {
	        if ("http://msd.elbeza.org".equals(pNamespaceURI) 
	                && "MgrID".equals(pLocalName)) 
	        {
	            __state = 2;
	            JMManager manager = handler.getJMUnmarshaller().
	                    getJAXBContextImpl().getManagerS(UbisecID.class);
	            Object obj = manager.getElementS();
	            JMSAXElementParser parser = manager.getHandler();
	            parser.init( handler, obj, "http://msd.elbeza.org", "MgrID", 
	                    handler.getLevel() );
	            parser.setAttributes( pAttr );
	            handler.addElementParser( parser );
	            return true;
	        }
	        break;
	    }
	    case 2: {
	        if ("http://msd.elbeza.org".equals(pNamespaceURI) 
	                && "DvcID".equals(pLocalName)) 
	        {
	            __state = 3;
	            JMManager manager = handler.getJMUnmarshaller().
	                    getJAXBContextImpl().getManagerS(UbisecID.class);
	            Object obj = manager.getElementS();
	            JMSAXElementParser parser = manager.getHandler();
	            parser.init( handler, obj, "http://msd.elbeza.org", "DvcID", 
	                    handler.getLevel() );
	            parser.setAttributes( pAttr );
	            handler.addElementParser( parser );
	            return true;
	        }
	        break;
	    }
	    case 3: {
	        break;
	    }
	    default: throw new IllegalStateException("Invalid state: " +
	            __state);
	    }
	    return false;
	}

	public void endElement( String pNamespaceURI, String pLocalName, String pQName,
		Object pResult ) throws SAXException
	{
	    // result is the Creator under construction, inherited from the base parser; pResult is the
	    // value built by the nested UbisecID parser.
	    Creator obj = (Creator) result;
	    switch ( __state )
	    {
	    case 1: {
	        if ("http://msd.elbeza.org".equals(pNamespaceURI) 
	                && "NetID".equals(pLocalName)) 
	        {
	            obj.setNetID( (UbisecID) pResult );
	            return;
	        }
	        // A name that does not match the current state falls through the switch and is
	        // ignored.
	        break;
	    }
	    case 2: {
	        if ("http://msd.elbeza.org".equals(pNamespaceURI) 
	                && "MgrID".equals(pLocalName)) 
	        {
	            obj.setMgrID( (UbisecID) pResult );
	            return;
	        }
	        break;
	    }
	    case 3: {
	        if ("http://msd.elbeza.org".equals(pNamespaceURI) 
	                && "DvcID".equals(pLocalName)) 
	        {
	            obj.setDvcID( (UbisecID) pResult );
	            return;
	        }
	        break;
	    }
	    // Reached in state 0, when no child has been started, and in any unknown state.
	    default: throw new IllegalStateException("Illegal state: " + __state);
	    }
	}

	/**
	 * NetID and MgrID are required and DvcID is optional: states 2 and 3 count as complete, while
	 * states 0 and 1 mean MgrID has not yet started.
	 */
	public boolean isFinished()
	{
	    switch ( __state )
	    {
	    case 2:
				return true;
	    case 3:
				return true;
	    default:
				return false;
	    }
	}


    private static TypeDesc typeDesc;

    // Named as registered in the type descriptor below.
    static Class class$0;
    static {
        Class lClazz = class$0;
        if (lClazz == null) {
            try {
                lClazz = Class.forName("org.elbeza.msd.impl.CreatorHandler");
            } catch (ClassNotFoundException e) {
                throw new java.lang.NoClassDefFoundError(e.getMessage());
            }
                    class$0 = lClazz;
        }
        typeDesc = new TypeDesc(lClazz);
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "CreatorHandler"));
        // Registers the private state counter as xsd:int alongside the cached Class field.
        ElementDesc __state = new ElementDesc();
        __state.setFieldName("__state");
        __state.setXmlName(new QName("", "__state"));
        __state.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc(__state);
        ElementDesc class0 = new ElementDesc();
        class0.setFieldName("class$0");
        class0.setXmlName(new QName("", "class$0"));
        class0.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(class0);
    }

    /**
     * Returns the descriptor of compiled type.
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
