/*
 * Reads the children of one InformationComponent element from a SAX stream in the msd.elbeza.org
 * namespace and fills the result object as each child closes. startElement runs an integer state
 * machine that accepts children only in a fixed order. A simple child has its text collected; a
 * complex child is handed to a parser taken from the JAXB context's manager for its class.
 * endElement reads the same state to choose which setter or list receives the finished value, so
 * each child must start before it ends. isFinished reports whether the required children have
 * arrived, and getTypeDesc returns a csoap TypeDesc that a static block builds.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.elbeza.msd.ContextInformationTable;
import org.elbeza.msd.ContextRulesTree;
import org.elbeza.msd.InformationComponent;
import org.elbeza.msd.ManagerConfig;
import org.elbeza.msd.UbisecID;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * One instance tracks progress through one InformationComponent element in __state. The state only
 * moves forward, except that a repeated ActvNets or Params stays in state 7 or 9.
 */
public class InformationComponentHandler extends JMSAXElementParser {
    // These field names are referenced by name in the TypeDesc below.
    private int __state;
    /**
     * Built once in the static block and returned unchanged by getTypeDesc.
     */
    private static TypeDesc typeDesc;
    /**
     * Lazily filled Class caches. The static block fills class$0 with this handler's own class.
     * class$1 to class$5 hold UbisecID, ManagerConfig, NetworkConfig, Param and ContextRulesTree,
     * each loaded by Class.forName the first time startElement meets the matching child.
     */
    static Class class$0;
    static Class class$1;
    static Class class$2;
    static Class class$3;
    static Class class$4;
    static Class class$5;
    /**
     * The same lazy cache for ContextInformationTable, used by the CtxInfo branches; it gets no
     * entry in the TypeDesc.
     */
    static Class contextInformationTableClass;
    static
    {
        // class$0 has no initializer, so it is still null here and the class is looked up by name;
        // a lookup failure surfaces as NoClassDefFoundError carrying the lookup message.
        Class lvClass = class$0;
        if (lvClass == null) {
            try
            {
                lvClass = Class.forName("org.elbeza.msd.impl.InformationComponentHandler");
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            class$0 = lvClass;
        }
        // The descriptor is tied to this handler's class and to the XML type
        // InformationComponentHandler in urn:MSDClientAPIService.
        typeDesc = new TypeDesc(lvClass);
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService","InformationComponentHandler"));
    
        
		// Each ElementDesc maps one Java field name to an unqualified XML element of the same
		// name. __state is typed as xsd:int, and the six class$ entries that follow use the Class
		// type in urn:MSDClientAPIService.
		ElementDesc elemField = new ElementDesc();
        elemField.setFieldName("__state");
        elemField.setXmlName(new QName("","__state"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema","int"));
        typeDesc.addFieldDesc(elemField);

        
		elemField = new ElementDesc();
        elemField.setFieldName("class$0");
        elemField.setXmlName(new QName("","class$0"));
        elemField.setXmlType(new QName("urn:MSDClientAPIService","Class"));
        typeDesc.addFieldDesc(elemField);

        
		elemField = new ElementDesc();
        elemField.setFieldName("class$1");
        elemField.setXmlName(new QName("","class$1"));
        elemField.setXmlType(new QName("urn:MSDClientAPIService","Class"));
        typeDesc.addFieldDesc(elemField);

        
		elemField = new ElementDesc();
        elemField.setFieldName("class$2");
        elemField.setXmlName(new QName("","class$2"));
        elemField.setXmlType(new QName("urn:MSDClientAPIService","Class"));
        typeDesc.addFieldDesc(elemField);

        
		elemField = new ElementDesc();
        elemField.setFieldName("class$3");
        elemField.setXmlName(new QName("","class$3"));
        elemField.setXmlType(new QName("urn:MSDClientAPIService","Class"));
        typeDesc.addFieldDesc(elemField);

        
		elemField = new ElementDesc();
        elemField.setFieldName("class$4");
        elemField.setXmlName(new QName("","class$4"));
        elemField.setXmlType(new QName("urn:MSDClientAPIService","Class"));
        typeDesc.addFieldDesc(elemField);

        
		elemField = new ElementDesc();
        elemField.setFieldName("class$5");
        elemField.setXmlName(new QName("","class$5"));
        elemField.setXmlType(new QName("urn:MSDClientAPIService","Class"));
        typeDesc.addFieldDesc(elemField);

    }
    
    /**
     * Handles each child start tag. It returns true when the child is accepted at the current
     * state, and false otherwise with __state unchanged. The accepted order is CompID,
     * AgreeBridge, IPAddr, NetName, optional Certif, optional Manager, one or more ActvNets,
     * benefit, any number of Params, optional CtxRules, then optional CtxInfo. Example: CompID,
     * AgreeBridge, IPAddr, NetName, ActvNets, ActvNets, benefit moves the state 0, 1, 2, 3, 4, 7,
     * 7, 8.
     */
    public boolean startElement(String pNamespaceURI, String pLocalName, String pQName, Attributes pAttr) throws SAXException {
        // Fetched once; every branch uses it to register either a simple text state or a nested
        // parser.
        final JMUnmarshallerHandlerImpl handler = getHandler();
        switch(__state){
        case 0: 
            // CompID is the only child allowed first; any other element at state 0 is refused.
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "CompID".equals(pLocalName)){
			    // The state is set before the nested parser is pushed, so endElement finds state 1
			    // when this child's result comes back.
			    __state = 1;
			    // Every complex child uses this pattern. Resolve the Class, cached after the first
			    // lookup, and ask the context for its manager. Take a fresh element object and the
			    // manager's parser, then initialise that parser with the handler, the object, this
			    // element's namespace and name, and the current level. Finally pass the attributes
			    // and push the parser so it receives the child's content.
			    JAXBContextImpl jCtx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
			    Class lvClass = class$1;
			    if (lvClass == null) {
			        try
			        {
			            lvClass = Class.forName("org.elbeza.msd.UbisecID");
			        }
			        catch (ClassNotFoundException e) {
			            throw new NoClassDefFoundError(e.getMessage());
			        }
			        class$1 = lvClass;
			    }
			    // The manager found for UbisecID supplies both the new instance and the parser
			    // that fills it.
			    JMManager mgr = jCtx.getManagerS(lvClass);
			    final Object o = mgr.getElementS();
			    JMSAXElementParser parser = mgr.getHandler();
			    parser.init(handler, o, "http://msd.elbeza.org", "CompID",
			                handler.getLevel());
			    parser.setAttributes(pAttr);
			    handler.addElementParser(parser);
			    return true;
            }
            break;
        case 1: 
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "AgreeBridge".equals(pLocalName)){
			    __state = 2;
			    // A simple child needs only its text: addSimpleAtomicState makes the handler
			    // collect it, and endElement receives it as a String.
			    handler.addSimpleAtomicState();
			    return true;
            }
            break;
        case 2: 
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "IPAddr".equals(pLocalName)){
			    __state = 3;
			    handler.addSimpleAtomicState();
			    return true;
            }
            break;
        case 3: 
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "NetName".equals(pLocalName)){
			    __state = 4;
			    handler.addSimpleAtomicState();
			    return true;
            }
            break;
        case 4: 
            // Certif and Manager may both be skipped, so state 4 accepts three children; NetName
            // followed directly by ActvNets moves the state from 4 to 7.
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "Certif".equals(pLocalName)){
			    __state = 5;
			    handler.addSimpleAtomicState();
			    return true;
            }
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "Manager".equals(pLocalName)){
			    __state = 6;
			    JAXBContextImpl jCtx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
			    Class lvClass = class$2;
			    if (lvClass == null) {
			        try
			        {
			            lvClass = Class.forName("org.elbeza.msd.ManagerConfig");
			        }
			        catch (ClassNotFoundException e) {
			            throw new NoClassDefFoundError(e.getMessage());
			        }
			        class$2 = lvClass;
			    }
			    JMManager mgr = jCtx.getManagerS(lvClass);
			    final Object o = mgr.getElementS();
			    JMSAXElementParser parser = mgr.getHandler();
			    parser.init(handler, o, "http://msd.elbeza.org", "Manager",
			                handler.getLevel());
			    parser.setAttributes(pAttr);
			    handler.addElementParser(parser);
			    return true;
            }
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "ActvNets".equals(pLocalName)){
			    __state = 7;
			    JAXBContextImpl jCtx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
			    Class lvClass = class$3;
			    if (lvClass == null) {
			        try
			        {
			            lvClass = Class.forName("org.elbeza.msd.NetworkConfig");
			        }
			        catch (ClassNotFoundException e) {
			            throw new NoClassDefFoundError(e.getMessage());
			        }
			        class$3 = lvClass;
			    }
			    JMManager mgr = jCtx.getManagerS(lvClass);
			    final Object o = mgr.getElementS();
			    JMSAXElementParser parser = mgr.getHandler();
			    parser.init(handler, o, "http://msd.elbeza.org", "ActvNets",
			                handler.getLevel());
			    parser.setAttributes(pAttr);
			    handler.addElementParser(parser);
			    return true;
            }
            break;
        case 5: 
            // After Certif, Manager is still optional, so ActvNets is accepted here as well.
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "Manager".equals(pLocalName)){
			    __state = 6;
			    JAXBContextImpl jCtx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
			    Class lvClass = class$2;
			    if (lvClass == null) {
			        try
			        {
			            lvClass = Class.forName("org.elbeza.msd.ManagerConfig");
			        }
			        catch (ClassNotFoundException e) {
			            throw new NoClassDefFoundError(e.getMessage());
			        }
			        class$2 = lvClass;
			    }
			    JMManager mgr = jCtx.getManagerS(lvClass);
			    final Object o = mgr.getElementS();
			    JMSAXElementParser parser = mgr.getHandler();
			    parser.init(handler, o, "http://msd.elbeza.org", "Manager",
			                handler.getLevel());
			    parser.setAttributes(pAttr);
			    handler.addElementParser(parser);
			    return true;
            }
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "ActvNets".equals(pLocalName)){
			    __state = 7;
			    JAXBContextImpl jCtx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
			    Class lvClass = class$3;
			    if (lvClass == null) {
			        try
			        {
			            lvClass = Class.forName("org.elbeza.msd.NetworkConfig");
			        }
			        catch (ClassNotFoundException e) {
			            throw new NoClassDefFoundError(e.getMessage());
			        }
			        class$3 = lvClass;
			    }
			    JMManager mgr = jCtx.getManagerS(lvClass);
			    final Object o = mgr.getElementS();
			    JMSAXElementParser parser = mgr.getHandler();
			    parser.init(handler, o, "http://msd.elbeza.org", "ActvNets",
			                handler.getLevel());
			    parser.setAttributes(pAttr);
			    handler.addElementParser(parser);
			    return true;
            }
            break;
        case 6: 
            // ActvNets is required: from state 6 no other child moves the state forward.
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "ActvNets".equals(pLocalName)){
			    __state = 7;
			    JAXBContextImpl jCtx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
			    Class lvClass = class$3;
			    if (lvClass == null) {
			        try
			        {
			            lvClass = Class.forName("org.elbeza.msd.NetworkConfig");
			        }
			        catch (ClassNotFoundException e) {
			            throw new NoClassDefFoundError(e.getMessage());
			        }
			        class$3 = lvClass;
			    }
			    JMManager mgr = jCtx.getManagerS(lvClass);
			    final Object o = mgr.getElementS();
			    JMSAXElementParser parser = mgr.getHandler();
			    parser.init(handler, o, "http://msd.elbeza.org", "ActvNets",
			                handler.getLevel());
			    parser.setAttributes(pAttr);
			    handler.addElementParser(parser);
			    return true;
            }
            break;
        case 7: 
            // A repeated ActvNets keeps state 7. Each occurrence gets its own NetworkConfig
            // parser, and endElement appends each result to the list.
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "ActvNets".equals(pLocalName)){
			    __state = 7;
			    JAXBContextImpl jCtx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
			    Class lvClass = class$3;
			    if (lvClass == null) {
			        try
			        {
			            lvClass = Class.forName("org.elbeza.msd.NetworkConfig");
			        }
			        catch (ClassNotFoundException e) {
			            throw new NoClassDefFoundError(e.getMessage());
			        }
			        class$3 = lvClass;
			    }
			    JMManager mgr = jCtx.getManagerS(lvClass);
			    final Object o = mgr.getElementS();
			    JMSAXElementParser parser = mgr.getHandler();
			    parser.init(handler, o, "http://msd.elbeza.org", "ActvNets",
			                handler.getLevel());
			    parser.setAttributes(pAttr);
			    handler.addElementParser(parser);
			    return true;
            }
            // benefit ends the run of ActvNets, and from here isFinished returns true.
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "benefit".equals(pLocalName)){
			    __state = 8;
			    handler.addSimpleAtomicState();
			    return true;
            }
            break;
        case 8: 
            // At state 8, Params, CtxRules and CtxInfo are all optional, so any one of them may
            // come first.
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "Params".equals(pLocalName)){
			    __state = 9;
			    JAXBContextImpl jCtx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
			    Class lvClass = class$4;
			    if (lvClass == null) {
			        try
			        {
			            lvClass = Class.forName("org.elbeza.msd.Param");
			        }
			        catch (ClassNotFoundException e) {
			            throw new NoClassDefFoundError(e.getMessage());
			        }
			        class$4 = lvClass;
			    }
			    JMManager mgr = jCtx.getManagerS(lvClass);
			    final Object o = mgr.getElementS();
			    JMSAXElementParser parser = mgr.getHandler();
			    parser.init(handler, o, "http://msd.elbeza.org", "Params",
			                handler.getLevel());
			    parser.setAttributes(pAttr);
			    handler.addElementParser(parser);
			    return true;
            }
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "CtxRules".equals(pLocalName)){
			    __state = 10;
			    JAXBContextImpl jCtx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
			    Class lvClass = class$5;
			    if (lvClass == null) {
			        try
			        {
			            lvClass = Class.forName("org.elbeza.msd.ContextRulesTree");
			        }
			        catch (ClassNotFoundException e) {
			            throw new NoClassDefFoundError(e.getMessage());
			        }
			        class$5 = lvClass;
			    }
			    JMManager mgr = jCtx.getManagerS(lvClass);
			    final Object o = mgr.getElementS();
			    JMSAXElementParser parser = mgr.getHandler();
			    parser.init(handler, o, "http://msd.elbeza.org", "CtxRules",
			                handler.getLevel());
			    parser.setAttributes(pAttr);
			    handler.addElementParser(parser);
			    return true;
            }
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "CtxInfo".equals(pLocalName)){
			    __state = 11;
			    JAXBContextImpl jCtx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
			    Class lvClass = contextInformationTableClass;
			    if (lvClass == null) {
			        try
			        {
			            lvClass = Class.forName("org.elbeza.msd.ContextInformationTable");
			        }
			        catch (ClassNotFoundException e) {
			            throw new NoClassDefFoundError(e.getMessage());
			        }
			        contextInformationTableClass = lvClass;
			    }
			    JMManager mgr = jCtx.getManagerS(lvClass);
			    final Object o = mgr.getElementS();
			    JMSAXElementParser parser = mgr.getHandler();
			    parser.init(handler, o, "http://msd.elbeza.org", "CtxInfo",
			                handler.getLevel());
			    parser.setAttributes(pAttr);
			    handler.addElementParser(parser);
			    return true;
            }
            break;
        case 9: 
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "Params".equals(pLocalName)){
			    // Params repeats by staying at 9, just as ActvNets stays at 7.
			    __state = 9;
			    JAXBContextImpl jCtx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
			    Class lvClass = class$4;
			    if (lvClass == null) {
			        try
			        {
			            lvClass = Class.forName("org.elbeza.msd.Param");
			        }
			        catch (ClassNotFoundException e) {
			            throw new NoClassDefFoundError(e.getMessage());
			        }
			        class$4 = lvClass;
			    }
			    JMManager mgr = jCtx.getManagerS(lvClass);
			    final Object o = mgr.getElementS();
			    JMSAXElementParser parser = mgr.getHandler();
			    parser.init(handler, o, "http://msd.elbeza.org", "Params",
			                handler.getLevel());
			    parser.setAttributes(pAttr);
			    handler.addElementParser(parser);
			    return true;
            }
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "CtxRules".equals(pLocalName)){
			    __state = 10;
			    JAXBContextImpl jCtx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
			    Class lvClass = class$5;
			    if (lvClass == null) {
			        try
			        {
			            lvClass = Class.forName("org.elbeza.msd.ContextRulesTree");
			        }
			        catch (ClassNotFoundException e) {
			            throw new NoClassDefFoundError(e.getMessage());
			        }
			        class$5 = lvClass;
			    }
			    JMManager mgr = jCtx.getManagerS(lvClass);
			    final Object o = mgr.getElementS();
			    JMSAXElementParser parser = mgr.getHandler();
			    parser.init(handler, o, "http://msd.elbeza.org", "CtxRules",
			                handler.getLevel());
			    parser.setAttributes(pAttr);
			    handler.addElementParser(parser);
			    return true;
            }
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "CtxInfo".equals(pLocalName)){
			    __state = 11;
			    JAXBContextImpl jCtx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
			    Class lvClass = contextInformationTableClass;
			    if (lvClass == null) {
			        try
			        {
			            lvClass = Class.forName("org.elbeza.msd.ContextInformationTable");
			        }
			        catch (ClassNotFoundException e) {
			            throw new NoClassDefFoundError(e.getMessage());
			        }
			        contextInformationTableClass = lvClass;
			    }
			    JMManager mgr = jCtx.getManagerS(lvClass);
			    final Object o = mgr.getElementS();
			    JMSAXElementParser parser = mgr.getHandler();
			    parser.init(handler, o, "http://msd.elbeza.org", "CtxInfo",
			                handler.getLevel());
			    parser.setAttributes(pAttr);
			    handler.addElementParser(parser);
			    return true;
            }
            break;
        case 10: 
            // After CtxRules, only CtxInfo may follow.
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "CtxInfo".equals(pLocalName)){
			    __state = 11;
			    JAXBContextImpl jCtx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
			    Class lvClass = contextInformationTableClass;
			    if (lvClass == null) {
			        try
			        {
			            lvClass = Class.forName("org.elbeza.msd.ContextInformationTable");
			        }
			        catch (ClassNotFoundException e) {
			            throw new NoClassDefFoundError(e.getMessage());
			        }
			        contextInformationTableClass = lvClass;
			    }
			    JMManager mgr = jCtx.getManagerS(lvClass);
			    final Object o = mgr.getElementS();
			    JMSAXElementParser parser = mgr.getHandler();
			    parser.init(handler, o, "http://msd.elbeza.org", "CtxInfo",
			                handler.getLevel());
			    parser.setAttributes(pAttr);
			    handler.addElementParser(parser);
			    return true;
            }
            break;
        // CtxInfo is last, so state 11 accepts no further children and the method falls through to
        // return false.
        case 11: 
            break;
        // __state is private and only assigned 1 to 11 in this method, starting from the int
        // default 0, so this branch handles any other value.
        default:
            throw new IllegalStateException("Invalid state: " + __state);
        }
        // Reached when the element does not fit the current state, including a matching local name
        // in another namespace; the state stays as it was.
        return false;
    }
    /**
     * Called when a child closes. pResult holds the nested parser's object for a complex child, or
     * the collected String for a simple one. Because __state was set when that child started, it
     * names the field to fill. If the element does not match the state, the method returns without
     * storing anything.
     */
    public void endElement(String pNamespaceURI, String pLocalName, String pQName, Object pResult) throws SAXException {
        // The inherited result object is cast before any state check, so an object of another type
        // throws ClassCastException even for an unmatched element.
        final InformationComponent result = (InformationComponent) this.result;
        switch(__state){
        case 1: 
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "CompID".equals(pLocalName)){
			    // The result is the object built by the UbisecID parser pushed in startElement, so
			    // this cast matches the class resolved there.
			    result.setCompID((UbisecID) pResult);
			    return;
            }
            break;
        case 2: 
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "AgreeBridge".equals(pLocalName)){
			    // AgreeBridge text is parsed as an integer by the handler's datatype converter. A
			    // bad value is reported through parseConversionEvent and the setter is not called.
			    try {
			        result.setAgreeBridge(getHandler().getDatatypeConverter().parseInteger((String) pResult));
			    } catch (Exception e) {
			        getHandler().parseConversionEvent("Failed to convert value of {http://msd.elbeza.org}AgreeBridge: " + pResult, e);
			    }
			    return;
            }
            break;
        case 3: 
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "IPAddr".equals(pLocalName)){
			    // IPAddr and NetName are stored as the collected text with no conversion.
			    result.setIPAddr((String) pResult);
			    return;
            }
            break;
        case 4: 
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "NetName".equals(pLocalName)){
			    result.setNetName((String) pResult);
			    return;
            }
            break;
        case 5: 
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "Certif".equals(pLocalName)){
			    // Certif text is decoded from base64 into bytes; a decoding failure is reported
			    // the same way as for AgreeBridge.
			    try {
			        result.setCertif(getHandler().getDatatypeConverter().parseBase64Binary((String) pResult));
			    } catch (Exception e) {
			        getHandler().parseConversionEvent("Failed to convert value of {http://msd.elbeza.org}Certif: " + pResult, e);
			    }
			    return;
            }
            break;
        case 6: 
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "Manager".equals(pLocalName)){
			    result.setManager((ManagerConfig) pResult);
			    return;
            }
            break;
        case 7: 
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "ActvNets".equals(pLocalName)){
			    // ActvNets and Params are appended to the lists returned by their getters rather
			    // than set, so repeated elements accumulate in arrival order.
			    result.getActvNets().add(pResult);
			    return;
            }
            break;
        case 8: 
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "benefit".equals(pLocalName)){
			    try {
			        // benefit is parsed as a float, so the text 0.5 stores 0.5f. Text that fails
			        // to parse is reported and benefit is not set.
			        result.setBenefit(getHandler().getDatatypeConverter().parseFloat((String) pResult));
			    } catch (Exception e) {
			        getHandler().parseConversionEvent("Failed to convert value of {http://msd.elbeza.org}benefit: " + pResult, e);
			    }
			    return;
            }
            break;
        case 9: 
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "Params".equals(pLocalName)){
			    result.getParams().add(pResult);
			    return;
            }
            break;
        case 10: 
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "CtxRules".equals(pLocalName)){
			    result.setCtxRules((ContextRulesTree) pResult);
			    return;
            }
            break;
        case 11: 
            if("http://msd.elbeza.org".equals(pNamespaceURI) && "CtxInfo".equals(pLocalName)){
			    result.setCtxInfo((ContextInformationTable) pResult);
			    return;
            }
            break;
        // State 0 has no case, so an end event before CompID has started, or any unknown state,
        // throws IllegalStateException.
        default:
            throw new IllegalStateException("Illegal state: " + __state);
        }
    }

    /**
     * Returns true once benefit has started, because every later child is optional. States 0 to 7
     * mean a required child, up to the first ActvNets or benefit, is still missing. Example: a
     * component that ends right after its ActvNets stays at 7 and reports false.
     */
    public boolean isFinished() {
        switch(__state){
        case 9: 
        case 10: 
        case 11: 
        case 8: 
			    return true;
        default:
            return false;
        }
    }
    
    /**
     * Every caller gets the same instance built by the static initializer.
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
    
}
