package scheduling

/** The installer's name for the app's main-thread timer. */
typealias Timer = app.timer.Timer
