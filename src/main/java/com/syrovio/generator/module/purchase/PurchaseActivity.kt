package com.syrovio.generator.module.purchase

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * The purchase screen, opened with the scene that sent the user here in the extra "open_source"
 * (PurchaseFragment reads it). Hosting PurchaseFragment is left to the start-to-home part.
 */
class PurchaseActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context, source: String) {
            context.startActivity(
                Intent(context, PurchaseActivity::class.java).putExtra("open_source", source)
            )
        }
    }
}
