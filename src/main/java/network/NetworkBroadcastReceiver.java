/*
 * Android broadcast receiver whose work happens in managed code: the static block registers its
 * native method table, the constructor activates the managed peer, and onReceive hands each
 * broadcast to the native method.
 */
package network;

public class NetworkBroadcastReceiver
	extends android.content.BroadcastReceiver
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onReceive:(Landroid/content/Context;Landroid/content/Intent;)V:GetOnReceive_Landroid_content_Context_Landroid_content_Intent_Handler\n" +
			"";
		mono.android.Runtime.register ("ReSound.Common.Wrapper.NetworkBroadcastReceiver, ReSound.Android.SDK, Version=5.23.1034.2446, Culture=neutral, PublicKeyToken=null", NetworkBroadcastReceiver.class, __md_methods);
	}


	public NetworkBroadcastReceiver ()
	{
		super ();
		// Only exact instances activate here; a subclass skips this call.
		if (getClass () == NetworkBroadcastReceiver.class) {
			mono.android.TypeManager.Activate ("ReSound.Common.Wrapper.NetworkBroadcastReceiver, ReSound.Android.SDK, Version=5.23.1034.2446, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
		}
	}


	public void onReceive (android.content.Context p0, android.content.Intent p1)
	{
		n_onReceive (p0, p1);
	}

	private native void n_onReceive (android.content.Context p0, android.content.Intent p1);

	/**
	 * Keeps added objects strongly reachable until monodroidClearReferences empties the list;
	 * created lazily on the first add.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
