package event

/**
 * Asks home to show its templates tab. Has no properties.
 */
class ShowTemplatesEvent
