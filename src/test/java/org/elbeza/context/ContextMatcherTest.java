package org.elbeza.context;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.util.Calendar;

import org.elbeza.msd.CombinationNode;
import org.elbeza.msd.ComparisonNode;
import org.elbeza.msd.ContextInformationTable;
import org.elbeza.msd.ContextNode;
import org.elbeza.msd.ContextRules;
import org.elbeza.msd.ContextRulesTree;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.TypeValue;
import org.elbeza.msd.impl.CombinationNodeImpl;
import org.elbeza.msd.impl.ComparisonNodeImpl;
import org.elbeza.msd.impl.ContextInformationTableImpl;
import org.elbeza.msd.impl.ContextNodeImpl;
import org.elbeza.msd.impl.ContextRulesImpl;
import org.elbeza.msd.impl.ContextRulesTreeImpl;
import org.elbeza.msd.impl.MSDRequestImpl;
import org.elbeza.msd.impl.TypeValueImpl;
import org.junit.Test;

/**
 * Rules of ContextMatcher: a request's service rules against a service's context (matchUserService),
 * and its network rules against the request's and the destination network's context
 * (matchRequestNetwork, as MSDBridge calls it).
 */
public class ContextMatcherTest {

	private static final Calendar NOON = Calendar.getInstance();
	private static final Calendar EVENING = Calendar.getInstance();
	static {
		NOON.setTimeInMillis(1000000000000L);
		EVENING.setTimeInMillis(1000000000000L + 6 * 3600 * 1000);
	}

	/** The service context of these tests: CtxSecurity "Secure", CtxLoad 10, CtxFree true, CtxSince noon. */
	private static ContextInformationTable service() {
		ContextInformationTable t = new ContextInformationTableImpl();
		ContextUtil u = ContextUtil.getInstance();
		t.getCITable().add(u.createCtxElement("CtxSecurity", "Secure"));
		t.getCITable().add(u.createCtxElement("CtxLoad", 10));
		t.getCITable().add(u.createCtxElement("CtxFree", true));
		t.getCITable().add(u.createCtxElement("CtxSince", NOON));
		return t;
	}

	private static ContextNode rule(String name, String op, Object value) {
		TypeValue v = new TypeValueImpl();
		if (value instanceof String)
			v.setStr((String) value);
		else if (value instanceof Integer)
			v.setInt(BigInteger.valueOf(((Integer) value).intValue()));
		else if (value instanceof Boolean)
			v.setBool(((Boolean) value).booleanValue() ? BigInteger.ONE : BigInteger.ZERO);
		else
			v.setTime((Calendar) value);
		ComparisonNode c = new ComparisonNodeImpl();
		c.setName(name);
		c.setOp(op);
		c.setVal(v);
		ContextNode n = new ContextNodeImpl();
		n.setCa(c);
		return n;
	}

	private static ContextNode combine(String op, ContextNode n1, ContextNode n2) {
		CombinationNode c = new CombinationNodeImpl();
		c.setOp(op);
		c.setCN1(n1);
		c.setCN2(n2);
		ContextNode n = new ContextNodeImpl();
		n.setCi(c);
		return n;
	}

	private static ContextRulesTree tree(ContextNode root) {
		ContextRulesTree t = new ContextRulesTreeImpl();
		t.setRoot(root);
		return t;
	}

	private static boolean matchesService(ContextNode root) {
		ContextRules rules = new ContextRulesImpl();
		rules.setCRSvc(tree(root));
		MSDRequest request = new MSDRequestImpl();
		request.setCtxRules(rules);
		return new ContextMatcher(request, service()).matchUserService();
	}

