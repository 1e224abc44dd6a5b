// Stand-in for Glide's decode options (Options) as the animated decoder reads them: whether to
// keep the source size.
package load;

public final class DecodeCallback {

    public boolean keepOriginalSize;
}
