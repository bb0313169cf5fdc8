/*
 * Converts between MSD service descriptions and the UPnP plugin's description objects, as a
 * TranslatorInterface. request turns an MSDRequest's requested service into a
 * UPnPServiceDescription. It splits the service name into device id and service type, and maps
 * each method's in and out params to IN and OUT arguments. response goes the other way: it accepts
 * a UPnPDeviceDescription (first service only), a UPnPServiceDescription or a ProxyService. It
 * builds an MSDDescription with a generic part (name, control address, HTTP/SOAP binding, methods,
 * 30-second lifetime), an original part naming the protocol, and context filled by
 * MSDUPnPContextTranslator.extractContext. The only instance state is the Info set up in the
 * constructor.
 */
package org.elbeza.plugins.upnp;

import com.siemens.upnp.Action;
import com.siemens.upnp.Argument;
import com.siemens.upnp.controlpoint.ProxyService;

import java.util.Calendar;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.elbeza.components.interfaces.TranslatorInterface;
import org.elbeza.components.plugins.Info;
import org.elbeza.msd.Address;
import org.elbeza.msd.Binding;
import org.elbeza.msd.ContextInformation;
import org.elbeza.msd.ContextInformationTable;
import org.elbeza.msd.Generic;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.Method;
import org.elbeza.msd.Original;
import org.elbeza.msd.Param;
import org.elbeza.msd.ReqDescriptionInformation;
import org.elbeza.msd.RequestService;
import org.elbeza.msd.ServiceDefinition;
import org.elbeza.msd.impl.AddressImpl;
import org.elbeza.msd.impl.BindingImpl;
import org.elbeza.msd.impl.ContextInformationImpl;
import org.elbeza.msd.impl.ContextInformationTableImpl;
import org.elbeza.msd.impl.GenericImpl;
import org.elbeza.msd.impl.MSDDescriptionImpl;
import org.elbeza.msd.impl.MethodImpl;
import org.elbeza.msd.impl.OriginalImpl;
import org.elbeza.msd.impl.ParamImpl;
import org.elbeza.msd.impl.ServiceDefinitionImpl;

/**
 * This class is useful to translate a Generic UPnP object from or to a generic MSD object
 * 
 * In this implementation the method request translates the generic MSD request {@link org.elbeza.msd.MSDRequest}
 * Into the generic UPnP object {@link org.elbeza.plugins.upnp.UPnPServiceDescription}
 * 
 * In a similar way and in using  the method response of this class we can make a translation from
 * the generic UPnP object which is {@link org.elbeza.plugins.upnp.UPnPDeviceDescription}, {@link org.elbeza.plugins.upnp.UPnPServiceDescription}
 * or {@link com.siemens.upnp.controlpoint.ProxyService}
 * Into the generic MSD object {@link org.elbeza.msd.MSDDescription}
 *
 */
public class MSDUPnPTranslator implements TranslatorInterface {
  

  /**
   * The information that identifies this Translator
   */
  Info info =new Info();
  
  /**
   * Fills the Info once, so every call to getTanslatorInfo returns this same object with the name,
   * version and description set here.
   */
  public MSDUPnPTranslator(){
    
    info.setName("UbisecMSDUPnPTranslator");
    info.setCreator("Alex Martin");
    info.setDate("01/03/2005");
    info.setVersion("0.1");
    info.setDescription("This Translator allows you to translate an UPnP Description to a MSD Description and the reverse");
  }
  
  /**
   * This accessor return the other information concerning this Translator
   * @see org.elbeza.components.interfaces.TranslatorInterface#getTanslatorInfo()
   */
  public Info getTanslatorInfo() {
    return info;
  }

