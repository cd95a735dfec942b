package com.salesforce.android.smi.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Reads and drives an activity's Compose content through its semantics tree (the Compose test
 * rule is not served here): texts, content descriptions, clicks and text input, letting the main
 * looper run frames while the backend answers on other threads.
 */
class ComposeScreen(private val activity: Activity) {
    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Every node of every Compose root, dialogs and popups included, merged as a screen reader reads them. */
    fun nodes(merged: Boolean = true): List<SemanticsNode> = windows().flatMap(::roots).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged) }

    private fun windows(): List<View> = WindowManagerGlobal.getInstance().let { global ->
        global.viewRootNames.mapNotNull { global.getRootView(it) }
    }.ifEmpty { listOf(activity.window.decorView) }

    private fun SemanticsNode.labels(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text, config.getOrNull(SemanticsProperties.PaneTitle))

    fun texts(): List<String> = nodes().flatMap { it.labels() }

    fun find(label: String): SemanticsNode? = nodes().firstOrNull { node -> node.labels().any { it.contains(label) } }

    /** Runs frames until [condition] holds, failing after [timeoutMs]. */
    fun waitUntil(what: String, timeoutMs: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            windows().flatMap(::roots).forEach { it.measureAndLayoutForTest() }
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; screen shows ${texts()}")
            Thread.sleep(20)
        }
    }

    fun waitFor(label: String): SemanticsNode {
        waitUntil("\"$label\"") { find(label) != null }
        return find(label)!!
    }

    fun click(label: String) {
        val node = waitFor(label)
        val target = generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
            ?: throw AssertionError("\"$label\" is not clickable")
        target.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [text] into the first editable field. */
    fun type(text: String) {
        waitUntil("a text field") { nodes().any { SemanticsActions.SetText in it.config } }
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        waitUntil("the field to hold \"$text\"") { nodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == text } }
    }
}
