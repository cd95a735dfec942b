/*
 * Wraps a native trial that pairs an audible flag with a Tone; each is read and written through
 * Native_welledex, with Runtime.checkExceptions after every call.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

public class Trial 
{
    public Pointer __object;
    
    public Trial (Pointer __obj)
    {
        __object = __obj;
    }
    
    public Trial ()
    {
        this.__object = Native_welledex.INSTANCE.sdk_Trial_new();
		    mono.embeddinator.Runtime.checkExceptions();
    }

    public boolean getAudible()
    {
        boolean __ret;
    
        byte __arg0 = Native_welledex.INSTANCE.sdk_Trial_get_Audible(this.__object);
		    mono.embeddinator.Runtime.checkExceptions();
        
    
        // The native flag is a byte, so any nonzero value reads as true, and the setter writes
        // only 1 or 0.
        __ret = (__arg0 != 0);
    
        return __ret;
    }

    public Tone getTone()
    {
        Tone __ret;
    
        Pointer __arg0 = Native_welledex.INSTANCE.sdk_Trial_get_Tone(this.__object);
		    mono.embeddinator.Runtime.checkExceptions();
        
    
        // A NULL handle becomes a null Tone. Otherwise the returned Tone wraps that handle, so its
        // setters act on that native object.
        if (__arg0 == com.sun.jna.Pointer.NULL)
            return null;
    
        __ret = new Tone (__arg0);
    
        return __ret;
    }

    public void setAudible(boolean value)
    {
        byte __arg0 = value ? (byte)1 : (byte)0;
        Native_welledex.INSTANCE.sdk_Trial_set_Audible(this.__object, __arg0);
		    mono.embeddinator.Runtime.checkExceptions();
    }

    public void setTone(Tone value)
    {
        // A null Tone is passed as a null pointer.
        Pointer __arg0 = value == null ? null : value.__object; 
        Native_welledex.INSTANCE.sdk_Trial_set_Tone(this.__object, __arg0);
		    mono.embeddinator.Runtime.checkExceptions();
    }
}
