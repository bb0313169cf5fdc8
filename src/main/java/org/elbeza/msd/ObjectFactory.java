/*
 * Builds objects for the org.elbeza.msd interfaces on request. The constructor makes one JaxMe
 * context for the package. Each createX method then resolves its interface's Class and passes it
 * to newInstance. newInstance asks that context's manager for the interface, calls getElementJ,
 * and the creator casts the result back to the interface. The class lookup runs lazily on the
 * first call of each creator from any factory, so creators may run in any order once the
 * constructor has succeeded. The name-to-value map is separate per-instance state, created by the
 * first setProperty call.
 */
package org.elbeza.msd;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.apache.ws.jaxme.impl.JAXBContextImpl;

/**
 * Creates instances of the org.elbeza.msd types through a JaxMe context built for that package, and
 * keeps a name-to-value property map. The Class object for each type is cached in a static field
 * shared by all factory instances.
 */
public class ObjectFactory {
    /**
     * Set only by the constructor; newInstance, and through it every createX method, depends on
     * it.
     */
    private JAXBContextImpl jaxbContext;
    /**
     * Stays null until the first setProperty call, so a factory that never stores a property never
     * allocates a HashMap; getProperty treats null as an empty map.
     */
    private Map properties;

    /**
     * Throws JAXBException if no context can be built for the package. The cast also requires the
     * configured JAXB provider to return a JaxMe JAXBContextImpl, otherwise a ClassCastException
     * is raised here, before any object can be created.
     */
    public ObjectFactory() throws JAXBException {
        jaxbContext = (JAXBContextImpl) JAXBContext.newInstance("org.elbeza.msd");
    }

    /**
     * Looks up the context's manager for pElementInterface and returns whatever its getElementJ
     * call gives. The createX methods pass their own interface's Class and cast the Object back,
     * so a caller using this method directly must cast the result too.
     */
    public Object newInstance(Class pElementInterface) throws JAXBException {
        return jaxbContext.getManager(pElementInterface).getElementJ();
    }

    /**
     * Returns null in two cases callers cannot tell apart: the name was never set (including when
     * the map was never created), or it was set to null. Example: after setProperty("a", null),
     * getProperty("a") and getProperty("b") both return null.
     */
    public Object getProperty(String pName) {
        if (properties == null) {
            return null;
        } else {
            return properties.get(pName);
        }
    }

    /**
     * Creates the map on first use. A later call with a name already present replaces its value,
     * and HashMap accepts null as both name and value, so neither is rejected.
     */
    public void setProperty(String pName, Object pValue) {
        if (properties == null) {
            properties = new HashMap();
        }
        properties.put(pName, pValue);
    }

    /**
     * Package-visible and not final, so any class in org.elbeza.msd can read or overwrite this
     * cached Class. Any non-null value found here is passed to newInstance without a new lookup.
     */
    static Class platformStartupClass;

    /**
     * Returns the element form: PlatformStartup extends both javax.xml.bind.Element and
     * PlatformStartupType, whereas createPlatformStartupType returns only the content interface.
     */
    public PlatformStartup createPlatformStartup()
            throws JAXBException {
        // Reads the cache once into a local, so the null check and the later use see the same
        // value. Example: the first call anywhere finds null, loads the class and stores it; a
        // second call, even on another ObjectFactory, skips Class.forName.
        Class c = platformStartupClass;
        if (c == null) {
            // A missing class is rethrown as NoClassDefFoundError with the exception's message, so
            // the method declares only JAXBException. Because the store below is then skipped, the
            // field stays null and the next call retries the lookup.
            try {
                // The compiler does not check this literal: renaming the interface without
                // changing the string still compiles, but then fails on the first call.
                c = Class.forName("org.elbeza.msd.PlatformStartup");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            platformStartupClass = c;
        }
        // Throws ClassCastException if the manager hands back an object that does not implement
        // PlatformStartup.
        return (PlatformStartup) newInstance(c);
    }

    static Class platformStartupTypeClass;

    /**
     * Builds the content interface that holds the device, framework, manager and networks values,
     * using the same lookup-then-create steps with its own cache field.
     */
    public PlatformStartupType createPlatformStartupType()
            throws JAXBException {
        Class c = platformStartupTypeClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.PlatformStartupType");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            platformStartupTypeClass = c;
        }
        return (PlatformStartupType) newInstance(c);
    }

