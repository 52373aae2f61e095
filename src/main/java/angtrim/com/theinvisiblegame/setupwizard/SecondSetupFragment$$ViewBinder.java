/*
 * Finds the title and description views in a SecondSetupFragment's layout and stores them in its
 * fields; unbind clears both again.
 */
package angtrim.com.theinvisiblegame.setupwizard;

import android.view.View;
import android.widget.TextView;

import angtrim.com.theinvisiblegame.R;

import butterknife.ButterKnife;

public class SecondSetupFragment$$ViewBinder<T extends SecondSetupFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error naming the field if source lacks this id.
    view = finder.findRequiredView(source, R.id.setup_titolo, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.setup_titolo, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.setup_description, "field 'descriptionView'");
    target.descriptionView = finder.castView(view, R.id.setup_description, "field 'descriptionView'");
  }

  @Override public void unbind(T target) {
    // Dropping the references keeps the fragment from holding views of a discarded layout.
    target.titleView = null;
    target.descriptionView = null;
  }
}
