// Stand-in for the B4A runtime's ViewWrapper (no registry serves it): a view's frame, on its margins and size.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

public class ViewWrapper {
    private final View view;

    public ViewWrapper(View view) {
        this.view = view;
    }

    private ViewGroup.MarginLayoutParams frame() {
        return (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    }

    public int getLeft() {
        return frame().leftMargin;
    }

    public void setLeft(int left) {
        frame().leftMargin = left;
        view.requestLayout();
    }

    public int getTop() {
        return frame().topMargin;
    }

    public void setTop(int top) {
        frame().topMargin = top;
        view.requestLayout();
    }

    public int getWidth() {
        return frame().width;
    }

    public void setWidth(int width) {
        frame().width = width;
        view.requestLayout();
    }

    public int getHeight() {
        return frame().height;
    }

    public void setHeight(int height) {
        frame().height = height;
        view.requestLayout();
    }
}
