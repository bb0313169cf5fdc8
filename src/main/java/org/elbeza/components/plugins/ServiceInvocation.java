/*
 * Posts a SOAP envelope to an HTTP endpoint and returns the reply body as text, deriving a
 * UPnP-style SOAPACTION header from the endpoint path and the first element inside the SOAP Body;
 * any other status or exception yields null.
 */
package org.elbeza.components.plugins;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class ServiceInvocation {

	public static String invokService(String sOAPMessage , String endPoint){
		
		HttpURLConnection urlConn = null;
		try {
		//creation de l'url
		URL url = new URL(endPoint.toString());
		
		urlConn = (HttpURLConnection) url.openConnection();
		
		urlConn.setDoInput(true);
		urlConn.setDoOutput(true);
		urlConn.setUseCaches(false);
		
		urlConn.setRequestProperty("content-Type", "text/xml; charset=\"utf-8\"");
		String serviceURL = url.getPath();
		String serviceType = serviceURL.substring(serviceURL.lastIndexOf("/")+1);
		
		// The first "Body>" ends the opening Body tag and the second lies in the closing tag; if
		// either is missing, substring throws and null is returned.
		int indexOfBodyStart = sOAPMessage.indexOf("Body>") + 5;
		int indexOfBodyEnd = sOAPMessage.indexOf("Body>", indexOfBodyStart);
		String sOAPBodyElement =  sOAPMessage.substring(indexOfBodyStart,indexOfBodyEnd); 
		int index =  sOAPBodyElement.indexOf("<");
		int actionEnd = sOAPBodyElement.indexOf(">", index+1);
		// The name stops at a space or '>', so <u:SetTarget xmlns:u="..."> yields "u:SetTarget",
		// then "SetTarget", giving "urn:schemas-upnp-org:service:SwitchPower#SetTarget".
		int space = sOAPBodyElement.indexOf(" ", index+1);
		if (space != -1 && space < actionEnd)
			actionEnd = space;
		String action = sOAPBodyElement.substring(index+1, actionEnd);
		String actionName="";
		if (action.indexOf(":")!=-1)
			actionName = action.substring(action.indexOf(":")+1);
		else
			actionName = action;
		
		
		urlConn.setRequestProperty("SOAPACTION", "urn:schemas-upnp-org:service:"+
				serviceType +"#"+actionName);
		
		OutputStream os = urlConn.getOutputStream();
		OutputStreamWriter writer = new OutputStreamWriter(os);
		writer.write(sOAPMessage);
		writer.flush();
		
		
		//envoi
		// a SOAP fault comes with status 500: its envelope is the service's reply
		int code = urlConn.getResponseCode();
		if(code!=HttpURLConnection.HTTP_OK && code!=HttpURLConnection.HTTP_INTERNAL_ERROR){
			urlConn.disconnect();
			return null;
		}
		
		
		//reception des donnees
		InputStream is = code==HttpURLConnection.HTTP_OK ? urlConn.getInputStream() : urlConn.getErrorStream();
		InputStreamReader reader = new InputStreamReader(is);
		
		
		//Construction de la reponse
		StringBuffer sOAPResponse = new StringBuffer();
		
		int num =0;
		// Keeps reading until read returns -1 at end of stream.
		while(num>=0 || reader.ready()){
			char[] buff = new char[1024];
			num = reader.read(buff);
			if(num>0)
				sOAPResponse.append(buff, 0, num);
		}
		writer.close();
		os.close();
		reader.close();
		is.close();
		urlConn.disconnect();

		return sOAPResponse.toString();
		}catch (Exception ex) 
		{
			ex.printStackTrace();
		}
		finally
		{
			// Runs on every exit, releasing the connection on success and failure alike.
			if (urlConn != null)
				urlConn.disconnect();
		}
		return null;
	}

}
