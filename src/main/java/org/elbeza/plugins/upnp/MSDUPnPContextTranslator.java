/*
 * Copies UPnP state variables into an MSD context table as context elements, appending to
 * serviceCtx.getCITable(). The ProxyService overload keeps only variables whose names contain Ctx
 * and have a non-empty default. The generic overload copies every variable unfiltered.
 */
package org.elbeza.plugins.upnp;

import com.siemens.upnp.StateVariable;
import com.siemens.upnp.controlpoint.ProxyService;

import java.util.Vector;

import org.elbeza.context.ContextUtil;
import org.elbeza.msd.ContextElement;
import org.elbeza.msd.ContextInformationTable;

/**
 * Context Translator : From UPnP SV -> MSDSV
 * 
 * 
 */

public class MSDUPnPContextTranslator {

	public static void extractContext(ProxyService upnpService,
			ContextInformationTable serviceCtx) {

		Vector states = upnpService.getStateVariables();
		for (int j = 0; j < states.size(); j++) {
			StateVariable stateVariable = (StateVariable) states.elementAt(j);
			String variableName = stateVariable.getName();
			if (variableName.indexOf("Ctx") >= 0) {

				// Variables with a null or empty default are skipped, so they add no element.
				if (stateVariable.getDefaultValue() != null && !stateVariable.getDefaultValue().equals("")) {
					ContextElement elt;
					// For i4 variables the default is parsed as an int; a non-numeric default
					// throws NumberFormatException and stops the loop.
					if (stateVariable.getDataType().equals("i4")) {
						elt = ContextUtil.getInstance()
								.createCtxElement(
										variableName,
										Integer.parseInt(stateVariable
												.getDefaultValue()));
					} else {
						elt = ContextUtil.getInstance()
								.createCtxElement(variableName,
										stateVariable.getDefaultValue());
					}
					serviceCtx.getCITable().add(elt);
				}
			}
		}

	}
	
	//************* For Generic UPnP **************
	public static void extractContext(UPnPServiceDescription upnpService,
			ContextInformationTable serviceCtx) {

		UPnPStateVariable[] list = upnpService.getStateVariableList();
		for (int j = 0; j < list.length; j++) {
			String variableName = list[j].getName();
			ContextElement elt;
			// Null defaults are passed through here, not skipped.
			elt = ContextUtil.getInstance().createCtxElement(
					variableName, list[j].getDefaultValue());
			serviceCtx.getCITable().add(elt);
		}

	}

}
