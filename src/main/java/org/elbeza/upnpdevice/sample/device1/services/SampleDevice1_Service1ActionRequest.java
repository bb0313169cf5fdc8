/*
 * Handles incoming UPnP action invocations for the RFID music service. It matches the action name,
 * reads the input arguments, delegates to the service implementation and writes the result into
 * the "return" output argument as a string. For setInfos it first parses two '#'-terminated lists
 * into parallel arrays. An action whose name matches none of the four branches, or whose inputs
 * fail the name checks, returns without setting any output.
 */
package org.elbeza.upnpdevice.sample.device1.services;

import com.siemens.upnp.Action;
import com.siemens.upnp.Argument;
import com.siemens.upnp.ArgumentList;
import com.siemens.upnp.devicehost.HostedService;
import com.siemens.upnp.devicehost.UPnPActionListener;

public class SampleDevice1_Service1ActionRequest implements UPnPActionListener {

  SampleDevice1_Service1Interface service;
  HostedService Desc;
  public SampleDevice1_Service1ActionRequest(SampleDevice1_Service1Interface
  																						service, HostedService Descrpt) {
    this.service = service;
    this.Desc = Descrpt;
  }

  public void processActionRequest(Action action) {

    System.out.println("Action " + action.getName() + " is invoked");


 			// Each branch ends with return, so at most one branch runs per call.
 			if (action.getName().equals("getInfo")) {

        ArgumentList inArgumentList = action.getArguments().
        															getInputArguments();
                
        // Inputs are taken by position, so the first input must be named RFID; otherwise the
        // output argument is left unset.
        Argument argument = (Argument) inArgumentList.elementAt(0);
        if (argument.getName() != null &&
            argument.getName().equals("RFID")) {

          String out = service.getInfo(argument.
                                          getValue());

          System.out.println("getInfo: The result of the local invokation is " + out);

          ArgumentList outArgumentList = action.getArguments().
                                         getOutputArguments();
          Argument argumentOut =
              (Argument) outArgumentList.getArgumentByName("return");
          argumentOut.setValue(out);
        }

        return;
		}

			if (action.getName().equals("setInfo")) {

        ArgumentList inArgumentList = action.getArguments().
        															getInputArguments();
                
        Argument argument = (Argument) inArgumentList.elementAt(0);
        Argument argument2 = (Argument) inArgumentList.elementAt(1);
        if (argument.getName() != null && argument2.getName() != null &&
            argument.getName().equals("RFID") &&
            argument2.getName().equals("MusicInfo")) {

          System.out.println("argument2.getValue() of " + argument2.getName() +
            " is " + argument2.getValue());
            
          boolean out = service.setInfo(argument.
                                          getValue(), argument2.getValue());

          System.out.println("setInfo: The result of the local invokation is " + out);

          ArgumentList outArgumentList = action.getArguments().
                                         getOutputArguments();
          Argument argumentOut =
              (Argument) outArgumentList.getArgumentByName("return");
          // Concatenating with an empty string turns the boolean into "true" or "false".
          argumentOut.setValue(out + "");
        }

        return;
		}
			if (action.getName().equals("setInfos")) {
				System.out.println("setInfos is invoked");
				
        ArgumentList inArgumentList = action.getArguments().
        															getInputArguments();
                
        Argument argument = (Argument) inArgumentList.elementAt(0);
        Argument argument2 = (Argument) inArgumentList.elementAt(1);
        if (argument.getName() != null && argument2.getName() != null &&
            argument.getName().equals("RFID") &&
            argument2.getName().equals("MusicInfo")) {
					System.out.println("setInfos right param");
					
        String RFIDs = argument.getValue();
				String Infos = argument2.getValue();
				int numberOfElements = 0;
				
				// both values are lists of entries, each terminated by '#'
				for (int i=0; i < RFIDs.length(); i++)
				{		
					if(RFIDs.charAt(i) == '#') { 
						numberOfElements++;
						
					}	
				}					

				// Only '#'-terminated entries are counted, so text after the last '#' is ignored;
				// for example, "a#b" holds one entry.
				int numberOfInfos = 0;
				for (int i=0; i < Infos.length(); i++)
				{
					if(Infos.charAt(i) == '#') {
						numberOfInfos++;
					}
				}
				// More RFIDs than infos cannot be paired, so "false" is returned without calling
				// the service; extra infos are ignored. Example: RFIDs "a#b#" with infos "x#y#z#"
				// give counts 2 and 3 and the pairs a-x and b-y.
				if (numberOfInfos < numberOfElements) {
					ArgumentList outArgumentList = action.getArguments().
					                               getOutputArguments();
					Argument argumentOut =
					    (Argument) outArgumentList.getArgumentByName("return");
					argumentOut.setValue("false");
					return;
				}

				// Both arrays are sized by the RFID count, so they always have equal length when
				// passed to setInfos.
				String[] RFID = new String[numberOfElements];
				String[] Info = new String[numberOfElements];

				int startIndexR = 0;
				int endIndexR = 0;
				int startIndexI = 0;
				int endIndexI = 0;
					for (int i=0; i < numberOfElements; i++)
				{
					// Each pass takes the text up to the next '#' and moves the start just past
					// it; the counts checked above guarantee that a '#' is found on every pass in
					// both strings.
					endIndexR = RFIDs.indexOf("#", startIndexR);
					String rfid = (RFIDs.substring(startIndexR, endIndexR));
					startIndexR = endIndexR + 1;
					RFID[i] = rfid;
					endIndexI = Infos.indexOf("#", startIndexI);
					String info = (Infos.substring(startIndexI, endIndexI));
					startIndexI = endIndexI + 1;
					Info[i] = info;
				}
								
          // An empty RFID value gives empty arrays, and the service is still called with them.
          boolean out = service.setInfos(RFID, Info);

          System.out.println("setInfos: The result of the local invokation is " + out);

          ArgumentList outArgumentList = action.getArguments().
                                         getOutputArguments();
          Argument argumentOut =
              (Argument) outArgumentList.getArgumentByName("return");
          argumentOut.setValue(out + "");

        }

        return;
		}

			// This branch looks up the RFID input by name rather than by position, and writes
			// whatever string the service returns.
			if (action.getName().equals("getImage")) {

 
          // The RFID input is passed on to the service.
          Argument argument = (Argument) action.getArguments().
                                getInputArguments().getArgumentByName("RFID");
          String out = service.getImage(argument.getValue());

          System.out.println("getName:The result of the local invokation is " + out);

          ArgumentList outArgumentList = action.getArguments().
                                         getOutputArguments();
          Argument argumentOut =
              (Argument) outArgumentList.getArgumentByName("return");
          argumentOut.setValue(out);

        return;
		}

  }
}
