/*
 * Callable that is also a Kotlin Function, adding external, infix, inline and operator flags.
 */
package reflect.model;

import kotlin.Function;

public interface FunctionInfo extends Callable2, Function {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
