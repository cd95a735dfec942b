package com.salesforce.android.smi.ui.internal.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument

import com.salesforce.android.smi.ui.internal.common.domain.extensions.EMPTY_STRING

/**
 * Interface that forms the contract that chat feed model destinations must follow.
 * It provides the set of properties and methods necessary to define a destination within a navigation graph.
 */
internal sealed interface ChatFeedDestination {

    /**
     * Argument-to-value map assoc list, to be used while building the destination route.
     */
    val argsValueMap: Map<String, String?>
        get() = args.associate { it.name to null }

    /**
     * List of navigation arguments associated with the destination.
     */
    val args: List<NamedNavArgument> get() = emptyList()

    /**
     * Position index of the destination.
     */
    val index: Int

    /**
     * Gets the name of the destination (class name by default).
     */
    val name: String get() = this::class.java.simpleName

    /**
     * Navigation arguments keyed by their name.
     */
    private val argsMap: Map<String, NamedNavArgument> get() = args.associateBy { it.name }

    /**
     * Returns a string representing the destination path with relative `Destination` query parameters.
     *
     * Example:
     * ```
     * "PreChat?param1=value1&param2=value2"
     * ```
     */
    val toDestinationPath: String get() = this.name + toQueryParamString()

    /**
     * Returns a string representing the route to be passed into navigation graph for the `Destination`.
     * Formats include the names of the query parameters as expected by the graphs.
     *
     * Example:
     * ```
     * "PreChat?param1={param1}&param2={param2}"
     * ```
     */
    val toRoutePath: String get() = this.name + toRouteQueryString()

    /**
     * Converts the query argument map to a route string with query params in the format `?param1={param1}&param2={param2}`.
     */
    private fun toRouteQueryString(): String =
        toQueryParamString(args.associate { it.name to "{${it.name}}" })

    /**
     * The path is built from argsValueMap, while the route is built from args, so keys in
     * argsValueMap are not checked against the declared arguments.
     */
    private fun toQueryParamString(
        queryArgs: Map<String, String?> = argsValueMap
    ): String = queryArgs.toList().let {
        // An empty map yields the bare name with no "?", so a destination without arguments has a
        // path and route equal to its name.
        if (it.isNotEmpty()) {
            // Values are inserted without URL encoding, and a null value becomes the text "null",
            // e.g. mapOf("mode" to null) gives "PreChat?mode=null".
            it.joinToString(
                prefix = "?",
                separator = "&",
                transform = { pair -> "${pair.first}=${pair.second}" }
            )
        } else {
            String.EMPTY_STRING
        }
    }

    /**
     * Destination for viewing an attachment, identified by its id.
     *
     * @param argsValueMap chat feed path arguments to value map
     */
    class AttachmentViewer(
        override val argsValueMap: Map<String, String?> = emptyMap()
    ) : ChatFeedDestination {
        override val index: Int = 5
        override val args = listOf(
            navArgument("attachmentId") {
                type = NavType.StringType
            },
        )

        constructor(attachmentId: String?) : this(
            mapOf("attachmentId" to attachmentId)
        )
    }

    /**
     * Wrapper for [TranscriptViewer] and [Options] destinations.
     */
    object OptionsDestination : ChatFeedDestination {
        override val index: Int = 4

        class Options(
            override val argsValueMap: Map<String, String?> = emptyMap()
        ) : ChatFeedDestination {
            override val index: Int = 1
        }

        class TranscriptViewer(
            override val argsValueMap: Map<String, String?> = emptyMap()
        ) : ChatFeedDestination {
            override val index: Int = 2
        }
    }

    /**
     * Destination for navigating back to the previous destination
     */
    object PopBackStack : ChatFeedDestination {
        override val index: Int = 0
    }

    /**
     * The form destination properties.
     *
     * @param argsValueMap chat feed path arguments to value map
     */
    class Form(override val argsValueMap: Map<String, String?> = emptyMap()) :
        ChatFeedDestination {

        override val index: Int = 3

        override val args = listOf(
            navArgument("entryId") {
                type = NavType.StringType
            },
        )

        constructor(entryId: String) : this(mapOf("entryId" to entryId))
    }

    /**
     * Pre-chat route with an optional mode argument to specify which configuration of fields the pre-chat form should load.
     *
     * @param argsValueMap chat feed path arguments to value map
     */
    class PreChat(override val argsValueMap: Map<String, String?> = emptyMap()) :
        ChatFeedDestination {
        override val index: Int = 2

        override val args = listOf(
            navArgument("mode") {
                type = NavType.StringType
                // Marked nullable so the mode argument may be left out when navigating to the
                // route.
                nullable = true
            },
        )

        /**
         * The different modes in which the pre-chat form can be loaded.
         * Each configuration of the pre-chat form to be loaded would correspond
         * to a specific value of the [PreChatMode] enum.
         */
        enum class PreChatMode(val value: String) {
            ConversationStart("0"),

            SessionStart("1"),

            // Fallback mode for unknown values.
            SubmissionReceipt("2");

            companion object {
                /**
                 * Null or unknown values, such as "7", resolve to SubmissionReceipt.
                 */
                fun fromString(value: String?): PreChatMode = values().firstOrNull {
                    it.value == value
                } ?: SubmissionReceipt
            }
        }

        constructor(
            mode: PreChatMode?
        ) : this(mapOf("mode" to mode?.value))
    }

    /**
     * Start destination: a [ChatFeed] without an entry id that reports the [ChatFeed] name.
     */
    class Start :
        ChatFeed(null as String?) {
        /**
         * Reusing the ChatFeed name makes Start produce the same route,
         * "ChatFeed?entryId={entryId}", with a path of "ChatFeed?entryId=null".
         */
        override val name: String
            get() = ChatFeed::class.java.simpleName
    }

    /**
     * Chat feed root destination with an optional entry id argument.
     *
     * @param argsValueMap chat feed path arguments to value map
     *
     * @see [ChatFeedDestination.Start] utility destination
     */
    open class ChatFeed(
        override val argsValueMap: Map<String, String?> = emptyMap()
    ) : ChatFeedDestination {
        override val index: Int = 1

        override val args = listOf(
            navArgument("entryId") {
                type = NavType.StringType
                // Marked nullable so the feed can be opened without an entry id, as Start does.
                nullable = true
            },
        )

        constructor(entryId: String?) : this(mapOf("entryId" to entryId))
    }

    /**
     * sealedSubclasses lists only direct subclasses, so Start, which extends ChatFeed, is not
     * among them.
     */
    companion object {
        /**
         * The full list of chat feed model routes
         */
        val allRoutes = ChatFeedDestination::class.sealedSubclasses
    }
}

fun List<NamedNavArgument>?.getToValueArgMap(): Map<NamedNavArgument, String?>? {
    // A null list gives null, and every argument maps to an empty string. If two arguments are
    // equal keys, the later one replaces the earlier.
    return this?.associate { it to "" }?.toMap()
}
