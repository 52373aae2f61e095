/*
 * First setup page: inflates the shared setup_fragment layout, binds its two text views through
 * ButterKnife and fills them with the welcome title and description.
 */
package angtrim.com.theinvisiblegame.setupwizard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import angtrim.com.theinvisiblegame.R;

import butterknife.Bind;
import butterknife.ButterKnife;

public class SetupFragment extends Fragment {

    @Bind(R.id.setup_titolo)
    TextView titleView;
    @Bind(R.id.setup_description)
    TextView descriptionView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Get the view from setup_fragment.xml
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.setup_fragment, container, false);
        // titleView and descriptionView stay null until this bind, so it must come before the
        // setText calls below.
        ButterKnife.bind(this, rootView);

        titleView.setText(R.string.welcome);
        descriptionView.setText(R.string.inv_desc);

        // The view is returned unattached, because inflate was passed false, and the fragment
        // shows it as its content.
        return rootView;
    }
}
