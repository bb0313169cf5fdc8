/*
 * Times 50 rounds of JAXB reading configuration/descTest.xml into an MSD message and writing that
 * message back to a string. The unmarshal time and the marshal time of each round go, in
 * milliseconds, to two separate log files named after the current day. One JAXB context,
 * unmarshaller and marshaller serve every round, and there is a 500 ms pause between rounds.
 */
package org.elbeza.tests.more;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.apache.log4j.Appender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.impl.MSDMessageImpl;
import org.xml.sax.InputSource;

public class TestJaxme {
	
	/** 
	 * Measures the JAXB unmarshalling and marshalling times of an MSD message
	 */
	public static void main(String[] args) {
		String pattern = "%m%n";
		PatternLayout patternLayout = new PatternLayout(pattern);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// The yyyyMMdd pattern gives an eight-digit day stamp, so all runs on the same day share
		// the same two log files.
		StringBuffer buffer = format.format(Calendar.getInstance().getTime(),
				new StringBuffer(), new FieldPosition(0));

		String date = buffer.toString();
		String filename = date + "_jaxme.unmarshall.log";
		// Each logger is named after its file: log receives unmarshal times and log2 receives
		// marshal times.
		Logger log = Logger.getLogger(filename);
		String filename2 = date + "_jaxme.marshall.log";
		Logger log2 = Logger.getLogger(filename2);
		try {
			Appender appender = new RollingFileAppender(patternLayout, filename);
			log.addAppender(appender);
			appender = new RollingFileAppender(patternLayout, filename2);
			log2.addAppender(appender);

		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		System.out.println("START");
		try {
			// The context and its (un)marshallers are built once, so the setup cost stays out of
			// every timed interval.
			JAXBContext context = JAXBContext.newInstance("org.elbeza.msd");
			Unmarshaller unmarshaller = context.createUnmarshaller();
			Marshaller marshaller = context.createMarshaller();
			for(int x=0; x< 50; x++){
				// The file is reopened on each pass, so every unmarshal parses from a fresh stream
				// that is closed in the finally block.
				File f = new File("configuration/descTest.xml");
				FileInputStream input = new FileInputStream(f);
				try {
				InputSource isource = new InputSource(input);
				// Setting the system ID to the file's URL lets the parser resolve relative
				// references in the document.
				isource.setSystemId(f.toURL().toString());
				long start = System.currentTimeMillis();
				MSDMessage message = (MSDMessageImpl) unmarshaller
							.unmarshal(isource);
				long end = System.currentTimeMillis();
				long diff = end - start;
				log.info(Long.toString(diff));
				// Marshalling into an in-memory StringWriter keeps file output out of the marshal
				// timing.
				StringWriter sw = new StringWriter();
				start = System.currentTimeMillis();
				marshaller.marshal(message,sw);
				end = System.currentTimeMillis();
				diff = end - start;
				log2.info(Long.toString(diff));
				} finally {
					try {
						input.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
            System.out.println("END");
		} catch (FileNotFoundException e) {

			e.printStackTrace();
		} catch (MalformedURLException e) {

			e.printStackTrace();
		} catch (JAXBException e) {

			e.printStackTrace();
		}
	}
}