  /**
   * This methods is responsable to translate a generic MSD Request {@link org.elbeza.msd.MSDRequest}
   * Into its equivalent in the generic UPnP format 
   * 
   * @param req : the {@link org.elbeza.msd.MSDRequest} to translate; a String gives null
   * @return the object of type {@link org.elbeza.plugins.upnp.UPnPServiceDescription} describing the requested service
   * @see org.elbeza.components.interfaces.TranslatorInterface#request(java.lang.Object)
   */
  public Object request(Object req){
    // Dispatch compares exact class names: a String yields null, and any other object is cast to
    // MSDRequest, so a different type fails that cast with a ClassCastException.
    if(req.getClass().getName().equals(String.class.getName()))
      return null;
    else {
      MSDRequest msdService=(MSDRequest)req;
      ReqDescriptionInformation desc= msdService.getDescInfo();
      
      // The requested service is reached through the request's description information; its name
      // and method list drive everything below.
      RequestService msdService2=desc.getService();
      // below will try to make the translation for you
      UPnPServiceDescription msdgenericServiceRequest = new UPnPServiceDescription();
      
      String serviceID= msdService2.getName();
      // A name starting with "uuid" is split at the first colon found from index 5, which skips
      // the colon right after "uuid"; for "uuid:abc:urn:x:service:1" the device id becomes
      // "uuid:abc" and the service type "urn:x:service:1".
      if(serviceID.indexOf("uuid")==0){
        msdgenericServiceRequest.setDeviceId(serviceID.substring(0, serviceID.indexOf(":",5)));
        msdgenericServiceRequest.setServiceType(serviceID.substring(serviceID.indexOf(":",5)+1));
      }else{
        // Any other name is taken whole as the service type, with an empty device id.
        msdgenericServiceRequest.setDeviceId("");
        msdgenericServiceRequest.setServiceType(serviceID);
      }
      
      List methods=msdService2.getMethods();
      // The action array is sized to the method count and filled by index i in iteration order, so
      // its order matches the list from getMethods.
      UPnPAction[] actionList=new UPnPAction[methods.size()];
      int i=0;
      for(Iterator it=methods.iterator();it.hasNext();){
        Method method=(Method)it.next();
        UPnPAction action=new UPnPAction();
        action.setName(method.getName());
        List in=method.getIn();
        List out=method.getOut();
        // Each argument array holds the in params first, then the out params, with j running on
        // across both loops; a method with two in params and one out param gives indexes 0 and 1
        // as IN and 2 as OUT.
        UPnPArgument[] argumentList=new UPnPArgument[in.size()+out.size()];
        int j=0;
        for(Iterator it2=in.iterator();it2.hasNext();){
          Param param=(Param)it2.next();
          UPnPArgument argument=new UPnPArgument();
          // The param's type, not a name, becomes the argument name, mirroring response, which
          // writes each argument name back into a Param type.
          argument.setName(param.getType());
          argument.setDirection("IN");
          argumentList[j]=argument;
          j++;
        }
        for(Iterator it3=out.iterator();it3.hasNext();){
          Param param=(Param)it3.next();
          UPnPArgument argument=new UPnPArgument();
          argument.setName(param.getType());
          argument.setDirection("OUT");
          argumentList[j]=argument;
          j++;
        }
        action.setArgumentList(argumentList);
        actionList[i]=action;
        i++;
      }    
      msdgenericServiceRequest.setActionList(actionList);
      return msdgenericServiceRequest;
    }
  }

