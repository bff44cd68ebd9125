// Stand-in for the WebLogic server the agent weaves this module into: each argument Bean.signature
// is one EJB call, made by the calling side and then dispatched by the server.
package weblogic;

import com.blueware.monitor.bridge.Agent;
import com.blueware.monitor.bridge.AgentBridge;
import com.blueware.monitor.bridge.Transaction;
import com.bw.monitor.transform.ejb.OutboundWrapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import weblogic.rjvm.MsgAbbrevOutputStreamImpl;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.BasicServerRef;
import weblogic.rmi.internal.activation.ActivatableServerRef;
import weblogic.rmi.spi.InboundRequest;

public class Server {
	/**
	 * Unlike WebLogic's weblogic.Server, whose main boots a server, this main boots none and only
	 * replays each argument through the stubs.
	 */
	public static void main(String[] args) throws Exception {
		Agent agent = AgentBridge.getAgent();
		for (String arg : args) {
			int dot = arg.lastIndexOf('.', arg.indexOf('('));
			RuntimeMethodDescriptor desc = new RuntimeMethodDescriptor(arg.substring(0, dot), arg.substring(dot + 1));
			// the calling side
			MsgAbbrevOutputStreamImpl stream = new MsgAbbrevOutputStreamImpl();
			stream.setRuntimeMethodDescriptor(desc);
			stream.marshalCustomCallData();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			new OutboundWrapper(out::writeObject).setHeader("signature", desc.getSignature());
			out.flush();
			System.out.println("header: " + new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject());
			System.out.println("caller metadata: " + agent.getTransaction().getRequestMetadata());
			agent.endTransaction();
			// the server
			InboundRequest request = stream.contexts::getContext;
			new BasicServerRef().invoke(desc, request, null);
			print("BasicServerRef", agent);
			new ActivatableServerRef().invoke(desc, request, null);
			print("ActivatableServerRef", agent);
		}
	}

	private static void print(String ref, Agent agent) {
		Transaction t = agent.getTransaction();
		System.out.println(ref + ": " + t.name + " web=" + t.web + " ignored=" + t.ignored + " caller=" + t.callerMetadata);
		agent.endTransaction();
	}
}
