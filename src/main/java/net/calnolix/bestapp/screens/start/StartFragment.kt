/*
 * Inflates the start screen, keeps a view binding, and once the view exists launches
 * StartProgressCoroutine with 10000, 1000 and this fragment. The binding is set only between
 * onCreateView and onDestroyView, so code that uses it must allow for null.
 */
package net.calnolix.bestapp.screens.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.startprogress.StartProgressCoroutine
import com.ropps.tower.defense.R
import com.ropps.tower.defense.databinding.FragmentStartBinding
import kotlinx.coroutines.launch

/**
 * The start screen: fills the progress bar, then StartProgressCoroutine moves on to the main
 * screen.
 */
class StartFragment : Fragment() {
    var binding: FragmentStartBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_start, container, false)
        binding = FragmentStartBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // viewLifecycleOwner's scope cancels this coroutine when the view is destroyed, so the
        // progress work does not outlive the view.
        viewLifecycleOwner.lifecycleScope.launch {
            StartProgressCoroutine(10000, 1000, this@StartFragment).invokeSuspend()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
