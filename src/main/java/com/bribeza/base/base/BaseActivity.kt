package com.bribeza.base.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Root of the app's activities (FragmentHolderActivity, ToolbarActivity and the binding-based
 * BaseActivity build on it).
 */
open class BaseActivity : AppCompatActivity()
