package profile

/** Which field of the generic edit screen takes the focus when it opens. */
enum class Focus { NO_FOCUS, TAGS, TEXT }
