/*
 * Last setup page: inflates the shared setup_fragment layout, binds its views, sets the closing
 * title, description and bottom text, and makes the bottom button leave the wizard by starting
 * MainActivity.
 */
package angtrim.com.theinvisiblegame.setupwizard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import angtrim.com.theinvisiblegame.R;
import angtrim.com.theinvisiblegame.activities.MainActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

public class ThirdSetupFragment extends Fragment {

    @Bind(R.id.setup_titolo)
    TextView titleView;
    @Bind(R.id.setup_description)
    TextView descriptionView;
    @Bind(R.id.setup_bottom_text)
    TextView setupBottomText;
    @Bind(R.id.setup_bottom_button)
    View setupBottomView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Get the view from setup_fragment.xml
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.setup_fragment, container, false);
        // All four fields are null until this bind, so it must come before the setText and
        // setOnClickListener calls.
        ButterKnife.bind(this, rootView);

        titleView.setText(R.string.one_last);
        descriptionView.setText(R.string.one_last_desc);
        setupBottomText.setText(R.string.tap_to_close);

        setupBottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                // With CLEAR_TOP, if MainActivity already sits in the task, any activities above
                // it are finished rather than a new copy being pushed on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        return rootView;
    }

}
