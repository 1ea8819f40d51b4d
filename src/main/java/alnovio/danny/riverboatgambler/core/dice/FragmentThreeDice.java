/*
 * Fragment whose view is the fragment_three_dice layout, inflated fresh on each onCreateView.
 */
package alnovio.danny.riverboatgambler.core.dice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import alnovio.danny.riverboatgambler.R;

public class FragmentThreeDice extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the container only supplies layout parameters.
        return inflater.inflate(R.layout.fragment_three_dice,
                container,
                false);
    }
}
