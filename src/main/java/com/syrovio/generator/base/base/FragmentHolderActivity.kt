/*
 * Plain activity that subclasses the library base activity and adds no members.
 */
package com.syrovio.generator.base.base

class FragmentHolderActivity : com.bribeza.base.base.BaseActivity()
