package dates

/** Formats dates for the screens that are handed one. */
class DateFormatter
