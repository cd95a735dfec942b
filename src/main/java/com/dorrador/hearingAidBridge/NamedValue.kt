package com.dorrador.hearingAidBridge

/**
 * An app event on the SDK event bus. [name] is what JavaScript receives; [key] is the SDK's own event string,
 * "gn.sdk.<name>", the form the SDK raises and the form events are matched by.
 */
interface NamedValue {
    val name: String
    val key: String get() = "gn.sdk.$name"
}

/**
 * The member of an event family whose key is [key], or null when the family has no such event.
 */
inline fun <reified E> namedValueOf(key: String): E? where E : Enum<E>, E : NamedValue =
    enumValues<E>().firstOrNull { it.key == key }
