/*
 * Stand-in skeleton for RMIJdbcServer: the server side of the 1.1 stub protocol that
 * RMIJdbcServer_Stub speaks (operation number and interface hash).
 */
package itso.comms.rmi;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

@SuppressWarnings("deprecation")
public final class RMIJdbcServer_Skel implements Skeleton {
	private static final Operation[] operations = {
		new Operation("itso.comms.rmi.QueryResults getResults(java.lang.String)")
	};
	private static final long interfaceHash = 3724437175173513378L;

	public Operation[] getOperations() {
		return operations.clone();
	}

	public void dispatch(Remote obj, RemoteCall call, int opnum, long hash) throws Exception {
		if (hash != interfaceHash)
			throw new SkeletonMismatchException("interface hash mismatch");
		if (opnum != 0)
			throw new UnmarshalException("invalid method number " + opnum);
		String qry;
		try {
			qry = (String) call.getInputStream().readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new UnmarshalException("error unmarshalling arguments", e);
		} finally {
			call.releaseInputStream();
		}
		QueryResults result = ((IRMIJdbc) obj).getResults(qry);
		try {
			call.getResultStream(true).writeObject(result);
		} catch (IOException e) {
			throw new MarshalException("error marshalling return", e);
		}
	}
}
