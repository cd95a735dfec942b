/* Device stand-in: the native side of the SDK's NetworkBroadcastReceiver (network.NetworkBroadcastReceiver), which
 * hands connectivity changes to the SDK. The stand-in SDK has no network of its own: it logs the change. */
#include <jni.h>
#include "store.h"

JNIEXPORT void JNICALL Java_network_NetworkBroadcastReceiver_n_1onReceive(JNIEnv* e, jobject self, jobject context, jobject intent) {
  (void)e; (void)self; (void)context; (void)intent;
  so_log("StandIn.NetworkBroadcastReceiver Info: connectivity changed");
}
