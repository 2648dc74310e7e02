/*
 * Returns the fragment's arguments Bundle and throws IllegalStateException, naming the fragment,
 * when none were set.
 */
package com.syrovio.generator.module.aiart

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundle(private val `$receiver`: Fragment) : () -> Bundle {
  override fun invoke(): Bundle {
    return this.`$receiver`.getArguments() ?: throw IllegalStateException("Fragment " + this.`$receiver`.toString() + " has null arguments")
  }
}
