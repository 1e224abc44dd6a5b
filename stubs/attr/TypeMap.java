// Stand-in for grpc's attribute set (Attributes; grpc is not served): entries keyed by TypeKey identity.
package attr;

import java.util.IdentityHashMap;

public final class TypeMap {

    public final IdentityHashMap entries;

    public TypeMap(IdentityHashMap entries) {
        this.entries = entries;
    }

    public Object get(TypeKey key) {
        return entries.get(key);
    }
}
