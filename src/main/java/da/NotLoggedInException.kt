package da

/** An action that needs a signed-in user was tried without one. */
class NotLoggedInException : Exception("Not logged in")
