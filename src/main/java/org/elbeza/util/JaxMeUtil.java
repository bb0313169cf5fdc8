package org.elbeza.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.elbeza.msd.MSDDesc;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.impl.MSDDescImpl;
import org.xml.sax.InputSource;

/**
 * Utility class for parsing MSDMessage using JaxMe.
 */
public class JaxMeUtil 
{	
	private static final String PACKAGE_NAME = "org.elbeza.msd";
	
    private JAXBContext ctx;
    
    /**
     * JAXB marshallers and unmarshallers are not thread-safe, so one JaxMeUtil must not be used by
     * several threads at once.
     */
    private Marshaller marshaller;
    private Unmarshaller unmarshaller;
    
    /** Creates a new instance of JaxMeUtil. Calls the initialization over JaxMe */
    public JaxMeUtil() 
    {
        try 
        {
            // Creates the instances of the JaxMe Util Class
        	ctx = JAXBContext.newInstance(PACKAGE_NAME, getClass().getClassLoader());
            marshaller = ctx.createMarshaller();
            unmarshaller = ctx.createUnmarshaller();
        } 
        catch(JAXBException e) 
        {
            // Oops! Can't proceed... just crash.
            e.printStackTrace();
            // Creating a JaxMeUtil can end the JVM when the context cannot be built.
            System.exit(-1);
        }
    }
    
    /** Converts an MSDDescription into string format.
     * @param desc is an <code>MSDDescription</code> variable
     * @return a string representing the MSDDescription descriptor.
     */
    public String toString (MSDDescription desc) throws JAXBException
    {
    	// Marshals a new MSDDesc rather than the given object. Only the seven fields copied below
    	// appear in the output.
    	MSDDesc aux = new MSDDescImpl();
    	
    	aux.setChecksum(desc.getChecksum());
    	aux.setCtxInfo(desc.getCtxInfo());
    	aux.setCreaInfo(desc.getCreaInfo());
    	aux.setDescID(desc.getDescID());
    	aux.setMetaInfo(desc.getMetaInfo());
    	aux.setPropaInfo(desc.getPropaInfo());
    	aux.setSvcDef(desc.getSvcDef());
    	
    	StringWriter sw = new StringWriter();
    	
        marshaller.marshal(aux, sw);
        
        return sw.toString();
    }
    
    /** Converts an MSDMessage into string format.
     * @param message is an <code>MSDMessage</code> variable
     * @return a string representing the MSDMessage.
     */
    public String toString (MSDMessage message) throws JAXBException
    {
        StringWriter sw = new StringWriter();
        
        marshaller.marshal(message, sw);
        
        return sw.toString();
    }
    
    /** Parses an MSDMessage represented in <code>byte[]</code> format.
     * @param buf is the sequence of bytes that represents an MSDMessage.
     * @return an MSDMessage structure containing the message data.
     */
    public MSDMessage toMSDMessage (byte[] buf) throws JAXBException
    {
       // new String(buf) decodes with the platform default charset. Bytes sent in another encoding
       // may decode differently.
       StringReader reader = new StringReader(new String(buf));
       
       MSDMessage mess = (MSDMessage) unmarshaller.unmarshal(new InputSource(reader));
       
       return mess;
    }
    
    /** Loads the config file. */
    public Object loadConfigFile(String filename)
    {
    	try
    	{
    		File inputFile = new File(filename);
    		
    		InputSource source = new InputSource(new FileInputStream(inputFile));
    		// Sets the system ID so that relative references inside the file resolve against the
    		// file's own location.
    		source.setSystemId(inputFile.toURL().toString());
    		
    		return unmarshaller.unmarshal(source);
    	} 
    	catch(IOException e)
    	{
    		e.printStackTrace();
    		// Returns null on any failure, so callers must check the result.
    		return null;
    	}
    	catch(JAXBException e) 
    	{
    		e.printStackTrace();
    		return null;
    	}
    }
}
