/*
 * Stand-in for the missing RMI JDBC server that WineApplet talks to: it runs each query it is
 * given over JDBC (PostgreSQL, see 001_rmi/cellar.sql) and returns the rows as QueryResults.
 */
package itso.comms.rmi;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

public class RMIJdbcServer extends UnicastRemoteObject implements IRMIJdbc {
	private static final RMIServerSocketFactory LOOPBACK =
		port -> new ServerSocket(port, 0, InetAddress.getLoopbackAddress());
	static final String URL = "jdbc:postgresql://127.0.0.1:5432/postgres?user=postgres";

	public RMIJdbcServer() throws java.rmi.RemoteException {
		super(0, null, LOOPBACK);
	}

	/**
	 * Runs the query; each column's values are keyed by the 1-based row number, SQL NULL as "".
	 */
	public QueryResults getResults(String qry) throws SQLException {
		try (Connection con = DriverManager.getConnection(URL);
				Statement stmt = con.createStatement();
				ResultSet rs = stmt.executeQuery(qry)) {
			ResultSetMetaData md = rs.getMetaData();
			QueryResults qrs = new QueryResults(md.getColumnCount());
			for (int i = 0; i < qrs.columnCount; i++) {
				qrs.ColumnNames[i] = md.getColumnName(i + 1);
				qrs.ColumnTypes[i] = md.getColumnType(i + 1);
				qrs.ColumnLengths[i] = md.getColumnDisplaySize(i + 1);
				qrs.Records[i] = new Hashtable();
			}
			for (int row = 1; rs.next(); row++) {
				for (int i = 0; i < qrs.columnCount; i++) {
					String value = rs.getString(i + 1);
					qrs.Records[i].put(Integer.valueOf(row), value == null ? "" : value);
				}
			}
			return qrs;
		}
	}

	/**
	 * Binds the server as "RMIJdbcServer" in a registry on 127.0.0.1:1099.
	 */
	public static void main(String[] args) throws Exception {
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		LocateRegistry.createRegistry(Registry.REGISTRY_PORT, null, LOOPBACK).rebind("RMIJdbcServer", new RMIJdbcServer());
		System.out.println("RMIJdbcServer bound on 127.0.0.1:1099");
	}
}
