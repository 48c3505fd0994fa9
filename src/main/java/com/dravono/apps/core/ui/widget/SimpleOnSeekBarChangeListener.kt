package com.dravono.apps.core.ui.widget

import android.widget.SeekBar

/**
 * We need this interface because the default [SeekBar.OnSeekBarChangeListener] needs all its methods to be
 * implemented, but this is not the case when implementing it in an anonymous object in kotlin. This
 * simply allows to implement only onProgressChanged while providing default implementations for other
 * methods.
 *
 */
interface SimpleOnSeekBarChangeListener : SeekBar.OnSeekBarChangeListener {

    /**
     * The only abstract member; the tracking callbacks below default to no-ops so implementers can
     * leave them out.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean)

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
