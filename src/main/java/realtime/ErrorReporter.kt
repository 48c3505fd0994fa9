package realtime

import javax.inject.Inject

/** Reports the realtime socket's errors (a dependency of the subscription service). */
class ErrorReporter @Inject constructor()
