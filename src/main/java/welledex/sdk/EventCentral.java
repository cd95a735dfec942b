/*
 * Java peer that registers with the Mono for Android runtime and forwards static listener add and
 * remove calls to native methods. The static block registers the class together with its exported
 * method list, and the constructor activates the managed counterpart only when this exact class is
 * instantiated.
 */
package welledex.sdk;

import mono.android.IGCUserPeer;

public class EventCentral implements IGCUserPeer  {
   public static final String __md_methods = 
   "n_AddListener:(Lgnsdk/sdk/AbstractEventListener;)V:__export__\n" + 
   "n_RemoveListener:(Lgnsdk/sdk/AbstractEventListener;)V:__export__\n" + 
   ""; 
   static{ 
      mono.android.Runtime.register ("sdk.EventCentral, welledex, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", 
              EventCentral.class, __md_methods); 
   } 
   
   public EventCentral ()
                     { 
      super (); 
      // A subclass instance has a different getClass, so it skips this activation.
      if (getClass () == EventCentral.class) 
         mono.android.TypeManager.Activate ("sdk.EventCentral, welledex, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
   }

   public static void addListener (welledex.sdk.AbstractEventListener abstractEventListener)
   {
   n_AddListener (abstractEventListener);
   }

   private static native void n_AddListener (welledex.sdk.AbstractEventListener abstractEventListener);

   public static void removeListener (welledex.sdk.AbstractEventListener abstractEventListener)
   {
   n_RemoveListener (abstractEventListener);
   }

   private static native void n_RemoveListener (welledex.sdk.AbstractEventListener abstractEventListener);

   /**
    * Holds objects passed to monodroidAddReference so they stay reachable from Java until
    * monodroidClearReferences empties the list; the list is created on the first add.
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
