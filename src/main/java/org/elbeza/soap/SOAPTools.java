package org.elbeza.soap;

import csoap.deployment.Operation;
import csoap.deployment.Service;
import csoap.deployment.deployedServices;
import csoap.deployment.deployment;
import csoap.deployment.parameterOperation;
import csoap.xml.rpc.encoding.DeserializerBase;
import csoap.xml.rpc.encoding.Reference;
import csoap.xml.rpc.encoding.SerializerBase;
import csoap.xml.rpc.encoding.TypeMappingRegistryImpl;
import csoap.xml.soap.MessageFactoryImpl;
import csoap.xml.soap.NameImpl;
import csoap.xml.soap.SOAPBodyElementImpl;
import csoap.xml.soap.SOAPBodyImpl;
import csoap.xml.soap.SOAPElementImpl;
import csoap.xml.soap.SOAPEnvelopeImpl;
import csoap.xml.soap.SOAPMessageImpl;
import csoap.xml.soap.SOAPPartImpl;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.DeserializerFactory;
import javax.xml.rpc.encoding.SerializerFactory;
import javax.xml.rpc.encoding.TypeMapping;
import javax.xml.rpc.holders.BigDecimalHolder;
import javax.xml.rpc.holders.BigIntegerHolder;
import javax.xml.rpc.holders.BooleanHolder;
import javax.xml.rpc.holders.BooleanWrapperHolder;
import javax.xml.rpc.holders.ByteArrayHolder;
import javax.xml.rpc.holders.ByteHolder;
import javax.xml.rpc.holders.ByteWrapperHolder;
import javax.xml.rpc.holders.CalendarHolder;
import javax.xml.rpc.holders.DoubleHolder;
import javax.xml.rpc.holders.DoubleWrapperHolder;
import javax.xml.rpc.holders.FloatHolder;
import javax.xml.rpc.holders.FloatWrapperHolder;
import javax.xml.rpc.holders.Holder;
import javax.xml.rpc.holders.IntHolder;
import javax.xml.rpc.holders.IntegerWrapperHolder;
import javax.xml.rpc.holders.QNameHolder;
import javax.xml.rpc.holders.ShortHolder;
import javax.xml.rpc.holders.ShortWrapperHolder;
import javax.xml.rpc.holders.StringHolder;
import javax.xml.rpc.soap.SOAPFaultException;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPMessage;

import org.elbeza.msd.Method;
import org.elbeza.msd.Param;
import org.elbeza.msd.impl.MSDRequestImpl;

/**
 * Bridges the csoap deployment and encoding classes to a plain request object. SOAP2Java parses a
 * request into a SOAPRequest, the caller invokes the method, and SOAPResponse serializes the
 * result and the OUT/INOUT values back. The registry, deployed services and typeMapping are
 * static, so every instance sees the state left by the most recent constructor or call.
 */
public class SOAPTools {

	MessageFactoryImpl factory = new MessageFactoryImpl();
	static TypeMappingRegistryImpl typeRegistry;
	static TypeMapping typeMapping;
	static deployedServices objectServices;

	DeserializerFactory deserializerFactory;
	SerializerFactory serializerFactory;
	DeserializerBase deserializer;
	SerializerBase serializer;

	//This parameters are used for choose Holder class by XML Data types
	static Class stringHolderClass = null; 
	static Class bigIntegerHolderClass = null; 
	static Class intHolderClass = null; 
	static Class shortHolderClass = null;
	static Class bigDecimalHolderClass = null;
	static Class floatHolderClass = null;
	static Class doubleHolderClass = null;
	static Class booleanHolderClass = null;
	static Class byteHolderClass = null;
	static Class qNameHolderClass = null;
	static Class calendarHolderClass = null;
	static Class byteArrayHolderClass = null;
	static Class booleanWrapperHolderClass = null;
	static Class floatWrapperHolderClass = null;
	static Class doubleWrapperHolderClass = null;
	static Class integerWrapperHolderClass = null;
	static Class shortWrapperHolderClass = null;
	static Class byteWrapperHolderClass = null;


	/**
	 * Deploys the services described in fileName into a new static registry and service table.
	 * This replaces them for all existing instances too. A missing file throws
	 * FileNotFoundException before anything is deployed.
	 */
	public SOAPTools(String fileName) throws FileNotFoundException {
		typeRegistry = new TypeMappingRegistryImpl();		
		objectServices = new deployedServices();
		deployment deploy = new deployment(objectServices,typeRegistry,null) ;
		FileInputStream deployFile = new FileInputStream(fileName);
		try {
			deploy.deploy(deployFile,objectServices);	
		} finally {
			try {
				deployFile.close();
			} catch (IOException e) {
			}
		}
	}    

