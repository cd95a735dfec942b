// Stand-in for the Xamarin.Android runtime class of the same name (not available outside Xamarin).
package mono.android;
public class TypeManager { public static void Activate(String typeName, String sig, Object instance, Object[] params) {} }
