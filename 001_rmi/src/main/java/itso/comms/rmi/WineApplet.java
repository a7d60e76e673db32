/*
 * Applet that shows one wine record at a time from a remote query. init lays out a fixed-position
 * AWT form and registers the applet as listener on the five buttons. It then looks up the remote
 * IRMIJdbc object through the RMI registry and loads data. retrieveData stores the whole result in
 * qrs and sets max from the first column's size. updatePanel reads row currentRecord from each
 * column's Hashtable into the text fields, and the navigation buttons only change currentRecord
 * before calling it. Failures are shown in the status line and printed as stack traces.
 */
package itso.comms.rmi;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionListener;
import java.rmi.Naming;

public class WineApplet extends Applet implements ActionListener {
	private Label ivjCountryLabel = null;
	private Button ivjFirstButton = null;
	private Label ivjHeaderLabel = null;
	private Button ivjLastButton = null;
	private Label ivjNameLabel = null;
	private Button ivjNextButton = null;
	private Button ivjPreviousButton = null;
	private Label ivjPriceLabel = null;
	private Button ivjRefreshButton = null;
	private Label ivjTypeLabel = null;
	private Label ivjYearLabel = null;
	/**
	 * Set in init; stays null if the lookup fails, and later Refresh calls then fail inside
	 * retrieveData.
	 */
	private IRMIJdbc jdbcserver;
	/**
	 * host, port and refName form the registry URL built in init.
	 */
	private String host;
	private String port;
	private String refName;
	/**
	 * Latest result; Records is indexed by column in query order, and updatePanel reads rows by
	 * Integer keys 1 to max.
	 */
	private QueryResults qrs;
	/**
	 * One-based row shown on screen; navigation changes it first, then updatePanel clamps and
	 * stores the final value.
	 */
	private int currentRecord=0;
	/**
	 * Row count from the first column's table; 0 until a load succeeds.
	 */
	private int max=0;


	private TextField ivjCountryTxt = null;
	private TextField ivjNameTxt = null;
	private TextField ivjPriceTxt = null;
	private TextField ivjTypeTxt = null;
	private TextField ivjYearTxt = null;

