/*
 * Wraps a native quick-action object through its __object handle, exposing a string key and a
 * selected flag, with each native call followed by Runtime.checkExceptions.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

public  class QuickAction {
public Pointer __object;

	public QuickAction( Pointer __ptr ) { this.__object = __ptr;
		
	 }

	public QuickAction(  ) { this.__object = Native_welledex.INSTANCE.sdk_QuickAction_new( );
	mono.embeddinator.Runtime.checkExceptions();
	;
	 }

	public String getKey(  ) { String __ret = Native_welledex.INSTANCE.sdk_QuickAction_get_Key( this.__object );
	mono.embeddinator.Runtime.checkExceptions();
;
	return __ret;
	 }
	/**
	 * The flag arrives as a byte, so any nonzero value, such as 2, reads as true, and setSelected
	 * writes only 1 or 0.
	 */
	public boolean getSelected(  ) { byte __ret = Native_welledex.INSTANCE.sdk_QuickAction_get_Selected( this.__object );
	mono.embeddinator.Runtime.checkExceptions();
;
	return __ret !=0;
	 }

	public void setKey( String value ) { Native_welledex.INSTANCE.sdk_QuickAction_set_Key( this.__object, value );
	mono.embeddinator.Runtime.checkExceptions();
;
	 }
	public void setSelected( boolean value ) { Native_welledex.INSTANCE.sdk_QuickAction_set_Selected( this.__object,(byte) ( value ? 1 : 0 ) );
	mono.embeddinator.Runtime.checkExceptions();
;
	 }
}
