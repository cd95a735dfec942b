/*
 * Drives a native object through the inherited __object handle: it can start and stop, play a tone
 * for a given number of milliseconds or stop it, and read the active tone, ear side, playing flag
 * and state. Int results become Side or InSituState through fromOrdinal.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

public  class InSituControls extends PlatformNotify
{
	public InSituControls(Pointer pointer)
	{
		super(pointer);
	}

	public InSituControls()
	{
		// The superclass first receives a null pointer, and the real handle replaces it on the
		// next line, so the superclass constructor never sees the new handle.
		super((Pointer)null);
		__object = welledex.Native_welledex.INSTANCE.sdk_InSituControls_new();
		mono.embeddinator.Runtime.checkExceptions();
	}

	public Tone getActiveTone()
	{
		Pointer ret = welledex.Native_welledex.INSTANCE.sdk_InSituControls_get_ActiveTone(__object);
		mono.embeddinator.Runtime.checkExceptions();
		if (ret == Pointer.NULL)
			return null;
		else
			return new Tone(ret);
	}

	public Side getEarSide()
	{
		int ret = welledex.Native_welledex.INSTANCE.sdk_InSituControls_get_EarSide(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return Side.fromOrdinal(ret);
	}

	public boolean getPlaying()
	{
		byte ret = welledex.Native_welledex.INSTANCE.sdk_InSituControls_get_Playing(__object);
		mono.embeddinator.Runtime.checkExceptions();
		// The native flag arrives as a byte, and any nonzero value means true.
		return ret != 0;
	}

	public InSituState getState()
	{
		int ret = welledex.Native_welledex.INSTANCE.sdk_InSituControls_get_State(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return InSituState.fromOrdinal(ret);
	}

	public void playTone(Tone tone, int milliSec)
	{
		welledex.Native_welledex.INSTANCE.sdk_InSituControls_PlayTone(__object, tone == null ? null : tone.__object, milliSec);
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void start()
	{
		welledex.Native_welledex.INSTANCE.sdk_InSituControls_Start(__object);
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void stop()
	{
		welledex.Native_welledex.INSTANCE.sdk_InSituControls_Stop(__object);
		mono.embeddinator.Runtime.checkExceptions();
	}

	public void stopTone()
	{
		welledex.Native_welledex.INSTANCE.sdk_InSituControls_StopTone(__object);
		mono.embeddinator.Runtime.checkExceptions();
	}

}
