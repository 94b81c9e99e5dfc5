/*
 * Pairs a KVariance with a vx0 type and compares instances by both fields. The Companion factories
 * build IN, OUT and INVARIANT projections, and each passes the type to xv0.c with the name "type"
 * before building. One shared instance, with both fields null, is returned by a() and by
 * Companion.c(). equals, hashCode and toString all read the same two fields, so they stay
 * consistent with each other.
 */
package unnamed;

import kotlin.reflect.KVariance;

public final class KTypeProjection
{
    public static final Companion Companion = new Companion(null);
    /**
     * Both fields are null here, and every call to a() or Companion.c() returns this same object.
     */
    public static final KTypeProjection c = new KTypeProjection(null, null);
    public final KVariance variance;
    public final vx0 type;

    public KTypeProjection(KVariance variance, vx0 type)
    {
        this.variance = variance;
        this.type = type;
    }

    public static final KTypeProjection a()
    {
        return c;
    }

    public boolean equals(Object o)
    {
        // Identical references skip the field comparison and return true.
        if (this != o)
        {
            boolean matches;
            if (o instanceof KTypeProjection)
            {
                KTypeProjection other = (KTypeProjection) o;
                // Both fields must match through xv0.a; a differing variance alone is enough to
                // return false.
                if (xv0.a(this.variance, other.variance) && xv0.a(this.type, other.type))
                {
                    matches = true;
                } else
                {
                    matches = false;
                }
            } else
            {
                matches = false;
            }

            if (!matches)
            {
                return false;
            }
        }

        return true;
    }

    public int hashCode()
    {
        KVariance currentVariance = this.variance;
        // A null field counts as 0; for example, with both fields null the result is 0 * 31 + 0 =
        // 0.
        int result = (currentVariance != null ? currentVariance.hashCode() : 0) * 31;
        vx0 currentType = this.type;
        return result + (currentType != null ? currentType.hashCode() : 0);
    }

    public String toString()
    {
        return "KTypeProjection(variance=" + this.variance + ", type=" + this.type + ")";
    }

    public static final class Companion
    {
        public Companion()
        {
        }

        public final KTypeProjection a(vx0 type)
        {
            xv0.c(type, "type");
            return new KTypeProjection(KVariance.IN, type);
        }

        public final KTypeProjection b(vx0 type)
        {
            xv0.c(type, "type");
            return new KTypeProjection(KVariance.OUT, type);
        }

        public final KTypeProjection c()
        {
            return KTypeProjection.a();
        }

        public final KTypeProjection d(vx0 type)
        {
            xv0.c(type, "type");
            return new KTypeProjection(KVariance.INVARIANT, type);
        }

        /**
         * Takes a uv0 argument and ignores it, delegating to the no-argument constructor; the
         * static Companion field is built through it with null.
         */
        public Companion(uv0 marker) {
            this();
        }
    }
}
