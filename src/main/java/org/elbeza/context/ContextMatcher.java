package org.elbeza.context;

import java.util.Calendar;

import org.elbeza.msd.CombinationNode;
import org.elbeza.msd.ComparisonNode;
import org.elbeza.msd.ContextElement;
import org.elbeza.msd.ContextInformationTable;
import org.elbeza.msd.ContextNode;
import org.elbeza.msd.ContextRules;
import org.elbeza.msd.ContextRulesTree;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.TypeValue;

/**
 * This class match the user-service context or the requested network-receiving destination. 
 * @see org.elbeza.msd.ContextInformation
 * @see TypeValue
 *
 */

//To match the context information of the source user and the requested service
public class ContextMatcher {
	/**
	 * User context table; set only by the two-argument constructor and read only by
	 * matchUserService.
	 */
	private ContextInformationTable sCtx = null; //the source context information
       
	private MSDRequest msdReq = null; //the service request packet
	
	/**
	 * Rules and table for the destination check; set only by the constructors that take a rules
	 * tree, and read only by matchRequestNetwork.
	 */
	private ContextRulesTree rulesCtx_dest = null;	
	private ContextInformationTable netCtx_dest = null; //the context information of the networkId 	
	
	private ContextInformationTable svcCtx = null; //the context information of the service 	
	
	//matching the user-service
	public ContextMatcher(MSDRequest msdReq, ContextInformationTable sCtx){
		this.sCtx = sCtx;
		this.msdReq = msdReq;
	}

	//To checking the target network-receiving is matched
	public ContextMatcher(MSDRequest msdReq, ContextInformationTable netCtx_dest, ContextRulesTree rulesCtx_dest){
		// svcCtx is null here, so every name lookup consults the network table alone.
		this(msdReq, netCtx_dest, null, rulesCtx_dest);
	}		
	
	public ContextMatcher(MSDRequest msdReq, ContextInformationTable netCtx_dest, ContextInformationTable svcCtx, ContextRulesTree rulesCtx_dest){
		this.netCtx_dest = netCtx_dest;
		this.svcCtx = svcCtx;
		this.rulesCtx_dest = rulesCtx_dest;
		this.msdReq = msdReq;
	}	

	/**
	 * To determine if the users context matches the service context
	 * @return the result of matching
	 */
	public boolean matchUserService(){
		
		// A missing request, table or service rule set counts as a match, not a failure, so the
		// service is allowed by default.
		if(this.msdReq==null || this.sCtx==null || this.msdReq.getCtxRules()==null 			
								 || this.msdReq.getCtxRules().getCRSvc()==null){
			print("rules or table CI null");			
			return true;
		}
		else{			
			ContextRules rules = msdReq.getCtxRules();
			ContextNode root = rules.getCRSvc().getRoot();			
			// A node holds either a combination (getCi) or a comparison (getCa); the combination
			// is checked first and getCa is used only when getCi is null.
			if(root.getCi()!=null){			
				CombinationNode combNode = root.getCi(); 
				String operation = combNode.getOp();
				ContextNode ctxNode1 = combNode.getCN1();
				ContextNode ctxNode2 = combNode.getCN2();
				return processCombination(ctxNode1, ctxNode2, operation, this.sCtx, null);				
			}else{
				ComparisonNode compaNode = root.getCa();
				boolean result = processComparison(compaNode, this.sCtx, null);
				print("result is "+result);
				return result;				
			}
		}
		
	}
		
