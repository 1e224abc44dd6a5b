// Stand-in for Glide's buffered image stream (RecyclableBufferedInputStream): its buffer and mark limit.
package decode;

public final class ArrayHolder {

    public byte[] buffer;
    public int markLimit;

    public ArrayHolder(byte[] buffer) {
        this.buffer = buffer;
    }
}
