package app.timing;

import java.util.ArrayList;

/**
 * Collects diagnostic entries of a call for an error description; toString lists them as
 * "[a, b]". kind says which call wrote it.
 */
public final class DiagnosticsBuilder {
    public final int kind;
    public final ArrayList<Object> entries = new ArrayList<>();

    public DiagnosticsBuilder(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return this.entries.toString();
    }
}
