/*
 * Adapts a WebLogic RMI MsgOutput to the agent's OutboundHeaders interface: each header the agent
 * sets is written into the outbound message as one "name:value" string object, and the header type
 * is reported as MESSAGE.
 */
package com.bw.monitor.transform.ejb;

import com.blueware.api.agent.HeaderType;
import com.blueware.api.agent.OneApm;
import com.blueware.api.agent.OutboundHeaders;

import java.io.IOException;
import java.util.logging.Level;

import weblogic.rmi.spi.MsgOutput;

public class OutboundWrapper implements OutboundHeaders {
	private MsgOutput delegate;

	public OutboundWrapper(MsgOutput headers) {
		this.delegate = headers;
	}

	public void setHeader(String name, String value) {
		OneApm.getAgent().getLogger().log(Level.SEVERE, "OutboundWrapper value:" + value, new Object[]{});
		
		OneApm.getAgent().getLogger().log(Level.SEVERE, "OutboundWrapper name:" + name, new Object[]{});
		try {
			this.delegate.writeObject(name + ":" + value);
		} catch (IOException e) {
			// An IOException is printed and swallowed, so setHeader never throws to its caller.
			e.printStackTrace();
		}
	}

	public HeaderType getHeaderType() {
		return HeaderType.MESSAGE;
	}
}
