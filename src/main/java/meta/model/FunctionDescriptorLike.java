/*
 * Generic callable exposing its dispatch type, return type, value parameters and suspend flag.
 */
package meta.model;

import java.util.List;

public interface FunctionDescriptorLike extends CallableDescriptor, GenericDeclaration {
    ArgumentValue getDispatchType();

    TypeDescriptor getReturnType();

    List getValueParameters();

    boolean isSuspend();
}