	/**
	 * Check if the target network-receiving meets the service requirement
	 * @return the result of checking
	 */
	public boolean matchRequestNetwork(){
		
		// At least one of the two tables must be present. Otherwise, or with no rules or request,
		// the result is true.
		if(this.rulesCtx_dest==null || ((this.netCtx_dest==null) && (this.svcCtx==null)) || this.msdReq==null){
			print("rules or table CI null");			
			return true;
		}
		else{			
			ContextNode root = this.rulesCtx_dest.getRoot();			
			if(root.getCi()!=null){
				CombinationNode combNode = root.getCi(); 
				String operation = combNode.getOp();
				ContextNode ctxNode1 = combNode.getCN1();
				ContextNode ctxNode2 = combNode.getCN2();
				// netCtx_dest may be null here while svcCtx is not; getContextByName returns null
				// for a null table, so lookups fall through to svcCtx.
				return processCombination(ctxNode1, ctxNode2, operation, this.netCtx_dest, this.svcCtx);				
			}else{
				ComparisonNode compaNode = root.getCa();
				boolean result = processComparison(compaNode, this.netCtx_dest, this.svcCtx);
				print("result is "+result);
				return result;				
			}
		}
	}

	/**
	 * Process the comparison context between the user and the requested service
	 * @param compariNode The comparison between two context entries
	 * @return The result
	 */
	public boolean processComparison(ComparisonNode compariNode, ContextInformationTable netCtx, ContextInformationTable svcCtx){
		//1. get the context name and value/operator from CA
		//2. get the context name and value from the context table
		//3. check if they are matched
		String name = compariNode.getName();
		// The network table is searched first and the service table only when the name is absent
		// there, so a network value shadows a service value of the same name.
		TypeValue value = this.getContextByName(name,netCtx);
		
		if(value == null){
			value = this.getContextByName(name,svcCtx);
		}
		
		// A name found in neither table yields false for every operator, including "!=".
		if(value == null){
			return false;
		}
		
		String strValue="";
		int intValue=0;
		boolean boolValue=false;
		Calendar timeValue=null;
		String operation = compariNode.getOp(); //get the operator
		int type = -1;
		
		print("processing the comparison: "+name);
		
		// The rule value's type decides the comparison: the first non-null of string, int, bool,
		// time. The context entry must carry the same type, since its getter is dereferenced with
		// no null check.
		if(compariNode.getVal().getStr()!=null){
			strValue = compariNode.getVal().getStr();
			type = 0;
		}else if(compariNode.getVal().getInt()!=null){
			// BigInteger.intValue keeps only the low 32 bits, e.g. 2^32 + 5 becomes 5.
			intValue = compariNode.getVal().getInt().intValue();
			type = 1;
		}else if(compariNode.getVal().getBool()!=null){
			// Booleans are stored as BigInteger; any nonzero value means true.
			if(compariNode.getVal().getBool().intValue()!=0){
				boolValue = true;
			}
			type = 2;
		}else if(compariNode.getVal().getTime()!=null){			
			timeValue = compariNode.getVal().getTime();
			type = 3;
		}else{
			// type stays -1 here, so the switch below falls to default and returns false.
			print("error");
		}
		
		if(value!=null){
			//compare
			boolean result2=false;
			boolean boolTmp=false;
			
			switch(type){
			case 0://string
				// The context value goes first and the rule value second, so "G" means context >
				// rule: context 10, rule 5, "G" gives true.
				result2 = processOperation(operation, value.getStr(), strValue);								
				print("result is "+result2);
				return result2;
			case 1://int
				print("process Operation case 1 "+intValue+" ,"+name+", "+value.getInt().intValue());
				return processOperation(operation, value.getInt().intValue(), intValue);
			case 2://bool 
				if(value.getBool().intValue()!=0)
					boolTmp= true;
				
				return processOperation(operation, boolTmp, boolValue);
			case 3://time (the comparison between the certain amount of time and a specific time)
				return processOperation(operation, value.getTime(), timeValue);
			default:
				print("ERROR: no opeator is set");
				return false;				
			}			
						
		}//end of if
		return false;
	}

	
	/**
	 * Process the comparison operation on two integer 
	 * @param operation the operator
	 * @param value1 the first value
	 * @param value2 the second value
	 * @return the result of the operation
	 */
	public boolean processOperation(String operation, int value1, int value2){
		
		// Operators are "G", "L", "=" and "!=", all strict; there is no >= or <=, and any other
		// operator gives false.
		if(operation.equals("G")){			
			print("it's >"+value1+" < "+value2);
			if(value1 > value2){
				return true;
			}
			else{
				return false;
			}			
		}else if(operation.equals("L")){
			print("it's  "+value1+" < "+value2);
			if(value1 < value2){				
				return true;	
			}else{
				return false;
			}			
		}else if(operation.equals("=")){
			print("it's =");
			if(value1 == value2){
				return true;
			}				
			else{
				return false;
			}
		}
		else if(operation.equals("!=")){
			print("it's !=");
			if(value1 != value2){
				return true;
			}
			else{
				return false;
			}
		}			
		else{
			print("invalid operator");
			return false;
		}//end of endif		
	}

