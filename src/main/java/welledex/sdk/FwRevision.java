/*
 * Wraps a handle to a native revision object holding two version strings, one formatted and one
 * not, each read and written through its own native getter and setter. Java keeps no copy of
 * either string, and every native call is followed by Runtime.checkExceptions.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;
import mono.embeddinator.Runtime;

public class FwRevision {
    public FwRevision(Pointer __object) {
        this.__object = __object;
    }

    public FwRevision() {
        this.__object = Native_welledex.INSTANCE.sdk_FwRevision_new();
        {
            Runtime.checkExceptions();
        }
    }

    public Pointer __object;

    public java.lang.String getVersionWithFormat() {
        
        // Fetched from the native object on every call rather than cached in Java.
        String ___result = Native_welledex.INSTANCE
            .sdk_FwRevision_get_VersionWithFormat(__object);
        {
            Runtime.checkExceptions();
        }
        return ___result;
    }

    public java.lang.String getVersionWithoutFormat() {
        
        String ___result = Native_welledex.INSTANCE
            .sdk_FwRevision_get_VersionWithoutFormat(__object);
        {
            Runtime.checkExceptions();
        }
        return ___result;
    }

    public void setVersionWithFormat(java.lang.String value) {
        // Passed straight through; JNA converts the Java String to a native string for the call.
        String __arg0 = (String) (value);
        Native_welledex.INSTANCE.sdk_FwRevision_set_VersionWithFormat(__object, __arg0);
        {
            Runtime.checkExceptions();
        }
    }

    public void setVersionWithoutFormat(java.lang.String value) {
        String __arg0 = (String) (value);
        Native_welledex.INSTANCE.sdk_FwRevision_set_VersionWithoutFormat(__object, __arg0);
        {
            Runtime.checkExceptions();
        }
    }
}
