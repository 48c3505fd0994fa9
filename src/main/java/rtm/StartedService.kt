package rtm

/** Holds a started service. */
class StartedService<T>(val value: T)
