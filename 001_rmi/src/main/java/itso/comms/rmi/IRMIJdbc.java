/*
 * Remote contract: send a query string and receive its QueryResults, with SQL errors passed back
 * to the caller.
 */
package itso.comms.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.sql.SQLException;

public interface IRMIJdbc extends Remote {
	public QueryResults getResults(String qry)
		throws RemoteException, SQLException;
}
