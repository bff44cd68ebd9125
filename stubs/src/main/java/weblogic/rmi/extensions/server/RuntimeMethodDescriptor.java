// Stand-in for WebLogic's descriptor of a remote method.
package weblogic.rmi.extensions.server;

/**
 * Holds only bean class name and signature.
 */
public class RuntimeMethodDescriptor {
	private final String beanClassName;
	private final String signature;

	public RuntimeMethodDescriptor(String beanClassName, String signature) {
		this.beanClassName = beanClassName;
		this.signature = signature;
	}

	public String getBeanClassName() {
		return beanClassName;
	}

	public String getSignature() {
		return signature;
	}
}
