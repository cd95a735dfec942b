/*
 * Copies a Java string into JNA-allocated native memory, filling the inherited pointer, length and
 * capacity fields.
 */
package mono.embeddinator;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;

public final class GString extends Runtime.RuntimeLibrary.GString
{
    public GString ()
    {
    }

    public GString (String v)
    {
        if (v == null)
            return;

        // toByteArray adds a terminating zero byte, so "abc" gives len 3 and a 4-byte allocation.
        int len = Native.toByteArray (v).length - 1;
        Pointer self = new Memory (len + 1);
        this.str = self;
        self.setString (0, v);
        this.len = new NativeLong (len, true);
        this.allocated_len = new NativeLong (len + 1, true);
    }

    public String getValue ()
    {
        if (this.str == null)
            return null;
        return this.str.getString (0);
    }
}
