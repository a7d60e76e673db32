package itso.comms.rmi_iiop;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;

public class IIOPCountApplet extends Applet implements ActionListener
{
   private String host,port;
   private ICount counter;
   private TextField countField;
   private TextField pingTimeField;
   private Button runCount;
   private Label countLabel;

   /**
   * Called to set up the GUI and the counting proxy
   */
   public void init()
   {
      setLayout(new GridLayout(2,2,10,10));
      Font f = new Font("Helvetica",Font.BOLD,14);
      //Set up a label (prompt) for the user and a text area to enter the count
      countLabel = new Label("Count");
      add(countLabel);
      countLabel.setFont(f);
      countField = new TextField();
      add(countField);
      countField.setText("500");
      countField.setFont(f);

      //Now Set up the button
      runCount = new Button("Run");
      add(runCount);
      runCount.addActionListener(this);
      runCount.setFont(f);

      //Last set up the read only test field to display all the information
      pingTimeField = new TextField();
      pingTimeField.setEditable(false);
      add(pingTimeField);
      pingTimeField.setFont(f);

      //Now for the connection stuff
      try
      {
         // initialize the ORB Applet so that namingservice works
         //Connect to the ORB
         ORB orb = ORB.init(this, null);

         //We hope the nameServer is correctly bound
         //and service name is "RMI_IIOPCountServer"
         NamingContext cntxt =
            NamingContextHelper.narrow(orb.resolve_initial_references("NameService"));
         // A single-component name with an empty kind; resolve fails unless this exact binding
         // exists.
         NameComponent nc = new NameComponent("RMI_IIOPCountServer","");
         counter = (ICountHelper.narrow(cntxt.resolve(new NameComponent[]{nc})));
      }
      catch (Exception e)
      {
         showStatus("Applet Exception"+e);
         e.printStackTrace();
      }
   }

   /**
    * Listen to the Run button.
    */
   public void actionPerformed(ActionEvent event) {
      if (event.getActionCommand().equalsIgnoreCase("Run"))
      {
         // If the lookup in init failed, counter is null and the resulting exception is caught
         // below.
         try
         {
            showStatus("Setting Sum to 0");
            // The reset runs before the count is parsed, so bad input still zeroes the server sum.
            counter.sum__long(0);
            showStatus("Counter set to 0");
            showStatus("Incrementing ... ");
            // Non-numeric text throws NumberFormatException, which the catch below reports in the
            // status bar.
            int times = Integer.parseInt(countField.getText());
            pingTimeField.setText(" ");
            //Record the time before the tests are run
            long beforeTime = System.currentTimeMillis();
            //Call the method
            for(int i=0;i<times;i++)
            {
                 counter.increment();
            }
            long afterTime = System.currentTimeMillis();
            // The average is total elapsed time over the number of calls, for example 1000 ms over
            // 500 calls gives 2.0. A count of 0 divides by zero in float and shows NaN or
            // Infinity.
            pingTimeField.setText("Avg Ping = "+ (Float.toString(
                ((float)(afterTime -beforeTime))/times)) + " msecs");
            int val = counter.sum__();
            showStatus("Sum = "+val);
          }
         catch(Exception e)
         {
            showStatus("Exception "+e);
            e.printStackTrace();
         }
      }
   }
}
