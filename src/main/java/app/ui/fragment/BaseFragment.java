/*
 * Stores the Context from onAttach in a public field that subclasses use for Intents.
 */
package app.ui.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
