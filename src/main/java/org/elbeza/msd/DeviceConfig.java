package org.elbeza.msd;

import java.util.List;

/**
 * Holds a name, a certificate URL string and a getter-only raw params List.
 */
public interface DeviceConfig {

	String getName();

	void setName(String name);

	String getCertificateURL();

	void setCertificateURL(String certificateURL);

	List getParams();
}
