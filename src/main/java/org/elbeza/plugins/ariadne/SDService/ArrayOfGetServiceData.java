/*
 * Bean that wraps a public GetServiceData array behind a getter and setter, with no copying or
 * checks.
 */
package org.elbeza.plugins.ariadne.SDService;

public class ArrayOfGetServiceData {
    public GetServiceData[] strings;

    public ArrayOfGetServiceData() {
    }

    public GetServiceData[] getStrings() {
        return strings;
    }

    public void setStrings(GetServiceData[] strings) {
        this.strings = strings;
    }

}
