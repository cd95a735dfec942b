/*
 * Wraps a native program-gains object held in __object, whose program index and gain list are read
 * and written through Native_welledex.INSTANCE, with each call followed by
 * Runtime.checkExceptions. Gains cross as a MonoEmbedArray of element pointers, unpacked into new
 * Gain wrappers on read and packed from each gain's __object on write.
 */
package welledex.sdk;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import welledex.Native_welledex;

import mono.embeddinator.Runtime.RuntimeLibrary;

public  class ProgramGains {
public Pointer __object;

	public ProgramGains( Pointer __ptr ) { this.__object = __ptr;
		
	 }

	public ProgramGains(  ) { this.__object = Native_welledex.INSTANCE.sdk_ProgramGains_new( );
	mono.embeddinator.Runtime.checkExceptions();
	;
	 }

	public Gain [] getGainsForDevice(  ) { RuntimeLibrary.MonoEmbedArray __ret = Native_welledex.INSTANCE.sdk_ProgramGains_get_GainsForDevice( this.__object );
	mono.embeddinator.Runtime.checkExceptions();
;

		int size = __ret.array.element_size;
		int length = __ret.array.len;

		// An empty result returns at once, so the data buffer is never read when len is 0.
		if ( length == 0 ) {
			return new Gain[ 0 ];
		}

		Pointer data[] = new Pointer[ length ];
		__ret.array.data.read( 0, data, 0, (int) length );

		Gain __ret_array[] = new Gain[ (int)  length ];
		for ( int i = 0; i < length; i++ ) {
			// A null slot stays null, and every other slot gets a fresh Gain, so two reads never
			// share wrapper objects.
			__ret_array[ i ] = ( data[ i ] == Pointer.NULL ) ? null : new Gain( data[ i ] );
		}
		return __ret_array;
	
	 }
	public int getProgramIndex(  ) { int __ret = Native_welledex.INSTANCE.sdk_ProgramGains_get_ProgramIndex( this.__object );
	mono.embeddinator.Runtime.checkExceptions();
;
	return __ret;
	 }

	public void setGainsForDevice( Gain [] value ) { RuntimeLibrary.MonoEmbedArray.ByValue value_arr = new RuntimeLibrary.MonoEmbedArray.ByValue();

		// A null array throws NullPointerException here before any native call, and null elements
		// are sent as Pointer.NULL.
		Pointer [] param_elements = new Pointer[ value.length ];
		for ( int i = 0; i < value.length; i++ ) {
			param_elements[ i ] = value[ i ] == null ? Pointer.NULL : value[ i ].__object;
		}

		value_arr.array = new RuntimeLibrary.GArray.ByReference();
		value_arr.array.element_size = Native.POINTER_SIZE;
		value_arr.array.len = (int) value.length;
		// The buffer holds one pointer per gain, and at least one pointer: for example, 3 gains
		// with 8-byte pointers take 24 bytes.
		value_arr.array.data = new Memory( value_arr.array.element_size * Math.max( value.length, 1 ) );
		// Copies value.length pointers from offset 0, so for an empty array nothing is written
		// into the one-pointer buffer.
		value_arr.array.data.write( 0, param_elements, 0, value.length );
;
	Native_welledex.INSTANCE.sdk_ProgramGains_set_GainsForDevice( this.__object, value_arr );
	mono.embeddinator.Runtime.checkExceptions();
;
	 }
	public void setProgramIndex( int value ) { Native_welledex.INSTANCE.sdk_ProgramGains_set_ProgramIndex( this.__object, value );
	mono.embeddinator.Runtime.checkExceptions();
;
	 }
}
