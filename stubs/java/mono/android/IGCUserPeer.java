// Stand-in for the Xamarin.Android runtime class of the same name (not available outside Xamarin).
package mono.android;
public interface IGCUserPeer { void monodroidAddReference(Object o); void monodroidClearReferences(); }
