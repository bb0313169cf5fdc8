/*
 * Copies each UPnP search answer into the DeviceDesc it was given, so the code that started the
 * search can read the description URL after search returns. Device answers and service answers are
 * handled the same way. Each answer overwrites all three fields, so when several devices respond,
 * the last one wins.
 */
package org.elbeza.clientsamples.upnp;

import com.siemens.upnp.controlpoint.UPnPSearchResponseListener;
import org.elbeza.upnpdevice.sample.DeviceDesc;

public class UPnPSearchResponseListenerImpl implements UPnPSearchResponseListener {

      private DeviceDesc device;

      public UPnPSearchResponseListenerImpl(DeviceDesc device) {
            this.device = device;
      }

      public void newDeviceSearchResponse(String uuid, String type, String descriptionURL) {
            System.out.println("A device is found");
            System.out.println("uuid=" + uuid);
            System.out.println("type=" + type);
            System.out.println("descriptionURL=" + descriptionURL);

            device.setDescriptionURL(descriptionURL);
            device.setType(type);
            device.setUuid(uuid);
      }

      public void newServiceSearchResponse(String uuid, String type, String descriptionURL) {
            System.out.println("A Service is found");
            System.out.println("uuid=" + uuid);
            System.out.println("type=" + type);
            System.out.println("descriptionURL=" + descriptionURL);
            
            device.setDescriptionURL(descriptionURL);
            device.setType(type);
            device.setUuid(uuid);
      }

      /**
       * Timeouts are ignored; callers detect a fruitless search by the description URL still being
       * null.
       */
      public void searchTimeout(int searchID) {
      }
}
