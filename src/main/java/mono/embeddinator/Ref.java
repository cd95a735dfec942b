/*
 * Reference-parameter view over an Obj holder; get and set delegate to it, and Out() yields an Out
 * sharing that holder.
 */
package mono.embeddinator;

public class Ref<T> {

    public Obj<T> Obj = null;

    public Ref (T value)
    {
        Obj = new Obj<T> (value);
    }

    public Ref ()
    {
        Obj = new Obj<T> ();
    }

    public Out<T> Out ()
    {
        return Obj.Out ();
    }

    public Ref<T> Ref ()
    {
        return this;
    }

    public T get ()
    {
        return Obj.get ();
    }

    public void set (T value)
    {
        Obj.set (value);
    }
}