  /** 
   * This method accepts a generic UPnP Device or a generic Service or an already discover Service,
   * And translate it into a Generic Semantic Description of service name MSDDescription
   * @see org.elbeza.components.interfaces.TranslatorInterface#response(java.lang.Object)
   */
  public Object response(Object res){
    print("/////////////////////// response ////////////////////////////////////"+res.toString());
    MSDDescription msdSvcRes=null;
    // Each branch matches the exact runtime class name, so subclasses of the three accepted types,
    // and any other object, fall through and the method returns null; a String returns null at
    // once.
    if(res.getClass().getName().equals(String.class.getName()))
      return null;
    else if(   res.getClass().getName().equals(UPnPDeviceDescription.class.getName())   ) {
      UPnPDeviceDescription upnpDevice=(UPnPDeviceDescription)res;
      
      UPnPServiceDescription[] upnpServiceList = upnpDevice.getServiceList();
      // Only the first service of the device is translated; a null or empty service list leaves
      // msdSvcRes null.
      if(upnpServiceList!=null && upnpServiceList.length>0){
         UPnPServiceDescription upnpService=(UPnPServiceDescription)upnpServiceList[0];
         
         MSDDescription msdService=new MSDDescriptionImpl();
         ServiceDefinition msdServiceDefinition =new ServiceDefinitionImpl();
         
         // The Original part records only the protocol name and a fixed description; the service
         // data itself goes into the Generic part built next.
         Original msdOriginal =new OriginalImpl();
         msdOriginal.setProtocolName("UPnP");
         msdOriginal.setDesc("UPnP Siemens Implementation");
         
         Generic msdGeneric =new GenericImpl();
         // The MSD name joins device id and service type with a colon, the form request splits
         // apart again when the id starts with "uuid".
         String serviceName = upnpService.getDeviceId()+":"+upnpService.getServiceType();
         msdGeneric.setName(serviceName);
         Address address=new AddressImpl();
         // The service's control URL is the only address data copied into the description.
         address.setLocation(upnpService.getControlURL());
         msdGeneric.setAddr(address);
         
         // Encoding and transport are fixed strings for every translated service, whatever kind of
         // object it came from.
         Binding binding=new BindingImpl();
         binding.setEncoding("XML 1.0");
         binding.setTransport("HTTP/SOAP");
         msdGeneric.setBinding(binding);
         
         // One empty Param is always added to the generic parameter list; no attribute values are
         // taken from the UPnP service.
         Param attribute=new ParamImpl();
       
         List attributes=msdGeneric.getParams();
           attributes.add(attribute);
           
         
         UPnPAction[] actions = upnpService.getActionList();
         List methods=msdGeneric.getMethods();
         for(int i=0;i<actions.length;i++){
           UPnPAction action=actions[i];
           Method method=new MethodImpl();
           method.setName(action.getName());
           // Both arrays are the same full argument list; the loops below split it by direction,
           // sending every argument whose direction is not "OUT" (ignoring case), including a null
           // direction, to the in list and the rest to the out list.
           UPnPArgument[] inArgumentsEnum=action.getArgumentList();
           UPnPArgument[] outArgumentsEnum=action.getArgumentList();
           
           List inArguments=method.getIn();
           List outArguments=method.getOut();
           if(inArgumentsEnum!=null &&  inArgumentsEnum.length>0){
             for(int j=0;j<inArgumentsEnum.length;j++){
                 UPnPArgument arg=(UPnPArgument) inArgumentsEnum[j];
                 if("OUT".equalsIgnoreCase(arg.getDirection())) continue;
                 Param param=new ParamImpl();
                 // The argument name is stored as the Param type and the value is set to the empty
                 // string, as no call values exist at description time.
                 param.setType(arg.getName());
                 param.setValue("");
                 inArguments.add(param);
             }
           }
           if(inArguments.isEmpty()){
             // An action without in-arguments still gets one empty Param, so every translated method has
             // at least one in-entry.
             Param param=new ParamImpl();
             inArguments.add(param);
           }
           if(outArgumentsEnum!=null && outArgumentsEnum.length>0){
             for(int j=0;j<outArgumentsEnum.length;j++){
               UPnPArgument arg= (UPnPArgument)outArgumentsEnum[j];
               if(!"OUT".equalsIgnoreCase(arg.getDirection())) continue;
               Param param=new ParamImpl();
               param.setType(arg.getName());
               param.setValue("");
               outArguments.add(param);
           }
           }
           if(outArguments.isEmpty()) {
             // In the same way, an action without out-arguments still gives one empty out-entry.
             Param param=new ParamImpl();
             outArguments.add(param);
           }
           
           methods.add(method);
         }
         
         // Creation time and expiry come from separate clock reads, so expiry lies at least 30000
         // ms after creation; created at t ms, it expires at t+30000 or a few ms later.
         Calendar currentTime=Calendar.getInstance();
         currentTime.setTimeInMillis(System.currentTimeMillis());
         msdGeneric.setCreaTime(currentTime);
         Calendar expectedLifeTime=Calendar.getInstance();
         expectedLifeTime.setTimeInMillis(System.currentTimeMillis()+30000);  // extra 30 s
         msdGeneric.setExpectedLifetime(expectedLifeTime);
         
         // Both parts are attached to one ServiceDefinition before it is set on the description;
         // the other two branches attach the same two parts, in either order.
         msdServiceDefinition.setOriginal(msdOriginal);
         msdServiceDefinition.setGeneric(msdGeneric);
         
         msdService.setSvcDef(msdServiceDefinition);
         
         ContextInformation ctx=new ContextInformationImpl();
         ContextInformationTable serviceCtx = new ContextInformationTableImpl();
         
         // extractContext writes the service's context entries into serviceCtx, which is then
         // attached to the description as its service context.
         MSDUPnPContextTranslator.extractContext(upnpService,serviceCtx);
         
         ctx.setCISvc(serviceCtx);
         
         
         msdService.setCtxInfo(ctx);
         msdSvcRes=msdService;
         
      }  
    }
    else if(   res.getClass().getName().equals(UPnPServiceDescription.class.getName())   ) {
      // Same mapping as the device branch, applied to the given service itself rather than to the
      // first entry of a device's list.
      UPnPServiceDescription upnpService=(UPnPServiceDescription)res;
      
       MSDDescription msdService=new MSDDescriptionImpl();
       ServiceDefinition msdServiceDefinition =new ServiceDefinitionImpl();
       
       Original msdOriginal =new OriginalImpl();
       msdOriginal.setProtocolName("UPnP");
       msdOriginal.setDesc("UPnP Siemens Implementation");
       
       Generic msdGeneric =new GenericImpl();
       String serviceName = upnpService.getDeviceId()+":"+upnpService.getServiceType();
       msdGeneric.setName(serviceName);
       Address address=new AddressImpl();
       address.setLocation(upnpService.getControlURL());
       msdGeneric.setAddr(address);
       
       Binding binding=new BindingImpl();
       binding.setEncoding("XML 1.0");
       binding.setTransport("HTTP/SOAP");
       msdGeneric.setBinding(binding);
       
       Param attribute=new ParamImpl();
     
       List attributes=msdGeneric.getParams();
         attributes.add(attribute);
         

       UPnPAction[] actions = upnpService.getActionList();
       List methods=msdGeneric.getMethods();
       for(int i=0;i<actions.length;i++){
         UPnPAction action=actions[i];
         Method method=new MethodImpl();
         method.setName(action.getName());
         UPnPArgument[] inArgumentsEnum=action.getArgumentList();
         UPnPArgument[] outArgumentsEnum=action.getArgumentList();
         
         List inArguments=method.getIn();
         List outArguments=method.getOut();
         // As in the device branch, the direction test alone decides between in and out, so an
         // argument is never listed on both sides.
         if(inArgumentsEnum!=null &&  inArgumentsEnum.length>0){
           for(int j=0;j<inArgumentsEnum.length;j++){
               UPnPArgument arg=(UPnPArgument) inArgumentsEnum[j];
               if("OUT".equalsIgnoreCase(arg.getDirection())) continue;
               Param param=new ParamImpl();
               param.setType(arg.getName());
               param.setValue("");
               inArguments.add(param);
           }
         }
         if(inArguments.isEmpty()){
           Param param=new ParamImpl();
           inArguments.add(param);
         }
         if(outArgumentsEnum!=null && outArgumentsEnum.length>0){
           for(int j=0;j<outArgumentsEnum.length;j++){
             UPnPArgument arg= (UPnPArgument)outArgumentsEnum[j];
             if(!"OUT".equalsIgnoreCase(arg.getDirection())) continue;
             Param param=new ParamImpl();
             param.setType(arg.getName());
             param.setValue("");
             outArguments.add(param);
         }
         }
         if(outArguments.isEmpty()) {
           Param param=new ParamImpl();
           outArguments.add(param);
         }
         
         methods.add(method);
       }
       
       Calendar currentTime=Calendar.getInstance();
       currentTime.setTimeInMillis(System.currentTimeMillis());
       msdGeneric.setCreaTime(currentTime);
       Calendar expectedLifeTime=Calendar.getInstance();
       expectedLifeTime.setTimeInMillis(System.currentTimeMillis()+30000);  // extra 30 s
       msdGeneric.setExpectedLifetime(expectedLifeTime);
       
       msdServiceDefinition.setGeneric(msdGeneric);
       msdServiceDefinition.setOriginal(msdOriginal);
       
       msdService.setSvcDef(msdServiceDefinition);
       
       ContextInformation ctx=new ContextInformationImpl();
       ContextInformationTable serviceCtx = new ContextInformationTableImpl();
       
       MSDUPnPContextTranslator.extractContext(upnpService,serviceCtx);
       
       ctx.setCISvc(serviceCtx);
       
       msdService.setCtxInfo(ctx);
       msdSvcRes=msdService;
       
    }
    else if(res.getClass().getName().equals(ProxyService.class.getName())){
      
      // A ProxyService is mapped from the UPnP library's own types; its name uses the owning
      // device's UDN where the other branches use a stored device id.
      ProxyService upnpService=(ProxyService)res;
      
       MSDDescription msdService=new MSDDescriptionImpl();
       ServiceDefinition msdServiceDefinition =new ServiceDefinitionImpl();
       
       Original msdOriginal =new OriginalImpl();
       msdOriginal.setProtocolName("UPnP");
       msdOriginal.setDesc("UPnP Siemens Implementation");
       
       Generic msdGeneric =new GenericImpl();
       String serviceName = upnpService.getDevice().getUDN()+":"+upnpService.getServiceType();
       msdGeneric.setName(serviceName);
       Address address=new AddressImpl();
       msdGeneric.setAddr(address);
       address.setLocation(upnpService.getControlURL());
       
       Binding binding=new BindingImpl();
       binding.setEncoding("XML 1.0");
       binding.setTransport("HTTP/SOAP");
       msdGeneric.setBinding(binding);
       
       Param attribute=new ParamImpl();
     
       List attributes=msdGeneric.getParams();
         attributes.add(attribute);
         

       // Actions are enumerated from the proxy's action collection, and the order of the resulting
       // methods follows that enumeration.
       Enumeration actions = upnpService.getActions().elements();
       List methods=msdGeneric.getMethods();
       while(actions.hasMoreElements()){
         Action action=(Action)actions.nextElement();
         Method method=new MethodImpl();
         method.setName(action.getName());
         // Input and output arguments come as separate collections here, so no direction check is
         // needed; each side is walked with its own Enumeration.
         Enumeration inArgumentsEnum=action.getArguments().getInputArguments().elements();
         Enumeration outArgumentsEnum=action.getArguments().getOutputArguments().elements();
         
         List inArguments=method.getIn();
         List outArguments=method.getOut();
         // An action with no arguments on one side gets a single empty Param there, matching the
         // placeholder rule of the other two branches.
         if(inArgumentsEnum.hasMoreElements()){
           while(inArgumentsEnum.hasMoreElements()){
               Argument arg=(Argument)inArgumentsEnum.nextElement();
               Param param=new ParamImpl();
               param.setType(arg.getName());
               param.setValue("");
               inArguments.add(param);
           }
         }
         else{
           Param param=new ParamImpl();
           inArguments.add(param);
         }
         if(outArgumentsEnum.hasMoreElements()){
           while(outArgumentsEnum.hasMoreElements()){
             Argument arg=(Argument)outArgumentsEnum.nextElement();
             Param param=new ParamImpl();
             param.setType(arg.getName());
             param.setValue("");
             outArguments.add(param);
         }
         }
         else {
           Param param=new ParamImpl();
           outArguments.add(param);
         }
         
         methods.add(method);
       }
       
       Calendar currentTime=Calendar.getInstance();
       currentTime.setTimeInMillis(System.currentTimeMillis());
       msdGeneric.setCreaTime(currentTime);
       Calendar expectedLifeTime=Calendar.getInstance();
       expectedLifeTime.setTimeInMillis(System.currentTimeMillis()+30000);  // extra 30 s
       msdGeneric.setExpectedLifetime(expectedLifeTime);
       
       msdServiceDefinition.setOriginal(msdOriginal);
       msdServiceDefinition.setGeneric(msdGeneric);
       
       msdService.setSvcDef(msdServiceDefinition);
       
       ContextInformation ctx=new ContextInformationImpl();
       ContextInformationTable serviceCtx = new ContextInformationTableImpl();
       
       MSDUPnPContextTranslator.extractContext(upnpService,serviceCtx);
       
       ctx.setCISvc(serviceCtx);
       
       msdService.setCtxInfo(ctx);
       
       msdSvcRes=msdService;
      
    }
    
    
    // Null unless one of the three branches built a description.
    return msdSvcRes;
  }

  private static boolean debug=true;
  
  public static void print(String str){
  }
}
