/*
 * Discovers a direct MSD endpoint over SLP, then repeatedly opens a TCP socket to it, sends an
 * XML-serialized service request carrying context rules and context information, and logs how long
 * each lookup took. main seeds the shared static random, attaches a log4j file appender, calls
 * findDirectMSDService once to fill address and port, then calls findService twenty times with
 * one-second pauses. findService builds the request and passes it through generateContext, which
 * assembles rule trees from createRules and the create5Nodes, create10Nodes and create20Nodes
 * builders. It then serializes the message with JaxMeUtil, writes it and reads the reply until the
 * peer closes. The node builders draw from random, so they can only run after main has assigned
 * it.
 */
package org.elbeza.tests.slp;

import com.solers.slp.Locator;
import com.solers.slp.ServiceLocationEnumeration;
import com.solers.slp.ServiceLocationManager;
import com.solers.slp.ServiceType;
import com.solers.slp.ServiceURL;

import java.io.IOException;
import java.math.BigInteger;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;
import java.util.Vector;

import javax.xml.bind.JAXBException;

import org.apache.log4j.Appender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;
import org.elbeza.MSDClientAPIService.MSDClientAPIBindingStub;
import org.elbeza.MSDClientAPIService.MSDClientAPIPortType;
import org.elbeza.context.ContextUtil;
import org.elbeza.msd.CombinationNode;
import org.elbeza.msd.ComparisonNode;
import org.elbeza.msd.ContextElement;
import org.elbeza.msd.ContextInformation;
import org.elbeza.msd.ContextInformationTable;
import org.elbeza.msd.ContextNode;
import org.elbeza.msd.ContextRules;
import org.elbeza.msd.ContextRulesTree;
import org.elbeza.msd.Creator;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.MessageContent;
import org.elbeza.msd.PropagationInformation;
import org.elbeza.msd.ReqCreationInformation;
import org.elbeza.msd.ReqDescriptionInformation;
import org.elbeza.msd.ReqProcessingInformation;
import org.elbeza.msd.RequestService;
import org.elbeza.msd.TypeValue;
import org.elbeza.msd.UbisecID;
import org.elbeza.msd.impl.CombinationNodeImpl;
import org.elbeza.msd.impl.ComparisonNodeImpl;
import org.elbeza.msd.impl.ContextInformationImpl;
import org.elbeza.msd.impl.ContextInformationTableImpl;
import org.elbeza.msd.impl.ContextNodeImpl;
import org.elbeza.msd.impl.ContextRulesImpl;
import org.elbeza.msd.impl.ContextRulesTreeImpl;
import org.elbeza.msd.impl.CreatorImpl;
import org.elbeza.msd.impl.MSDMessageImpl;
import org.elbeza.msd.impl.MSDRequestImpl;
import org.elbeza.msd.impl.MessageContentImpl;
import org.elbeza.msd.impl.PropagationInformationImpl;
import org.elbeza.msd.impl.ReqCreationInformationImpl;
import org.elbeza.msd.impl.ReqDescriptionInformationImpl;
import org.elbeza.msd.impl.ReqProcessingInformationImpl;
import org.elbeza.msd.impl.RequestServiceImpl;
import org.elbeza.msd.impl.TypeValueImpl;
import org.elbeza.msd.impl.UbisecIDImpl;
import org.elbeza.util.JaxMeUtil;

public class TestMSDSocketContext {

	/**
	 * Shared by every instance and null until main assigns it, so the node builders and
	 * generateContext case 1 would throw NullPointerException if they ran before that.
	 */
	private static Random random;
	
	/**
	 * Assigned only through setLogger; main logs through its own local Logger rather than this
	 * field.
	 */
	Logger log;

	/**
	 * Web-service stub that findMSDService creates for the discovered URL; it keeps its previous
	 * value, null at start, when discovery yields no entry or throws.
	 */
	private MSDClientAPIPortType msdService;
	private String ctrUrlMSD;
	
	private void setLogger(Logger log) {
		this.log = log;
	}

