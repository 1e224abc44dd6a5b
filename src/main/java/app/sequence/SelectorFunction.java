package app.sequence;

import m7.l_2;

import n7.h_2;

import q7.d_2;

import e7.f_2;

import w7.r;

public final class SelectorFunction implements l_2 {

    public final int kind;

    public SelectorFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 ignores its argument apart from the h_2.f check and returns d_2.h.a() plus 65536.
        if (this.kind == 0) {
            h_2.f(obj, "it");
            return Integer.valueOf(d_2.h.a() + 65536);
        }
        // Any other kind casts to f_2 and returns the element only if it is an r. Otherwise it
        // returns null.
        f_2 element = (f_2) obj;
        if (!(element instanceof r)) {
            element = null;
        }
        return (r) element;
    }
}
