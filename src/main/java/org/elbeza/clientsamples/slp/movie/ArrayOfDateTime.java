package org.elbeza.clientsamples.slp.movie;

import java.util.Calendar;

/**
 * Holds a Calendar array as given. It is not copied and starts null.
 */
public class ArrayOfDateTime 
{

	public Calendar[] values;

	/**
	 * @return the values
	 */
	public Calendar[] getValues() 
	{
		return values;
	}

	/**
	 * @param values the values to set
	 */
	public void setValues(Calendar[] values) 
	{
		this.values = values;
	}
	
}
