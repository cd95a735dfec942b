/*
 * Base class for React Native event emitter modules that relay SDK events. The module name equals
 * the emitter name, and the module exposes no constants. Its job collects the shared SDK emitter
 * and hands each event to the subclass's handleEvent.
 */
package com.dorrador.app.sdk

import com.facebook.react.bridge.ReactApplicationContext
import com.dorrador.hearingAidBridge.NamedValue
import com.dorrador.shared.ReactEventEmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The SDKModule class provides bridge level interoperability with RN: events coming from the
 * SDK are passed to [handleEvent].
 */
abstract class SDKModule(private val emitterName: String, reactContext: ReactApplicationContext) :
        ReactEventEmitter(emitterName, reactContext) {

    override fun getEmitterName(): String { return this.emitterName }

    override fun getName() = getEmitterName()

    override fun getConstants() = HashMap<String, Any>()

    /**
     * Collection runs on Dispatchers.Main.immediate, so handleEvent is called on the main thread.
     * The returned Job lets the owner stop collecting.
     */
    override fun startJob(): Job {
        return CoroutineScope(Dispatchers.Main.immediate)
                .launch {
                    SdkBridge.sharedEmitter.collectEach {
                        handleEvent(it)
                    }
                }
    }

    abstract fun handleEvent(event: NamedValue)
}
