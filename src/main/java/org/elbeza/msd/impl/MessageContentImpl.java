package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.elbeza.msd.ControlMessage;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.MessageContent;
import org.elbeza.msd.ServiceAccess;

public class MessageContentImpl
  implements MessageContent
{
  private static TypeDesc typeDesc;
  static Class implClass;
  
  static {
	  Class c = implClass;
		        if (c == null)
		        {
		          try
		          {
		            c = Class.forName("org.elbeza.msd.impl.MessageContentImpl");
		          }
		          catch (ClassNotFoundException x)
		          {
		            throw new NoClassDefFoundError(x.getMessage());
		          }
		          implClass = c;
		        }
		        typeDesc = new TypeDesc(c);
		         
		        typeDesc.setXmlType(new QName("urn:MSDClientAPIService","MessageContentImpl"));
		        
		        ElementDesc elt;

		        elt = new ElementDesc();
		        elt.setFieldName("_request");
		        elt.setXmlName(new QName("","_request"));
		        elt.setXmlType(new QName("urn:MSDClientAPIService","MSDRequest"));
		        typeDesc.addFieldDesc(elt);

		        elt = new ElementDesc();
		        elt.setFieldName("_desc");
		        elt.setXmlName(new QName("","_desc"));
		        elt.setXmlType(new QName("urn:MSDClientAPIService","MSDDescription"));
		        typeDesc.addFieldDesc(elt);

		        elt = new ElementDesc();
		        elt.setFieldName("_control");
		        elt.setXmlName(new QName("","_control"));
		        elt.setXmlType(new QName("urn:MSDClientAPIService","ControlMessage"));
		        typeDesc.addFieldDesc(elt);

		        elt = new ElementDesc();
		        elt.setFieldName("_svcAccess");
		        elt.setXmlName(new QName("","_svcAccess"));
		        elt.setXmlType(new QName("urn:MSDClientAPIService","ServiceAccess"));
		        typeDesc.addFieldDesc(elt);

		        elt = new ElementDesc();
		        elt.setFieldName("_results");
		        elt.setXmlName(new QName("","_results"));
		        elt.setXmlType(new QName("http://www.inria.org/arles/XMLSchema","list"));
		        typeDesc.addFieldDesc(elt);

	}

  public MSDRequest _request = null;

  public MSDDescription _desc = null;

  public ControlMessage _control = null;

  public ServiceAccess _svcAccess = null;

  /**
   * No method here replaces this list, so it stays non-null unless code assigns the public field.
   * The driver iterates it and the handler adds to it.
   */
  public List _results = new ArrayList();

  public MSDRequest getRequest() {
    return _request;
  }

  public void setRequest(MSDRequest pRequest)
  {
    _request = pRequest;
  }

  public MSDDescription getDesc() {
    return _desc;
  }

  public void setDesc(MSDDescription pDesc)
  {
    _desc = pDesc;
  }

  public ControlMessage getControl() {
    return _control;
  }

  public void setControl(ControlMessage pControl)
  {
    _control = pControl;
  }

  public ServiceAccess getSvcAccess() {
    return _svcAccess;
  }

  public void setSvcAccess(ServiceAccess pSvcAccess)
  {
    _svcAccess = pSvcAccess;
  }

  /**
   * Returns the live list, not a copy, so changes made through it show in this object.
   */
  public List getResults() {
    return _results;
  }

  public static TypeDesc getTypeDesc() {
    return typeDesc;
  }
}
