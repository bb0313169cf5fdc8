/*
 * Structural comparison of WSDL definitions through the javax.wsdl model, held in static methods
 * with no state. compare first checks the qualified names, then requires each port type of the
 * first definition to be matched by some port type of the second. A port type matches when each of
 * its operations appears in the other with the same name and matching input and output messages,
 * and messages match part by part. The checks run one way only, so compare(a, b) can be true while
 * compare(b, a) is false.
 */
package org.elbeza.plugins.ariadne;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.PortType;

public class WSDLTools {

    /**
     * Two messages match when they have the same number of parts and the parts, paired in map
     * iteration order, share a type name and an element name. Part names are not compared.
     */
    public static boolean equals( Message m1, Message m2 ) {
        Map mp1 = m1.getParts();
        Map mp2 = m2.getParts();
        Iterator it1 = mp1.values().iterator();
        Iterator it2 = mp2.values().iterator();

        Part p1, p2;
        while( it1.hasNext() ) {
            if ( it2.hasNext() ) {
                p1 = ( Part )it1.next();
                p2 = ( Part )it2.next();
                if ( !same( p1.getTypeName(), p2.getTypeName() ) ) return false;
                if ( !same( p1.getElementName(), p2.getElementName() ) ) return false;
            }
            else return false;
        }
        if ( it2.hasNext() ) return false;
        return true;
    }


    /**
     * Null-safe equality: two nulls are equal, a null and a non-null are not, and otherwise
     * Object.equals decides.
     */
    private static boolean same( Object a, Object b ) {
        return a == null ? b == null : a.equals( b );
    }


    /**
     * Operations match when their names are equal and, for input and output separately, both sides
     * are absent or both are present with matching messages; a present input against a missing one
     * returns false.
     */
    public static boolean equals( Operation o1, Operation o2 ) {
        if ( !o1.getName().equals( o2.getName() ) ) return false;

        Input in1 = o1.getInput();
        Input in2 = o2.getInput();
        if ( in1 != null ) {
            if ( in2 != null ) {
                Message m1 = in1.getMessage();
                Message m2 = in2.getMessage();
                if ( !equals( m1, m2 ) ) return false;
            }
            else return false;
        }
        else if ( in2 != null ) return false;

        Output out1 = o1.getOutput();
        Output out2 = o2.getOutput();
        if ( out1 != null ) {
            if ( out2 != null ) {
                Message m1 = out1.getMessage();
                Message m2 = out2.getMessage();
                if ( !equals( m1, m2 ) ) return false;
            }
            else return false;
        }
        else if ( out2 != null ) return false;

        return true;
    }


    /**
     * True as soon as any operation in the list matches op1; an empty list gives false.
     */
    public static boolean foundInto( Operation op1, List l2 ) {
        Iterator it = l2.iterator();
        Operation op2;

        while( it.hasNext() ) {
            op2 = ( Operation )it.next();
            if ( equals( op1, op2 ) ) return true;
        }
        return false;
    }


    /**
     * Checks only that every operation of the first list has a match in the second, and ignores
     * duplicates: lists {a} and {a, b} give true, while {a, b} against {a} gives false. An empty
     * first list gives true.
     */
    public static boolean compareOperations( List operations1, List operations2 ) {
        Iterator it = operations1.iterator();
        Operation op1;
        while( it.hasNext() ) {
            op1 = ( Operation )it.next();
            if ( !foundInto( op1, operations2 ) ) return false;
        }
        return true;
    }


    /**
     * True when some port type in the collection holds a match for every operation of pt1; an
     * empty collection gives false.
     */
    public static boolean foundInto( PortType pt1, Collection col2 ) {
        List operations1, operations2;
        Iterator it = col2.iterator();
        PortType pt2;
        while( it.hasNext() ) {
            pt2 = ( PortType )it.next();
            operations1 = pt1.getOperations();
            operations2 = pt2.getOperations();
            if ( compareOperations( operations1, operations2 ) ) return true;
        }
        return false;
    }

    /**
     * Two null qualified names count as equal. Once the names agree, a first definition with no
     * port types compares true.
     */
    public static boolean compare( Definition d1, Definition d2 ) {
        if ( !same( d1.getQName(), d2.getQName() ) ) return false;

        Map mpt1 = d1.getPortTypes();
        Map mpt2 = d2.getPortTypes();
        Iterator it1 = mpt1.values().iterator();
        Collection col2 = mpt2.values();

        PortType pt1;
        while( it1.hasNext() ) {
            pt1 = ( PortType )it1.next();
            if ( !foundInto( pt1, col2 ) ) return false;
        }
        return true;
    }
}
