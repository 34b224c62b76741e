package app.pagecontrol;

import uilib.templates.PageView;

import app.page.PageType;

// Wrapper that toggles the init state of its page view
@Deprecated
public abstract class PageController extends PageType {
  /**
   * Must be assigned before either mark method runs, or those calls throw NullPointerException.
   */
  public PageView pageView;

  public PageController() {}

  public void markPageInitDone() {
    pageView.setPageInitDone(true);
  }

  /**
   * Resets the flag so the page reports its initialization as not yet done.
   */
  public void markPageInitPending() {
    pageView.setPageInitDone(false);
  }
}
