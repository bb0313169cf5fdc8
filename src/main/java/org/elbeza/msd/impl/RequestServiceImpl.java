/*
 * Holds the values of a RequestService: a name, an address, a binding, and two lists of parameters
 * and methods. The single values have getters and setters. The lists are created with each
 * instance and exposed only through getters, so callers such as RequestServiceHandler.endElement
 * fill them by adding to the returned list. A static block builds a TypeDesc that names the five
 * fields and their XML types.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.elbeza.msd.Address;
import org.elbeza.msd.Binding;
import org.elbeza.msd.RequestService;

public class RequestServiceImpl implements RequestService {
	/**
	 * The fields are public, so code can assign them directly without going through the setters.
	 */
	public String _name;
	public Address _addr;
	public Binding _binding;
	/**
	 * Created for each instance, so getParams and getMethods return an empty list rather than null
	 * until something is added or the field is reassigned.
	 */
	public List _params = new ArrayList();
	public List _methods = new ArrayList();
	private static TypeDesc typeDesc;
	static Class cachedClass0;

	
        /**
     * Get the value of the _name property.
     */
   
        public String getName() {
        return _name;
    }

    /**
     * Set the value of the _name property.
     */
    public void setName(String pName) {
        _name = pName;
    }

    /**
     * Get the value of the _addr property.
     */
    public Address getAddr() {
        return _addr;
    }

    /**
     * Set the value of the _addr property.
     */
    public void setAddr(Address pAddr) {
        _addr = pAddr;
    }


    /**
     * Get the value of the _binding property.
     */
    public Binding getBinding() {
        return _binding;
    }

    /**
     * Set the value of the _binding property.
     */
    public void setBinding(Binding pBinding) {
        _binding = pBinding;
    }

	/**
     * Get the value of the _params property.
     */
    public List getParams() {
        // Returns the stored list itself, so anything added through it changes this object; this
        // is how parsed Params elements end up here.
        return _params;
    }
    
    /**
     * Get the value of the _methods property.
     */
    public List getMethods() {
        return _methods;
    }

    static {
        // Resolves this class by name once and caches it in cachedClass0. A failure becomes
        // NoClassDefFoundError, because a static initializer cannot throw a checked exception.
        Class cls1 = cachedClass0;
        if (cls1 == null) {
            try
            {
                cls1 = Class.forName("org.elbeza.msd.impl.RequestServiceImpl");
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            cachedClass0 = cls1;
        }
        typeDesc = new TypeDesc(cls1);
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "RequestServiceImpl"));
        ElementDesc elementdesc = new ElementDesc();
        elementdesc.setFieldName("_name");
        elementdesc.setXmlName(new QName("", "_name"));
        elementdesc.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(elementdesc);

        elementdesc = new ElementDesc();
        elementdesc.setFieldName("_addr");
        elementdesc.setXmlName(new QName("", "_addr"));
        elementdesc.setXmlType(new QName("urn:MSDClientAPIService", "Address"));
        typeDesc.addFieldDesc(elementdesc);


		elementdesc = new ElementDesc();
        elementdesc.setFieldName("_binding");
        elementdesc.setXmlName(new QName("","_binding"));
        elementdesc.setXmlType(new QName("urn:MSDClientAPIService","Binding"));
        typeDesc.addFieldDesc(elementdesc);

        
        elementdesc = new ElementDesc();
        elementdesc.setFieldName("_params");
        elementdesc.setXmlName(new QName("", "_params"));
        // Both lists are described with a list type from a separate schema namespace rather than
        // with an XML Schema type.
        elementdesc.setXmlType(new QName("http://www.inria.org/arles/XMLSchema", "list"));
        typeDesc.addFieldDesc(elementdesc);
        
        elementdesc = new ElementDesc();
        elementdesc.setFieldName("_methods");
        elementdesc.setXmlName(new QName("", "_methods"));
        
        elementdesc.setXmlType(new QName("http://www.inria.org/arles/XMLSchema", "list"));
        typeDesc.addFieldDesc(elementdesc);
        
    }
    
    /**
     * Returns the descriptor built by the static initializer.
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
    

}
