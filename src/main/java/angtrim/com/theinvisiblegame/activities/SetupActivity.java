/*
 * Pages through three setup screens in a ViewPager, building each screen's fragment when the
 * adapter first needs it for a position.
 */
package angtrim.com.theinvisiblegame.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import angtrim.com.theinvisiblegame.R;
import angtrim.com.theinvisiblegame.setupwizard.SecondSetupFragment;
import angtrim.com.theinvisiblegame.setupwizard.SetupFragment;
import angtrim.com.theinvisiblegame.setupwizard.ThirdSetupFragment;

/**
 * Shows the setup pages, opened by MainActivity on the first start.
 */
public class SetupActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);

        ViewPager pager = findViewById(R.id.setup_pager);
        // FragmentPagerAdapter calls getItem only for a position whose fragment the fragment
        // manager does not already hold, so each case returns a new instance.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new SetupFragment();
                    case 1:
                        return new SecondSetupFragment();
                    // getCount limits positions to 0, 1 and 2, so this branch is only reached for
                    // position 2.
                    default:
                        return new ThirdSetupFragment();
                }
            }

            @Override
            public int getCount() {
                // Must stay in step with the switch: a larger count would give every extra
                // position another third page.
                return 3;
            }
        });
    }
}
