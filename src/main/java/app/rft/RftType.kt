package app.rft

/** Kind of an RFT package: a name sync or a personalized fine-tuning. */
enum class RftType {
    Sync, Personalization;

    /** The value JavaScript receives in an RFT item's "type". */
    fun jsValue(): String = name.lowercase()
}
