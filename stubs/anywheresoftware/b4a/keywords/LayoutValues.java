// Stand-in for the B4A runtime's LayoutValues (no registry serves it): the designer scripts only pass it on.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
}
