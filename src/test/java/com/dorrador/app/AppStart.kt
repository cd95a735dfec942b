package com.dorrador.app

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import chatbackend.ChatBackend
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.android.smi.ui.ComposeScreen
import com.salesforce.android.smi.ui.UIConfiguration
import java.io.File
import java.net.URI
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers

/**
 * The program's start (README): the app's own start, MainApplication and MainActivity, under Robolectric on the
 * React Native host stand-in, with the chat backend stand-in listening where SalesforceConfig.json points; then
 * the calls file (-Dcalls=..., one line each) stands for the JavaScript side and the user:
 * `module method [JSON arguments]` calls a native module, `screen show|tap LABEL|type TEXT|back` acts on the front
 * screen, `push {data}` delivers a push message, `agent {entry}` posts as the support agent to the open chat.
 * Android's clock follows real time while a line settles.
 * Each promise's result, synchronous return, event emitted to JavaScript, screen and notification is printed.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val screens = ArrayDeque<ActivityController<out Activity>>()
    private val realStart = System.currentTimeMillis()
    private val clockStart = SystemClock.uptimeMillis()

    @Test
    fun start() {
        val url = JSONObject(app.assets.open("SalesforceConfig.json").reader().readText()).getString("Url")
        val backend = ChatBackend.start(URI(url).port)
        try {
            val host = app.reactHost
            host.eventListener = { name, body -> println("event  $name ${JSONObject.wrap(body)}") }
            // Frames come at 60 Hz of the device's clock, as on a device: an endless animation runs a frame every
            // 16 ms while time passes, rather than frame after frame at one instant.
            ShadowChoreographer.setPaused(true)
            ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
            screens.add(Robolectric.buildActivity(MainActivity::class.java).setup())
            println("started ${app.javaClass.simpleName}; modules: ${host.moduleNames.joinToString()}")
            host.moduleNames.forEach { name -> host.getConstants(name)?.takeIf { it.isNotEmpty() }?.let { println("const  $name ${JSONObject(it)}") } }
            val calls = File(System.getProperty("calls") ?: "examples/start.calls").readLines()
            for (line in calls.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
                val parts = line.split(Regex("\\s+"), limit = 3)
                println("call   $line")
                try {
                    when (parts[0]) {
                        "screen" -> screen(parts[1], parts.getOrNull(2))
                        "push" -> push(JSONObject(line.substringAfter("push").trim()))
                        "agent" -> agent(backend, line.substringAfter("agent").trim())
                        else -> call(parts[0], parts[1], parts.getOrNull(2) ?: "[]")
                    }
                } catch (e: Throwable) {
                    println("error  $line: $e")
                }
                host.failures.forEach { println("error  ${parts[0]}.${parts.getOrNull(1)}: $it") }
                host.failures.clear()
            }
        } finally {
            backend.stop()
        }
    }

    /** A native module's method, called as the bridge does; waits until it has settled. */
    private fun call(module: String, method: String, args: String) {
        val host = app.reactHost
        if (host.isSynchronous(module, method)) {
            println("return ${JSONObject.wrap(host.callSync(module, method, args))}")
            return settle { true }
        }
        val promise = host.call(module, method, args)
        settle { host.isIdle() && promise?.settled != false }
        when {
            promise == null -> println("done   $module.$method")
            !promise.settled -> println("pending $module.$method: no answer within 30 s")
            promise.error != null -> println("reject ${JSONObject.wrap(promise.error)}")
            else -> println("resolve ${JSONObject.wrap(promise.value) ?: JSONArray().put(promise.value)}")
        }
    }

    /** Lets time pass until [done] holds and nothing the app scheduled falls due within 10 s (at most 30 s). */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        do {
            Thread.sleep(10)
            tick()
        } while ((!done() || dueSoon()) && System.currentTimeMillis() < deadline)
    }

    /**
     * The device's clock follows real time: the main looper runs what fell due; activities started are created.
     * A step is at most 50 ms, so that frames which take longer to run than they last (an endless animation) let
     * the clock fall behind instead of running ever longer steps.
     */
    private fun tick() {
        val behind = clockStart + (System.currentTimeMillis() - realStart) - SystemClock.uptimeMillis()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(behind.coerceIn(0, 50)))
        openStartedActivities()
    }

    /** True when a task other than a display frame is due on the main looper within 10 s. */
    private fun dueSoon(): Boolean {
        val horizon = SystemClock.uptimeMillis() + 10_000
        val queue = Looper.getMainLooper().queue
        return synchronized(queue) {
            generateSequence(ReflectionHelpers.getField<Message?>(queue, "mMessages")) { ReflectionHelpers.getField(it, "next") }
                .any { it.`when` <= horizon && !isFrame(it) }
        }
    }

    private fun isFrame(message: Message) =
        listOfNotNull(message.target, message.callback).any { it.javaClass.name.contains("Choreographer") || it.javaClass.name.contains("DisplayEventReceiver") }

    /** As Android does: each activity the app started is created and becomes the front screen. */
    private fun openStartedActivities() {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
            if (info == null || info.packageName != app.packageName) {
                println("intent ${intent.action} ${intent.dataString ?: intent.component}")
                continue
            }
            val front = screens.last().pause()
            @Suppress("UNCHECKED_CAST")
            screens.add(Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup())
            front.stop()
            println("screen ${info.name.substringAfterLast('.')}")
        }
        while (screens.size > 1 && screens.last().get().isFinishing) {
            screens.removeLast().pause().stop().destroy()
            screens.last().restart().resume()
            println("screen ${screens.last().get().javaClass.simpleName}")
        }
    }

    /** The user on the front screen, through its semantics tree; the screen's own timers (typing) keep running. */
    private fun screen(action: String, argument: String?) {
        val screen = ComposeScreen(screens.last().get())
        when (action) {
            "show" -> {}
            "tap" -> screen.click(argument!!)
            "type" -> screen.type(argument!!)
            "back" -> screens.last().get().onBackPressed()
            else -> throw IllegalArgumentException("screen $action")
        }
        // The screen is looked at a moment later: frames run and the answers on other threads come in.
        val seen = System.currentTimeMillis() + 1_500
        screen.waitUntil("the screen") { System.currentTimeMillis() >= seen }
        tick()
        if (action == "show") println("shows  ${JSONArray(screen.texts())}")
    }

    /** The agent's side: [entry] goes to the chat backend's agent endpoint for the conversation on the front screen. */
    private fun agent(backend: ChatBackend, entry: String) {
        val open = screens.last().get().intent.getParcelableExtra("configuration", UIConfiguration::class.java)
            ?: throw IllegalStateException("no conversation is open")
        println("agent  ${backend.postAsAgent(open.conversationId, entry)}")
    }

    /** A push message, handed to the messaging service the manifest declares, as Firebase does. */
    private fun push(data: JSONObject) {
        val action = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        val declared = app.packageManager.queryIntentServices(action, 0).single().serviceInfo.name
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(declared) as Class<FirebaseMessagingService>, action).create().get()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val before = notifications.allNotifications.toSet()
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.keys().forEach { putString(it, data.getString(it)) } }))
        settle { true }
        (notifications.allNotifications - before).forEach {
            println("notify ${it.extras.getString(Notification.EXTRA_TITLE)} | ${it.extras.getCharSequence(Notification.EXTRA_TEXT)} | ${it.channelId}")
        }
    }
}
