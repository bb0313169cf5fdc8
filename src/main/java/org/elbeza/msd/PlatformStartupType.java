/*
 * Holds single device and framework settings, plus manager and networks Lists that have getters
 * only and no declared element type.
 */
package org.elbeza.msd;

import java.util.List;

public interface PlatformStartupType {
    public DeviceConfig getDevice();

    public void setDevice(DeviceConfig aDevice);

    public FrameworkConfig getFramework();

    public void setFramework(FrameworkConfig aFramework);

    public List getManager();

    public List getNetworks();

}
