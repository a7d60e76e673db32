/*
 * Exercises WineApplet end to end against the JDBC-backed server. The server is bound once for the
 * class, and each test gets a fresh applet whose init runs after AppletHost has installed its
 * stub. Tests read the shown wine from named TextFields and the status from the host's record, and
 * they press buttons by component name. The expectations rest on the rows of cellar.wine: Chateau
 * Margaux first and Barolo Riserva second.
 */
package itso.comms.rmi;

import static org.junit.Assert.*;

import java.awt.TextField;
import java.rmi.Naming;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives WineApplet as its host does, against RMIJdbcServer and the data of 001_rmi/cellar.sql.
 */
public class WineAppletTest {
	WineApplet applet;
	AppletHost host;

	@BeforeClass
	public static void startServer() throws Exception {
		// Runs once per class because main creates the registry on port 1099, and a second
		// createRegistry on that port in the same JVM fails.
		RMIJdbcServer.main(new String[0]);
	}

	@Before
	public void load() throws Exception {
		applet = new WineApplet();
		host = new AppletHost(applet, Map.of());
		applet.init();
	}

	String name() {
		return ((TextField) AppletHost.find(applet, "NameTxt")).getText();
	}

	void press(String button) {
		// The button's component name also serves as the action command.
		AppletHost.press(applet, AppletHost.find(applet, button), button);
	}

	@Test
	public void mainOpensAppletInWindow() {
		WineApplet.main(new String[0]);
		// main builds its own window, so the test scans every open Frame for one whose first child
		// is a WineApplet.
		for (java.awt.Frame frame : java.awt.Frame.getFrames()) {
			if (frame.getComponentCount() > 0 && frame.getComponent(0) instanceof WineApplet) {
				applet = (WineApplet) frame.getComponent(0);
				assertTrue(frame.isVisible());
				assertEquals("Chateau Margaux", name());
				// Disposed so the window does not stay open while later tests run.
				frame.dispose();
				return;
			}
		}
		fail("no window shows a WineApplet");
	}

	@Test
	public void loadShowsFirstWine() {
		assertEquals("Chateau Margaux", name());
		assertEquals("France", ((TextField) AppletHost.find(applet, "CountryTxt")).getText());
		assertEquals("red", ((TextField) AppletHost.find(applet, "TypeTxt")).getText());
		assertEquals("1995", ((TextField) AppletHost.find(applet, "YearTxt")).getText());
		assertEquals("450.00", ((TextField) AppletHost.find(applet, "PriceTxt")).getText());
		assertEquals("Wine No. 1", host.lastStatus());
	}

	@Test
	public void navigationStopsAtEitherEnd() {
		press("NextButton");
		assertEquals("Barolo Riserva", name());
		assertEquals("Wine No. 2", host.lastStatus());
		// From wine 2, the first press reaches wine 1. The second press hits the lower bound,
		// which leaves the name unchanged and only sets the status.
		press("PreviousButton");
		press("PreviousButton");
		assertEquals("Chateau Margaux", name());
		assertEquals("this is already the first wine ...", host.lastStatus());
		press("LastButton");
		String last = name();
		assertNotEquals("Chateau Margaux", last);
		// Next on the last wine must not move, mirroring the check at the first wine.
		press("NextButton");
		assertEquals(last, name());
		assertEquals("this is already our last wine ...", host.lastStatus());
		press("FirstButton");
		assertEquals("Chateau Margaux", name());
	}

	@Test
	public void refreshShowsAddedWine() throws Exception {
		// The row is inserted after init has loaded the wines, so it can only appear once
		// RefreshButton reloads them.
		try (Connection con = DriverManager.getConnection(RMIJdbcServer.URL);
				PreparedStatement insert = con.prepareStatement(
					"INSERT INTO cellar.wine (name, country, type, year, price) VALUES (?, ?, ?, ?, ?)");
				PreparedStatement delete = con.prepareStatement("DELETE FROM cellar.wine WHERE name = ?")) {
			insert.setString(1, "Refresh Test");
			insert.setString(2, "Austria");
			insert.setString(3, "white");
			insert.setInt(4, 2000);
			insert.setBigDecimal(5, new java.math.BigDecimal("12.00"));
			insert.executeUpdate();
			try {
				press("RefreshButton");
				press("LastButton");
				assertEquals("Refresh Test", name());
			} finally {
				delete.setString(1, "Refresh Test");
				delete.executeUpdate();
			}
		}
	}

	@Test
	public void badQueryReachesCallerAsSQLException() throws Exception {
		IRMIJdbc server = (IRMIJdbc) Naming.lookup("//rmi-host.example:1099/RMIJdbcServer");
		// The reference must be the 1.1-style RMIJdbcServer_Stub, so the call passes through
		// RMIJdbcServer_Skel's dispatch.
		assertTrue(server instanceof RMIJdbcServer_Stub);
		// executeQuery fails on a column that cellar.wine lacks, and getResults declares
		// SQLException, so the exception is carried back to this caller.
		assertThrows(SQLException.class, () -> server.getResults("Select nothing from cellar.wine"));
	}
}
