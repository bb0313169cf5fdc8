package org.elbeza.context;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.elbeza.framework.TestNode.combine;
import static org.elbeza.framework.TestNode.rule;
import static org.elbeza.framework.TestNode.tree;

import java.util.Calendar;

import org.elbeza.msd.ContextInformationTable;
import org.elbeza.msd.ContextNode;
import org.elbeza.msd.ContextRules;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.impl.ContextInformationTableImpl;
import org.elbeza.msd.impl.ContextRulesImpl;
import org.elbeza.msd.impl.MSDRequestImpl;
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
		assertTrue(matchesService(rule("CtxSecurity", "!=", "Open")));
		assertFalse(matchesService(rule("CtxSecurity", "G", "A")));
		// integers: the service's value is on the left (CtxLoad G 5 means load > 5); G and L are strict
		assertTrue(matchesService(rule("CtxLoad", "G", 5)));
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
		assertFalse(matchesService(combine("AND", yes, no)));
		assertTrue(matchesService(combine("OR", no, yes)));
		assertFalse(matchesService(combine("and", yes, yes)));
		// a comparison beside a combination, on either side, and two combinations
		assertTrue(matchesService(combine("AND", yes, combine("OR", no, yes))));
		assertFalse(matchesService(combine("AND", combine("OR", no, no), yes)));
		assertTrue(matchesService(combine("OR", combine("AND", yes, no), combine("AND", yes, yes))));
	}

	@Test
	public void aRequestWithoutServiceRulesMatches() {
		// as a request with network rules only: every service with a context is kept
		MSDRequest request = new MSDRequestImpl();
		request.setCtxRules(new ContextRulesImpl());
		assertTrue(new ContextMatcher(request, service()).matchUserService());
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
		// the request's value hides the destination's value of the same name
		assertFalse(new ContextMatcher(request, requestNet, destination, tree(rule("CtxSecurity", "=", "Secure"))).matchRequestNetwork());
		// without rules the request passes
		assertTrue(new ContextMatcher(request, requestNet, destination, null).matchRequestNetwork());
	}
}
