// Stand-in for WebLogic's service-context list: values by id.
package weblogic.rmi.provider;

import java.util.HashMap;
import java.util.Map;

public class BasicServiceContextList {
	private final Map<Integer, Object> contexts = new HashMap<Integer, Object>();

	public Object getContext(int id) {
		return contexts.get(id);
	}

	public void setContext(int id, Object data) {
		contexts.put(id, data);
	}
}
