package model

/**
 * Body of the int-result call; ResultViewModel publishes the call's code, not a field of it.
 */
class IntResultResponse
