package com.bribeza.base.base

import androidx.fragment.app.Fragment

/**
 * Root of the app's fragments (the binding-based BaseFragment builds on it).
 */
open class BaseFragment : Fragment()
