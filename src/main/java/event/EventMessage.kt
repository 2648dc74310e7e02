package event

/** A message posted on the app's EventBus; the Templates tab checks its lists' age on any of them. */
open class EventMessage
