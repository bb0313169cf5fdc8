package org.elbeza.plugins.osgi;

import java.util.Iterator;
import java.util.Vector;

/**
 * Holds names and values in two parallel vectors, where index i of one belongs to index i of the
 * other.
 */
public class OSGIRequest{

  private String deviceType = null;
  private Vector parametersNames = new Vector();
  private Vector parametersValues = new Vector();

  /**
   * Builds an instance of OSGIRequest
   */ 
  public OSGIRequest(){ }

  /**
   * Gets the device type
   */
  public String getDeviceType(){
    return deviceType;
  }

  /**
   * Sets the device type
   * @param deviceType
   */
  public void setDeviceType(String deviceType){
    this.deviceType = deviceType;
  }

  /**
   * Adds a parameter to our parameters names and values lists
   * @param name
   * @param value
   */
  public void addParameter(String name, String value){
    // Both vectors grow together to keep their indexes aligned; duplicate names are kept.
    parametersNames.add(name);
    parametersValues.add(value);
  }

  /**
   * Gets the value of a parameter 
   * @param name
   * @return String
   */
  public String getParameter(String name){
    // Unknown names give null; with duplicate names the first value added is returned.
    if (parametersNames.indexOf(name) == -1)
      return null;
    else
      return (String)parametersValues.elementAt(parametersNames.indexOf(name));
  }

  public Iterator getParametersNames(){
    return parametersNames.iterator();
  }
}
