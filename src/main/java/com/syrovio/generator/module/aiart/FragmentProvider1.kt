/*
 * Returns the captured fragment unchanged each time it is invoked.
 */
package com.syrovio.generator.module.aiart

import androidx.fragment.app.Fragment

class FragmentProvider1(private val `$receiver`: Fragment) : () -> Fragment {
  override fun invoke(): Fragment {
    return this.`$receiver`
  }
}
