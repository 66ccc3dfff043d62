/*
 * Gives empty default bodies for the title bar actions, leaving only sign for subclasses to
 * implement.
 */
package com.selsavex.zixun;

public abstract class DefaultUserActions implements TitleBarActions {
  @Override public void goBack() {

  }

  @Override public abstract void sign();

  @Override public void logout() {

  }

  @Override public void collects() {

  }

  @Override public void upload() {

  }
}
