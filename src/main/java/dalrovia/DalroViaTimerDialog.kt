/*
 * Keeps an elapsed time in seconds and writes it as text onto an optional label that subclasses
 * swap in as dialogs open. updateElapsedTime stores the value before drawing, so a dialog shown
 * later can redraw it even while no label is set.
 */
package dalrovia

import androidx.fragment.app.FragmentManager
import com.philips.cdp.ohc.pririren.views.Label
import java.util.Locale
import views.ViewPagerAdapter

open class DalroViaTimerDialog : ViewPagerAdapter {
    var timerLabel: Label? = null
        get() = field
        set(label) {
            field = label
        }
    var elapsedTime: Int
        get() = field
        private set

    constructor(fragmentManager: FragmentManager, elapsedTime: Int) : super(fragmentManager) {
        this.elapsedTime = elapsedTime
    }

    private fun formatTime(time: Int): String {
        // Hours are dropped. For example, 3725 gives 3725 % 3600 = 125, which is 2 minutes and 5
        // seconds, shown as 02:05.
        val minutes = time % (60 * 60) / 60
        val seconds = time % 60
        return padNumber(minutes) + ":" + padNumber(seconds)
    }

    private fun padNumber(number: Int): String {
        var paddedNumber = number.toString()
        paddedNumber = if (number == 0) {
            "00"
        } else if (number / 10 == 0) {
            "0$number"
        } else {
            paddedNumber
        }
        return paddedNumber
    }

    fun updateElapsedTime(incrementedElapsedTime: Int) {
        elapsedTime = incrementedElapsedTime
        // Below 60 the minute part is a single 0, so 45 shows as 0:45, while 125 takes the padded
        // path and shows as 02:05.
        if (incrementedElapsedTime >= 60) {
            timerLabel?.text = formatTime(incrementedElapsedTime)
        } else {
            timerLabel?.text = String.format(Locale.getDefault(), "%d:%02d", 0, incrementedElapsedTime)
        }
    }
}
