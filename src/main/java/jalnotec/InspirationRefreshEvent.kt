/*
 * Marker event with no fields, where the type alone carries the signal.
 */
package jalnotec

class InspirationRefreshEvent