	/**
	 * Process the comparison operation on two time 
	 * @param operation the operator
	 * @param value1 the first time
	 * @param value2 the second time
	 * @return the result of the operation
	 */
	public boolean processOperation(String operation, Calendar value1, Calendar value2){
		
		// Calendars are compared by instant through getTime, so two calendars in different time
		// zones that denote the same moment are equal.
		if(operation.equals("G")){	//TODO convert two Calendar value to long value
			print("it's >");
			if(value1.getTime().after(value2.getTime())){
				return true;
			}
			else{
				return false;
			}			
		}else if(operation.equals("L")){
			print("it's < "+value1+" < "+value2);
			if(value1.getTime().before(value2.getTime())){				
				return true;	
			}else{
				return false;
			}			
		}else if(operation.equals("=")){
			print("it's =");
			if(value1.getTime().equals(value2.getTime())){
				return true;
			}				
			else{
				return false;
			}
		}
		else if(operation.equals("!=")){
			print("it's !=");
			if(!value1.getTime().equals(value2.getTime())){
				return true;
			}
			else{
				return false;
			}
		}			
		else{
			print("invalid operator");
			return false;
		}//end of endif		
	}

	
	/**
	 * Process the comparison operation on two string
	 * @param operation the operator
	 * @param value1 the first value
	 * @param value2 the second value
	 * @return the result of the operation
	 */
	public boolean processOperation(String operation, String value1, String value2){
				
		// Strings support only "=" and "!=", case-sensitive; "G" and "L" give false. value1, the
		// context string, must be non-null.
		if(operation.equals("=")){
			
			if(value1.equals(value2)){
				print("it's equal");
				return true;			
			}
			else{
				return false;
			}
		}
		else if(operation.equals("!=")){
			if(value1.equals(value2)){
				print("it's equal");
				return false;
			}
			else{
				return true;
			}
		}		
		else{
			print("invalid operator");
			return false;
		}//end of endif
	}

