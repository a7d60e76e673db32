/*
 * Stand-in for the missing IIOP count server that IIOPCountApplet pings: a POA servant holding
 * one sum, whose main hosts a transient name service on 127.0.0.1:1050 and binds the servant there.
 */
package itso.comms.rmi_iiop;

import java.util.Properties;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

import com.sun.corba.ee.impl.naming.cosnaming.TransientNameService;

public class RMI_IIOPCountServer extends Servant implements InvokeHandler {
	private int sum;

	public String[] _all_interfaces(POA poa, byte[] objectId) {
		return new String[] { ICountHelper.id() };
	}

	public synchronized OutputStream _invoke(String method, InputStream in, ResponseHandler handler) {
		OutputStream out;
		switch (method) {
			case "sum__":
				out = handler.createReply();
				out.write_long(sum);
				return out;
			case "sum__long":
				sum = in.read_long();
				return handler.createReply();
			case "increment":
				out = handler.createReply();
				out.write_long(++sum);
				return out;
			default:
				throw new BAD_OPERATION(method);
		}
	}

	public static void main(String[] args) throws Exception {
		Properties props = new Properties();
		props.put("org.omg.CORBA.ORBInitialHost", "127.0.0.1");
		props.put("org.omg.CORBA.ORBInitialPort", "1050");
		props.put("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
		props.put("com.sun.corba.ee.POA.ORBPersistentServerPort", "1050");
		props.put("org.omg.CORBA.ORBServerId", "1000000");
		ORB orb = ORB.init(args, props);
		new TransientNameService((com.sun.corba.ee.spi.orb.ORB) orb);
		POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
		poa.the_POAManager().activate();
		org.omg.CORBA.Object ref = poa.servant_to_reference(new RMI_IIOPCountServer());
		NamingContextHelper.narrow(orb.resolve_initial_references("NameService"))
			.rebind(new NameComponent[] { new NameComponent("RMI_IIOPCountServer", "") }, ref);
		System.out.println("RMI_IIOPCountServer bound in the name service on 127.0.0.1:1050");
		orb.run();
	}
}
