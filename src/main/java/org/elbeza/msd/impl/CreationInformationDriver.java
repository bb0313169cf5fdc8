package org.elbeza.msd.impl;

import java.math.BigInteger;
import java.util.Calendar;

import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.CreationInformation;
import org.elbeza.msd.Creator;
import org.elbeza.msd.Plugin;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Writes the children in a fixed order: CreaDate, CreaTime, UpdDate, UpdTime, UpdNb, Lifetime,
 * Creator, Plugin. The handler accepts them only in this order, so changing it here breaks round
 * trips.
 */
public class CreationInformationDriver implements JMSAXDriver {
  /**
   * Both classes are looked up by name on first use and cached for all instances.
   */
  static Class creatorClass;
  static Class pluginClass;

  /**
   * This method is called by a {@link JMSAXDriverController} for
   * determining the outputs attributes.
   * @param pController The driver opbject invoking this method. This will
   * by the same controller, the driver itself if bound to.
   * @param pObject The object, which is about being marshalled.
   * @return A set of attributes, which are about being put into the
   * output stream.
   * @throws SAXException Methods supposed to throw
   * SAXExceptions are allowed to do so. The exception will
   * be propagated back to the caller. Typically it will
   * be bubbled up to the client application.
   */
  public AttributesImpl getAttributes(JMSAXDriverController pController,
                                         Object pObject)
        throws SAXException {
        AttributesImpl attrs = new AttributesImpl();
    return attrs;
  }
  

  /**
   * Returns the prefix, which will be used for the given namespace,
   * or null, if the namespace is unknown.
   * @param pURI The namespace in question, or null, if marshalling
   * one of the default namespaces.
   */
  public String getPreferredPrefix(String pURI) {
    if (pURI == null) {
      pURI = "";
    }
    if (pURI.equals("http://msd.elbeza.org")) { return "xmsd"; }
    return null;
  }
  

  /**
   * This method is called by a {@link JMSAXDriverController} for
   * marshalling the objects childs.
   * @param pController The driver opbject invoking this method. This will
   * by the same controller, the driver itself if bound to.
   * @param pHandler The {@link ContentHandler}, which to marshall to.
   * @param pObject The object, which is about being marshalled.
   * @throws SAXException Methods supposed to throw
   * SAXExceptions are allowed to do so. The exception will
   * be propagated back to the caller. Typically it will
   * be bubbled up to the client application.
   */
  public void marshalChilds(JMSAXDriverController pController,
                            ContentHandler pHandler,
                            Object pObject)
        throws SAXException {
    CreationInformation self = (CreationInformation) pObject;
    // Every child is optional on output, and a null field writes no element. Date fields go
    // through printDate and time fields through printTime, so each Calendar contributes only its
    // date part or its time part.
    if (self.getCreaDate() != null) {
      pController.marshalSimpleChild(
                    this, "http://msd.elbeza.org", "CreaDate",
                    pController.getDatatypeConverter().printDate(self.getCreaDate()));
      }
    if (self.getCreaTime() != null) {
      pController.marshalSimpleChild(
                    this, "http://msd.elbeza.org", "CreaTime",
                    pController.getDatatypeConverter().printTime(self.getCreaTime()));
      }
    if (self.getUpdDate() != null) {
      pController.marshalSimpleChild(
                    this, "http://msd.elbeza.org", "UpdDate",
                    pController.getDatatypeConverter().printDate(self.getUpdDate()));
      }
    if (self.getUpdTime() != null) {
      pController.marshalSimpleChild(
                    this, "http://msd.elbeza.org", "UpdTime",
                    pController.getDatatypeConverter().printTime(self.getUpdTime()));
      }
    // UpdNb and Lifetime are BigInteger values printed as integer text, so no fixed size limit
    // applies.
    if (self.getUpdNb() != null) {
      pController.marshalSimpleChild(
                    this, "http://msd.elbeza.org", "UpdNb",
                    pController.getDatatypeConverter().printInteger(self.getUpdNb()));
      }
    if (self.getLifetime() != null) {
      pController.marshalSimpleChild(
                    this, "http://msd.elbeza.org", "Lifetime",
                    pController.getDatatypeConverter().printInteger(self.getLifetime()));
      }
    {
        // Complex children are written by the driver registered for their interface class, not by
        // this one.
        Creator obj = self.getCreator();
        if (obj != null) {
          JAXBContextImpl ctx = pController.getJMMarshaller().getJAXBContextImpl();
          JMSAXDriver drv;
          Class cls;
          {
            // A missing class is rethrown as NoClassDefFoundError rather than as a SAXException.
            if (creatorClass == null) { try { creatorClass = Class.forName("org.elbeza.msd.Creator");} catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }}
            cls = creatorClass;
          }
          drv = ctx.getManagerS(cls).getDriver();
          pController.marshal(drv, "http://msd.elbeza.org", "Creator", self.getCreator());
        }
      }
    {
        Plugin obj = self.getPlugin();
        if (obj != null) {
          JAXBContextImpl ctx = pController.getJMMarshaller().getJAXBContextImpl();
          JMSAXDriver drv;
          Class cls;
          {
            if (pluginClass == null) { try { pluginClass = Class.forName("org.elbeza.msd.Plugin");} catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }}
            cls = pluginClass;
          }
          drv = ctx.getManagerS(cls).getDriver();
          pController.marshal(drv, "http://msd.elbeza.org", "Plugin", self.getPlugin());
        }
      }
  }
}
