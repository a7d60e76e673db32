/*
 * Joins the counter operations with CORBA object typing for remote use.
 */
package itso.comms.rmi_iiop;

import org.omg.CORBA.portable.IDLEntity;

public interface ICount extends ICountOperations, org.omg.CORBA.Object, IDLEntity
{
} // interface ICount