	@Test
	public void eachComparisonOfEachType() {
		// strings: = and != only
		assertTrue(matchesService(rule("CtxSecurity", "=", "Secure")));
		assertFalse(matchesService(rule("CtxSecurity", "=", "Open")));
		assertTrue(matchesService(rule("CtxSecurity", "!=", "Open")));
		assertFalse(matchesService(rule("CtxSecurity", "G", "A")));
		// integers: the service's value is on the left (CtxLoad G 5 means load > 5)
		assertTrue(matchesService(rule("CtxLoad", "G", 5)));
		assertFalse(matchesService(rule("CtxLoad", "G", 10)));
		assertTrue(matchesService(rule("CtxLoad", "L", 11)));
		assertFalse(matchesService(rule("CtxLoad", "L", 10)));
		assertTrue(matchesService(rule("CtxLoad", "=", 10)));
		assertTrue(matchesService(rule("CtxLoad", "!=", 9)));
		assertFalse(matchesService(rule("CtxLoad", ">=", 10)));
		// booleans
		assertTrue(matchesService(rule("CtxFree", "=", Boolean.TRUE)));
		assertTrue(matchesService(rule("CtxFree", "!=", Boolean.FALSE)));
		assertFalse(matchesService(rule("CtxFree", "L", Boolean.TRUE)));
		// times
		assertTrue(matchesService(rule("CtxSince", "L", EVENING)));
		assertFalse(matchesService(rule("CtxSince", "G", EVENING)));
		assertTrue(matchesService(rule("CtxSince", "=", NOON)));
		assertTrue(matchesService(rule("CtxSince", "!=", EVENING)));
		// a name the service does not have fails, whatever the operator
		assertFalse(matchesService(rule("CtxPayment", "!=", "Yes")));
	}

	@Test
	public void andOrOverComparisonsAndCombinations() {
		ContextNode yes = rule("CtxSecurity", "=", "Secure");
		ContextNode no = rule("CtxLoad", "G", 50);
		assertTrue(matchesService(combine("AND", yes, yes)));
		assertFalse(matchesService(combine("AND", yes, no)));
		assertTrue(matchesService(combine("OR", no, yes)));
		assertFalse(matchesService(combine("OR", no, no)));
		assertFalse(matchesService(combine("and", yes, yes)));
		// a comparison beside a combination, on either side, and two combinations
		assertTrue(matchesService(combine("AND", yes, combine("OR", no, yes))));
		assertFalse(matchesService(combine("AND", combine("OR", no, no), yes)));
		assertTrue(matchesService(combine("OR", combine("AND", yes, no), combine("AND", yes, yes))));
		assertFalse(matchesService(combine("OR", combine("AND", yes, no), combine("OR", no, no))));
	}

	@Test
	public void requestWithoutServiceRulesOrServiceWithoutContextMatches() {
		MSDRequest request = new MSDRequestImpl();
		assertTrue(new ContextMatcher(request, service()).matchUserService());
		request.setCtxRules(new ContextRulesImpl());
		assertTrue(new ContextMatcher(request, service()).matchUserService());
		request.getCtxRules().setCRSvc(tree(rule("CtxSecurity", "=", "Open")));
		assertTrue(new ContextMatcher(request, null).matchUserService());
	}

	@Test
	public void networkRulesReadTheRequestFirstThenTheDestination() {
		// as MSDBridge: the request's network context (its hop count), then the destination's context
		ContextInformationTable requestNet = new ContextInformationTableImpl();
		requestNet.getCITable().add(ContextUtil.getInstance().createCtxElement("hop", 1));
		requestNet.getCITable().add(ContextUtil.getInstance().createCtxElement("CtxSecurity", "Open"));
		ContextInformationTable destination = service();
		ContextNode hopBelow2 = rule("hop", "L", 2);
		MSDRequest request = new MSDRequestImpl();
		assertTrue(new ContextMatcher(request, requestNet, destination, tree(combine("AND", hopBelow2, rule("CtxLoad", "=", 10))))
				.matchRequestNetwork());
		assertFalse(new ContextMatcher(request, requestNet, destination, tree(rule("hop", "L", 1))).matchRequestNetwork());
		// the request's value hides the destination's value of the same name
		assertFalse(new ContextMatcher(request, requestNet, destination, tree(rule("CtxSecurity", "=", "Secure"))).matchRequestNetwork());
		// without rules, or without any table, the request passes
		assertTrue(new ContextMatcher(request, requestNet, destination, null).matchRequestNetwork());
		assertTrue(new ContextMatcher(request, null, null, tree(rule("hop", "L", 1))).matchRequestNetwork());
	}
}
