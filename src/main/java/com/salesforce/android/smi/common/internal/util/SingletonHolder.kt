package com.salesforce.android.smi.common.internal.util

/**
 * Holds one lazily built instance of [T], made from an argument [A].
 *
 * [getInstance] builds the instance once and hands it out from then on. [getIdempotentInstance]
 * replaces the held instance when [requiresDestroy] says the new argument differs from the one it
 * was built with (the old one is handed to [destroyInstance] first). [destroyInstance] drops it.
 */
open class SingletonHolder<T, A>(
    private val instantiate: (A) -> T,
    private val destroyInstance: ((T) -> Unit)? = null,
    private val requiresDestroy: (A?, A) -> Boolean = { _, _ -> false },
) {
    constructor(constructor: (A) -> T, comparator: (A?, A) -> Boolean) :
        this(instantiate = constructor, destroyInstance = null, requiresDestroy = comparator)

    @Volatile
    private var instance: T? = null
    private var args: A? = null

    fun getInstance(arg: A): T = instance ?: synchronized(this) {
        instance ?: instantiate(arg).also {
            instance = it
            args = arg
        }
    }

    fun getIdempotentInstance(args: A): T = synchronized(this) {
        val held = instance
        if (held != null && requiresDestroy(this.args, args)) {
            destroyInstance()
        }
        getInstance(args)
    }

    fun destroyInstance() = synchronized(this) {
        instance?.let { destroyInstance?.invoke(it) }
        instance = null
        args = null
    }
}