	/**
	 * connEtoC1:  (FirstButton.action.actionPerformed(java.awt.event.ActionEvent) --> WineApplet.updatePanel(I)V)
	 */
	private void connEtoC1() {
		try {
			// Rows are one-based, so the first wine is row 1, not 0.
			this.currentRecord=1;
			this.updatePanel(currentRecord);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2:  (NextButton.action.actionPerformed(java.awt.event.ActionEvent) --> WineApplet.updatePanel(I)V)
	 */
	private void connEtoC2() {
		try {
			// May step past max; updatePanel clamps it back, e.g. max 5: 5 becomes 6, shown as 5
			// with the last-wine status.
			currentRecord++;
			this.updatePanel(this.currentRecord);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC3:  (PreviousButton.action.actionPerformed(java.awt.event.ActionEvent) --> WineApplet.updatePanel(I)V)
	 */
	private void connEtoC3() {
		try {
			// Going below 1 is clamped by updatePanel, e.g. 1 becomes 0, shown as 1 with the
			// first-wine status.
			currentRecord--;
			this.updatePanel(this.currentRecord);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC4:  (LastButton.action.actionPerformed(java.awt.event.ActionEvent) --> WineApplet.updatePanel(I)V)
	 */
	private void connEtoC4() {
		try {
			// Before any data loads max is 0, and updatePanel turns 0 into 1 and then back into 0.
			currentRecord=max;
			this.updatePanel(this.currentRecord);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC5:  (RefreshButton.action.actionPerformed(java.awt.event.ActionEvent) --> WineApplet.retrieveData()V)
	 */
	private void connEtoC5() {
		try {
			this.retrieveData();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * WineApplet constructor comment.
	 */
	public WineApplet() {
		super();
	}

	/**
	 * Dispatches button events to the matching navigation action.
	 */
	public void actionPerformed(java.awt.event.ActionEvent e) {
		// Each getter returns the instance created once and cached, the same object added in init,
		// so identity comparison finds the button; at most one branch matches.
		if (e.getSource() == getFirstButton()) {
			connEtoC1();
		}

		if (e.getSource() == getNextButton()) {
			connEtoC2();
		}

		if (e.getSource() == getPreviousButton()) {
			connEtoC3();
		}

		if (e.getSource() == getLastButton()) {
			connEtoC4();
		}

		if (e.getSource() == getRefreshButton()) {
			connEtoC5();
		}
	}

	/**
	 * Returns information about this applet.
	 * @return A string of information about this applet
	 */
	public String getAppletInfo() {

		return "itso.performance.WineApplet created using VisualAge for Java.";
	}

	/**
	 * Return the CountryLabel property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getCountryLabel() {
		// Created on first call and cached, so every later caller gets the same Label. A setup
		// failure is reported and whatever the field then holds is returned.
		if (ivjCountryLabel == null) {
			try {
				ivjCountryLabel = new java.awt.Label();
				ivjCountryLabel.setName("CountryLabel");
				ivjCountryLabel.setFont(
					new java.awt.Font("dialog", java.awt.Font.PLAIN, 14));
				ivjCountryLabel.setText("Country");
				// Absolute bounds take effect because init sets a null layout.
				ivjCountryLabel.setBounds(54, 134, 52, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCountryLabel;
	}

	/**
	 * Return the CountryTxt property value.
	 * @return java.awt.TextField
	 */
	private java.awt.TextField getCountryTxt() {
		// Same create-once-and-cache pattern as the other component getters; text fields keep the
		// default font.
		if (ivjCountryTxt == null) {
			try {
				ivjCountryTxt = new java.awt.TextField();
				ivjCountryTxt.setName("CountryTxt");
				ivjCountryTxt.setBounds(297, 134, 206, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCountryTxt;
	}

	/**
	 * Return the FirstButton property value.
	 * @return java.awt.Button
	 */
	private java.awt.Button getFirstButton() {
		if (ivjFirstButton == null) {
			try {
				ivjFirstButton = new java.awt.Button();
				ivjFirstButton.setName("FirstButton");
				ivjFirstButton.setBounds(50, 371, 56, 23);
				ivjFirstButton.setLabel("First");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFirstButton;
	}

	/**
	 * Return the HeaderLabel property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getHeaderLabel() {
		if (ivjHeaderLabel == null) {
			try {
				ivjHeaderLabel = new java.awt.Label();
				ivjHeaderLabel.setName("HeaderLabel");
				ivjHeaderLabel.setFont(
					new java.awt.Font("dialog", java.awt.Font.BOLD, 24));
				ivjHeaderLabel.setAlignment(java.awt.Label.CENTER);
				ivjHeaderLabel.setText("Wine Info");
				ivjHeaderLabel.setBounds(188, 18, 130, 31);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHeaderLabel;
	}

	/**
	 * Return the LastButton property value.
	 * @return java.awt.Button
	 */
	private java.awt.Button getLastButton() {
		if (ivjLastButton == null) {
			try {
				ivjLastButton = new java.awt.Button();
				ivjLastButton.setName("LastButton");
				ivjLastButton.setBounds(322, 371, 56, 23);
				ivjLastButton.setLabel("Last");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLastButton;
	}

	/**
	 * Return the NameLabel property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getNameLabel() {
		if (ivjNameLabel == null) {
			try {
				ivjNameLabel = new java.awt.Label();
				ivjNameLabel.setName("NameLabel");
				ivjNameLabel.setFont(
					new java.awt.Font("dialog", java.awt.Font.PLAIN, 14));
				ivjNameLabel.setText("Name");
				ivjNameLabel.setBackground(java.awt.Color.lightGray);
				ivjNameLabel.setBounds(51, 79, 52, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjNameLabel;
	}

	/**
	 * Return the NameTxt property value.
	 * @return java.awt.TextField
	 */
	private java.awt.TextField getNameTxt() {
		if (ivjNameTxt == null) {
			try {
				ivjNameTxt = new java.awt.TextField();
				ivjNameTxt.setName("NameTxt");
				ivjNameTxt.setBounds(297, 79, 207, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjNameTxt;
	}

	/**
	 * Return the NextButton property value.
	 * @return java.awt.Button
	 */
	private java.awt.Button getNextButton() {
		if (ivjNextButton == null) {
			try {
				ivjNextButton = new java.awt.Button();
				ivjNextButton.setName("NextButton");
				ivjNextButton.setBounds(132, 371, 56, 23);
				ivjNextButton.setLabel("Next ");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjNextButton;
	}

	/**
	 * Return the PreviousButton property value.
	 * @return java.awt.Button
	 */
	private java.awt.Button getPreviousButton() {
		if (ivjPreviousButton == null) {
			try {
				ivjPreviousButton = new java.awt.Button();
				ivjPreviousButton.setName("PreviousButton");
				ivjPreviousButton.setBounds(226, 371, 56, 23);
				ivjPreviousButton.setLabel("Previous");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPreviousButton;
	}

	/**
	 * Return the PriceLabel property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getPriceLabel() {
		if (ivjPriceLabel == null) {
			try {
				ivjPriceLabel = new java.awt.Label();
				ivjPriceLabel.setName("PriceLabel");
				ivjPriceLabel.setFont(
					new java.awt.Font("dialog", java.awt.Font.PLAIN, 14));
				ivjPriceLabel.setText("Price");
				ivjPriceLabel.setBounds(58, 302, 52, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPriceLabel;
	}

	/**
	 * Return the PriceTxt property value.
	 * @return java.awt.TextField
	 */
	private java.awt.TextField getPriceTxt() {
		if (ivjPriceTxt == null) {
			try {
				ivjPriceTxt = new java.awt.TextField();
				ivjPriceTxt.setName("PriceTxt");
				ivjPriceTxt.setBounds(297, 302, 97, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPriceTxt;
	}

	/**
	 * Return the RefreshButton property value.
	 * @return java.awt.Button
	 */
	private java.awt.Button getRefreshButton() {
		if (ivjRefreshButton == null) {
			try {
				ivjRefreshButton = new java.awt.Button();
				ivjRefreshButton.setName("RefreshButton");
				ivjRefreshButton.setBounds(432, 371, 56, 23);
				ivjRefreshButton.setLabel("Refresh");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRefreshButton;
	}

	/**
	 * Return the TypeLabel property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getTypeLabel() {
		if (ivjTypeLabel == null) {
			try {
				ivjTypeLabel = new java.awt.Label();
				ivjTypeLabel.setName("TypeLabel");
				ivjTypeLabel.setFont(
					new java.awt.Font("dialog", java.awt.Font.PLAIN, 14));
				ivjTypeLabel.setText("Type");
				ivjTypeLabel.setBounds(54, 190, 52, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTypeLabel;
	}

	/**
	 * Return the TypeTxt property value.
	 * @return java.awt.TextField
	 */
	private java.awt.TextField getTypeTxt() {
		if (ivjTypeTxt == null) {
			try {
				ivjTypeTxt = new java.awt.TextField();
				ivjTypeTxt.setName("TypeTxt");
				ivjTypeTxt.setBounds(297, 190, 65, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTypeTxt;
	}

	/**
	 * Return the YearLabel property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getYearLabel() {
		if (ivjYearLabel == null) {
			try {
				ivjYearLabel = new java.awt.Label();
				ivjYearLabel.setName("YearLabel");
				ivjYearLabel.setFont(
					new java.awt.Font("dialog", java.awt.Font.PLAIN, 14));
				ivjYearLabel.setText("Year");
				ivjYearLabel.setBounds(54, 246, 52, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjYearLabel;
	}

	/**
	 * Return the YearTxt property value.
	 * @return java.awt.TextField
	 */
	private java.awt.TextField getYearTxt() {
		if (ivjYearTxt == null) {
			try {
				ivjYearTxt = new java.awt.TextField();
				ivjYearTxt.setName("YearTxt");
				ivjYearTxt.setBounds(297, 246, 63, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjYearTxt;
	}

	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
		// The status line gets the short text, and the full trace goes to standard error.
		showStatus(exception.toString());
		exception.printStackTrace();
	}

	/**
	 * Initializes connections
	 */
	private void initConnections() {
		// This applet is the single listener for all five buttons, and actionPerformed tells them
		// apart by source.
		getFirstButton().addActionListener(this);
		getNextButton().addActionListener(this);
		getPreviousButton().addActionListener(this);
		getLastButton().addActionListener(this);
		getRefreshButton().addActionListener(this);
	}

	/**
	 * Initialize the applet.
	 */
	public void init() {
		super.init();
		try {
			setName("WineApplet");
			// With no layout manager, each component's own setBounds call decides its position and
			// size.
			setLayout(null);
			setBackground(java.awt.Color.lightGray);
			setSize(551, 425);
			// The first getter call creates the component, so the second call in the same
			// statement returns that instance to supply its name.
			add(getNameTxt(), getNameTxt().getName());
			add(getCountryTxt(), getCountryTxt().getName());
			add(getTypeTxt(), getTypeTxt().getName());
			add(getYearTxt(), getYearTxt().getName());
			add(getPriceTxt(), getPriceTxt().getName());
			add(getNameLabel(), getNameLabel().getName());
			add(getCountryLabel(), getCountryLabel().getName());
			add(getTypeLabel(), getTypeLabel().getName());
			add(getYearLabel(), getYearLabel().getName());
			add(getPriceLabel(), getPriceLabel().getName());
			add(getHeaderLabel(), getHeaderLabel().getName());
			add(getFirstButton(), getFirstButton().getName());
			add(getNextButton(), getNextButton().getName());
			add(getPreviousButton(), getPreviousButton().getName());
			add(getLastButton(), getLastButton().getName());
			add(getRefreshButton(), getRefreshButton().getName());
			// Listeners are wired before the lookup, so the buttons respond even if the lookup or
			// data load below fails.
			initConnections();
			// Applet parameters choose the registry name and port; when they are absent the code
			// uses RMIJdbcServer and the standard registry port 1099.
			refName=this.getParameter("refName");
			if (refName == null) refName="RMIJdbcServer";
			port=this.getParameter("port");
			if (port == null) port="1099";
			host=this.getCodeBase().getHost();
			
			host="rmi-host.example";
			// Builds a URL of the form //host:port/name; a failed lookup jumps to the catch below
			// and skips the initial load.
			jdbcserver=(IRMIJdbc) Naming.lookup("//"+host+":"+port+"/"+refName);
			showStatus("remote reference to RMIJdbcServer ok");
			// Loads data and shows the first record at once, so the form is filled on start.
			this.retrieveData();			
	
		} catch (java.lang.Throwable ivjExc) {
			// After any failure here, jdbcserver or qrs may still be null, and later button
			// presses report errors rather than data.
			handleException(ivjExc);
		}
	}

	/**
	 * Starts the application.
	 * @param args An array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame;
			try {
				// Tries a named frame class by reflection and falls back to a plain Frame when it
				// cannot be loaded or created.
				Class aFrameClass = Class.forName("com.ibm.uvm.abt.edit.TestFrame");
				frame = (java.awt.Frame) aFrameClass.newInstance();
			} catch (java.lang.Throwable ivjExc) {
				frame = new java.awt.Frame();
			}
			Class ivjAppletClass =
				Class.forName("itso.comms.rmi.WineApplet");
			ClassLoader ivjClassLoader = ivjAppletClass.getClassLoader();
			// Instantiates through the applet class's own loader, so the bean comes from the same
			// place as the class.
			WineApplet ivjApplet =
				(WineApplet) java.beans.Beans.instantiate(
					ivjClassLoader,
					"itso.comms.rmi.WineApplet");

			frame.add("Center", ivjApplet);
			frame.setSize(ivjApplet.getSize());
			frame.setVisible(true);
		} catch (java.lang.Throwable ivjExc) {
			// The header line goes to standard error and the trace to standard output.
			System.err.println("Exception occurred in main() of java.applet.Applet");
			ivjExc.printStackTrace(System.out);
		}
	}
	/**
	 * Fetches all wines from the server and shows the first one.
	 */
	private void retrieveData() {
		// The column order here fixes the Records indices updatePanel reads: 0 name, 1 country, 2
		// type, 3 year, 4 price.
		String query="Select name, country, type, year, price from cellar.wine";
		try { 
				// Each Refresh replaces the whole result rather than merging it with the previous
				// one.
				qrs=jdbcserver.getResults(query);
				// Example: a first column holding 12 values gives max 12, so rows 1 to 12 can be
				// shown.
				max=qrs.Records[0].size();
				// Every successful load returns to the first row.
				this.currentRecord=1;
				this.updatePanel(this.currentRecord);
			
		} catch (Exception exp) {
					// Remote, SQL and null-reference failures all land here. If getResults failed,
					// qrs and max keep their old values; if reading the size failed, qrs is
					// already new but max is old.
					showStatus("RMI-Exception!!");
					exp.printStackTrace();
		}
		
	}
	/**
	 * Shows the given record, clamped to the first and last wine.
	 */
	private void updatePanel(int record) {
		// An empty status means the request was in range; the clamping branches set a message
		// instead.
		String status="";
		try { 
			// Clamps low before high, e.g. with max 5, 0 becomes 1 and 7 becomes 5. With max 0 any
			// request ends at 0 with the last-wine message.
			if (record <= 0) { status="this is already the first wine ..."; record=1;}
			if (record > max) { status="this is already our last wine ..."; record=max;}
			// Stores the clamped value, so the next Next or Previous starts from a valid row.
			currentRecord=record;
			// The row tables are keyed by Integer objects, so the int is boxed before lookup.
			Integer currentRec = new Integer(record);
			// Each value is cast to String, so year and price must arrive as strings too. A value
			// of another type throws ClassCastException, which the catch below reports.
			String name=(String)qrs.Records[0].get(currentRec);
			getNameTxt().setText(name);
			String country=(String)qrs.Records[1].get(currentRec);
			getCountryTxt().setText(country);
			String type=(String)qrs.Records[2].get(currentRec);
			getTypeTxt().setText(type);
			String year=(String)qrs.Records[3].get(currentRec);
			getYearTxt().setText(year);
			String price=(String)qrs.Records[4].get(currentRec);
			getPriceTxt().setText(price);
			// Only in-range requests show the row number, e.g. Wine No. 3.
			if (status.equals("")) status="Wine No. "+currentRec.toString();
			showStatus(status);
		} catch (Exception exp) {
				// The message names the record after any clamping, since record was reassigned
				// above.
				showStatus("Fehler beim Lesen von Wine No. "+record+" : "+exp.getMessage());
				exp.printStackTrace();
		}
		
	}
}
