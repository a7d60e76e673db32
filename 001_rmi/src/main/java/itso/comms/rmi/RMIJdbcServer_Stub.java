/*
 * Client-side RMI stub that forwards getResults to a remote object. It opens a call for operation
 * 0, writes the query string, invokes the call and reads back a QueryResults. RemoteException and
 * SQLException pass through unchanged. Any other exception raised in the call becomes an
 * UnexpectedException.
 */
package itso.comms.rmi;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.sql.SQLException;

public final class RMIJdbcServer_Stub
	extends RemoteStub
	implements IRMIJdbc, Remote
{
	/**
	 * Index 0 in this table is the getResults operation that newCall is given below.
	 */
	private static Operation[] operations = {
		new Operation("itso.comms.rmi.QueryResults getResults(java.lang.String)")
	};
	
	/**
	 * Sent with every call together with the operation index.
	 */
	private static final long interfaceHash = 3724437175173513378L;

	public RMIJdbcServer_Stub() {
		super();
	}
	public RMIJdbcServer_Stub(RemoteRef ref) {
		super(ref);
	}
	public QueryResults getResults(String $param_String_1)
		throws RemoteException, SQLException
	{
		try {
			RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeObject($param_String_1);
			} catch (IOException e) {
				throw new MarshalException("Error marshaling arguments", e);
			}
			// Argument writing must finish before invoke, since invoke sends the call and waits
			// for the reply.
			ref.invoke(call);
			QueryResults $result;
			try {
				ObjectInput in = call.getInputStream();
				$result = (QueryResults) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("Error unmarshaling return", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("Return value class not found", e);
			} finally {
				// Releases the call whether reading the result succeeded or failed.
				ref.done(call);
			}
			return $result;
		} catch (RemoteException e) {
			throw e;
		} catch (SQLException e) {
			throw e;
		} catch (Exception e) {
			// Anything else thrown inside the try is wrapped, so only the declared exception types
			// escape.
			throw new UnexpectedException("Unexpected exception", e);
		}
	}
}
