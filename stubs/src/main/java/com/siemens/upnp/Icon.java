// Stand-in for the UPnP stack's device icon (com.siemens.upnp): its URL relative to the device
// (a file in the working directory, else a resource beside the device's class), type and size.
package com.siemens.upnp;

public class Icon {
    private final String url;
    private String mimeType = "image/gif";
    private int width;
    private int height;
    private int colorDepth;

    public Icon(String url) {
        this.url = url;
    }

    public String getURL() {
        return url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getColorDepth() {
        return colorDepth;
    }

    public void setColorDepth(int colorDepth) {
        this.colorDepth = colorDepth;
    }
}
