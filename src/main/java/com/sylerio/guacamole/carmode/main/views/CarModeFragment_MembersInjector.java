/*
 * injectMembers takes a CarModePresenter from the provider on each call and assigns it through the
 * static injectMPresenter. Because CarModePresenter_Factory builds a new presenter per get(), an
 * unscoped provider gives each fragment its own presenter.
 */
package com.sylerio.guacamole.carmode.main.views;

import com.sylerio.guacamole.carmode.main.presenters.CarModePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets CarModeFragment's presenter field; the field must not be private.
 */
@SuppressWarnings("all")
public final class CarModeFragment_MembersInjector implements MembersInjector<CarModeFragment> {
  private final Provider<CarModePresenter> mPresenterProvider;

  public CarModeFragment_MembersInjector(Provider<CarModePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CarModeFragment> create(Provider<CarModePresenter> mPresenterProvider) {
    return new CarModeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CarModeFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * A lateinit property exposes its backing field, which is what lets this assign
   * instance.mPresenter directly.
   */
  public static void injectMPresenter(CarModeFragment instance, CarModePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
