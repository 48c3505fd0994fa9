package rtm

/** Holds a started service. */
class EventDomainData<T>(val value: T)
