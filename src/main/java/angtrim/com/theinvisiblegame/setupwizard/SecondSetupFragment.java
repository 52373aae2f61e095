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

/**
 * Second setup page. All three pages inflate setup_fragment; only the texts and the bottom button
 * differ.
 */
public class SecondSetupFragment extends Fragment {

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
        // Must run before the setText calls; the bound fields stay null until this fills them from
        // rootView.
        ButterKnife.bind(this, rootView);

        titleView.setText(R.string.how_to_play);
        descriptionView.setText(R.string.how_to_play_desc);

        return rootView;
    }
}
