/*
 * Client proxy that turns each ICount call into a CORBA request through its delegate. Each method
 * names the operation and writes any argument. It then invokes the request and reads the int
 * reply. Finally it releases the reply stream. For Java serialization the stub is stored as a
 * stringified object reference, and the delegate is rebuilt from that string.
 */
package itso.comms.rmi_iiop;

public class _ICountStub extends org.omg.CORBA.portable.ObjectImpl
    implements ICount {

  public _ICountStub () {
  }

  /**
   * Used by ICountHelper.narrow to wrap an existing reference's delegate.
   */
  public _ICountStub (org.omg.CORBA.portable.Delegate del) {
    _set_delegate(del); 
  } 

  public int sum__ ()
  {
	org.omg.CORBA.portable.InputStream _input = null;
	try {
      // Passing true expects a reply, so _invoke waits for the server's answer.
      org.omg.CORBA.portable.OutputStream _output = _request("sum__",true);
		_input = _invoke(_output);
		// The result arrives as an IDL long, which is a 32-bit int.
		return _input.read_long();
	}
    catch (org.omg.CORBA.portable.ApplicationException _ex) {
      _input = _ex.getInputStream();
      // A user-exception reply is raised as MARSHAL carrying that exception's ID.
      throw new org.omg.CORBA.MARSHAL(_ex.getId());
    }
    catch (org.omg.CORBA.portable.RemarshalException _rm) {
      // The ORB asked for the request to be resent, so the whole call repeats.
      return sum__();
    }
	finally {
      // Runs on every exit path, including after a retry or an exception.
      _releaseReply(_input);
    }
  } 

  public void sum__long (int initVal)
  {
	org.omg.CORBA.portable.InputStream _input = null;
	try {
      org.omg.CORBA.portable.OutputStream _output = _request("sum__long",true);
      // The argument is marshalled as an IDL long after the request header.
      _output.write_long(initVal);
		_input = _invoke(_output);
	}
    catch (org.omg.CORBA.portable.ApplicationException _ex) {
      _input = _ex.getInputStream();
      throw new org.omg.CORBA.MARSHAL(_ex.getId());
    }
    catch (org.omg.CORBA.portable.RemarshalException _rm) {
      sum__long (initVal);
    }
	finally {
      _releaseReply(_input);
    }
  } 

  public int increment ()
  {
	org.omg.CORBA.portable.InputStream _input = null;
	try {
      org.omg.CORBA.portable.OutputStream _output = _request("increment",true);
		_input = _invoke(_output);
		return _input.read_long();
	}
    catch (org.omg.CORBA.portable.ApplicationException _ex) {
      _input = _ex.getInputStream();
      throw new org.omg.CORBA.MARSHAL(_ex.getId());
    }
    catch (org.omg.CORBA.portable.RemarshalException _rm) {
      return increment();
    }
	finally {
      _releaseReply(_input);
    }
  } 

  private static String[] __ids = {
    "RMI:itso.comms.rmi_iiop.ICount:0000000000000000"};

  public String[] _ids() {
    // Returns a copy so that callers cannot change the shared array.
    return __ids.clone();
  }

  private void readObject(java.io.ObjectInputStream s) {
    try {
      // Reads the stringified reference that writeObject stored.
      String str = s.readUTF();
      org.omg.CORBA.Object obj = org.omg.CORBA.ORB.init().string_to_object(str);
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
      _set_delegate(delegate);
    } catch (java.io.IOException e) {}
  }

  private void writeObject(java.io.ObjectOutputStream s) {
    try {
      // Turns this stub's reference into a string using a default ORB.
      String str = org.omg.CORBA.ORB.init().object_to_string(this);
      s.writeUTF(str);
    } catch (java.io.IOException e) {}
  }
} // class _ICountStub
