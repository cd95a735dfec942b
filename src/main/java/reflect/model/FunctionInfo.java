package reflect.model;

import callable.FunctionBase;

/**
 * isSuspend is redeclared from Callable2 with the same contract.
 */
public interface FunctionInfo extends Callable2, FunctionBase {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
