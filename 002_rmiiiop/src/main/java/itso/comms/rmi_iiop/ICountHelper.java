/*
 * Converts between ICount and CORBA streams, Any values and plain object references. Writing puts
 * the object reference on the stream, and reading takes a reference off it and narrows it.
 * Narrowing wraps a foreign reference in an _ICountStub that shares its delegate.
 */
package itso.comms.rmi_iiop;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public final class ICountHelper
{
  private static String  _id = "RMI:itso.comms.rmi_iiop.ICount:0000000000000000";

  /**
   * Built lazily by type() and then reused by every later call.
   */
  private static TypeCode __typeCode = null;

  public static void insert (Any any, ICount s)
  {
	org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
	any.type (type ());
	write (out, s);
	// Reads the marshalled reference back into the Any so it holds the value under the interface
	// TypeCode.
	any.read_value(out.create_input_stream(), type());
  }

  public static ICount extract (Any any)
  {
    return read (any.create_input_stream());
  }

  public synchronized static TypeCode type ()
  {
    if (__typeCode == null)
    {
      // Created only once, under the class lock, using a default ORB.
      __typeCode = ORB.init().create_interface_tc (id (), "ICount");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static ICount read (org.omg.CORBA.portable.InputStream in)
  {
	return narrow(in.read_Object(_ICountStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, ICount s)
  {
	out.write_Object(s);
  }

  public static ICount narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof ICount)
      return (ICount)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else {
      // The stub reuses this delegate, so its calls reach the same remote object.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      return new _ICountStub (delegate);
    }
  }

} // class ICountHelper
