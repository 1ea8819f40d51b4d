/*
 * Fragment whose view is the fragment_two_dice layout, inflated fresh on each onCreateView.
 */
package alnovio.danny.riverboatgambler.core.dice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import alnovio.danny.riverboatgambler.R;

public class FragmentTwoDice extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {

        // The container is passed only for its layout parameters; attaching is left to the
        // fragment manager, so attachToRoot stays false.
        return inflater.inflate(R.layout.fragment_two_dice,
            container,
            false);
    }
}
