/*
 * Holds an ICount for out and inout parameters, and hands reading, writing and typing to
 * ICountHelper.
 */
package itso.comms.rmi_iiop;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

final public class ICountHolder implements Streamable
{
  /**
   * Null until set by the constructor or by _read.
   */
  public ICount value = null;

  public ICountHolder ()
  {
  }

  public ICountHolder (ICount initialValue)
  {
    this.value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ICountHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ICountHelper.write (o, value);
  }

  public TypeCode _type ()
  {
    return ICountHelper.type ();
  }

}// class ICountHolder
