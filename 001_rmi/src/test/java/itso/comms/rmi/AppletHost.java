/*
 * Lets tests run an applet without a browser: the constructor installs one proxy as both the
 * applet's stub and its context, answering parameters from the given map and recording every
 * showStatus text in status. The constructor must run before the applet's init, because Applet
 * forwards getParameter and showStatus through the stub. find and press then locate a child
 * component by name and deliver an action event to it.
 */
package itso.comms.rmi;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Hosts an applet as a browser would: its parameters, its code base, and a status line that is recorded.
 */
public class AppletHost {
	public final List<String> status = new ArrayList<>();

	public AppletHost(Applet applet, Map<String, String> parameters) {
		// One proxy implements both interfaces, so getAppletContext can return the proxy itself.
		// The code base and document base are the current working directory as a file URL.
		Object host = Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] { AppletStub.class, AppletContext.class }, (proxy, method, args) -> {
				switch (method.getName()) {
					case "getParameter": return parameters.get(args[0]);
					case "showStatus": status.add((String) args[0]); return null;
					case "getAppletContext": return proxy;
					case "isActive": return true;
					case "getCodeBase": case "getDocumentBase": return new File(".").toURI().toURL();
					default: return null;
				}
			});
		applet.setStub((AppletStub) host);
	}

	public String lastStatus() {
		// Throws IndexOutOfBoundsException when nothing has been shown yet.
		return status.get(status.size() - 1);
	}

	public static Component find(Applet applet, String name) {
		// Only direct children are searched, not components nested in containers.
		for (Component c : applet.getComponents())
			if (name.equals(c.getName())) return c;
		throw new AssertionError("no component " + name);
	}

	/**
	 * The applet itself must be the ActionListener; otherwise the cast throws ClassCastException.
	 */
	public static void press(Applet applet, Component button, String command) {
		((java.awt.event.ActionListener) applet).actionPerformed(
			new ActionEvent(button, ActionEvent.ACTION_PERFORMED, command));
	}
}
