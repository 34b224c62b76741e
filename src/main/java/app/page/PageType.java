/*
 * Holds an integer type that BasePage checks, treating 1 as a PageController.
 */
package app.page;

public abstract class PageType {
    public int type;
}
