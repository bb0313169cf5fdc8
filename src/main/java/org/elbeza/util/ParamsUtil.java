/*
 * Eagerly created singleton that searches lists of Param and NetworkConfig by type or name, acting
 * on the first match in list order.
 */
package org.elbeza.util;

import java.util.List;

import org.elbeza.msd.NetworkConfig;
import org.elbeza.msd.Param;

public class ParamsUtil {

	private static ParamsUtil instance = new ParamsUtil();
	
	public static ParamsUtil getInstance() {
		return instance;
	}
	
	public String getValue(String type, List list) {
		
		// A null type returns null before the list is read.
		if(type == null)
			return null;
		
		
		for (int i = 0; i < list.size(); i++) {
			Param param = (Param)list.get(i);
			if(type.equals(param.getType())) {
				return param.getValue();
			}
		}
		
		return null;
	}
	
	
	public void updateValue(String type, String value, List list) {
		
		if(type == null || value == null || list == null)
			return;
		
		// Try update.
		for (int i = 0; i < list.size(); i++) {
			Param param = (Param)list.get(i);
			// Only the first Param of this type is updated; if none matches, the list is left
			// unchanged and nothing is added.
			if(type.equals(param.getType())) {
				param.setValue(value);
				break;
			}
		}
	}
	
	
	public NetworkConfig findNetworkConfig(String networkName, List networks) {
		
		for (int i = 0; i < networks.size(); i++) {
			NetworkConfig netConfig = (NetworkConfig)networks.get(i);
			if(networkName.equals(netConfig.getName()))
				return netConfig;
		}
		
		return null;
	}
}
