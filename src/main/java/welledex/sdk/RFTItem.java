/*
 * Wraps a native RFT item through its __object handle, forwarding each getter and setter to
 * Native_welledex.INSTANCE and calling Runtime.checkExceptions after each call. Strings, the long
 * and the UnsignedInt pass through directly and the flag as a 1 or 0 byte. The type and status
 * travel as ints: setters send getValue() and getters map back with fromOrdinal, so an int with no
 * matching constant still yields an object.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

import mono.embeddinator.UnsignedInt;

public  class RFTItem {
public Pointer __object;

	public RFTItem( Pointer __ptr ) { this.__object = __ptr;
		
	 }

	public RFTItem(  ) { this.__object = Native_welledex.INSTANCE.sdk_RFTItem_new( );
	mono.embeddinator.Runtime.checkExceptions();
	;
	 }

	/**
	 * The native 64-bit value is passed through unchanged, with no unit conversion on either side.
	 */
	public long getCreated(  ) { long __ret = Native_welledex.INSTANCE.sdk_RFTItem_get_Created( this.__object );
	mono.embeddinator.Runtime.checkExceptions();
;
	return __ret;
	 }
	/**
	 * The UnsignedInt object goes to and from the native call as is, with no conversion here.
	 */
	public UnsignedInt getFittingId(  ) { UnsignedInt __ret = Native_welledex.INSTANCE.sdk_RFTItem_get_FittingId( this.__object );
	mono.embeddinator.Runtime.checkExceptions();
;
	return __ret;
	 }
	public boolean getHasPrevious(  ) { byte __ret = Native_welledex.INSTANCE.sdk_RFTItem_get_HasPrevious( this.__object );
	mono.embeddinator.Runtime.checkExceptions();
;
	return __ret !=0;
	 }
	public String getID(  ) { String __ret = Native_welledex.INSTANCE.sdk_RFTItem_get_ID( this.__object );
	mono.embeddinator.Runtime.checkExceptions();
;
	return __ret;
	 }
	/**
	 * For example, a returned 2 maps to RFTType.Normal, while an unmatched value such as 9 yields
	 * a new instance that is not == to any constant.
	 */
	public RFTType getRFTType(  ) { int __ret = Native_welledex.INSTANCE.sdk_RFTItem_get_RFTType( this.__object );
	mono.embeddinator.Runtime.checkExceptions();
;
	return RFTType.fromOrdinal(__ret);
	 }
	public RFTStatus getStatus(  ) { int __ret = Native_welledex.INSTANCE.sdk_RFTItem_get_Status( this.__object );
	mono.embeddinator.Runtime.checkExceptions();
;
	return RFTStatus.fromOrdinal(__ret);
	 }
	public String getTitle(  ) { String __ret = Native_welledex.INSTANCE.sdk_RFTItem_get_Title( this.__object );
	mono.embeddinator.Runtime.checkExceptions();
;
	return __ret;
	 }

	public void setCreated( long value ) { Native_welledex.INSTANCE.sdk_RFTItem_set_Created( this.__object, value );
	mono.embeddinator.Runtime.checkExceptions();
;
	 }
	public void setFittingId( UnsignedInt value ) { Native_welledex.INSTANCE.sdk_RFTItem_set_FittingId( this.__object, value );
	mono.embeddinator.Runtime.checkExceptions();
;
	 }
	public void setHasPrevious( boolean value ) { Native_welledex.INSTANCE.sdk_RFTItem_set_HasPrevious( this.__object,(byte) ( value ? 1 : 0 ) );
	mono.embeddinator.Runtime.checkExceptions();
;
	 }
	public void setID( String value ) { Native_welledex.INSTANCE.sdk_RFTItem_set_ID( this.__object, value );
	mono.embeddinator.Runtime.checkExceptions();
;
	 }
	/**
	 * A null value throws NullPointerException at getValue() before the native setter runs, and
	 * setStatus behaves the same way.
	 */
	public void setRFTType( RFTType value ) { int enum_value_raw = value.getValue();
	Native_welledex.INSTANCE.sdk_RFTItem_set_RFTType( this.__object, enum_value_raw );
	mono.embeddinator.Runtime.checkExceptions();
;
	 }
	public void setStatus( RFTStatus value ) { int enum_value_raw = value.getValue();
	Native_welledex.INSTANCE.sdk_RFTItem_set_Status( this.__object, enum_value_raw );
	mono.embeddinator.Runtime.checkExceptions();
;
	 }
	public void setTitle( String value ) { Native_welledex.INSTANCE.sdk_RFTItem_set_Title( this.__object, value );
	mono.embeddinator.Runtime.checkExceptions();
;
	 }
}
