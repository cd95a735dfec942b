/*
 * Java peer of a managed listener type in the Mono Android runtime: loading the class registers
 * two exported native methods, which handleEvent and log call directly, and the IGCUserPeer
 * callbacks keep the references the runtime hands in.
 */
package welledex.sdk;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public abstract class AbstractEventListener implements IGCUserPeer {
    /**
     * Both listed native methods take one String and return void, per their JNI signatures.
     */
    public static final String __md_methods = "n_HandleEvent:(Ljava/lang/String;)V:__export__\nn_Log:(Ljava/lang/String;)V:__export__\n";
    private ArrayList refList;

    static {
        mono.android.Runtime.register("sdk.AbstractEventListener, welledex, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", AbstractEventListener.class, __md_methods);
    }

    public AbstractEventListener() {
        if (getClass() != AbstractEventListener.class) {
            return;
        }
        TypeManager.Activate("sdk.AbstractEventListener, welledex, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new Object[0]);
    }

    private native void n_HandleEvent(String name);

    private native void n_Log(String message);

    public void handleEvent(String name) {
        n_HandleEvent(name);
    }

    public void log(String message) {
        n_Log(message);
    }

    @Override // mono.android.IGCUserPeer
    public void monodroidAddReference(Object handle) {
        // Created on the first add, so a peer that never receives references allocates no list.
        if (this.refList == null) {
            this.refList = new ArrayList();
        }
        this.refList.add(handle);
    }

    @Override // mono.android.IGCUserPeer
    public void monodroidClearReferences() {
        // Before any add the list is null, so clearing does nothing.
        ArrayList references = this.refList;
        if (references != null) {
            references.clear();
        }
    }
}
