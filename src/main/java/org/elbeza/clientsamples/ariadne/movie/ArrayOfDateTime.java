/*
 * Plain holder for a public Calendar array, read and written through a getter and a setter.
 */
package org.elbeza.clientsamples.ariadne.movie;

import java.util.Calendar;

public class ArrayOfDateTime {
    public Calendar[] values;
    public Calendar[] getValues() {
        return values;
    }

    public void setValues(Calendar[] values) {
        this.values = values;
    }
}
