/*
 * Declares an empty class with no members or behaviour.
 */
package com.syrovio.generator.module.aiart.repository

class AiArtUtils
