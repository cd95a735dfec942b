/*
 * Output-parameter view over an Obj holder; get and set pass straight through, and Ref() returns a
 * Ref sharing the same holder.
 */
package mono.embeddinator;

public class Out<T> {

    public Obj<T> Obj = null;

    public Out (T value)
    {
        Obj = new Obj<T> (value);
    }

    public Out ()
    {
        Obj = new Obj<T> ();
    }

    public Out<T> Out ()
    {
        return this;
    }

    public Ref<T> Ref ()
    {
        return Obj.Ref ();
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
