/*
 * Holds one quick action's key and selection flag and converts them to a WritableMap for JS. Two
 * instances are equal only when both fields match.
 */
package com.dorrador.hearingAidBridge

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

class QuickActionInfo(
    private val key: String,
    private val selected: Boolean,
) {
    fun isSelected(): Boolean {
        return selected
    }


    fun toMap(): WritableMap {
        val map = Arguments.createMap()
        map.putString("key", this.key)
        map.putBoolean("selected", this.selected)
        return map
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is QuickActionInfo) {
            return false
        }
        return (this.key == obj.key) && (this.selected == obj.selected)
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares, so equal instances get equal hashes in
        // sets and maps.
        return (31 * key.hashCode() + selected.hashCode())
    }

    override fun toString(): String {
        return "QuickAction(key=\"${key}\", selected=${selected})"
    }
}
