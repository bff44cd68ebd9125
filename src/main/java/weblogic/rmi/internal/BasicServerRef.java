/*
 * Woven into WebLogic's BasicServerRef.invoke as a dispatcher trace, it turns each incoming EJB
 * call into a named transaction. It reads any cross-process metadata from the request, names the
 * transaction under "EJB" as class/method at CUSTOM_HIGH priority, and converts it to a web
 * transaction. It ignores the transaction when ignoreEbj2Method matches the method name, and only
 * then runs the real invoke.
 */
package weblogic.rmi.internal;

import com.blueware.api.agent.OneApm;
import com.blueware.api.agent.Trace;
import com.blueware.api.agent.weaver.MatchType;
import com.blueware.api.agent.weaver.Weave;
import com.blueware.api.agent.weaver.Weaver;
import com.blueware.monitor.bridge.AgentBridge;
import com.blueware.monitor.bridge.TransactionNamePriority;

import java.util.logging.Level;

import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.OutboundResponse;

@Weave(type = MatchType.ExactClass)
public class BasicServerRef {

	// set transaction name and convert to web transaction

	@Trace(dispatcher = true)
	public void invoke(RuntimeMethodDescriptor desc, InboundRequest request, OutboundResponse response) throws Exception {
		String signature = desc.getSignature();
		// The method name is the signature text before the first '(', so
		// "create(Ljava/lang/String;)" gives "create". A signature with no '(' makes indexOf
		// return -1, and substring then throws.
		String methodName = signature.substring(0, signature.indexOf("("));

		String metaData = AgentBridge.privateApi.getRequestMetadata(request);
		if (metaData != null) {
			OneApm.getAgent().getLogger().log(Level.SEVERE, "BasicServerRef invoke requestMetadata: {0}", new Object[] { metaData });
			AgentBridge.getAgent().getTransaction().getCrossProcessState().processRequestMetadata(metaData);

		}
		
		String className = AgentBridge.privateApi.getEjbClassName(desc);
		// For example, class "com.x.FooBean" and method "create" give "com.x.FooBean/create".
		String transactionName = className + '/' + methodName;

		AgentBridge.getAgent().getTransaction().setTransactionName(TransactionNamePriority.CUSTOM_HIGH, false, "EJB", new String[] { transactionName });

		AgentBridge.getAgent().getTransaction().convertToWebTransaction();

		if (AgentBridge.privateApi.ignoreEbj2Method(methodName)) {
			AgentBridge.getAgent().getTransaction().ignore();
		}
		Weaver.callOriginal();

	}

}
