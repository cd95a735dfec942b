/* Device stand-in: JNI side of the SDK event path (EventCentral listeners, handleEvent/log callbacks). */
#include <jni.h>
#include "store.h"
static JavaVM* vm; static jobject ls[32]; static int nls;
JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM* v, void* r) { (void)r; vm = v; return JNI_VERSION_1_6; }
JNIEXPORT void JNICALL Java_welledex_sdk_EventCentral_n_1AddListener(JNIEnv* e, jclass c, jobject l) { (void)c; if (l && nls < 32) ls[nls++] = (*e)->NewGlobalRef(e, l); }
JNIEXPORT void JNICALL Java_welledex_sdk_EventCentral_n_1RemoveListener(JNIEnv* e, jclass c, jobject l) { (void)c;
  for (int i = 0; i < nls; i++) if ((*e)->IsSameObject(e, ls[i], l)) { (*e)->DeleteGlobalRef(e, ls[i]); ls[i--] = ls[--nls]; } }
JNIEXPORT void JNICALL Java_welledex_sdk_AbstractEventListener_n_1HandleEvent(JNIEnv* e, jobject o, jstring s) { (void)e; (void)o; (void)s; }
JNIEXPORT void JNICALL Java_welledex_sdk_AbstractEventListener_n_1Log(JNIEnv* e, jobject o, jstring s) { (void)e; (void)o; (void)s; }
static void call_all(const char* m, const char* text) {
  JNIEnv* e; int att = 0;
  if (!vm) return;
  if ((*vm)->GetEnv(vm, (void**)&e, JNI_VERSION_1_6) == JNI_EDETACHED) { (*vm)->AttachCurrentThread(vm, (void**)&e, NULL); att = 1; }
  for (int i = 0; i < nls; i++) {
    jclass k = (*e)->GetObjectClass(e, ls[i]);
    jmethodID id = (*e)->GetMethodID(e, k, m, "(Ljava/lang/String;)V");   /* virtual: reaches the app override */
    jstring s = (*e)->NewStringUTF(e, text);
    (*e)->CallVoidMethod(e, ls[i], id, s);
    if ((*e)->ExceptionCheck(e)) { (*e)->ExceptionDescribe(e); (*e)->ExceptionClear(e); }
    (*e)->DeleteLocalRef(e, s); (*e)->DeleteLocalRef(e, k);
  }
  if (att) (*vm)->DetachCurrentThread(vm);
}
void so_raise_event(const char* name) { call_all("handleEvent", name); }
void so_log(const char* msg) { call_all("log", msg); }
