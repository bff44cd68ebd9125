/*
 * Applies to WebLogic's ActivatableServerRef.invoke the same steps as the BasicServerRef weave. It
 * processes incoming cross-process metadata, then names the transaction "EJB" class/method at
 * CUSTOM_HIGH priority. It converts the transaction to a web transaction and ignores it for
 * methods matched by ignoreEbj2Method. Only after these steps does the original invoke run.
 */
package weblogic.rmi.internal.activation;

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
public class ActivatableServerRef {

	@Trace(dispatcher = true)
	public void invoke(RuntimeMethodDescriptor desc, InboundRequest request, OutboundResponse response) throws Exception {
		String signature = desc.getSignature();
		// Takes the text before the first '(' of the signature, e.g. "find(I)" gives "find"; a
		// signature without '(' makes substring throw.
		String methodName = signature.substring(0, signature.indexOf("("));

		String metaData = AgentBridge.privateApi.getRequestMetadata(request);
		if (metaData != null) {
			OneApm.getAgent().getLogger().log(Level.SEVERE, "ActivatableServerRef invoke requestMetadata: {0}", new Object[] { metaData });
			// Runs only when the request carries metadata, before the transaction is named.
			AgentBridge.getAgent().getTransaction().getCrossProcessState().processRequestMetadata(metaData);

		}
		
		String className = AgentBridge.privateApi.getEjbClassName(desc);
		String transactionName = className + '/' + methodName;

		AgentBridge.getAgent().getTransaction().setTransactionName(TransactionNamePriority.CUSTOM_HIGH, false, "EJB", new String[] { transactionName });

		AgentBridge.getAgent().getTransaction().convertToWebTransaction();

		// Ignoring happens after naming and conversion, so the name is still set on an ignored
		// transaction.
		if (AgentBridge.privateApi.ignoreEbj2Method(methodName)) {
			AgentBridge.getAgent().getTransaction().ignore();
		}

		Weaver.callOriginal();

	}
}
