/*
 * Reads configuration/descTest.xml into an MSDMessage, writes it back to XML and reads that again,
 * then compares the two messages. Next it writes the first description on its own and reads it
 * with a plain JAXB unmarshaller for the org.elbeza.msd package. Both round trips go through
 * assertSameDescription, so they check the same fields.
 */
package org.elbeza.util;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.xml.bind.JAXBContext;

import org.elbeza.msd.Generic;
import org.elbeza.msd.MSDDesc;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.Method;
import org.elbeza.msd.Param;
import org.junit.Test;
import org.xml.sax.InputSource;

/**
 * Round trips of JaxMeUtil through the JaxMe bindings: the message of configuration/descTest.xml,
 * and a description alone.
 */
public class JaxMeUtilTest {

	/**
	 * Compares a chosen set of fields: the id name, lifetime, creator, original description,
	 * generic name and address, the method count, and the first method's name and first out
	 * parameter type. Other fields and later methods are not checked. A description with no
	 * methods or no out parameter fails with IndexOutOfBoundsException.
	 */
	private static void assertSameDescription(MSDDescription expected, MSDDescription actual) {
		assertEquals(expected.getDescID().getName(), actual.getDescID().getName());
		assertEquals(expected.getCreaInfo().getLifetime(), actual.getCreaInfo().getLifetime());
		assertEquals(expected.getCreaInfo().getCreator().getMgrID().getName(), actual.getCreaInfo().getCreator().getMgrID().getName());
		assertEquals(expected.getSvcDef().getOriginal().getDesc(), actual.getSvcDef().getOriginal().getDesc());
		Generic g1 = expected.getSvcDef().getGeneric();
		Generic g2 = actual.getSvcDef().getGeneric();
		assertEquals(g1.getName(), g2.getName());
		assertEquals(g1.getAddr().getLocation(), g2.getAddr().getLocation());
		assertEquals(g1.getAddr().getPort(), g2.getAddr().getPort());
		assertEquals(g1.getMethods().size(), g2.getMethods().size());
		Method m1 = (Method) g1.getMethods().get(0);
		Method m2 = (Method) g2.getMethods().get(0);
		assertEquals(m1.getName(), m2.getName());
		assertEquals(((Param) m1.getOut().get(0)).getType(), ((Param) m2.getOut().get(0)).getType());
	}

	@Test
	public void messageAndDescriptionRoundTrips() throws Exception {
		JaxMeUtil jaxme = new JaxMeUtil();
		byte[] file = Files.readAllBytes(Paths.get("configuration/descTest.xml"));
		MSDMessage message = jaxme.toMSDMessage(file);
		// toString gives XML text, which getBytes turns back into bytes with the platform's
		// default charset before it is read again.
		MSDMessage again = jaxme.toMSDMessage(jaxme.toString(message).getBytes());
		// The type is compared with a fixed value rather than with message. This also checks what
		// the file itself holds, not just that the round trip keeps it.
		assertEquals(17, again.getType().intValue());
		assertEquals(message.getSender().getName(), again.getSender().getName());
		MSDDescription desc = (MSDDescription) message.getContent().getResults().get(0);
		assertSameDescription(desc, (MSDDescription) again.getContent().getResults().get(0));

		// a description alone is written as an MSDDesc document
		String xml = jaxme.toString(desc);
		// The cast checks that the root read back is an MSDDesc. Any other root element fails here
		// with ClassCastException.
		MSDDesc read = (MSDDesc) JAXBContext.newInstance("org.elbeza.msd").createUnmarshaller()
				.unmarshal(new InputSource(new StringReader(xml)));
		assertSameDescription(desc, read);
	}
}
