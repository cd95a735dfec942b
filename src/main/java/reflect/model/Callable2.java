/*
 * Reflection view of a callable, invoked with positional arguments or an argument map, and
 * describing its signature, visibility and modifiers.
 */
package reflect.model;

import kotlin.reflect.KAnnotatedElement;
import java.util.List;
import java.util.Map;

public interface Callable2 extends KAnnotatedElement {
    Object call(Object... args);

    Object callBy(Map args);

    String getName();

    List getParameters();

    TypeRef getReturnType();

    List getTypeParameters();

    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
