/*
 * Checks EJB tracing over WebLogic RMI: the calling side's marshalCustomCallData puts the caller's
 * metadata into a free context slot, and each server ref reads it back while naming the server
 * transaction, marking it web and perhaps ignored. All tests share one agent and its static
 * private API, so end() must clear what each test leaves behind.
 */
package weblogic;

import static org.junit.Assert.*;

import com.blueware.api.agent.HeaderType;
import com.blueware.monitor.bridge.Agent;
import com.blueware.monitor.bridge.AgentBridge;
import com.blueware.monitor.bridge.Transaction;
import com.bw.monitor.transform.ejb.OutboundWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.junit.After;
import org.junit.Test;

import weblogic.rjvm.MsgAbbrevOutputStreamImpl;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.BasicServerRef;
import weblogic.rmi.internal.activation.ActivatableServerRef;
import weblogic.rmi.provider.BasicServiceContextList;

public class EjbJobsTest {
	private final Agent agent = AgentBridge.getAgent();
	private final MsgAbbrevOutputStreamImpl stream = new MsgAbbrevOutputStreamImpl();

	@After
	public void end() {
		// Each thread keeps one transaction, so ending it here gives the next test a fresh one;
		// ignoredMethods lives in the static private API, so "charge" would otherwise stay ignored
		// in later tests.
		agent.endTransaction();
		AgentBridge.privateApi.ignoredMethods.remove("charge");
	}

	@Test
	public void basicServerRefNamesTheCallAndLinksItToTheCaller() throws Exception {
		// Slot 29 is taken, so the caller's metadata is expected in slot 30, the next free one of
		// 29 to 31, and slot 31 stays empty.
		stream.setContext(29, "taken");
		stream.marshalCustomCallData();
		String caller = agent.getTransaction().getRequestMetadata();
		// The caller's id is read first; ending its transaction then makes the server side start a
		// new one, as a separate process would.
		agent.endTransaction();
		assertEquals("####" + caller, stream.contexts.getContext(30));
		assertNull(stream.contexts.getContext(31));

		// The server reads the contexts through this InboundRequest, and the private API finds the
		// "####" value in slot 30 and strips those four characters, giving back caller.
		new BasicServerRef().invoke(new RuntimeMethodDescriptor("OrderBean", "place(int)"), stream.contexts::getContext, null);
		Transaction t = agent.getTransaction();
		assertEquals("EJB/OrderBean/place", t.name);
		assertTrue(t.web);
		assertFalse(t.ignored);
		assertEquals(caller, t.callerMetadata);
	}

	@Test
	public void activatableServerRefIgnoresAnIgnoredMethodWithoutMetadata() throws Exception {
		AgentBridge.privateApi.ignoredMethods.add("charge");
		// An empty context list holds no "####" value, so callerMetadata stays null.
		new ActivatableServerRef().invoke(new RuntimeMethodDescriptor("PayBean", "charge(long)"), new BasicServiceContextList()::getContext, null);
		Transaction t = agent.getTransaction();
		assertEquals("EJB/PayBean/charge", t.name);
		assertTrue(t.web);
		assertTrue(t.ignored);
		assertNull(t.callerMetadata);
	}

	@Test
	public void marshalCustomCallDataOverwritesNoTakenSlot() throws Exception {
		for (int i = 29; i <= 31; i++) {
			stream.setContext(i, "taken");
		}
		stream.marshalCustomCallData();
		for (int i = 29; i <= 31; i++) {
			assertEquals("taken", stream.contexts.getContext(i));
		}
	}

	@Test
	public void setRuntimeMethodDescriptorLogsTheSignature() throws Exception {
		final List<Object> logged = new ArrayList<Object>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				logged.addAll(Arrays.asList(record.getParameters()));
			}

			public void flush() {
			}

			public void close() {
			}
		};
		// The agent logger is shared, so the handler is removed right after the call.
		agent.getLogger().addHandler(handler);
		stream.setRuntimeMethodDescriptor(new RuntimeMethodDescriptor("OrderBean", "place(int)"));
		agent.getLogger().removeHandler(handler);
		assertEquals(Arrays.asList("place(int)"), logged);
	}

	@Test
	public void outboundWrapperWritesNameAndValueAsOneMessageHeader() {
		List<Object> written = new ArrayList<Object>();
		// Each object the wrapper writes lands in written.
		OutboundWrapper wrapper = new OutboundWrapper(written::add);
		wrapper.setHeader("id", "42");
		assertEquals(Arrays.asList("id:42"), written);
		assertEquals(HeaderType.MESSAGE, wrapper.getHeaderType());
	}
}
