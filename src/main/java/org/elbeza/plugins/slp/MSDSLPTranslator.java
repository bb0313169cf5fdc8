/*
 * Converts between the MSD model and the SLP library: request turns an MSDRequest into the type,
 * scopes and filter an SLP lookup needs, and response turns each ServiceURL found into an
 * MSDDescription. MSDSLPPlugin.evaluateRequest calls request once, passes the SLPRequest to its
 * locator, then calls response for each URL returned. Only the Info set by the constructor is kept
 * between calls.
 */
package org.elbeza.plugins.slp;

import com.solers.slp.ServiceType;
import com.solers.slp.ServiceURL;

import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import org.elbeza.components.interfaces.TranslatorInterface;
import org.elbeza.components.plugins.Info;
import org.elbeza.msd.Address;
import org.elbeza.msd.Binding;
import org.elbeza.msd.Generic;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.Original;
import org.elbeza.msd.Param;
import org.elbeza.msd.ReqDescriptionInformation;
import org.elbeza.msd.RequestService;
import org.elbeza.msd.ServiceDefinition;
import org.elbeza.msd.impl.AddressImpl;
import org.elbeza.msd.impl.BindingImpl;
import org.elbeza.msd.impl.GenericImpl;
import org.elbeza.msd.impl.MSDDescriptionImpl;
import org.elbeza.msd.impl.OriginalImpl;
import org.elbeza.msd.impl.ParamImpl;
import org.elbeza.msd.impl.ServiceDefinitionImpl;

public class MSDSLPTranslator implements TranslatorInterface
{
	Info info = new Info();

    /**
     * Default Constructor.
     */
	public MSDSLPTranslator()
	{
		info.setName("UbisecMSDOSDP4MTranslator");
		info.setCreator("Sam Taylor");
		info.setDate("18/03/2005");
		info.setVersion("0.1");
		info.setDescription("This Translator allows you to "
				+ "translate an OSDP4M Description to "
				+ "a MSD Description and the reverse");
	}

    /**
     * Returns the Information contained in the Information Object info.
     * 
     * @return Info
     */
	public Info getTanslatorInfo()
	{
		return info;
	}

	/**
     * Translates a MSDRequest to an SLPRequest and returns the
     * SLPRequest.
     * 
     * @param obj MSDRequest Object to be transformed
     * @return Object SLPRequest, or null if obj is a String
     */
	public Object request(Object obj)
	{
		// The type test compares class names, so a String gives null, and any other object that is
		// not an MSDRequest fails the cast below with a ClassCastException.
		if (!obj.getClass().getName().equals(String.class.getName()))
		{
			MSDRequest request = (MSDRequest) obj;
			ReqDescriptionInformation desc = request.getDescInfo();
			RequestService msdService = desc.getService();
			SLPRequest slpRequest = new SLPRequest();
			// The MSD service name becomes the SLP type with a service: prefix, for example a name
			// of printer gives service:printer.
			ServiceType serviceType = new ServiceType("service:" + msdService.getName());
			slpRequest.setType(serviceType);
			Vector scopes = new Vector();
			// The lookup always searches the single scope named default.
			scopes.add("default");
			slpRequest.setScopes(scopes);
			slpRequest.setSearchFilter("");
			return slpRequest;
		}
	    return null;
	}

    /**
     * Translates an SLP ServiceURL to a MSDDescription and returns the
     * MSDDescription.
     * 
     * @param obj ServiceURL Object to be transformed
     * @return Object MSDDescription, or null if obj is not a ServiceURL
     */
	public Object response(Object obj)
	{
		if (!obj.getClass().getName().equals(String.class.getName()))
		{
			// Only an object whose class is exactly ServiceURL is translated; a subclass falls
			// through to null, like a String does.
			if (obj.getClass().getName().equals(ServiceURL.class.getName()))
			{
				ServiceURL serviceDes = (ServiceURL) obj;
				MSDDescription msdService = new MSDDescriptionImpl();
				ServiceDefinition msdServiceDefinition = new ServiceDefinitionImpl();
				Original msdOriginal = new OriginalImpl();
				msdOriginal.setProtocolName("SLP");
				msdOriginal.setDesc("Open Service Location Protocol");
				Generic msdGeneric = new GenericImpl();
				msdGeneric.setName(serviceDes.getServiceType().getPrincipleTypeName());
				Address address = new AddressImpl();
				address.setLocation("http://" + serviceDes.getHost() + ":"
						+ serviceDes.getPort() + serviceDes.getURLPath());
				msdGeneric.setAddr(address);
				Binding binding = new BindingImpl();
				binding.setEncoding("SLP");
				binding.setTransport(serviceDes.getTransport());
				msdGeneric.setBinding(binding);
				// An empty Param is appended to the parameter list; no attribute values from the
				// URL are copied into it.
				Param attribute = new ParamImpl();
				List attributes = msdGeneric.getParams();
				attributes.add(attribute);
				Calendar currentTime = Calendar.getInstance();
				currentTime.setTimeInMillis(System.currentTimeMillis());
				msdGeneric.setCreaTime(currentTime);
				Calendar expectedLifeTime = Calendar.getInstance();
				// The SLP lifetime is in seconds; the 1000L factor keeps the product in long
				// arithmetic, so a lifetime of 300 puts the expiry 300000 ms after now.
				expectedLifeTime.setTimeInMillis(System.currentTimeMillis() + serviceDes.getLifetime() * 1000L);
				msdGeneric.setExpectedLifetime(expectedLifeTime);
				msdServiceDefinition.setOriginal(msdOriginal);
				msdServiceDefinition.setGeneric(msdGeneric);
				msdService.setSvcDef(msdServiceDefinition);
				return msdService;
			}
		}
	    return null;
	}
}
