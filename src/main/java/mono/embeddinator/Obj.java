/*
 * Mutable single-value holder; the Out and Ref views it hands out point at this very holder, so
 * setting through them changes Value.
 */
package mono.embeddinator;

public class Obj<T>
{
    public T Value;

    public Obj ()
    {
    }

    public Obj (T value)
    {
        Value = value;
    }

    public Out<T> Out ()
    {
        // Out's no-arg constructor makes a spare holder, which is replaced here so the view shares
        // this one.
        Out <T> r = new Out<T> ();
        r.Obj = this;
        return r;
    }

    public Ref<T> Ref ()
    {
        Ref <T> r = new Ref<T> ();
        r.Obj = this;
        return r;
    }

    public boolean equals (Object obj)
    {
        // Two holders are equal when their Values are equal; null Values are allowed.
        if (!(obj instanceof Obj))
            return false;
        Object other = ((Obj<?>) obj).Value;
        return Value == null ? other == null : Value.equals (other);
    }

    public T get ()
    {
        return Value;
    }

    public int hashCode ()
    {
        // Null hashes to 0, consistent with equals treating two nulls as equal.
        return Value == null ? 0 : Value.hashCode ();
    }

    public void set (T value)
    {
        Value = value;
    }

    public String toString ()
    {
        return String.valueOf (Value);
    }
}
