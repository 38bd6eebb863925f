/*
 * Abstract ConstraintLayout base that also declares nested-scrolling-parent support. Its
 * no-argument constructor passes null for both the context and the attributes to the superclass.
 */
package ui.widgets;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.NestedScrollingParent3;

/**
 * Abstract ConstraintLayout base for the app's widgets.
 */
public abstract class BaseConstraintView extends ConstraintLayout implements NestedScrollingParent3 {

    public static boolean initialized = false;

    protected BaseConstraintView() {
        super(null, null);
    }
}
