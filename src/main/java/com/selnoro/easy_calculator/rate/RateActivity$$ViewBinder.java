/*
 * Connects the cancel and OK buttons in a RateActivity's layout to clickCancelBtn and clickOkBtn.
 * Each button uses a debouncing listener, and a missing button makes binding fail with an error
 * naming its method.
 */
package com.selnoro.easy_calculator.rate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnoro.easy_calculator.R;

public class RateActivity$$ViewBinder<T extends com.selnoro.easy_calculator.rate.RateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancelBtn, "method 'clickCancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickCancelBtn();
      }
    });
    // The local view is reused for the second button, which is harmless because the first listener
    // is already attached.
    view = finder.findRequiredView(source, R.id.okBtn, "method 'clickOkBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickOkBtn();
      }
    });
  }

  /**
   * There is nothing to undo, because bind kept no references on the target.
   */
  @Override
  public void unbind(T target) {
  }
}