	/**
	 * Maps an XML type name and namespace to a javax.xml.rpc holder class, loaded once and cached
	 * in the static fields above. Schema namespaces give primitive holders (int to IntHolder),
	 * while the SOAP encoding namespace gives wrapper holders (int to IntegerWrapperHolder).
	 * Matching is exact and case sensitive; both "DateTime" and "dateTime" give CalendarHolder. An
	 * unknown name or namespace returns null, and callers then look for a holder in the service's
	 * own package. A null namespace throws NullPointerException.
	 */
	private static Class getJavaTypeHolder(String XMLDataType, String namespace) {

		Class ret = null;

		String schemaNameSpace1999 = "http://www.w3.org/1999/XMLSchema";
		String schemaNameSpace2000 = "http://www.w3.org/2000/XMLSchema";
		String schemaNameSpace2001 = "http://www.w3.org/2001/XMLSchema";
		String soapNameSpace = "http://schemas.xmlsoap.org/soap/encoding/"; 
		String wsdlNameSpace = "http://schemas.xmlsoap.org/wsdl/"; 

		//Prueba para ver si en el esquema XML definido es por 1999 o por 2000 o por 2001
		if (namespace.equals(schemaNameSpace1999) || namespace.equals(schemaNameSpace2000) || namespace.equals(schemaNameSpace2001)) {			
			//Chequeamos cada posibilidad
			if (XMLDataType.equals("string") ) {

				// Same lazy cache in every branch. ClassNotFoundException is rethrown as
				// NoClassDefFoundError, which is an Error, so it passes through the catch
				// (Exception) in getSOAPMessage instead of producing a null result.
				Class holderClass = SOAPTools.stringHolderClass;
				if (holderClass == null) {
					try {
						holderClass = Class.forName("javax.xml.rpc.holders.StringHolder");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					SOAPTools.stringHolderClass = holderClass;
				}

				ret = holderClass;					

			} else if ( XMLDataType.equals("integer") ) {

				// Schema "integer" is unbounded and maps to BigIntegerHolder, whereas "int" maps
				// to IntHolder.
				Class holderClass = SOAPTools.bigIntegerHolderClass;
				if (holderClass == null) {
					try {
						holderClass = Class.forName("javax.xml.rpc.holders.BigIntegerHolder");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					SOAPTools.bigIntegerHolderClass = holderClass;
				}

				ret = holderClass;					

			} else if (XMLDataType.equals("int") ) {

				Class holderClass = SOAPTools.intHolderClass;
				if (holderClass == null) {
					try {
						holderClass = Class.forName("javax.xml.rpc.holders.IntHolder");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					SOAPTools.intHolderClass = holderClass;
				}

				ret = holderClass;	

			} else if (XMLDataType.equals("short") ) {

				Class holderClass = SOAPTools.shortHolderClass;
				if (holderClass == null) {
					try {
						holderClass = Class.forName("javax.xml.rpc.holders.ShortHolder");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					SOAPTools.shortHolderClass = holderClass;
				}

				ret = holderClass;	

			} else if (XMLDataType.equals("decimal") ) {

				Class holderClass = SOAPTools.bigDecimalHolderClass;
				if (holderClass == null) {
					try {
						holderClass = Class.forName("javax.xml.rpc.holders.BigDecimalHolder");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					SOAPTools.bigDecimalHolderClass = holderClass;
				}

				ret = holderClass;	

			} else if (XMLDataType.equals("float") ) {

				Class holderClass = SOAPTools.floatHolderClass;
				if (holderClass == null) {
					try {
						holderClass = Class.forName("javax.xml.rpc.holders.FloatHolder");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					SOAPTools.floatHolderClass = holderClass;
				}

				ret = holderClass;	

			} else if (XMLDataType.equals("double") ) {

				Class holderClass = SOAPTools.doubleHolderClass;
				if (holderClass == null) {
					try {
						holderClass = Class.forName("javax.xml.rpc.holders.DoubleHolder");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					SOAPTools.doubleHolderClass = holderClass;
				}

				ret = holderClass;	

			} else if (XMLDataType.equals("boolean") ) {

				Class holderClass = SOAPTools.booleanHolderClass;
				if (holderClass == null) {
					try {
						holderClass = Class.forName("javax.xml.rpc.holders.BooleanHolder");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					SOAPTools.booleanHolderClass = holderClass;
				}

				ret = holderClass;	

			} else if (XMLDataType.equals("byte") ) {

				Class holderClass = SOAPTools.byteHolderClass;
				if (holderClass == null) {
					try {
						holderClass = Class.forName("javax.xml.rpc.holders.ByteHolder");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					SOAPTools.byteHolderClass = holderClass;
				}

				ret = holderClass;

			} else if (XMLDataType.equals("QName") ) {

				Class holderClass = SOAPTools.qNameHolderClass;
				if (holderClass == null) {
					try {
						holderClass = Class.forName("javax.xml.rpc.holders.QNameHolder");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					SOAPTools.qNameHolderClass = holderClass;
				}

				ret = holderClass;

			} else if (XMLDataType.equals("DateTime") || XMLDataType.equals("dateTime") ) {

				Class holderClass = SOAPTools.calendarHolderClass;
				if (holderClass == null) {
					try {
						holderClass = Class.forName("javax.xml.rpc.holders.CalendarHolder");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					SOAPTools.calendarHolderClass = holderClass;
				}

				ret = holderClass;

			} else if (XMLDataType.equals("base64Binary") ) {

				Class holderClass = SOAPTools.byteArrayHolderClass;
				if (holderClass == null) {
					try {
						holderClass = Class.forName("javax.xml.rpc.holders.ByteArrayHolder");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					SOAPTools.byteArrayHolderClass = holderClass;
				}

				ret = holderClass;

			} else if (XMLDataType.equals("hexBinary") ) {

				// hexBinary and base64Binary share the ByteArrayHolder cache slot, so either
				// branch may fill it.
				Class holderClass = SOAPTools.byteArrayHolderClass;
				if (holderClass == null) {
					try {
						holderClass = Class.forName("javax.xml.rpc.holders.ByteArrayHolder");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					SOAPTools.byteArrayHolderClass = holderClass;
				}

				ret = holderClass;

			}
		}
		//Para el caso de cuando la instancia sea por SOAP
		else if (namespace.equals(soapNameSpace)) {

			//Chequeamos cada posibilidad
			if (XMLDataType.equals("string") ) {

				Class holderClass = SOAPTools.stringHolderClass;
				if (holderClass == null) {
					try {
						holderClass = Class.forName("javax.xml.rpc.holders.StringHolder");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					SOAPTools.stringHolderClass = holderClass;
				}

				ret = holderClass;					

			} else if ( XMLDataType.equals("boolean") ) {

				Class holderClass = SOAPTools.booleanWrapperHolderClass;
				if (holderClass == null) {
					try {
						holderClass = Class.forName("javax.xml.rpc.holders.BooleanWrapperHolder");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					SOAPTools.booleanWrapperHolderClass = holderClass;
				}

				ret = holderClass;					

			} else if (XMLDataType.equals("float") ) {

				Class holderClass = SOAPTools.floatWrapperHolderClass;
				if (holderClass == null) {
					try {
						holderClass = Class.forName("javax.xml.rpc.holders.FloatWrapperHolder");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					SOAPTools.floatWrapperHolderClass = holderClass;
				}

				ret = holderClass;	

			} else if (XMLDataType.equals("double") ) {

				Class holderClass = SOAPTools.doubleWrapperHolderClass;
				if (holderClass == null) {
					try {
						holderClass = Class.forName("javax.xml.rpc.holders.DoubleWrapperHolder");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					SOAPTools.doubleWrapperHolderClass = holderClass;
				}

				ret = holderClass;	

			} else if (XMLDataType.equals("decimal") ) {

				// Shares the bigDecimalHolderClass cache with the schema branch; decimal has no
				// wrapper variant.
				Class holderClass = SOAPTools.bigDecimalHolderClass;
				if (holderClass == null) {
					try {
						holderClass = Class.forName("javax.xml.rpc.holders.BigDecimalHolder");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					SOAPTools.bigDecimalHolderClass = holderClass;
				}

				ret = holderClass;	

			} else if ( XMLDataType.equals("int") ) {

				Class holderClass = SOAPTools.integerWrapperHolderClass;
				if (holderClass == null) {
					try {
						holderClass = Class.forName("javax.xml.rpc.holders.IntegerWrapperHolder");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					SOAPTools.integerWrapperHolderClass = holderClass;
				}

				ret = holderClass;					

			} else if ( XMLDataType.equals("short") ) {

				Class holderClass = SOAPTools.shortWrapperHolderClass;
				if (holderClass == null) {
					try {
						holderClass = Class.forName("javax.xml.rpc.holders.ShortWrapperHolder");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					SOAPTools.shortWrapperHolderClass = holderClass;
				}

				ret = holderClass;					

			} else if ( XMLDataType.equals("byte") ) {

				Class holderClass = SOAPTools.byteWrapperHolderClass;
				if (holderClass == null) {
					try {
						holderClass = Class.forName("javax.xml.rpc.holders.ByteWrapperHolder");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					SOAPTools.byteWrapperHolderClass = holderClass;
				}

				ret = holderClass;					

			}
		}

		return ret;

	}//Fin de getJavaTypeHolder()

	//Method to implement automatic instance Holder Class for IN/OUT method	
	private static Object getObjectHolder(String XMLDataType, String namespace, Object obj) {

		// Wraps an already deserialized value in the holder that getJavaTypeHolder would pick for
		// the same name and namespace, and returns null for the same unmatched cases. obj must not
		// be null, since most branches call obj.toString(). Branches that cast need the exact
		// runtime type and otherwise throw ClassCastException: Integer for schema int, Byte for
		// SOAP byte, and so on. Branches that parse the string throw NumberFormatException when
		// the value is out of range, e.g. an Integer 40000 for short. They also turn any text
		// other than "true", ignoring case, into false for boolean.
		Object ret = null;

		String schemaNameSpace1999 = "http://www.w3.org/1999/XMLSchema";
		String schemaNameSpace2000 = "http://www.w3.org/2000/XMLSchema";
		String schemaNameSpace2001 = "http://www.w3.org/2001/XMLSchema";
		String soapNameSpace = "http://schemas.xmlsoap.org/soap/encoding/"; 
		String wsdlNameSpace = "http://schemas.xmlsoap.org/wsdl/"; 

		//Prueba para ver si en el esquema XML definido es por 1999 o por 2000 o por 2001
		if (namespace.equals(schemaNameSpace1999) || namespace.equals(schemaNameSpace2000) || namespace.equals(schemaNameSpace2001)) {			
			//Chequeamos cada posibilidad
			if (XMLDataType.equals("string") ) {
				ret = new StringHolder(obj.toString());					
			} 
			else if ( XMLDataType.equals("integer") ) {
				ret = new BigIntegerHolder((BigInteger)obj);
			} 
			else if (XMLDataType.equals("int") ) {
				// Unboxes the Integer; a Short or Long here fails the cast.
				ret = new IntHolder((Integer)obj);	
			} 
			else if (XMLDataType.equals("short") ) {
				ret = new ShortHolder(new Short(obj.toString()));
			} 
			else if (XMLDataType.equals("decimal") ) {
				ret = new BigDecimalHolder(new BigDecimal(obj.toString()));
			} 
			else if (XMLDataType.equals("float") ) {
				ret = new FloatHolder(new Float(obj.toString()));						
			} 
			else if (XMLDataType.equals("double") ) {
				ret = new DoubleHolder(new Double(obj.toString()));						
			} 
			else if (XMLDataType.equals("boolean") ) {
				ret = new BooleanHolder(new Boolean(obj.toString()));
			} 
			else if (XMLDataType.equals("byte") ) {
				ret = new ByteHolder(new Byte(obj.toString()));
			} 
			else if (XMLDataType.equals("QName") ) {
				ret = new QNameHolder((QName)obj);
			} 
			else if (XMLDataType.equals("DateTime") || XMLDataType.equals("dateTime") ) {
				ret = new CalendarHolder((Calendar)obj);
			} 
			else if (XMLDataType.equals("base64Binary") ) {
				ret =  new ByteArrayHolder((byte[])obj);
			} 
			else if (XMLDataType.equals("hexBinary") ) {
				ret =  new ByteArrayHolder((byte[])obj);
			}
		}//Fin del primer IF 
		//Para el caso de cuando la instancia sea por SOAP
		else if (namespace.equals(soapNameSpace)) {			

			//Chequeamos cada posibilidad
			if (XMLDataType.equals("string") ) {
				ret = new StringHolder(obj.toString());					
			}
			else if ( XMLDataType.equals("boolean") ) {
				ret =  new BooleanWrapperHolder(new Boolean(obj.toString()));
			} 
			else if (XMLDataType.equals("float") ) {
				ret =  new FloatWrapperHolder(new Float(obj.toString()));
			} 
			else if (XMLDataType.equals("double") ) {
				ret =  new DoubleWrapperHolder(new Double(obj.toString()));
			} 
			else if (XMLDataType.equals("decimal") ) {
				ret =  new BigDecimalHolder(new BigDecimal(obj.toString()));
			} 
			else if ( XMLDataType.equals("int") ) {
				ret =  new IntegerWrapperHolder(new Integer(obj.toString()));
			} 
			else if ( XMLDataType.equals("short") ) {
				ret =  new ShortWrapperHolder(new Short(obj.toString()));
			} 							
			else if ( XMLDataType.equals("byte") ) {
				ret =  new ByteWrapperHolder((Byte)obj);
			}

		}//Fin del primer ELSE IF

		return ret;	

	}//Fin de getObjectHolder() 



	/**
	 * Builds the holder class name expected in the service package by upper-casing only the first
	 * letter. For example ("request", "org.elbeza.msd") gives "org.elbeza.msd.holders.RequestHolder".
	 * An empty ClassXMLName throws StringIndexOutOfBoundsException. The name is returned even when
	 * the class cannot be loaded; the load attempt only prints a message, and the caller's own
	 * Class.forName then throws.
	 */
	public String getClassHolderName(String ClassXMLName, String packageName)  {

		//Modificamos el nombre de la clase XML (que viene en minusculas) dsp a mayusculas
		String firstCar = ClassXMLName.substring(0,1);
		//Lo pasamos a mayusculas
		firstCar = firstCar.toUpperCase();
		//Obtenemos el resto de los caracteres
		String withoutFirstCar = ClassXMLName.substring(1);
		//Concatenamos de vuelta, para que quede toda la clase con la primera letra en mayuscula
		ClassXMLName = firstCar + withoutFirstCar;	

		//Ahora chequeamos que exista la clase Holder que se busca en el mismo packageName
		//Y devolvemos la clase con todo el nombre del package
		try {
			Class instanceHolder = Class.forName(packageName + ".holders." + ClassXMLName + "Holder");
		} catch(Exception ex) {
			//Imprimimos mensaje de error e informamos de que no existe esta clase
			System.out.println("Error in instance of " + packageName + ".holders." + ClassXMLName + "Holder");
		}

		return packageName + ".holders." + ClassXMLName + "Holder";
	}



	//Metodo que devuelve el objeto ya deserializado con los elementos en el SERVIDOR
	public Object SOAP2Java(Reader reader,String serviceName) {

		SOAPMessageImpl sOAPMessage=null;
		SOAPFaultException SOAPException = null;
		try {
			// Any parse failure returns null. getSOAPMessage also returns null on failure, so
			// callers cannot tell the two cases apart and must check for null.
			sOAPMessage = (SOAPMessageImpl)factory.createMessage(null,reader);
		} catch (Exception ex) {
			SOAPException = new SOAPFaultException(QName.valueOf("Client"),"Message SOAP incorrectly formed",serviceName,null);
			return null;
		}

		//Obtenemos el objeto SOAPRequest ya evaluado
		return getSOAPMessage(sOAPMessage,serviceName);  

	}

	/**
	 * Stream variant of the Reader overload, with the same null-on-failure rule.
	 */
	public Object SOAP2Java(InputStream is, String serviceName) {
		SOAPMessageImpl sOAPMessage=null;
		SOAPFaultException SOAPException = null;
		try {
			sOAPMessage = (SOAPMessageImpl)factory.createMessage(null,is);
		} catch (Exception ex) {
			SOAPException = new SOAPFaultException(QName.valueOf("Client"),"Message SOAP incorrectly formed",serviceName,null);
			return null;
		}

		//Obtenemos el objeto SOAPRequest ya evaluado
		return getSOAPMessage(sOAPMessage,serviceName);  
	}



	/**
	 * Turns a parsed request into a SOAPRequest whose two arrays follow the order of
	 * operation.getParameters(). IN values are passed as-is; INOUT and OUT values are passed as
	 * holders. Any Exception while walking the message makes this return null.
	 */
	public Object getSOAPMessage(SOAPMessage sOAPMessage,String serviceName) {
		//Las componentes del SOAPRequest
		QName operationName = null;
		boolean methodHasReturn = false;
		String className = "";
		Class[] parameterJAVATypes = null;
		Object[] parameterValues = null;
		//Obtenemos el service
		Service service = objectServices.getService(serviceName);
		if (service == null) {
			//Al existir errores en la invocación del servicio, dsp se deberá notificar en el Message SOAP que tuvo errores
			System.out.println("Service " + serviceName + " not exist in this server");
		}

		//Operaciones usadas en el recorrido del mensaje SOAP
		Operation operation = null;
		int nParams = 0;
		Object obj = null;
		int i = 0;
		Iterator params = null;
		String type = "";
		String prefix="";

		SOAPFaultException SOAPException = null;

		//Controlamos el exito o fracaso de la deserializacion
		boolean bool = true;

		try {

			//Obtenemos el SOAPBody
			SOAPPartImpl sOAPPart = (SOAPPartImpl)(Object)sOAPMessage.getSOAPPart(); 
			SOAPEnvelopeImpl sOAPEnvelope = (SOAPEnvelopeImpl)sOAPPart.getEnvelope(); 
			SOAPBodyImpl sOAPBoby = (SOAPBodyImpl)sOAPEnvelope.getBody();
			//Obtenemos el SOAPElement que esta dentro del body, con el nombre del metodo
			Iterator childs = sOAPBoby.getChildElements();
			SOAPBodyElementImpl sOAPBodyElement=null;
			SOAPElement sOAPElement=null;
			if(childs.hasNext()){
				sOAPBodyElement = (SOAPBodyElementImpl)childs.next();
			}

			// Only the first body child is read, and its namespace plus local name, e.g.
			// "{urn:x}getInfo", selects the deployed operation. An empty body leaves
			// sOAPBodyElement null, and the resulting NullPointerException ends in a null return.
			operationName = QName.valueOf("{"+sOAPBodyElement.getElementName().getURI()+"}"+sOAPBodyElement.getElementName().getLocalName());
			operation = service.getOperation(operationName);

			//Verificamos que el metodo devuelve algun valor
			if (operation.getReturnType() != null && !operation.getReturnType().equals("") ) {
				//El valor en el metodo es true
				methodHasReturn = true;
			}

			//Obtenemos className
			className = service.getParameterValue("className");
			//Obtenemos el numero de parametros que tiene el metodo y verificar si es en input o output, 
			nParams = operation.getNParameters();
			//Creamos las dos Array de la cantidad de parametros 
			parameterJAVATypes = new Class[nParams];
			parameterValues = new Object[nParams];
			i = 0;

			//Obtenemos los parametros que tiene el metodo
			params = operation.getParameters();

			//Si el metodo no devolvia un return, lo verificamos
			if (!methodHasReturn) {
				// A method with no return type still needs a response when any parameter is OUT or
				// INOUT. The scan stops at the first such parameter. Because it consumes the
				// iterator, the parameters are fetched again below.
				while(params.hasNext() && !methodHasReturn) {
					//Verificamos que el parametro este como "OUT"
					parameterOperation paramTemp = (parameterOperation)params.next();
					if (paramTemp.getMode().equals("OUT") || paramTemp.getMode().equals("INOUT")) {
						methodHasReturn = true;
					}

				}
				//Volvemos a obtener los parametros para recorrerlos de nuevo
				params = operation.getParameters();
			}
			//Posicion a uno de los parametros para su analisis
			childs = sOAPBodyElement.getChildElements();

			// Body children are matched to declared parameters by position, not by name. OUT
			// parameters consume no child element, so the order of the IN and INOUT children must
			// follow the deployment order.
			while(params.hasNext()) {

				obj = null;

				//Cargamos el parametro actual
				parameterOperation param = (parameterOperation)params.next();
				//Verificamos el modo (IN, OUT, INOUT) del parametro, ya que si es OUT no tenemos que deserializarlo
				if (!param.getMode().equals("OUT")) {

					//Le asignamos a "sOAPElement" el proximo elemento en el SOAPMessage
					if (childs.hasNext()) {
						sOAPElement = (SOAPElement)childs.next();
					} else {
						System.out.println("Number of parameter error");
						throw new Exception("Number of parameter error");
					}

					//Realizamos la referencia de este elemento informando si es "empty" o "href"
					sOAPElement = Reference.getSOAPElementForDeserialiser(sOAPElement);

					//Obtenemos el tipo declarado para este elemento
					type  = sOAPElement.getAttributeValue(new NameImpl("type"));
					prefix = "";

					//Debemos separar el prefijo del tipo
					if (type.indexOf(":") != -1) {
						prefix = type.substring(0, type.indexOf(":"));
						type = type.substring(type.indexOf(":")+1);
					}
					//Buscamos el QName
					QName xmlType = QName.valueOf("{" + sOAPElement.getNamespaceURI(prefix) + "}" + type);
					//Obtenemos el typeMapping
					typeMapping = typeRegistry.getTypeMapping(xmlType.getNamespaceURI()); 
					//Obtenemos la factory del deserializador
					deserializerFactory = (DeserializerFactory)typeMapping.getDeserializer(null,xmlType);
					//Obtenemos el deserializador
					deserializer =(DeserializerBase)deserializerFactory.getDeserializerAs("default");

					//Obtenemos el tipo del objeto que tenemos para deserializar
					obj = deserializer.deserialize(sOAPElement,typeRegistry,service);	

					//Chequeamos si cargar un Holder o no en función del tipo de modo
					if (param.getMode().equals("INOUT")) {

						// Holder selection uses the parameter's declared QName from the
						// deployment, not the xsi:type read from the wire.
						if (obj != null) {
							//Instanciamos el objeto un Holder para ser cargado
							Holder obj2 = (Holder)getObjectHolder(param.getQName().getLocalPart(),param.getQName().getNamespaceURI(),obj);
							//Si no se cargo el objeto a causa de que no era un tipoDato simple, se carga desde el package
							//del className requerido por el metodo
							if (obj2 == null) {
								//Vamos a obtener el package, el cual saldrá del nombre de la clase 'className'
								String packageName = className.substring(0,className.lastIndexOf("."));
								String XMLTypeParam = param.getQName().getLocalPart();
								Class objectClass = Class.forName(getClassHolderName(XMLTypeParam, packageName));
								// A package holder needs a public no-argument constructor and a
								// public field named "value". getField only finds public fields.
								obj2 = (Holder)objectClass.newInstance();

								//Obtenemos el Field 'value' de la clase para cargar el objeto en la instancia Holder
								Field valueField = objectClass.getField("value");
								//Cargamos al atributo 'value' el objeto en la instancia de la clase Holder
								valueField.set(obj2,obj);						

							}
							obj = obj2;
						}//Fin del IF obj != NULL
						else {

							//Debo obtener la clase Holder concreta de la clase
							Class objClass = getJavaTypeHolder(param.getQName().getLocalPart(), param.getQName().getNamespaceURI());
							if (objClass != null) {
								obj = objClass.newInstance();
							} else {
								//Vamos a obtener el package, el cual saldrá del nombre de la clase 'className'
								String packageName = className.substring(0,className.lastIndexOf("."));
								String XMLTypeParam = param.getQName().getLocalPart();
								Class objectClass = Class.forName(getClassHolderName(XMLTypeParam, packageName));
								obj = (Holder)objectClass.newInstance();
							}

						}//Fin del ELSE (OBJ == NULL) (if we not have value)
					}//Fin del IF INOUT

				}//Fin del IF OUT

				//Obtenemos la referencia del tipo concreto del objeto para dejar el objeto cargado adentro
				if (param.getMode().equals("OUT")) {
					//Debo obtener la clase Holder concreta de la clase
					Class objClass = getJavaTypeHolder(param.getQName().getLocalPart(), param.getQName().getNamespaceURI());
					if (objClass != null) {
						obj = objClass.newInstance();
					} else {
						//Vamos a obtener el package, el cual saldrá del nombre de la clase 'className'
						String packageName = className.substring(0,className.lastIndexOf("."));
						String XMLTypeParam = param.getQName().getLocalPart();
						Class objectClass = Class.forName(getClassHolderName(XMLTypeParam, packageName));
						obj = (Holder)objectClass.newInstance();
					}

				}

				if (obj != null) {

					// For IN parameters the registry's Java class for the declared type is
					// preferred, so the signature matches the deployed type rather than the
					// runtime subclass. OUT and INOUT parameters, and types the registry does not
					// know, take the runtime class of obj, which is the holder class for non-IN
					// modes. A null IN value keeps the registry class, which may itself be null.
					parameterJAVATypes[i] = typeRegistry.getJavaClass(param.getQName());
					//Controlamos si el objeto fue creado por el typeRegistry o por la clase Holder del paquete
					if (parameterJAVATypes[i] == null || !param.getMode().equals("IN")) {						
						parameterJAVATypes[i] = obj.getClass();					
					}

				}
				else {
					parameterJAVATypes[i] = typeRegistry.getJavaClass(param.getQName());
				}

				//Agregamos el objeto a las Arrays de parametros
				parameterValues[i] = obj;
				//Incrementamos la posicion de los parametros
				i++;

			}//Fin del While NumberOfParams

		} catch (Exception ex) {
			//Imprimimos el mensaje de error
			ex.printStackTrace();
			bool = false;
			SOAPException = new SOAPFaultException(QName.valueOf("Client"),"SOAP Message unknow",serviceName,null);
		}

		//Si fue exitosa la evaluación del SOAPMesasge, entonces se puede realizar el SOAPRequest
		if (bool) {
			try {
				//Creamos el SOAPRequest con todos los datos obtenidos
				SOAPRequest forReturn = new SOAPRequest();
				forReturn.setClassName(className);
				forReturn.setOperation(operationName);
				forReturn.setServiceName(serviceName);
				forReturn.setParametersJAVAType(parameterJAVATypes);
				forReturn.setParametersValue(parameterValues);
				forReturn.setHasReturn(methodHasReturn);

				//Devolvemos el SOAPRequest para ser ejecutado luego la operacion del Web Service
				return forReturn;

			} catch (Exception ex) {
				bool = false;
				SOAPException = new SOAPFaultException(QName.valueOf("Client"),"Execution service error",service.getServiceName(),null);
			}

		}

		return null;
	}


	/**
	 * Builds the response envelope and returns it as a string, or "" if any step throws.
	 * parameterValues must be index aligned with operation.getParameters(), as produced by
	 * getSOAPMessage. Holder entries are replaced in place by their unwrapped values, so the
	 * caller's array changes.
	 */
	public String SOAPResponse(Object result, Object[] parameterValues, String serviceName, QName operationName) {

		try {


			Service service = objectServices.getService(serviceName);
			Operation operation = service.getOperation(operationName);
			//Generamos el Message SOAP nuevo para retorna con los valores actualizados de los parámetros

			//Mensaje devuelto con todas sus componentes
			SOAPMessage sOAPMessage = new SOAPMessageImpl();    
			SOAPPartImpl   sOAPPartR   = (SOAPPartImpl)(Object)sOAPMessage.getSOAPPart();
			SOAPEnvelopeImpl sOAPEnvelopeR = (SOAPEnvelopeImpl)sOAPPartR.getEnvelope();
			// Set the SOAP Envelope
			sOAPEnvelopeR.createName("Envelope","SOAP-ENV","http://schemas.xmlsoap.org/soap/envelope/");
			// Set the encodingStyle
			sOAPEnvelopeR.setEncodingStyle("http://schemas.xmlsoap.org/soap/encoding/");
			sOAPEnvelopeR.addNamespaceDeclaration ("xsi","http://www.w3.org/1999/XMLSchema-instance");

			// Get the body
			SOAPBodyImpl sOAPBobyR = (SOAPBodyImpl)sOAPEnvelopeR.getBody();
			// Add a body element named after the operation
			SOAPBodyElementImpl sOAPBodyElementR = (SOAPBodyElementImpl)sOAPBobyR.addBodyElement( new NameImpl(operationName.getLocalPart() + "Response","ns",operationName.getNamespaceURI()) );

			//Agregamos el valor de retorno si existe
			if (operation.getReturnType() != null) {

				System.out.println("Operation return type is " + operation.getReturnType().toString());

				//Obtenemos el namespace para esta operation y invocamos el serializador
				typeMapping = typeRegistry.getTypeMapping(operation.getReturnType().getNamespaceURI());
				//Obtenemos la factory del serializador
				serializerFactory = (SerializerFactory)typeMapping.getSerializer(null,operation.getReturnType());
				//Obtenemos el serializador
				serializer =(SerializerBase)serializerFactory.getSerializerAs("default");
				//Obtenemos el primer elemento y lo ponemos como hijo
				SOAPElementImpl element2 = (SOAPElementImpl)serializer.serialize(result, new NameImpl(operationName.getLocalPart() + "Result","ns",operationName.getNamespaceURI()) ,sOAPBodyElementR,typeRegistry);	
				System.out.println("element.getElementName()=" + element2.getElementName().getLocalName());
				sOAPBodyElementR.addChildElement(element2);					

			}

			Iterator params = operation.getParameters();
			int paramIndex = 0;
			while(params.hasNext()) {
				//Obtenemos el parametro
				parameterOperation param = (parameterOperation)params.next();				
				System.out.println("param.getName()=" + param.getName());

				//Si no es IN solo con OUT o INOUT
				if (!param.getMode().equals("IN")) {
					//Esto para agregar los nombres de los Namespaces, aunque debo controlar que no lo repita
					sOAPBodyElementR.addNamespaceDeclaration ("ns"+String.valueOf(paramIndex+1), param.getQName().getNamespaceURI());

					//	Pregunto si lo que tenemos es un Holder, para tomar del Object el Field "value"
					if (parameterValues[paramIndex] != null) {
						// getField throws NoSuchFieldException, not null, for a class without a
						// public "value" field. A value that is not a holder is therefore caught
						// here and serialized unchanged.
						try {

							//Primero obtenemos el Field llamado "value" de la clase
							Class holder = parameterValues[paramIndex].getClass();
							Field aField = holder.getField("value");								
							//Luego obtenemos el valor del objeto en el Field
							if (aField != null)
								parameterValues[paramIndex] = aField.get(parameterValues[paramIndex]);

						} catch(Exception ex)
						{ System.out.println("Error in Class Holder value"); }
					}//Fin del IF no es NULL
					else {
						System.out.println("the param " + param.getName() + " is null");
					}					

					//Obtenemos el namespace para el tipo del parametro y invocamos el serializador
					typeMapping = typeRegistry.getTypeMapping(param.getQName().getNamespaceURI());
					//Obtenemos la factory del serializador
					serializerFactory = (SerializerFactory)typeMapping.getSerializer(null,param.getQName());
					//Obtenemos el serializador
					serializer =(SerializerBase)serializerFactory.getSerializerAs("default");
					//Obtenemos el primer elemento y lo ponemos como hijo, pasando el nombre del parametro
					SOAPElementImpl element1 = (SOAPElementImpl)serializer.serialize(parameterValues[paramIndex],new NameImpl(param.getName()),sOAPBodyElementR,typeRegistry);									
					//Actualizar el valor del parametro en el mensaje SOAP de respuesta
					sOAPBodyElementR.addChildElement(element1);

				}//Fin del IF no es IN

				paramIndex++;

			}//Fin del while para el recorrido de los Parametros

			//Generamos la salida del SOAPMessage ya modificado para ser enviado a la maquina cliente remota
			sOAPMessage.saveChanges(); 
			ByteArrayOutputStream forReturn = new ByteArrayOutputStream();
			sOAPMessage.writeTo(forReturn);

			System.gc();

			// The bytes are decoded with the platform default charset.
			return forReturn.toString();

		} 
		catch(Exception ex) { 
			System.out.println("Error in response");
			return "";
		}    

	}

	/**
	 * Manual check that reads a deployment file and a stored request from paths relative to the
	 * working directory. It prints the first parameter, which must be an MSDRequestImpl. A null
	 * result from SOAP2Java shows up as a NullPointerException printed by the catch.
	 */
	public static void main (String[] args) {

		try {

			//Abrimos archivo para deserializar el deploy
			SOAPTools app = new SOAPTools("configuration/MSDDeploy.wsdd");

			//Abrimos archivo para leer el SOAP
			FileInputStream soapFile = new FileInputStream("configuration/soapRequest");

			//Hacemos la desearilizacion del SOAP Message

			SOAPRequest soapRequest = (SOAPRequest)app.SOAP2Java(soapFile,"MSDClientAPI");

			//Mostramos el resultado
			System.out.println("soapRequest.getServiceName()=" + soapRequest.getServiceName());
			System.out.println("soapRequest.getOperation()=" + soapRequest.getOperation().toString());
			System.out.println("soapRequest.getClass()=" + soapRequest.getParametersJAVAType()[0].getName());

			MSDRequestImpl serviceRequest = (MSDRequestImpl)soapRequest.getParametersValue()[0];

			//Obtenemos el description

			System.out.println("serviceRequest.getDescription().getService().getName()=" + serviceRequest.getDescInfo().getService().getName());
			System.out.println("serviceRequest.getDescription().method.size()=" + serviceRequest.getDescInfo().getService().getMethods().size());

			List methods = serviceRequest.getDescInfo().getService().getMethods();

			for (int m=0;m<methods.size();m++) {
				Method method = (Method)methods.get(m);
				System.out.println(method.getName());
				List inputs = method.getIn();
				List outputs = method.getOut();
				for (int z=0;z<inputs.size();z++) {
					Param param = (Param)inputs.get(z);
					System.out.println("Param = " + param.getValue() + " type = " + param.getType());
				}
				for (int z=0;z<outputs.size();z++) {
					Param param = (Param)outputs.get(z);
					System.out.println("Param = " + param.getValue() + " type = " + param.getType() );
				}

			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}


	}

}
