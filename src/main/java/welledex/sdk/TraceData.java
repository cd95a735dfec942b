/*
 * Wraps a native trace record that holds a byte payload, a device id string and a TraceType kind.
 * Byte arrays are marshalled by hand. getData copies the native array into a new Java array.
 * setData builds a GArray with one-byte elements in memory allocated through JNA and passes it by
 * value. Every native call is followed by Runtime.checkExceptions.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

public class TraceData 
{
    public Pointer __object;
    
    public TraceData (Pointer __obj)
    {
        __object = __obj;
    }
    
    public TraceData ()
    {
        this.__object = Native_welledex.INSTANCE.sdk_TraceData_new();
		    mono.embeddinator.Runtime.checkExceptions();
    }

    public byte[] getData()
    {
        mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray __ret_backing;
    
        __ret_backing = Native_welledex.INSTANCE.sdk_TraceData_get_Data(this.__object);
		    mono.embeddinator.Runtime.checkExceptions();
        
    
        // The result length comes from array.len, so a native array of 5 bytes gives a new
        // 5-element Java array; changes to that copy do not reach the native record.
        byte[] __ret = new byte[__ret_backing.array.len];
        __ret_backing.array.data.read(0, (byte[])__ret, 0, (int)__ret.length);
    
        return __ret;
    }

    public String getDeviceId()
    {
        String __ret;
    
        __ret = Native_welledex.INSTANCE.sdk_TraceData_get_DeviceId(this.__object);
		    mono.embeddinator.Runtime.checkExceptions();
        
    
        return __ret;
    }

    public TraceType getKind()
    {
        TraceType __ret;
    
        int __arg0 = Native_welledex.INSTANCE.sdk_TraceData_get_Kind(this.__object);
		    mono.embeddinator.Runtime.checkExceptions();
        
    
        __ret = TraceType.fromOrdinal(__arg0);
    
        return __ret;
    }

    public void setData(byte[] value)
    {
	    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue marshalled_value = new mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue();
	    marshalled_value.array = new mono.embeddinator.Runtime.RuntimeLibrary.GArray.ByReference();
	    marshalled_value.array.element_size = 1;
	    marshalled_value.array.len = value.length;
	    // The size is widened to long before it is multiplied by element_size, so a length of 10
	    // asks for a 10-byte block. A null value has already failed at value.length.
	    marshalled_value.array.data = new com.sun.jna.Memory((long)(marshalled_value.array.element_size) * value.length);
	    marshalled_value.array.data.write(0, value, 0, value.length);

        Native_welledex.INSTANCE.sdk_TraceData_set_Data(this.__object, marshalled_value);
		    mono.embeddinator.Runtime.checkExceptions();
    }

    public void setDeviceId(String value)
    {
        Native_welledex.INSTANCE.sdk_TraceData_set_DeviceId(this.__object, value);
		    mono.embeddinator.Runtime.checkExceptions();
    }

    public void setKind(TraceType value)
    {
        int __arg0 = value.getValue();
        Native_welledex.INSTANCE.sdk_TraceData_set_Kind(this.__object, __arg0);
		    mono.embeddinator.Runtime.checkExceptions();
    }
}
