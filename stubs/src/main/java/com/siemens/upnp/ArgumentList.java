// Stand-in for the UPnP stack's argument list (com.siemens.upnp): the arguments of an action in
// their declared order.
package com.siemens.upnp;

import java.util.Vector;

public class ArgumentList extends Vector {

    public Argument getArgumentByName(String name) {
        for (int i = 0; i < size(); i++) {
            Argument a = (Argument) elementAt(i);
            if (a.getName().equals(name)) return a;
        }
        return null;
    }

    public ArgumentList getInputArguments() {
        return select(true);
    }

    public ArgumentList getOutputArguments() {
        return select(false);
    }

    private ArgumentList select(boolean input) {
        ArgumentList list = new ArgumentList();
        for (int i = 0; i < size(); i++) {
            Argument a = (Argument) elementAt(i);
            if (a.isInput() == input) list.add(a);
        }
        return list;
    }
}