	/* Method to request services to the MSD through its web service API
	 * using SLP for the discovery
	 */
	private void findMSDService() {
		// Queries the "default" scope for type "service:msdservice" with an empty filter and uses
		// only the first entry returned, ignoring the rest. Any exception, from the lookup or from
		// building the stub, is printed and swallowed, leaving ctrUrlMSD and msdService unchanged.
		try {
			Locator lc = ServiceLocationManager.getLocator(Locale.FRANCE);
			ServiceType st = new ServiceType("service:msdservice");
			Vector scopes = new Vector();
			scopes.add("default");

			ServiceLocationEnumeration slpResults = lc.findServices(st, scopes, "");

			// A null enumeration prints "msd service not found", while a non-null but empty one
			// prints "msd service found" and sets nothing.
			if (slpResults != null) {
				System.out.println("msd service found");
				if (slpResults.hasMoreElements()) {										
					ServiceURL servurl = (ServiceURL) slpResults.next();					
		            ctrUrlMSD = new StringBuffer("http://")
		                .append(servurl.getHost())
		                .append(":")
		                .append(servurl.getPort())
		                .append(servurl.getURLPath())
		                .toString();
		            System.out.println(new StringBuffer("clientSLP: MSDService URL=").append(ctrUrlMSD).toString());		            
		            msdService = new MSDClientAPIBindingStub(ctrUrlMSD);
				}
			}
			else System.out.println("msd service not found");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Endpoint of the direct MSD service, written only by findDirectMSDService and read by
	 * findService; the initial "" and -1 remain when nothing was discovered.
	 */
	String address = "";
	int port = -1;
	
	/* Method to request services to the MSD using SLP for the discovery */
	private void findDirectMSDService() {		
		// Same SLP query pattern as findMSDService but for type "service:directmsdservice". ctrUrl
		// is only printed; just the host and port of the first entry are kept for the raw socket,
		// so the URL path plays no part in the connection. Exceptions are printed and leave
		// address and port as they were.
		String ctrUrl = "";
		try {
			Locator lc = ServiceLocationManager.getLocator(Locale.FRANCE);
			ServiceType st = new ServiceType("service:directmsdservice");
			Vector scopes = new Vector();
			scopes.add("default");

			ServiceLocationEnumeration slpResults = lc.findServices(st, scopes, "");

			if (slpResults != null) {
				if (slpResults.hasMoreElements()) {										
					ServiceURL servurl = (ServiceURL) slpResults.next();					
		            ctrUrl = new StringBuffer("http://")
		                .append(servurl.getHost())
		                .append(":")
		                .append(servurl.getPort())
		                .append(servurl.getURLPath())
		                .toString();
		            System.out.println(new StringBuffer("clientSLP: DirectMSDService URL=").append(ctrUrl).toString());		            
		            // These two writes are all that findService depends on; if no entry comes back
		            // they stay at "" and -1.
		            address = servurl.getHost();
		            port = servurl.getPort();
		            
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		
	/**
	 * Builds an OR-only tree over five comparison leaves, each testing with operator "L" against a
	 * random non-negative int. Five leaves need four OR nodes, and the root returned is
	 * OR(OR(leaf1, leaf2), OR(leaf3, OR(leaf4, leaf5))).
	 */
	private ContextNode create5Nodes(int from) {
	
		// Creation of the context information
		TypeValue compValues[] = new TypeValueImpl[5];
		ContextNode ctxN[] = new ContextNodeImpl[5];
		ComparisonNode compNodes[] = new ComparisonNodeImpl[5];
		
		for (int i=0; i < compNodes.length; i++) {
			compValues[i] = new TypeValueImpl();
			// Draws outside 0..2,000,000,000 are replaced by the fixed value 1813984761 rather
			// than redrawn, so a draw of -7 and one of 2,100,000,000 both become 1813984761.
			int ra = random.nextInt();		
			if (ra < 0 || ra > 2000000000)  ra = 1813984761;		
			compValues[i].setInt(BigInteger.valueOf(ra));
		
			compNodes[i] = new ComparisonNodeImpl();
			// Numbering is from + i + 1, so from 0 gives CtxT1..CtxT5 and from 20 gives
			// CtxT21..CtxT25; callers pass offsets that keep names distinct when several trees are
			// joined.
			compNodes[i].setName(new StringBuffer("CtxT").append(from+i+1).toString());
			compNodes[i].setOp("L");
			compNodes[i].setVal(compValues[i]);
			
			ctxN[i] = new ContextNodeImpl();
			ctxN[i].setCa(compNodes[i]);
		}
		
		// Every combination node is created with op "OR" and wrapped in a ContextNode before any
		// wiring, so each parent below can point at children that already exist.
		ContextNode ctxNodes[] = new ContextNodeImpl[4];
		CombinationNode combNodes[] = new CombinationNodeImpl[4];
		
		for (int i=0; i<combNodes.length; i++) {
			combNodes[i] = new CombinationNodeImpl();
			combNodes[i].setOp("OR");
			
			ctxNodes[i] = new ContextNodeImpl();
			ctxNodes[i].setCi(combNodes[i]);	
		}
		
		// Wiring goes bottom-up: index 3 joins leaves 4 and 5, index 1 joins leaves 1 and 2, index
		// 2 joins leaf 3 with index 3, and the root at index 0 joins indexes 1 and 2.
		ctxNodes[3].getCi().setCN1(ctxN[3]);
		ctxNodes[3].getCi().setCN2(ctxN[4]);
		
		ctxNodes[1].getCi().setCN1(ctxN[0]);
		ctxNodes[1].getCi().setCN2(ctxN[1]);
		
		ctxNodes[2].getCi().setCN1(ctxN[2]);
		ctxNodes[2].getCi().setCN2(ctxNodes[3]);		
			
		ctxNodes[0].getCi().setCN1(ctxNodes[1]);
		ctxNodes[0].getCi().setCN2(ctxNodes[2]);
		return ctxNodes[0];		
	}

	/**
	 * Ten-leaf version of create5Nodes with nine OR nodes and leaves CtxT(from+1)..CtxT(from+10).
	 * The returned root is OR(OR(OR(L1,L2), OR(L3,L4)), OR(OR(L5,L6), OR(OR(L7,L8), OR(L9,L10)))),
	 * so each leaf is reached exactly once.
	 */
	private ContextNode create10Nodes(int from) {
		
		// Creation of the context information
		TypeValue compValues[] = new TypeValueImpl[10];
		ContextNode ctxN[] = new ContextNodeImpl[10];
		ComparisonNode compNodes[] = new ComparisonNodeImpl[10];
		
		for (int i=0; i < compNodes.length; i++) {
			compValues[i] = new TypeValueImpl();
			// Same clamping of out-of-range draws to 1813984761 as in create5Nodes.
			int ra = random.nextInt();		
			if (ra < 0 || ra > 2000000000)  ra = 1813984761;		
			compValues[i].setInt(BigInteger.valueOf(ra));
		
			compNodes[i] = new ComparisonNodeImpl();
			compNodes[i].setName(new StringBuffer("CtxT").append(from+i+1).toString());
			compNodes[i].setOp("L");
			compNodes[i].setVal(compValues[i]);
			
			ctxN[i] = new ContextNodeImpl();
			ctxN[i].setCa(compNodes[i]);
		}
		
		ContextNode ctxNodes[] = new ContextNodeImpl[9];
		CombinationNode combNodes[] = new CombinationNodeImpl[9];
		
		for (int i=0; i<combNodes.length; i++) {
			combNodes[i] = new CombinationNodeImpl();
			combNodes[i].setOp("OR");
			
			ctxNodes[i] = new ContextNodeImpl();
			ctxNodes[i].setCi(combNodes[i]);	
		}
		
		// The right half is wired first: indexes 7 and 8 pair leaves 7-8 and 9-10, index 6 joins
		// them, index 5 pairs leaves 5-6 and index 2 joins 5 and 6; indexes 3, 4 and 1 then cover
		// leaves 1 to 4.
		ctxNodes[7].getCi().setCN1(ctxN[6]);
		ctxNodes[7].getCi().setCN2(ctxN[7]);
		
		ctxNodes[8].getCi().setCN1(ctxN[8]);
		ctxNodes[8].getCi().setCN2(ctxN[9]);		
		
		ctxNodes[6].getCi().setCN1(ctxNodes[7]);
		ctxNodes[6].getCi().setCN2(ctxNodes[8]);
	
		ctxNodes[5].getCi().setCN1(ctxN[4]);
		ctxNodes[5].getCi().setCN2(ctxN[5]);
		
		ctxNodes[2].getCi().setCN1(ctxNodes[5]);
		ctxNodes[2].getCi().setCN2(ctxNodes[6]);		
		
		ctxNodes[3].getCi().setCN1(ctxN[0]);
		ctxNodes[3].getCi().setCN2(ctxN[1]);		
			
		ctxNodes[4].getCi().setCN1(ctxN[2]);
		ctxNodes[4].getCi().setCN2(ctxN[3]);
		
		ctxNodes[1].getCi().setCN1(ctxNodes[3]);
		ctxNodes[1].getCi().setCN2(ctxNodes[4]);
		
		ctxNodes[0].getCi().setCN1(ctxNodes[1]);
		ctxNodes[0].getCi().setCN2(ctxNodes[2]);
		return ctxNodes[0];		
	}

	
	/**
	 * Twenty-leaf version with nineteen OR nodes and leaves CtxT(from+1)..CtxT(from+20), so from
	 * 20 gives CtxT21..CtxT40. The root's left child, index 1, covers leaves 1 to 8, and its right
	 * child, index 2, covers leaves 9 to 20, split as 9-12 under index 5 and 13-20 under index 6.
	 */
	private ContextNode create20Nodes(int from) {
	
		// Creation of the context information
		TypeValue compValues[] = new TypeValueImpl[20];
		ContextNode ctxN[] = new ContextNodeImpl[20];
		ComparisonNode compNodes[] = new ComparisonNodeImpl[20];
		
		for (int i=0; i < compNodes.length; i++) {
			compValues[i] = new TypeValueImpl();
			int ra = random.nextInt();		
			if (ra < 0 || ra > 2000000000)  ra = 1813984761;		
			compValues[i].setInt(BigInteger.valueOf(ra));
		
			compNodes[i] = new ComparisonNodeImpl();
			compNodes[i].setName(new StringBuffer("CtxT").append((i+from+1)).toString());
			compNodes[i].setOp("L");
			compNodes[i].setVal(compValues[i]);
			
			ctxN[i] = new ContextNodeImpl();
			ctxN[i].setCa(compNodes[i]);
		}
		
		ContextNode ctxNodes[] = new ContextNodeImpl[19];
		CombinationNode combNodes[] = new CombinationNodeImpl[19];
		
		for (int i=0; i<combNodes.length; i++) {
			combNodes[i] = new CombinationNodeImpl();
			combNodes[i].setOp("OR");
			
			ctxNodes[i] = new ContextNodeImpl();
			ctxNodes[i].setCi(combNodes[i]);	
		}
		
		// Each group below first pairs neighbouring leaves, then joins those pairs one level up;
		// leaf indexes 0 to 19 are each used exactly once.
		ctxNodes[7].getCi().setCN1(ctxN[0]);
		ctxNodes[7].getCi().setCN2(ctxN[1]);
		
		ctxNodes[8].getCi().setCN1(ctxN[2]);
		ctxNodes[8].getCi().setCN2(ctxN[3]);		
		
		ctxNodes[3].getCi().setCN1(ctxNodes[7]);
		ctxNodes[3].getCi().setCN2(ctxNodes[8]);
	
		ctxNodes[9].getCi().setCN1(ctxN[4]);
		ctxNodes[9].getCi().setCN2(ctxN[5]);
		
		ctxNodes[10].getCi().setCN1(ctxN[6]);
		ctxNodes[10].getCi().setCN2(ctxN[7]);
		
		ctxNodes[4].getCi().setCN1(ctxNodes[9]);
		ctxNodes[4].getCi().setCN2(ctxNodes[10]);		
		
		ctxNodes[1].getCi().setCN1(ctxNodes[3]);
		ctxNodes[1].getCi().setCN2(ctxNodes[4]);
		
		ctxNodes[11].getCi().setCN1(ctxN[8]);
		ctxNodes[11].getCi().setCN2(ctxN[9]);		

		ctxNodes[12].getCi().setCN1(ctxN[10]);
		ctxNodes[12].getCi().setCN2(ctxN[11]);		

		ctxNodes[5].getCi().setCN1(ctxNodes[11]);
		ctxNodes[5].getCi().setCN2(ctxNodes[12]);		
		
		ctxNodes[15].getCi().setCN1(ctxN[12]);
		ctxNodes[15].getCi().setCN2(ctxN[13]);
		
		ctxNodes[16].getCi().setCN1(ctxN[14]);
		ctxNodes[16].getCi().setCN2(ctxN[15]);
	
		ctxNodes[13].getCi().setCN1(ctxNodes[15]);
		ctxNodes[13].getCi().setCN2(ctxNodes[16]);
	
		ctxNodes[17].getCi().setCN1(ctxN[16]);
		ctxNodes[17].getCi().setCN2(ctxN[17]);
		
		ctxNodes[18].getCi().setCN1(ctxN[18]);
		ctxNodes[18].getCi().setCN2(ctxN[19]);
		
		ctxNodes[14].getCi().setCN1(ctxNodes[17]);
		ctxNodes[14].getCi().setCN2(ctxNodes[18]);		
		
		ctxNodes[6].getCi().setCN1(ctxNodes[13]);
		ctxNodes[6].getCi().setCN2(ctxNodes[14]);		

		ctxNodes[2].getCi().setCN1(ctxNodes[5]);
		ctxNodes[2].getCi().setCN2(ctxNodes[6]);
		
		ctxNodes[0].getCi().setCN1(ctxNodes[1]);
		ctxNodes[0].getCi().setCN2(ctxNodes[2]);
		return ctxNodes[0];		
	}

	
	
	/* Creates a sub-context tree
	 */	
	private ContextNode createRules(int n) {		
	
		// Returns one fixed rule subtree per case; only 0, 2, 3, 4 and 5 are handled, and any
		// other n, including 1, reaches the final return null. Case 0 gives (CtxBandwidth = Low OR
		// (Medium OR High)) AND (CtxSecurity = Open OR Secure), case 2 CtxBandwidth != Low, case 3
		// CtxSecurity = Secure, case 4 CtxPayment = No AND CtxSecurity = Secure, and case 5 the
		// same with CtxPayment = Yes.
		switch(n) {
			case 0:
			{
				TypeValue compValue = new TypeValueImpl();
				compValue.setStr("Low");
		
				ComparisonNode compNode = new ComparisonNodeImpl();
				compNode.setName("CtxBandwidth");
				compNode.setOp("=");
				compNode.setVal(compValue);
				ContextNode n1 = new ContextNodeImpl();
				n1.setCa(compNode);
			
				compValue = new TypeValueImpl();
				compValue.setStr("Medium");
		
				compNode = new ComparisonNodeImpl();
				compNode.setName("CtxBandwidth");
				compNode.setOp("=");
				compNode.setVal(compValue);
				ContextNode n2 = new ContextNodeImpl();
				n2.setCa(compNode);		
			
				compValue = new TypeValueImpl();
				compValue.setStr("High");
		
				compNode = new ComparisonNodeImpl();
				compNode.setName("CtxBandwidth");
				compNode.setOp("=");
				compNode.setVal(compValue);
				ContextNode n3 = new ContextNodeImpl();
				n3.setCa(compNode);
			
				compValue = new TypeValueImpl();
				compValue.setStr("Open");
		
				compNode = new ComparisonNodeImpl();
				compNode.setName("CtxSecurity");
				compNode.setOp("=");
				compNode.setVal(compValue);
				ContextNode n4 = new ContextNodeImpl();
				n4.setCa(compNode);
			
				compValue = new TypeValueImpl();
				compValue.setStr("Secure");
		
				compNode = new ComparisonNodeImpl();
				compNode.setName("CtxSecurity");
				compNode.setOp("=");
				compNode.setVal(compValue);
				ContextNode n5 = new ContextNodeImpl();
				n5.setCa(compNode);		
			
				// Creation of the non-leaf nodes
				ContextNode cNodes[] = new ContextNodeImpl[4];
				CombinationNode combNodes3[] = new CombinationNodeImpl[4];	
			
				for (int i=0; i<combNodes3.length; i++) {
					combNodes3[i] = new CombinationNodeImpl();
					combNodes3[i].setOp("OR");
				
					cNodes[i] = new ContextNodeImpl();
					cNodes[i].setCi(combNodes3[i]);	
				}
				// The loop makes all four nodes OR; only the root is then switched to AND, so it
				// joins the bandwidth alternatives with the security alternatives.
				combNodes3[0].setOp("AND");
			
				cNodes[2].getCi().setCN1(n2);
				cNodes[2].getCi().setCN2(n3);
			
				cNodes[1].getCi().setCN1(n1);
				cNodes[1].getCi().setCN2(cNodes[2]);
			
				cNodes[3].getCi().setCN1(n4);
				cNodes[3].getCi().setCN2(n5);	
			
				cNodes[0].getCi().setCN1(cNodes[1]);
				cNodes[0].getCi().setCN2(cNodes[3]);		
				return cNodes[0];		
			}
		
			case 2:
			{		
				TypeValue compValue = new TypeValueImpl();
				compValue.setStr("Low");
		
				ComparisonNode compNode = new ComparisonNodeImpl();
				compNode.setName("CtxBandwidth");
				compNode.setOp("!=");
				compNode.setVal(compValue);
			
				ContextNode ctxNode = new ContextNodeImpl();
				ctxNode.setCa(compNode);
				return ctxNode;
			}
		
			case 3:
			{
				TypeValue compValue = new TypeValueImpl();
				compValue.setStr("Secure");
		
				ComparisonNode compNode = new ComparisonNodeImpl();
				compNode.setName("CtxSecurity");
				compNode.setOp("=");
				compNode.setVal(compValue);
			
				ContextNode ctxNode = new ContextNodeImpl();
				ctxNode.setCa(compNode);				
				return ctxNode;
			}
		
			case 4:
			{
				TypeValue compValue = new TypeValueImpl();
				compValue.setStr("No");
		
				ComparisonNode compNode = new ComparisonNodeImpl();
				compNode.setName("CtxPayment");
				compNode.setOp("=");
				compNode.setVal(compValue);
			
				compValue = new TypeValueImpl();
				compValue.setStr("Secure");
		
				ComparisonNode compNode2 = new ComparisonNodeImpl();
				compNode2.setName("CtxSecurity");
				compNode2.setOp("=");
				compNode2.setVal(compValue);
			
				// Two leaves plus a third node that will hold the AND combination and is returned
				// as the subtree root.
				ContextNode nodes[] = new ContextNodeImpl[3];
				for (int i=0; i<nodes.length; i++)
					nodes[i] = new ContextNodeImpl();
			
				nodes[0].setCa(compNode);
				nodes[1].setCa(compNode2);
			
				CombinationNode node = new CombinationNodeImpl();
				node.setOp("AND");
				node.setCN1(nodes[0]);				
				node.setCN2(nodes[1]);
			
				nodes[2].setCi(node);				
				return nodes[2];
			}
		
			case 5:
			{
				TypeValue compValue = new TypeValueImpl();
				compValue.setStr("Yes");
		
				ComparisonNode compNode = new ComparisonNodeImpl();
				compNode.setName("CtxPayment");
				compNode.setOp("=");
				compNode.setVal(compValue);
			
				compValue = new TypeValueImpl();
				compValue.setStr("Secure");
		
				ComparisonNode compNode2 = new ComparisonNodeImpl();
				compNode2.setName("CtxSecurity");
				compNode2.setOp("=");
				compNode2.setVal(compValue);
			
				ContextNode nodes[] = new ContextNodeImpl[3];
				for (int i=0; i<nodes.length; i++)
					nodes[i] = new ContextNodeImpl();
			
				nodes[0].setCa(compNode);
				nodes[1].setCa(compNode2);
			
				CombinationNode node = new CombinationNodeImpl();
				node.setOp("AND");
				node.setCN1(nodes[0]);				
				node.setCN2(nodes[1]);
			
				nodes[2].setCi(node);				
				return nodes[2];
			}		
		}
		return null;
	}

	/* Method that creates a service request with an associated complex context tree */	
	private MSDRequest generateContext(MSDRequest msdRequest, int n) {
		
		// Creating context rule
		TypeValue compValue = new TypeValueImpl();
		// Builds the network rule tree, hop L 5 AND the CtxSecurity = Secure subtree from
		// createRules(3), for every n; n only selects the service rule. Cases 0, 1, 2, 5, 10, 20,
		// 25, 40 and 45 are handled. For any other n the switch leaves ctxNode holding the hop
		// leaf built here, so that same node object also becomes the service rule root. The
		// context information tables are filled the same way whatever n is.
		compValue.setInt(BigInteger.valueOf(5));
		
		ComparisonNode compNode = new ComparisonNodeImpl();
		compNode.setName("hop");
		compNode.setOp("L");	
		compNode.setVal(compValue);
		
		// Creating leaf node
		ContextNode ctxNode = new ContextNodeImpl();
		ctxNode.setCa(compNode);
		
		ContextNode ctxNode2 = createRules(3);
		
		CombinationNode rootCbi = new CombinationNodeImpl();
		rootCbi.setOp("AND");
		rootCbi.setCN1(ctxNode);
		rootCbi.setCN2(ctxNode2);
		
		ContextNode rootNode = new ContextNodeImpl();
		rootNode.setCi(rootCbi);
			
		ContextRulesTree crNet = new ContextRulesTreeImpl();
		crNet.setRoot(rootNode);			

		switch(n) {
			// n 0, the value findService passes, clears ctxNode so no service rule tree gets
			// attached below.
			case 0:
				// Null context rule for user, device and service		
				ctxNode = null;
				break;
						
			case 1:		
				// Creating context rule for service 
				compValue = new TypeValueImpl();
				// Unlike the node builders, only negative draws are replaced here, so the value
				// can be any int from 0 up to Integer.MAX_VALUE.
				int ra = random.nextInt();		
				if (ra < 0)  ra = 1813984761;
				compValue.setInt(BigInteger.valueOf(ra));
		
				compNode = new ComparisonNodeImpl();
				compNode.setName("CtxTest1");
				compNode.setOp("L");
				compNode.setVal(compValue);
			
				ctxNode = new ContextNodeImpl();
				ctxNode.setCa(compNode);	
				break;
		
			case 2:
				// Creating complex context rule for user, device  and service
				ctxNode = createRules(5);
				break;
						
			case 5:
				// Creating test context rule with 5 nodes for user, device and service		
				ctxNode = create5Nodes(0);
				break;
						
			case 10:
				// Creating test context rule with 10 nodes for user, device  and service		
				ctxNode = create10Nodes(0);			
				break;
			
			case 20:
				// Creating test context rule with 20 nodes for user,device and service		
				ctxNode = create20Nodes(0);			
				break;
			
			// Root is OR(tree CtxT1..CtxT10, OR(tree CtxT11..CtxT20, tree CtxT21..CtxT25)); the
			// offsets 0, 10 and 20 keep the 25 leaf names distinct.
			case 25:
				// Creating test context rule with 25 nodes for user,device and service		
				ContextNode node1 = create10Nodes(0);
				ContextNode node2 = create10Nodes(10);
				ContextNode node3 = create5Nodes(20);		
			
				ContextNode nodes2[] = new ContextNodeImpl[2];
				CombinationNode combNodes2[] = new CombinationNodeImpl[2];	
		
				for (int i=0; i<combNodes2.length; i++) {
					combNodes2[i] = new CombinationNodeImpl();
					combNodes2[i].setOp("OR");
					nodes2[i] = new ContextNodeImpl();
					nodes2[i].setCi(combNodes2[i]);	
				}
		
				nodes2[1].getCi().setCN1(node2);
				nodes2[1].getCi().setCN2(node3);
			
				nodes2[0].getCi().setCN1(node1);
				nodes2[0].getCi().setCN2(nodes2[1]);		
				ctxNode = nodes2[0];
				break;
			
			// Offsets 0 and 20 give leaves CtxT1..CtxT40 in two twenty-leaf trees, joined under
			// nodes3[0], which becomes the root.
			case 40:
				// Creating test context rule with 40 nodes for user,device  and service		
				ContextNode nod1 = create20Nodes(0);
				ContextNode nod2 = create20Nodes(20);	
			
				ContextNode nodes3[] = new ContextNodeImpl[2];
				CombinationNode combNodes3[] = new CombinationNodeImpl[2];	
		
				for (int i=0; i<combNodes3.length; i++) {
					combNodes3[i] = new CombinationNodeImpl();
					combNodes3[i].setOp("OR");
					nodes3[i] = new ContextNodeImpl();
					nodes3[i].setCi(combNodes3[i]);	
				}
			
				nodes3[0].getCi().setCN1(nod1);
				nodes3[0].getCi().setCN2(nod2);
			
				ctxNode = nodes3[0];
				break;
			
			// Offsets 0, 10, 20, 30 and 40 give leaves CtxT1..CtxT45, and the root is OR(OR(T1-10,
			// T11-20), OR(T21-30, OR(T31-40, T41-45))).
			case 45:
				// Creating test context rule with 45 nodes for user, device  and service		
				ContextNode n1 = create10Nodes(0);
				ContextNode n2 = create10Nodes(10);
				ContextNode n3 = create10Nodes(20);
				ContextNode n4 = create10Nodes(30);
				ContextNode n5 = create5Nodes(40);		
			
				ContextNode nodes[] = new ContextNodeImpl[4];
				CombinationNode combNodes[] = new CombinationNodeImpl[4];	
			
				for (int i=0; i<combNodes.length; i++) {
					combNodes[i] = new CombinationNodeImpl();
					combNodes[i].setOp("OR");
					nodes[i] = new ContextNodeImpl();
					nodes[i].setCi(combNodes[i]);	
				}
			
				nodes[1].getCi().setCN1(n1);
				nodes[1].getCi().setCN2(n2);			
			
				nodes[3].getCi().setCN1(n4);
				nodes[3].getCi().setCN2(n5);		

				nodes[2].getCi().setCN1(n3);
				nodes[2].getCi().setCN2(nodes[3]);		
			
				nodes[0].getCi().setCN1(nodes[1]);
				nodes[0].getCi().setCN2(nodes[2]);
				ctxNode = nodes[0];
				break;		
		}		
		
		// Creating user context rules			
		ContextRules ctxRule = new ContextRulesImpl();
		// The network tree is attached every time, the service tree only when ctxNode is non-null,
		// so n 0 yields a ContextRules without a service part.
		ctxRule.setCRNet(crNet);
		
		if (ctxNode != null) {
			ContextRulesTree crUser = new ContextRulesTreeImpl();
			crUser.setRoot(ctxNode);
			ctxRule.setCRSvc(crUser);
		}
		/******* Adding Context Rules for user and service ********/
		msdRequest.setCtxRules(ctxRule);

		// The context information carries a network entry hop = 0 and a service entry deviceName =
		// TestNum1; the latter goes in through setCISvc even though its local variable is called
		// ciUser.
		ContextInformationTable ciNet = new ContextInformationTableImpl();
		ContextElement elt = ContextUtil.getInstance().createCtxElement("hop", 0);
		ciNet.getCITable().add(elt);

		ContextInformationTable ciUser = new ContextInformationTableImpl();
		elt = ContextUtil.getInstance().createCtxElement("deviceName", "TestNum1");
		ciUser.getCITable().add(elt);
		
		ContextInformation ci = new ContextInformationImpl();		
		ci.setCINet(ciNet);		
		ci.setCISvc(ciUser);
		
		msdRequest.setCtxInfo(ci);
		return msdRequest;		
	}

	/* Interface for navigable applications to use to request a service to the MSD */
	public MSDDescription findService(String name, int timeout, Logger log) {
		// Opens a fresh socket per call and builds a request whose lifetime is timeout, whose
		// client and request IDs are -1 and whose context comes from generateContext with n 0. It
		// wraps that in an MSDMessage of type 15, serializes it with JaxMeUtil and writes the
		// text. It returns the first result of the reply as an MSDDescription, or null when
		// nothing arrives, the reply has no content, or one of the caught exceptions is raised.
		Socket socket = null;
		try {
			// address and port come from findDirectMSDService. If discovery found nothing, port is
			// still -1, and the Socket constructor throws IllegalArgumentException, which is
			// printed below and gives a null result.
			socket = new Socket(address,port);
		
			// Creating the service request		
			UbisecID id = new UbisecIDImpl();
			// This one UbisecID serves as manager ID, network ID and message sender.
			id.setName("ClientSLPSocket");
			
			MSDRequest msdRequest = new MSDRequestImpl();
			ReqProcessingInformation rpi = new ReqProcessingInformationImpl();	
			ReqCreationInformation rci = new ReqCreationInformationImpl();		
			Creator creator = new CreatorImpl();
			creator.setMgrID(id);
			creator.setNetID(id);
			
			Calendar cal = Calendar.getInstance();
			// Date and time are both taken from one Calendar instance, so they describe the same
			// moment.
			rci.setDate(cal);
			rci.setTime(cal);
			rci.setLifetime(BigInteger.valueOf(timeout));				
			rci.setCreator(creator);
			rpi.setCrea(rci);
		
			// Creating request description information
			RequestService requestService = new RequestServiceImpl();
			requestService.setName(name);
			
			ReqDescriptionInformation reqDescription = new ReqDescriptionInformationImpl();
			reqDescription.setService(requestService);

			msdRequest.setDescInfo(reqDescription);			
			msdRequest.setProcInfo(rpi);			
		
			// Creating propagation information
			PropagationInformation pi = new PropagationInformationImpl();
			msdRequest.setPropaInfo(pi);
			msdRequest.setClientID(BigInteger.valueOf(-1));
			msdRequest.setReqID(BigInteger.valueOf(-1));

			/*** Adding Context Rules and Context information in the service request ***/
			msdRequest = generateContext(msdRequest, 0);			
							
			// Generating message
			MessageContent content = new MessageContentImpl();
			content.setRequest(msdRequest);
		
			// Generating message
			MSDMessage mess = new MSDMessageImpl();
			mess.setSender(id);
			mess.setType(BigInteger.valueOf(15));
			mess.setContent(content);			
					
			// Serializing message
			JaxMeUtil jaxme = new JaxMeUtil();
	   		String message = jaxme.toString(mess);
			
			// Sending message								
			socket.setSendBufferSize(30000);
			socket.setReceiveBufferSize(30000);
			// getBytes() without a charset encodes the XML with the platform default charset, so
			// the bytes sent depend on the machine running the client.
			socket.getOutputStream().write(message.getBytes());			
			
			// Receiving the message, read until the peer closes the stream. Nothing means it
			// closed the stream with nothing sent.
			byte buf[] = socket.getInputStream().readAllBytes();
			// No read timeout is set on the socket, so the read above can block for as long as the
			// peer keeps the stream open.
			if (buf.length == 0)	return null;		
			
			MSDMessage found = jaxme.toMSDMessage(buf);
			// Only the first entry of getResults is used, cast to MSDDescription. An empty list
			// makes get(0) throw IndexOutOfBoundsException and another element type throws
			// ClassCastException; neither is caught here, so they propagate to main. A reply
			// without content falls through to return null.
			if (found.getContent() != null) {					
				MSDDescription desc = (MSDDescription) found.getContent().getResults().get(0);
				return desc;
			}
			
		} catch (JAXBException e1) {		
			e1.printStackTrace();
		} catch (UnknownHostException e) {
			// UnknownHostException is a subclass of IOException, so Java requires its catch to
			// come before the IOException one.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} finally {
			// The finally block closes the socket on every path, including the early returns
			// above; a failed close is only printed.
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}	

	/**
	 * Runs the benchmark: one discovery, then twenty timed lookups of "videostreaming" with a
	 * lifetime of 8, each logged as one line in a per-day file.
	 */
	public static void main(String[] args) {
		TestMSDSocketContext test = new TestMSDSocketContext();
		String name = "videostreaming";
		
		int timeout = 8;
		MSDDescription res = null;

		// Seeded from the clock, so each run draws different comparison values in the node
		// builders.
		random = new Random(System.currentTimeMillis());
		// "%m%n" writes only the message and a line separator, so each log line is just the text
		// passed to log.info.
		String pattern = "%m%n";
		
		PatternLayout patternLayout = new PatternLayout(pattern);		

		// Getting the time stamped filename to log the service request/discovery times
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// The file name is the current day formatted as yyyyMMdd followed by
		// "_msd.socket1.slp.log", and the logger is named after it, so runs on the same day use
		// the same file name.
		StringBuffer buffer = format.format(Calendar.getInstance().getTime(), new StringBuffer(), new FieldPosition(0));
		String date = buffer.toString();
		String filename = new StringBuffer(date).append("_msd.socket1.slp.log").toString();
			
		Logger log = Logger.getLogger(filename);
		
		try {
			Appender appender = new RollingFileAppender(patternLayout, filename);
			log.addAppender(appender);		
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		log.info("Total SD time");

		test.findDirectMSDService();
		
		log.info(new StringBuffer("Will look for service ").append(name).toString());

		// Each iteration first sleeps one second, ignoring interruption, and that sleep lies
		// outside the measured interval; diff covers connecting, building and sending the request
		// and waiting for the reply.
		for (int x = 0; x < 20; x++) {	
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ex) {}					
			long start = System.currentTimeMillis();
			res = test.findService(name, timeout, log);
			long end = System.currentTimeMillis();		
			long diff = end - start;			
			// Null results and descriptors named TIMEOUT_EXPIRED or RUNNING_REQUEST are all logged
			// as "Not found" plus the milliseconds, e.g. "Not found 120"; any other descriptor
			// logs only the number, e.g. "120".
			if (res == null) {
				log.info(new StringBuffer("Not found ").append(Long.toString(diff)).toString());
			} else if (res.getDescID().getName().equals("TIMEOUT_EXPIRED")) {
				log.info(new StringBuffer("Not found ").append(Long.toString(diff)).toString());	
			} else if (res.getDescID().getName().equals("RUNNING_REQUEST")) {
				log.info(new StringBuffer("Not found ").append(Long.toString(diff)).toString());		
			} else {
				log.info(Long.toString(diff));
			}
		}		
		// The process exits with status 0 whether or not any lookup succeeded.
		System.exit(0);		
	}
}
