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
        // Compares Value with the argument itself, not with another Obj's Value; a null Value
        // throws here, in hashCode and in toString.
        return Value.equals (obj);
    }

    public T get ()
    {
        return Value;
    }

    public int hashCode ()
    {
        return Value.hashCode ();
    }

    public void set (T value)
    {
        Value = value;
    }

    public String toString ()
    {
        return Value.toString ();
    }
}
