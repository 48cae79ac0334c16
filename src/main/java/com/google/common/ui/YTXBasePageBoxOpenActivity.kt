/*
 * Shows the box-opening page, whose open_box button gets a ClickListener with code 1. handleClick
 * shows an alert with the open_box_confirm text. The alert's listener dismisses it and then shows
 * the promotion dialog.
 */
package com.google.common.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.ui.click.ClickListener
import com.google.common.R
import com.google.common.ui.dialog.YTXDialogFragmentAlert
import com.google.common.ui.dialog.YTXDialogFragmentPromotion

/** A blind box's page: opening it asks for confirmation, then shows the promotion. */
class YTXBasePageBoxOpenActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_box_open)
        findViewById<android.view.View>(R.id.open_box).setOnClickListener(ClickListener(this, 1))
    }

    fun handleClick() {
        val message = getString(R.string.open_box_confirm)
        YTXDialogFragmentAlert().apply {
            arguments = bundleOf("message" to message)
            // The promotion is shown on the activity's fragment manager, not the alert's, so it
            // stays after the alert is dismissed.
            listener = YTXDialogFragmentAlert.OnClickListener { dialog ->
                dialog.dismiss()
                YTXDialogFragmentPromotion().show(supportFragmentManager, "promotion")
            }
        }.show(supportFragmentManager, "alert")
    }
}
