package d9

import timber.log.Timber

/**
 * The application's log tree, planted at start-up: log calls go to Logcat, tagged with the calling class.
 */
class a_2 : Timber.DebugTree()
