/*
 * Remote interface of the seven urn:SDService operations that SDBindingStub implements: four with
 * no result and three lookups that return arrays of GetServiceData records. Every method declares
 * RemoteException.
 */
package org.elbeza.plugins.ariadne.SDService;


public interface SDPortType extends java.rmi.Remote{

   public void start()  throws java.rmi.RemoteException;
   public void stop()  throws java.rmi.RemoteException;

   public void register(java.lang.String WSDL, java.lang.String EP, java.lang.String WSDLLCU, java.lang.String WSDLRCU)  throws java.rmi.RemoteException;
   public void unRegister(java.lang.String WSDL, java.lang.String EP)  throws java.rmi.RemoteException;

   public   GetServiceData[] getServices(java.lang.String WSDL)  throws java.rmi.RemoteException;
   public   GetServiceData[] getAllServices(java.lang.String GroupServiceWAU)  throws java.rmi.RemoteException;
   public   GetServiceData[] getServices_ByInstanceURL(java.lang.String WSDL, java.lang.String instanceURL)  throws java.rmi.RemoteException;

}
