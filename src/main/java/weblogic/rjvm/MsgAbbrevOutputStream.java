/*
 * Woven into WebLogic's MsgAbbrevOutputStream, it logs the method signature when a runtime method
 * descriptor is set. Before custom call data is marshalled, it puts the current transaction's
 * cross-process request metadata, prefixed with "####", into a free service context slot so the
 * metadata travels with the RMI call. In both methods the original code then runs.
 */
package weblogic.rjvm;

import com.blueware.api.agent.OneApm;
import com.blueware.api.agent.weaver.MatchType;
import com.blueware.api.agent.weaver.Weave;
import com.blueware.api.agent.weaver.Weaver;
import com.blueware.monitor.bridge.AgentBridge;

import java.io.IOException;
import java.util.logging.Level;

import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.provider.BasicServiceContextList;

@Weave(type = MatchType.ExactClass)
public abstract class MsgAbbrevOutputStream {

	public void setRuntimeMethodDescriptor(RuntimeMethodDescriptor rmd) throws IOException {
		OneApm.getAgent().getLogger().log(Level.SEVERE, "MsgAbbrevOutputStream setRuntimeMethodDescriptor: {0}", new Object[] { rmd.getSignature() });

		Weaver.callOriginal();
	}

	public abstract void setContext(int id, Object data) throws IOException;

	public void marshalCustomCallData() throws IOException {
		Object obj = AgentBridge.privateApi.getContexts(this);
		// If the contexts object is not a BasicServiceContextList, or slots 29, 30 and 31 are all
		// taken, no metadata is added.
		if (obj instanceof BasicServiceContextList) {
			BasicServiceContextList ctxList = (BasicServiceContextList) obj;
			// store the request metadata in the first free context slot among 29..31
			for (int i = 29; i <= 31; i++) {
				if (ctxList.getContext(i) == null) {
					String data = AgentBridge.getAgent().getTransaction().getCrossProcessState().getRequestMetadata();
					OneApm.getAgent().getLogger().log(Level.SEVERE, "MsgAbbrevOutputStream marshalCustomCallData: {0}", new Object[] { data });
					setContext(i, "####" + data);
					break;
				}
			}
		}

		// Runs after the context is set, so the original marshalling sees the added entry.
		Weaver.callOriginal();

	}
}
