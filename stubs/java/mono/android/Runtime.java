// Stand-in for the Xamarin.Android runtime class of the same name (not available outside Xamarin).
package mono.android;
public class Runtime {
  /** Xamarin registers natives here; the stand-in only needs its JNI library loaded before n_AddListener. */
  public static void register(String managedType, Class<?> cls, String methods) { System.loadLibrary("welledex"); }
}
