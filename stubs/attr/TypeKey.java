// Stand-in for grpc's attribute key (Attributes.Key; grpc is not served): keys compare by identity.
package attr;

public final class TypeKey {

    public final String name;

    public TypeKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
