/*
 * Converts between MSD and PDP forms. request pulls the service name out of an MSDRequest into a
 * PDPRequest, and response builds a full MSDDescription from a PDP ServiceEntry. Each call creates
 * new objects and keeps no state beyond the descriptive info set up in the constructor.
 */
package org.elbeza.plugins.pdp;

import com.uc3m.it.pfc.pdp.ServiceEntry;

import java.util.Calendar;
import java.util.List;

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

public class MSDPDPTranslator implements TranslatorInterface{
    
    Info info = new Info();
    
    public MSDPDPTranslator(){
        info.setName("UbisecMSDPDPTranslator");
        info.setCreator("Alex Martin");
        info.setDate("18/03/2005");
        info.setVersion("0.1");
        info.setDescription("This Translator allows you to translate an OSDP4M Description to a MSD Description and the reverse");
    }
    public Info getTanslatorInfo(){
        return info;
    }
    
    public Object request(Object obj){
        // A String input yields null; any other type is cast to MSDRequest, and a null argument
        // throws at getClass.
        if(!obj.getClass().getName().equals((String.class).getName())){
            MSDRequest request = (MSDRequest)obj;
            ReqDescriptionInformation desc = request.getDescInfo();
            RequestService msdService = desc.getService();
            PDPRequest pdpRequest = new PDPRequest();
            // Only the requested service name is carried over, as the PDP type.
            pdpRequest.setType(msdService.getName());
            return pdpRequest;
        }else{
            return null;
        }
    }
    
    public Object response(Object obj){
        if(!obj.getClass().getName().equals((String.class).getName())){
            // The class-name test is exact, so a subclass of ServiceEntry also yields null.
            if(obj.getClass().getName().equals((ServiceEntry.class).getName())){
                ServiceEntry serviceDes = (ServiceEntry)obj;
                MSDDescription msdService = new MSDDescriptionImpl();
                ServiceDefinition msdServiceDefinition = new ServiceDefinitionImpl();
                Original msdOriginal = new OriginalImpl();
                msdOriginal.setProtocolName("PDP");
                msdOriginal.setDesc("Pervasive Discovery Protocol");
                Generic msdGeneric = new GenericImpl();
                // The entry's service name becomes the generic name, and its URL becomes the
                // address location.
                msdGeneric.setName(serviceDes.getPDPService().getService());
                Address address = new AddressImpl();
                address.setLocation(serviceDes.getPDPService().getURL());
                msdGeneric.setAddr(address);
                Binding binding = new BindingImpl();
                binding.setEncoding("PDP");
                binding.setTransport("TCP/IP");
                msdGeneric.setBinding(binding);
                // One empty Param is appended to the generic parameter list.
                Param attribute = new ParamImpl();
                List  attributes =  msdGeneric.getParams();
                attributes.add(attribute);
                Calendar currentTime = Calendar.getInstance();
                // Creation time and the expiry base come from two separate clock reads, so they
                // can differ by a few milliseconds.
                currentTime.setTimeInMillis(System.currentTimeMillis());
                msdGeneric.setCreaTime(currentTime);
                Calendar expectedLifeTime = Calendar.getInstance();
                // The lifetime is added to the millisecond clock as is, so a lifetime of 60000
                // read at clock T gives an expiry of T plus 60000 ms.
                expectedLifeTime.setTimeInMillis(System.currentTimeMillis()+((ServiceEntry)obj).getLifetime());
                msdGeneric.setExpectedLifetime(expectedLifeTime);
                msdServiceDefinition.setOriginal(msdOriginal);
                msdServiceDefinition.setGeneric(msdGeneric);
                msdService.setSvcDef(msdServiceDefinition);
                return msdService;
            }else{
                return null;
            }
        }else{
            return null;
        }
    }
}
