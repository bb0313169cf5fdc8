package org.elbeza.msd;

import java.util.Calendar;
import java.util.List;

/**
 * Describes a named item by its Address and Binding. It has getter-only raw Lists for params and
 * methods, and Calendar creation and expected-lifetime values.
 */
public interface Generic {

	String getName();

	void setName(String name);

	Address getAddr();

	void setAddr(Address addr);

	Binding getBinding();

	void setBinding(Binding binding);

	List getParams();

	List getMethods();

	Calendar getCreaTime();

	void setCreaTime(Calendar creaTime);

	/**
	 * expectedLifetime is typed as a Calendar point in time, unlike the BigInteger lifetime in
	 * CreationInformation.
	 */
	Calendar getExpectedLifetime();

	void setExpectedLifetime(Calendar expectedLifetime);
}