	/**
	 * Process the comparison operation on two Boolean values 
	 * @param operation the operator
	 * @param value1 the first Boolean value
	 * @param value2 the second Boolean value
	 * @return the result of comparison
	 */
	public boolean processOperation(String operation, boolean value1, boolean value2){
		
		// Booleans support only "=" and "!="; any other operator gives false.
		if(operation.equals("=")){
			if(value1 == value2){
				print("it's equal");
				return true;
			}
			else{
				return false;
			}
		}
		else if(operation.equals("!=")){
			if(value1 == value2){
				print("it's equal");
				return false;
			}
			else{
				return true;
			}
		}		
		else{
			print("invalid operator");
			return false;
		}//end of endif
	}

	
	/**
	 * Process the context comparison between the user and the requested service or
	 * between the certain network-receiving destination and the requested service  
	 * @param ctxNode1 The first comparison
	 * @param ctxNode2 The second comparison
	 * @param operation The operator of the combination
	 * @return The result of the comparison execution
	 */
	public boolean processCombination(ContextNode ctxNode1, ContextNode ctxNode2, String operation, ContextInformationTable netCtx, ContextInformationTable svcCtx){
				
		// The operator must be exactly "AND" or "OR", case-sensitive. Otherwise false is returned
		// before either child is evaluated.
		if(!operation.equals("AND") && !operation.equals("OR")){
			print ("invalid operator for combination");
			return false;
		}
				
		// A child with a null getCi is treated as a comparison and must then have a non-null
		// getCa. Both children are always evaluated in full before being combined; there is no
		// short-circuit.
		if((ctxNode1.getCi()!=null)&&(ctxNode2.getCi()!=null)){//both are combination nodes			
			print("both nodes are combinations");
			CombinationNode combNode1 = ctxNode1.getCi();
			String operation1 = combNode1.getOp();
			ContextNode ctxN1 = combNode1.getCN1();
			ContextNode ctxN2 = combNode1.getCN2();
			
			CombinationNode combNode2 = ctxNode2.getCi();
			String operation2 = combNode2.getOp();
			ContextNode ctxN11 = combNode2.getCN1();
			ContextNode ctxN22 = combNode2.getCN2();
			
			boolean r1 = processCombination(ctxN1, ctxN2, operation1, netCtx, svcCtx);
			boolean r2 = processCombination(ctxN11, ctxN22, operation2, netCtx, svcCtx);
			
			if(operation.equals("AND")){
				if(r1 && r2){
					return true;
				}else{
					return false;
				}
			}else{
				if(r1 || r2){
					return true;
				}else{
					return false;
				}
			}//end of if
		}else if((ctxNode1.getCi()==null)&&(ctxNode2.getCi()!=null)){//2 is Combination
			print("1 is comparison and 2 is combination");
			CombinationNode combNode2 = ctxNode2.getCi();
			String operation2 = combNode2.getOp();
			ContextNode ctxN1 = combNode2.getCN1();
			ContextNode ctxN2 = combNode2.getCN2();
			
			ComparisonNode compaNode1 = ctxNode1.getCa();
			print("it's comparison");
			boolean result = processComparison(compaNode1, netCtx, svcCtx);
			print("result is "+result);
			
			boolean r = processCombination(ctxN1, ctxN2, operation2, netCtx, svcCtx);
			
			if(operation.equals("AND")){
				if(r && result){
					return true;
				}else{
					return false;
				}
			}else{
				if(r || result){
					return true;
				}else{
					return false;
				}
			}//end of if			
		}else if((ctxNode1.getCi()!=null)&&(ctxNode2.getCi()==null)){
			print("2 is comparison and 1 is combination");
			CombinationNode combNode1 = ctxNode1.getCi();
			String operation1 = combNode1.getOp();
			ContextNode ctxN1 = combNode1.getCN1();
			ContextNode ctxN2 = combNode1.getCN2();

			ComparisonNode compaNode1 = ctxNode2.getCa();
			print("it's comparison");
			boolean result = processComparison(compaNode1, netCtx, svcCtx);
			print("result is "+result);
			
			boolean r = processCombination(ctxN1, ctxN2, operation1, netCtx, svcCtx);
			if(operation.equals("AND")){
				if(r && result){
					return true;
				}else{
					return false;
				}
			}else{
				if(r || result){
					return true;
				}else{
					return false;
				}
			}//end of if
		}else{//both of them are comparison
			print("1 is comparison and 2 is comparison");
			ComparisonNode compaNode1 = ctxNode1.getCa();
			boolean result1 = processComparison(compaNode1, netCtx, svcCtx);
			print("result1 is "+result1);
		
			ComparisonNode compaNode2 = ctxNode2.getCa();
			boolean result2 = processComparison(compaNode2, netCtx, svcCtx);
			print("result2 is "+result2);
								
			if(operation.equals("AND")){
				if(result1 && result2){
					return true;
				}else{
					return false;
				}
			}else{
				if(result1 || result2){
					return true;
				}else{
					return false;
				}
			}//end of if				
		}//end of if
	}

//	 To get the type value of the context	
	public TypeValue getContextByName(String name, ContextInformationTable ctx){
		
		// Returning null for an absent table lets callers pass a null network or service table.
		if(ctx==null){
			return null;
		}
		ContextElement elt = ContextUtil.getInstance().getContextElement(name, ctx.getCITable());
		if(elt == null){
			return null;
		}else{
			return elt.getVal(); 
		}
	}
	
	/**
	 * Debug output is discarded; the body is empty.
	 */
	public void print(String o) {
    }
}
