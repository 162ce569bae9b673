/*
 * Map key that pairs two Class objects. equals and hashCode use both classes in order, so (A, B)
 * and (B, A) are different keys. The fields are public and mutable, so a key changed after
 * insertion into a hash map is no longer found under its old hash.
 */
package app.util;

/**
 * A key made of two classes.
 */
public class MultiClassKey {
    public Class<?> first;
    public Class<?> second;

    public MultiClassKey(Class<?> first, Class<?> second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Both fields must be set before equals or hashCode is called, since both methods dereference
     * them.
     */
    public MultiClassKey() {
        // intentionally empty
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o != null && MultiClassKey.class == o.getClass()) {
            MultiClassKey that = (MultiClassKey) o;
            return first.equals(that.first) && second.equals(that.second);
        }

        return false;
    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "MultiClassKey{" +
                "first=" + first +
                ", second=" + second +
                '}';
    }
}
