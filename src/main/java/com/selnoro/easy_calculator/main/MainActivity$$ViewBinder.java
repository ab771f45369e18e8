/*
 * Connects the rate text view in a MainActivity's layout to the activity's clickRateTextView
 * method when ButterKnife binds the activity.
 */
package com.selnoro.easy_calculator.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnoro.easy_calculator.R;

public class MainActivity$$ViewBinder<T extends com.selnoro.easy_calculator.main.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this method if the layout has no rateTextView.
    view = finder.findRequiredView(source, R.id.rateTextView, "method 'clickRateTextView'");
    // The debouncing listener drops rapid repeat taps, so one burst of taps triggers the action
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickRateTextView();
      }
    });
  }

  /**
   * There is nothing to release, because bind stored no references on the target.
   */
  @Override
  public void unbind(T target) {
  }
}
