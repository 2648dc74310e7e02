/*
 * Declares an empty class that has no members or behaviour.
 */
package com.syrovio.generator.module.aiart.repository

class AiArtSupport {
}
