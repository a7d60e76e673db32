/*
 * Declares the three counter calls that the stub sends by operation name.
 */
package itso.comms.rmi_iiop;

public interface ICountOperations
{
  int sum__();

  int increment();

  void sum__long(int i);

} // interface ICountOperations
