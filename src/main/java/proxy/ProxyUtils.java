package proxy;

import android.os.Build;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;

public abstract class ProxyUtils {
  /**
   * Creates a proxy implementing the given interface that delegates to the handler,
   * or returns null when there is no handler.
   */
  public static <T> T cast(Class<T> clazz, InvocationHandler handler) {
    if (handler == null) {
      return null;
    }
    // The interface must be visible from ProxyUtils' class loader, or newProxyInstance throws
    // IllegalArgumentException.
    return clazz.cast(Proxy.newProxyInstance(
        ProxyUtils.class.getClassLoader(),
        new Class[]{clazz},
        handler
    ));
  }

  /**
   * check if a collection contains a tag, or tag:dev if build is userdebug/eng.
   *
   * @param origin origin collection
   * @param tag    tag
   * @return the check result
   */
  public static boolean containsTagOrDev(Collection<String> origin,
                                         final String tag) {
    if (origin.contains(tag)) {
      return true;
    }
    // A tag with the ":dev" suffix only counts on eng or userdebug builds.
    if (isDebuggableBuild()) {
      return origin.contains(tag + ":dev");
    }
    return false;
  }

  public static InvocationHandler createHandler(Object target) {
    if (target == null) {
      return null;
    }
    return new TargetInvocationHandler(target);
  }

  public static Method resolveMethod(Method query, ClassLoader targetLoader)
      throws ClassNotFoundException, NoSuchMethodException {
    String className = query.getDeclaringClass().getName();
    // Loads the class of the same name through the target's loader, initializing it if needed, so
    // the method is looked up on that loader's copy.
    Class origin = Class.forName(className, true, targetLoader);
    Class[] parameterTypes = query.getParameterTypes();
    // getDeclaredMethod finds only methods declared on that class itself, not inherited ones.
    return origin.getDeclaredMethod(query.getName(), parameterTypes);
  }

  public static Object unwrapHandler(InvocationHandler handler) {
    if (handler == null) {
      return null;
    }
    // Throws ClassCastException for any handler not made by createHandler.
    return ((TargetInvocationHandler) handler).getTarget();
  }

  private static boolean isDebuggableBuild() {
    return "eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE);
  }

  /**
   * Forwards calls to the same method, resolved through the target's class loader.
   */
  private static class TargetInvocationHandler implements InvocationHandler {
    private final Object target;

    public TargetInvocationHandler(Object target) {
      this.target = target;
    }

    public Object getTarget() {
      return target;
    }

    @Override
    public Object invoke(Object proxy,
                         Method method,
                         Object[] args)
        throws Throwable {

      ClassLoader targetLoader = target.getClass().getClassLoader();

      try {
        Method targetMethod = resolveMethod(method, targetLoader);
        // args is null for methods without parameters; Method.invoke accepts that.
        return targetMethod.invoke(target, args);
      } catch (InvocationTargetException ex) {
        // Rethrows the target's own exception, so callers see it unwrapped.
        throw ex.getTargetException();
      } catch (ReflectiveOperationException ex) {
        throw new RuntimeException("Reflection failed for method "
            + method, ex);
      }
    }
  }
}
