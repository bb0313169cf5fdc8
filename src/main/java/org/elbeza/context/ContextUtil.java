package org.elbeza.context;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.List;

import org.elbeza.msd.ContextElement;
import org.elbeza.msd.TypeValue;
import org.elbeza.msd.impl.ContextElementImpl;
import org.elbeza.msd.impl.TypeValueImpl;

/**
 * This class provides auxiliary functions to work with {@link org.elbeza.msd.ContextInformationTable} and {@link org.elbeza.msd.MSDRequest}.
 *
 */
public class ContextUtil {

	/**
	 * Created eagerly at class load, so getInstance never returns null and needs no
	 * synchronization.
	 */
	private static ContextUtil instance = new ContextUtil();

	private ContextUtil() {
	}
	/**
 	* Return a singleton instance of the object
 	*/
	public static ContextUtil getInstance() {
		return instance;
	}

	/**
 	* Get the context information entry corresponding to the name.
 	* @param name the name of context information
 	* @param list the list of context information
 	*/	
	public ContextElement getContextElement(String name, List list) {
		// Linear scan in which the first entry with the name wins when names repeat. Every element
		// must be a ContextElement with a non-null name; a null name argument simply finds
		// nothing.
		for (int i = 0; i < list.size(); i++) {
			ContextElement elt = (ContextElement) list.get(i);
			if (elt.getName().equals(name)) {
				return elt;
			}
		}
		return null;
	}
	
	/**
 	*To get the head position of the context information in the list of context information
 	* @param name the name of the context information
 	* @param list where to get the context in
 	* <p> Return the position of the context in the list
 	*/
	public int getIndex(String name, List list) {
		// Gives the index of the first match, or -1 when the name is absent; callers test for < 0.
		for (int i = 0; i < list.size(); i++) {
			ContextElement elt = (ContextElement) list.get(i);
			if (elt.getName().equals(name)) {
				return i;
			}
		}
		return -1;
	}

	/**
 	*Create a context information entry with the type value
 	*/
	public ContextElement createCtxElement(String name, String value) {
		ContextElement elt = new ContextElementImpl();
		elt.setName(name);
		TypeValue val = new TypeValueImpl();
		val.setStr(value);
		elt.setVal(val);
		return elt;
	}
	//int
	public ContextElement createCtxElement(String name, int value) {
		ContextElement elt = new ContextElementImpl();
		elt.setName(name);
		TypeValue val = new TypeValueImpl();
		// Integers are held as BigInteger, which ContextMatcher reads back with intValue.
		val.setInt(BigInteger.valueOf(value));
		elt.setVal(val);
		return elt;
	}

	//Boolean
	public ContextElement createCtxElement(String name, boolean value) {
		ContextElement elt = new ContextElementImpl();
		elt.setName(name);
		TypeValue val = new TypeValueImpl();
		// Booleans are stored as 1 or 0, matching ContextMatcher's nonzero-means-true test.
		if (value)
			val.setBool(BigInteger.valueOf(1));
		else
			val.setBool(BigInteger.valueOf(0));
		elt.setVal(val);
		return elt;
	}
	//Time
	public ContextElement createCtxElement(String name, Calendar value) {
		ContextElement elt = new ContextElementImpl();
		elt.setName(name);
		TypeValue val = new TypeValueImpl();
		val.setTime(value);
		elt.setVal(val);
		return elt;
	}

}
