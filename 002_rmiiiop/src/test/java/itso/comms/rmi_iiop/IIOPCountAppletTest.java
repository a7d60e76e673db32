/*
 * Tests IIOPCountApplet and the ICountHelper and ICountHolder classes against a count server
 * started inside this JVM. startServer runs the server's main on a separate thread, then builds a
 * client ORB with the same host and port properties. It polls the name service until
 * RMI_IIOPCountServer resolves. The static orb and server are shared by all tests, and each test
 * gets a fresh applet with those properties as its parameters. The server keeps one sum for the
 * whole class, so tests set it first rather than assume a value.
 */
package itso.comms.rmi_iiop;

import static org.junit.Assert.*;

import java.awt.TextField;
import java.util.Map;
import java.util.Properties;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.CORBA.portable.OutputStream;

import itso.comms.rmi.AppletHost;

/**
 * Drives IIOPCountApplet as its host does, against RMI_IIOPCountServer started in this JVM, and uses
 * ICountHelper and ICountHolder as a caller does.
 */
public class IIOPCountAppletTest {
	static ORB orb;
	static ICount server;
	IIOPCountApplet applet;
	AppletHost host;

	@BeforeClass
	public static void startServer() throws Exception {
		// The server's main ends in orb.run, which blocks, so it cannot run on the test thread.
		Thread thread = new Thread(() -> {
			try {
				RMI_IIOPCountServer.main(new String[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		// Daemon, so the blocking server thread does not keep the JVM alive after the tests
		// finish.
		thread.setDaemon(true);
		thread.start();
		Properties props = new Properties();
		props.put("org.omg.CORBA.ORBInitialHost", "127.0.0.1");
		props.put("org.omg.CORBA.ORBInitialPort", "1050");
		props.put("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
		orb = ORB.init(new String[0], props);
		// Retries while the server starts. There are up to 51 attempts 200 ms apart, about 10
		// seconds; after the last attempt the exception is rethrown.
		for (int i = 0; server == null; i++) {
			try {
				server = ICountHelper.narrow(NamingContextHelper.narrow(orb.resolve_initial_references("NameService"))
					.resolve(new NameComponent[] { new NameComponent("RMI_IIOPCountServer", "") }));
			} catch (Exception e) {
				if (i == 50) throw e;
				Thread.sleep(200);
			}
		}
	}

	@Before
	public void load() throws Exception {
		applet = new IIOPCountApplet();
		host = new AppletHost(applet, Map.of("org.omg.CORBA.ORBInitialHost", "127.0.0.1",
			"org.omg.CORBA.ORBInitialPort", "1050", "com.sun.corba.ee.ORBServerHost", "127.0.0.1"));
		applet.init();
	}

	/**
	 * Components are reached by index: 1 is the count field, 2 the Run button and 3 the result
	 * field.
	 */
	String run(String count) {
		((TextField) applet.getComponent(1)).setText(count);
		AppletHost.press(applet, applet.getComponent(2), "Run");
		return ((TextField) applet.getComponent(3)).getText();
	}

	@Test
	public void runCountsOnServer() {
		assertEquals("500", ((TextField) applet.getComponent(1)).getText());
		// The sum is preset to 7. Ending at exactly 25 after a run of 25 shows that the applet
		// resets the sum before counting.
		server.sum__long(7);
		String result = run("25");
		assertTrue(result, result.matches("Avg Ping = [0-9.E-]+ msecs"));
		assertEquals("Sum = 25", host.lastStatus());
		assertEquals(25, server.sum__());
	}

	@Test
	public void badCountIsReportedAfterReset() {
		server.sum__long(7);
		run("abc");
		assertTrue(host.lastStatus(), host.lastStatus().startsWith("Exception java.lang.NumberFormatException"));
		// A sum of 0 shows that the reset reached the server before parsing "abc" failed.
		assertEquals(0, server.sum__());
	}

	@Test
	public void helperPassesReferenceThroughAny() throws Exception {
		Any any = orb.create_any();
		// The reference goes into an Any and comes back out. The extracted ICount still talks to
		// the same servant: 3 plus one increment gives 4, which server also reports.
		ICountHelper.insert(any, server);
		assertEquals(ICountHelper.id(), any.type().id());
		ICount count = ICountHelper.extract(any);
		count.sum__long(3);
		assertEquals(4, count.increment());
		assertEquals(4, server.sum__());
	}

	@Test
	public void narrowChecksTheType() throws Exception {
		assertNull(ICountHelper.narrow(null));
		// The name service reference does not support ICount's repository id, so narrow throws
		// BAD_PARAM instead of returning an ICount.
		assertThrows(BAD_PARAM.class, () -> ICountHelper.narrow(orb.resolve_initial_references("NameService")));
	}

	@Test
	public void holderKeepsWorkingReferenceThroughStreams() throws Exception {
		OutputStream out = orb.create_output_stream();
		// The reference is marshalled to a CDR stream and read back into a new holder. The copy
		// still reaches the servant: setting 10 and then incrementing returns 11.
		new ICountHolder(server)._write(out);
		ICountHolder holder = new ICountHolder();
		holder._read(out.create_input_stream());
		assertEquals(ICountHelper.id(), holder._type().id());
		holder.value.sum__long(10);
		assertEquals(11, holder.value.increment());
	}
}