    /**
     * Setting this back to null makes the next createMSDMessage call look the class up again.
     */
    static Class msdMessageClass;

    public MSDMessage createMSDMessage()
            throws JAXBException {
        Class c = msdMessageClass;
        if (c == null) {
            try {
                // Class.forName(String) loads through ObjectFactory's own class loader, so the
                // MSDMessage interface must be visible to that loader.
                c = Class.forName("org.elbeza.msd.MSDMessage");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            msdMessageClass = c;
        }
        return (MSDMessage) newInstance(c);
    }

    static Class serviceMessageClass;

    /**
     * Builds an object whose sender, content, backward path, type and response code are set
     * through ServiceMessage's setters; the nested values can be made with createUbisecID,
     * createMessageContent and createPropagationInformation.
     */
    public ServiceMessage createServiceMessage()
            throws JAXBException {
        Class c = serviceMessageClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.ServiceMessage");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            serviceMessageClass = c;
        }
        return (ServiceMessage) newInstance(c);
    }

    static Class msdDescClass;

    /**
     * MSDDesc and MSDDescription below are separate names, each with its own field and literal, so
     * the two never share a cached Class.
     */
    public MSDDesc createMSDDesc()
            throws JAXBException {
        Class c = msdDescClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.MSDDesc");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            msdDescClass = c;
        }
        return (MSDDesc) newInstance(c);
    }

    static Class msdDescriptionClass;

    public MSDDescription createMSDDescription()
            throws JAXBException {
        Class c = msdDescriptionClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.MSDDescription");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            msdDescriptionClass = c;
        }
        return (MSDDescription) newInstance(c);
    }

    static Class ctxStartupClass;

    /**
     * Like every creator, declares only JAXBException, and that comes from newInstance; a failed
     * class lookup surfaces as an Error rather than a checked exception.
     */
    public CtxStartup createCtxStartup()
            throws JAXBException {
        Class c = ctxStartupClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.CtxStartup");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            ctxStartupClass = c;
        }
        return (CtxStartup) newInstance(c);
    }

    static Class netCtxStartupClass;

    /**
     * Cached separately from CtxStartup, so a failed lookup for one leaves the other unaffected.
     */
    public NetCtxStartup createNetCtxStartup()
            throws JAXBException {
        Class c = netCtxStartupClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.NetCtxStartup");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            netCtxStartupClass = c;
        }
        return (NetCtxStartup) newInstance(c);
    }

    static Class ubisecIDClass;

    /**
     * Produces the value type taken by ServiceMessage.setSender, ResponseInformation.setNetID and
     * ServiceAccess.setSrcNetID.
     */
    public UbisecID createUbisecID()
            throws JAXBException {
        Class c = ubisecIDClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.UbisecID");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            ubisecIDClass = c;
        }
        return (UbisecID) newInstance(c);
    }

    static Class attributeClass;

    /**
     * The cast names org.elbeza.msd.Attribute, the same-package type, since no other Attribute is
     * imported.
     */
    public Attribute createAttribute()
            throws JAXBException {
        Class c = attributeClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.Attribute");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            attributeClass = c;
        }
        return (Attribute) newInstance(c);
    }

    static Class paramClass;

    /**
     * Produces a Param whose type and value are both Strings. The getParams methods of PluginDef,
     * RequestService and SecurityParams return raw Lists, so the compiler cannot check what is
     * added to them.
     */
    public Param createParam()
            throws JAXBException {
        Class c = paramClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.Param");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            paramClass = c;
        }
        return (Param) newInstance(c);
    }

    static Class securityParamsClass;

    /**
     * Builds the holder whose only member is the getParams List; the interface declares no setter
     * for that List.
     */
    public SecurityParams createSecurityParams()
            throws JAXBException {
        Class c = securityParamsClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.SecurityParams");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            securityParamsClass = c;
        }
        return (SecurityParams) newInstance(c);
    }

    static Class pluginClass;

    /**
     * Builds an object with a name, a creator and a transformers List; PluginDef, from
     * createPluginDef, adds a class name, a BigInteger HTTPServerPort and params.
     */
    public Plugin createPlugin()
            throws JAXBException {
        Class c = pluginClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.Plugin");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            pluginClass = c;
        }
        return (Plugin) newInstance(c);
    }

    static Class hopClass;

    /**
     * Its lookup is independent of createPropagationInformation's, so the two can be called in
     * either order.
     */
    public Hop createHop()
            throws JAXBException {
        Class c = hopClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.Hop");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            hopClass = c;
        }
        return (Hop) newInstance(c);
    }

    static Class propagationInformationClass;

    /**
     * Builds the value that ServiceMessage.setBackwardPath accepts; its only member is the getHops
     * List.
     */
    public PropagationInformation createPropagationInformation()
            throws JAXBException {
        Class c = propagationInformationClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.PropagationInformation");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            propagationInformationClass = c;
        }
        return (PropagationInformation) newInstance(c);
    }

    static Class creatorClass;

    /**
     * Builds the value stored through ReqCreationInformation.setCreator.
     */
    public Creator createCreator()
            throws JAXBException {
        Class c = creatorClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.Creator");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            creatorClass = c;
        }
        return (Creator) newInstance(c);
    }

    static Class creationInformationClass;

    /**
     * CreationInformation and ReqCreationInformation have different literals, cache fields and
     * return types, so do not swap them when editing.
     */
    public CreationInformation createCreationInformation()
            throws JAXBException {
        Class c = creationInformationClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.CreationInformation");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            creationInformationClass = c;
        }
        return (CreationInformation) newInstance(c);
    }

    static Class metaInformationClass;

    public MetaInformation createMetaInformation()
            throws JAXBException {
        Class c = metaInformationClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.MetaInformation");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            metaInformationClass = c;
        }
        return (MetaInformation) newInstance(c);
    }

    static Class methodClass;

    /**
     * Method here resolves to org.elbeza.msd.Method because java.lang.reflect.Method is not
     * imported; adding that import would change which type this name refers to.
     */
    public Method createMethod()
            throws JAXBException {
        Class c = methodClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.Method");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            methodClass = c;
        }
        return (Method) newInstance(c);
    }

    static Class addressClass;

    /**
     * Produces the value taken by RequestService.setAddr.
     */
    public Address createAddress()
            throws JAXBException {
        Class c = addressClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.Address");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            addressClass = c;
        }
        return (Address) newInstance(c);
    }

    static Class bindingClass;

    /**
     * Produces the value taken by RequestService.setBinding.
     */
    public Binding createBinding()
            throws JAXBException {
        Class c = bindingClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.Binding");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            bindingClass = c;
        }
        return (Binding) newInstance(c);
    }

    static Class originalClass;

    /**
     * Produces the value taken by ServiceDefinition.setOriginal, which carries a protocol name and
     * a desc string.
     */
    public Original createOriginal()
            throws JAXBException {
        Class c = originalClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.Original");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            originalClass = c;
        }
        return (Original) newInstance(c);
    }

    static Class genericClass;

    /**
     * Produces the value taken by ServiceDefinition.setGeneric.
     */
    public Generic createGeneric()
            throws JAXBException {
        Class c = genericClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.Generic");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            genericClass = c;
        }
        return (Generic) newInstance(c);
    }

    static Class serviceDefinitionClass;

    /**
     * Builds the container that pairs an Original with a Generic through its two setters.
     */
    public ServiceDefinition createServiceDefinition()
            throws JAXBException {
        Class c = serviceDefinitionClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.ServiceDefinition");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            serviceDefinitionClass = c;
        }
        return (ServiceDefinition) newInstance(c);
    }

    static Class reqCreationInformationClass;

    /**
     * Builds the record of two Calendar values, a BigInteger lifetime and a Creator;
     * ReqProcessingInformation.setCrea accepts it.
     */
    public ReqCreationInformation createReqCreationInformation()
            throws JAXBException {
        Class c = reqCreationInformationClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.ReqCreationInformation");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            reqCreationInformationClass = c;
        }
        return (ReqCreationInformation) newInstance(c);
    }

    static Class responseInformationClass;

    /**
     * Builds the value taken by ReqProcessingInformation.setResp, holding a Calendar time and a
     * UbisecID.
     */
    public ResponseInformation createResponseInformation()
            throws JAXBException {
        Class c = responseInformationClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.ResponseInformation");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            responseInformationClass = c;
        }
        return (ResponseInformation) newInstance(c);
    }

    static Class reqProcessingInformationClass;

    /**
     * Builds the container for the results of createReqCreationInformation and
     * createResponseInformation.
     */
    public ReqProcessingInformation createReqProcessingInformation()
            throws JAXBException {
        Class c = reqProcessingInformationClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.ReqProcessingInformation");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            reqProcessingInformationClass = c;
        }
        return (ReqProcessingInformation) newInstance(c);
    }

    static Class locationClass;

    public Location createLocation()
            throws JAXBException {
        Class c = locationClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.Location");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            locationClass = c;
        }
        return (Location) newInstance(c);
    }

    static Class requestServiceClass;

    /**
     * Builds the entry that ReqDescriptionInformation.setService takes; its address and binding
     * can come from createAddress and createBinding.
     */
    public RequestService createRequestService()
            throws JAXBException {
        Class c = requestServiceClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.RequestService");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            requestServiceClass = c;
        }
        return (RequestService) newInstance(c);
    }

    static Class reqDescriptionInformationClass;

    /**
     * Builds the wrapper around a single RequestService.
     */
    public ReqDescriptionInformation createReqDescriptionInformation()
            throws JAXBException {
        Class c = reqDescriptionInformationClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.ReqDescriptionInformation");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            reqDescriptionInformationClass = c;
        }
        return (ReqDescriptionInformation) newInstance(c);
    }

    static Class serviceAccessClass;

    /**
     * Builds an object holding a source UbisecID plus three String fields, each reached through
     * its own setter.
     */
    public ServiceAccess createServiceAccess()
            throws JAXBException {
        Class c = serviceAccessClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.ServiceAccess");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            serviceAccessClass = c;
        }
        return (ServiceAccess) newInstance(c);
    }

    static Class informationComponentClass;

    public InformationComponent createInformationComponent()
            throws JAXBException {
        Class c = informationComponentClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.InformationComponent");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            informationComponentClass = c;
        }
        return (InformationComponent) newInstance(c);
    }

    static Class controlMessageClass;

    public ControlMessage createControlMessage()
            throws JAXBException {
        Class c = controlMessageClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.ControlMessage");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            controlMessageClass = c;
        }
        return (ControlMessage) newInstance(c);
    }

    static Class typeValueClass;

    /**
     * newInstance returns Object, so the compiler cannot check this cast; a mismatch appears only
     * at run time, as ClassCastException.
     */
    public TypeValue createTypeValue()
            throws JAXBException {
        Class c = typeValueClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.TypeValue");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            typeValueClass = c;
        }
        return (TypeValue) newInstance(c);
    }

    static Class comparisonNodeClass;

    /**
     * ComparisonNode, CombinationNode and ContextNode each have their own cache, so creating one
     * never loads the others.
     */
    public ComparisonNode createComparisonNode()
            throws JAXBException {
        Class c = comparisonNodeClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.ComparisonNode");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            comparisonNodeClass = c;
        }
        return (ComparisonNode) newInstance(c);
    }

    static Class combinationNodeClass;

    public CombinationNode createCombinationNode()
            throws JAXBException {
        Class c = combinationNodeClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.CombinationNode");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            combinationNodeClass = c;
        }
        return (CombinationNode) newInstance(c);
    }

    static Class contextNodeClass;

    public ContextNode createContextNode()
            throws JAXBException {
        Class c = contextNodeClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.ContextNode");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            contextNodeClass = c;
        }
        return (ContextNode) newInstance(c);
    }

    static Class contextRulesTreeClass;

    /**
     * ContextRulesTree and ContextRules below share a prefix; when editing, make sure the literal,
     * the cast and the return type all name the same one.
     */
    public ContextRulesTree createContextRulesTree()
            throws JAXBException {
        Class c = contextRulesTreeClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.ContextRulesTree");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            contextRulesTreeClass = c;
        }
        return (ContextRulesTree) newInstance(c);
    }

    static Class contextRulesClass;

    public ContextRules createContextRules()
            throws JAXBException {
        Class c = contextRulesClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.ContextRules");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            contextRulesClass = c;
        }
        return (ContextRules) newInstance(c);
    }

    static Class contextElementClass;

    public ContextElement createContextElement()
            throws JAXBException {
        Class c = contextElementClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.ContextElement");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            contextElementClass = c;
        }
        return (ContextElement) newInstance(c);
    }

    static Class contextInformationTableClass;

    /**
     * ContextInformationTable and ContextInformation below are separate types, each with its own
     * literal and field.
     */
    public ContextInformationTable createContextInformationTable()
            throws JAXBException {
        Class c = contextInformationTableClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.ContextInformationTable");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            contextInformationTableClass = c;
        }
        return (ContextInformationTable) newInstance(c);
    }

    static Class contextInformationClass;

    public ContextInformation createContextInformation()
            throws JAXBException {
        Class c = contextInformationClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.ContextInformation");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            contextInformationClass = c;
        }
        return (ContextInformation) newInstance(c);
    }

    static Class msdRequestClass;

    public MSDRequest createMSDRequest()
            throws JAXBException {
        Class c = msdRequestClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.MSDRequest");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            msdRequestClass = c;
        }
        return (MSDRequest) newInstance(c);
    }

    static Class pluginDefClass;

    /**
     * HTTPServerPort on the result is a BigInteger, so its type sets no int range limit.
     */
    public PluginDef createPluginDef()
            throws JAXBException {
        Class c = pluginDefClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.PluginDef");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            pluginDefClass = c;
        }
        return (PluginDef) newInstance(c);
    }

    static Class networkConfigClass;

    /**
     * PlatformStartupType.getNetworks returns a raw List, so the compiler does not restrict its
     * entries to NetworkConfig.
     */
    public NetworkConfig createNetworkConfig()
            throws JAXBException {
        Class c = networkConfigClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.NetworkConfig");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            networkConfigClass = c;
        }
        return (NetworkConfig) newInstance(c);
    }

    static Class managerConfigClass;

    /**
     * As with networks, PlatformStartupType.getManager gives a raw List, so entries added there
     * are not type-checked against ManagerConfig.
     */
    public ManagerConfig createManagerConfig()
            throws JAXBException {
        Class c = managerConfigClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.ManagerConfig");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            managerConfigClass = c;
        }
        return (ManagerConfig) newInstance(c);
    }

    static Class frameworkConfigClass;

    /**
     * Produces the value taken by PlatformStartupType.setFramework.
     */
    public FrameworkConfig createFrameworkConfig()
            throws JAXBException {
        Class c = frameworkConfigClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.FrameworkConfig");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            frameworkConfigClass = c;
        }
        return (FrameworkConfig) newInstance(c);
    }

    static Class deviceConfigClass;

    /**
     * Produces the value taken by PlatformStartupType.setDevice.
     */
    public DeviceConfig createDeviceConfig()
            throws JAXBException {
        Class c = deviceConfigClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.DeviceConfig");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            deviceConfigClass = c;
        }
        return (DeviceConfig) newInstance(c);
    }

    static Class messageContentClass;

    /**
     * Produces the value taken by ServiceMessage.setContent. Adding a new type here means adding
     * another static field and create method in the same shape.
     */
    public MessageContent createMessageContent()
            throws JAXBException {
        Class c = messageContentClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.MessageContent");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            messageContentClass = c;
        }
        return (MessageContent) newInstance(c);
    }

}
