// Stand-in for the UPnP stack's trace switch (com.siemens.upnp.util): the stack's protocol
// messages (announcements, searches, control, events) go to the screen unless it is turned off.
package com.siemens.upnp.util;

public class Tracer {
    private static volatile boolean toScreen = true;

    public static void setTraceDirectedToScreen(boolean screen) {
        toScreen = screen;
    }

    public static void trace(String message) {
        if (toScreen) System.out.println("[UPnP] " + message);
    }
}
