/*
 * Fills the start screen's progress bar one step at a time over 101 steps with a pause before
 * each, then replaces the start screen with the main screen.
 */
package app.startprogress

import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.ropps.tower.defense.R
import kotlinx.coroutines.delay
import net.calnolix.bestapp.screens.start.StartFragment
import kotlin.math.exp

class StartProgressCoroutine(
    private val durationMs: Long,
    private val totalMs: Long,
    private val fragment: StartFragment
) {
    suspend fun invokeSuspend() {
        for (i in 0..100) {
            // pr rises from 0 toward 1 with durationMs in seconds as the time constant; with
            // durationMs 5000 and i 30, pr = 1 - e^-6 ≈ 0.9975.
            val pr = 1f - exp(i * -1.0f / (durationMs / 1000f))
            // after the first 30 steps the delay shrinks exponentially
            val delayTime = if(i < 30) {
                totalMs / 10
            } else {
                // With totalMs 1000 and that pr, 1000 - 997 = 3 ms; a result of 0 or less skips
                // the pause.
                totalMs - (totalMs * pr).toLong()
            }
            if (delayTime > 0) delay(delayTime)
            fragment.binding!!.progressBar.progress = fragment.binding!!.progressBar.progress + 1
        }
        fragment.findNavController().popBackStack()
        NavHostFragment.findNavController(fragment).navigate(R.id.mainFragment)
    }
}
