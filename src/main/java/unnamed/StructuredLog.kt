/*
 * Holds one parsed SDK log entry and forwards it to Sentry. parse builds an entry from raw text
 * with HearingEventFormatter.pattern, and report adds the breadcrumb made by toSentryEvent.
 */
package unnamed

import io.sentry.Breadcrumb
import io.sentry.Sentry

data class StructuredLog(
    val className: String,
    val message: String,
    val level: String = "Debug",
    val additionalNameInfo: String? = null,
    val extraData: Map<String, Any?>? = null,
) {

    companion object Factory {
        /**
         * Returns null unless the whole string matches. A missing message becomes "" and a missing
         * level becomes "Debug". extraData is never set here.
         */
        fun parse(event: String): StructuredLog? {
            val match = HearingEventFormatter.pattern.matchEntire(event) ?: return null
            val className = (match.groups as MatchNamedGroupCollection)["className"]?.value ?: return null
            return StructuredLog(
                className,
                (match.groups as MatchNamedGroupCollection)["message"]?.value ?: "",
                (match.groups as MatchNamedGroupCollection)["level"]?.value ?: "Debug",
                (match.groups as MatchNamedGroupCollection)["additionalNameInfo"]?.value
            )
        }
    }

    fun report() {
        Sentry.addBreadcrumb(toSentryEvent())
    }

    fun toSentryEvent(): Breadcrumb {
        return Breadcrumb().apply {
            this.level = HearingEventFormatter.toSentryLevel(this@StructuredLog.level)
            this.category = "SDK"
            // An empty message adds no "details" entry.
            if (this@StructuredLog.message.isNotEmpty()) {
                getData().put("details", this@StructuredLog.message)
            }
            // Example: className "A.B" with additionalNameInfo "x" gives "A.B<x>".
            this.message = if (additionalNameInfo.isNullOrEmpty()) {
                className
            } else {
                "$className<$additionalNameInfo>"
            }
        }
    }
}
