package event

/**
 * Asks home to show its AI-art tab. Has no properties.
 */
class ShowAiArtEvent
