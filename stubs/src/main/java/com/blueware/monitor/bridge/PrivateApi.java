// Stand-in for the agent's private API: its reach into WebLogic.
package com.blueware.monitor.bridge;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import weblogic.rjvm.MsgAbbrevOutputStreamImpl;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.spi.InboundRequest;

public class PrivateApi {
	// Methods whose transactions are ignored, from -Dejb.ignore_methods=a,b
	public final Set<String> ignoredMethods = new HashSet<String>();

	public PrivateApi() {
		Collections.addAll(ignoredMethods, System.getProperty("ejb.ignore_methods", "").split(","));
		ignoredMethods.remove("");
	}

	public Object getContexts(Object stream) {
		return ((MsgAbbrevOutputStreamImpl) stream).contexts;
	}

	// The caller's metadata follows "####" in context 29, 30 or 31.
	public String getRequestMetadata(InboundRequest request) {
		for (int i = 29; i <= 31; i++) {
			Object value = request.getContext(i);
			if (value instanceof String && ((String) value).startsWith("####")) {
				return ((String) value).substring(4);
			}
		}
		return null;
	}

	public String getEjbClassName(RuntimeMethodDescriptor desc) {
		return desc.getBeanClassName();
	}

	public boolean ignoreEbj2Method(String name) {
		return ignoredMethods.contains(name);
	}
}
