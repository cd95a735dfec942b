/*
 * Holds one hearing program's settings and its quick actions as a value type for the React Native
 * bridge. toMap turns it into a WritableMap, and each QuickActionInfo becomes a nested map. The
 * data class gets equals, hashCode and copy from all fourteen constructor properties. Comparing
 * quickActions and selectedQuickAction relies on QuickActionInfo's own equals, which checks key
 * and selected.
 */
package com.dorrador.hearingAidBridge

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

data class ProgramInfo(
    private val name: String,
    private val category: String,
    private val key: String,
    private val available: Boolean,
    private val selected: Boolean,
    private val accessoryType: String,
    private val environment: String,
    private val speechFocus: String,
    private val windNoiseReduction: String,
    private val noiseReduction: String,
    private val isAuto: Boolean,
    private val isStreaming: Boolean,
    private val selectedQuickAction: QuickActionInfo?,
    private val quickActions: List<QuickActionInfo>,
) {
    /**
     * Replaces the generated toString. Quick actions are shown through formatQuickActions, and an
     * absent selectedQuickAction prints as null.
     */
    override fun toString(): String {
        val quickActionsStr = formatQuickActions(this.quickActions)
        return "Program(name=\"${this.name}\", category=\"${this.category}\", key=\"${this.key}\", available=${this.available}, selected=${this.selected}, accessoryType=\"${this.accessoryType}\", environment=\"${this.environment}\", speechFocus=\"${this.speechFocus}\", windNoiseReduction=\"${this.windNoiseReduction}\", noiseReduction=\"${this.noiseReduction}\", isAuto=${this.isAuto}, isStreaming=${this.isStreaming}, selectedQuickAction=${this.selectedQuickAction}, quickActions=${quickActionsStr})"
    }

    private fun formatQuickActions(entries: List<QuickActionInfo>): String {
        val str = java.lang.StringBuilder()
        for (quickAction in entries) {
            // A comma goes before every entry but the first, with no space. Two actions give
            // listOf(QuickAction(key="a", selected=true),QuickAction(key="b", selected=false)),
            // and an empty list gives "listOf()".
            if (str.length > 0) {
                str.append(",")
            }
            str.append(quickAction.toString())
        }
        return "listOf($str)"
    }

    fun toMap(): WritableMap {
        val map = Arguments.createMap()
        map.putString("name", this.name)
        map.putString("category", this.category)
        map.putString("key", this.key)
        map.putBoolean("available", this.available)
        map.putBoolean("selected", this.selected)
        map.putString("accessoryType", this.accessoryType)
        map.putString("environment", this.environment)
        map.putString("speechFocus", this.speechFocus)
        map.putString("windNoiseReduction", this.windNoiseReduction)
        map.putString("noiseReduction", this.noiseReduction)
        map.putBoolean("isAuto", this.isAuto)
        map.putBoolean("isStreaming", this.isStreaming)
        val iterable = this.quickActions
        // Sized to the number of quick actions up front, since every entry gets exactly one map.
        val arrayList = java.util.ArrayList<WritableMap>(
            iterable.size
        )
        for (next in iterable) {
            arrayList.add(next.toMap())
        }
        // quickActions is always present and may be empty.
        map.putArray("quickActions", listToWritableArray(arrayList))
        val quickActionInfo = this.selectedQuickAction
        // When there is no selected action, the key is left out of the map rather than set to
        // null.
        if (quickActionInfo != null) {
            map.putMap("selectedQuickAction", quickActionInfo.toMap())
        }
        return map
    }
}
