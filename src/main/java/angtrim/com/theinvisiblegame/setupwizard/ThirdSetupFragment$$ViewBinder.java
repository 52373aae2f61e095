/*
 * Binds a ThirdSetupFragment to its layout: three TextViews and the bottom button are found by id
 * and stored in its fields, and unbind clears all four. The fragment's text setup and click
 * listener rely on bind having run first.
 */
package angtrim.com.theinvisiblegame.setupwizard;

import android.view.View;
import android.widget.TextView;

import angtrim.com.theinvisiblegame.R;

import butterknife.ButterKnife;

public class ThirdSetupFragment$$ViewBinder<T extends ThirdSetupFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setup_titolo, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.setup_titolo, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.setup_description, "field 'descriptionView'");
    target.descriptionView = finder.castView(view, R.id.setup_description, "field 'descriptionView'");
    view = finder.findRequiredView(source, R.id.setup_bottom_text, "field 'setupBottomText'");
    target.setupBottomText = finder.castView(view, R.id.setup_bottom_text, "field 'setupBottomText'");
    // The button field is a plain View, so no castView is needed and the found view is assigned as
    // is.
    view = finder.findRequiredView(source, R.id.setup_bottom_button, "field 'setupBottomView'");
    target.setupBottomView = view;
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.descriptionView = null;
    target.setupBottomText = null;
    target.setupBottomView = null;
  }
}
