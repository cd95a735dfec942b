/*
 * Wraps a native tone that has a frequency, a loudness and a mode, addressed through a JNA
 * pointer. The constructors adopt an existing handle, create a default native tone, or create one
 * from the three values. Each accessor passes the handle to Native_welledex and calls
 * Runtime.checkExceptions after the call. Mode crosses the boundary as an int, through
 * ToneMode.getValue and ToneMode.fromOrdinal.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

public class Tone 
{
    public Pointer __object;
    
    public Tone (Pointer __obj)
    {
        __object = __obj;
    }
    
    public Tone ()
    {
        this.__object = Native_welledex.INSTANCE.sdk_Tone_new();
		    mono.embeddinator.Runtime.checkExceptions();
    }

    /**
     * The doubles are passed through as given; a null mode throws NullPointerException at getValue
     * before any native object is created.
     */
    public Tone (double frequency, double loudness, ToneMode mode)
    {
        double __arg0 = frequency; 
        double __arg1 = loudness; 
        int __arg2 = mode.getValue();
        this.__object = Native_welledex.INSTANCE.sdk_Tone_new_1(__arg0, __arg1, __arg2);
		    mono.embeddinator.Runtime.checkExceptions();
    }

    public double getFrequency()
    {
        double __ret;
    
        __ret = Native_welledex.INSTANCE.sdk_Tone_get_Frequency(this.__object);
		    mono.embeddinator.Runtime.checkExceptions();
        
    
        return __ret;
    }

    public double getLoudness()
    {
        double __ret;
    
        __ret = Native_welledex.INSTANCE.sdk_Tone_get_Loudness(this.__object);
		    mono.embeddinator.Runtime.checkExceptions();
        
    
        return __ret;
    }

    public ToneMode getMode()
    {
        ToneMode __ret;
    
        int __arg0 = Native_welledex.INSTANCE.sdk_Tone_get_Mode(this.__object);
		    mono.embeddinator.Runtime.checkExceptions();
        
    
        // An id other than 0 or 1 yields a new ToneMode that is neither Pure nor Warble.
        __ret = ToneMode.fromOrdinal(__arg0);
    
        return __ret;
    }

    public void setFrequency(double value)
    {
        Native_welledex.INSTANCE.sdk_Tone_set_Frequency(this.__object, value);
		    mono.embeddinator.Runtime.checkExceptions();
    }

    public void setLoudness(double value)
    {
        Native_welledex.INSTANCE.sdk_Tone_set_Loudness(this.__object, value);
		    mono.embeddinator.Runtime.checkExceptions();
    }

    public void setMode(ToneMode value)
    {
        int __arg0 = value.getValue();
        Native_welledex.INSTANCE.sdk_Tone_set_Mode(this.__object, __arg0);
		    mono.embeddinator.Runtime.checkExceptions();
    }
}
